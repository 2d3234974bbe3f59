/*
 * Binds the album_social_multi_bottom_bar layout, a RelativeLayout root holding a
 * ConstraintLayout, a set of press buttons and a privacy text with an arrow, to typed fields.
 * inflate creates the view tree and bind resolves each required child by id, in the order the
 * fields are declared. The first absent child ends binding with a NullPointerException naming its
 * id, and no instance is built. The RelativeLayout root is stored twice, as the private rootView
 * returned by getRoot and as the public albumSocialMultiBottomBarRoot. Both are filled by a cast
 * rather than a lookup.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

public final class AlbumSocialMultiBottomBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each button field is typed from the layout's declared widget class. Changing a view's class in
   * the XML changes the type bind expects here.
   */
  @NonNull
  public final PressImageView albumSocialMultiBottomBarDateBtn;

  @NonNull
  public final PressImageView albumSocialMultiBottomBarDeleteBtn;

  /**
   * The download and sync actions each have a PressTextView field and a PressImageView lite field.
   * bind requires both to exist in the layout, whichever one the caller shows.
   */
  @NonNull
  public final PressTextView albumSocialMultiBottomBarDownloadBtn;

  @NonNull
  public final PressImageView albumSocialMultiBottomBarDownloadLiteBtn;

  @NonNull
  public final PressImageView albumSocialMultiBottomBarPrintBtn;

  @NonNull
  public final AppCompatTextView albumSocialMultiBottomBarPrivacyPs;

  @NonNull
  public final ImageView albumSocialMultiBottomBarPrivacyPsArrow;

  /**
   * Same object as rootView; the constructor receives the root twice, once through each parameter.
   */
  @NonNull
  public final RelativeLayout albumSocialMultiBottomBarRoot;

  @NonNull
  public final PressImageView albumSocialMultiBottomBarStarBtn;

  @NonNull
  public final PressTextView albumSocialMultiBottomBarSyncBtn;

  @NonNull
  public final PressImageView albumSocialMultiBottomBarSyncLiteBtn;

  /**
   * A child ConstraintLayout found by its own id. It is a separate view from either root
   * reference.
   */
  @NonNull
  public final ConstraintLayout clAlbumSocialMultiBottomBar;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private AlbumSocialMultiBottomBarBinding(@NonNull RelativeLayout rootView,
      @NonNull PressImageView albumSocialMultiBottomBarDateBtn,
      @NonNull PressImageView albumSocialMultiBottomBarDeleteBtn,
      @NonNull PressTextView albumSocialMultiBottomBarDownloadBtn,
      @NonNull PressImageView albumSocialMultiBottomBarDownloadLiteBtn,
      @NonNull PressImageView albumSocialMultiBottomBarPrintBtn,
      @NonNull AppCompatTextView albumSocialMultiBottomBarPrivacyPs,
      @NonNull ImageView albumSocialMultiBottomBarPrivacyPsArrow,
      @NonNull RelativeLayout albumSocialMultiBottomBarRoot,
      @NonNull PressImageView albumSocialMultiBottomBarStarBtn,
      @NonNull PressTextView albumSocialMultiBottomBarSyncBtn,
      @NonNull PressImageView albumSocialMultiBottomBarSyncLiteBtn,
      @NonNull ConstraintLayout clAlbumSocialMultiBottomBar) {
    this.rootView = rootView;
    this.albumSocialMultiBottomBarDateBtn = albumSocialMultiBottomBarDateBtn;
    this.albumSocialMultiBottomBarDeleteBtn = albumSocialMultiBottomBarDeleteBtn;
    this.albumSocialMultiBottomBarDownloadBtn = albumSocialMultiBottomBarDownloadBtn;
    this.albumSocialMultiBottomBarDownloadLiteBtn = albumSocialMultiBottomBarDownloadLiteBtn;
    this.albumSocialMultiBottomBarPrintBtn = albumSocialMultiBottomBarPrintBtn;
    this.albumSocialMultiBottomBarPrivacyPs = albumSocialMultiBottomBarPrivacyPs;
    this.albumSocialMultiBottomBarPrivacyPsArrow = albumSocialMultiBottomBarPrivacyPsArrow;
    this.albumSocialMultiBottomBarRoot = albumSocialMultiBottomBarRoot;
    this.albumSocialMultiBottomBarStarBtn = albumSocialMultiBottomBarStarBtn;
    this.albumSocialMultiBottomBarSyncBtn = albumSocialMultiBottomBarSyncBtn;
    this.albumSocialMultiBottomBarSyncLiteBtn = albumSocialMultiBottomBarSyncLiteBtn;
    this.clAlbumSocialMultiBottomBar = clAlbumSocialMultiBottomBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumSocialMultiBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root's XML layout params unresolved until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumSocialMultiBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given here only resolves layout params; it is not attached by inflate, since
    // attachToRoot is false.
    View root = inflater.inflate(R.layout.album_social_multi_bottom_bar, parent, false);
    // Calling this with attachToParent true and a null parent is not allowed, because addView
    // needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a root the caller inflated elsewhere, as long as it came from this layout and is a
   * RelativeLayout. Otherwise the two casts throw ClassCastException after the lookups.
   */
  @NonNull
  public static AlbumSocialMultiBottomBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // A break anywhere inside jumps past the return to the throw, with id left at the failed
    // lookup's value.
    missingId: {
      id = R.id.album_social_multi_bottom_bar_date_btn;
      // findChildViewById looks only among the root's descendants, so an id set on the root itself
      // would not match.
      PressImageView albumSocialMultiBottomBarDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBottomBarDateBtn == null) {
        break missingId;
      }

      id = R.id.album_social_multi_bottom_bar_delete_btn;
      PressImageView albumSocialMultiBottomBarDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBottomBarDeleteBtn == null) {
        break missingId;
      }

      id = R.id.album_social_multi_bottom_bar_download_btn;
      PressTextView albumSocialMultiBottomBarDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBottomBarDownloadBtn == null) {
        break missingId;
      }

      id = R.id.album_social_multi_bottom_bar_download_lite_btn;
      PressImageView albumSocialMultiBottomBarDownloadLiteBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBottomBarDownloadLiteBtn == null) {
        break missingId;
      }

      id = R.id.album_social_multi_bottom_bar_print_btn;
      PressImageView albumSocialMultiBottomBarPrintBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBottomBarPrintBtn == null) {
        break missingId;
      }

      id = R.id.album_social_multi_bottom_bar_privacy_ps;
      AppCompatTextView albumSocialMultiBottomBarPrivacyPs = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBottomBarPrivacyPs == null) {
        break missingId;
      }

      id = R.id.album_social_multi_bottom_bar_privacy_ps_arrow;
      ImageView albumSocialMultiBottomBarPrivacyPsArrow = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBottomBarPrivacyPsArrow == null) {
        break missingId;
      }

      // A cast, not a lookup, so id still holds the privacy arrow's id at this point.
      RelativeLayout albumSocialMultiBottomBarRoot = (RelativeLayout) rootView;

      id = R.id.album_social_multi_bottom_bar_star_btn;
      PressImageView albumSocialMultiBottomBarStarBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBottomBarStarBtn == null) {
        break missingId;
      }

      id = R.id.album_social_multi_bottom_bar_sync_btn;
      PressTextView albumSocialMultiBottomBarSyncBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBottomBarSyncBtn == null) {
        break missingId;
      }

      id = R.id.album_social_multi_bottom_bar_sync_lite_btn;
      PressImageView albumSocialMultiBottomBarSyncLiteBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBottomBarSyncLiteBtn == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means all ten children
      // resolved.
      id = R.id.cl_album_social_multi_bottom_bar;
      ConstraintLayout clAlbumSocialMultiBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clAlbumSocialMultiBottomBar == null) {
        break missingId;
      }

      return new AlbumSocialMultiBottomBarBinding((RelativeLayout) rootView,
          albumSocialMultiBottomBarDateBtn, albumSocialMultiBottomBarDeleteBtn,
          albumSocialMultiBottomBarDownloadBtn, albumSocialMultiBottomBarDownloadLiteBtn,
          albumSocialMultiBottomBarPrintBtn, albumSocialMultiBottomBarPrivacyPs,
          albumSocialMultiBottomBarPrivacyPsArrow, albumSocialMultiBottomBarRoot,
          albumSocialMultiBottomBarStarBtn, albumSocialMultiBottomBarSyncBtn,
          albumSocialMultiBottomBarSyncLiteBtn, clAlbumSocialMultiBottomBar);
    }
    // Only the first absent id is reported. If the delete button and the sync button are both
    // absent, the message names album_social_multi_bottom_bar_delete_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
