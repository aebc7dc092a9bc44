/*
 * Binds the loading layout. inflate inflates base_layout_loading without attaching it, adds it to
 * the parent itself when asked, and hands the root to bind. bind looks up stateViewMsg and wraps
 * it with the root. If the view is missing, bind throws a NullPointerException naming that
 * resource, so a layout change fails at bind time rather than on first use.
 */
package com.ixvivan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivan.common.R;

/**
 * View binding for base_layout_loading; stateViewMsg is required under a LinearLayout root.
 */
public final class BaseLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stateViewMsg;

  private BaseLayoutLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView stateViewMsg) {
    this.rootView = rootView;
    this.stateViewMsg = stateViewMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds by hand below, so the returned root is the layout's own
    // root. The parent is still passed so the root gets layout params for it.
    View root = inflater.inflate(R.layout.base_layout_loading, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.stateViewMsg;
      TextView stateViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (stateViewMsg == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root throws
      // ClassCastException.
      return new BaseLayoutLoadingBinding((LinearLayout) rootView, stateViewMsg);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
