/*
 * Holds typed references to every view of the fragment_shop_album_edit layout: an add-photo icon,
 * a date icon, three date rows split by two divider views, three PhotoAlbumMaskPhotoView images
 * and a text label, all under a RelativeLayout root. Callers get an instance only through inflate
 * or bind, and bind checks the eleven ids in declaration order, so the object exists only when all
 * eleven views were found. A failed lookup stops the chain at once and raises a
 * NullPointerException naming that id, so later views are never looked up.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;
import com.raldevio.shop.ui.products.album.widgets.PhotoAlbumMaskPhotoView;

public final class FragmentShopAlbumEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView photoAlbumAddPhoto;

  @NonNull
  public final ImageView photoAlbumDateIcon;

  @NonNull
  public final LinearLayout photoAlbumDateLayout1;

  @NonNull
  public final LinearLayout photoAlbumDateLayout2;

  @NonNull
  public final LinearLayout photoAlbumDateLayout3;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup; the same holds for
   * photoAlbumDateSplit2.
   */
  @NonNull
  public final View photoAlbumDateSplit1;

  @NonNull
  public final View photoAlbumDateSplit2;

  /**
   * The three images share the custom PhotoAlbumMaskPhotoView type, so a view with a matching id
   * but a different class fails the assignment with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final PhotoAlbumMaskPhotoView photoAlbumImage0;

  @NonNull
  public final PhotoAlbumMaskPhotoView photoAlbumImage1;

  @NonNull
  public final PhotoAlbumMaskPhotoView photoAlbumImage2;

  @NonNull
  public final TextView photoAlbumText;

  private FragmentShopAlbumEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView photoAlbumAddPhoto, @NonNull ImageView photoAlbumDateIcon,
      @NonNull LinearLayout photoAlbumDateLayout1, @NonNull LinearLayout photoAlbumDateLayout2,
      @NonNull LinearLayout photoAlbumDateLayout3, @NonNull View photoAlbumDateSplit1,
      @NonNull View photoAlbumDateSplit2, @NonNull PhotoAlbumMaskPhotoView photoAlbumImage0,
      @NonNull PhotoAlbumMaskPhotoView photoAlbumImage1,
      @NonNull PhotoAlbumMaskPhotoView photoAlbumImage2, @NonNull TextView photoAlbumText) {
    this.rootView = rootView;
    this.photoAlbumAddPhoto = photoAlbumAddPhoto;
    this.photoAlbumDateIcon = photoAlbumDateIcon;
    this.photoAlbumDateLayout1 = photoAlbumDateLayout1;
    this.photoAlbumDateLayout2 = photoAlbumDateLayout2;
    this.photoAlbumDateLayout3 = photoAlbumDateLayout3;
    this.photoAlbumDateSplit1 = photoAlbumDateSplit1;
    this.photoAlbumDateSplit2 = photoAlbumDateSplit2;
    this.photoAlbumImage0 = photoAlbumImage0;
    this.photoAlbumImage1 = photoAlbumImage1;
    this.photoAlbumImage2 = photoAlbumImage2;
    this.photoAlbumText = photoAlbumText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopAlbumEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopAlbumEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned View is the layout's RelativeLayout itself;
    // with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_shop_album_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopAlbumEditBinding bind(@NonNull View rootView) {
    // The body block allows the use of "return" statements instead of indenting the whole block
    int id;
    // Each step stores its id before looking it up, so on a break id names exactly the failed
    // view; if the first six views resolve but photo_album_date_split_2 does not, id is
    // R.id.photo_album_date_split_2 and the three images and the text are never searched for.
    missingId: {
      id = R.id.photo_album_add_photo;
      ImageView photoAlbumAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumAddPhoto == null) {
        break missingId;
      }

      id = R.id.photo_album_date_icon;
      ImageView photoAlbumDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumDateIcon == null) {
        break missingId;
      }

      id = R.id.photo_album_date_layout_1;
      LinearLayout photoAlbumDateLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumDateLayout1 == null) {
        break missingId;
      }

      id = R.id.photo_album_date_layout_2;
      LinearLayout photoAlbumDateLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumDateLayout2 == null) {
        break missingId;
      }

      id = R.id.photo_album_date_layout_3;
      LinearLayout photoAlbumDateLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumDateLayout3 == null) {
        break missingId;
      }

      id = R.id.photo_album_date_split_1;
      View photoAlbumDateSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumDateSplit1 == null) {
        break missingId;
      }

      id = R.id.photo_album_date_split_2;
      View photoAlbumDateSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumDateSplit2 == null) {
        break missingId;
      }

      id = R.id.photo_album_image_0;
      // findChildViewById is generic, so assigning its result to the declared type adds a checked
      // cast that throws ClassCastException on a type mismatch.
      PhotoAlbumMaskPhotoView photoAlbumImage0 = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumImage0 == null) {
        break missingId;
      }

      id = R.id.photo_album_image_1;
      PhotoAlbumMaskPhotoView photoAlbumImage1 = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumImage1 == null) {
        break missingId;
      }

      id = R.id.photo_album_image_2;
      PhotoAlbumMaskPhotoView photoAlbumImage2 = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumImage2 == null) {
        break missingId;
      }

      id = R.id.photo_album_text;
      TextView photoAlbumText = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumText == null) {
        break missingId;
      }

      // The root cast comes only after all lookups succeed, so a layout whose root is not a
      // RelativeLayout fails here with ClassCastException.
      return new FragmentShopAlbumEditBinding((RelativeLayout) rootView, photoAlbumAddPhoto,
          photoAlbumDateIcon, photoAlbumDateLayout1, photoAlbumDateLayout2, photoAlbumDateLayout3,
          photoAlbumDateSplit1, photoAlbumDateSplit2, photoAlbumImage0, photoAlbumImage1,
          photoAlbumImage2, photoAlbumText);
    }
    // getResourceName yields the package:type/entry form, giving a message such as "Missing
    // required view with ID: <package>:id/photo_album_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
