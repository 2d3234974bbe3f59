/*
 * Connects a LoginWithPhoneActivity to its layout: the constructor fills the activity's four typed
 * view fields and btnPhoneLogin, then attaches debouncing click listeners to btnPhoneLogin,
 * tvNeedHelp and btnPhoneCode, all forwarding to the activity's onClick. The three clicked views
 * are kept here so unbind can detach their listeners. unbind nulls the fields, removes the
 * listeners, then calls the base class, and it throws if called twice.
 */
package com.seltanex.soltefen.views.auth.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class LoginWithPhoneActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private LoginWithPhoneActivity target;

  private View view2131363330;

  private View view2131364783;

  private View view2131364784;

  public LoginWithPhoneActivity_ViewBinding(LoginWithPhoneActivity target) {
    // Searches the window's decor view, so ids anywhere in the activity window are found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginWithPhoneActivity_ViewBinding(final LoginWithPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required: a missing id or wrong view type throws IllegalStateException naming
    // the quoted field.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvPhoneCode = Utils.findRequiredViewAsType(source, R.id.tvPhoneCode, "field 'tvPhoneCode'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
    target.btnTxtDelete = Utils.findRequiredViewAsType(source, R.id.btnTxtDelete, "field 'btnTxtDelete'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btnPhoneLogin, "field 'btnPhoneLogin' and method 'onClick'");
    target.btnPhoneLogin = view;
    view2131363330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvNeedHelp and btnPhoneCode get listeners but no activity field, so the view fields here are
    // their only references in this binding.
    view = Utils.findRequiredView(source, R.id.tvNeedHelp, "method 'onClick'");
    view2131364783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhoneCode, "method 'onClick'");
    view2131364784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginWithPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails at the check above.
    this.target = null;

    target.etPhone = null;
    target.tvPhoneCode = null;
    target.tvPrivacy = null;
    target.btnTxtDelete = null;
    target.btnPhoneLogin = null;

    // Detaching each listener releases the captured activity from the view before the base class
    // unbinds.
    view2131363330.setOnClickListener(null);
    view2131363330 = null;
    view2131364783.setOnClickListener(null);
    view2131364783 = null;
    view2131364784.setOnClickListener(null);
    view2131364784 = null;

    super.unbind();
  }
}
