/*
 * Binds the input_activity layout, a RelativeLayout root holding an EditText, a RadioGroup, two
 * RadioButtons and a FrameLayout, to typed final fields. inflate builds the tree and calls bind,
 * which resolves the five children by ID in order and either returns a complete binding or throws
 * naming the first missing one.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class InputActivityBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton chFemale;

  @NonNull
  public final RadioButton chMale;

  @NonNull
  public final EditText inputActivityET;

  @NonNull
  public final RadioGroup layoutChecked;

  @NonNull
  public final FrameLayout layoutInput;

  private InputActivityBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton chFemale,
      @NonNull RadioButton chMale, @NonNull EditText inputActivityET,
      @NonNull RadioGroup layoutChecked, @NonNull FrameLayout layoutInput) {
    this.rootView = rootView;
    this.chFemale = chFemale;
    this.chMale = chMale;
    this.inputActivityET = inputActivityET;
    this.layoutChecked = layoutChecked;
    this.layoutInput = layoutInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attachToParent true then adds the
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout.input_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputActivityBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one ends the block and is reported.
    int id;
    missingId: {
      id = R.id.ch_female;
      RadioButton chFemale = ViewBindings.findChildViewById(rootView, id);
      if (chFemale == null) {
        break missingId;
      }

      id = R.id.ch_male;
      RadioButton chMale = ViewBindings.findChildViewById(rootView, id);
      if (chMale == null) {
        break missingId;
      }

      id = R.id.input_activity_ET;
      EditText inputActivityET = ViewBindings.findChildViewById(rootView, id);
      if (inputActivityET == null) {
        break missingId;
      }

      id = R.id.layout_checked;
      RadioGroup layoutChecked = ViewBindings.findChildViewById(rootView, id);
      if (layoutChecked == null) {
        break missingId;
      }

      id = R.id.layout_input;
      FrameLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass, so a root of another type with every
      // child present fails here with ClassCastException, while one missing a child gets the
      // missing-ID error instead.
      return new InputActivityBinding((RelativeLayout) rootView, chFemale, chMale, inputActivityET,
          layoutChecked, layoutInput);
    }
    // For example, if only input_activity_ET is absent, the two RadioButton lookups pass, id stops
    // at that field's ID, and the message ends with id/input_activity_ET.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
