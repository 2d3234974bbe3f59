/*
 * Asks the server to send a password-reset email. If a signed-in user has an email, that address
 * is shown as a disabled hint and the send button requests the email for it at once. Otherwise the
 * typed address is checked for emptiness and format, a confirmation dialog is shown and the
 * request is sent. The email arrives either through newInstance arguments or through setEmail
 * called by the host activity. setFrom records where the screen was opened from, for statistics.
 */
package com.seltanex.soltefen.views.MyInfo.AccountSecurity.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.dialog.SimpleDialog;
import com.seltanex.soltefen.base.fragment.BaseFragmentV2;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.utils.AntiShakeUtils;

public class ResetPasswordWithEmailFragment extends BaseFragmentV2{

    @BindView(R.id.layout_done)             View mLayoutDone;
    @BindView(R.id.edit_email)              EditText mEditEmail;
    @BindView(R.id.email)                   TextView mEmail;

    private String mFrom;

    /**
     * The arguments are read back in initActivityBaseView, where setEmail fills the field.
     */
    public static ResetPasswordWithEmailFragment newInstance(String email) {
        ResetPasswordWithEmailFragment fragment = new ResetPasswordWithEmailFragment();
        Bundle b = new Bundle();
        b.putString("email", email);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initActivityBaseView() {
        if (getArguments() != null){
            setEmail(getArguments().getString("email"));
        }
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    public int onCreateBase() {
        return R.layout.fragment_reset_password_with_email;
    }

    @Override
    protected void loadDataOnCreate() {

    }

    /**
     * Returns this so calls can be chained; only the value "register" changes behaviour, by
     * recording one extra event.
     */
    public ResetPasswordWithEmailFragment setFrom(String from) {
        mFrom = from;
        return this;
    }

    /**
     * The signed-in state wins over the given email: the field is emptied, shows the account
     * address as its hint and cannot be edited.
     */
    public void setEmail(String email) {
        if (isAlreadySignIn()) {
            mEditEmail.setText(null);
            mEditEmail.setHint(UserProvider.getUser().email);
            mEditEmail.setEnabled(false);
        }
        else {
            mEditEmail.setText(email);
            // A null or empty email focuses the field and opens the keyboard; otherwise the cursor
            // goes after the filled-in text.
            if (TextUtils.isEmpty(email)) {
                mEditEmail.requestFocus();
                showSoftInput();
            }
            else {
                mEditEmail.setSelection(mEditEmail.getText().length());
            }
        }
    }

    private boolean isAlreadySignIn() {
        // Signed in here means a user exists and that user has a non-empty email.
        return UserProvider.hasUser() && !TextUtils.isEmpty(UserProvider.getUser().email);
    }

    @OnClick(R.id.btn_send)
    void onClickSend(View v) {

        // An extra guard on top of the binding's debounced listener; taps that AntiShakeUtils
        // judges invalid are ignored.
        if (AntiShakeUtils.isInvalidClick(v))
            return;

        if (isAlreadySignIn()) {
            // 本人已登录，直接发送找密邮件
            UserServerFactory.findPassword(UserProvider.getUser().email, null);
            THToast.show(R.string.send_email_succeed);
            getActivity().finish();
        }
        else {
            // 本人未登录，验证邮箱
            verifyEmail();
        }
    }

    private void verifyEmail() {
        String mail = mEditEmail.getText().toString().trim();
        if (TextUtils.isEmpty(mail)) {
            THToast.show(R.string.prompt_email_empty_enter);
            return;
        }

        if (!StringHelper.isEmail(mail)) {
            THToast.show(R.string.prompt_invalid_email_format);
            return;
        }

        if ("register".equals(mFrom))
            THStatisticsUtils.recordEventOnlyToFB("signin_forgot_password_send");

        findPassword(mail);
    }

    private void findPassword(final String email) {
        SimpleDialog dialog = new SimpleDialog();
        dialog.setTitle(Global.getString(R.string.check_forgot_pwd_title), R.color.th_gray_dark);
        // The address is formatted into the description so the user can see where the email goes.
        dialog.setContent(Global.getString(R.string.check_forgot_pwd_desc, email), R.color.th_gray_dark);
        dialog.setCanCancel(true);
        dialog.setBtns(new String[]{Global.getString(R.string.ok)}, new boolean[]{true}, new int[]{R.color.th_gray_dark}).
                setDialogListener((dialog1, which) -> {
                    getActivity().finish();
                }).showIt(getFragmentManager());
        // The request is sent while the dialog is showing; the dialog's OK button closes the host
        // activity.
        UserServerFactory.findPassword(email, null);
    }
}
