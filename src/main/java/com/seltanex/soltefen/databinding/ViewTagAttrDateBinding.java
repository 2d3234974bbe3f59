/*
 * Binds view_tag_attr_date, whose LinearLayout root holds a name label and a value label. The root
 * is exposed twice, as rootView and llDateRoot, both from one cast in bind. Only the two labels
 * are looked up, so only they can trigger the missing-id exception.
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

public final class ViewTagAttrDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout llDateRoot;

  @NonNull
  public final TextView tvAttrName;

  @NonNull
  public final TextView tvAttrValue;

  private ViewTagAttrDateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDateRoot,
      @NonNull TextView tvAttrName, @NonNull TextView tvAttrValue) {
    this.rootView = rootView;
    this.llDateRoot = llDateRoot;
    this.tvAttrName = tvAttrName;
    this.tvAttrValue = tvAttrValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagAttrDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagAttrDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tag_attr_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagAttrDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Done before any lookup and outside the id tracking, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-id message.
      LinearLayout llDateRoot = (LinearLayout) rootView;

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

      return new ViewTagAttrDateBinding((LinearLayout) rootView, llDateRoot, tvAttrName,
          tvAttrValue);
    }
    // id holds tv_attr_name or tv_attr_value here, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
