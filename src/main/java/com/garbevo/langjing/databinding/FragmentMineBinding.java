/*
 * Declares the typed fields of the fragment_mine layout, a FrameLayout, twelve LinearLayout rows
 * and two TextViews, plus one data binding variable, page, of type TabMineFragment. The class is
 * abstract: setPage is left to FragmentMineBindingImpl, which stores the fragment and wires the
 * rows to it. Instances come only from the static inflate and bind methods. Callers set page after
 * creating the binding; while page is null no row has a click listener.
 */
package com.garbevo.langjing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbevo.langjing.R;
import com.garbevo.langjing.ui.main.fragment.TabMineFragment;

/**
 * Data binding for fragment_mine; its root carries the tag layout/fragment_mine_0 that
 * DataBinderMapperImpl checks.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llCheckUpdate;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llComplaint;

  @NonNull
  public final LinearLayout llCopyEmail;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llGoToMarket;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvVersion;

  /**
   * Backing field for the page variable; it is written by setPage in the subclass and stays null
   * until that call.
   */
  @Nullable
  protected TabMineFragment mPage;

  /**
   * The parameter order must match the casts in FragmentMineBindingImpl, which passes bindings[1]
   * to bindings[14] in this order.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      LinearLayout llAgreement,
      LinearLayout llCheckUpdate,
      LinearLayout llClearCache,
      LinearLayout llComplaint,
      LinearLayout llCopyEmail,
      LinearLayout llFeedback,
      LinearLayout llGoToMarket,
      LinearLayout llOrder,
      LinearLayout llService,
      LinearLayout llUserInfo,
      LinearLayout llVip,
      TextView tvLogin,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.llAgreement = llAgreement;
    this.llCheckUpdate = llCheckUpdate;
    this.llClearCache = llClearCache;
    this.llComplaint = llComplaint;
    this.llCopyEmail = llCopyEmail;
    this.llFeedback = llFeedback;
    this.llGoToMarket = llGoToMarket;
    this.llOrder = llOrder;
    this.llService = llService;
    this.llUserInfo = llUserInfo;
    this.llVip = llVip;
    this.tvLogin = tvLogin;
    this.tvVersion = tvVersion;
  }

  /**
   * Overridden in FragmentMineBindingImpl, which also marks the page bit dirty and schedules a
   * rebind so click listeners follow the new value; passing null removes them.
   */
  public abstract void setPage(@Nullable TabMineFragment page);

  @Nullable
  public TabMineFragment getPage() {
    return mPage;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil hands the inflated root to DataBinderMapperImpl, which builds the Impl.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View view) {
    // The cast succeeds only when the view is the root of a fragment_mine layout, since the
    // runtime chooses the binding by layout id and root tag.
    return (FragmentMineBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_mine);
  }
}
