/*
 * Binding lookups go to the single mapper the constructor adds, the app package's own
 * DataBinderMapperImpl.
 */
package androidx.databinding;

/**
 * The app's merged mapper that DataBindingUtil loads by this name; the build tool normally
 * writes it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garbevo.langjing.DataBinderMapperImpl());
  }
}
