/*
 * Binds notification_hint_vip_view, a FrameLayout root, to typed fields for its icon, arrow, end
 * menu and hint text. inflate creates the view and delegates to bind. bind looks up five children
 * by ID, stops at the first absent one and throws with its resource name; otherwise it builds the
 * binding. notificationHintRoot is not looked up: it is the root itself, so that field and
 * getRoot() return one object.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class NotificationHintVipViewBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flNotificationIcon;

  @NonNull
  public final ImageView hintArrowIv;

  @NonNull
  public final LinearLayout hintViewEndMenu;

  @NonNull
  public final ImageView ivNotificationIcon;

  /**
   * Same object as rootView, assigned in bind by casting the root.
   */
  @NonNull
  public final FrameLayout notificationHintRoot;

  @NonNull
  public final TextView tvNotificationHint;

  private NotificationHintVipViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flNotificationIcon, @NonNull ImageView hintArrowIv,
      @NonNull LinearLayout hintViewEndMenu, @NonNull ImageView ivNotificationIcon,
      @NonNull FrameLayout notificationHintRoot, @NonNull TextView tvNotificationHint) {
    this.rootView = rootView;
    this.flNotificationIcon = flNotificationIcon;
    this.hintArrowIv = hintArrowIv;
    this.hintViewEndMenu = hintViewEndMenu;
    this.ivNotificationIcon = ivNotificationIcon;
    this.notificationHintRoot = notificationHintRoot;
    this.tvNotificationHint = tvNotificationHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationHintVipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationHintVipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand below, so inflate returns the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.notification_hint_vip_view, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationHintVipViewBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still holding the ID it searched for. If hint_arrow_iv
    // is missing, the exception names hint_arrow_iv and no later lookups run.
    missingId: {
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

      // Cast rather than looked up, so this step cannot break out; a root that is not a
      // FrameLayout throws ClassCastException instead of the missing-view error.
      FrameLayout notificationHintRoot = (FrameLayout) rootView;

      id = R.id.tv_notification_hint;
      TextView tvNotificationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationHint == null) {
        break missingId;
      }

      return new NotificationHintVipViewBinding((FrameLayout) rootView, flNotificationIcon,
          hintArrowIv, hintViewEndMenu, ivNotificationIcon, notificationHintRoot, tvNotificationHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
