/*
 * Binds the item_notify_this_day layout to six child views, including a RoundImageView from the
 * project's widgets package. Either inflate overload produces the view tree and passes it to bind,
 * which resolves each id once, in field order, and constructs the binding with all six. The first
 * id that is not found stops the checks and is reported in a NullPointerException by its resource
 * name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class ItemNotifyThisDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as RoundImageView, so the view under iv_last_moment must be of that type or a
   * subclass; a plain ImageView there fails in bind with ClassCastException.
   */
  @NonNull
  public final RoundImageView ivLastMoment;

  @NonNull
  public final ImageView ivVipMemberAvatar;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final TextView tvLastMomentTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so callers cannot pass nulls; only bind, after checking every child, creates
   * instances.
   */
  private ItemNotifyThisDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivLastMoment, @NonNull ImageView ivVipMemberAvatar,
      @NonNull LinearLayout layoutCard, @NonNull TextView tvLastMomentTitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLastMoment = ivLastMoment;
    this.ivVipMemberAvatar = ivVipMemberAvatar;
    this.layoutCard = layoutCard;
    this.tvLastMomentTitle = tvLastMomentTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyThisDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent, so the root is not attached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyThisDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so the root is
    // attached after inflation, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_notify_this_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyThisDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_last_moment;
      RoundImageView ivLastMoment = ViewBindings.findChildViewById(rootView, id);
      if (ivLastMoment == null) {
        break missingId;
      }

      id = R.id.iv_vip_member_avatar;
      ImageView ivVipMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivVipMemberAvatar == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      // Checked after layoutCard; if iv_vip_member_avatar and tv_last_moment_title are both
      // absent, only iv_vip_member_avatar is reported.
      id = R.id.tv_last_moment_title;
      TextView tvLastMomentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMomentTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNotifyThisDayBinding((ConstraintLayout) rootView, ivLastMoment,
          ivVipMemberAvatar, layoutCard, tvLastMomentTitle, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
