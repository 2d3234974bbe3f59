/*
 * Runs the phone-based password reset screen: it fills the phone number and area code from the
 * fragment arguments, or from the device when no area code was given, and then lets the user
 * request a code and submit a new password. A code request first checks the phone with the server
 * and only then sends the code and starts a 60-second countdown on the send button. A submit
 * validates the code, password and phone locally before the reset call, and success hands control
 * to Global.setUserAndRedirect. The countdown is kept in mCountdown and driven by a static Handler
 * that holds the fragment weakly.
 */
package com.seltanex.soltefen.views.MyInfo.AccountSecurity.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.fragment.FragmentBase;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.repository.server.model.AuthUserModel;
import com.seltanex.soltefen.repository.server.model.EmailCheckModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.auth.login.area.CountryCodeUtil;
import com.seltanex.soltefen.widgets.THToast;

import java.lang.ref.WeakReference;

public class ResetPasswordWithPhoneFragment extends FragmentBase {
    /**
     * Matched in onActivityResult so that only a successful result for this request updates the
     * area code.
     */
    private static final int REQUEST_CODE_GET_COUNTRY_CODE = 0xC;
    @BindView(R.id.layout_input)
    ScrollView mLayoutInput;
    @BindView(R.id.layout_done)
    View mLayoutDone;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.edit_code)
    EditText mEditCode;
    @BindView(R.id.edit_password)
    EditText mEditPassword;
    @BindView(R.id.send_verification_code)
    TextView mSendCode;
    @BindView(R.id.tv_area_code)
    TextView areaCodeTv;
    /**
     * Held without a leading "+"; freshAreaCode adds it only for the label.
     */
    private String areaCode;
    /**
     * Seconds left before the send button is enabled again; set in sendCode and lowered once per
     * tick by CountdownHandler.
     */
    private int mCountdown;
    private CountdownHandler mCountdownHandler;

    public ResetPasswordWithPhoneFragment() {
    }

    /**
     * Stores both values as arguments, which initActivityBaseView reads once the views are bound.
     */
    public static ResetPasswordWithPhoneFragment newInstance(String phone, String areaCode) {
        ResetPasswordWithPhoneFragment fragment = new ResetPasswordWithPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("areaCode", areaCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int onCreateBase() {
        return R.layout.fragment_reset_password_with_phone;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
    }

    @Override
    protected void initActivityBaseView() {
        // Arguments must come from newInstance; with the bare constructor, getArguments() is null
        // here.
        String phone = getArguments().getString("phone");
        areaCode = getArguments().getString("areaCode");
        mEditPhone.setText(phone);

        int rightPadding = DeviceUtils.dpToPx(16);
        mEditPhone.setPadding(DeviceUtils.dpToPx(1), 0, rightPadding, 0);
        mEditCode.setPadding(DeviceUtils.dpToPx(1), 0, DeviceUtils.dpToPx(80), 0);
        mEditPassword.setPadding(DeviceUtils.dpToPx(1), 0, rightPadding, 0);

        // Created before any code request, because sendCode posts to this handler.
        mCountdownHandler = new CountdownHandler(this);
        // An empty or missing argument falls back to the code that CountryCodeUtil derives from
        // the activity.
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = CountryCodeUtil.GetCountryZipCode(getActivity());
        }
        freshAreaCode(areaCode);
    }

    /**
     * The only place that sets both the field and its label, so the two stay in step.
     */
    private void freshAreaCode(String areaCodeTemp) {
        this.areaCode = areaCodeTemp;
        areaCodeTv.setText("+" + areaCodeTemp);
    }

    @Override
    protected void loadDataOnCreate() {
    }


    @OnClick({R.id.btn_submit, R.id.send_verification_code, R.id.tv_area_code})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_verification_code:
                verifyPhone();
                break;
            case R.id.btn_submit:
                checkCodeAndPassword();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, is passed to the superclass and otherwise
        // ignored.
        if (requestCode == REQUEST_CODE_GET_COUNTRY_CODE && resultCode == Activity.RESULT_OK) {
            //返回区号
            String countryNumber = data.getExtras().getString("countryNumber");
            if (!TextUtils.isEmpty(countryNumber)) {
                //去掉+
                countryNumber = countryNumber.substring(1);
                freshAreaCode(countryNumber);
            }
        }
    }

    /**
     * 验证手机号：1.合法手机号；2.已注册
     */
    private void verifyPhone() {
        final String phone = mEditPhone.getText().toString().trim();
        if (!ViewHelper.checkPhoneAndToast(areaCode, phone)) return;

        showWaitingUncancelDialog();
        // A false result is treated as the phone being registered and leads to sending the code; a
        // true result only shows the not-registered toast.
        UserServerFactory.checkLogin(phone, areaCode, new THDataCallback<EmailCheckModel>() {
                    @Override
                    public void dataLoadSuccess(int code,EmailCheckModel data) {
                        hideProgressDialog();
                        if (!data.result) {
                            sendCode(phone);
                        } else {
                            THToast.show(R.string.phone_is_not_register);
                        }
                    }

            @Override
            public void dataLoadFail(int code,ServerError error) {
                hideProgressDialog();
            }
        });
    }

    private void sendCode(String phone) {
        // Repeats the format check on the phone captured when verifyPhone ran.
        if (!ViewHelper.checkPhoneAndToast(areaCode, phone)) {
            return;
        }

        // With a null callback nothing waits on the send outcome, so the button is disabled and
        // the countdown starts at once.
        UserServerFactory.sendVerifyCode(phone, areaCode, true, null);
        mSendCode.setEnabled(false);
        // The label first shows 60; the first tick after 1000 ms shows 59, and the button comes
        // back after 60 ticks.
        mCountdown = 60;
        mSendCode.setText(getString(R.string.get_verification_code_after, mCountdown));
        mCountdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * 验证验证码、密码是否合法
     */
    private void checkCodeAndPassword() {
        final String code = mEditCode.getText().toString();
        // Only a minimum of 4 characters is checked here, and any content is accepted.
        if (code.length() < 4) {
            THToast.show(R.string.prompt_input_verification_code);
            return;
        }

        final String password = mEditPassword.getText().toString();
        final String phone = mEditPhone.getText().toString().trim();
        // Short-circuit order means a bad password is reported first and the phone is not checked
        // until the password passes.
        if (!ViewHelper.checkPasswordAndToast(password) || !ViewHelper.checkPhoneAndToast(areaCode, phone)) {
            return;
        }
        resetPassword(code, password);
    }

    private void resetPassword(String code, String password) {
        showWaitingUncancelDialog();
        // The phone is read from the field again, trimmed the same way as in checkCodeAndPassword.
        UserServerFactory.resetPassword(mEditPhone.getText().toString().trim()
                , areaCode, password, code, new THDataCallback<AuthUserModel>() {
                    @Override
                    public void dataLoadSuccess(int code,AuthUserModel data) {
                        // The returned model is not read here; on success the next step is left to
                        // Global with the application instance.
                        Global.setUserAndRedirect(SolteFenApplication.getInstance());
                    }

                    @Override
                    public void dataLoadFail(int code,ServerError error) {
                        hideProgressDialog();
                    }
                });

    }

    /**
     * Static and holding only a weak reference, so a pending delayed message does not keep the
     * fragment alive.
     */
    static class CountdownHandler extends Handler {
        private final WeakReference<ResetPasswordWithPhoneFragment> mFragment;

        public CountdownHandler(ResetPasswordWithPhoneFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final ResetPasswordWithPhoneFragment fragment = mFragment.get();
            // After unbind sets mSendCode to null, ticks stop and no further message is posted.
            if (fragment != null && fragment.mSendCode != null) {
                fragment.mCountdown--;
                fragment.mSendCode.setText(fragment.getString(R.string.get_verification_code_after, fragment.mCountdown));
                // At zero the button is enabled and its label restored; any other value schedules
                // the next tick one second later.
                if (fragment.mCountdown == 0) {
                    fragment.mSendCode.setEnabled(true);
                    fragment.mSendCode.setText(R.string.get_verification_code);
                } else {
                    sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    }
}
