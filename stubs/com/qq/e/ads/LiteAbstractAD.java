// Stand-in for the Tencent GDT SDK's LiteAbstractAD, the base of its splash, reward video and interstitial ads:
// the price (eCPM, -1 when unknown) and price level the ad loaded with.
package com.qq.e.ads;

public abstract class LiteAbstractAD {
    private final int ecpm;
    private final String ecpmLevel;

    protected LiteAbstractAD(int ecpm, String ecpmLevel) {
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
