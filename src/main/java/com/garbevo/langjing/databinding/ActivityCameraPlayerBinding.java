/*
 * Binds the activity_camera_player layout: a LinearLayout root holding an empty-state layout, a
 * progress bar, a title bar from a common module and a WebView. inflate creates the view tree from
 * the layout resource and hands its root to bind. bind looks up the four children in a fixed order
 * and throws on the first one that is missing, so a binding it returns has every field set. Only
 * references are stored. The WebView and the other views are used exactly as the layout created
 * them.
 */
package com.garbevo.langjing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbevo.langjing.R;
import com.ixvivan.common.base.BaseTitleLayout;

public final class ActivityCameraPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a LinearLayout, so the element with this id in the layout must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Resolved by id like the other views. Its type comes from a separate module, and the lookup
   * cast fails if the view has another type.
   */
  @NonNull
  public final BaseTitleLayout titleView;

  @NonNull
  public final WebView webView;

  private ActivityCameraPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull ProgressBar progressBar,
      @NonNull BaseTitleLayout titleView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation through addView rather than by the inflater. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookup order is emptyView, progressBar, titleView, webView. The first null ends the
      // block with id still set to that view.
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleView;
      BaseTitleLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Built only after all four lookups succeed. The root is cast to LinearLayout, so a tree
      // with another root type throws ClassCastException.
      return new ActivityCameraPlayerBinding((LinearLayout) rootView, emptyView, progressBar,
          titleView, webView);
    }
    // The failed id is turned into its resource name, for example the webView entry when only the
    // WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
