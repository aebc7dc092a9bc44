/*
 * Binds the activity_time_history layout. bind requires eight views below the LinearLayout root: a
 * HistoryChartView, three radio buttons, their radio group and three text views. They are looked
 * up in a fixed order, and the first one absent ends the search with a NullPointerException naming
 * its resource. inflate always passes through bind, so every field of a returned binding is
 * non-null.
 */
package com.garbevo.langjing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbevo.langjing.R;
import com.garbevo.langjing.view.HistoryChartView;

/**
 * View binding for activity_time_history; every view below is required under a LinearLayout root.
 */
public final class ActivityTimeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's HistoryChartView, so the view with this id must be of that class.
   */
  @NonNull
  public final HistoryChartView frameNewBase;

  @NonNull
  public final RadioButton rbHalfMonth;

  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RadioButton rbWeek;

  @NonNull
  public final RadioGroup rgDateSelect;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeType;

  /**
   * Private; only bind builds one, after all eight lookups succeed.
   */
  private ActivityTimeHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull HistoryChartView frameNewBase, @NonNull RadioButton rbHalfMonth,
      @NonNull RadioButton rbMonth, @NonNull RadioButton rbWeek, @NonNull RadioGroup rgDateSelect,
      @NonNull TextView tvNumber, @NonNull TextView tvTime, @NonNull TextView tvTimeType) {
    this.rootView = rootView;
    this.frameNewBase = frameNewBase;
    this.rbHalfMonth = rbHalfMonth;
    this.rbMonth = rbMonth;
    this.rbWeek = rbWeek;
    this.rgDateSelect = rgDateSelect;
    this.tvNumber = tvNumber;
    this.tvTime = tvTime;
    this.tvTimeType = tvTimeType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root its layout params without attaching it;
    // attaching, when asked, follows.
    View root = inflater.inflate(R.layout.activity_time_history, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.frame_new_base;
      // findChildViewById searches only the root's children and their subtrees, and returns null
      // when the root is not a ViewGroup.
      HistoryChartView frameNewBase = ViewBindings.findChildViewById(rootView, id);
      if (frameNewBase == null) {
        break missingId;
      }

      // Each id is stored before its lookup, so on a miss id names the view that failed and the
      // lookups after it are skipped.
      id = R.id.rb_half_month;
      RadioButton rbHalfMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbHalfMonth == null) {
        break missingId;
      }

      id = R.id.rb_month;
      RadioButton rbMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rb_week;
      RadioButton rbWeek = ViewBindings.findChildViewById(rootView, id);
      if (rbWeek == null) {
        break missingId;
      }

      id = R.id.rg_date_select;
      RadioGroup rgDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (rgDateSelect == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_type;
      TextView tvTimeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeType == null) {
        break missingId;
      }

      // Every view is present by this point; the cast still throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityTimeHistoryBinding((LinearLayout) rootView, frameNewBase, rbHalfMonth,
          rbMonth, rbWeek, rgDateSelect, tvNumber, tvTime, tvTimeType);
    }
    // Example: if rb_month is missing while rb_half_month exists, the search stops there and the
    // name reads like com.garbevo.langjing:id/rb_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
