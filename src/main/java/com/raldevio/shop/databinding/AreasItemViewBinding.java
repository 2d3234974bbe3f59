/*
 * Binds the areas item layout, whose whole content is one TextView root. There are no child views
 * to look up, so bind only checks the root for null and casts it.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldevio.shop.R;

public final class AreasItemViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AreasItemViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AreasItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreasItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attach false so list item layout params are built for that
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.areas_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreasItemViewBinding bind(@NonNull View rootView) {
    // The only check is for a null root. A root of another view type fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AreasItemViewBinding((TextView) rootView);
  }
}
