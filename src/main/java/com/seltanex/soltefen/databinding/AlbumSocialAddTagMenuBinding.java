/*
 * Binds the album_social_add_tag_menu layout: a LinearLayout root with a PressTextView and a
 * MiceTagFlowView. The inflate methods inflate the layout and call bind, which finds the button,
 * casts the root, then finds the flow view. The first missing child ends the block, and its
 * resource name goes into a NullPointerException.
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
import com.seltanex.soltefen.views.mice2020.tag.MiceTagFlowView;
import com.seltanex.soltefen.widgets.PressTextView;

public final class AlbumSocialAddTagMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressTextView albumSocialAddTagMenuAddBtn;

  /**
   * Same object as rootView, cast once in bind.
   */
  @NonNull
  public final LinearLayout albumSocialAddTagMenuRoot;

  @NonNull
  public final MiceTagFlowView albumSocialAddTagMenuTagFlowView;

  private AlbumSocialAddTagMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PressTextView albumSocialAddTagMenuAddBtn,
      @NonNull LinearLayout albumSocialAddTagMenuRoot,
      @NonNull MiceTagFlowView albumSocialAddTagMenuTagFlowView) {
    this.rootView = rootView;
    this.albumSocialAddTagMenuAddBtn = albumSocialAddTagMenuAddBtn;
    this.albumSocialAddTagMenuRoot = albumSocialAddTagMenuRoot;
    this.albumSocialAddTagMenuTagFlowView = albumSocialAddTagMenuTagFlowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumSocialAddTagMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumSocialAddTagMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attachment, if asked for, is the addView below, which
    // throws on a null parent.
    View root = inflater.inflate(R.layout.album_social_add_tag_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumSocialAddTagMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.album_social_add_tag_menu_add_btn;
      PressTextView albumSocialAddTagMenuAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialAddTagMenuAddBtn == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing add button is reported before a wrong
      // root type, but a wrong root type throws ClassCastException before the flow view is
      // checked.
      LinearLayout albumSocialAddTagMenuRoot = (LinearLayout) rootView;

      id = R.id.album_social_add_tag_menu_tag_flow_view;
      MiceTagFlowView albumSocialAddTagMenuTagFlowView = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialAddTagMenuTagFlowView == null) {
        break missingId;
      }

      return new AlbumSocialAddTagMenuBinding((LinearLayout) rootView, albumSocialAddTagMenuAddBtn,
          albumSocialAddTagMenuRoot, albumSocialAddTagMenuTagFlowView);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    // For example, with the button present and the flow view missing, the message names
    // album_social_add_tag_menu_tag_flow_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
