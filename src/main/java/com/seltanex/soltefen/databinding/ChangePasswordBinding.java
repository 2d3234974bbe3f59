/*
 * Binds the change_password layout, whose root is a RelativeLayout. inflate creates the tree, and
 * bind gathers eleven required descendants by id, then adds the root itself as layoutContent.
 * Three EditText fields, three PressTextView controls and the tip views go to the private
 * constructor in one call. A binding therefore either has every view or is never created.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final PressTextView btnDone;

  @NonNull
  public final PressTextView btnForget;

  @NonNull
  public final RelativeLayout currentLayout;

  /**
   * Holds the root view, not a child found by id.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final PressTextView showPwd;

  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final EditText txtConfirmPassword;

  @NonNull
  public final EditText txtCurrentPassword;

  @NonNull
  public final EditText txtPassword;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private ChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull PressTextView btnDone,
      @NonNull PressTextView btnForget, @NonNull RelativeLayout currentLayout,
      @NonNull RelativeLayout layoutContent, @NonNull PressTextView showPwd,
      @NonNull ImageView tipsIv, @NonNull LinearLayout tipsLayout, @NonNull TextView tipsTv,
      @NonNull EditText txtConfirmPassword, @NonNull EditText txtCurrentPassword,
      @NonNull EditText txtPassword) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnDone = btnDone;
    this.btnForget = btnForget;
    this.currentLayout = currentLayout;
    this.layoutContent = layoutContent;
    this.showPwd = showPwd;
    this.tipsIv = tipsIv;
    this.tipsLayout = tipsLayout;
    this.tipsTv = tipsTv;
    this.txtConfirmPassword = txtConfirmPassword;
    this.txtCurrentPassword = txtCurrentPassword;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added with addView below
    // instead, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Each lookup sets id first, so after a break id names the absent view. If bottom_layout and
      // btnDone exist but btnForget does not, the exception reports btnForget's resource name.
      id = R.id.bottom_layout;
      // findChildViewById returns null when no descendant has the id, and that null triggers the
      // break.
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnDone;
      PressTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnForget;
      PressTextView btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.current_layout;
      RelativeLayout currentLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentLayout == null) {
        break missingId;
      }

      // The root is reused here because findChildViewById looks only at descendants. This cast
      // also throws ClassCastException if the root is not a RelativeLayout, ahead of the remaining
      // lookups.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.show_pwd;
      PressTextView showPwd = ViewBindings.findChildViewById(rootView, id);
      if (showPwd == null) {
        break missingId;
      }

      id = R.id.tipsIv;
      ImageView tipsIv = ViewBindings.findChildViewById(rootView, id);
      if (tipsIv == null) {
        break missingId;
      }

      id = R.id.tips_layout;
      LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.txtConfirmPassword;
      EditText txtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.txtCurrentPassword;
      EditText txtCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentPassword == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // The root is passed both as rootView and as layoutContent.
      return new ChangePasswordBinding((RelativeLayout) rootView, bottomLayout, btnDone, btnForget,
          currentLayout, layoutContent, showPwd, tipsIv, tipsLayout, tipsTv, txtConfirmPassword,
          txtCurrentPassword, txtPassword);
    }
    // Resolves the failing int id to its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
