/*
 * Binds the bb_color_selector_vs layout, whose root view is itself a BBColorSelector, so bind does
 * no child lookups. bind casts the root and stores it in both rootView and bbcolorSelector, so the
 * two fields always refer to one object.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.BBColorSelector;

public final class BbColorSelectorVsBinding implements ViewBinding {
  @NonNull
  private final BBColorSelector rootView;

  @NonNull
  public final BBColorSelector bbcolorSelector;

  private BbColorSelectorVsBinding(@NonNull BBColorSelector rootView,
      @NonNull BBColorSelector bbcolorSelector) {
    this.rootView = rootView;
    this.bbcolorSelector = bbcolorSelector;
  }

  @Override
  @NonNull
  public BBColorSelector getRoot() {
    return rootView;
  }

  @NonNull
  public static BbColorSelectorVsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbColorSelectorVsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by addView only when asked; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bb_color_selector_vs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbColorSelectorVsBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull is not enforced at runtime; this class has no missing-id
    // path, since nothing is looked up by id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is any other view type.
    BBColorSelector viewStub = (BBColorSelector) rootView;

    return new BbColorSelectorVsBinding((BBColorSelector) rootView, viewStub);
  }
}
