/*
 * Gives typed access to the views of the member_detail_request_item layout: a PressTextView, two
 * TextViews, an ImageView and a tips view typed as plain View. inflate builds the tree and hands
 * the root to bind. bind checks all five children by id in a fixed order and throws on the first
 * one absent; otherwise it constructs the binding, so every field is non-null. The root
 * ConstraintLayout is also exposed as memberDetailRequestItem, the same object as rootView.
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

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class MemberDetailRequestItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout memberDetailRequestItem;

  @NonNull
  public final PressTextView memberDetailRequestItemBtn;

  @NonNull
  public final TextView memberDetailRequestItemDesc;

  @NonNull
  public final ImageView memberDetailRequestItemIv;

  /**
   * Typed only as View, so callers can rely on View methods alone, and bind accepts whatever view
   * type carries this id.
   */
  @NonNull
  public final View memberDetailRequestItemTips;

  @NonNull
  public final TextView memberDetailRequestItemTitle;

  private MemberDetailRequestItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout memberDetailRequestItem, @NonNull PressTextView memberDetailRequestItemBtn,
      @NonNull TextView memberDetailRequestItemDesc, @NonNull ImageView memberDetailRequestItemIv,
      @NonNull View memberDetailRequestItemTips, @NonNull TextView memberDetailRequestItemTitle) {
    this.rootView = rootView;
    this.memberDetailRequestItem = memberDetailRequestItem;
    this.memberDetailRequestItemBtn = memberDetailRequestItemBtn;
    this.memberDetailRequestItemDesc = memberDetailRequestItemDesc;
    this.memberDetailRequestItemIv = memberDetailRequestItemIv;
    this.memberDetailRequestItemTips = memberDetailRequestItemTips;
    this.memberDetailRequestItemTitle = memberDetailRequestItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDetailRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params. Attaching is left to the step below, which
    // calls addView on parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.member_detail_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDetailRequestItemBinding bind(@NonNull View rootView) {
    // The cast comes before any child lookup, so a root of another type fails here with
    // ClassCastException rather than with a missing-view error. findChildViewById searches only
    // under the root, so the root itself could not be found by id.
    ConstraintLayout memberDetailRequestItem = (ConstraintLayout) rootView;

    int id;
    // id is reassigned before each lookup, so a break leaves it set to the missing view. With the
    // description absent, the button check passes, the block exits at the description, and the
    // message names member_detail_request_item_desc.
    missingId: {
      id = R.id.member_detail_request_item_btn;
      PressTextView memberDetailRequestItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailRequestItemBtn == null) {
        break missingId;
      }

      id = R.id.member_detail_request_item_desc;
      TextView memberDetailRequestItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailRequestItemDesc == null) {
        break missingId;
      }

      id = R.id.member_detail_request_item_iv;
      ImageView memberDetailRequestItemIv = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailRequestItemIv == null) {
        break missingId;
      }

      id = R.id.member_detail_request_item_tips;
      View memberDetailRequestItemTips = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailRequestItemTips == null) {
        break missingId;
      }

      id = R.id.member_detail_request_item_title;
      TextView memberDetailRequestItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailRequestItemTitle == null) {
        break missingId;
      }

      // rootView and memberDetailRequestItem receive the same ConstraintLayout.
      return new MemberDetailRequestItemBinding((ConstraintLayout) rootView, memberDetailRequestItem,
          memberDetailRequestItemBtn, memberDetailRequestItemDesc, memberDetailRequestItemIv,
          memberDetailRequestItemTips, memberDetailRequestItemTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
