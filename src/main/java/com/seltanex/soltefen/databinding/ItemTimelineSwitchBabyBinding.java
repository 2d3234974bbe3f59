/*
 * Keeps typed references to the views of the item_timeline_switch_baby layout, so callers reach
 * them without their own id lookups. A binding comes from one of two paths: inflate builds the
 * tree from the layout and passes its root to bind, or a caller hands an already built tree
 * straight to bind. bind resolves nine children in a fixed order and constructs the object only
 * when all of them are present; otherwise it throws, naming the first absent id. The result has
 * ten public fields, one of which is the root itself, and all are final, so a binding stays tied
 * to the tree it was built from.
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

public final class ItemTimelineSwitchBabyBinding implements ViewBinding {
  /**
   * Same object as pig2019AlbumMemberVhRoot, since bind fills both from the one view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View mice2020TimelineHeaderRedPoint;

  @NonNull
  public final ImageView pig2019AlbumMemberAvatarAdd;

  @NonNull
  public final View pig2019AlbumMemberAvatarBg;

  @NonNull
  public final ImageView pig2019AlbumMemberAvatarIv;

  /**
   * Not found by id: bind casts the root to ConstraintLayout for this field, so it and getRoot
   * return one instance.
   */
  @NonNull
  public final ConstraintLayout pig2019AlbumMemberVhRoot;

  @NonNull
  public final TextView pig2019AlbumMemberVhTv;

  @NonNull
  public final TextView pig2019AlbumMemberVhTvAge;

  @NonNull
  public final ImageView timelineSwitchSelected;

  @NonNull
  public final View timelineSwitchSelectionBackground;

  @NonNull
  public final View timelineSwitchTextLimit;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private ItemTimelineSwitchBabyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mice2020TimelineHeaderRedPoint,
      @NonNull ImageView pig2019AlbumMemberAvatarAdd, @NonNull View pig2019AlbumMemberAvatarBg,
      @NonNull ImageView pig2019AlbumMemberAvatarIv,
      @NonNull ConstraintLayout pig2019AlbumMemberVhRoot, @NonNull TextView pig2019AlbumMemberVhTv,
      @NonNull TextView pig2019AlbumMemberVhTvAge, @NonNull ImageView timelineSwitchSelected,
      @NonNull View timelineSwitchSelectionBackground, @NonNull View timelineSwitchTextLimit) {
    this.rootView = rootView;
    this.mice2020TimelineHeaderRedPoint = mice2020TimelineHeaderRedPoint;
    this.pig2019AlbumMemberAvatarAdd = pig2019AlbumMemberAvatarAdd;
    this.pig2019AlbumMemberAvatarBg = pig2019AlbumMemberAvatarBg;
    this.pig2019AlbumMemberAvatarIv = pig2019AlbumMemberAvatarIv;
    this.pig2019AlbumMemberVhRoot = pig2019AlbumMemberVhRoot;
    this.pig2019AlbumMemberVhTv = pig2019AlbumMemberVhTv;
    this.pig2019AlbumMemberVhTvAge = pig2019AlbumMemberVhTvAge;
    this.timelineSwitchSelected = timelineSwitchSelected;
    this.timelineSwitchSelectionBackground = timelineSwitchSelectionBackground;
    this.timelineSwitchTextLimit = timelineSwitchTextLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineSwitchBabyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater has no container from which to build the root's
    // layout params; they are settled when the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineSwitchBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, so that inflate returns the layout's own root
    // rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_timeline_switch_baby, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineSwitchBabyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // id is assigned before each lookup, so after a break it still holds the one that failed; if
    // only the avatar background is absent, id is R.id.pig_2019_album_member_avatar_bg at the
    // throw, and the five lookups after it never run.
    missingId: {
      id = R.id.mice_2020_timeline_header_red_point;
      View miceTimelineHeaderRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderRedPoint == null) {
        break missingId;
      }

      id = R.id.pig_2019_album_member_avatar_add;
      ImageView pigAlbumMemberAvatarAdd = ViewBindings.findChildViewById(rootView, id);
      if (pigAlbumMemberAvatarAdd == null) {
        break missingId;
      }

      id = R.id.pig_2019_album_member_avatar_bg;
      View pigAlbumMemberAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (pigAlbumMemberAvatarBg == null) {
        break missingId;
      }

      id = R.id.pig_2019_album_member_avatar_iv;
      ImageView pigAlbumMemberAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (pigAlbumMemberAvatarIv == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a ConstraintLayout throws ClassCastException
      // here, but only once the four lookups above have succeeded.
      ConstraintLayout pigAlbumMemberVhRoot = (ConstraintLayout) rootView;

      id = R.id.pig_2019_album_member_vh_tv;
      TextView pigAlbumMemberVhTv = ViewBindings.findChildViewById(rootView, id);
      if (pigAlbumMemberVhTv == null) {
        break missingId;
      }

      id = R.id.pig_2019_album_member_vh_tv_age;
      TextView pigAlbumMemberVhTvAge = ViewBindings.findChildViewById(rootView, id);
      if (pigAlbumMemberVhTvAge == null) {
        break missingId;
      }

      id = R.id.timeline_switch_selected;
      ImageView timelineSwitchSelected = ViewBindings.findChildViewById(rootView, id);
      if (timelineSwitchSelected == null) {
        break missingId;
      }

      id = R.id.timeline_switch_selection_background;
      View timelineSwitchSelectionBackground = ViewBindings.findChildViewById(rootView, id);
      if (timelineSwitchSelectionBackground == null) {
        break missingId;
      }

      id = R.id.timeline_switch_text_limit;
      View timelineSwitchTextLimit = ViewBindings.findChildViewById(rootView, id);
      if (timelineSwitchTextLimit == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view, which is what backs the @NonNull on every
      // field.
      return new ItemTimelineSwitchBabyBinding((ConstraintLayout) rootView,
          miceTimelineHeaderRedPoint, pigAlbumMemberAvatarAdd, pigAlbumMemberAvatarBg,
          pigAlbumMemberAvatarIv, pigAlbumMemberVhRoot, pigAlbumMemberVhTv, pigAlbumMemberVhTvAge,
          timelineSwitchSelected, timelineSwitchSelectionBackground, timelineSwitchTextLimit);
    }
    // getResourceName gives a package:type/entry string, so a missing text limit view yields a
    // message ending in id/timeline_switch_text_limit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
