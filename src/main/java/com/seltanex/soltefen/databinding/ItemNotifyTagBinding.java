/*
 * Binds the item_notify_tag layout to seven child views, among them a NotifyMomentView and a
 * nested ConstraintLayout, behind final fields. inflate builds the tree and bind checks each
 * required id in turn. A binding is returned only when all seven are found; otherwise bind throws
 * a NullPointerException with the resource name of the first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.notify.widget.NotifyMomentView;

public final class ItemNotifyTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hOrWTagIcon;

  /**
   * A nested ConstraintLayout distinct from rootView; the two are found separately, rootView by
   * cast and this one by id lookup.
   */
  @NonNull
  public final ConstraintLayout hOrWTagStyle;

  @NonNull
  public final TextView hOrWTagTv;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as NotifyMomentView, so the view under vMoment must be that class or a subclass; any
   * other view type fails the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final NotifyMomentView vMoment;

  private ItemNotifyTagBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hOrWTagIcon,
      @NonNull ConstraintLayout hOrWTagStyle, @NonNull TextView hOrWTagTv,
      @NonNull LinearLayout layoutCard, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull NotifyMomentView vMoment) {
    this.rootView = rootView;
    this.hOrWTagIcon = hOrWTagIcon;
    this.hOrWTagStyle = hOrWTagStyle;
    this.hOrWTagTv = hOrWTagTv;
    this.layoutCard = layoutCard;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vMoment = vMoment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_notify_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first lookup; if every id were absent, the exception would name h_or_w_tag_icon
      // because the checks stop at the first null.
      id = R.id.h_or_w_tag_icon;
      TextView hOrWTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (hOrWTagIcon == null) {
        break missingId;
      }

      id = R.id.h_or_w_tag_style;
      ConstraintLayout hOrWTagStyle = ViewBindings.findChildViewById(rootView, id);
      if (hOrWTagStyle == null) {
        break missingId;
      }

      id = R.id.h_or_w_tag_tv;
      TextView hOrWTagTv = ViewBindings.findChildViewById(rootView, id);
      if (hOrWTagTv == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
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

      id = R.id.vMoment;
      NotifyMomentView vMoment = ViewBindings.findChildViewById(rootView, id);
      if (vMoment == null) {
        break missingId;
      }

      // The cast of rootView comes after all seven lookups, so a complete set of children under a
      // non-ConstraintLayout root still fails, with ClassCastException.
      return new ItemNotifyTagBinding((ConstraintLayout) rootView, hOrWTagIcon, hOrWTagStyle,
          hOrWTagTv, layoutCard, tvTime, tvTitle, vMoment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
