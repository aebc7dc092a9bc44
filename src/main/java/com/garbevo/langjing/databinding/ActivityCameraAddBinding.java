/*
 * Holds typed references to the root LinearLayout of the activity_camera_add layout and to three
 * of its child views. inflate builds the view tree from the layout resource and passes it to bind.
 * bind looks up each child by id in a fixed order and throws on the first id it cannot find, so a
 * returned binding has all of its fields set.
 */
package com.garbevo.langjing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbevo.langjing.R;
import com.noober.background.view.BLLinearLayout;

public final class ActivityCameraAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final BLLinearLayout llType1;

  @NonNull
  public final BLLinearLayout llType2;

  private ActivityCameraAddBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAd,
      @NonNull BLLinearLayout llType1, @NonNull BLLinearLayout llType2) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.llType1 = llType1;
    this.llType2 = llType2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added by hand afterwards. When
    // attachToParent is true, parent must therefore be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_camera_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      id = R.id.flAd;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.ll_type1;
      BLLinearLayout llType1 = ViewBindings.findChildViewById(rootView, id);
      if (llType1 == null) {
        break missingId;
      }

      id = R.id.ll_type2;
      BLLinearLayout llType2 = ViewBindings.findChildViewById(rootView, id);
      if (llType2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root view is not a LinearLayout.
      return new ActivityCameraAddBinding((LinearLayout) rootView, flAd, llType1, llType2);
    }
    // For example, if ll_type2 is absent, id still holds R.id.ll_type2 and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
