// Stand-in for the Tencent GDT SDK's splash ad: its price comes from LiteAbstractAD.
package com.qq.e.ads.splash;

import com.qq.e.ads.LiteAbstractAD;

public class SplashAD extends LiteAbstractAD {
    public SplashAD(int ecpm, String ecpmLevel) {
        super(ecpm, ecpmLevel);
    }
}
