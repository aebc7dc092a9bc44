/*
 * Binds the activity_camera_send layout: a LinearLayout root with three text buttons, an image
 * view, two child LinearLayouts, a CameraX PreviewView and a title bar. inflate creates the view
 * tree and passes the root to bind. bind resolves the eight children by id in the order they are
 * declared. It throws a NullPointerException naming the first id it cannot find, so a returned
 * binding has every view present. The binding holds view references only and does not start a
 * camera or connect the preview to one.
 */
package com.garbevo.langjing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbevo.langjing.R;
import com.noober.background.view.BLTextView;
import com.ixvivan.common.base.BaseTitleLayout;

public final class ActivityCameraSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnClose, btnFlip and btnOpen are typed as the same text-view class, so each of those ids must
   * point at a view of that type.
   */
  @NonNull
  public final BLTextView btnClose;

  @NonNull
  public final BLTextView btnFlip;

  @NonNull
  public final BLTextView btnOpen;

  /**
   * The field name drops the underscore found in its resource id, iv_code.
   */
  @NonNull
  public final ImageView ivCode;

  /**
   * llCameraOff and llCameraOn are separate views, each looked up on its own. Both must exist for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout llCameraOff;

  @NonNull
  public final LinearLayout llCameraOn;

  /**
   * PreviewView comes from the CameraX view library, so that library has to be on the classpath
   * for this class to load.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final BaseTitleLayout titleView;

  /**
   * Private, so the only way to obtain an instance is through bind.
   */
  private ActivityCameraSendBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView btnClose, @NonNull BLTextView btnFlip, @NonNull BLTextView btnOpen,
      @NonNull ImageView ivCode, @NonNull LinearLayout llCameraOff,
      @NonNull LinearLayout llCameraOn, @NonNull PreviewView previewView,
      @NonNull BaseTitleLayout titleView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFlip = btnFlip;
    this.btnOpen = btnOpen;
    this.ivCode = ivCode;
    this.llCameraOff = llCameraOff;
    this.llCameraOn = llCameraOn;
    this.previewView = previewView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. When attachToParent is true, addView does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraSendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The button ids are checked first. If btnClose and previewView are both missing, only
      // btnClose is reported.
      id = R.id.btnClose;
      BLTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnFlip;
      BLTextView btnFlip = ViewBindings.findChildViewById(rootView, id);
      if (btnFlip == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      BLTextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.llCameraOff;
      LinearLayout llCameraOff = ViewBindings.findChildViewById(rootView, id);
      if (llCameraOff == null) {
        break missingId;
      }

      id = R.id.llCameraOn;
      LinearLayout llCameraOn = ViewBindings.findChildViewById(rootView, id);
      if (llCameraOn == null) {
        break missingId;
      }

      // The id is assigned before the lookup, like every other step, so that a break leaves it
      // naming previewView.
      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.titleView;
      BaseTitleLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root is cast to LinearLayout, which
      // throws ClassCastException for a different root type.
      return new ActivityCameraSendBinding((LinearLayout) rootView, btnClose, btnFlip, btnOpen,
          ivCode, llCameraOff, llCameraOn, previewView, titleView);
    }
    // For example, if titleView alone is absent, id is R.id.titleView and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
