/*
 * Binds the th_album_widget layout to typed fields: a RelativeLayout root holding three text
 * views, two image views and a progress bar. Inflation and direct binding share one path, since
 * both inflate overloads delegate to bind. bind resolves the six children in declaration order,
 * throws on the first one missing, then casts the root and calls the private constructor. rootView
 * and thAlbumWidgetRoot end up as the same RelativeLayout.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ThAlbumWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView thAlbumWidgetAge;

  @NonNull
  public final TextView thAlbumWidgetDate;

  @NonNull
  public final ImageView thAlbumWidgetIcon;

  @NonNull
  public final ImageView thAlbumWidgetIv;

  @NonNull
  public final TextView thAlbumWidgetName;

  @NonNull
  public final ProgressBar thAlbumWidgetPb;

  @NonNull
  public final RelativeLayout thAlbumWidgetRoot;

  /**
   * Private constructor called only by bind, once all six children and the root cast have
   * succeeded.
   */
  private ThAlbumWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView thAlbumWidgetAge, @NonNull TextView thAlbumWidgetDate,
      @NonNull ImageView thAlbumWidgetIcon, @NonNull ImageView thAlbumWidgetIv,
      @NonNull TextView thAlbumWidgetName, @NonNull ProgressBar thAlbumWidgetPb,
      @NonNull RelativeLayout thAlbumWidgetRoot) {
    this.rootView = rootView;
    this.thAlbumWidgetAge = thAlbumWidgetAge;
    this.thAlbumWidgetDate = thAlbumWidgetDate;
    this.thAlbumWidgetIcon = thAlbumWidgetIcon;
    this.thAlbumWidgetIv = thAlbumWidgetIv;
    this.thAlbumWidgetName = thAlbumWidgetName;
    this.thAlbumWidgetPb = thAlbumWidgetPb;
    this.thAlbumWidgetRoot = thAlbumWidgetRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThAlbumWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThAlbumWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false gives the root layout params from parent without
    // attaching it. Attachment then happens only when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.th_album_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThAlbumWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.th_album_widget_age;
      // The generic lookup casts to the declared field type, so a view with this id of another
      // class throws ClassCastException rather than returning null.
      TextView thAlbumWidgetAge = ViewBindings.findChildViewById(rootView, id);
      if (thAlbumWidgetAge == null) {
        break missingId;
      }

      id = R.id.th_album_widget_date;
      TextView thAlbumWidgetDate = ViewBindings.findChildViewById(rootView, id);
      if (thAlbumWidgetDate == null) {
        break missingId;
      }

      id = R.id.th_album_widget_icon;
      ImageView thAlbumWidgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (thAlbumWidgetIcon == null) {
        break missingId;
      }

      id = R.id.th_album_widget_iv;
      ImageView thAlbumWidgetIv = ViewBindings.findChildViewById(rootView, id);
      if (thAlbumWidgetIv == null) {
        break missingId;
      }

      id = R.id.th_album_widget_name;
      TextView thAlbumWidgetName = ViewBindings.findChildViewById(rootView, id);
      if (thAlbumWidgetName == null) {
        break missingId;
      }

      id = R.id.th_album_widget_pb;
      ProgressBar thAlbumWidgetPb = ViewBindings.findChildViewById(rootView, id);
      if (thAlbumWidgetPb == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because the child lookup never examines the root
      // itself. Because this comes after every lookup, a missing child is detected before a
      // non-RelativeLayout root.
      RelativeLayout thAlbumWidgetRoot = (RelativeLayout) rootView;

      return new ThAlbumWidgetBinding((RelativeLayout) rootView, thAlbumWidgetAge, thAlbumWidgetDate,
          thAlbumWidgetIcon, thAlbumWidgetIv, thAlbumWidgetName, thAlbumWidgetPb, thAlbumWidgetRoot);
    }
    // Example: if th_album_widget_pb is the only view absent, the five lookups before it pass, id
    // keeps R.id.th_album_widget_pb, and the message ends in "id/th_album_widget_pb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
