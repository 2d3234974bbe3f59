/*
 * Binds a dialog layout whose root is a LinearLayout holding two PressTextView buttons. inflate
 * creates the view tree and can add it to a parent. bind then finds both buttons by id and returns
 * the binding, or throws naming the first id it could not find.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class SignInErrorWarnDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressTextView signInErrorWarnDialogBtn1;

  @NonNull
  public final PressTextView signInErrorWarnDialogBtn2;

  private SignInErrorWarnDialogBinding(@NonNull LinearLayout rootView,
      @NonNull PressTextView signInErrorWarnDialogBtn1,
      @NonNull PressTextView signInErrorWarnDialogBtn2) {
    this.rootView = rootView;
    this.signInErrorWarnDialogBtn1 = signInErrorWarnDialogBtn1;
    this.signInErrorWarnDialogBtn2 = signInErrorWarnDialogBtn2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInErrorWarnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached. The caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInErrorWarnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root by hand keeps the layout's own root as
    // the value passed to bind. Attaching during inflation would return parent instead.
    View root = inflater.inflate(R.layout.sign_in_error_warn_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInErrorWarnDialogBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break it names the button that was
    // missing.
    int id;
    missingId: {
      id = R.id.sign_in_error_warn_dialog_btn1;
      PressTextView signInErrorWarnDialogBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (signInErrorWarnDialogBtn1 == null) {
        break missingId;
      }

      id = R.id.sign_in_error_warn_dialog_btn2;
      PressTextView signInErrorWarnDialogBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (signInErrorWarnDialogBtn2 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so rootView must itself be a LinearLayout or a
      // ClassCastException follows.
      return new SignInErrorWarnDialogBinding((LinearLayout) rootView, signInErrorWarnDialogBtn1,
          signInErrorWarnDialogBtn2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
