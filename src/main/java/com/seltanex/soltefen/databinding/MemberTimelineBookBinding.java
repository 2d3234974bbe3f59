/*
 * Binds member_timeline_book, whose ConstraintLayout root contains two ConstraintLayouts, a
 * ProgressBar and a WebView. inflate builds the tree and hands it to bind. bind finds the four
 * children by id in a fixed order and either returns a binding holding all of them or throws,
 * naming the first one it could not find.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class MemberTimelineBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout containerWebview;

  @NonNull
  public final ProgressBar pgbLoading;

  /**
   * Only a reference: nothing here sets up the WebView, so its settings and what it loads stay
   * with whoever holds the binding.
   */
  @NonNull
  public final WebView webView;

  private MemberTimelineBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ConstraintLayout containerWebview,
      @NonNull ProgressBar pgbLoading, @NonNull WebView webView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.containerWebview = containerWebview;
    this.pgbLoading = pgbLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberTimelineBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberTimelineBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's own ConstraintLayout, not
    // the parent; the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.member_timeline_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberTimelineBookBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Every lookup starts from rootView rather than from one of the containers, so the code does
    // not depend on which container holds the WebView or the ProgressBar. If only web_view is
    // missing, the first three lookups pass and id holds R.id.web_view at the throw.
    missingId: {
      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.container_webview;
      ConstraintLayout containerWebview = ViewBindings.findChildViewById(rootView, id);
      if (containerWebview == null) {
        break missingId;
      }

      id = R.id.pgbLoading;
      ProgressBar pgbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgbLoading == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of another type throws
      // ClassCastException only at this point.
      return new MemberTimelineBookBinding((ConstraintLayout) rootView, containerLayout,
          containerWebview, pgbLoading, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
