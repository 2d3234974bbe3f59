/*
 * Binds the shop web screen: a progress web view, a progress bar, a card input widget and a stub
 * for a timeout view. The root ConstraintLayout is also exposed as activityRoot. inflate expands
 * activity_shop_web and calls bind. bind casts the root and then resolves the four children by id.
 * A missing child makes bind throw a NullPointerException carrying the resource name.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;
import com.raldevio.shop.ui.web.widgets.PMProgressWebView;
import com.raldevio.shop.ui.widgets.AppMainProgressBar;
import com.stripe.android.view.CardInputWidget;

public final class ActivityShopWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final CardInputWidget cardInput;

  @NonNull
  public final AppMainProgressBar progress;

  /**
   * A lazy placeholder. After it is inflated, a ViewStub removes itself from the hierarchy, so
   * this reference then no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub webTimeoutVS;

  @NonNull
  public final PMProgressWebView webView;

  private ActivityShopWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot, @NonNull CardInputWidget cardInput,
      @NonNull AppMainProgressBar progress, @NonNull ViewStub webTimeoutVS,
      @NonNull PMProgressWebView webView) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.cardInput = cardInput;
    this.progress = progress;
    this.webTimeoutVS = webTimeoutVS;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopWebBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_shop_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself serves as activityRoot.
      ConstraintLayout activityRoot = (ConstraintLayout) rootView;

      // Lookups skip the root view itself, which is why activityRoot comes from the cast rather
      // than from a search.
      id = R.id.card_input;
      CardInputWidget cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.progress;
      AppMainProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.web_timeoutVS;
      ViewStub webTimeoutVS = ViewBindings.findChildViewById(rootView, id);
      if (webTimeoutVS == null) {
        break missingId;
      }

      id = R.id.web_view;
      PMProgressWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Root type is already checked by the first cast, so a non-ConstraintLayout root fails
      // before any lookup.
      return new ActivityShopWebBinding((ConstraintLayout) rootView, activityRoot, cardInput,
          progress, webTimeoutVS, webView);
    }
    // id holds the last resource tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
