/*
 * Wraps a layout whose root is a FrameLayout and which exposes no child views, so the binding only
 * gives typed access to that root. inflate inflates the layout detached, adds it to the parent on
 * request, and passes the root to bind, which casts it.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;

public final class PigTimelineMemberSortAcBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PigTimelineMemberSortAcBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PigTimelineMemberSortAcBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PigTimelineMemberSortAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pig_timeline_member_sort_ac, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PigTimelineMemberSortAcBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail here, so this null check is the only validation; @NonNull
    // alone does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a FrameLayout.
    return new PigTimelineMemberSortAcBinding((FrameLayout) rootView);
  }
}
