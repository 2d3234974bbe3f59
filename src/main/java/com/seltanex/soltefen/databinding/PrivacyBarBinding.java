/*
 * Binds the privacy_bar layout to typed final fields: a LinearLayout root with five image views
 * and one TextView. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * up the six children by id, from iv0 to tv, and throws a NullPointerException naming the first
 * absent id. Otherwise it returns a holder whose fields never change after construction.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class PrivacyBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other four image fields, this one is declared as AppCompatImageView, so the view
   * with id privacy_bar_iv0 must be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView privacyBarIv0;

  @NonNull
  public final ImageView privacyBarIv1;

  @NonNull
  public final ImageView privacyBarIv2;

  @NonNull
  public final ImageView privacyBarIv3;

  @NonNull
  public final ImageView privacyBarIv4;

  /**
   * This is the root LinearLayout itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout privacyBarRoot;

  @NonNull
  public final TextView privacyBarTv;

  private PrivacyBarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView privacyBarIv0, @NonNull ImageView privacyBarIv1,
      @NonNull ImageView privacyBarIv2, @NonNull ImageView privacyBarIv3,
      @NonNull ImageView privacyBarIv4, @NonNull LinearLayout privacyBarRoot,
      @NonNull TextView privacyBarTv) {
    this.rootView = rootView;
    this.privacyBarIv0 = privacyBarIv0;
    this.privacyBarIv1 = privacyBarIv1;
    this.privacyBarIv2 = privacyBarIv2;
    this.privacyBarIv3 = privacyBarIv3;
    this.privacyBarIv4 = privacyBarIv4;
    this.privacyBarRoot = privacyBarRoot;
    this.privacyBarTv = privacyBarTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privacy_bar, parent, false);
    // The view is added only here, after inflation, so attachToParent true with a null parent
    // throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyBarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.privacy_bar_iv0;
      // The lookup is generic and the result is cast on assignment. A view with this id that is
      // not an AppCompatImageView therefore throws ClassCastException instead of reaching the null
      // check.
      AppCompatImageView privacyBarIv0 = ViewBindings.findChildViewById(rootView, id);
      if (privacyBarIv0 == null) {
        break missingId;
      }

      id = R.id.privacy_bar_iv1;
      ImageView privacyBarIv1 = ViewBindings.findChildViewById(rootView, id);
      if (privacyBarIv1 == null) {
        break missingId;
      }

      id = R.id.privacy_bar_iv2;
      ImageView privacyBarIv2 = ViewBindings.findChildViewById(rootView, id);
      if (privacyBarIv2 == null) {
        break missingId;
      }

      id = R.id.privacy_bar_iv3;
      ImageView privacyBarIv3 = ViewBindings.findChildViewById(rootView, id);
      if (privacyBarIv3 == null) {
        break missingId;
      }

      id = R.id.privacy_bar_iv4;
      ImageView privacyBarIv4 = ViewBindings.findChildViewById(rootView, id);
      if (privacyBarIv4 == null) {
        break missingId;
      }

      // This cast comes after the five image lookups, so a missing image is reported as a
      // NullPointerException before a wrong root type shows up as a ClassCastException.
      LinearLayout privacyBarRoot = (LinearLayout) rootView;

      id = R.id.privacy_bar_tv;
      TextView privacyBarTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyBarTv == null) {
        break missingId;
      }

      return new PrivacyBarBinding((LinearLayout) rootView, privacyBarIv0, privacyBarIv1,
          privacyBarIv2, privacyBarIv3, privacyBarIv4, privacyBarRoot, privacyBarTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
