/*
 * Wraps the add-tag item layout, whose LinearLayout root is the only view this binding exposes, so
 * binding is just a null check and a cast. Both inflate overloads finish in bind, and there is no
 * missing-view error path.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;

public final class ItemMemberTagAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemMemberTagAddBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberTagAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberTagAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it receives the view only if attachToParent is
    // true, which then requires it to be non-null.
    View root = inflater.inflate(R.layout.item_member_tag_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberTagAddBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so this check turns a null argument into a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new ItemMemberTagAddBinding((LinearLayout) rootView);
  }
}
