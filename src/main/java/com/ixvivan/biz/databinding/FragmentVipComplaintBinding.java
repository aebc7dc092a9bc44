/*
 * Wraps fragment_vip_complaint: inflate turns the layout into views, and bind finds by id the
 * title bar, submit button, content and phone inputs, and the account-type and type labels. bind
 * returns a binding only when all six are present; otherwise it throws with the first id not
 * found, so renaming a view in the layout fails at once.
 */
package com.ixvivan.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivan.biz.R;
import com.ixvivan.common.base.BaseTitleLayout;

/**
 * View binding for fragment_vip_complaint; all views are required under a LinearLayout root.
 */
public final class FragmentVipComplaintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitleLayout baseTitle;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvType;

  /**
   * Private: the only path to an instance is bind, after all lookups succeed.
   */
  private FragmentVipComplaintBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleLayout baseTitle, @NonNull Button btnSubmit, @NonNull EditText etContent, @NonNull EditText etPhone, @NonNull TextView tvAccountType, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.tvAccountType = tvAccountType;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflater ignores the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets the layout root itself; when attaching is
    // asked for, the view is added below.
    View root = inflater.inflate(R.layout.fragment_vip_complaint, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipComplaintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks go in field order; e.g. with etContent and tvType both missing, the message names
    // etContent.
    missingId: {
      id = R.id.baseTitle;
      // Searches only below rootView; null means no descendant has this id.
      BaseTitleLayout baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tvAccountType;
      TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root isn't a LinearLayout.
      return new FragmentVipComplaintBinding((LinearLayout) rootView, baseTitle, btnSubmit, etContent, etPhone, tvAccountType, tvType);
    }
    // getResourceName gives package:type/entry, e.g. com.ixvivan.biz:id/etPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
