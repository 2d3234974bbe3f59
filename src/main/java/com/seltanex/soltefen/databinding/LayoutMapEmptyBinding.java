/*
 * Wraps the inflated map-empty layout so its text view can be reached through a typed field
 * instead of repeated lookups. inflate builds the view tree and passes it to bind. bind checks the
 * one required child and then calls the private constructor, so every instance holds non-null
 * views.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class LayoutMapEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for it; a
   * root that is not a FrameLayout fails there with ClassCastException.
   */
  @NonNull
  public final FrameLayout pig2019MapEmptyView;

  @NonNull
  public final TextView tvMapEmpty;

  private LayoutMapEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pig2019MapEmptyView, @NonNull TextView tvMapEmpty) {
    this.rootView = rootView;
    this.pig2019MapEmptyView = pig2019MapEmptyView;
    this.tvMapEmpty = tvMapEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout parameters, and attaching is done by
    // hand below; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_map_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout pig2019MapEmptyView = (FrameLayout) rootView;

      id = R.id.tvMapEmpty;
      TextView tvMapEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvMapEmpty == null) {
        break missingId;
      }

      return new LayoutMapEmptyBinding((FrameLayout) rootView, pig2019MapEmptyView,
          tvMapEmpty);
    }
    // Turns the numeric ID into its package-qualified resource name so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
