// Stand-in for the Tencent GDT SDK's interstitial ad: the price (eCPM, -1 when unknown) and price level it loaded with.
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
    private final int ecpm;
    private final String ecpmLevel;
    private final int adPatternType;

    public UnifiedInterstitialAD(int ecpm, String ecpmLevel, int adPatternType) {
        this.ecpm = ecpm;
        this.ecpmLevel = ecpmLevel;
        this.adPatternType = adPatternType;
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    /** 2 = video, else image. */
    public int getAdPatternType() {
        return adPatternType;
    }
}
