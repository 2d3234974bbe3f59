/*
 * Runs the email sign-up and sign-in screen along with its Facebook and Google options, switching
 * one layout between three states: the entry form, an SNS confirmation card, and a set-password
 * form. Text watchers call freshButtonState so the submit button is enabled only when the input
 * passes the email and password checks. An email submit validates the input and calls checkLogin,
 * which then picks registerWithEmail or login; in set-password mode the same button calls
 * bindPassword instead. Email and SNS results all go to the shared regiOrLoginHandler, which reads
 * SNSViaType and serverConfirmedMailIsLogin, set before each request, to decide between the
 * confirm card, the set-password form and toHome.
 */
package com.seltanex.soltefen.views.auth.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.os.OperationCanceledException;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.blankj.utilcode.util.LogUtils;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.activity.sns.SNSBaseActivity;
import com.seltanex.soltefen.client.PushUtils;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.MmkvHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.SpanUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.SwitchToUriHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.repository.server.model.AuthUserModel;
import com.seltanex.soltefen.repository.server.model.EmailCheckModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.MyInfo.AccountSecurity.password.ResetPasswordActivity;
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackActivity;
import com.seltanex.soltefen.views.auth.loading.events.DirectToSNSConfirmPage;
import com.seltanex.soltefen.views.auth.login.event.LoginFinishEvent;
import com.seltanex.soltefen.views.auth.login.widget.SignInErrorWarnDialog;
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.SimpleTextWatcher;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * Started for result with request code 100 by launchActivity. The boolean extra "tag" chooses
 * sign-up, the default, or sign-in, and the "invition" extra is forwarded to every register or
 * login request.
 */
public class LoginWithMailActivity extends SNSBaseActivity {
    //点击显示密码的控件
    @BindView(R.id.email_pwd_show_btn)
    ImageButton showPwdBtn;
    @BindView(R.id.login_with_mail_form_1)
    ViewGroup mForm1;
    @BindView(R.id.login_with_mail_form_1_pwd_tv)
    TextView mForm1_pwd_tv;
    /**
     * Editable email container. In set-password mode with a known email it is hidden and the email
     * is shown as fixed text in mForm1_email_tv2. freshButtonState and changeMailAndPwdViaSNS use
     * its visibility to decide where the email comes from and whether to check it.
     */
    @BindView(R.id.login_with_mail_form_1_email_root)
    ViewGroup mForm1_email_root;
    /**
     * Fixed email text used in set-password mode; tapping it swaps back to the editable input.
     */
    @BindView(R.id.login_with_mail_form_1_email_tv2)
    TextView mForm1_email_tv2;
    @BindView(R.id.login_with_mail_form_1_email_tv)
    TextView mForm1_email_tv;

    @BindView(R.id.login_with_mail_form_1_email_et)
    EditText mForm_email_et;
    @BindView(R.id.login_with_mail_form_1_pwd_et)
    EditText mForm_pwd_et;
    @BindView(R.id.btn_mail_login)
    PressTextView mBtnLogin;
    @BindView(R.id.btnTxtEmailDelete)
    ImageButton mBtnEmailDelete;
    @BindView(R.id.btntxtPasswordDelete)
    ImageButton mBtnPasswordDelete;
    @BindView(R.id.btn_forget)
    TextView mBtnForget;
    @BindView(R.id.btn_fb_login)
    View mFBBtn;
    @BindView(R.id.login_google_btn)
    View mGoogleBtn;
    @BindView(R.id.login_via_mail_title_tv)
    TextView mTitleTips;
    @BindView(R.id.login_via_mail_desc_tv)
    TextView mTvLoginEmailTip;
    @BindView(R.id.tv_privacy_agreement)
    TextView mTvPrivacyAgreement;
    /**
     * Holds the Facebook and Google buttons; it is hidden in set-password mode and shown again by
     * showEnterPage.
     */
    @BindView(R.id.login_via_mail_sns_root)
    ViewGroup mSNSRoot;

    /**
     * Set when the screen opens from a sticky DirectToSNSConfirmPage event. Back press then closes
     * the activity instead of returning to the entry form, and accepting the terms does not raise
     * the keyboard.
     */
    private boolean isDirectToConfirmSNS = false;
    /**
     * True gives sign-up wording, the Korean password rules and the consent panel; false gives
     * sign-in wording and the forgot-password link.
     */
    private boolean isSignUp = true;
    /**
     * Holds the path of the current auth request: "EMAIL", "facebook" or "google". It is assigned
     * before each server call because regiOrLoginHandler and the confirm and set-password pages
     * branch on it.
     */
    private String SNSViaType = "EMAIL";

    /**
     * Index 0 is the agree-to-all box and indices 1 to 4 are the single terms; this order must
     * match agreeFlags.
     */
    @BindViews({R.id.ivAgreeAll, R.id.ivAgree1, R.id.ivAgree2, R.id.ivAgree3, R.id.ivAgree4})
    ImageView[] ivAgreeItems;
    @BindView(R.id.btn_agree_term)
    View btnAgreeTerm;
    @BindView(R.id.layout_agree_terms)
    View loAgreeTerms;
    /**
     * Checked state of each box, using the same indices as ivAgreeItems. toggleAgree keeps index 0
     * equal to the AND of indices 1 to 4.
     */
    private final boolean[] agreeFlags = new boolean[5];

