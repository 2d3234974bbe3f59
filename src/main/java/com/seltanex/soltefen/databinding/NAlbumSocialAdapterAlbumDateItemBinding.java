/*
 * Binds the album date item layout, a ConstraintLayout root holding an age text view and a date
 * text view. inflate builds the view tree and hands it to bind. bind finds both text views by id
 * and fails with a NullPointerException naming the first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class NAlbumSocialAdapterAlbumDateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ageTextView;

  @NonNull
  public final ConstraintLayout albumDateRoot;

  @NonNull
  public final TextView dateTextView;

  /**
   * bind passes the same view for rootView and albumDateRoot.
   */
  private NAlbumSocialAdapterAlbumDateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ageTextView, @NonNull ConstraintLayout albumDateRoot,
      @NonNull TextView dateTextView) {
    this.rootView = rootView;
    this.ageTextView = ageTextView;
    this.albumDateRoot = albumDateRoot;
    this.dateTextView = dateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NAlbumSocialAdapterAlbumDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NAlbumSocialAdapterAlbumDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. An attachToParent of true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.n_album_social_adapter_album_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NAlbumSocialAdapterAlbumDateItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.age_text_view;
      // The age lookup comes before the root cast. So a root of the wrong type that also lacks
      // age_text_view ends with the missing-view exception rather than a ClassCastException.
      TextView ageTextView = ViewBindings.findChildViewById(rootView, id);
      if (ageTextView == null) {
        break missingId;
      }

      ConstraintLayout albumDateRoot = (ConstraintLayout) rootView;

      id = R.id.date_text_view;
      // If date_text_view is absent, id holds its value when the block is left, so the message
      // names the date view, not the age view.
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      return new NAlbumSocialAdapterAlbumDateItemBinding((ConstraintLayout) rootView, ageTextView,
          albumDateRoot, dateTextView);
    }
    // getResourceName yields a package:type/entry string. An id the resources do not know would
    // throw Resources.NotFoundException instead of the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
