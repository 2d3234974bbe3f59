package com.seltanex.soltefen.views.auth.loading;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.auth.loading.events.DirectToSNSConfirmPage;
import com.seltanex.soltefen.views.auth.login.LoginWithMailActivity;
import com.seltanex.soltefen.views.auth.login.LoginWithPhoneActivity;
import com.seltanex.soltefen.views.auth.login.event.LoginFinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Welcome screen of a signed-out user: sign up or log in, by e-mail or by phone. The login screens
 * are started for result (request 100); this screen closes when one of them finishes with
 * RESULT_OK or posts LoginFinishEvent. A user signed in through Facebook/Google who has not
 * confirmed the account yet (no password) goes straight to the confirm page of the e-mail screen.
 */
public class LoadingActivity extends BaseActivityV2 {

    private static final int REQUEST_LOGIN = 100;

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, LoadingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void launchActivity(Context context) {
        context.startActivity(getLaunchIntent(context));
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_loading;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
    }

    @Override
    protected void initActivityBaseView() {
        hideActionBar();

        findViewById(R.id.loading_sign_up_mail_btn).setOnClickListener(v -> {
            THStatisticsUtils.recordEvent("loading_sign_up_mail");
            LoginWithMailActivity.launchActivity(this, true);
        });
        findViewById(R.id.loading_sign_up_phone_btn).setOnClickListener(v -> {
            THStatisticsUtils.recordEvent("loading_sign_up_phone");
            LoginWithPhoneActivity.launchActivity(this, true);
        });
        findViewById(R.id.loading_log_in_mail_btn).setOnClickListener(v -> {
            THStatisticsUtils.recordEvent("loading_log_in_mail");
            LoginWithMailActivity.launchActivity(this, false);
        });
        findViewById(R.id.loading_log_in_phone_btn).setOnClickListener(v -> {
            THStatisticsUtils.recordEvent("loading_log_in_phone");
            LoginWithPhoneActivity.launchActivity(this, false);
        });
    }

    @Override
    protected void loadDataOnCreate() {
        EventBus.getDefault().register(this);
        THStatisticsUtils.recordEvent("loading_page");

        // Signed in through Facebook/Google but not confirmed yet: the e-mail screen shows the
        // confirm page for this user.
        User user = UserProvider.getUser();
        if (THNetworkHelper.isLogin() && UserProvider.hasUser() && !user.havePassword()
                && !TextUtils.isEmpty(user.sign_up_type) && !"email".equals(user.sign_up_type) && !"phone".equals(user.sign_up_type)) {
            EventBus.getDefault().postSticky(new DirectToSNSConfirmPage());
            LoginWithMailActivity.launchActivity(this, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginFinishEvent event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
