/*
 * Shows the account security screen: the password row, the bound email, and whether Facebook and
 * Google accounts are linked, with actions to change the password, bind an email, delete the
 * account, and connect or disconnect each social account. Link state lives in authModel. It is
 * loaded on an IO thread, replaced by the server's settings response, and pushed to the views by
 * refreshSNSAuth. Background work asks for a UI refresh by posting HANDLER_REFRESH_SNS to
 * thisHandler. Connecting starts in the host SNSBaseActivity, which reports back through the two
 * onSessionStateChange methods.
 */
package com.seltanex.soltefen.views.MyInfo.AccountSecurity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.sns.SNSBaseActivity;
import com.seltanex.soltefen.base.fragment.FragmentBase;
import com.seltanex.soltefen.models.AuthenticationsModel;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.SettingServerFactory;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.repository.server.model.AuthSNSPlatformModel;
import com.seltanex.soltefen.repository.server.model.EmailVerifyResult;
import com.seltanex.soltefen.repository.server.model.NotificationSettingModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.MyInfo.AccountSecurity.bind.BindAccountActivity;
import com.seltanex.soltefen.views.MyInfo.AccountSecurity.password.ChangePasswordActivity;
import com.seltanex.soltefen.views.MyInfo.destroy.DeleteAccountActivity;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.thread.ThreadHelper;

import retrofit2.Response;

public class AccountSecurityFragment extends FragmentBase implements View.OnClickListener{
    private LinearLayout changePwdBtn;
    private TextView passwordTV;
    private TextView fbAccountTV;
    private TextView googleAccountTV;
    private TextView emailAccountTV;
    private TextView fbConnectBtn;
    private TextView googleConnectBtn;
    private TextView emailConnectBtn;
    /**
     * Shared by the main thread and IO tasks; it stays null until loadDataOnCreate's IO task or
     * the settings callback fills it, and every reader checks for that.
     */
    private AuthenticationsModel authModel;
    /**
     * Set to null in onDestroy so background tasks stop posting refreshes to a destroyed fragment.
     */
    private ThisHandler thisHandler;
    private final int HANDLER_REFRESH_SNS = 1;

    @Override
    public int onCreateBase() {
        return R.layout.myinfo_accountsecurity_fragment;
    }

    @Override
    protected void initActivityBaseView() {
        // Both helpers that take this register the fragment as the click listener, so onClick
        // receives these views' ids.
        changePwdBtn = findLinearLayoutById(R.id.myinfo_accountS_changePwdBtn,this);
        passwordTV = findTextViewById(R.id.txt_password);
        fbAccountTV = findTextViewById(R.id.myinfo_accountS_FBTV);
        googleAccountTV = findTextViewById(R.id.myinfo_accountS_googleTV);
        emailAccountTV = findTextViewById(R.id.myinfo_accountS_EMAILTV);
        fbConnectBtn = findTextViewById(R.id.myinfo_accountS_FBBtn,this);
        googleConnectBtn = findTextViewById(R.id.myinfo_accountS_googleBtn,this);
        emailConnectBtn = findTextViewById(R.id.myinfo_accountS_EMAILBtn,this);
        getView().findViewById(R.id.accountsecurity_fbBtn).setOnClickListener(this);
        getView().findViewById(R.id.accountsecurity_googleBtn).setOnClickListener(this);

        findLinearLayoutById(R.id.myinfo_accountS_deleteAccountBtn).setOnClickListener(v -> DeleteAccountActivity.Companion.launchActivity(getContext()));

        freshPasswordText();
        // Only registers the email row for clicks; the returned layout is not needed.
        findLinearLayoutById(R.id.myinfo_accountS_EMAILRoot,this);
    }

    @Override
    protected void loadDataOnCreate() {
        // A Handler built without a Looper binds to the creating thread's looper, so
        // refreshSNSAuth runs there and not on the IO thread below.
        thisHandler = new ThisHandler();
        ThreadHelper.runOnIO(() -> {
            authModel = AuthenticationsModel.getAuthenticationsModel();
            // Fetches settings asynchronously; the handler callback later replaces authModel with
            // the server's authentications.
            SettingServerFactory.getSettings(handler);
            // Refreshes from the locally loaded model first, so the screen shows link state before
            // the server answers.
            if(thisHandler != null) {
                thisHandler.sendEmptyMessage(HANDLER_REFRESH_SNS);
            }
        });
    }

