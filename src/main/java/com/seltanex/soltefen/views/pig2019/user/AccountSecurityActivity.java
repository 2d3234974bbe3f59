/*
 * Screen that shows the account security fragment from its layout and passes Facebook and Google
 * sign-in results from the SNS base activity on to that fragment. Its other setup hooks are empty
 * apart from tinting the navigation bar.
 */
package com.seltanex.soltefen.views.pig2019.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.sns.SNSBaseActivity;
import com.seltanex.soltefen.views.MyInfo.AccountSecurity.AccountSecurityFragment;

public class AccountSecurityActivity extends SNSBaseActivity {
    @Override
    public int onCreateBase() {
        return R.layout.account_security_activity;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    protected void initActivityBaseView() {

    }

    @Override
    protected void loadDataOnCreate() {
        setNavBarColorRes(R.color.th_pageBG);
    }

    @Override
    protected void onSessionStateChangeOnFacebook(AccessToken accessToken, Exception exception) {
        // The fragment is looked up on every result rather than kept in a field, so a recreated
        // fragment still gets it; if none is attached the result is dropped.
        AccountSecurityFragment fragment = (AccountSecurityFragment) getSupportFragmentManager().findFragmentById(R.id.account_security_fragment);
        if(fragment != null)
            fragment.onSessionStateChangeOnFacebook(accessToken, exception);
    }

    @Override
    protected void onSessionStateChangeOnGoogle(String idToken, Exception exception) {
        AccountSecurityFragment fragment = (AccountSecurityFragment) getSupportFragmentManager().findFragmentById(R.id.account_security_fragment);
        if(fragment != null)
            fragment.onSessionStateChangeOnGoogle(idToken, exception);
    }

    /**
     * No extras are added, so the screen needs nothing from the caller to open.
     */
    public static void launchActivity(Context context){
        context.startActivity(new Intent(context, AccountSecurityActivity.class));
    }
}
