/*
 * Binds the item_write_letter_choose_paper layout, a ConstraintLayout root holding a plain
 * ImageView, a RoundImageView and a BLImageView, to public fields. inflate builds the view and
 * passes it to bind, which finds the three children by id in order and throws with the resource
 * name of the first one that is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;
import com.noober.background.view.BLImageView;

public final class ItemWriteLetterChoosePaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBgPaper;

  @NonNull
  public final RoundImageView ivPaper;

  /**
   * Typed as BLImageView, so a view with this id but of another type fails at the assignment in
   * bind with ClassCastException, not with a missing-view error.
   */
  @NonNull
  public final BLImageView ivRight;

  private ItemWriteLetterChoosePaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBgPaper, @NonNull RoundImageView ivPaper,
      @NonNull BLImageView ivRight) {
    this.rootView = rootView;
    this.ivBgPaper = ivBgPaper;
    this.ivPaper = ivPaper;
    this.ivRight = ivRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriteLetterChoosePaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteLetterChoosePaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so it returns the layout root; parent still
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_write_letter_choose_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteLetterChoosePaperBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the lookup that failed.
    int id;
    // A null from any lookup breaks out here; the return is reached only when ivBgPaper, ivPaper
    // and ivRight are all found.
    missingId: {
      id = R.id.iv_bg_paper;
      ImageView ivBgPaper = ViewBindings.findChildViewById(rootView, id);
      if (ivBgPaper == null) {
        break missingId;
      }

      id = R.id.iv_paper;
      RoundImageView ivPaper = ViewBindings.findChildViewById(rootView, id);
      if (ivPaper == null) {
        break missingId;
      }

      id = R.id.iv_right;
      BLImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      return new ItemWriteLetterChoosePaperBinding((ConstraintLayout) rootView, ivBgPaper, ivPaper,
          ivRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
