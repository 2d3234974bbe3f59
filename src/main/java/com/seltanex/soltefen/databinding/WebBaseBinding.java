/*
 * Wraps the web page layout: the root RelativeLayout, a ViewStub with id web_timeoutVS and a
 * WebView. inflate builds the tree from R.layout.web_base. bind resolves the two child ids in that
 * order and throws with the first missing id's name rather than returning a partial binding.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class WebBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityRoot;

  /**
   * This holds the stub itself. A ViewStub can be inflated only once and then replaces itself in
   * its parent, so after that this reference is no longer in the tree.
   */
  @NonNull
  public final ViewStub webTimeoutVS;

  @NonNull
  public final WebView webView;

  private WebBaseBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout activityRoot,
      @NonNull ViewStub webTimeoutVS, @NonNull WebView webView) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.webTimeoutVS = webTimeoutVS;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so root is the new view. parent supplies layout params and is added
    // to only when attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.web_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // activityRoot is not looked up by id. It is the root view itself, so rootView and
      // activityRoot are the same object, and the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      RelativeLayout activityRoot = (RelativeLayout) rootView;

      id = R.id.web_timeoutVS;
      ViewStub webTimeoutVS = ViewBindings.findChildViewById(rootView, id);
      if (webTimeoutVS == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebBaseBinding((RelativeLayout) rootView, activityRoot, webTimeoutVS, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
