/*
 * Binds view_tag_attr_spinner, a LinearLayout root holding an editable value field plus name and
 * value text labels. bind checks et_attr_value first, then takes the root as llFont by cast, then
 * looks up the two labels. The constructor receives the root twice, once as rootView and once as
 * llFont. Callers get the LinearLayout type from getRoot without casting.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ViewTagAttrSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required alongside tvAttrValue; bind fails if either is missing.
   */
  @NonNull
  public final EditText etAttrValue;

  /**
   * Not a child: it is the root LinearLayout itself.
   */
  @NonNull
  public final LinearLayout llFont;

  @NonNull
  public final TextView tvAttrName;

  @NonNull
  public final TextView tvAttrValue;

  private ViewTagAttrSpinnerBinding(@NonNull LinearLayout rootView, @NonNull EditText etAttrValue,
      @NonNull LinearLayout llFont, @NonNull TextView tvAttrName, @NonNull TextView tvAttrValue) {
    this.rootView = rootView;
    this.etAttrValue = etAttrValue;
    this.llFont = llFont;
    this.tvAttrName = tvAttrName;
    this.tvAttrValue = tvAttrValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagAttrSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent: the root is detached, and layout params from the
    // XML are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagAttrSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tag_attr_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagAttrSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_attr_value;
      EditText etAttrValue = ViewBindings.findChildViewById(rootView, id);
      if (etAttrValue == null) {
        break missingId;
      }

      // This cast sits between two lookups. If et_attr_value exists but the root is not a
      // LinearLayout, a ClassCastException is thrown before tv_attr_name is checked.
      LinearLayout llFont = (LinearLayout) rootView;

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

      return new ViewTagAttrSpinnerBinding((LinearLayout) rootView, etAttrValue, llFont, tvAttrName,
          tvAttrValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
