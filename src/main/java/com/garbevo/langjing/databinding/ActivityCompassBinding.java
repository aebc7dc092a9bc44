/*
 * Binds the activity_compass layout. bind looks up nine required views by id below the
 * LinearLayout root, stops at the first one that is absent and throws with its resource name.
 * inflate builds the view tree, attaches it if asked and always ends in bind, so a returned
 * binding holds every view non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbevo.langjing.R;

/**
 * View binding for activity_compass; every view below is required under a LinearLayout root.
 */
public final class ActivityCompassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCompassBg;

  @NonNull
  public final TextView tvAltitudeValue;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvLat;

  @NonNull
  public final TextView tvLng;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationSw;

  @NonNull
  public final TextView tvMagneticValue;

  @NonNull
  public final TextView tvPressureValue;

  /**
   * Private; it is reached only after bind has found every view.
   */
  private ActivityCompassBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCompassBg,
      @NonNull TextView tvAltitudeValue, @NonNull TextView tvDirection, @NonNull TextView tvLat,
      @NonNull TextView tvLng, @NonNull TextView tvLocation, @NonNull TextView tvLocationSw,
      @NonNull TextView tvMagneticValue, @NonNull TextView tvPressureValue) {
    this.rootView = rootView;
    this.ivCompassBg = ivCompassBg;
    this.tvAltitudeValue = tvAltitudeValue;
    this.tvDirection = tvDirection;
    this.tvLat = tvLat;
    this.tvLng = tvLng;
    this.tvLocation = tvLocation;
    this.tvLocationSw = tvLocationSw;
    this.tvMagneticValue = tvMagneticValue;
    this.tvPressureValue = tvPressureValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false applies its layout params to the root without attaching it;
    // attaching, when asked, follows.
    View root = inflater.inflate(R.layout.activity_compass, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_compass_bg;
      // findChildViewById searches only the root's children and their subtrees, so the root itself
      // never matches. It returns null when the root is not a ViewGroup.
      ImageView ivCompassBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCompassBg == null) {
        break missingId;
      }

      // Lookups run in a fixed order, and each id is stored before its lookup so the error names
      // the view that failed.
      id = R.id.tv_altitude_value;
      TextView tvAltitudeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAltitudeValue == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_lat;
      TextView tvLat = ViewBindings.findChildViewById(rootView, id);
      if (tvLat == null) {
        break missingId;
      }

      id = R.id.tv_lng;
      TextView tvLng = ViewBindings.findChildViewById(rootView, id);
      if (tvLng == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_sw;
      TextView tvLocationSw = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationSw == null) {
        break missingId;
      }

      id = R.id.tv_magnetic_value;
      TextView tvMagneticValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMagneticValue == null) {
        break missingId;
      }

      id = R.id.tv_pressure_value;
      TextView tvPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureValue == null) {
        break missingId;
      }

      // Every view has been found by this point; the cast still throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityCompassBinding((LinearLayout) rootView, ivCompassBg, tvAltitudeValue,
          tvDirection, tvLat, tvLng, tvLocation, tvLocationSw, tvMagneticValue, tvPressureValue);
    }
    // Example: if tv_lat is missing, the block exits at that check and the views after it are
    // never looked up. The name then reads like com.garbevo.langjing:id/tv_lat.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
