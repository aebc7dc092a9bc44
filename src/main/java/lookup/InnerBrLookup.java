package lookup;

import android.util.SparseArray;

/**
 * BR id to variable name, for the app module's DataBinderMapperImpl.
 */
public class InnerBrLookup {
  public static final SparseArray<String> sKeys = new SparseArray<String>(2);

  static {
    sKeys.put(com.garbevo.langjing.BR._all, "_all");
    sKeys.put(com.garbevo.langjing.BR.page, "page");
  }
}
