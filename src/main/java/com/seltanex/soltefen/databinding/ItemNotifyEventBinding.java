/*
 * Binds the item_notify_event layout: a ConstraintLayout root plus thirteen required child views,
 * mixing platform widgets with BLTextView, BLLinearLayout and RoundImageView. The two inflate
 * overloads create the tree and delegate to bind. bind runs one id lookup per field and leaves the
 * labelled block on the first miss to report that id. Otherwise it passes all fourteen views, root
 * included, to the private constructor. The resulting fields are final and non-null for the life
 * of the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class ItemNotifyEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnReply;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The type comes from the layout's declaration for fl_event_count. findChildViewById casts
   * without checking, so a different class there fails in bind with a ClassCastException.
   */
  @NonNull
  public final BLLinearLayout flEventCount;

  @NonNull
  public final FrameLayout flReply;

  @NonNull
  public final ImageView ivLike;

  /**
   * Typed as the custom RoundImageView, so its own methods can be called without a cast. The
   * layout must declare that exact class or a subclass for this id.
   */
  @NonNull
  public final RoundImageView ivMoment;

  /**
   * A nested ConstraintLayout found by id, separate from rootView although both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order must match the call in bind. Seven parameters are TextView, so swapping two
   * of them would compile but bind the wrong text views.
   */
  private ItemNotifyEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnReply, @NonNull LinearLayout contentLayout,
      @NonNull BLLinearLayout flEventCount, @NonNull FrameLayout flReply, @NonNull ImageView ivLike,
      @NonNull RoundImageView ivMoment, @NonNull ConstraintLayout layoutCard, @NonNull TextView tvAge,
      @NonNull TextView tvContent, @NonNull TextView tvImageCount, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReply = btnReply;
    this.contentLayout = contentLayout;
    this.flEventCount = flEventCount;
    this.flReply = flReply;
    this.ivLike = ivLike;
    this.ivMoment = ivMoment;
    this.layoutCard = layoutCard;
    this.tvAge = tvAge;
    this.tvContent = tvContent;
    this.tvImageCount = tvImageCount;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no LayoutParams until a caller
    // adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root LayoutParams from that parent, while false stops the inflater
    // from attaching it. That way the returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_notify_event, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyEventBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the id of the first missing view.
    int id;
    // The lookups follow alphabetical order of field names, from btnReply through tvTitle, and
    // that order decides which id is reported when several are missing.
    missingId: {
      // findChildViewById searches the children of rootView, not rootView itself.
      id = R.id.btn_reply;
      BLTextView btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fl_event_count;
      BLLinearLayout flEventCount = ViewBindings.findChildViewById(rootView, id);
      if (flEventCount == null) {
        break missingId;
      }

      id = R.id.fl_reply;
      FrameLayout flReply = ViewBindings.findChildViewById(rootView, id);
      if (flReply == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMoment;
      RoundImageView ivMoment = ViewBindings.findChildViewById(rootView, id);
      if (ivMoment == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      ConstraintLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_image_count;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // Reached only after all thirteen lookups succeed. The cast still throws a
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemNotifyEventBinding((ConstraintLayout) rootView, btnReply, contentLayout,
          flEventCount, flReply, ivLike, ivMoment, layoutCard, tvAge, tvContent, tvImageCount,
          tvName, tvTime, tvTitle);
    }
    // With tvAge and tvName both absent, the break happens at tvAge, so only that id is reported
    // even though tvName is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
