/*
 * Binds the bb_notification_list_item layout: a RelativeLayout root that holds three ImageViews,
 * three TextViews and a plain divider View. inflate builds the tree detached and passes it to
 * bind. bind finds each required child by id in a fixed order and stops at the first one absent,
 * throwing a NullPointerException that names it. The root is kept both as rootView and as
 * rootLayout, which are the same RelativeLayout.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class BbNotificationListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivImage;

  /**
   * The same object as rootView; it is filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView specialIv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View vDivide;

  private BbNotificationListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivImage,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView specialIv,
      @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull View vDivide) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.rootLayout = rootLayout;
    this.specialIv = specialIv;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vDivide = vDivide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbNotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards with addView when asked; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.bb_notification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbNotificationListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup searches the views under rootView, and the check order decides which id is
      // reported: if both iv_image and tv_time are missing, only iv_image is named.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (ivAvatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }
      ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
      if (ivImage == null) {
        id = R.id.iv_image;
        break missingId;
      }
      // Taken by a cast between the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here once both image lookups succeed, before special_iv is searched.
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      ImageView specialIv = ViewBindings.findChildViewById(rootView, R.id.special_iv);
      if (specialIv == null) {
        id = R.id.special_iv;
        break missingId;
      }
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      View vDivide = ViewBindings.findChildViewById(rootView, R.id.v_divide);
      if (vDivide == null) {
        id = R.id.v_divide;
        break missingId;
      }
      return new BbNotificationListItemBinding((RelativeLayout) rootView, ivAvatar, ivImage,
          rootLayout, specialIv, tvContent, tvTime, tvTitle, vDivide);
    }
    // Resolves the numeric id to its full resource name, for example one ending in ":id/v_divide",
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
