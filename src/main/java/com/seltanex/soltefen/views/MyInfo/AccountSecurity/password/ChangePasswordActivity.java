/*
 * Lets the signed-in user change an existing password, or set one when the account has none, from
 * a three-field form. getIntentDataInActivityBase decides hasPassword first. initActivityBaseView
 * then uses it to pick the title, the visible fields and tips, and the field that gets focus,
 * while a keyboard listener keeps the bottom bar above the soft keyboard. onClick dispatches the
 * show/hide toggle, the submit button and the forgot-password link. doneClick validates locally,
 * then calls changePassword (old and new password) or resetPassword (new password only). Both
 * success paths store the returned auth token and close the screen; failure restores the submit
 * button.
 */
package com.seltanex.soltefen.views.MyInfo.AccountSecurity.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.ActivityBaseHelper;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.repository.server.model.AuthTokenModel;
import com.seltanex.soltefen.repository.server.model.AuthUserModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.thcommon.util.ViewUtils;

import velvenor.freedom.tools.KeyboardUtil;

public class ChangePasswordActivity extends BaseActivityV2 {

    /**
     * True when the current password must be entered and sent; it is also true when no user is
     * stored at all.
     */
    boolean hasPassword = false;
    /**
     * Current visibility of all three password fields; each tap on show_pwd flips it.
     */
    boolean showPassword = false;

    @BindView(R.id.current_layout)                  RelativeLayout currentPwdLayout;
    @BindView(R.id.btnForget)                       TextView btnForget;
    @BindView(R.id.txtCurrentPassword)              EditText txtCurrentPassword;
    @BindView(R.id.txtPassword)                     EditText txtPassword;
    @BindView(R.id.txtConfirmPassword)              EditText txtConfirmPassword;
    @BindView(R.id.btnDone)                         TextView btnDone;
    @BindView(R.id.show_pwd)                        TextView showPwdTV;
    @BindView(R.id.tips_layout)                     LinearLayout tipsLayout;
    @BindView(R.id.bottom_layout)                   RelativeLayout bottomLayout;

