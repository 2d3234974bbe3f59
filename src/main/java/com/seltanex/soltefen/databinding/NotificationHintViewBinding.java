/*
 * Binds the notification_hint_view layout, a FrameLayout root holding eleven required child views,
 * to typed fields. The inflate overloads inflate the layout, optionally add it to a parent and
 * hand the root to bind, which is also the entry point for a view inflated elsewhere. bind looks
 * up each child by ID in a fixed order and builds the binding only when all are present. Otherwise
 * it throws a NullPointerException naming the first absent ID. Fields are final and are set once
 * in the private constructor.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class NotificationHintViewBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar aiAnimationView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flNotificationIcon;

  @NonNull
  public final ImageView hintArrowIv;

  @NonNull
  public final ImageView hintCloseIv;

  @NonNull
  public final ProgressBar hintPb;

  @NonNull
  public final LinearLayout hintViewEndMenu;

  @NonNull
  public final ImageView ivNotificationIcon;

  /**
   * Found by ID below the root rather than being the root: the root is a FrameLayout, and this
   * field is a ConstraintLayout inside it.
   */
  @NonNull
  public final ConstraintLayout notificationHintRoot;

  @NonNull
  public final TextView tvConfirmHint;

  @NonNull
  public final TextView tvNotificationHint;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private NotificationHintViewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar aiAnimationView, @NonNull CardView cardView,
      @NonNull FrameLayout flNotificationIcon, @NonNull ImageView hintArrowIv,
      @NonNull ImageView hintCloseIv, @NonNull ProgressBar hintPb,
      @NonNull LinearLayout hintViewEndMenu, @NonNull ImageView ivNotificationIcon,
      @NonNull ConstraintLayout notificationHintRoot, @NonNull TextView tvConfirmHint,
      @NonNull TextView tvNotificationHint) {
    this.rootView = rootView;
    this.aiAnimationView = aiAnimationView;
    this.cardView = cardView;
    this.flNotificationIcon = flNotificationIcon;
    this.hintArrowIv = hintArrowIv;
    this.hintCloseIv = hintCloseIv;
    this.hintPb = hintPb;
    this.hintViewEndMenu = hintViewEndMenu;
    this.ivNotificationIcon = ivNotificationIcon;
    this.notificationHintRoot = notificationHintRoot;
    this.tvConfirmHint = tvConfirmHint;
    this.tvNotificationHint = tvNotificationHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationHintViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationHintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so inflate returns the layout root, which
    // bind needs; parent is still used for layout params.
    View root = inflater.inflate(R.layout.notification_hint_view, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationHintViewBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its resource name.
    int id;
    // break missingId jumps past the return to the throw, leaving id set to the lookup that
    // failed. For example, if aiAnimationView and card_view are found but fl_notification_icon is
    // not, id holds R.id.fl_notification_icon and the message names that resource; the lookups
    // after it never run.
    missingId: {
      id = R.id.aiAnimationView;
      // findChildViewById searches the root's descendants and returns null when no view has this
      // ID.
      ProgressBar aiAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (aiAnimationView == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fl_notification_icon;
      FrameLayout flNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (flNotificationIcon == null) {
        break missingId;
      }

      id = R.id.hint_arrow_iv;
      ImageView hintArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (hintArrowIv == null) {
        break missingId;
      }

      id = R.id.hint_close_iv;
      ImageView hintCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (hintCloseIv == null) {
        break missingId;
      }

      id = R.id.hint_pb;
      ProgressBar hintPb = ViewBindings.findChildViewById(rootView, id);
      if (hintPb == null) {
        break missingId;
      }

      id = R.id.hint_view_end_menu;
      LinearLayout hintViewEndMenu = ViewBindings.findChildViewById(rootView, id);
      if (hintViewEndMenu == null) {
        break missingId;
      }

      id = R.id.iv_notification_icon;
      ImageView ivNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationIcon == null) {
        break missingId;
      }

      id = R.id.notification_hint_root;
      ConstraintLayout notificationHintRoot = ViewBindings.findChildViewById(rootView, id);
      if (notificationHintRoot == null) {
        break missingId;
      }

      id = R.id.tv_confirm_hint;
      TextView tvConfirmHint = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmHint == null) {
        break missingId;
      }

      id = R.id.tv_notification_hint;
      TextView tvNotificationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationHint == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a FrameLayout, and it
      // is reached only after all children are found.
      return new NotificationHintViewBinding((FrameLayout) rootView, aiAnimationView, cardView,
          flNotificationIcon, hintArrowIv, hintCloseIv, hintPb, hintViewEndMenu, ivNotificationIcon,
          notificationHintRoot, tvConfirmHint, tvNotificationHint);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
