package gdt;

import android.util.SparseArray;

import java.util.Map;
import java.util.function.Function;

public class NativeLoader extends GdtAd {
    public Map<String, Object> settings;
    public Function<SparseArray<Object>, Object> callback;
}
