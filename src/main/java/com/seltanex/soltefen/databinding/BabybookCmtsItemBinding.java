/*
 * Binds the babybook_cmts_item layout, a ConstraintLayout root with an avatar ImageView and three
 * TextViews, and exposes them as final fields together with the root under a second name. inflate
 * produces the view tree and passes its root to bind; bind resolves children in order, stopping at
 * the first missing id and turning it into a NullPointerException that names the resource.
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

public final class BabybookCmtsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView babybookCmtsItemAvatarIv;

  @NonNull
  public final TextView babybookCmtsItemCmtTv;

  @NonNull
  public final TextView babybookCmtsItemNameTv;

  /**
   * Holds the same object as rootView; bind fills it by casting the root instead of searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout babybookCmtsItemRoot;

  @NonNull
  public final TextView babybookCmtsItemTimeTv;

  private BabybookCmtsItemBinding(@NonNull ConstraintLayout rootView,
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
  public static BabybookCmtsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabybookCmtsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.babybook_cmts_item, parent, false);
    // A true attachToParent needs a parent; the root is added after inflation and before bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabybookCmtsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Children are checked in the order avatar, comment, name, time; the first null breaks out
    // with id still set to that child's id.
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

      // This step sits between lookups without touching id; that is harmless because id is
      // reassigned before the next lookup that could break, so a missing time view still reports
      // R.id.babybook_cmts_item_time_tv.
      ConstraintLayout babybookCmtsItemRoot = (ConstraintLayout) rootView;

      id = R.id.babybook_cmts_item_time_tv;
      TextView babybookCmtsItemTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (babybookCmtsItemTimeTv == null) {
        break missingId;
      }

      return new BabybookCmtsItemBinding((ConstraintLayout) rootView, babybookCmtsItemAvatarIv,
          babybookCmtsItemCmtTv, babybookCmtsItemNameTv, babybookCmtsItemRoot,
          babybookCmtsItemTimeTv);
    }
    // getResourceName maps the stored id to its full resource name for the message, for example a
    // name ending in id/babybook_cmts_item_cmt_tv when the comment view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
