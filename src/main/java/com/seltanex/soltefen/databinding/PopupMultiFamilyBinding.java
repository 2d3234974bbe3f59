/*
 * Binds the popup_multi_family layout: a ConstraintLayout root holding an avatar image, cancel and
 * content texts, and a delete button of the PressTextView type. bind resolves those four ids in
 * order. It either returns a binding with every field set or throws naming the first missing id.
 * The inflate overloads only create the tree and delegate to bind.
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
import com.seltanex.soltefen.widgets.PressTextView;

public final class PopupMultiFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView contentTextView;

  /**
   * Typed as PressTextView, so the layout's delete_family_btn element must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PressTextView deleteFamilyBtn;

  private PopupMultiFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull TextView cancelTextView,
      @NonNull TextView contentTextView, @NonNull PressTextView deleteFamilyBtn) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.cancelTextView = cancelTextView;
    this.contentTextView = contentTextView;
    this.deleteFamilyBtn = deleteFamilyBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMultiFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMultiFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is always this layout's root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_multi_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMultiFamilyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_image_view;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      // cancel_text_view is also used by popup_tag_menu. The search covers only this root's
      // subtree, so the shared id cannot pick up a view from the other layout.
      id = R.id.cancel_text_view;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.content_text_view;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.delete_family_btn;
      PressTextView deleteFamilyBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteFamilyBtn == null) {
        break missingId;
      }

      return new PopupMultiFamilyBinding((ConstraintLayout) rootView, avatarImageView,
          cancelTextView, contentTextView, deleteFamilyBtn);
    }
    // Reached only via break, when id names the missing view. For example, a missing
    // content_text_view, checked after avatar and cancel were found, gives a message ending in
    // id/content_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
