/*
 * Shows the start screen for opening a piggy bank wallet for a member. The launcher hands over an
 * EnterBean as a sticky EventBus event, and the activity takes it when it reads its intent data;
 * without one it finishes. Tapping start records a statistics event, creates a new wallet through
 * PiggyProvider and opens the backup screen. This activity closes itself when a
 * PiggyBankCreatedEvent arrives.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.blockchain.event.PiggyBankCreatedEvent;
import com.seltanex.soltefen.blockchain.provider.PiggyProvider;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PiggyBankStartActivity extends BaseActivityV2 {
    public static class EnterBean {
        public IMember member;
        public EnterBean setMember(IMember member) {
            this.member = member;
            return this;
        }
    }
    private EnterBean mEnterBean;

    public static void launchActivity(Context context, EnterBean enterBean) {
        Intent i = new Intent(context, PiggyBankStartActivity.class);
        // The bean travels as a sticky event rather than an intent extra. It is posted before
        // startActivity so it is already waiting when the new activity reads it.
        EventBus.getDefault().postSticky(enterBean);
        context.startActivity(i);
    }
    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // removeStickyEvent both returns and clears the bean, so a later launch cannot pick up an
        // old one. It returns null if none was posted.
        mEnterBean = EventBus.getDefault().removeStickyEvent(EnterBean.class);
    }

    @Override
    protected void initActivityBaseView() {
        EventBus.getDefault().register(this);
        setTitle(null);
    }

    @Override
    protected void loadDataOnCreate() {
        // Without a bean the member is unknown, and onClick would fail on mEnterBean.member, so
        // the screen closes.
        if(mEnterBean == null) {
            finish();
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Delivered on the main thread, where finish must be called. The subscription exists from
     * initActivityBaseView until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PiggyBankCreatedEvent e) {
        finish();
    }

    @OnClick(R.id.btnStart)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnStart:
                THStatisticsUtils.recordEvent(mEnterBean.member.getBabyId(), "wallet_open_tap");
                // The wallet is created before the backup screen opens. This activity stays open
                // behind that screen until the created event arrives.
                PiggyProvider.getInstance().createNewWallet();
                PiggyBankBackupActivity.launchActivity(this, new PiggyBankBackupActivity.EnterBean().setMember(mEnterBean.member));
                break;
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.piggy_bank_start_activity;
    }
}
