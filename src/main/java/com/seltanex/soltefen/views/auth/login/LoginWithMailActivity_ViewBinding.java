/*
 * Connects a LoginWithMailActivity to its layout: the constructor looks up each view by id in the
 * given root, stores it in the activity's fields, and attaches a debouncing click listener that
 * forwards to the activity's onClick. Views that receive a listener are also kept in this object's
 * own view fields, because unbind needs them to detach those listeners. unbind reverses the work
 * in a fixed order and may run only once per binding. The base class binding is set up first in
 * the constructor and torn down last in unbind.
 */
package com.seltanex.soltefen.views.auth.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.widgets.PressTextView;

public class LoginWithMailActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private LoginWithMailActivity target;

  /**
   * This field and the fifteen like it below each hold one view that was given a click listener;
   * each is set in the constructor and read once in unbind to remove that listener.
   */
  private View view2131362314;

  private View view2131362312;

  private View view2131362303;

  private View view2131365127;

  private View view2131362241;

  private View view2131363330;

  private View view2131364780;

  private View view2131364779;

  private View view2131364781;

  private View view2131364776;

  private View view2131364777;

  private View view2131364778;

  private View view2131364782;

  private View view2131361998;

  private View view2131361999;

  private View view2131362000;

  public LoginWithMailActivity_ViewBinding(LoginWithMailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window, which must already have its content set for the required lookups to
    // succeed.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it. Every lookup is required: a
   * missing id or a view of the wrong type throws IllegalStateException, whose message includes
   * the quoted field or method description.
   */
  public LoginWithMailActivity_ViewBinding(final LoginWithMailActivity target, View source) {
    // Base class fields are bound before this class's own, mirroring unbind, which calls super
    // last.
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    target.mTitleTips = Utils.findRequiredViewAsType(source, R.id.login_via_mail_title_tv, "field 'mTitleTips'", TextView.class);
    target.mTvLoginEmailTip = Utils.findRequiredViewAsType(source, R.id.login_via_mail_desc_tv, "field 'mTvLoginEmailTip'", TextView.class);
    target.mForm1 = Utils.findRequiredViewAsType(source, R.id.login_with_mail_form_1, "field 'mForm1'", ViewGroup.class);
    // Found as a plain View first and cast afterwards because the same view is both stored in a
    // field and given a click listener.
    view = Utils.findRequiredView(source, R.id.login_with_mail_form_1_email_tv2, "field 'mForm1_email_tv2' and method 'onClick'");
    target.mForm1_email_tv2 = Utils.castView(view, R.id.login_with_mail_form_1_email_tv2, "field 'mForm1_email_tv2'", TextView.class);
    view2131362314 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled; doClick passes the clicked view on, so onClick can tell which control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mForm1_email_tv = Utils.findRequiredViewAsType(source, R.id.login_with_mail_form_1_email_tv, "field 'mForm1_email_tv'", TextView.class);
    target.mForm1_email_root = Utils.findRequiredViewAsType(source, R.id.login_with_mail_form_1_email_root, "field 'mForm1_email_root'", ViewGroup.class);
    target.mForm_email_et = Utils.findRequiredViewAsType(source, R.id.login_with_mail_form_1_email_et, "field 'mForm_email_et'", EditText.class);
    target.mBtnEmailDelete = Utils.findRequiredViewAsType(source, R.id.btnTxtEmailDelete, "field 'mBtnEmailDelete'", ImageButton.class);
    target.mForm1_pwd_tv = Utils.findRequiredViewAsType(source, R.id.login_with_mail_form_1_pwd_tv, "field 'mForm1_pwd_tv'", TextView.class);
    target.mForm_pwd_et = Utils.findRequiredViewAsType(source, R.id.login_with_mail_form_1_pwd_et, "field 'mForm_pwd_et'", EditText.class);
    target.showPwdBtn = Utils.findRequiredViewAsType(source, R.id.email_pwd_show_btn, "field 'showPwdBtn'", ImageButton.class);
    target.mBtnPasswordDelete = Utils.findRequiredViewAsType(source, R.id.btntxtPasswordDelete, "field 'mBtnPasswordDelete'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btn_forget, "field 'mBtnForget' and method 'onClick'");
    target.mBtnForget = Utils.castView(view, R.id.btn_forget, "field 'mBtnForget'", TextView.class);
    view2131362312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mail_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_mail_login, "field 'mBtnLogin'", PressTextView.class);
    view2131362303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPrivacyAgreement = Utils.findRequiredViewAsType(source, R.id.tv_privacy_agreement, "field 'mTvPrivacyAgreement'", TextView.class);
    target.mSNSRoot = Utils.findRequiredViewAsType(source, R.id.login_via_mail_sns_root, "field 'mSNSRoot'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.login_google_btn, "field 'mGoogleBtn' and method 'onClick'");
    // mGoogleBtn is stored as a plain View with no cast, so any view type under this id is
    // accepted; mFBBtn below is handled the same way.
    target.mGoogleBtn = view;
    view2131365127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fb_login, "field 'mFBBtn' and method 'onClick'");
    target.mFBBtn = view;
    view2131362241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSNSConfirmRoot = Utils.findRequiredViewAsType(source, R.id.login_with_mail_form_2, "field 'mSNSConfirmRoot'", ViewGroup.class);
    target.mSNSConfirmAvatarIV = Utils.findRequiredViewAsType(source, R.id.login_with_mail_form_2_iv, "field 'mSNSConfirmAvatarIV'", ImageView.class);
    target.mSNSConfirmNameTV = Utils.findRequiredViewAsType(source, R.id.login_with_mail_form_2_name_tv, "field 'mSNSConfirmNameTV'", TextView.class);
    target.mSNSConfirmMailTV = Utils.findRequiredViewAsType(source, R.id.login_with_mail_form_2_email_tv, "field 'mSNSConfirmMailTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_agree_terms, "field 'loAgreeTerms' and method 'onClick'");
    target.loAgreeTerms = view;
    view2131364780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree_term, "field 'btnAgreeTerm' and method 'onClick'");
    target.btnAgreeTerm = view;
    view2131364779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvInvalidPassword is bound as a plain View and gets no listener.
    target.tvInvalidPassword = Utils.findRequiredView(source, R.id.tvInvalidPassword, "field 'tvInvalidPassword'");
    // Bound only for its click: no activity field receives this view, so view2131363330 is its
    // only reference in this binding.
    view = Utils.findRequiredView(source, R.id.login_with_mail_form_2_btn, "method 'onClick'");
    view2131363330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five agree rows and three detail buttons below all forward to the same onClick; their
    // icons are collected separately in ivAgreeItems.
    view = Utils.findRequiredView(source, R.id.loAgreeAll, "method 'onClick'");
    view2131364781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loAgree1, "method 'onClick'");
    view2131364776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loAgree2, "method 'onClick'");
    view2131364777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loAgree3, "method 'onClick'");
    view2131364778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loAgree4, "method 'onClick'");
    view2131364782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAgreeDetail2, "method 'onClick'");
    view2131361998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAgreeDetail3, "method 'onClick'");
    view2131361999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAgreeDetail4, "method 'onClick'");
    view2131362000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivAgreeItems keeps the order ivAgreeAll, then ivAgree1 to ivAgree4, so index 0 is the all
    // icon and index n is ivAgreeN. Because each required lookup throws rather than returning
    // null, the null filter removes nothing and the array always has five entries.
    target.ivAgreeItems = Utils.arrayFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.ivAgreeAll, "field 'ivAgreeItems'", ImageView.class), 
      Utils.findRequiredViewAsType(source, R.id.ivAgree1, "field 'ivAgreeItems'", ImageView.class), 
      Utils.findRequiredViewAsType(source, R.id.ivAgree2, "field 'ivAgreeItems'", ImageView.class), 
      Utils.findRequiredViewAsType(source, R.id.ivAgree3, "field 'ivAgreeItems'", ImageView.class), 
      Utils.findRequiredViewAsType(source, R.id.ivAgree4, "field 'ivAgreeItems'", ImageView.class));
  }

  /**
   * Must be called at most once; tears down in reverse order of the constructor: this class's
   * fields, then listeners, then the base class.
   */
  @Override
  public void unbind() {
    LoginWithMailActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched so that any later call fails at the check above.
    this.target = null;

    // Nulling every bound field, the ivAgreeItems array included, stops the activity from holding
    // views after unbinding.
    target.mTitleTips = null;
    target.mTvLoginEmailTip = null;
    target.mForm1 = null;
    target.mForm1_email_tv2 = null;
    target.mForm1_email_tv = null;
    target.mForm1_email_root = null;
    target.mForm_email_et = null;
    target.mBtnEmailDelete = null;
    target.mForm1_pwd_tv = null;
    target.mForm_pwd_et = null;
    target.showPwdBtn = null;
    target.mBtnPasswordDelete = null;
    target.mBtnForget = null;
    target.mBtnLogin = null;
    target.mTvPrivacyAgreement = null;
    target.mSNSRoot = null;
    target.mGoogleBtn = null;
    target.mFBBtn = null;
    target.mSNSConfirmRoot = null;
    target.mSNSConfirmAvatarIV = null;
    target.mSNSConfirmNameTV = null;
    target.mSNSConfirmMailTV = null;
    target.loAgreeTerms = null;
    target.btnAgreeTerm = null;
    target.tvInvalidPassword = null;
    target.ivAgreeItems = null;

    // Removing each listener drops the anonymous listener, and with it the captured target, from
    // the view; the field is then nulled so this binding also lets go of the view.
    view2131362314.setOnClickListener(null);
    view2131362314 = null;
    view2131362312.setOnClickListener(null);
    view2131362312 = null;
    view2131362303.setOnClickListener(null);
    view2131362303 = null;
    view2131365127.setOnClickListener(null);
    view2131365127 = null;
    view2131362241.setOnClickListener(null);
    view2131362241 = null;
    view2131364780.setOnClickListener(null);
    view2131364780 = null;
    view2131364779.setOnClickListener(null);
    view2131364779 = null;
    view2131363330.setOnClickListener(null);
    view2131363330 = null;
    view2131364781.setOnClickListener(null);
    view2131364781 = null;
    view2131364776.setOnClickListener(null);
    view2131364776 = null;
    view2131364777.setOnClickListener(null);
    view2131364777 = null;
    view2131364778.setOnClickListener(null);
    view2131364778 = null;
    view2131364782.setOnClickListener(null);
    view2131364782 = null;
    view2131361998.setOnClickListener(null);
    view2131361998 = null;
    view2131361999.setOnClickListener(null);
    view2131361999 = null;
    view2131362000.setOnClickListener(null);
    view2131362000 = null;

    // Base class bindings are released last, after this class's own.
    super.unbind();
  }
}
