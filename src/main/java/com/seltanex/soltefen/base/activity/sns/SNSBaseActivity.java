/*
 * Runs Facebook and Google sign-in and Facebook sharing, and turns their outcomes into empty hooks
 * that subclasses override. onCreate builds one CallbackManager and registers two callbacks on it:
 * the share callback and this activity as the LoginManager callback. onActivityResult sends Google
 * results, matched by request code, straight to onSessionStateChangeOnGoogle. While authType is
 * "facebook", it passes every other result to that manager, which calls back into onSuccess,
 * onCancel or onError, or into the share callback. authorizeOnFacebook and authorizeOnGoogle set
 * authType and start the flows, so they depend on the state onCreate has built.
 */
package com.seltanex.soltefen.base.activity.sns;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.os.OperationCanceledException;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.widgets.THToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class SNSBaseActivity extends BaseActivityV2 implements FacebookCallback<LoginResult> {
    /**
     * Request code that authorizeOnGoogle passes to startActivityForResult and that
     * onActivityResult matches to recognise the Google result.
     */
    public static final int GOOGLE_SIGN_IN_CODE = 150;

    public CallbackManager callbackManager;
    public ShareDialog shareDialog;
    /**
     * Provider flow in progress, either "facebook" or "google", set by the authorize methods; when
     * it is null or empty, no result is forwarded to the Facebook manager.
     */
    protected String authType;
    /**
     * Extra share listeners, created empty in onCreate; each one receives the same outcome after
     * the subclass hook, in list order.
     */
    public List<FacebookCallback<Sharer.Result>> facebookCallbackList;
    /**
     * Reports a share outcome to the subclass hook first and then to each listener; the null test
     * in each loop condition covers callbacks that arrive before onCreate has filled the list.
     */
    private final FacebookCallback<Sharer.Result> shareFBCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            onFacebookDialogComplete(result);
            for(int i=0; facebookCallbackList!=null&&i<facebookCallbackList.size(); i++)
                facebookCallbackList.get(i).onSuccess(result);
        }

        @Override
        public void onCancel() {
            onFacebookDialogCancel(new FacebookException("Canelled"));
            for(int i=0; facebookCallbackList!=null&&i<facebookCallbackList.size(); i++)
                facebookCallbackList.get(i).onCancel();
        }

        @Override
        public void onError(FacebookException error) {
            onFacebookDialogError(error);
            for(int i=0; facebookCallbackList!=null&&i<facebookCallbackList.size(); i++)
                facebookCallbackList.get(i).onError(error);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode)
        {
            case GOOGLE_SIGN_IN_CODE:{
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // getResult throws ApiException when sign-in failed or was cancelled; any
                    // exception is reported with a null token, so the hook gets exactly one call
                    // per result.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    onSessionStateChangeOnGoogle(account.getIdToken(), null);
                } catch (Exception apiException) {
                    onSessionStateChangeOnGoogle(null, apiException);
                }
            }break;
            default:
                // Results with other request codes reach the Facebook CallbackManager only while
                // authType says a Facebook login is running.
                if (!TextUtils.isEmpty(authType)) {
                    switch (authType) {
                        case "facebook":
                            callbackManager.onActivityResult(requestCode, resultCode, data);
                            // Once the manager has processed the result, a missing or expired
                            // current token means no session was produced, so a failure toast is
                            // shown and the progress dialog is hidden.
                            AccessToken loginToken = AccessToken.getCurrentAccessToken();
                            if (loginToken == null || loginToken.isExpired()) {
                                THToast.show(R.string.loginFail);
                                hideProgressDialog();
                            }
                            break;
                    }
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        callbackManager = CallbackManager.Factory.create();
        facebookCallbackList = new ArrayList<>();
        // Any Throwable from building the ShareDialog is swallowed; shareDialog then stays null
        // and the share callback is not registered.
        try{
            shareDialog = new ShareDialog(this);
        }catch(Throwable e){}
        if(shareDialog!=null)
            shareDialog.registerCallback(callbackManager, shareFBCallback);
        try {
            // Registers this activity so that login outcomes arrive in its FacebookCallback
            // methods below.
            LoginManager.getInstance().registerCallback(callbackManager, this);
        } catch (Exception e) {
        }
    }

    @Override
    public int onCreateBase() {
        return 0;
    }

    @Override
    protected void initActivityBaseView() {

    }

    @Override
    protected void loadDataOnCreate() {

    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    /*******Facebook*******/
    @Override
    public void onSuccess(LoginResult loginResult)
    {
        // Clearing authType before calling the hook stops later non-Google results from reaching
        // the Facebook manager until authorizeOnFacebook sets it again.
        AccessToken accessToken = loginResult.getAccessToken();

        if(authType == "facebook")
        {
            authType = null;
            onSessionStateChangeOnFacebook(accessToken, null);
        }
    }
    @Override
    public void onCancel()
    {
        // A cancel is reported as an OperationCanceledException, so the hook always receives
        // either a token or an exception.
        onSessionStateChangeOnFacebook(null, new OperationCanceledException());
    }
    @Override
    public void onError(FacebookException exception)
    {
        onSessionStateChangeOnFacebook(null, exception);
    }

    protected void onSessionStateChangeOnFacebook(AccessToken accessToken, Exception exception) {

    }

    protected void onSessionStateChangeOnGoogle(String idToken, Exception exception) {

    }

    protected void onFacebookDialogComplete(Sharer.Result result) {

    }

    protected void onFacebookDialogCancel(FacebookException exception) {

    }

    protected void onFacebookDialogError(FacebookException exception) {

    }

    /**
     * Asks for email and public_profile read permissions; an existing session is logged out first
     * so the user goes through login again, and any failure of that logout is ignored.
     */
    public void authorizeOnFacebook() {
        authType = "facebook";
        if (AccessToken.getCurrentAccessToken() != null) {
            try {
                LoginManager.getInstance().logOut();
            } catch (Throwable ignored) {}
        }
        THStatisticsUtils.recordEventOnlyToFB("A_sign_with_facebook");
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }

    /**
     * Requests an ID token for the server client id plus the email, then opens the Google sign-in
     * screen; its result comes back to onActivityResult under GOOGLE_SIGN_IN_CODE.
     */
    public void authorizeOnGoogle() {
        authType = "google";
        THStatisticsUtils.recordEventOnlyToFB("A_sign_with_google");
        GoogleSignInOptions gso;
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();
        Intent signInIntent = GoogleSignIn.getClient(this, gso).getSignInIntent();
        startActivityForResult(signInIntent, GOOGLE_SIGN_IN_CODE);
    }

    /**
     * Records actionName to the Facebook-only statistics channel, with sns as the provider
     * parameter and reason as the reason parameter.
     */
    public void postAuthStatistics(String actionName, String sns, String flowLabel, String reason) {
        THStatisticsUtils.recordEventOnlyToFB(actionName, "provider", sns, "reason", reason);
    }
}
