/*
 * Gives typed access to the fragment_device layout: a SwipeRecyclerView from the com.yanzhenjie
 * library and two TextViews under a LinearLayout root. inflate inflates without attaching, adds
 * the root to the parent only on request and hands it to bind. bind resolves recycler, tv_add and
 * tv_title in that order and returns a binding only when all three are found; otherwise it throws.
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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * View binding for fragment_device; every view below is required under a LinearLayout root.
 */
public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView recycler;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvTitle;

  private FragmentDeviceBinding(@NonNull LinearLayout rootView, @NonNull SwipeRecyclerView recycler,
      @NonNull TextView tvAdd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tvAdd = tvAdd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so inflate can return the layout root itself; with
    // attachToParent true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.recycler;
      SwipeRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout requires that type at the layout root; any other type throws
      // ClassCastException.
      return new FragmentDeviceBinding((LinearLayout) rootView, recycler, tvAdd, tvTitle);
    }
    // Example: if only tv_title is absent, the two earlier lookups pass, id ends as R.id.tv_title
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
