/*
 * Binds online_gallery_recyclerview_header, a FrameLayout root holding a header LinearLayout and
 * two hint texts, to typed fields. inflate builds the view and passes it to bind. bind requires
 * all three children and throws a NullPointerException naming the first missing ID; otherwise it
 * casts the root and builds the binding.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class OnlineGalleryRecyclerviewHeaderBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * A child found under the root, distinct from rootView.
   */
  @NonNull
  public final LinearLayout onlineGalleryHeader;

  @NonNull
  public final TextView onlineGallerySelectPhotosHint1;

  @NonNull
  public final TextView onlineGallerySelectPhotosHint2;

  private OnlineGalleryRecyclerviewHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout onlineGalleryHeader,
      @NonNull TextView onlineGallerySelectPhotosHint1,
      @NonNull TextView onlineGallerySelectPhotosHint2) {
    this.rootView = rootView;
    this.onlineGalleryHeader = onlineGalleryHeader;
    this.onlineGallerySelectPhotosHint1 = onlineGallerySelectPhotosHint1;
    this.onlineGallerySelectPhotosHint2 = onlineGallerySelectPhotosHint2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineGalleryRecyclerviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineGalleryRecyclerviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. addView attaches it only on request and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.online_gallery_recyclerview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineGalleryRecyclerviewHeaderBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its resource name.
    int id;
    // The order is header, hint 1, hint 2. If only hint 2 is missing, the first two lookups
    // succeed and id ends as R.id.online_gallery_select_photos_hint_2 for the message.
    missingId: {
      id = R.id.online_gallery_header;
      LinearLayout onlineGalleryHeader = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryHeader == null) {
        break missingId;
      }

      id = R.id.online_gallery_select_photos_hint_1;
      TextView onlineGallerySelectPhotosHint1 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGallerySelectPhotosHint1 == null) {
        break missingId;
      }

      id = R.id.online_gallery_select_photos_hint_2;
      TextView onlineGallerySelectPhotosHint2 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGallerySelectPhotosHint2 == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all three children are found, and it throws
      // ClassCastException for any other root type.
      return new OnlineGalleryRecyclerviewHeaderBinding((FrameLayout) rootView, onlineGalleryHeader,
          onlineGallerySelectPhotosHint1, onlineGallerySelectPhotosHint2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
