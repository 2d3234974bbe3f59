/*
 * Wraps the sticker_history_item layout, a LinearLayout root holding one RecyclerView, in an
 * object with typed references to both. A caller either inflates through inflate, which passes the
 * new root on to bind, or hands an already inflated root to bind. bind returns a binding only when
 * the RecyclerView is found, and otherwise throws.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class StickerHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView stickerHistoryRv;

  private StickerHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView stickerHistoryRv) {
    this.rootView = rootView;
    this.stickerHistoryRv = stickerHistoryRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching happens by hand below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sticker_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerHistoryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      RecyclerView stickerHistoryRv = ViewBindings.findChildViewById(rootView, R.id.sticker_history_rv);
      // A missing RecyclerView leaves the block with its ID, which is turned into a resource name
      // for the exception message.
      if (stickerHistoryRv == null) {
        id = R.id.sticker_history_rv;
        break missingId;
      }
      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new StickerHistoryItemBinding((LinearLayout) rootView, stickerHistoryRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
