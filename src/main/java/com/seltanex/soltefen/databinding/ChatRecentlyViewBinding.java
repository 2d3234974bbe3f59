/*
 * Binds the chat_recently_view layout, a LinearLayout root holding one required RecyclerView that
 * bind finds by id; inflate builds the tree and always goes through bind.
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

public final class ChatRecentlyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chatRecentlyViewRv;

  private ChatRecentlyViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chatRecentlyViewRv) {
    this.rootView = rootView;
    this.chatRecentlyViewRv = chatRecentlyViewRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecentlyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRecentlyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching is done by addView when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_recently_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRecentlyViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // With a single lookup, id can only be chat_recently_view_rv when the block is left by
      // break.
      id = R.id.chat_recently_view_rv;
      RecyclerView chatRecentlyViewRv = ViewBindings.findChildViewById(rootView, id);
      if (chatRecentlyViewRv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new ChatRecentlyViewBinding((LinearLayout) rootView, chatRecentlyViewRv);
    }
    // getResourceName gives the full name of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
