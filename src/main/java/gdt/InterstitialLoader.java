package gdt;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public class InterstitialLoader extends GdtAd {
    public UnifiedInterstitialAD interstitialAd;
    // 5 for video, 3 for image
    public int imageMode;

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }
}
