/*
 * Binds the invite_hint_layout tree: its root FrameLayout, which is also exposed as
 * miceTimelineHeaderInviteHint, and one image descendant found by id. inflate produces the root
 * and bind fills the binding, throwing if the image is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class InviteHintLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivInviteCard;

  /**
   * Holds the same object as rootView. bind fills it by casting the root, because a descendant
   * search never finds the root itself.
   */
  @NonNull
  public final FrameLayout miceTimelineHeaderInviteHint;

  private InviteHintLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivInviteCard,
      @NonNull FrameLayout miceTimelineHeaderInviteHint) {
    this.rootView = rootView;
    this.ivInviteCard = ivInviteCard;
    this.miceTimelineHeaderInviteHint = miceTimelineHeaderInviteHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching separately gives the root LayoutParams derived from parent
    // and still hands bind the root, not parent.
    View root = inflater.inflate(R.layout.invite_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteHintLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Only the image lookup can break out here, so a thrown message always names the ivInviteCard
    // id.
    missingId: {
      id = R.id.ivInviteCard;
      ImageView ivInviteCard = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteCard == null) {
        break missingId;
      }

      FrameLayout miceTimelineHeaderInviteHint = (FrameLayout) rootView;

      return new InviteHintLayoutBinding((FrameLayout) rootView, ivInviteCard,
          miceTimelineHeaderInviteHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
