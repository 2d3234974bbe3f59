/*
 * Exposes the ConstraintLayout root of item_search_events and eleven child views as public final
 * fields. Four of these fields are typed only as View and the rest as specific widget classes.
 * inflate creates the tree and delegates to bind, which resolves the children one by one in a
 * fixed order and builds the holder only once all eleven are found. The first id that cannot be
 * found stops the lookup and is reported by resource name in a NullPointerException, so no partly
 * filled instance is ever returned.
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
import com.seltanex.soltefen.views.home.list.views.MainAlbumLayoutSearch;
import com.seltanex.soltefen.widgets.PressTextView;
import com.noober.background.view.BLTextView;

public final class ItemSearchEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any widget class in the layout satisfies it, and callers get no
   * type-specific methods through this field.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final MainAlbumLayoutSearch eventAlbum;

  @NonNull
  public final View leftLine;

  @NonNull
  public final PressTextView memberTimelineAlbumVipEnterBtn;

  @NonNull
  public final LinearLayout memberTimelineAlbumVipRoot;

  @NonNull
  public final TextView memberTimelineAlbumVipTipsTv;

  @NonNull
  public final PressTextView memberTimelineAlbumVipUpgradeBtn;

  @NonNull
  public final View rightLine;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvBottomWhiteKey;

  @NonNull
  public final BLTextView tvShadowSearchKey;

  private ItemSearchEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpace, @NonNull MainAlbumLayoutSearch eventAlbum, @NonNull View leftLine,
      @NonNull PressTextView memberTimelineAlbumVipEnterBtn,
      @NonNull LinearLayout memberTimelineAlbumVipRoot,
      @NonNull TextView memberTimelineAlbumVipTipsTv,
      @NonNull PressTextView memberTimelineAlbumVipUpgradeBtn, @NonNull View rightLine,
      @NonNull View topLine, @NonNull TextView tvBottomWhiteKey,
      @NonNull BLTextView tvShadowSearchKey) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.eventAlbum = eventAlbum;
    this.leftLine = leftLine;
    this.memberTimelineAlbumVipEnterBtn = memberTimelineAlbumVipEnterBtn;
    this.memberTimelineAlbumVipRoot = memberTimelineAlbumVipRoot;
    this.memberTimelineAlbumVipTipsTv = memberTimelineAlbumVipTipsTv;
    this.memberTimelineAlbumVipUpgradeBtn = memberTimelineAlbumVipUpgradeBtn;
    this.rightLine = rightLine;
    this.topLine = topLine;
    this.tvBottomWhiteKey = tvBottomWhiteKey;
    this.tvShadowSearchKey = tvShadowSearchKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflater has nothing to derive layout params from, so the root carries no
   * parent-specific params until it is added somewhere.
   */
  @NonNull
  public static ItemSearchEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches the view itself. Attaching happens only
    // through the explicit addView, only when attachToParent is set, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_search_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchEventsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The order matters for reporting. If bottom_space and left_line are both absent, id still
      // holds R.id.bottom_space when the block breaks, so only that name appears.
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.event_album;
      MainAlbumLayoutSearch eventAlbum = ViewBindings.findChildViewById(rootView, id);
      if (eventAlbum == null) {
        break missingId;
      }

      id = R.id.left_line;
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_vip_enter_btn;
      // The generic lookup casts to the declared type at this assignment, so a layout element of
      // another class throws a ClassCastException here.
      PressTextView memberTimelineAlbumVipEnterBtn = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumVipEnterBtn == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_vip_root;
      LinearLayout memberTimelineAlbumVipRoot = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumVipRoot == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_vip_tips_tv;
      TextView memberTimelineAlbumVipTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumVipTipsTv == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_vip_upgrade_btn;
      PressTextView memberTimelineAlbumVipUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumVipUpgradeBtn == null) {
        break missingId;
      }

      id = R.id.right_line;
      View rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_bottom_white_key;
      TextView tvBottomWhiteKey = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomWhiteKey == null) {
        break missingId;
      }

      id = R.id.tv_shadow_search_key;
      BLTextView tvShadowSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (tvShadowSearchKey == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which is alphabetical by field
      // name. Swapping two View arguments, such as leftLine and rightLine, would still compile but
      // bind the wrong views.
      return new ItemSearchEventsBinding((ConstraintLayout) rootView, bottomSpace, eventAlbum,
          leftLine, memberTimelineAlbumVipEnterBtn, memberTimelineAlbumVipRoot,
          memberTimelineAlbumVipTipsTv, memberTimelineAlbumVipUpgradeBtn, rightLine, topLine,
          tvBottomWhiteKey, tvShadowSearchKey);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, when
    // only the last lookup failed, the name ends in id/tv_shadow_search_key.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
