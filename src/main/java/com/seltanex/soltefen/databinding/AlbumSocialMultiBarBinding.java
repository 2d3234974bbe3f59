/*
 * Binds the album_social_multi_bar layout, a LinearLayout root holding cancel and select-all
 * buttons, a title text and a top spacer, to typed fields. The inflate overloads inflate the
 * layout and hand the root to bind. bind looks up each child by id and fails with a
 * NullPointerException that names the first absent one. The root also serves as the
 * albumSocialMultiBarRoot field, so a caller can reach the bar's container under either name.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class AlbumSocialMultiBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressTextView albumSocialMultiBarCancelBtn;

  /**
   * Same object as rootView, taken from the cast in bind rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout albumSocialMultiBarRoot;

  @NonNull
  public final PressTextView albumSocialMultiBarSelectAllBtn;

  @NonNull
  public final TextView albumSocialMultiBarTitleTv;

  @NonNull
  public final View spaceTop;

  /**
   * Only bind calls this, once all four child lookups have returned non-null views.
   */
  private AlbumSocialMultiBarBinding(@NonNull LinearLayout rootView,
      @NonNull PressTextView albumSocialMultiBarCancelBtn,
      @NonNull LinearLayout albumSocialMultiBarRoot,
      @NonNull PressTextView albumSocialMultiBarSelectAllBtn,
      @NonNull TextView albumSocialMultiBarTitleTv, @NonNull View spaceTop) {
    this.rootView = rootView;
    this.albumSocialMultiBarCancelBtn = albumSocialMultiBarCancelBtn;
    this.albumSocialMultiBarRoot = albumSocialMultiBarRoot;
    this.albumSocialMultiBarSelectAllBtn = albumSocialMultiBarSelectAllBtn;
    this.albumSocialMultiBarTitleTv = albumSocialMultiBarTitleTv;
    this.spaceTop = spaceTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumSocialMultiBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not resolved, so the caller must supply
    // params before adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumSocialMultiBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, resolves layout params only. Attaching is left to the explicit addView
    // that follows.
    View root = inflater.inflate(R.layout.album_social_multi_bar, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout inflated from this layout; otherwise the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static AlbumSocialMultiBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.album_social_multi_bar_cancel_btn;
      PressTextView albumSocialMultiBarCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBarCancelBtn == null) {
        break missingId;
      }

      // Cast between lookups, so id still holds the cancel button's id here. A wrong root type
      // surfaces as ClassCastException, not as a missing-view message.
      LinearLayout albumSocialMultiBarRoot = (LinearLayout) rootView;

      id = R.id.album_social_multi_bar_select_all_btn;
      PressTextView albumSocialMultiBarSelectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBarSelectAllBtn == null) {
        break missingId;
      }

      id = R.id.album_social_multi_bar_title_tv;
      TextView albumSocialMultiBarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBarTitleTv == null) {
        break missingId;
      }

      id = R.id.space_top;
      View spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      // Checks run in the order written; for example, an absent title text is reported even if
      // space_top is also absent.
      return new AlbumSocialMultiBarBinding((LinearLayout) rootView, albumSocialMultiBarCancelBtn,
          albumSocialMultiBarRoot, albumSocialMultiBarSelectAllBtn, albumSocialMultiBarTitleTv,
          spaceTop);
    }
    // Resolves the id of the failed lookup into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
