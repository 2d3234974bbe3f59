package com.seltanex.soltefen.views.MyInfo.AccountSecurity.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.fragment.BaseFragmentV2;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.repository.server.model.EmailVerifyResult;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.utils.AntiShakeUtils;

import okhttp3.ResponseBody;

/**
 * Binds an email to the signed-in account. A bound email is shown with its verification state and
 * can be sent the verification mail again or be changed; otherwise the form asks for the email,
 * and for the password when the caller wants it.
 */
public class BindEmailFragment extends BaseFragmentV2 {

    @BindView(R.id.email)                   EditText etEmail;
    @BindView(R.id.password)                EditText etPassword;
    @BindView(R.id.email_state_tv)          TextView emailStateTv;
    @BindView(R.id.tipsTv)                  TextView tipsTv;
    @BindView(R.id.bind)                    TextView bindTv;
    @BindView(R.id.email_layout)            RelativeLayout emailLayout;
    @BindView(R.id.password_layout)         RelativeLayout pwdLayout;
    @BindView(R.id.change_email_layout)     LinearLayout changeEmailLayout;
    @BindView(R.id.current_email_tv)        TextView currentEmailTv;
    @BindView(R.id.send_email_tips_tv)      TextView sendTipsTv;
    @BindView(R.id.send_email_retry_tv)     TextView sendRetryTv;

    private boolean mNeedPassword;
    private boolean mEditNow;
    private String mFrom;

    public static BindEmailFragment newInstance(boolean needPassword, boolean editNow, String from) {
        BindEmailFragment fragment = new BindEmailFragment();
        Bundle b = new Bundle();
        b.putBoolean("need_password", needPassword);
        b.putBoolean("edit_now", editNow);
        b.putString("from", from);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mNeedPassword = getArguments().getBoolean("need_password");
            mEditNow = getArguments().getBoolean("edit_now");
            mFrom = getArguments().getString("from");
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.fragment_bind_email;
    }

    @Override
    protected void initActivityBaseView() {
        String email = UserProvider.getUser().email;
        if (!mEditNow && !TextUtils.isEmpty(email)) {
            showBoundEmail(email);
        } else {
            showEmailForm();
        }
    }

    @Override
    protected void loadDataOnCreate() {

    }

    private void showEmailForm() {
        changeEmailLayout.setVisibility(View.GONE);
        emailStateTv.setVisibility(View.GONE);
        emailLayout.setVisibility(View.VISIBLE);
        pwdLayout.setVisibility(mNeedPassword ? View.VISIBLE : View.GONE);
        bindTv.setVisibility(View.VISIBLE);
        tipsTv.setVisibility(View.VISIBLE);
        etEmail.requestFocus();
        showSoftInput();
    }

    /**
     * The verification state is asked from the server; the resend button shows only while the
     * email is not verified.
     */
    private void showBoundEmail(String email) {
        emailLayout.setVisibility(View.GONE);
        pwdLayout.setVisibility(View.GONE);
        bindTv.setVisibility(View.GONE);
        tipsTv.setVisibility(View.GONE);
        changeEmailLayout.setVisibility(View.VISIBLE);
        currentEmailTv.setText(email);
        sendTipsTv.setText(Global.getString(R.string.send_email_verify_tips, email));
        emailStateTv.setVisibility(View.GONE);
        sendRetryTv.setVisibility(View.GONE);

        UserServerFactory.getEmailActiveStatus(new THDataCallback<EmailVerifyResult>() {
            @Override
            public void dataLoadSuccess(int code, EmailVerifyResult result) {
                if (!isAdded() || emailStateTv == null) {
                    return;
                }
                boolean verified = result != null && result.isVerified();
                emailStateTv.setVisibility(View.VISIBLE);
                emailStateTv.setText(verified ? R.string.email_verified : R.string.email_unverified);
                sendTipsTv.setVisibility(verified ? View.GONE : View.VISIBLE);
                sendRetryTv.setVisibility(verified ? View.GONE : View.VISIBLE);
            }

            @Override
            public void dataLoadFail(int code, ServerError serverError) {
            }
        });
    }

    @OnClick({R.id.bind, R.id.send_email_retry_tv, R.id.change_email_tv})
    void onClick(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.bind:
                bindEmail();
                break;
            case R.id.send_email_retry_tv:
                sendEmail(UserProvider.getUser().email, null);
                break;
            case R.id.change_email_tv:
                showEmailForm();
                break;
        }
    }

    private void bindEmail() {
        String email = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            THToast.show(R.string.prompt_email_empty_enter);
            return;
        }
        if (!StringHelper.isEmail(email)) {
            THToast.show(R.string.prompt_invalid_email_format);
            return;
        }
        String password = null;
        if (mNeedPassword) {
            password = etPassword.getText().toString();
            if (TextUtils.isEmpty(password)) {
                THToast.show(R.string.text_input_password);
                return;
            }
        }
        THStatisticsUtils.recordEventOnlyToOurServer("bind_email", mFrom);
        sendEmail(email, password);
    }

    /**
     * The server binds the email and mails its verification link. On success the signed-in user
     * keeps the new email and the screen shows it as bound.
     */
    private void sendEmail(String email, String password) {
        showWaitingUncancelDialog();
        UserServerFactory.sendEmail(email, password, new THDataCallback<ResponseBody>() {
            @Override
            public void dataLoadSuccess(int code, ResponseBody body) {
                hideProgressDialog();
                THToast.show(R.string.send_email_succeed);
                User user = UserProvider.getUser();
                if (!email.equals(user.email)) {
                    user.email = email;
                    UserProvider.setUser(user);
                }
                if (isAdded() && changeEmailLayout != null) {
                    showBoundEmail(email);
                }
            }

            @Override
            public void dataLoadFail(int code, ServerError serverError) {
                hideProgressDialog();
            }
        });
    }
}
