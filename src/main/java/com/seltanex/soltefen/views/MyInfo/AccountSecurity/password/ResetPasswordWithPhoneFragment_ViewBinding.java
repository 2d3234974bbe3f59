/*
 * Connects ResetPasswordWithPhoneFragment to its layout in the ButterKnife style: it looks up each
 * annotated view, assigns it to the fragment field and routes clicks on three views to the
 * fragment's onClick. It keeps those clickable views so that unbind can detach their listeners
 * after clearing the fragment fields and before letting the base class finish.
 */
package com.seltanex.soltefen.views.MyInfo.AccountSecurity.password;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.fragment.FragmentBase_ViewBinding;

public class ResetPasswordWithPhoneFragment_ViewBinding extends FragmentBase_ViewBinding {
  private ResetPasswordWithPhoneFragment target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131364901;

  private View view2131365510;

  private View view2131362468;

  public ResetPasswordWithPhoneFragment_ViewBinding(final ResetPasswordWithPhoneFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, so a renamed id fails at bind
    // time and not on first use.
    target.mLayoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'mLayoutInput'", ScrollView.class);
    target.mLayoutDone = Utils.findRequiredView(source, R.id.layout_done, "field 'mLayoutDone'");
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditCode'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_verification_code, "field 'mSendCode' and method 'onClick'");
    target.mSendCode = Utils.castView(view, R.id.send_verification_code, "field 'mSendCode'", TextView.class);
    view2131364901 = view;
    // The debouncing listener drops a click that arrives right after another one, which blocks
    // double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'areaCodeTv' and method 'onClick'");
    target.areaCodeTv = Utils.castView(view, R.id.tv_area_code, "field 'areaCodeTv'", TextView.class);
    view2131365510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button gets a listener but no field, since the fragment never refers to it
    // directly.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131362468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordWithPhoneFragment target = this.target;
    // A second unbind fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutInput = null;
    target.mLayoutDone = null;
    target.mEditPhone = null;
    target.mEditCode = null;
    target.mEditPassword = null;
    target.mSendCode = null;
    target.areaCodeTv = null;

    view2131364901.setOnClickListener(null);
    view2131364901 = null;
    view2131365510.setOnClickListener(null);
    view2131365510 = null;
    view2131362468.setOnClickListener(null);
    view2131362468 = null;

    // Runs after this class's own cleanup, so the base class releases its bindings last.
    super.unbind();
  }
}
