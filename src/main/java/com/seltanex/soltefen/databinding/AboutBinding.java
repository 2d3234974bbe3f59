/*
 * Binds the about layout: it inflates the layout or takes a root that is already inflated, finds
 * nine required child views by ID, and exposes them as public final fields beside a LinearLayout
 * root. inflate always ends in bind, and bind either returns a binding with every field set or
 * throws, so no field is left null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

/**
 * Instances come only from bind, through the private constructor, and the fields never change
 * after that.
 */
public final class AboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutCannel;

  /**
   * btnUpdate is typed as a LinearLayout in this layout, so without a cast it offers only
   * ViewGroup methods, not Button ones.
   */
  @NonNull
  public final LinearLayout btnUpdate;

  @NonNull
  public final TextView btnUpdateNew;

  @NonNull
  public final TextView btnUpdateTV;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView imgLogo;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUsePolicy;

  @NonNull
  public final TextView tvVersion;

  private AboutBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutCannel,
      @NonNull LinearLayout btnUpdate, @NonNull TextView btnUpdateNew,
      @NonNull TextView btnUpdateTV, @NonNull ImageView imgIcon, @NonNull TextView imgLogo,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvUsePolicy,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.aboutCannel = aboutCannel;
    this.btnUpdate = btnUpdate;
    this.btnUpdateNew = btnUpdateNew;
    this.btnUpdateTV = btnUpdateTV;
    this.imgIcon = imgIcon;
    this.imgLogo = imgLogo;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUsePolicy = tvUsePolicy;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens through addView when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, if both
    // tvPrivacyPolicy and tvVersion are absent, the break happens while id holds
    // R.id.tvPrivacyPolicy, so only that name appears in the message.
    missingId: {
      id = R.id.about_cannel;
      TextView aboutCannel = ViewBindings.findChildViewById(rootView, id);
      if (aboutCannel == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      LinearLayout btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.btnUpdate_new;
      TextView btnUpdateNew = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNew == null) {
        break missingId;
      }

      id = R.id.btnUpdateTV;
      TextView btnUpdateTV = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateTV == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      TextView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvUsePolicy;
      TextView tvUsePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvUsePolicy == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException when bind gets a root of
      // another type, even if all nine children were found.
      return new AboutBinding((LinearLayout) rootView, aboutCannel, btnUpdate, btnUpdateNew,
          btnUpdateTV, imgIcon, imgLogo, tvPrivacyPolicy, tvUsePolicy, tvVersion);
    }
    // getResourceName turns the int ID into its full resource name for the message, and it runs
    // only after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
