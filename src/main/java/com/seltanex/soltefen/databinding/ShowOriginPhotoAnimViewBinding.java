/*
 * Binds a layout inflated directly into a container the caller supplies, and exposes eight of its
 * child views as typed fields. inflate adds the layout's views to the parent and then hands the
 * parent itself to bind, so the parent becomes the binding's root. bind looks up each child by id
 * in a fixed order and builds the binding only when all eight are found. Otherwise it throws,
 * naming the first id it could not find.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public final class ShowOriginPhotoAnimViewBinding implements ViewBinding {
  /**
   * This is the view handed to bind, not a view defined by the layout. Through inflate it is the
   * caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View showOriginPhotoAnimBg;

  @NonNull
  public final View showOriginPhotoAnimGl;

  @NonNull
  public final ImageView showOriginPhotoAnimIv1;

  @NonNull
  public final ImageView showOriginPhotoAnimIv2;

  @NonNull
  public final View showOriginPhotoAnimLine;

  @NonNull
  public final View showOriginPhotoAnimLine2;

  @NonNull
  public final AppMainProgressBar showOriginPhotoAnimPb;

  @NonNull
  public final FrameLayout showOriginPhotoAnimZone;

  private ShowOriginPhotoAnimViewBinding(@NonNull View rootView, @NonNull View showOriginPhotoAnimBg,
      @NonNull View showOriginPhotoAnimGl, @NonNull ImageView showOriginPhotoAnimIv1,
      @NonNull ImageView showOriginPhotoAnimIv2, @NonNull View showOriginPhotoAnimLine,
      @NonNull View showOriginPhotoAnimLine2, @NonNull AppMainProgressBar showOriginPhotoAnimPb,
      @NonNull FrameLayout showOriginPhotoAnimZone) {
    this.rootView = rootView;
    this.showOriginPhotoAnimBg = showOriginPhotoAnimBg;
    this.showOriginPhotoAnimGl = showOriginPhotoAnimGl;
    this.showOriginPhotoAnimIv1 = showOriginPhotoAnimIv1;
    this.showOriginPhotoAnimIv2 = showOriginPhotoAnimIv2;
    this.showOriginPhotoAnimLine = showOriginPhotoAnimLine;
    this.showOriginPhotoAnimLine2 = showOriginPhotoAnimLine2;
    this.showOriginPhotoAnimPb = showOriginPhotoAnimPb;
    this.showOriginPhotoAnimZone = showOriginPhotoAnimZone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowOriginPhotoAnimViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and then serves as the root. A
    // null parent fails here with an exception naming the argument, before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent. Its return
    // value is unused because bind is pointed at parent, whose descendants now include the
    // layout's views.
    inflater.inflate(R.layout.show_origin_photo_anim_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ShowOriginPhotoAnimViewBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block. After any break it still holds the id whose
    // lookup returned null, and the error message reports that id.
    int id;
    missingId: {
      id = R.id.show_origin_photo_anim_bg;
      // findChildViewById searches only below rootView. A null result means no descendant has this
      // id, and the first such miss skips every later lookup.
      View showOriginPhotoAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (showOriginPhotoAnimBg == null) {
        break missingId;
      }

      id = R.id.show_origin_photo_anim_gl;
      View showOriginPhotoAnimGl = ViewBindings.findChildViewById(rootView, id);
      if (showOriginPhotoAnimGl == null) {
        break missingId;
      }

      id = R.id.show_origin_photo_anim_iv1;
      ImageView showOriginPhotoAnimIv1 = ViewBindings.findChildViewById(rootView, id);
      if (showOriginPhotoAnimIv1 == null) {
        break missingId;
      }

      id = R.id.show_origin_photo_anim_iv2;
      ImageView showOriginPhotoAnimIv2 = ViewBindings.findChildViewById(rootView, id);
      if (showOriginPhotoAnimIv2 == null) {
        break missingId;
      }

      id = R.id.show_origin_photo_anim_line;
      View showOriginPhotoAnimLine = ViewBindings.findChildViewById(rootView, id);
      if (showOriginPhotoAnimLine == null) {
        break missingId;
      }

      id = R.id.show_origin_photo_anim_line2;
      View showOriginPhotoAnimLine2 = ViewBindings.findChildViewById(rootView, id);
      if (showOriginPhotoAnimLine2 == null) {
        break missingId;
      }

      id = R.id.show_origin_photo_anim_pb;
      AppMainProgressBar showOriginPhotoAnimPb = ViewBindings.findChildViewById(rootView, id);
      if (showOriginPhotoAnimPb == null) {
        break missingId;
      }

      id = R.id.show_origin_photo_anim_zone;
      FrameLayout showOriginPhotoAnimZone = ViewBindings.findChildViewById(rootView, id);
      if (showOriginPhotoAnimZone == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeed, so no field of the binding is
      // null.
      return new ShowOriginPhotoAnimViewBinding(rootView, showOriginPhotoAnimBg,
          showOriginPhotoAnimGl, showOriginPhotoAnimIv1, showOriginPhotoAnimIv2,
          showOriginPhotoAnimLine, showOriginPhotoAnimLine2, showOriginPhotoAnimPb,
          showOriginPhotoAnimZone);
    }
    // The numeric id becomes its resource name, such as
    // com.seltanex.soltefen:id/show_origin_photo_anim_pb when the progress bar lookup fails. The
    // message therefore names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
