package gdt;

import com.qq.e.ads.splash.SplashAD;

public class SplashLoader extends GdtAd {
    public SplashAD splashAd;
}
