package gdt;

/**
 * Owner of a banner presenter: the loader it reports to.
 */
public class BannerLoader {
    public AdLoader loader;
}
