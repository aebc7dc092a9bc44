/*
 * Gives typed access to the fragment_tab1 layout under a NestedScrollView root: nine LinearLayout
 * sections, a RecyclerView and a TextView. inflate inflates the layout without attaching, attaches
 * it by hand only when asked and then calls bind, which resolves the eleven views by id in a fixed
 * order. bind builds the binding only after every lookup succeeds, so none of the public fields is
 * ever null. The first missing view makes it throw with that view's resource name.
 */
package com.garbevo.langjing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbevo.langjing.R;

/**
 * View binding for fragment_tab1; every view below is required under a NestedScrollView root.
 */
public final class FragmentTab1Binding implements ViewBinding {
  /**
   * The layout root; getRoot returns it, and it is the view bind received, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llCompass;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFlashlight;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llMyCamera;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llType1;

  @NonNull
  public final LinearLayout llType2;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvAdd;

  private FragmentTab1Binding(@NonNull NestedScrollView rootView, @NonNull LinearLayout llCompass,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llFlashlight,
      @NonNull LinearLayout llLevel, @NonNull LinearLayout llMyCamera, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llType1, @NonNull LinearLayout llType2,
      @NonNull LinearLayout llUserInfo, @NonNull RecyclerView recycler, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.llCompass = llCompass;
    this.llContent = llContent;
    this.llFlashlight = llFlashlight;
    this.llLevel = llLevel;
    this.llMyCamera = llMyCamera;
    this.llTime = llTime;
    this.llType1 = llType1;
    this.llType2 = llType2;
    this.llUserInfo = llUserInfo;
    this.recycler = recycler;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTab1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTab1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, which bind needs;
    // if attachToParent is true with a null parent, addView below throws.
    View root = inflater.inflate(R.layout.fragment_tab1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTab1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the constructor's parameter order, so when several views are missing the
    // error names the earliest in this list, starting from ll_compass.
    missingId: {
      id = R.id.ll_compass;
      LinearLayout llCompass = ViewBindings.findChildViewById(rootView, id);
      if (llCompass == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_flashlight;
      LinearLayout llFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (llFlashlight == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.ll_my_camera;
      LinearLayout llMyCamera = ViewBindings.findChildViewById(rootView, id);
      if (llMyCamera == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_type1;
      LinearLayout llType1 = ViewBindings.findChildViewById(rootView, id);
      if (llType1 == null) {
        break missingId;
      }

      id = R.id.ll_type2;
      LinearLayout llType2 = ViewBindings.findChildViewById(rootView, id);
      if (llType2 == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.recycler;
      // Typed as a plain RecyclerView, so the layout's recycler view must be a RecyclerView or a
      // subclass of it, or the assignment throws ClassCastException.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // Reached only after all eleven lookups passed; the cast requires the root to be a
      // NestedScrollView, and a root of any other type throws ClassCastException.
      return new FragmentTab1Binding((NestedScrollView) rootView, llCompass, llContent,
          llFlashlight, llLevel, llMyCamera, llTime, llType1, llType2, llUserInfo, recycler, tvAdd);
    }
    // Example: if ll_time is absent, the five lookups before it pass, id holds R.id.ll_time and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
