/*
 * Binds the member view-holder layout to typed references in the same way. inflate inflates the
 * layout detached, adds it to the parent only on request, and hands the root to bind. bind then
 * finds seven required children by id, in the order written, and throws at the first one missing.
 * The root must be a ConstraintLayout and is exposed twice: through getRoot and as
 * pig2019AlbumMemberVhRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class Pig2019AlbumMemberVhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A layout guide used by constraints; it draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView mice2020TimelineHeaderRedPoint;

  @NonNull
  public final ImageView pig2019AlbumMemberAvatarAdd;

  /**
   * Typed only as View, so callers can rely on no subclass API.
   */
  @NonNull
  public final View pig2019AlbumMemberAvatarBg;

  @NonNull
  public final ImageView pig2019AlbumMemberAvatarIv;

  @NonNull
  public final ConstraintLayout pig2019AlbumMemberVhRoot;

  @NonNull
  public final TextView pig2019AlbumMemberVhTv;

  @NonNull
  public final TextView pig2019AlbumMemberVhTvAge;

  /**
   * Private; bind calls it only once every child has been found.
   */
  private Pig2019AlbumMemberVhBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView mice2020TimelineHeaderRedPoint,
      @NonNull ImageView pig2019AlbumMemberAvatarAdd, @NonNull View pig2019AlbumMemberAvatarBg,
      @NonNull ImageView pig2019AlbumMemberAvatarIv,
      @NonNull ConstraintLayout pig2019AlbumMemberVhRoot, @NonNull TextView pig2019AlbumMemberVhTv,
      @NonNull TextView pig2019AlbumMemberVhTvAge) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.mice2020TimelineHeaderRedPoint = mice2020TimelineHeaderRedPoint;
    this.pig2019AlbumMemberAvatarAdd = pig2019AlbumMemberAvatarAdd;
    this.pig2019AlbumMemberAvatarBg = pig2019AlbumMemberAvatarBg;
    this.pig2019AlbumMemberAvatarIv = pig2019AlbumMemberAvatarIv;
    this.pig2019AlbumMemberVhRoot = pig2019AlbumMemberVhRoot;
    this.pig2019AlbumMemberVhTv = pig2019AlbumMemberVhTv;
    this.pig2019AlbumMemberVhTvAge = pig2019AlbumMemberVhTvAge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Pig2019AlbumMemberVhBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored when inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Pig2019AlbumMemberVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so bind always receives the inflated layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.pig_2019_album_member_vh, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Pig2019AlbumMemberVhBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the thrown message can report the exact missing id.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.mice_2020_timeline_header_red_point;
      ImageView mice2020TimelineHeaderRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (mice2020TimelineHeaderRedPoint == null) {
        break missingId;
      }

      id = R.id.pig_2019_album_member_avatar_add;
      ImageView pig2019AlbumMemberAvatarAdd = ViewBindings.findChildViewById(rootView, id);
      if (pig2019AlbumMemberAvatarAdd == null) {
        break missingId;
      }

      id = R.id.pig_2019_album_member_avatar_bg;
      View pig2019AlbumMemberAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (pig2019AlbumMemberAvatarBg == null) {
        break missingId;
      }

      id = R.id.pig_2019_album_member_avatar_iv;
      ImageView pig2019AlbumMemberAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (pig2019AlbumMemberAvatarIv == null) {
        break missingId;
      }

      // No id check for the root: it is the view passed in, cast directly, and a root of another
      // type throws ClassCastException.
      ConstraintLayout pig2019AlbumMemberVhRoot = (ConstraintLayout) rootView;

      id = R.id.pig_2019_album_member_vh_tv;
      TextView pig2019AlbumMemberVhTv = ViewBindings.findChildViewById(rootView, id);
      if (pig2019AlbumMemberVhTv == null) {
        break missingId;
      }

      id = R.id.pig_2019_album_member_vh_tv_age;
      TextView pig2019AlbumMemberVhTvAge = ViewBindings.findChildViewById(rootView, id);
      if (pig2019AlbumMemberVhTvAge == null) {
        break missingId;
      }

      return new Pig2019AlbumMemberVhBinding((ConstraintLayout) rootView, guideline,
          mice2020TimelineHeaderRedPoint, pig2019AlbumMemberAvatarAdd, pig2019AlbumMemberAvatarBg,
          pig2019AlbumMemberAvatarIv, pig2019AlbumMemberVhRoot, pig2019AlbumMemberVhTv,
          pig2019AlbumMemberVhTvAge);
    }
    // Only reached through a break, so id holds the first missing view's id in lookup order, for
    // example guideline if that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
