/*
 * Binds item_search_events_new, whose root is a CardView rather than a ConstraintLayout, to a
 * holder with two children: the album layout and the shadow key text view. Both inflate overloads
 * feed bind, which finds the two children by id and creates the holder only if both exist.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.home.list.views.MainAlbumLayoutSearch;
import com.noober.background.view.BLTextView;

public final class ItemSearchEventsNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MainAlbumLayoutSearch eventAlbum;

  @NonNull
  public final BLTextView tvShadowSearchKey;

  private ItemSearchEventsNewBinding(@NonNull CardView rootView,
      @NonNull MainAlbumLayoutSearch eventAlbum, @NonNull BLTextView tvShadowSearchKey) {
    this.rootView = rootView;
    this.eventAlbum = eventAlbum;
    this.tvShadowSearchKey = tvShadowSearchKey;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchEventsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchEventsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_events_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchEventsNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // event_album and tv_shadow_search_key are the same R.id constants that the
      // item_search_events binding uses. Each lookup searches only inside this root's tree.
      id = R.id.event_album;
      MainAlbumLayoutSearch eventAlbum = ViewBindings.findChildViewById(rootView, id);
      if (eventAlbum == null) {
        break missingId;
      }

      id = R.id.tv_shadow_search_key;
      BLTextView tvShadowSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (tvShadowSearchKey == null) {
        break missingId;
      }

      // The root is cast to CardView without a check, so a layout with another root class throws a
      // ClassCastException here.
      return new ItemSearchEventsNewBinding((CardView) rootView, eventAlbum, tvShadowSearchKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
