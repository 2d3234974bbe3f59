/*
 * Binds the item_calendar_thumbs_header layout, whose root FrameLayout is itself the only exposed
 * view, btn, so no child lookup happens.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldevio.shop.R;

public final class ItemCalendarThumbsHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btn;

  private ItemCalendarThumbsHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btn) {
    this.rootView = rootView;
    this.btn = btn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarThumbsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarThumbsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calendar_thumbs_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarThumbsHeaderBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView", before any
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // btn and rootView are the same object; the cast throws ClassCastException if the inflated
    // root is not a FrameLayout.
    FrameLayout btn = (FrameLayout) rootView;

    return new ItemCalendarThumbsHeaderBinding((FrameLayout) rootView, btn);
  }
}
