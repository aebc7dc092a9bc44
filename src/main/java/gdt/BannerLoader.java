package gdt;

/**
 * Owner of a banner ad: the loader it reports to.
 */
public class BannerLoader {
    public AdLoader loader;
}
