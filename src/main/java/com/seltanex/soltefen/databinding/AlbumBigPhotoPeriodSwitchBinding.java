/*
 * Binds the album_big_photo_period_switch layout into a parent the caller supplies. It gives
 * access to two matching groups of views, one for the next day and one for the previous day, each
 * a ConstraintLayout with an AppMainProgressBar and two TextViews. Unlike the other bindings,
 * inflate always attaches the layout to the parent and then binds the parent itself, so getRoot
 * returns that parent rather than a fresh view. bind looks up the eight children by id, next-day
 * group first, and throws a NullPointerException naming the first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public final class AlbumBigPhotoPeriodSwitchBinding implements ViewBinding {
  /**
   * Typed as View rather than a specific layout, because bind stores whatever view it was given
   * without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout albumBigPhotoShowNextDayBar;

  @NonNull
  public final AppMainProgressBar albumBigPhotoShowNextDayPb;

  @NonNull
  public final TextView albumBigPhotoShowNextDayTtv;

  @NonNull
  public final TextView albumBigPhotoShowNextDayTv;

  @NonNull
  public final ConstraintLayout albumBigPhotoShowPreviousDayBar;

  @NonNull
  public final AppMainProgressBar albumBigPhotoShowPreviousDayPb;

  @NonNull
  public final TextView albumBigPhotoShowPreviousDayTtv;

  @NonNull
  public final TextView albumBigPhotoShowPreviousDayTv;

  /**
   * The two groups appear the same way in the parameter list, next day before previous day,
   * matching the lookup order in bind.
   */
  private AlbumBigPhotoPeriodSwitchBinding(@NonNull View rootView,
      @NonNull ConstraintLayout albumBigPhotoShowNextDayBar,
      @NonNull AppMainProgressBar albumBigPhotoShowNextDayPb,
      @NonNull TextView albumBigPhotoShowNextDayTtv, @NonNull TextView albumBigPhotoShowNextDayTv,
      @NonNull ConstraintLayout albumBigPhotoShowPreviousDayBar,
      @NonNull AppMainProgressBar albumBigPhotoShowPreviousDayPb,
      @NonNull TextView albumBigPhotoShowPreviousDayTtv,
      @NonNull TextView albumBigPhotoShowPreviousDayTv) {
    this.rootView = rootView;
    this.albumBigPhotoShowNextDayBar = albumBigPhotoShowNextDayBar;
    this.albumBigPhotoShowNextDayPb = albumBigPhotoShowNextDayPb;
    this.albumBigPhotoShowNextDayTtv = albumBigPhotoShowNextDayTtv;
    this.albumBigPhotoShowNextDayTv = albumBigPhotoShowNextDayTv;
    this.albumBigPhotoShowPreviousDayBar = albumBigPhotoShowPreviousDayBar;
    this.albumBigPhotoShowPreviousDayPb = albumBigPhotoShowPreviousDayPb;
    this.albumBigPhotoShowPreviousDayTtv = albumBigPhotoShowPreviousDayTtv;
    this.albumBigPhotoShowPreviousDayTv = albumBigPhotoShowPreviousDayTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate, and it needs a parent because the layout is always inflated into
   * one.
   */
  @NonNull
  public static AlbumBigPhotoPeriodSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null;
    // the returned view is ignored, and bind finds the children from parent.
    inflater.inflate(R.layout.album_big_photo_period_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static AlbumBigPhotoPeriodSwitchBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.album_big_photo_show_next_day_bar;
      ConstraintLayout albumBigPhotoShowNextDayBar = ViewBindings.findChildViewById(rootView, id);
      if (albumBigPhotoShowNextDayBar == null) {
        break missingId;
      }

      id = R.id.album_big_photo_show_next_day_pb;
      AppMainProgressBar albumBigPhotoShowNextDayPb = ViewBindings.findChildViewById(rootView, id);
      if (albumBigPhotoShowNextDayPb == null) {
        break missingId;
      }

      id = R.id.album_big_photo_show_next_day_ttv;
      TextView albumBigPhotoShowNextDayTtv = ViewBindings.findChildViewById(rootView, id);
      if (albumBigPhotoShowNextDayTtv == null) {
        break missingId;
      }

      id = R.id.album_big_photo_show_next_day_tv;
      TextView albumBigPhotoShowNextDayTv = ViewBindings.findChildViewById(rootView, id);
      if (albumBigPhotoShowNextDayTv == null) {
        break missingId;
      }

      id = R.id.album_big_photo_show_previous_day_bar;
      ConstraintLayout albumBigPhotoShowPreviousDayBar = ViewBindings.findChildViewById(rootView, id);
      if (albumBigPhotoShowPreviousDayBar == null) {
        break missingId;
      }

      id = R.id.album_big_photo_show_previous_day_pb;
      AppMainProgressBar albumBigPhotoShowPreviousDayPb = ViewBindings.findChildViewById(rootView, id);
      if (albumBigPhotoShowPreviousDayPb == null) {
        break missingId;
      }

      id = R.id.album_big_photo_show_previous_day_ttv;
      TextView albumBigPhotoShowPreviousDayTtv = ViewBindings.findChildViewById(rootView, id);
      if (albumBigPhotoShowPreviousDayTtv == null) {
        break missingId;
      }

      id = R.id.album_big_photo_show_previous_day_tv;
      TextView albumBigPhotoShowPreviousDayTv = ViewBindings.findChildViewById(rootView, id);
      if (albumBigPhotoShowPreviousDayTv == null) {
        break missingId;
      }

      // No cast is applied, so any View passed to bind is accepted as the root as long as all
      // eight ids are found under it.
      return new AlbumBigPhotoPeriodSwitchBinding(rootView, albumBigPhotoShowNextDayBar,
          albumBigPhotoShowNextDayPb, albumBigPhotoShowNextDayTtv, albumBigPhotoShowNextDayTv,
          albumBigPhotoShowPreviousDayBar, albumBigPhotoShowPreviousDayPb,
          albumBigPhotoShowPreviousDayTtv, albumBigPhotoShowPreviousDayTv);
    }
    // The same exception type is thrown as for a null parent, so callers can tell the two cases
    // apart only by the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
