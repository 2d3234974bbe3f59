/*
 * Binds the album_social_multi_title_bar layout, whose LinearLayout root also serves as the
 * albumSocialMultiActionTitleBar field. A single child, space_top_2, is looked up by id. inflate
 * passes the inflated root to bind. Unlike the other bindings, bind casts the root before any
 * lookup, so a wrong root type fails before any id is checked.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class AlbumSocialMultiTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, obtained by the cast at the start of bind.
   */
  @NonNull
  public final LinearLayout albumSocialMultiActionTitleBar;

  @NonNull
  public final View spaceTop2;

  /**
   * Private; only bind calls it, once space_top_2 has been found.
   */
  private AlbumSocialMultiTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout albumSocialMultiActionTitleBar, @NonNull View spaceTop2) {
    this.rootView = rootView;
    this.albumSocialMultiActionTitleBar = albumSocialMultiActionTitleBar;
    this.spaceTop2 = spaceTop2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumSocialMultiTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumSocialMultiTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given here is used only to resolve layout params, because attachToRoot is false.
    View root = inflater.inflate(R.layout.album_social_multi_title_bar, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumSocialMultiTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    LinearLayout albumSocialMultiActionTitleBar = (LinearLayout) rootView;

    int id;
    // With only one lookup, the throw below can only ever name space_top_2.
    missingId: {
      id = R.id.space_top_2;
      View spaceTop2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop2 == null) {
        break missingId;
      }

      return new AlbumSocialMultiTitleBarBinding((LinearLayout) rootView,
          albumSocialMultiActionTitleBar, spaceTop2);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
