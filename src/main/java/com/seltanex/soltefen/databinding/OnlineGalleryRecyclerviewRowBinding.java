/*
 * Binds the online_gallery_recyclerview_row layout, a LinearLayout root holding three slots
 * numbered 0 to 2, each with the same set of child views: alert, image, private, select, star,
 * tag, used and video. The inflate overloads produce the view and hand it to bind, which resolves
 * all twenty-four children by resource ID and stores them in final fields so a caller can fill the
 * row without further lookups. Only the three tag views may be missing; any other missing view
 * aborts binding with an exception.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.noober.background.view.BLTextView;

public final class OnlineGalleryRecyclerviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields come in triples whose suffix is the slot index, so slot n's views are the fields ending
   * in n; with no array here, code that handles a slot must pick the matching field by name.
   */
  @NonNull
  public final ImageView onlineGalleryAlert0;

  @NonNull
  public final ImageView onlineGalleryAlert1;

  @NonNull
  public final ImageView onlineGalleryAlert2;

  /**
   * Typed as plain View, so the binding accepts whatever concrete view the layout uses for an
   * image slot; callers must cast if they need a subtype.
   */
  @NonNull
  public final View onlineGalleryImage0;

  @NonNull
  public final View onlineGalleryImage1;

  @NonNull
  public final View onlineGalleryImage2;

  @NonNull
  public final ImageView onlineGalleryPrivate0;

  @NonNull
  public final ImageView onlineGalleryPrivate1;

  @NonNull
  public final ImageView onlineGalleryPrivate2;

  @NonNull
  public final ImageView onlineGallerySelect0;

  @NonNull
  public final ImageView onlineGallerySelect1;

  @NonNull
  public final ImageView onlineGallerySelect2;

  @NonNull
  public final ImageView onlineGalleryStar0;

  @NonNull
  public final ImageView onlineGalleryStar1;

  @NonNull
  public final ImageView onlineGalleryStar2;

  @Nullable
  public final ImageView onlineGalleryTag0;

  @Nullable
  public final ImageView onlineGalleryTag1;

  @Nullable
  public final ImageView onlineGalleryTag2;

  @NonNull
  public final TextView onlineGalleryUsed0;

  @NonNull
  public final TextView onlineGalleryUsed1;

  @NonNull
  public final TextView onlineGalleryUsed2;

  @NonNull
  public final BLTextView onlineGalleryVideo0;

  @NonNull
  public final BLTextView onlineGalleryVideo1;

  @NonNull
  public final BLTextView onlineGalleryVideo2;

  private OnlineGalleryRecyclerviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView onlineGalleryAlert0, @NonNull ImageView onlineGalleryAlert1,
      @NonNull ImageView onlineGalleryAlert2, @NonNull View onlineGalleryImage0,
      @NonNull View onlineGalleryImage1, @NonNull View onlineGalleryImage2,
      @NonNull ImageView onlineGalleryPrivate0, @NonNull ImageView onlineGalleryPrivate1,
      @NonNull ImageView onlineGalleryPrivate2, @NonNull ImageView onlineGallerySelect0,
      @NonNull ImageView onlineGallerySelect1, @NonNull ImageView onlineGallerySelect2,
      @NonNull ImageView onlineGalleryStar0, @NonNull ImageView onlineGalleryStar1,
      @NonNull ImageView onlineGalleryStar2, @Nullable ImageView onlineGalleryTag0,
      @Nullable ImageView onlineGalleryTag1, @Nullable ImageView onlineGalleryTag2,
      @NonNull TextView onlineGalleryUsed0, @NonNull TextView onlineGalleryUsed1,
      @NonNull TextView onlineGalleryUsed2, @NonNull BLTextView onlineGalleryVideo0,
      @NonNull BLTextView onlineGalleryVideo1, @NonNull BLTextView onlineGalleryVideo2) {
    this.rootView = rootView;
    this.onlineGalleryAlert0 = onlineGalleryAlert0;
    this.onlineGalleryAlert1 = onlineGalleryAlert1;
    this.onlineGalleryAlert2 = onlineGalleryAlert2;
    this.onlineGalleryImage0 = onlineGalleryImage0;
    this.onlineGalleryImage1 = onlineGalleryImage1;
    this.onlineGalleryImage2 = onlineGalleryImage2;
    this.onlineGalleryPrivate0 = onlineGalleryPrivate0;
    this.onlineGalleryPrivate1 = onlineGalleryPrivate1;
    this.onlineGalleryPrivate2 = onlineGalleryPrivate2;
    this.onlineGallerySelect0 = onlineGallerySelect0;
    this.onlineGallerySelect1 = onlineGallerySelect1;
    this.onlineGallerySelect2 = onlineGallerySelect2;
    this.onlineGalleryStar0 = onlineGalleryStar0;
    this.onlineGalleryStar1 = onlineGalleryStar1;
    this.onlineGalleryStar2 = onlineGalleryStar2;
    this.onlineGalleryTag0 = onlineGalleryTag0;
    this.onlineGalleryTag1 = onlineGalleryTag1;
    this.onlineGalleryTag2 = onlineGalleryTag2;
    this.onlineGalleryUsed0 = onlineGalleryUsed0;
    this.onlineGalleryUsed1 = onlineGalleryUsed1;
    this.onlineGalleryUsed2 = onlineGalleryUsed2;
    this.onlineGalleryVideo0 = onlineGalleryVideo0;
    this.onlineGalleryVideo1 = onlineGalleryVideo1;
    this.onlineGalleryVideo2 = onlineGalleryVideo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineGalleryRecyclerviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the row has no container
    // layout params until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineGalleryRecyclerviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the row itself rather than parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.online_gallery_recyclerview_row, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineGalleryRecyclerviewRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order (alert, image, private, select, star, tag, used, video, each
    // for slots 0 to 2), and the first null required view breaks out here; if both
    // online_gallery_star_1 and online_gallery_used_0 are missing, only star_1 is reported because
    // it is tried first.
    missingId: {
      id = R.id.online_gallery_alert_0;
      // The search covers the views beneath rootView only, so an ID set on the root itself would
      // not satisfy this lookup.
      ImageView onlineGalleryAlert0 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryAlert0 == null) {
        break missingId;
      }

      id = R.id.online_gallery_alert_1;
      ImageView onlineGalleryAlert1 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryAlert1 == null) {
        break missingId;
      }

      id = R.id.online_gallery_alert_2;
      ImageView onlineGalleryAlert2 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryAlert2 == null) {
        break missingId;
      }

      id = R.id.online_gallery_image_0;
      View onlineGalleryImage0 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryImage0 == null) {
        break missingId;
      }

      id = R.id.online_gallery_image_1;
      View onlineGalleryImage1 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryImage1 == null) {
        break missingId;
      }

      id = R.id.online_gallery_image_2;
      View onlineGalleryImage2 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryImage2 == null) {
        break missingId;
      }

      id = R.id.online_gallery_private_0;
      ImageView onlineGalleryPrivate0 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryPrivate0 == null) {
        break missingId;
      }

      id = R.id.online_gallery_private_1;
      ImageView onlineGalleryPrivate1 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryPrivate1 == null) {
        break missingId;
      }

      id = R.id.online_gallery_private_2;
      ImageView onlineGalleryPrivate2 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryPrivate2 == null) {
        break missingId;
      }

      id = R.id.online_gallery_select_0;
      ImageView onlineGallerySelect0 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGallerySelect0 == null) {
        break missingId;
      }

      id = R.id.online_gallery_select_1;
      ImageView onlineGallerySelect1 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGallerySelect1 == null) {
        break missingId;
      }

      id = R.id.online_gallery_select_2;
      ImageView onlineGallerySelect2 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGallerySelect2 == null) {
        break missingId;
      }

      id = R.id.online_gallery_star_0;
      ImageView onlineGalleryStar0 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryStar0 == null) {
        break missingId;
      }

      id = R.id.online_gallery_star_1;
      ImageView onlineGalleryStar1 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryStar1 == null) {
        break missingId;
      }

      id = R.id.online_gallery_star_2;
      ImageView onlineGalleryStar2 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryStar2 == null) {
        break missingId;
      }

      // The tag lookups skip the null check, so a row without tag views still binds with null
      // fields; id is updated here but never reported, since no break follows.
      id = R.id.online_gallery_tag_0;
      ImageView onlineGalleryTag0 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.online_gallery_tag_1;
      ImageView onlineGalleryTag1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.online_gallery_tag_2;
      ImageView onlineGalleryTag2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.online_gallery_used_0;
      TextView onlineGalleryUsed0 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryUsed0 == null) {
        break missingId;
      }

      id = R.id.online_gallery_used_1;
      TextView onlineGalleryUsed1 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryUsed1 == null) {
        break missingId;
      }

      id = R.id.online_gallery_used_2;
      TextView onlineGalleryUsed2 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryUsed2 == null) {
        break missingId;
      }

      id = R.id.online_gallery_video_0;
      BLTextView onlineGalleryVideo0 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryVideo0 == null) {
        break missingId;
      }

      id = R.id.online_gallery_video_1;
      BLTextView onlineGalleryVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryVideo1 == null) {
        break missingId;
      }

      id = R.id.online_gallery_video_2;
      BLTextView onlineGalleryVideo2 = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryVideo2 == null) {
        break missingId;
      }

      // Reached only when all twenty-one required views were found; the cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new OnlineGalleryRecyclerviewRowBinding((LinearLayout) rootView, onlineGalleryAlert0,
          onlineGalleryAlert1, onlineGalleryAlert2, onlineGalleryImage0, onlineGalleryImage1,
          onlineGalleryImage2, onlineGalleryPrivate0, onlineGalleryPrivate1, onlineGalleryPrivate2,
          onlineGallerySelect0, onlineGallerySelect1, onlineGallerySelect2, onlineGalleryStar0,
          onlineGalleryStar1, onlineGalleryStar2, onlineGalleryTag0, onlineGalleryTag1,
          onlineGalleryTag2, onlineGalleryUsed0, onlineGalleryUsed1, onlineGalleryUsed2,
          onlineGalleryVideo0, onlineGalleryVideo1, onlineGalleryVideo2);
    }
    // id still holds the ID that failed, so getResourceName yields its full package:id/name form,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
