/*
 * Binds the item_search_grid_media_new layout, whose CardView root holds two ImageFilterView
 * images, a shadow search-key text and a video duration text. Inflation feeds bind, which resolves
 * the four children by id in declaration order. It either returns a binding with all of them set
 * or throws naming the first absent id. Because the fields are final, one binding stays tied to
 * the one view tree it was built from.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.noober.background.view.BLTextView;

public final class ItemSearchGridMediaNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageFilterView ivPhoto;

  @NonNull
  public final ImageFilterView ivVideoShadow;

  @NonNull
  public final BLTextView tvShadowSearchKey;

  @NonNull
  public final TextView tvVideoDuration;

  private ItemSearchGridMediaNewBinding(@NonNull CardView rootView,
      @NonNull ImageFilterView ivPhoto, @NonNull ImageFilterView ivVideoShadow,
      @NonNull BLTextView tvShadowSearchKey, @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivVideoShadow = ivVideoShadow;
    this.tvShadowSearchKey = tvShadowSearchKey;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchGridMediaNewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and without attaching, leaving placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGridMediaNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_grid_media_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGridMediaNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    // If iv_photo exists but iv_video_shadow does not, id still holds iv_video_shadow when the
    // block is left, and that name goes into the message.
    missingId: {
      id = R.id.iv_photo;
      ImageFilterView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_video_shadow;
      ImageFilterView ivVideoShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoShadow == null) {
        break missingId;
      }

      id = R.id.tv_shadow_search_key;
      BLTextView tvShadowSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (tvShadowSearchKey == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      // The root must be a CardView, otherwise this cast throws before any binding is made.
      return new ItemSearchGridMediaNewBinding((CardView) rootView, ivPhoto, ivVideoShadow,
          tvShadowSearchKey, tvVideoDuration);
    }
    // The numeric id is turned into its resource name so the failure names the layout child that
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
