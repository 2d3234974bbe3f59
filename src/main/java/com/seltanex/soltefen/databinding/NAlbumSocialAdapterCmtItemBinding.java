/*
 * Binds the comment item layout, a ConstraintLayout root with an avatar image and three text views
 * for comment, name and time. The inflate overloads create the tree and pass it to bind. bind
 * finds the four children by id in a set order and casts the root partway through. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class NAlbumSocialAdapterCmtItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView babybookCmtsItemAvatarIv;

  @NonNull
  public final TextView babybookCmtsItemCmtTv;

  @NonNull
  public final TextView babybookCmtsItemNameTv;

  /**
   * The root view under a second name; it and rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout babybookCmtsItemRoot;

  @NonNull
  public final TextView babybookCmtsItemTimeTv;

  private NAlbumSocialAdapterCmtItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView babybookCmtsItemAvatarIv, @NonNull TextView babybookCmtsItemCmtTv,
      @NonNull TextView babybookCmtsItemNameTv, @NonNull ConstraintLayout babybookCmtsItemRoot,
      @NonNull TextView babybookCmtsItemTimeTv) {
    this.rootView = rootView;
    this.babybookCmtsItemAvatarIv = babybookCmtsItemAvatarIv;
    this.babybookCmtsItemCmtTv = babybookCmtsItemCmtTv;
    this.babybookCmtsItemNameTv = babybookCmtsItemNameTv;
    this.babybookCmtsItemRoot = babybookCmtsItemRoot;
    this.babybookCmtsItemTimeTv = babybookCmtsItemTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NAlbumSocialAdapterCmtItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NAlbumSocialAdapterCmtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.n_album_social_adapter_cmt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NAlbumSocialAdapterCmtItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The order is avatar, comment, name, then time. For example, with both the name and time
      // views missing, bind stops at name and the message cites babybook_cmts_item_name_tv.
      id = R.id.babybook_cmts_item_avatar_iv;
      ImageView babybookCmtsItemAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (babybookCmtsItemAvatarIv == null) {
        break missingId;
      }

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

      // The cast comes after three lookups. So a wrong-typed root that lacks one of those three
      // views reports the missing view instead of a ClassCastException.
      ConstraintLayout babybookCmtsItemRoot = (ConstraintLayout) rootView;

      id = R.id.babybook_cmts_item_time_tv;
      // The time view is the last check and is reached only once the root has already been cast
      // successfully.
      TextView babybookCmtsItemTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (babybookCmtsItemTimeTv == null) {
        break missingId;
      }

      return new NAlbumSocialAdapterCmtItemBinding((ConstraintLayout) rootView,
          babybookCmtsItemAvatarIv, babybookCmtsItemCmtTv, babybookCmtsItemNameTv,
          babybookCmtsItemRoot, babybookCmtsItemTimeTv);
    }
    // id keeps the value of the failed lookup, and getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
