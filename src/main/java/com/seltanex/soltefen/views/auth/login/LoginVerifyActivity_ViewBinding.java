/*
 * Wires the views of LoginVerifyActivity in the Butter Knife style: it looks up each required view
 * by id, stores it in the activity's fields, and sends clicks on tv_resend and vBlock to
 * target.onClick. unbind reverses this by clearing the fields and listeners and dropping the
 * target.
 */
package com.seltanex.soltefen.views.auth.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class LoginVerifyActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private LoginVerifyActivity target;

  private View tvResendView;
  private View vBlockView;

  public LoginVerifyActivity_ViewBinding(LoginVerifyActivity target) {
    // Uses the window's decor view as the root for finding every id.
    this(target, target.getWindow().getDecorView());
  }

  public LoginVerifyActivity_ViewBinding(final LoginVerifyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has the wrong type, and uses the quoted description
    // in the error message.
    target.tvConfirmationDesc = Utils.findRequiredViewAsType(source, R.id.tv_confirmation_desc, "field 'tvConfirmationDesc'", TextView.class);
    target.etFake = Utils.findRequiredViewAsType(source, R.id.etFake, "field 'etFake'", EditText.class);
    View view;
    // The description names both the field and the method, because this one view supplies both.
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'onClick'");
    target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TextView.class);
    tvResendView = view;
    // Butter Knife's debouncing listener ignores a further click that comes in before the current
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vBlock, "method 'onClick'");
    vBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each array follows id order 1 to 4, which afterTextChanged relies on when it matches index i
    // to a character position.
    target.cardViews = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, R.id.cardView1, "field 'cardViews'"), 
        Utils.findRequiredView(source, R.id.cardView2, "field 'cardViews'"), 
        Utils.findRequiredView(source, R.id.cardView3, "field 'cardViews'"), 
        Utils.findRequiredView(source, R.id.cardView4, "field 'cardViews'"));
    target.edtArr = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.edt_1, "field 'edtArr'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edt_2, "field 'edtArr'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edt_3, "field 'edtArr'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edt_4, "field 'edtArr'", EditText.class));
    target.lines = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, R.id.line1, "field 'lines'"), 
        Utils.findRequiredView(source, R.id.line2, "field 'lines'"), 
        Utils.findRequiredView(source, R.id.line3, "field 'lines'"), 
        Utils.findRequiredView(source, R.id.line4, "field 'lines'"));
  }

  @Override
  public void unbind() {
    LoginVerifyActivity target = this.target;
    // Unbinding can happen only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirmationDesc = null;
    target.etFake = null;
    target.tvResend = null;
    target.cardViews = null;
    target.edtArr = null;
    target.lines = null;

    // Listeners are removed so that the views no longer hold references to the activity.
    tvResendView.setOnClickListener(null);
    tvResendView = null;
    vBlockView.setOnClickListener(null);
    vBlockView = null;

    super.unbind();
  }
}
