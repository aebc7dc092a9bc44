/*
 * Binds the activity_camera_add_name layout: one edit field, one add text view and six numbered
 * text views under a LinearLayout root. The one-argument inflate delegates to the three-argument
 * form with no parent. That form inflates the layout resource and hands the root to bind. bind
 * looks up the eight children in the order they are declared and stops at the first one that is
 * missing. It then throws a NullPointerException that carries that view's resource name, so
 * callers never receive a partly filled binding.
 */
package com.garbevo.langjing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbevo.langjing.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public final class ActivityCameraAddNameBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type rests on the cast in bind, which requires the layout's root
   * element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLEditText etName;

  @NonNull
  public final BLTextView tvAdd;

  @NonNull
  public final BLTextView tvName1;

  @NonNull
  public final BLTextView tvName2;

  @NonNull
  public final BLTextView tvName3;

  @NonNull
  public final BLTextView tvName4;

  @NonNull
  public final BLTextView tvName5;

  @NonNull
  public final BLTextView tvName6;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ActivityCameraAddNameBinding(@NonNull LinearLayout rootView, @NonNull BLEditText etName,
      @NonNull BLTextView tvAdd, @NonNull BLTextView tvName1, @NonNull BLTextView tvName2,
      @NonNull BLTextView tvName3, @NonNull BLTextView tvName4, @NonNull BLTextView tvName5,
      @NonNull BLTextView tvName6) {
    this.rootView = rootView;
    this.etName = etName;
    this.tvAdd = tvAdd;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvName4 = tvName4;
    this.tvName5 = tvName5;
    this.tvName6 = tvName6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraAddNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view is inflated without layout params from a parent and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAddNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below instead of through the inflater's flag. A true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_camera_add_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraAddNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. If et_name and
      // tv_name3 are both absent, only et_name is named.
      id = R.id.et_name;
      BLEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_add;
      BLTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      BLTextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      BLTextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name3;
      BLTextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_name4;
      BLTextView tvName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvName4 == null) {
        break missingId;
      }

      id = R.id.tv_name5;
      BLTextView tvName5 = ViewBindings.findChildViewById(rootView, id);
      if (tvName5 == null) {
        break missingId;
      }

      id = R.id.tv_name6;
      BLTextView tvName6 = ViewBindings.findChildViewById(rootView, id);
      if (tvName6 == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new ActivityCameraAddNameBinding((LinearLayout) rootView, etName, tvAdd, tvName1,
          tvName2, tvName3, tvName4, tvName5, tvName6);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
