/*
 * Binds babybook_cmts_lite_item, a LinearLayout root with a single comment TextView, exposing the
 * text view and the root as final fields. It looks up the same comment id,
 * babybook_cmts_item_cmt_tv, as the fuller comment item bindings, but has no avatar, name or time
 * views. inflate creates the tree and hands the root to bind, which throws if the text view is
 * absent.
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

public final class BabybookCmtsLiteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView babybookCmtsItemCmtTv;

  /**
   * Same object as rootView, taken by casting the view passed to bind.
   */
  @NonNull
  public final LinearLayout babybookCmtsItemRoot;

  private BabybookCmtsLiteItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView babybookCmtsItemCmtTv, @NonNull LinearLayout babybookCmtsItemRoot) {
    this.rootView = rootView;
    this.babybookCmtsItemCmtTv = babybookCmtsItemCmtTv;
    this.babybookCmtsItemRoot = babybookCmtsItemRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabybookCmtsLiteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabybookCmtsLiteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the inflater returns the item root; the parent, if given,
    // only supplies LayoutParams until addView runs.
    View root = inflater.inflate(R.layout.babybook_cmts_lite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabybookCmtsLiteItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Only one lookup can break, so the exception always names babybook_cmts_item_cmt_tv.
    missingId: {
      id = R.id.babybook_cmts_item_cmt_tv;
      TextView babybookCmtsItemCmtTv = ViewBindings.findChildViewById(rootView, id);
      if (babybookCmtsItemCmtTv == null) {
        break missingId;
      }

      LinearLayout babybookCmtsItemRoot = (LinearLayout) rootView;

      return new BabybookCmtsLiteItemBinding((LinearLayout) rootView, babybookCmtsItemCmtTv,
          babybookCmtsItemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
