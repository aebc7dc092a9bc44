/*
 * Connects the fragment_weather layout to typed fields. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each required view by id and either returns a binding
 * that holds all of them or throws, naming the first id it could not find. Fields are set once, in
 * the private constructor, and the binding only keeps references, so the views stay owned by
 * whoever holds the root.
 */
package com.garbevo.langjing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbevo.langjing.R;

/**
 * View binding for fragment_weather; every view below is required under a LinearLayout root.
 */
public final class FragmentWeatherBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. bind casts the given view to LinearLayout, so a
   * root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RecyclerView recycler7Day;

  @NonNull
  public final RecyclerView recyclerHour;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTempCurrent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private FragmentWeatherBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull RecyclerView recycler7Day, @NonNull RecyclerView recyclerHour,
      @NonNull TextView tvInfo, @NonNull TextView tvLocation, @NonNull TextView tvTempCurrent,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.recycler7Day = recycler7Day;
    this.recyclerHour = recyclerHour;
    this.tvInfo = tvInfo;
    this.tvLocation = tvLocation;
    this.tvTempCurrent = tvTempCurrent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root by hand when asked, so bind always receives the
    // layout's own root rather than the parent. With attachToParent true and a null parent, the
    // addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order and each null breaks out at once, so id names only the first
    // missing view: if tv_info and tv_title were both absent, the message names tv_info.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.recycler_7_day;
      RecyclerView recycler7Day = ViewBindings.findChildViewById(rootView, id);
      if (recycler7Day == null) {
        break missingId;
      }

      id = R.id.recycler_hour;
      RecyclerView recyclerHour = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHour == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_temp_current;
      TextView tvTempCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvTempCurrent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentWeatherBinding((LinearLayout) rootView, ivImg, recycler7Day, recyclerHour,
          tvInfo, tvLocation, tvTempCurrent, tvTime, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
