/*
 * Wraps fragment_web: inflate creates the views, and bind finds the title bar, progress view and
 * web view by id. It returns a binding only when all three exist, and otherwise throws with the
 * name of the missing id.
 */
package com.ixvivan.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivan.biz.R;
import com.ixvivan.biz.widget.BaseWebView;
import com.ixvivan.biz.widget.WebProgressView;
import com.ixvivan.common.base.BaseTitleLayout;

/**
 * View binding for fragment_web; baseTitle, progressView and webView are required under a LinearLayout root.
 */
public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitleLayout baseTitle;

  /**
   * WebProgressView and BaseWebView are this module's own view types, so the layout must use
   * exactly these classes for the lookups' casts to hold.
   */
  @NonNull
  public final WebProgressView progressView;

  @NonNull
  public final BaseWebView webView;

  private FragmentWebBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleLayout baseTitle, @NonNull WebProgressView progressView, @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.progressView = progressView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes have no effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, which keeps bind's argument the layout root.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Stops at the first id not found, in field order.
    missingId: {
      id = R.id.baseTitle;
      BaseTitleLayout baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.progressView;
      WebProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.webView;
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root isn't a LinearLayout.
      return new FragmentWebBinding((LinearLayout) rootView, baseTitle, progressView, webView);
    }
    // Gives a name such as com.ixvivan.biz:id/webView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
