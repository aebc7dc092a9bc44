/*
 * Binds the activity_camera_add_scene layout: a LinearLayout root with a RecyclerView and one text
 * view. inflate creates the view tree and passes its root to bind. bind resolves the two children
 * in order and throws with the resource name of the first one it cannot find. Callers therefore
 * get either a fully filled binding or an exception.
 */
package com.garbevo.langjing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbevo.langjing.R;
import com.noober.background.view.BLTextView;

public final class ActivityCameraAddSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view reference is held here. The adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final BLTextView tvNext;

  private ActivityCameraAddSceneBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull BLTextView tvNext) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraAddSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAddSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false here. Attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera_add_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraAddSceneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // recycler is checked before tv_next, so if both are missing the message names recycler.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_next;
      BLTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the root of the given tree to be a LinearLayout, or
      // ClassCastException is thrown.
      return new ActivityCameraAddSceneBinding((LinearLayout) rootView, recycler, tvNext);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
