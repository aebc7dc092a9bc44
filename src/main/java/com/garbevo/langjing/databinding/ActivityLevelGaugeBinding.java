/*
 * Binds the activity_level_gauge layout. bind requires two tilt labels and three bubble views
 * below the LinearLayout root, looked up in a fixed order. The first one absent stops the search
 * and becomes a NullPointerException naming its resource. inflate always ends in bind, so a
 * returned binding holds all five views non-null.
 */
package com.garbevo.langjing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbevo.langjing.R;

/**
 * View binding for activity_level_gauge; every view below is required under a LinearLayout root.
 */
public final class ActivityLevelGaugeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHorizontalTilt;

  @NonNull
  public final TextView tvVerticalTilt;

  /**
   * The three bubble fields are typed View, so any view class with these ids is accepted.
   */
  @NonNull
  public final View vCircleBubble;

  @NonNull
  public final View vHorizontalBubble;

  @NonNull
  public final View vVerticalBubble;

  /**
   * Private; only bind builds one, after all five lookups succeed.
   */
  private ActivityLevelGaugeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHorizontalTilt, @NonNull TextView tvVerticalTilt,
      @NonNull View vCircleBubble, @NonNull View vHorizontalBubble, @NonNull View vVerticalBubble) {
    this.rootView = rootView;
    this.tvHorizontalTilt = tvHorizontalTilt;
    this.tvVerticalTilt = tvVerticalTilt;
    this.vCircleBubble = vCircleBubble;
    this.vHorizontalBubble = vHorizontalBubble;
    this.vVerticalBubble = vVerticalBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelGaugeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelGaugeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root its layout params without attaching it.
    View root = inflater.inflate(R.layout.activity_level_gauge, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelGaugeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.tv_horizontal_tilt;
      // findChildViewById searches only below the root and returns null when the root is not a
      // ViewGroup.
      TextView tvHorizontalTilt = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalTilt == null) {
        break missingId;
      }

      // Each id is assigned before its lookup, so on a miss id holds the view that failed and
      // later lookups are skipped.
      id = R.id.tv_vertical_tilt;
      TextView tvVerticalTilt = ViewBindings.findChildViewById(rootView, id);
      if (tvVerticalTilt == null) {
        break missingId;
      }

      id = R.id.v_circle_bubble;
      View vCircleBubble = ViewBindings.findChildViewById(rootView, id);
      if (vCircleBubble == null) {
        break missingId;
      }

      id = R.id.v_horizontal_bubble;
      View vHorizontalBubble = ViewBindings.findChildViewById(rootView, id);
      if (vHorizontalBubble == null) {
        break missingId;
      }

      id = R.id.v_vertical_bubble;
      View vVerticalBubble = ViewBindings.findChildViewById(rootView, id);
      if (vVerticalBubble == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityLevelGaugeBinding((LinearLayout) rootView, tvHorizontalTilt,
          tvVerticalTilt, vCircleBubble, vHorizontalBubble, vVerticalBubble);
    }
    // Example: a missing v_circle_bubble gives a name ending in :id/v_circle_bubble, even when
    // both later bubbles exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
