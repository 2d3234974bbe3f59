/*
 * Binds the common_item_chat_head_question layout, keeping typed references to three required
 * children under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up each
 * child by ID in turn and builds the binding only when all three are present; the first absent one
 * stops it with a NullPointerException naming that ID.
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
import com.seltanex.soltefen.views.mice2020.aichat.widget.RelatedQuestionView;

public final class CommonItemChatHeadQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RelatedQuestionView relatedQuestionView;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so bind is the only way to get an instance, which is why every field can be marked
   * non-null.
   */
  private CommonItemChatHeadQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeft, @NonNull RelatedQuestionView relatedQuestionView,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.relatedQuestionView = relatedQuestionView;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemChatHeadQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters have no parent to resolve against, and the
    // caller must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemChatHeadQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so root stays the inflated
    // layout rather than the parent, which is what bind needs. Passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.common_item_chat_head_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemChatHeadQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.relatedQuestionView;
      RelatedQuestionView relatedQuestionView = ViewBindings.findChildViewById(rootView, id);
      if (relatedQuestionView == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new CommonItemChatHeadQuestionBinding((ConstraintLayout) rootView, ivLeft,
          relatedQuestionView, tvType);
    }
    // Example: if ivLeft is found but relatedQuestionView is not, id still holds
    // R.id.relatedQuestionView, so the message ends in "id/relatedQuestionView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
