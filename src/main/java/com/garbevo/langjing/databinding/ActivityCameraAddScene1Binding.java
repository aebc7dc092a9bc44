/*
 * Binds the activity_camera_add_scene1 layout: a LinearLayout root holding three image views.
 * inflate creates the view tree and passes its root to bind. bind finds each image by id in order
 * and throws on the first missing one, naming its resource. Because the constructor is private,
 * every instance comes from bind with all three views present.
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

public final class ActivityCameraAddScene1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor and never null on a binding returned by bind.
   */
  @NonNull
  public final ImageView ivItem1;

  @NonNull
  public final ImageView ivItem2;

  @NonNull
  public final ImageView ivItem3;

  private ActivityCameraAddScene1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItem1, @NonNull ImageView ivItem2, @NonNull ImageView ivItem3) {
    this.rootView = rootView;
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.ivItem3 = ivItem3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraAddScene1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the inflated root is left detached and carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAddScene1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and addView below does the attaching. The parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera_add_scene1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraAddScene1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so a break leaves id pointing at the view
      // that was not found.
      id = R.id.ivItem1;
      ImageView ivItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem1 == null) {
        break missingId;
      }

      id = R.id.ivItem2;
      ImageView ivItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem2 == null) {
        break missingId;
      }

      id = R.id.ivItem3;
      ImageView ivItem3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view tree with a different root type throws
      // ClassCastException.
      return new ActivityCameraAddScene1Binding((LinearLayout) rootView, ivItem1, ivItem2, ivItem3);
    }
    // For example, a missing ivItem2 stops the search before ivItem3, and the message reports
    // ivItem2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
