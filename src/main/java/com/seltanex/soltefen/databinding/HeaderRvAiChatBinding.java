/*
 * Wraps the view tree inflated from R.layout.header_rv_ai_chat and exposes four of its descendants
 * as typed, non-null final fields. Both inflate overloads end in bind. bind looks up each child by
 * id in a fixed order. It either builds the binding or throws with the resource name of the first
 * id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class HeaderRvAiChatBinding implements ViewBinding {
  /**
   * Set in bind by casting the inflated view, so the layout's root element must be a
   * ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivBot;

  @NonNull
  public final RecyclerView rvGuide;

  @NonNull
  public final TextView tvHello;

  private HeaderRvAiChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivBot, @NonNull RecyclerView rvGuide,
      @NonNull TextView tvHello) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivBot = ivBot;
    this.rvGuide = rvGuide;
    this.tvHello = tvHello;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRvAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the root
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRvAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. A non-null parent only supplies layout params here.
    // Attaching happens through addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.header_rv_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRvAiChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // When several ids are missing, the exception names the earliest one in this order, starting
      // with clTop.
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivBot;
      ImageView ivBot = ViewBindings.findChildViewById(rootView, id);
      if (ivBot == null) {
        break missingId;
      }

      id = R.id.rvGuide;
      RecyclerView rvGuide = ViewBindings.findChildViewById(rootView, id);
      if (rvGuide == null) {
        break missingId;
      }

      id = R.id.tvHello;
      TextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      return new HeaderRvAiChatBinding((ConstraintLayout) rootView, clTop, ivBot, rvGuide,
          tvHello);
    }
    // id still holds the id set just before the failed lookup. For example, if ivBot is absent, id
    // is R.id.ivBot and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
