/*
 * Binds the item_home_camera row layout, which includes a SlideLayout, to typed fields. inflate
 * builds the tree and passes its root to bind, which resolves every required id under that root
 * and returns a binding or throws, naming the first id not found. The fields are final and set
 * only by the private constructor, so a binding always holds all seven views.
 */
package com.garbevo.langjing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbevo.langjing.R;
import com.garbevo.langjing.view.SlideLayout;

/**
 * View binding for item_home_camera; every view below is required under a LinearLayout root.
 */
public final class ItemHomeCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivDel;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Typed as SlideLayout, so its isOpen and close() are reachable without a cast.
   */
  @NonNull
  public final SlideLayout slide;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvName;

  private ItemHomeCameraBinding(@NonNull LinearLayout rootView, @NonNull TextView ivDel,
      @NonNull ImageView ivImg, @NonNull LinearLayout llContent, @NonNull SlideLayout slide,
      @NonNull TextView tvContent, @NonNull TextView tvGo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivImg = ivImg;
    this.llContent = llContent;
    this.slide = slide;
    this.tvContent = tvContent;
    this.tvGo = tvGo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied. Passing the list as parent
    // with attachToParent false keeps them without adding the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so bind gets the row root. attachToParent
    // true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_home_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks run in field order and stop at the first null, so when several views are missing only
    // the first, counting from iv_del, is reported.
    missingId: {
      id = R.id.iv_del;
      TextView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.slide;
      SlideLayout slide = ViewBindings.findChildViewById(rootView, id);
      if (slide == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast succeeds only if the root is a LinearLayout, the type getRoot returns.
      return new ItemHomeCameraBinding((LinearLayout) rootView, ivDel, ivImg, llContent, slide,
          tvContent, tvGo, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
