/*
 * Binds the permission explanation dialog layout. inflate inflates dialog_permission_above without
 * attaching it, adds it to the parent when asked, and hands the root to bind. bind looks up
 * tvCancel, tvPermissionInfo and tvSure in that order and throws a NullPointerException naming the
 * first one missing. DialogBindingConfig reaches bind by reflection when this class is the
 * config's binding type.
 */
package com.ixvivan.permission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivan.permission.R;

/**
 * View binding for dialog_permission_above; tvCancel, tvPermissionInfo and tvSure are required under a LinearLayout root.
 */
public final class DialogPermissionAboveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPermissionInfo;

  @NonNull
  public final TextView tvSure;

  private DialogPermissionAboveBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvPermissionInfo, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvPermissionInfo = tvPermissionInfo;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionAboveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionAboveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds by hand below, so the returned root is the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_permission_above, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionAboveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in field order, so with several views missing the message names the earliest
      // of them.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPermissionInfo;
      TextView tvPermissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionInfo == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException.
      return new DialogPermissionAboveBinding((LinearLayout) rootView, tvCancel, tvPermissionInfo, tvSure);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
