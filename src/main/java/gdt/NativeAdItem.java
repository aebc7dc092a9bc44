package gdt;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.Map;
import java.util.function.Function;

/**
 * One loaded native ad as reported to GroMore.
 */
public class NativeAdItem {
    public final NativeLoader loader;
    public final NativeUnifiedADData data;
    public final Map<String, Object> settings;
    public final Function<SparseArray<Object>, Object> callback;

    public NativeAdItem(NativeLoader loader, NativeUnifiedADData data, Map<String, Object> settings,
                        Function<SparseArray<Object>, Object> callback) {
        this.loader = loader;
        this.data = data;
        this.settings = settings;
        this.callback = callback;
    }
}
