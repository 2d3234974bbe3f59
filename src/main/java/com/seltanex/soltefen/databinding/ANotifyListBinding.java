/*
 * Binds the a_notify_list layout to seven typed children under a ConstraintLayout root, including
 * a RecyclerView, a SwipeRefreshLayout and a BLView. inflate creates the tree without attaching
 * it, optionally adds it to a parent, and passes the root to bind. bind resolves each child by ID
 * in a fixed order and builds the binding only when all of them are found, so every field is
 * non-null. The first ID that cannot be found is reported by name in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.noober.background.view.BLView;

public final class ANotifyListBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot and used by bind as the base of every descendant
   * search.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout LoTurnOnNotification;

  @NonNull
  public final RecyclerView RVNotify;

  @NonNull
  public final ConstraintLayout actionBarLayout;

  @NonNull
  public final TextView layoutEmpty;

  @NonNull
  public final ImageView notificationSettingImageView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final BLView viewBarShadow;

  /**
   * Private so the only path to an instance is bind, after all seven lookups succeeded.
   */
  private ANotifyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LoTurnOnNotification, @NonNull RecyclerView RVNotify,
      @NonNull ConstraintLayout actionBarLayout, @NonNull TextView layoutEmpty,
      @NonNull ImageView notificationSettingImageView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull BLView viewBarShadow) {
    this.rootView = rootView;
    this.LoTurnOnNotification = LoTurnOnNotification;
    this.RVNotify = RVNotify;
    this.actionBarLayout = actionBarLayout;
    this.layoutEmpty = layoutEmpty;
    this.notificationSettingImageView = notificationSettingImageView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewBarShadow = viewBarShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ANotifyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ANotifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root rather than the parent; attaching then
    // happens only on request, and requires a non-null parent.
    View root = inflater.inflate(R.layout.a_notify_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ANotifyListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so a break always carries the ID that
    // failed.
    missingId: {
      id = R.id.LoTurnOnNotification;
      LinearLayout LoTurnOnNotification = ViewBindings.findChildViewById(rootView, id);
      if (LoTurnOnNotification == null) {
        break missingId;
      }

      id = R.id.RVNotify;
      RecyclerView RVNotify = ViewBindings.findChildViewById(rootView, id);
      if (RVNotify == null) {
        break missingId;
      }

      // IDs in this layout mix styles, such as action_bar_layout and RVNotify, and the error
      // message shows the resource name as declared, not the field name.
      id = R.id.action_bar_layout;
      ConstraintLayout actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      TextView layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.notification_setting_image_view;
      ImageView notificationSettingImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingImageView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The SwipeRefreshLayout must be a descendant of the root, not the root itself, since
      // findChildViewById only looks below the root.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.view_bar_shadow;
      BLView viewBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBarShadow == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of a_notify_list; a different root
      // type throws ClassCastException here.
      return new ANotifyListBinding((ConstraintLayout) rootView, LoTurnOnNotification, RVNotify,
          actionBarLayout, layoutEmpty, notificationSettingImageView, swipeRefreshLayout,
          viewBarShadow);
    }
    // Reached only after a break; the message names the first ID, in lookup order, that had no
    // matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
