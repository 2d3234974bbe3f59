/*
 * Holds typed references to the views of the fragment_shop layout: a ConstraintLayout root, a
 * Stripe card input widget, a ViewStub and a progress web view. The inflate overloads inflate that
 * layout without attaching it, add it to the parent when asked, and then hand it to bind. bind
 * looks up each child by ID and builds the binding, or throws a NullPointerException that names
 * the first ID it could not find.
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
import com.stripe.android.view.CardInputWidget;

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardInputWidget cardInput;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ViewStub webTimeoutVS;

  @NonNull
  public final PMProgressWebView webView;

  private FragmentShopBinding(@NonNull ConstraintLayout rootView, @NonNull CardInputWidget cardInput,
      @NonNull ConstraintLayout root, @NonNull ViewStub webTimeoutVS,
      @NonNull PMProgressWebView webView) {
    this.rootView = rootView;
    this.cardInput = cardInput;
    this.root = root;
    this.webTimeoutVS = webTimeoutVS;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and the view
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the inflated root as the result.
    // LayoutInflater with true would return the parent instead. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was missing.
    // The views are checked in the order card_input, web_timeoutVS, web_view, and the first one
    // missing is reported.
    missingId: {
      id = R.id.card_input;
      CardInputWidget cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      // The root entry is the passed view itself, cast with no lookup, so a root of another type
      // throws ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      return new FragmentShopBinding((ConstraintLayout) rootView, cardInput, root, webTimeoutVS,
          webView);
    }
    // getResourceName turns the int ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
