// Stand-in for the Tencent GDT SDK's splash ad: the price (eCPM, -1 when unknown) and price level it loaded with.
package com.qq.e.ads.splash;

public class SplashAD {
    private final int ecpm;
    private final String ecpmLevel;

    public SplashAD(int ecpm, String ecpmLevel) {
        this.ecpm = ecpm;
        this.ecpmLevel = ecpmLevel;
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }
}
