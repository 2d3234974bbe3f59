/*
 * Binds the item_future_letter_list_header layout, a ConstraintLayout root holding one BLTextView
 * and two TextViews. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks the three views up by ID in the order btnWrite, tvAbTitle, tvWithWho and passes them
 * to the private constructor. If any is absent, bind stops at the first gap and throws a
 * NullPointerException carrying that view's resource name.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.noober.background.view.BLTextView;

public final class ItemFutureLetterListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as BLTextView from the com.noober.background library. A view with this ID but of another
   * class fails the generic assignment in bind with ClassCastException.
   */
  @NonNull
  public final BLTextView btnWrite;

  @NonNull
  public final TextView tvAbTitle;

  @NonNull
  public final TextView tvWithWho;

  private ItemFutureLetterListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnWrite, @NonNull TextView tvAbTitle, @NonNull TextView tvWithWho) {
    this.rootView = rootView;
    this.btnWrite = btnWrite;
    this.tvAbTitle = tvAbTitle;
    this.tvWithWho = tvWithWho;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFutureLetterListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFutureLetterListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_future_letter_list_header, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFutureLetterListHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_write;
      BLTextView btnWrite = ViewBindings.findChildViewById(rootView, id);
      if (btnWrite == null) {
        break missingId;
      }

      id = R.id.tv_ab_title;
      TextView tvAbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAbTitle == null) {
        break missingId;
      }

      id = R.id.tv_with_who;
      TextView tvWithWho = ViewBindings.findChildViewById(rootView, id);
      if (tvWithWho == null) {
        break missingId;
      }

      return new ItemFutureLetterListHeaderBinding((ConstraintLayout) rootView, btnWrite,
          tvAbTitle, tvWithWho);
    }
    // id still holds the last ID tried, which is the missing one, because the block is left right
    // after the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
