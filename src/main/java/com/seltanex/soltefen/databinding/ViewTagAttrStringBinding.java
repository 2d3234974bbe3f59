/*
 * Binds view_tag_attr_string, a RelativeLayout root with two edit fields, a name label and a unit
 * label. The two inflate overloads produce the root detached or attached. bind gathers four
 * children by id plus the root itself, exposed as llFont. Because the root is typed RelativeLayout
 * throughout, a layout whose root is another ViewGroup would throw ClassCastException in bind.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ViewTagAttrStringBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both edit fields are required; bind checks et_attr_value and then et_attr_value_input, and
   * fails on the first one that is absent.
   */
  @NonNull
  public final EditText etAttrValue;

  @NonNull
  public final EditText etAttrValueInput;

  /**
   * Typed RelativeLayout and identical to rootView.
   */
  @NonNull
  public final RelativeLayout llFont;

  @NonNull
  public final TextView tvAttrName;

  @NonNull
  public final TextView tvAttrUnit;

  private ViewTagAttrStringBinding(@NonNull RelativeLayout rootView, @NonNull EditText etAttrValue,
      @NonNull EditText etAttrValueInput, @NonNull RelativeLayout llFont,
      @NonNull TextView tvAttrName, @NonNull TextView tvAttrUnit) {
    this.rootView = rootView;
    this.etAttrValue = etAttrValue;
    this.etAttrValueInput = etAttrValueInput;
    this.llFont = llFont;
    this.tvAttrName = tvAttrName;
    this.tvAttrUnit = tvAttrUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagAttrStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagAttrStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tag_attr_string, parent, false);
    // addView places the root last among parent's children and uses the layout params built by the
    // previous inflate call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagAttrStringBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_attr_value;
      EditText etAttrValue = ViewBindings.findChildViewById(rootView, id);
      if (etAttrValue == null) {
        break missingId;
      }

      id = R.id.et_attr_value_input;
      EditText etAttrValueInput = ViewBindings.findChildViewById(rootView, id);
      if (etAttrValueInput == null) {
        break missingId;
      }

      // Taken by cast between the input lookup and the name lookup, so with a wrong root type both
      // edit fields must already be found before the ClassCastException appears.
      RelativeLayout llFont = (RelativeLayout) rootView;

      id = R.id.tv_attr_name;
      TextView tvAttrName = ViewBindings.findChildViewById(rootView, id);
      if (tvAttrName == null) {
        break missingId;
      }

      id = R.id.tv_attr_unit;
      TextView tvAttrUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAttrUnit == null) {
        break missingId;
      }

      return new ViewTagAttrStringBinding((RelativeLayout) rootView, etAttrValue, etAttrValueInput,
          llFont, tvAttrName, tvAttrUnit);
    }
    // Example message: "Missing required view with ID: com.seltanex.soltefen:id/tv_attr_unit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
