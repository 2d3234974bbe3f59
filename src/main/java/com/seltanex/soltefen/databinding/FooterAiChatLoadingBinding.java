/*
 * Binds the footer_ai_chat_loading layout, a LinearLayout root holding one required ImageView.
 * inflate builds the tree and passes it to bind. bind finds the image by ID and throws if it is
 * absent, so a returned binding always holds a non-null ivLoading.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

/**
 * Built only through bind; both fields are final.
 */
public final class FooterAiChatLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  private FooterAiChatLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterAiChatLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterAiChatLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back to bind.
    View root = inflater.inflate(R.layout.footer_ai_chat_loading, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterAiChatLoadingBinding bind(@NonNull View rootView) {
    // With only one child, the ID is used directly and no labeled block or id variable is needed.
    ImageView ivLoading = ViewBindings.findChildViewById(rootView, R.id.ivLoading);
    if (ivLoading == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ivLoading);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new FooterAiChatLoadingBinding((LinearLayout) rootView, ivLoading);
  }
}
