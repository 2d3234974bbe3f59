/*
 * Binds the layout_create_calendar_dialog layout, rooted at a BLConstraintLayout. Its nine
 * required children are a close ImageView, a title TextView, a MainCalendarAlbumLayout with a
 * BLTextView photo count, a dairy-content TextView and BLLinearLayout, two CardViews and a spacer
 * View. inflate() inflates the layout and hands the tree to bind(). bind() looks up each child in
 * declaration order and returns a binding only when all nine are present; otherwise it throws
 * before any instance exists.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.home.list.views.MainCalendarAlbumLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class LayoutCreateCalendarDialogBinding implements ViewBinding {
  /**
   * Typed as BLConstraintLayout so getRoot() returns that subclass without a cast at the call
   * site.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final MainCalendarAlbumLayout albumLocalPhoto;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final BLLinearLayout llDairyContent;

  @NonNull
  public final CardView shadowDairy;

  @NonNull
  public final CardView shadowPhoto;

  @NonNull
  public final TextView tvDairyContent;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final BLTextView tvPhotoCount;

  /**
   * Plain View with no subtype, so bind() accepts any kind of view under view_space.
   */
  @NonNull
  public final View viewSpace;

  private LayoutCreateCalendarDialogBinding(@NonNull BLConstraintLayout rootView,
      @NonNull MainCalendarAlbumLayout albumLocalPhoto, @NonNull ImageView btnClose,
      @NonNull BLLinearLayout llDairyContent, @NonNull CardView shadowDairy,
      @NonNull CardView shadowPhoto, @NonNull TextView tvDairyContent,
      @NonNull TextView tvDialogTitle, @NonNull BLTextView tvPhotoCount, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.albumLocalPhoto = albumLocalPhoto;
    this.btnClose = btnClose;
    this.llDairyContent = llDairyContent;
    this.shadowDairy = shadowDairy;
    this.shadowPhoto = shadowPhoto;
    this.tvDairyContent = tvDairyContent;
    this.tvDialogTitle = tvDialogTitle;
    this.tvPhotoCount = tvPhotoCount;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateCalendarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes are not turned into LayoutParams, which
    // matters if the result is later placed into a container that relies on them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateCalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is left to the next step, which throws a
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_create_calendar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateCalendarDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Nine checks run in sequence, and the first absent view stops the rest. Example: if
    // album_local_photo and btn_close exist but ll_dairy_content does not, id holds
    // R.id.ll_dairy_content when the block is left, and the exception names that view even if
    // later ones are missing too.
    missingId: {
      id = R.id.album_local_photo;
      MainCalendarAlbumLayout albumLocalPhoto = ViewBindings.findChildViewById(rootView, id);
      if (albumLocalPhoto == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ll_dairy_content;
      BLLinearLayout llDairyContent = ViewBindings.findChildViewById(rootView, id);
      if (llDairyContent == null) {
        break missingId;
      }

      id = R.id.shadow_dairy;
      CardView shadowDairy = ViewBindings.findChildViewById(rootView, id);
      if (shadowDairy == null) {
        break missingId;
      }

      id = R.id.shadow_photo;
      CardView shadowPhoto = ViewBindings.findChildViewById(rootView, id);
      if (shadowPhoto == null) {
        break missingId;
      }

      id = R.id.tv_dairy_content;
      TextView tvDairyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDairyContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_photo_count;
      BLTextView tvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoCount == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups pass; a root of another type then fails with
      // ClassCastException rather than the missing-view message.
      return new LayoutCreateCalendarDialogBinding((BLConstraintLayout) rootView, albumLocalPhoto,
          btnClose, llDairyContent, shadowDairy, shadowPhoto, tvDairyContent, tvDialogTitle,
          tvPhotoCount, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
