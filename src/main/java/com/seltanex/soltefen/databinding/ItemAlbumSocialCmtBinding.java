/*
 * Binds the item_album_social_cmt layout. Its root is a BLConstraintLayout from the
 * com.noober.background library and is also exposed as babybookCmtsItemRoot. bind looks up three
 * texts and a plain View by id, taking the root by a cast partway through, and throws with the
 * first missing id's name if a lookup fails.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.noober.background.view.BLConstraintLayout;

public final class ItemAlbumSocialCmtBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView babybookCmtsItemCmtTv;

  @NonNull
  public final TextView babybookCmtsItemNameTv;

  @NonNull
  public final BLConstraintLayout babybookCmtsItemRoot;

  @NonNull
  public final TextView babybookCmtsItemTimeTv;

  /**
   * Typed as plain View, so a view of any class carrying bottom_line satisfies the lookup.
   */
  @NonNull
  public final View bottomLine;

  private ItemAlbumSocialCmtBinding(@NonNull BLConstraintLayout rootView,
      @NonNull TextView babybookCmtsItemCmtTv, @NonNull TextView babybookCmtsItemNameTv,
      @NonNull BLConstraintLayout babybookCmtsItemRoot, @NonNull TextView babybookCmtsItemTimeTv,
      @NonNull View bottomLine) {
    this.rootView = rootView;
    this.babybookCmtsItemCmtTv = babybookCmtsItemCmtTv;
    this.babybookCmtsItemNameTv = babybookCmtsItemNameTv;
    this.babybookCmtsItemRoot = babybookCmtsItemRoot;
    this.babybookCmtsItemTimeTv = babybookCmtsItemTimeTv;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumSocialCmtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumSocialCmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the root receives LayoutParams from it. Attaching is done afterwards
    // so that bind receives the root itself.
    View root = inflater.inflate(R.layout.item_album_social_cmt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumSocialCmtBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both the name text and bottom_line are absent, the check for babybook_cmts_item_name_tv
      // breaks first and the message names that id.
      id = R.id.babybook_cmts_item_cmt_tv;
      TextView babybookCmtsItemCmtTv = ViewBindings.findChildViewById(rootView, id);
      if (babybookCmtsItemCmtTv == null) {
        break missingId;
      }

      id = R.id.babybook_cmts_item_name_tv;
      TextView babybookCmtsItemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (babybookCmtsItemNameTv == null) {
        break missingId;
      }

      // The root cast sits between lookups. A wrong root type throws ClassCastException only after
      // the cmt and name texts are found, and before the time and line lookups run, so a missing
      // bottom_line is then never reported.
      BLConstraintLayout babybookCmtsItemRoot = (BLConstraintLayout) rootView;

      id = R.id.babybook_cmts_item_time_tv;
      TextView babybookCmtsItemTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (babybookCmtsItemTimeTv == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      return new ItemAlbumSocialCmtBinding((BLConstraintLayout) rootView, babybookCmtsItemCmtTv,
          babybookCmtsItemNameTv, babybookCmtsItemRoot, babybookCmtsItemTimeTv, bottomLine);
    }
    // id holds the id of the failing lookup. The root cast never sets id, so the root cannot be
    // what is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
