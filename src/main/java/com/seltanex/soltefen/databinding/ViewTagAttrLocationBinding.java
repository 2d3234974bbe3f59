/*
 * Binds view_tag_attr_location, a LinearLayout root with name and value labels. It follows the
 * same flow as the date variant: inflate detached, optionally attach, then bind. llLocationRoot
 * and rootView are one object cast once in bind, and the binding is built only if both labels are
 * present.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ViewTagAttrLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView; changes made through either field affect the same view.
   */
  @NonNull
  public final LinearLayout llLocationRoot;

  @NonNull
  public final TextView tvAttrName;

  @NonNull
  public final TextView tvAttrValue;

  private ViewTagAttrLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLocationRoot, @NonNull TextView tvAttrName,
      @NonNull TextView tvAttrValue) {
    this.rootView = rootView;
    this.llLocationRoot = llLocationRoot;
    this.tvAttrName = tvAttrName;
    this.tvAttrValue = tvAttrValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagAttrLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagAttrLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens in the next step
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tag_attr_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagAttrLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by cast, not searched for, because the child lookup only examines
      // descendants of rootView.
      LinearLayout llLocationRoot = (LinearLayout) rootView;

      id = R.id.tv_attr_name;
      TextView tvAttrName = ViewBindings.findChildViewById(rootView, id);
      if (tvAttrName == null) {
        break missingId;
      }

      id = R.id.tv_attr_value;
      TextView tvAttrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAttrValue == null) {
        break missingId;
      }

      return new ViewTagAttrLocationBinding((LinearLayout) rootView, llLocationRoot, tvAttrName,
          tvAttrValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
