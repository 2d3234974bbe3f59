package com.seltanex.soltefen.views.MyInfo.AccountSecurity.password;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

/**
 * Binds ChangePasswordActivity's fields; show password, done and forgot go to its onClick.
 */
public class ChangePasswordActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private ChangePasswordActivity target;

  private View viewShowPwd;

  private View viewBtnDone;

  private View viewBtnForget;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.currentPwdLayout = Utils.findRequiredViewAsType(source, R.id.current_layout, "field 'currentPwdLayout'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.btnForget, "field 'btnForget' and method 'onClick'");
    target.btnForget = Utils.castView(view, R.id.btnForget, "field 'btnForget'", TextView.class);
    viewBtnForget = view;
    view.setOnClickListener(click);
    target.txtCurrentPassword = Utils.findRequiredViewAsType(source, R.id.txtCurrentPassword, "field 'txtCurrentPassword'", EditText.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", EditText.class);
    target.txtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.txtConfirmPassword, "field 'txtConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onClick'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", TextView.class);
    viewBtnDone = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.show_pwd, "field 'showPwdTV' and method 'onClick'");
    target.showPwdTV = Utils.castView(view, R.id.show_pwd, "field 'showPwdTV'", TextView.class);
    viewShowPwd = view;
    view.setOnClickListener(click);
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tips_layout, "field 'tipsLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentPwdLayout = null;
    target.btnForget = null;
    target.txtCurrentPassword = null;
    target.txtPassword = null;
    target.txtConfirmPassword = null;
    target.btnDone = null;
    target.showPwdTV = null;
    target.tipsLayout = null;
    target.bottomLayout = null;

    viewShowPwd.setOnClickListener(null);
    viewShowPwd = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
    viewBtnForget.setOnClickListener(null);
    viewBtnForget = null;

    super.unbind();
  }
}
