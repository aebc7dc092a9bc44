/*
 * Gives typed access to the views of activity_time_manage: two ImageViews and a SwipeRecyclerView
 * from the com.yanzhenjie recyclerview library, under a FrameLayout root. inflate always inflates
 * detached, attaches by hand only when asked and passes the root to bind. bind checks iv_add,
 * iv_history and recycler in that order and throws on the first one it cannot find, so every field
 * of a returned binding is set.
 */
package com.garbevo.langjing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbevo.langjing.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * View binding for activity_time_manage; every view below is required under a FrameLayout root.
 */
public final class ActivityTimeManageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final SwipeRecyclerView recycler;

  private ActivityTimeManageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivHistory, @NonNull SwipeRecyclerView recycler) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivHistory = ivHistory;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_time_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The lookup result is typed as SwipeRecyclerView, so the layout's recycler view must be
      // that class or a subclass, or the assignment throws ClassCastException.
      SwipeRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ActivityTimeManageBinding((FrameLayout) rootView, ivAdd, ivHistory, recycler);
    }
    // Example: with iv_add and iv_history present but recycler absent, id is R.id.recycler here
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
