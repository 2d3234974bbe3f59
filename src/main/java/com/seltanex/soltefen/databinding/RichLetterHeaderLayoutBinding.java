/*
 * Binds the letter header of rich_letter_header_layout under a ConstraintLayout root: an arrow
 * image, an avatar image, and name and receiver text views. The layout is inflated detached and
 * added to parent only when attachToParent is true. bind then casts the root and looks up the four
 * children in order. A binding is returned only when all four exist; otherwise bind throws with
 * the first missing child's resource name.
 */
package com.seltanex.soltefen.databinding;

import android.annotation.SuppressLint;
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

public final class RichLetterHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReceiverAt;

  private RichLetterHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivAvatar, @NonNull TextView tvName,
      @NonNull TextView tvReceiverAt) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvReceiverAt = tvReceiverAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichLetterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone header, with no parent for layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichLetterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent supplies layout parameters while the returned view stays
    // the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.rich_letter_header_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichLetterHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing ID. For example, with iv_avatar absent, tvName and
    // tv_receiver_at are never searched and the message names iv_avatar.
    missingId: {
      @SuppressLint("ResourceType") ImageView ivArrow = ViewBindings.findChildViewById(rootView, R.id.iv_arrow);
      if (ivArrow == null) {
        id = R.id.iv_arrow;
        break missingId;
      }
      @SuppressLint("ResourceType") ImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (ivAvatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }
      @SuppressLint("ResourceType") TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        id = R.id.tvName;
        break missingId;
      }
      @SuppressLint("ResourceType") TextView tvReceiverAt = ViewBindings.findChildViewById(rootView, R.id.tv_receiver_at);
      if (tvReceiverAt == null) {
        id = R.id.tv_receiver_at;
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout. A root of another type fails here,
      // after all four children were found.
      return new RichLetterHeaderLayoutBinding((ConstraintLayout) rootView, ivArrow, ivAvatar,
          tvName, tvReceiverAt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
