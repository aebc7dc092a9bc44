// Stand-in for the Tencent GDT SDK's interstitial ad: its price comes from LiteAbstractAD, plus the pattern type.
package com.qq.e.ads.interstitial2;

import com.qq.e.ads.LiteAbstractAD;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final int adPatternType;

    public UnifiedInterstitialAD(int ecpm, String ecpmLevel, int adPatternType) {
        super(ecpm, ecpmLevel);
        this.adPatternType = adPatternType;
    }

    /** 2 = video, else image. */
    public int getAdPatternType() {
        return adPatternType;
    }
}
