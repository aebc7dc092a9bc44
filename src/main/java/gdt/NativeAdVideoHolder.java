package gdt;

/**
 * Native express video ad.
 */
public class NativeAdVideoHolder extends NativeAdHolder {
}
