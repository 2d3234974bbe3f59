/*
 * Wraps the payment result screen's layout by holding its LinearLayout root and four child views
 * as final fields, so callers can use them without their own lookups. Either inflate overload
 * builds the view tree from R.layout.activity_payment_result and passes it to bind. bind finds
 * each child by ID and creates the instance, and it can also be called directly on a tree that
 * already exists. The constructor is private, so instances come only from these static methods,
 * and their fields never change afterwards.
 */
package com.raldevio.shop.databinding;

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

import com.raldevio.shop.R;

public final class ActivityPaymentResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBackToHome;

  @NonNull
  public final TextView btnView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  private ActivityPaymentResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBackToHome, @NonNull TextView btnView, @NonNull ImageView image,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.btnBackToHome = btnBackToHome;
    this.btnView = btnView;
    this.image = image;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done by hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_back_to_home;
      TextView btnBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToHome == null) {
        break missingId;
      }

      id = R.id.btn_view;
      TextView btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ActivityPaymentResultBinding((LinearLayout) rootView, btnBackToHome, btnView,
          image, message);
    }
    // This line is reached only through a break, so id still holds the ID whose lookup failed. For
    // example, if btn_back_to_home and btn_view are found but image is not, id is R.id.image and
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