    /**
     * Kept so onDestroy can hand the same listener back to KeyboardUtil for removal.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // With no user, the first test is already true and havePassword() is never reached.
        hasPassword = UserProvider.getUser() == null || UserProvider.getUser().havePassword();
    }

    @Override
    public int onCreateBase() {
        return R.layout.change_password;
    }

    @Override
    protected void initActivityBaseView() {

        setNavBarColorRes(R.color.th_pageBG);

        // Starts the bottom bar raised by the last known keyboard height. The listener then sets
        // the margin to the reported height when the keyboard shows and to 0 when it hides.
        ViewUtils.setViewMargin(bottomLayout, 0, 0, 0, KeyboardUtil.getKeyboardHeight());
        mLayoutListener = KeyboardUtil.setKeyboardListerToView(this, findViewById(R.id.layoutContent)
                , (isShow, height) -> ViewUtils.setViewMargin(bottomLayout, 0, 0, 0, isShow ? height : 0));

        setTitle(Global.getString(hasPassword ? R.string.setting_change_password : R.string.set_pwd));

        // Without an existing password there is nothing to verify, so the current-password row and
        // the forgot link are hidden and the tips are shown instead.
        currentPwdLayout.setVisibility(hasPassword ? View.VISIBLE: View.GONE);
        btnForget.setVisibility(hasPassword ? View.VISIBLE: View.GONE);
        tipsLayout.setVisibility(hasPassword ? View.GONE : View.VISIBLE);

        ViewHelper.bindEnterToButton(txtConfirmPassword, btnDone);

        if(DeviceUtils.isFrance()){
            btnDone.setText(R.string.sure);
        }

        // Focus goes to the first visible field: the current password when one exists, otherwise
        // the new password.
        showInputForView(hasPassword ? txtCurrentPassword : txtPassword);
    }

    @Override
    protected void loadDataOnCreate() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the global layout listener that initActivityBaseView registered on the same
        // layoutContent view.
        KeyboardUtil.recycleKeyboardListener(findViewById(R.id.layoutContent), mLayoutListener);
    }

    @OnClick({R.id.show_pwd, R.id.btnDone, R.id.btnForget})
    public void onClick(final View view){
        switch ((view.getId())){
            case R.id.show_pwd:
                showPassword();
                break;
            case R.id.btnDone:
                doneClick();
                break;
            case R.id.btnForget:
                toForget();
                break;
        }
    }

    private void showPassword(){
        // The flag is toggled first and then applied: all three fields switch together between
        // plain text (HideReturnsTransformationMethod) and masked text.
        showPassword = !showPassword;
        if (showPassword) {
            showPwdTV.setText(R.string.hide_pwd);
            txtCurrentPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // After the transformation changes, each field's cursor is placed at the end of its
            // text.
            txtCurrentPassword.setSelection(txtCurrentPassword.getText().toString().length());
            txtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            txtPassword.setSelection(txtPassword.getText().toString().length());
            txtConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            txtConfirmPassword.setSelection(txtConfirmPassword.getText().toString().length());
        } else {
            showPwdTV.setText(R.string.show_pwd);
            txtCurrentPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            txtCurrentPassword.setSelection(txtCurrentPassword.getText().toString().length());
            txtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            txtPassword.setSelection(txtPassword.getText().toString().length());
            txtConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            txtConfirmPassword.setSelection(txtConfirmPassword.getText().toString().length());
        }
    }

    private void doneClick(){
        // The keyboard is hidden before any check, so it closes even when validation fails.
        ActivityBaseHelper.hideSoftInput(this, txtConfirmPassword);

        //old password check
        String oldPWD = txtCurrentPassword.getText().toString();
        // The old password is required only when one exists; whether it is correct is left to the
        // server.
        if (hasPassword && TextUtils.isEmpty(oldPWD)) {
            THToast.show(R.string.prompt_old_password_error);
            return;
        }

        //new password check
        String newPWD = txtPassword.getText().toString();
        // checkPasswordAndToast shows its own message, so this path returns without a further
        // toast on false.
        if (!ViewHelper.checkPasswordAndToast(newPWD))
            return;

        //new password must same as confirm password
        String confirmPWD = txtConfirmPassword.getText().toString();
        // Example: new "abc123" with confirm "abc124" fails here, before any request is sent.
        if (!newPWD.equals(confirmPWD)) {
            THToast.show(R.string.prompt_password_mismatch);
            return;
        }

        //submit
        ViewHelper.setButtonWaitingState(btnDone);

        if (hasPassword) {
            UserServerFactory.changePassword(oldPWD, newPWD, handler);
        }
        else {
            // Only the set-password branch shows an uncancelable progress dialog, and its failure
            // callback hides it again.
            showWaitingUncancelDialog();
            UserServerFactory.resetPassword(newPWD, new THDataCallback<AuthUserModel>() {
                @Override
                public void dataLoadSuccess(int code, AuthUserModel user) {
                    // The token from the response replaces the stored one before the screen
                    // closes.
                    THNetworkHelper.setAuthToken(user.auth_token, "ChangePwd");
                    THToast.show(R.string.prompt_update_password_successfully);
                    finish();
                }

                @Override
                public void dataLoadFail(int code, ServerError error) {
                    if (error != null) {
                        // The failure is recorded only when the server supplied an error object;
                        // the dialog and button are restored either way.
                        THStatisticsUtils.recordEventOnlyToOurServer("重置密码错误", "resetPWDERROR1:" + error.error);
                    }
                    hideProgressDialog();
                    ViewHelper.setButtonNormalState(btnDone);
                }
            });
        }
    }

    /**
     * Callback for changePassword. No dialog was shown on this path, so failure only re-enables
     * the button.
     */
    private final THDataCallback<AuthTokenModel> handler = new THDataCallback<AuthTokenModel>() {

        @Override
        public void dataLoadSuccess(int code, AuthTokenModel user) {
            THNetworkHelper.setAuthToken(user.auth_token, "ChangePwd");
            THToast.show(R.string.prompt_update_password_successfully);
            finish();
        }

        @Override
        public void dataLoadFail(int code, ServerError error) {
            ViewHelper.setButtonNormalState(btnDone);
        }
    };

    /**
     * Making the field focusable in touch mode lets requestFocus succeed before the soft keyboard
     * is opened.
     */
    private void showInputForView(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        showSoftInput();
    }

    private void toForget() {
        // Opens the reset-by-email screen without extras, so its fragment receives null for both
        // from and email; this activity then closes.
        startActivity(new Intent(this, ResetPasswordActivity.class));
        finish();
    }
}
