/*
 * Binds one row of the member sort list, whose root is a ShadowView. inflate inflates the row
 * detached, adds it to the parent only on request, and hands the root to bind. bind finds six
 * required children by id in the order written and throws NullPointerException naming the first
 * one missing. The root is stored twice, as the private root behind getRoot and as
 * pigTimelineMemberSortRoot.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.loopeer.shadow.ShadowView;

public final class PigTimelineMemberSortItemBinding implements ViewBinding {
  @NonNull
  private final ShadowView rootView;

  /**
   * Uses the same id name as the avatar-add image in the member view-holder layout; id resources
   * are package-wide, so both layouts share one R.id value.
   */
  @NonNull
  public final ImageView pig2019AlbumMemberAvatarAdd;

  @NonNull
  public final TextView pigTimelineMemberSortAge;

  @NonNull
  public final ImageView pigTimelineMemberSortAvatar;

  @NonNull
  public final ImageView pigTimelineMemberSortBar;

  @NonNull
  public final ImageView pigTimelineMemberSortCb;

  @NonNull
  public final TextView pigTimelineMemberSortName;

  @NonNull
  public final ShadowView pigTimelineMemberSortRoot;

  /**
   * Private; only bind constructs it, and only after every required child was found.
   */
  private PigTimelineMemberSortItemBinding(@NonNull ShadowView rootView,
      @NonNull ImageView pig2019AlbumMemberAvatarAdd, @NonNull TextView pigTimelineMemberSortAge,
      @NonNull ImageView pigTimelineMemberSortAvatar, @NonNull ImageView pigTimelineMemberSortBar,
      @NonNull ImageView pigTimelineMemberSortCb, @NonNull TextView pigTimelineMemberSortName,
      @NonNull ShadowView pigTimelineMemberSortRoot) {
    this.rootView = rootView;
    this.pig2019AlbumMemberAvatarAdd = pig2019AlbumMemberAvatarAdd;
    this.pigTimelineMemberSortAge = pigTimelineMemberSortAge;
    this.pigTimelineMemberSortAvatar = pigTimelineMemberSortAvatar;
    this.pigTimelineMemberSortBar = pigTimelineMemberSortBar;
    this.pigTimelineMemberSortCb = pigTimelineMemberSortCb;
    this.pigTimelineMemberSortName = pigTimelineMemberSortName;
    this.pigTimelineMemberSortRoot = pigTimelineMemberSortRoot;
  }

  @Override
  @NonNull
  public ShadowView getRoot() {
    return rootView;
  }

  @NonNull
  public static PigTimelineMemberSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row's layout_ attributes are dropped until the row is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PigTimelineMemberSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the row is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pig_timeline_member_sort_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PigTimelineMemberSortItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the error after a break reports it.
    int id;
    missingId: {
      id = R.id.pig_2019_album_member_avatar_add;
      ImageView pig2019AlbumMemberAvatarAdd = ViewBindings.findChildViewById(rootView, id);
      if (pig2019AlbumMemberAvatarAdd == null) {
        break missingId;
      }

      id = R.id.pig_timeline_member_sort_age;
      TextView pigTimelineMemberSortAge = ViewBindings.findChildViewById(rootView, id);
      if (pigTimelineMemberSortAge == null) {
        break missingId;
      }

      id = R.id.pig_timeline_member_sort_avatar;
      ImageView pigTimelineMemberSortAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pigTimelineMemberSortAvatar == null) {
        break missingId;
      }

      id = R.id.pig_timeline_member_sort_bar;
      ImageView pigTimelineMemberSortBar = ViewBindings.findChildViewById(rootView, id);
      if (pigTimelineMemberSortBar == null) {
        break missingId;
      }

      id = R.id.pig_timeline_member_sort_cb;
      ImageView pigTimelineMemberSortCb = ViewBindings.findChildViewById(rootView, id);
      if (pigTimelineMemberSortCb == null) {
        break missingId;
      }

      id = R.id.pig_timeline_member_sort_name;
      TextView pigTimelineMemberSortName = ViewBindings.findChildViewById(rootView, id);
      if (pigTimelineMemberSortName == null) {
        break missingId;
      }

      // No lookup is needed for the root; a root of another type throws ClassCastException here,
      // after the six child checks have already passed.
      ShadowView pigTimelineMemberSortRoot = (ShadowView) rootView;

      return new PigTimelineMemberSortItemBinding((ShadowView) rootView,
          pig2019AlbumMemberAvatarAdd, pigTimelineMemberSortAge, pigTimelineMemberSortAvatar,
          pigTimelineMemberSortBar, pigTimelineMemberSortCb, pigTimelineMemberSortName,
          pigTimelineMemberSortRoot);
    }
    // Only reached through a break. For example, a missing pig_timeline_member_sort_cb yields a
    // message ending in ":id/pig_timeline_member_sort_cb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
