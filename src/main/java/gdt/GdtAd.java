package gdt;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * Common state of the GDT loaders: the loader reported to, the GroMore ad callback and the price.
 */
public class GdtAd {
    public AdLoader loader;
    public Function<SparseArray<Object>, Object> mGMAd;
    public double cpm;
    public String levelTag;

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public void setLevelTag(String levelTag) {
        this.levelTag = levelTag;
    }
}