    private void requestSetPWDState() {
        // The verification check runs only when the user has an email; without one, or when
        // unverified, the change-password row stays as it was.
        if (!TextUtils.isEmpty(UserProvider.getUser().getEmail())) {
            UserServerFactory.getEmailActiveStatus(new THDataCallback<EmailVerifyResult>() {
                @Override
                public void dataLoadSuccess(int requestCode,EmailVerifyResult data) {
                    if (data != null && data.isVerified()) {
                        changePwdBtn.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void dataLoadFail(int requestCode,ServerError error) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myinfo_accountS_changePwdBtn:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;
            case R.id.accountsecurity_fbBtn:
            case R.id.myinfo_accountS_FBBtn:
                // Until authModel loads, a Facebook tap does nothing. Disconnecting is refused
                // with a toast when the user has no email.
                if(authModel != null) {
                    if (authModel.haveAccountByPlat("facebook")) {
                        if(TextUtils.isEmpty(UserProvider.getUser().email)) {
                            THToast.show(R.string.prompt_modify_fail);
                        } else {
                            mDealRemoveuth("facebook");
                        }
                    } else {
                        ((SNSBaseActivity)mActivity).authorizeOnFacebook();
                    }
                }
                break;
            case R.id.accountsecurity_googleBtn:
            case R.id.myinfo_accountS_googleBtn:
                connectWithGoogle();
                break;
            case R.id.myinfo_accountS_EMAILBtn:
            case R.id.myinfo_accountS_EMAILRoot:
                BindAccountActivity.launchEmailActivity(getContext(), true, false, "Setting");
                break;
        }
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
    }

    private class ThisHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == HANDLER_REFRESH_SNS) {
                refreshSNSAuth();
            }
        }
    }

    /**
     * With no signed-in user the row keeps its layout defaults. Otherwise, with a password the row
     * is shown and labelled "change"; without one it is hidden.
     */
    private void freshPasswordText() {
        if(!UserProvider.hasUser())
            return;

        changePwdBtn.setVisibility(UserProvider.getUser().havePassword()?View.VISIBLE:View.GONE);
        passwordTV.setText(Global.getString(UserProvider.getUser().havePassword()?R.string.setting_change_password:R.string.set_password));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rechecked on each resume so edits made in the password or email screens appear when the
        // user returns.
        if (UserProvider.hasUser()) {
            refreshPhoneAndEmail();
            freshPasswordText();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        thisHandler = null;

    }

    private void refreshPhoneAndEmail() {
        // A bound email shows the address and an arrow and hides the connect button; no email
        // shows only the connect button.
        if ((!TextUtils.isEmpty(UserProvider.getUser().email))){
            emailConnectBtn.setText(R.string.change);
            emailConnectBtn.setVisibility(View.GONE);
            getView().findViewById(R.id.myinfo_accountS_EMAIL_arrow).setVisibility(View.VISIBLE);
            emailAccountTV.setVisibility(View.VISIBLE);
            emailAccountTV.setText(UserProvider.getUser().email);
        } else {
            getView().findViewById(R.id.myinfo_accountS_EMAIL_arrow).setVisibility(View.GONE);
            emailConnectBtn.setVisibility(View.VISIBLE);
            emailAccountTV.setVisibility(View.GONE);
        }
    }

    private void refreshSNSAuth() {
        if(authModel == null)
            return;
        setSNSAuthState(fbConnectBtn, fbAccountTV, authModel.haveAccountByPlat("facebook"), authModel.getAccountNameByPlat("facebook"), authModel.getAccountRegisterByPlat("facebook"));
        setSNSAuthState(googleConnectBtn, googleAccountTV, authModel.haveAccountByPlat("google"), authModel.getAccountNameByPlat("google"), authModel.getAccountRegisterByPlat("google"));
    }

    private void connectWithGoogle() {
        // Unlike the Facebook path, a null authModel falls through to starting Google
        // authorization.
        if (authModel != null && authModel.haveAccountByPlat("google")) {
            if (TextUtils.isEmpty(UserProvider.getUser().email)) {
                THToast.show(R.string.prompt_modify_fail);
            } else {
                mDealRemoveuth("google");
            }
        } else {
            ((SNSBaseActivity)mActivity).authorizeOnGoogle();
        }
    }

    /**
     * Removes the link optimistically: the in-memory entry is dropped and the UI refreshed before
     * the server call. The auth id must be read first, because removal discards it.
     */
    protected void mDealRemoveuth(final String plat) {
        final long willRemoveId = authModel.getAuthIdByPlat(plat);
        //UI更新
        authModel.removeSNSAccountByPlatMemory(plat);
        refreshSNSAuth();

        ThreadHelper.runOnIO(new Runnable() {
            @Override
            public void run() {
                Response response = UserServerFactory.removeSNSAccountAuth(willRemoveId);
                AuthenticationsModel model = AuthenticationsModel.getAuthenticationsModel();
                // Only HTTP 204 counts as success. The stored model is then updated and saved, and
                // the shared model is cleaned again in case the settings callback replaced it
                // meanwhile.
                if(response != null && response.code() == 204) {
                    model.removeSNSAccountByPlatMemory(plat);
                    model.saveAuthenticationsModel();
                    if(authModel.haveAccountByPlat(plat)) {
                        authModel.removeSNSAccountByPlatMemory(plat);
                    }
                    logoutSNS(authModel);
                } else {
                    // On failure the stored model still holds the link, so the entry is copied
                    // back into the shared model and the refresh below shows it as connected
                    // again.
                    if(!authModel.haveAccountByPlat(plat) && model.haveAccountByPlat(plat)) {
                        authModel.updateAuthenticationModel(model.getAuthSNSPlatformModelByPlat(plat));
                    }
                }
                // Copied to a local first, because onDestroy may null the field between the check
                // and the send.
                ThisHandler refreshHandler = thisHandler;
                if(refreshHandler != null)
                    refreshHandler.sendEmptyMessage(HANDLER_REFRESH_SNS);
            }
        });
    }

    private void logoutSNS(AuthenticationsModel authModel) {
        authModel.haveAccountByPlat("facebook");
    }

    public void onSessionStateChangeOnFacebook(AccessToken session, Exception exception) {
        // An expired or missing token is ignored. The expiry is sent in seconds: for example,
        // 5,000 ms becomes 5.
        if (session != null && !session.isExpired()) {
            mActivity.showWaitingUncancelDialog();
            UserServerFactory.connectSNSAccountAuth(
                    session.getToken(),
                    "facebook",
                    session.getExpires().getTime()/1000,
                    dealAuthSNSPlatformModelCallback
            );
        }
    }

    public void onSessionStateChangeOnGoogle(final String token, Exception exception) {
        if (!TextUtils.isEmpty(token)) {
            // Google supplies no expiry here, so 0 is sent.
            mActivity.showWaitingUncancelDialog();
            UserServerFactory.connectSNSAccountAuth(
                    token,
                    "google",
                    0l,
                    dealAuthSNSPlatformModelCallback);
        }
    }

    /**
     * Handles both connect requests. On success the new link is merged into authModel, shown, and
     * saved. Every path closes the waiting dialog opened by the session methods.
     */
    THDataCallback<AuthSNSPlatformModel> dealAuthSNSPlatformModelCallback = new THDataCallback<AuthSNSPlatformModel>() {
        @Override
        public void dataLoadSuccess(int id,AuthSNSPlatformModel model) {
            if (authModel == null) {
                hideProgressDialog();
                return;
            }
            authModel.updateAuthenticationModel(model);
            refreshSNSAuth();
            authModel.saveAuthenticationsModel();
            hideProgressDialog();
        }

        @Override
        public void dataLoadFail(int id,ServerError error) {

            if (authModel != null) {
                logoutSNS(authModel);
            }
            hideProgressDialog();

        }
    };

    /**
     * The button's tag records the linked flag. A linked account shows its name and a "disconnect"
     * button. When canPress is false the button is hidden and disabled, so that link cannot be
     * removed here. An unlinked account shows "connect" and hides the name.
     */
    public void setSNSAuthState(TextView SNSTv, TextView SNSTvName, boolean have, String name, boolean canPress) {
        if(SNSTv != null) {
            SNSTv.setTag(have);
            if (have) {
                SNSTv.setText(Global.getHtmlFormatStr(R.string.disconnect));
                SNSTvName.setVisibility(View.VISIBLE);
                SNSTvName.setText(name);

                if (canPress) {
                    SNSTv.setVisibility(View.VISIBLE);
                    SNSTv.setEnabled(true);
                } else {
                    SNSTv.setVisibility(View.GONE);
                    SNSTv.setEnabled(false);
                }
            } else {
                SNSTv.setEnabled(true);
                SNSTv.setText(Global.getHtmlFormatStr(R.string.connect));
                SNSTv.setVisibility(View.VISIBLE);
                SNSTvName.setVisibility(View.GONE);
                SNSTvName.setText(name);
            }
        }
    }

    /**
     * The server's authentication list becomes the new authModel, dropping any in-memory change
     * made before it arrived. Saving runs on a background thread, while the refresh happens in
     * this callback.
     */
    private final THDataCallback<NotificationSettingModel> handler = new THDataCallback<NotificationSettingModel>() {
        @Override
        public void dataLoadSuccess(int requestId,NotificationSettingModel msg) {
            authModel = new AuthenticationsModel(msg.authentications);
            ThreadHelper.runOnBG(() -> authModel.saveAuthenticationsModel());

            logoutSNS(authModel);
            refreshSNSAuth();
            hideProgressDialog();
        }

        @Override
        public void dataLoadFail(int requestId,ServerError error) {
            hideProgressDialog();
        }
    };
}
