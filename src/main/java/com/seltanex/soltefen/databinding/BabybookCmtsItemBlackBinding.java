/*
 * Binds babybook_cmts_item_black, a layout looked up with the same four child ids and field names
 * as the plain comment item, so code filling one of these bindings can fill the other field for
 * field, though the two classes share no type. The inflate overloads inflate that layout and pass
 * the root to bind, which resolves the children in order and throws on the first id it cannot
 * find.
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

public final class BabybookCmtsItemBlackBinding implements ViewBinding {
  /**
   * Also stored in babybookCmtsItemRoot; both name the ConstraintLayout handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView babybookCmtsItemAvatarIv;

  @NonNull
  public final TextView babybookCmtsItemCmtTv;

  @NonNull
  public final TextView babybookCmtsItemNameTv;

  @NonNull
  public final ConstraintLayout babybookCmtsItemRoot;

  @NonNull
  public final TextView babybookCmtsItemTimeTv;

  private BabybookCmtsItemBlackBinding(@NonNull ConstraintLayout rootView,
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
  public static BabybookCmtsItemBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabybookCmtsItemBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource differs from the plain comment item's while the ids looked up in bind
    // are the same, so this layout must define all four ids for its own binding to succeed.
    View root = inflater.inflate(R.layout.babybook_cmts_item_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabybookCmtsItemBlackBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Setting id before each lookup keeps it pointing at the view being searched; a break
    // therefore reports that view, for example R.id.babybook_cmts_item_name_tv when only the name
    // is absent, after avatar and comment were found.
    missingId: {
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

      // Cast rather than looked up, so the root can never cause the missing-view exception; a root
      // of another type throws ClassCastException instead.
      ConstraintLayout babybookCmtsItemRoot = (ConstraintLayout) rootView;

      id = R.id.babybook_cmts_item_time_tv;
      TextView babybookCmtsItemTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (babybookCmtsItemTimeTv == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views, which is what lets every
      // public field be marked NonNull.
      return new BabybookCmtsItemBlackBinding((ConstraintLayout) rootView,
          babybookCmtsItemAvatarIv, babybookCmtsItemCmtTv, babybookCmtsItemNameTv,
          babybookCmtsItemRoot, babybookCmtsItemTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