    /**
     * Shown by the Korean sign-up password rule; every password edit hides it before the rule runs
     * again.
     */
    @BindView(R.id.tvInvalidPassword)
    View tvInvalidPassword;
    /**
     * Captured in onCreateOptionsMenu; the btn_agree_term handler calls setVisible on it.
     */
    private MenuItem feedbackMenu;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // The screen falls back to sign-up when the extra is absent.
        isSignUp = getIntent().getBooleanExtra("tag", true);
    }

    @Override
    protected void initActivityBaseView() {
        setNavBarColorRes(R.color.white);
        setTitle(null);

        // Resets to the entry form first, which clears both inputs and sets the title and button
        // text for sign-up or sign-in.
        showEnterPage();

        if (isSignUp) {
            // Korean sign-up covers the form with the consent panel and hides the privacy line;
            // INVISIBLE keeps that line's space in the layout.
            if (DeviceUtils.isKorea()) {
                loAgreeTerms.setVisibility(View.VISIBLE);
                mTvPrivacyAgreement.setVisibility(View.INVISIBLE);
            }
        } else {
            mForm_pwd_et.setHint(R.string.password);
            mForm_email_et.setHint(R.string.email);

            mBtnForget.setVisibility(View.VISIBLE);
        }
        // Each delete button clears its field, and the enter key in either field triggers the
        // submit button.
        ViewHelper.setBtnDelete(mForm_email_et, mBtnEmailDelete);
        ViewHelper.setBtnDelete(mForm_pwd_et, mBtnPasswordDelete);
        ViewHelper.bindEnterToButton(mForm_email_et, mBtnLogin);
        ViewHelper.bindEnterToButton(mForm_pwd_et, mBtnLogin);
        mForm_email_et.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBtnEmailDelete.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                freshButtonState();
            }
        });
        mForm_pwd_et.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBtnPasswordDelete.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
                freshButtonState();
                // The hint is cleared on every edit, so it reflects only the latest text.
                tvInvalidPassword.setVisibility(View.INVISIBLE);
                // The extra rules apply only to sign-up on Korean devices; elsewhere only
                // freshButtonState decides the button.
                if (!DeviceUtils.isKorea()) {
                    return;
                }
                if (!isSignUp) {
                    return;
                }
                // The check starts at six characters. When it fails, the hint and the disabled
                // button override what freshButtonState just set.
                if (s.length() >= 6) {
                    char[] ch = s.toString().toCharArray();
                    boolean hasLetter = false;
                    boolean hasDigital = false;
                    boolean hasOther = false;
                    // Each character is counted as a letter, a digit, or anything else.
                    for (char c : ch) {
                        if (Character.isLetter(c)) {
                            hasLetter = true;
                        } else if (Character.isDigit(c)) {
                            hasDigital = true;
                        } else {
                            hasOther = true;
                        }
                    }
                    // A password is rejected unless it has 8 to 20 characters and at least two of
                    // the three classes. For example, "abcdefgh" has letters only, so the last
                    // clause rejects it. "abc123" reaches this test but fails the length check,
                    // while "abc12345" passes.
                    if (s.length() < 8
                            || s.length() > 20
                            || (!hasLetter && !hasDigital)
                            || (!hasLetter && !hasOther)
                            || (!hasDigital && !hasOther)) {
                        tvInvalidPassword.setVisibility(View.VISIBLE);
                        mBtnLogin.setEnabled(false);
                    }
                }
            }
        });
        showPwdBtn.setOnClickListener(v -> refreshPwdState());

        initSpannable();

        // removeStickyEvent both tests for the event and consumes it, so the confirm card opens
        // directly only once per posted event.
        if(EventBus.getDefault().removeStickyEvent(DirectToSNSConfirmPage.class) != null) {
            isDirectToConfirmSNS = true;

            // The confirm card is filled from the stored user. The type falls back to SNSViaType,
            // which is still "EMAIL" at this point, and the email falls back to the phone number
            // when it is empty.
            User u = UserProvider.getUser();
            showSNSConfirmPage(u.sign_up_type != null ? u.sign_up_type : SNSViaType, u.getName(), TextUtils.isEmpty(u.email) ? u.phone : u.email, u.getAvatar());
        }
        else {
            THStatisticsUtils.recordEvent(isSignUp ? "sign_up_page" : "sign_in_page");
            if (!isSignUp) {
                // Sign-in opens with the keyboard on the email field; on sign-up the keyboard
                // comes up only from the terms button handler.
                showKeyboard();
            }
        }
    }

    private void showKeyboard() {
        // The keyboard is shown 150 ms later on the email field's message queue.
        mForm_email_et.postDelayed(() -> cn.dreamtobe.kpswitch.util.KeyboardUtil.showKeyboard(mForm_email_et), 150);
    }

    private void freshButtonState() {
        String email = mForm_email_et.getText().toString().replaceAll(" ", "");
        String password = mForm_pwd_et.getText().toString().replaceAll(" ", "");

        // With the email input hidden in set-password mode, the fixed email is not checked again
        // and only the password decides the state.
        mBtnLogin.setEnabled(true);
        // 如果是强制修改密码，只检查密码
        if(isSetPWDMode && mForm1_email_root.getVisibility() != View.VISIBLE) {
            // 只检查密码
            mBtnLogin.setEnabled(ViewHelper.checkPasswordAndToast(password, false));
        } else {
            // 同时检查email和password
            mBtnLogin.setEnabled((ViewHelper.checkEmailAndToast(email, false) && ViewHelper.checkPasswordAndToast(password, false)));
        }

        // The label follows the mode: "done" in set-password mode, and otherwise the sign-up or
        // sign-in text.
        if(isSetPWDMode) {
            mBtnLogin.setText(R.string.done);
        } else if(isSignUp) {
                mBtnLogin.setText(R.string.create_a_new_account);
        } else {
            mBtnLogin.setText(Global.getString(R.string.btn_register_email_loagin));
        }
    }

    /**
     * 显示或者隐藏密码
     */
    private void refreshPwdState(){
        // The tag_first view tag records whether the password is visible. A missing tag counts as
        // hidden, so the first tap reveals the password.
        if(showPwdBtn.getTag(R.id.tag_first) != null && (boolean)showPwdBtn.getTag(R.id.tag_first)){
            //隐藏密码
            showPwdBtn.setTag(R.id.tag_first, false);
            showPwdBtn.setImageResource(R.drawable.pwd_visiable);
            mForm_pwd_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        else{
            //显示密码
            showPwdBtn.setTag(R.id.tag_first, true);
            showPwdBtn.setImageResource(R.drawable.pwd_secret);
            mForm_pwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        //将光标添加至最后一位的位置
        mForm_pwd_et.setSelection(mForm_pwd_et.length());
    }

    /**
     * Builds the privacy and terms sentence with two links. Both URLs are the web server base,
     * then the server locale, then "/privacy" or "/terms". The two links swap places for
     * right-to-left layouts.
     */
    private void initSpannable() {
        String strPrivacyAgreementEnd = Global.getString(R.string.privacy_policy);

        String termUec = Global.getString(R.string.terms_of_use);

        String strPrivacyAgreementStart2 = Global.getString(R.string.label_register_email_register_privacy3);

        String strPrivacy = THNetworkHelper.getWebServerUrl2(false) + "/" + THNetworkHelper.getServerLocal() + "/privacy";
        String strAgreement = THNetworkHelper.getWebServerUrl2(false) + "/" + THNetworkHelper.getServerLocal() + "/terms";

        SpanUtils spanUtils = new SpanUtils()
                .setUrlColor(ResourceUtils.getColorResource(R.color.th_blue))
                .setUrlBold(true);
        if (DeviceUtils.isRtl()) {
            spanUtils.append(termUec).setUrl(strAgreement)
                    .append(strPrivacyAgreementStart2)
                    .append(strPrivacyAgreementEnd).setUrl(strPrivacy);
        } else {
            spanUtils.append(strPrivacyAgreementEnd).setUrl(strPrivacy)
                    .append(strPrivacyAgreementStart2)
                    .append(termUec).setUrl(strAgreement);
        }
        mTvPrivacyAgreement.setText(spanUtils.create());
        // The transparent highlight removes the tap flash, and LinkMovementMethod makes the URL
        // spans respond to taps.
        mTvPrivacyAgreement.setHighlightColor(ResourceUtils.getColorResource(R.color.transparent));
        mTvPrivacyAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initUserDataCollection() {
        // Stores consent to the privacy policy. It is called after each email, Facebook or Google
        // tap, even when validation or the request then fails.
        SharedPreferenceProvider.getInstance().getBoostSP().putBoolean("USER_ALLOW_PRIVACY_POLICY", true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.login_mail_menu, menu);
        // The feedback action is taken to be the menu's first item. It stays hidden while the
        // consent panel covers the form, and btn_agree_term shows it again.
        feedbackMenu = menu.getItem(0);
        feedbackMenu.setVisible(loAgreeTerms.getVisibility() == View.GONE);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.need_help) {
            // Feedback opens with source "login" and request code 101.
            FeedbackActivity.launchActivity(this, "login",101);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * One handler serves every bound click and dispatches on the view id.
     */
    @OnClick({R.id.btn_mail_login, R.id.btn_fb_login, R.id.btn_forget
            , R.id.login_with_mail_form_2_btn, R.id.login_with_mail_form_1_email_tv2, R.id.login_google_btn
            , R.id.btnAgreeDetail2, R.id.btnAgreeDetail3, R.id.btnAgreeDetail4
            , R.id.btn_agree_term, 2131363796
            , R.id.loAgreeAll, R.id.loAgree1, R.id.loAgree2, R.id.loAgree3, R.id.loAgree4
    })
    void onClick(View v) {
        switch (v.getId()) {

            // Detail buttons 2 and 4 open the privacy page and button 3 opens the terms page in
            // the in-app web view. They build the same URLs as initSpannable.
            case R.id.btnAgreeDetail2:
            case R.id.btnAgreeDetail4:
                SwitchToUriHelper.switchTo(v.getContext(),
                        THNetworkHelper.getWebServerUrl2(false) + "/" + THNetworkHelper.getServerLocal() + "/privacy",
                        "main_webview");
                break;
            case R.id.btnAgreeDetail3:
                SwitchToUriHelper.switchTo(v.getContext(),
                        THNetworkHelper.getWebServerUrl2(false) + "/" + THNetworkHelper.getServerLocal() + "/terms",
                        "main_webview");
                break;
            case R.id.btn_agree_term:
                // Accepting hides the consent panel and shows the feedback item.
                loAgreeTerms.setVisibility(View.GONE);
                feedbackMenu.setVisible(true);
                if (!isDirectToConfirmSNS) {
                    showKeyboard();
                }
                break;
            case R.id.btn_mail_login:
                // In set-password mode the button binds a password to the signed-in SNS account
                // instead of signing in.
                if(isSetPWDMode) {
                    changeMailAndPwdViaSNS();
                } else {
                    THStatisticsUtils.recordEvent(isSignUp ? "sign_up_tap" : "sign_in_tap");
                    mailRegiOrLogin();

                    initUserDataCollection();
                }
                break;
            case R.id.btn_fb_login:
                THStatisticsUtils.recordEvent(isSignUp ? "sign_up_facebook_tap" : "sign_in_facebook_tap");
                authorizeOnFacebook();

                initUserDataCollection();
                break;
            case R.id.login_google_btn:
                THStatisticsUtils.recordEvent(isSignUp ? "sign_up_google_tap" : "sign_in_google_tap");
                authorizeOnGoogle();

                initUserDataCollection();
                break;
            case R.id.btn_forget:
                resetPassword();
                break;
            case R.id.login_with_mail_form_1_email_tv2:
                // The fixed email switches back to the editable input, so freshButtonState
                // validates the email again as well.
                mForm1_email_tv2.setVisibility(View.GONE);
                mForm1_email_root.setVisibility(View.VISIBLE);
                mForm1_email_tv.setVisibility(View.VISIBLE);
                mForm1_pwd_tv.setVisibility(View.VISIBLE);
                THStatisticsUtils.recordEventOnlyToFB("signup_password_edit_email");
                break;
            case R.id.login_with_mail_form_2_btn://去设置密码的按钮
                // Passes the confirm card's email text; an empty string makes toSetPWDPage keep
                // the email input so an email is also asked for.
                toSetPWDPage(mSNSConfirmMailTV.getText().toString());
                mSNSConfirmRoot.setVisibility(View.GONE);
                THStatisticsUtils.recordEventOnlyToFB("signin_third_confirm_create");
                break;
            case R.id.loAgree1:
                toggleAgree(1);
                break;
            case R.id.loAgree2:
                toggleAgree(2);
                break;
            case R.id.loAgree3:
                toggleAgree(3);
                break;
            case R.id.loAgree4:
                toggleAgree(4);
                break;
            case R.id.loAgreeAll:
                toggleAgree(0);
                break;
        }
    }

    /**
     * Flips one box. Index 0 copies its new state to all four items, and any other index sets
     * index 0 to the AND of indices 1 to 4. For example, with boxes 1 to 3 checked, tapping 4 sets
     * flags[4] and then flags[0] to true and enables btn_agree_term; tapping box 0 again then
     * clears all five.
     */
    private void toggleAgree(int index) {
        this.agreeFlags[index] = !this.agreeFlags[index];
        if (index == 0) {
            agreeFlags[1] = agreeFlags[0];
            agreeFlags[2] = agreeFlags[0];
            agreeFlags[3] = agreeFlags[0];
            agreeFlags[4] = agreeFlags[0];
        } else {
            agreeFlags[0] = agreeFlags[1]
                    && agreeFlags[2]
                    && agreeFlags[3]
                    && agreeFlags[4];
        }

        // Every image is redrawn, because a single tap can change all five states.
        for (int i = 0; i < agreeFlags.length; i++) {
            ivAgreeItems[i].setImageResource(agreeFlags[i] ? R.drawable.chk_selected : R.drawable.chk_unselected_blue);
        }

        btnAgreeTerm.setEnabled(agreeFlags[0]);
    }

    /**
     * True while the set-password form is shown. It sends the submit button to bindPassword, sets
     * its label to "done" and changes back-press handling.
     */
    private boolean isSetPWDMode = false;
    /**
     * Resets to the plain entry form: it leaves set-password mode, hides the confirm card,
     * restores the email input and SNS buttons, clears both fields and sets the sign-up or sign-in
     * labels. It runs at start-up and on back press from the other states.
     */
    private void showEnterPage() {
        isSetPWDMode = false;

        mSNSConfirmRoot.setVisibility(View.GONE);

        mTvLoginEmailTip.setVisibility(View.GONE);
        mTvPrivacyAgreement.setVisibility(View.VISIBLE);
        mSNSRoot.setVisibility(View.VISIBLE);

        mForm1_email_tv2.setVisibility(View.GONE);
        mForm1_email_root.setVisibility(View.VISIBLE);
        mForm1_email_tv.setVisibility(View.VISIBLE);
        mForm1_pwd_tv.setVisibility(View.VISIBLE);

        // On back press the attached text watchers run again on this clearing; during
        // initActivityBaseView they are added only after this call.
        mForm_email_et.setText(null);
        mForm_pwd_et.setText(null);
        if (isSignUp) {
            mTitleTips.setText(Global.getString(R.string.btn_register_email_register));

            mBtnLogin.setText(R.string.create_a_new_account);
        } else {
            mTitleTips.setText(Global.getString(R.string.btn_register_email_loagin));

            mBtnLogin.setText(Global.getString(R.string.btn_register_email_loagin));

            mBtnForget.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Confirmation card showing the SNS account's avatar, name and email.
     */
    @BindView(R.id.login_with_mail_form_2)
    ViewGroup mSNSConfirmRoot;
    @BindView(R.id.login_with_mail_form_2_iv)
    ImageView mSNSConfirmAvatarIV;
    @BindView(R.id.login_with_mail_form_2_name_tv)
    TextView mSNSConfirmNameTV;
    @BindView(R.id.login_with_mail_form_2_email_tv)
    TextView mSNSConfirmMailTV;
    /**
     * Shows the confirm card for an SNS account. Any type other than "facebook" gets the Google
     * title and icon. Without an email, the description names the provider and the email line is
     * hidden.
     */
    private void showSNSConfirmPage(String SNSType, String name, String mail, String avatar) {
        if("facebook".equals(SNSType)) {
            mTitleTips.setText(Global.getString(R.string.sign_in_with_fb));
        } else {
            mTitleTips.setText(Global.getString(R.string.sign_in_with_google));
        }
        mTvLoginEmailTip.setText(R.string.sns_confirm_desc);
        mTvLoginEmailTip.setVisibility(View.VISIBLE);
        mSNSConfirmRoot.setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.login_with_mail_form_2_iv1)).setImageResource("facebook".equals(SNSType)?R.drawable.fb_small_circle:R.drawable.google_small_circle);

        // The avatar is loaded only when a URL is present.
        if(!TextUtils.isEmpty(avatar)) {
            ImageLoaderHelper.getInstance().showCircle(avatar, mSNSConfirmAvatarIV);
        }
        mSNSConfirmNameTV.setText(name);
        if (TextUtils.isEmpty(mail)) {
            mTvLoginEmailTip.setText(Global.getString(R.string.sns_confirm_desc2, "facebook".equals(SNSType) ? "Facebook" : "Google"));
            mSNSConfirmMailTV.setVisibility(View.GONE);
        } else {
            mSNSConfirmMailTV.setText(mail);
            mSNSConfirmMailTV.setVisibility(View.VISIBLE);
        }

        THStatisticsUtils.recordEventOnlyToFB("signin_third_confirm_page");
    }

    /**
     * Enters set-password mode. With an email, the email is shown as fixed text and its input is
     * hidden, so only a password is needed. With no email, the email input stays and the title
     * becomes account creation. The privacy line and SNS buttons are hidden either way.
     */
    private void toSetPWDPage(String mail) {
        isSetPWDMode = true;

        if(TextUtils.isEmpty(mail)) {
            mTitleTips.setText(R.string.create_account);
            THStatisticsUtils.recordEventOnlyToFB("signup_create_account");
        } else {
            mForm1_email_tv2.setText(mail);
            mForm1_email_tv2.setVisibility(View.VISIBLE);
            mForm1_email_root.setVisibility(View.GONE);
            mForm1_email_tv.setVisibility(View.GONE);
            mForm1_pwd_tv.setVisibility(View.INVISIBLE);

            mTitleTips.setText(R.string.password);
            THStatisticsUtils.recordEventOnlyToFB("signup_set_password");
        }

        // Email flows and SNS flows with a known email share one description; only an SNS flow
        // without an email uses the second.
        if("EMAIL".equals(SNSViaType)) {
            mTvLoginEmailTip.setText(R.string.crate_account_desc);
        } else {
            if(TextUtils.isEmpty(mail)) {
                mTvLoginEmailTip.setText(R.string.crate_account_desc2);
            } else {
                mTvLoginEmailTip.setText(R.string.crate_account_desc);
            }
        }
        mTvLoginEmailTip.setVisibility(View.VISIBLE);
        mBtnLogin.setText(R.string.done);
        mBtnForget.setVisibility(View.GONE);
        mTvPrivacyAgreement.setVisibility(View.GONE);
        mSNSRoot.setVisibility(View.GONE);
    }

    /**
     * Opens password reset from "register", prefilled with the typed email when the field is not
     * empty.
     */
    private void resetPassword() {
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        intent.putExtra("from", "register");
        if (!TextUtils.isEmpty(mForm_email_et.getText()))
            intent.putExtra("email", mForm_email_et.getText().toString());
        startActivity(intent);

        THStatisticsUtils.recordEventOnlyToFB("signin_forgot_password");
    }

    @Override
    public void onBackPressed() {
        // Back from the confirm card or the set-password form returns to the entry form. When the
        // screen opened straight into confirmation, back closes the activity instead.
        if (!isDirectToConfirmSNS && (mSNSConfirmRoot.getVisibility() == View.VISIBLE || isSetPWDMode)) {
            THStatisticsUtils.recordEventOnlyToFB("A_SNS_back_press");
            showEnterPage();
        } else {
            super.onBackPressed();
        }
    }

    private void tipsLatestLoginType() {
    }

    @Override
    protected void loadDataOnCreate() {
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_login_with_mail;
    }

    /**
     * Validates the email and password and sends them to bindPassword. The password must have 6 to
     * 128 characters. The email has its spaces stripped when it is typed; the password keeps its
     * spaces.
     */
    private void changeMailAndPwdViaSNS() {
        THStatisticsUtils.recordEventOnlyToFB("A_SNS_confirm_click");
        String mail;
        // The email comes from the input while it is visible, and otherwise from the fixed text
        // set by toSetPWDPage.
        if(mForm1_email_root.getVisibility() == View.VISIBLE) {
            mail = mForm_email_et.getText().toString().replaceAll(" ", "");
        } else {
            mail = mForm1_email_tv2.getText().toString();
        }
        if (!StringHelper.isEmail(mail)) {
            THToast.show(R.string.prompt_email_empty_enter);
            return;
        }

        String pwd = mForm_pwd_et.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            THToast.show(R.string.prompt_current_password_empty);
            ViewHelper.setEmailDrawable(mForm_pwd_et, false);
            return;
        }

        int len = pwd.length();
        if (len < 6) {
            THToast.show(getString(R.string.prompt_password_too_short, 6));
            return;
        }
        if (len > 128) {
            THToast.show(getString(R.string.prompt_password_too_long, 128));
            return;
        }

        // The keyboard is hidden, the button put into its waiting state and a progress dialog
        // shown before the call; restoreBtnStateAndToast undoes the dialog and button state on
        // failure.
        hideSoftInput();
        ViewHelper.setButtonWaitingState(mBtnLogin);
        showDataLoadProgressDialog();

        // The title tells which event fires: it reads "create account" only when toSetPWDPage had
        // no email.
        if (Global.getString(R.string.create_account).equals(mTitleTips.getText())) {
            THStatisticsUtils.recordEventOnlyToFB("signup_create_account_done");
        } else {
            THStatisticsUtils.recordEventOnlyToFB("signup_password_done");
        }

        UserServerFactory.bindPassword(mail, pwd, new THDataCallback<User>() {
            @Override
            public void dataLoadSuccess(int code, User rst) {
                THStatisticsUtils.recordEventOnlyToFB("A_SNS_bind_success");

                // The returned user is stored before going home.
                UserProvider.setUser(rst);
                toHome();
            }

            @Override
            public void dataLoadFail(int code, ServerError serverError) {
                THStatisticsUtils.recordEventOnlyToFB("A_SNS_bind_fail");

                // The generic failure toast is used only when the server returned no error text.
                String m = null;
                if(serverError == null || TextUtils.isEmpty(serverError.error)) {
                    m = Global.getString(R.string.prompt_follow_fail);
                }
                restoreBtnStateAndToast(m);
            }
        });
    }

    /**
     * Set from checkLogin's answer before the register or login request goes out.
     * regiOrLoginHandler uses it to tell an email registration from an email login.
     */
    private boolean serverConfirmedMailIsLogin = false;
    /**
     * Validates the input, then asks checkLogin about the email. The email is trimmed, and the
     * password is taken as typed and must have 6 to 128 characters.
     */
    private void mailRegiOrLogin() {
        String mEmail = mForm_email_et.getText().toString().trim();
        if (!StringHelper.isEmail(mEmail)) {
            THToast.show(R.string.prompt_email_empty_enter);
            return;
        }

        String mPassword = mForm_pwd_et.getText().toString();
        if (TextUtils.isEmpty(mPassword)) {
            THToast.show(R.string.prompt_current_password_empty);
            ViewHelper.setEmailDrawable(mForm_pwd_et, false);
            return;
        }
        int len = mPassword.length();
        if (len < 6) {
            THToast.show(getString(R.string.prompt_password_too_short, 6));
            return;
        }
        if (len > 128) {
            THToast.show(getString(R.string.prompt_password_too_long, 128));
            return;
        }

        hideSoftInput();
        ViewHelper.setButtonWaitingState(mBtnLogin);
        showDataLoadProgressDialog();

        // Set before the request so the shared handler treats the outcome as an email result.
        SNSViaType = "EMAIL";
        UserServerFactory.checkLogin(mEmail, null, new THDataCallback<EmailCheckModel>() {
            @Override
            public void dataLoadSuccess(int code, EmailCheckModel baseModel) {
                // result true means the email is free and false means it is taken. A mismatch with
                // the screen's mode stops with a toast: for example, on sign-in a free email gives
                // "account not exist", while a taken email goes on to login.
                if (isSignUp && !baseModel.result) {
                    restoreBtnStateAndToast(Global.getString(R.string.account_already_exist));
                } else if (!isSignUp && baseModel.result) {
                    restoreBtnStateAndToast(Global.getString(R.string.account_not_exist));
                } else {
                    if(baseModel.result) {
                        //注册
                        serverConfirmedMailIsLogin = false;
                        // The invitation extra and the push token go with both register and login.
                        UserServerFactory.registerWithEmail(mEmail, mPassword, getIntent().getStringExtra("invition"), PushUtils.getToke(), regiOrLoginHandler);
                    } else {
                        //登录
                        serverConfirmedMailIsLogin = true;
                        THStatisticsUtils.recordEventOnlyToOurServer("login_with_mail", null);
                        UserServerFactory.login(mEmail, null, mPassword, getIntent().getStringExtra("invition"), null, PushUtils.getToke(), regiOrLoginHandler);
                    }
                }
            }

            @Override
            public void dataLoadFail(int code, ServerError serverError) {
                String m = null;
                if(serverError == null || TextUtils.isEmpty(serverError.error)) {
                    m = Global.getString(R.string.prompt_follow_fail);
                }
                restoreBtnStateAndToast(m);
            }
        });
    }

    /**
     * Cleanup after a failure: it hides the progress dialog, shows a toast only for a non-empty
     * message, and lets freshButtonState recompute the button's enabled state and label.
     */
    private void restoreBtnStateAndToast(String str) {
        hideProgressDialog();
        if (!TextUtils.isEmpty(str)) {
            THToast.show(str);
        }
        freshButtonState();
    }

    /**
     * Calls getPhotoSyncMarks on a background thread after a successful sign-in; being static, it
     * holds no reference to the activity.
     */
    public static class BackgroundLoadDataRunnable implements Runnable{

        @Override
        public void run() {
            NormalServerFactory.getPhotoSyncMarks();
        }

    }

    /**
     * Shared by email register, email login and both SNS logins. On success it stores the AI flag,
     * starts push, decides between registration and login, writes launch flags and records
     * statistics, then routes to the confirm card, the set-password form or home.
     */
    private final THDataCallback<AuthUserModel> regiOrLoginHandler = new THDataCallback<AuthUserModel>() {
        @Override
        public void dataLoadSuccess(int code, AuthUserModel baseModel) {
            LogUtils.d("setIsOpenAi dumbledore_tab: " + baseModel.dumbledore_tab);
            MmkvHelper.setIsOpenAi(baseModel.dumbledore_tab);
            hideProgressDialog();

            PushUtils.initPushService();

            // An email registration always counts as a registration and also sets is_registration
            // and GlobalData.gIsUserRegister; SNS results keep the server's is_registration.
            boolean fbRegisterTag = baseModel.is_registration;
            if("EMAIL".equals(SNSViaType) && !serverConfirmedMailIsLogin) {
                baseModel.is_registration = true;
                GlobalData.gIsUserRegister = true;
                fbRegisterTag = true;
            }
            // A registration stores LAUNCH_TYPE -101 and TMP_IS_REGISTER, while a login stores
            // LAUNCH_TYPE 101 and SKIP_CREATE_BABY_IN_REGISTER_LOGIC.
            if (fbRegisterTag) {
                SharedPreferenceProvider.getInstance().getBoostSP().putInt("LAUNCH_TYPE", -101);
                SharedPreferenceProvider.getInstance().putUserSPBoolean("TMP_IS_REGISTER", true);

            } else {
                SharedPreferenceProvider.getInstance().getBoostSP().putInt("LAUNCH_TYPE", 101);
                SharedPreferenceProvider.getInstance().putUserSPBoolean("SKIP_CREATE_BABY_IN_REGISTER_LOGIC", true);
            }

            ThreadHelper.runOnBG(new BackgroundLoadDataRunnable());

            THStatisticsUtils.recordEventOnlyToFB("sign_up_in", "type", fbRegisterTag ? "sign_up" : "sign_in", "method", SNSViaType);
            THStatisticsUtils.recordEvent(null, isSignUp ? "sign_up_done" : "sign_in_done", "provider", SNSViaType);
            if("EMAIL".equals(SNSViaType)) {
                THStatisticsUtils.userLoginOrRegister(!serverConfirmedMailIsLogin, "email");
            } else {
                postAuthStatistics("oauth_authorized", SNSViaType, fbRegisterTag ? "register" : "login", null);
                // A newly registered SNS account on the sign-in screen stops at the confirm card,
                // and an SNS account without a password goes to the set-password form; in both
                // cases toHome is not reached from here.
                if (fbRegisterTag && !isSignUp) {
                    showSNSConfirmPage(SNSViaType, baseModel.user.getName(), TextUtils.isEmpty(baseModel.user.email) ? baseModel.user.phone : baseModel.user.email, baseModel.user.getAvatar());
                    return;
                }
                if(!baseModel.user.havePassword()) {
                    THStatisticsUtils.recordEventOnlyToFB("A_login_with_mail_sns_way0");
                    toSetPWDPage(baseModel.user.email);
                    return;
                }
                THStatisticsUtils.recordEventOnlyToFB("A_login_with_mail_sns_way1");
            }

            // With a pending connect id, preAccepted runs first. Home opens whether it succeeds or
            // fails, and on success any family invitations are stored in GlobalData.
            if(!TextUtils.isEmpty(GlobalData.gConnectId)) {
                THStatisticsUtils.recordEventOnlyToFB("A_login_with_mail_sns_way2");
                FamilyServerFactory.preAccepted(GlobalData.gConnectId, new THDataCallback<InvitationForFamiHouse>() {
                    @Override
                    public void dataLoadSuccess(int code, InvitationForFamiHouse bean) {
                        if( bean != null && bean.family_invitations != null) {
                            GlobalData.g_member_application_loading = bean.family_invitations;
                        }
                        toHome();
                    }

                    @Override
                    public void dataLoadFail(int code, ServerError error) {
                        toHome();
                    }
                });
            } else {
                toHome();
            }
        }

        @Override
        public void dataLoadFail(int code, ServerError serverError) {
            // The button is restored without a toast, and the failure is reported with the server
            // error text or "server_error".
            restoreBtnStateAndToast(null);
            if("EMAIL".equals(SNSViaType)) {
                postAuthStatistics("login_fail", SNSViaType, serverConfirmedMailIsLogin ? "login" : "register", serverError == null ? "server_error" : serverError.error);
            } else {
                postAuthStatistics("oauth_failed", SNSViaType, null, serverError == null ? "server_error" : serverError.error);
            }

            // While the activity is not restricted, every third failure shows the warning dialog;
            // for example, failures 3 and 6 show it and 4 and 5 do not. The count lasts for the
            // activity's lifetime.
            if (!isRestricted()) {
                errorTimes++;
                if (errorTimes % 3 == 0) {
                    SignInErrorWarnDialog.showDialog(getSupportFragmentManager());
                }
            }
        }
    };

    private int errorTimes = 0;

    @Override
    protected void onSessionStateChangeOnFacebook(AccessToken newSession, Exception exception) {
        // Set before the session is checked, so any later handler sees "facebook" for this
        // attempt.
        SNSViaType = "facebook";
        if (newSession != null && !newSession.isExpired()) {

            showWaitingUncancelDialog();
            // The token expiry is converted from milliseconds to seconds for the server.
            UserServerFactory.loginWithSNSAccountAuth(newSession.getToken(), "facebook",
                    newSession.getExpires().getTime()/1000,
                    PushUtils.getToke(), getIntent().getStringExtra("invition"), regiOrLoginHandler);
        } else if(exception != null && (exception instanceof OperationCanceledException)) {
            postAuthStatistics("oauth_failed", "facebook", null, "cancel");
        } else {
            postAuthStatistics("oauth_failed", "facebook", null, "failed");
            THToast.show("Facebook:" + (exception != null ? exception.getMessage() : ""));
        }
    }

    @Override
    protected void onSessionStateChangeOnGoogle(String token, Exception exception) {
        // Google tokens are sent with 0 as their expiry.
        SNSViaType = "google";
        if (!TextUtils.isEmpty(token)) {
            showWaitingUncancelDialog();
            UserServerFactory.loginWithSNSAccountAuth(token, "google",
                    0, PushUtils.getToke(), getIntent().getStringExtra("invition"), regiOrLoginHandler);
        }
        else {
            // A cancelled Google sign-in is ignored without a toast or statistics. A network error
            // gets its own message, and any other error shows and records the exception message,
            // or an empty string when there is no exception.
            if (exception != null && exception instanceof ApiException && ((ApiException) exception).getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                // 此处要去掉CANCEL的Crash

            } else {
                if(exception != null && exception instanceof ApiException && ((ApiException) exception).getStatusCode() == CommonStatusCodes.NETWORK_ERROR) {
                    THToast.show(Global.getString(R.string.login_with_google_fail_7));
                } else {
                    THToast.show(Global.getString(R.string.login_with_google_fail, exception==null ? "" : exception.getMessage()));
                }
                postAuthStatistics("oauth_failed", "google", null, exception==null ? "" : exception.getMessage());
            }
        }
    }

    /**
     * Opens the main screen, returns RESULT_OK to the caller, finishes, and then posts
     * LoginFinishEvent.
     */
    private void toHome() {
        Global.fastLaunchPigMainActivity(this);

        THStatisticsUtils.recordEventOnlyToFB("A_login_with_mail_2_home");

        setResult(RESULT_OK);
        finish();
        EventBus.getDefault().post(new LoginFinishEvent());
    }

    /**
     * Forwards the caller's "invition" extra, sets "tag" to the sign-up flag and starts the
     * activity for result with request code 100.
     */
    public static void launchActivity(Activity activity, boolean signUp) {
        Intent intent = new Intent(activity, LoginWithMailActivity.class);
        intent.putExtra("invition", activity.getIntent().getStringExtra("invition"));
        intent.putExtra("tag", signUp);
        activity.startActivityForResult(intent, 100);
    }


}
