/*
 * Binds the member_update_timezone_dialog layout: a ConstraintLayout root holding a PressTextView,
 * two TextViews, an ImageView and a Material LinearProgressIndicator. No field aliases the root,
 * so getRoot is the only way to reach it. bind requires the five children in the order btnConfirm,
 * contentTextView, iconImageView, progressHorizontal, titleTextView, and throws naming the first
 * one absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class MemberUpdateTimezoneDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressTextView btnConfirm;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * The layout must declare this Material class, or a subclass, under progress_horizontal;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearProgressIndicator progressHorizontal;

  @NonNull
  public final TextView titleTextView;

  private MemberUpdateTimezoneDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressTextView btnConfirm, @NonNull TextView contentTextView,
      @NonNull ImageView iconImageView, @NonNull LinearProgressIndicator progressHorizontal,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.contentTextView = contentTextView;
    this.iconImageView = iconImageView;
    this.progressHorizontal = progressHorizontal;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberUpdateTimezoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root's layout_ attributes are ignored and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberUpdateTimezoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the layout root rather than the parent; addView
    // then attaches it if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.member_update_timezone_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberUpdateTimezoneDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // No cast runs before the first lookup, so every break path leaves id set. For example, a
    // missing icon stops after btn_confirm and content_text_view pass, with id equal to
    // R.id.icon_image_view.
    missingId: {
      id = R.id.btn_confirm;
      PressTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.content_text_view;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      LinearProgressIndicator progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException only once every child has been found.
      return new MemberUpdateTimezoneDialogBinding((ConstraintLayout) rootView, btnConfirm,
          contentTextView, iconImageView, progressHorizontal, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the integer, so the absent view can be
    // identified in the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
