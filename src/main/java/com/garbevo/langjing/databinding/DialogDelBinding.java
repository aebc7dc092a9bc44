/*
 * Holds three TextView fields for the dialog_del layout on top of ViewDataBinding, with no
 * variables. Instances come only from inflate and bind, which go through ViewDataBinding with the
 * default binding component and the dialog_del layout id. The concrete type is
 * DialogDelBindingImpl.
 */
package com.garbevo.langjing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbevo.langjing.R;

/**
 * Data binding for dialog_del; its root carries the tag layout/dialog_del_0 that
 * DataBinderMapperImpl checks.
 */
public abstract class DialogDelBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubmit;

  /**
   * _localFieldCount is how many observable fields the subclass watches; DialogDelBindingImpl
   * passes 0.
   */
  protected DialogDelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel,
      TextView tvContent,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static DialogDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil hands the inflated root to DataBinderMapperImpl, which builds the Impl.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_del, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDelBinding bind(@NonNull View view) {
    // The cast fails unless the view is the root of a dialog_del layout, because the runtime
    // chooses the binding by layout id and root tag.
    return (DialogDelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_del);
  }
}
