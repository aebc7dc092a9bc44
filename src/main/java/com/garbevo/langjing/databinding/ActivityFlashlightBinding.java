/*
 * Binds the activity_flashlight layout. bind requires two views below the LinearLayout root and
 * throws with the resource name of the first one it cannot find. inflate always ends in bind, so a
 * binding returned here never holds a null view.
 */
package com.garbevo.langjing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbevo.langjing.R;

/**
 * View binding for activity_flashlight; every view below is required under a LinearLayout root.
 */
public final class ActivityFlashlightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View ivLight;

  @NonNull
  public final ImageView ivOffOn;

  /**
   * Private; only bind builds one, after both lookups succeed.
   */
  private ActivityFlashlightBinding(@NonNull LinearLayout rootView, @NonNull View ivLight,
      @NonNull ImageView ivOffOn) {
    this.rootView = rootView;
    this.ivLight = ivLight;
    this.ivOffOn = ivOffOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashlightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_flashlight, parent, false);
    // A true attachToParent with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashlightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_light;
      // findChildViewById checks only the root's descendants, so the root's own id never matches.
      View ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      // If iv_light was missing, this lookup never runs and the error names iv_light.
      id = R.id.iv_off_on;
      ImageView ivOffOn = ViewBindings.findChildViewById(rootView, id);
      if (ivOffOn == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a LinearLayout.
      return new ActivityFlashlightBinding((LinearLayout) rootView, ivLight, ivOffOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
