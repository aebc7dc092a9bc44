package gdt;

import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * GDT banner: reports only the first of receive or no-ad.
 */
public class BannerAd extends GdtAd {
    public boolean finished;
    public BannerLoader owner;
    public UnifiedBannerView bannerView;

    public void setCpmLevel(String level) {
        setLevelTag(level);
    }
}
