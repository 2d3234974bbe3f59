/*
 * Hosts the notification settings screen: view setup sets the title and creates the settings
 * fragment, and data loading places that fragment into the myInfo_setting_fragment container.
 */
package com.seltanex.soltefen.views.MyInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;

public class NotifySettingActivity extends BaseActivityV2 {

    /**
     * Set only in loadDataOnCreate; until then loadNotifySettingFragment does nothing.
     */
    private FragmentManager fm;
    NotifySettingFragment notifySettingFragment;

    @Override
    protected void initActivityBaseView() {
        setNavBarIconDark();
        setTitle(Global.getString(R.string.setting_msg));
        notifySettingFragment = new NotifySettingFragment();
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    protected void loadDataOnCreate() {
        fm = getSupportFragmentManager();
        // Relies on initActivityBaseView having already created notifySettingFragment; add places
        // it without a back stack entry.
        fm.beginTransaction().add(R.id.myInfo_setting_fragment, notifySettingFragment).commit();

    }

    protected void loadNotifySettingFragment() {
        if (fm != null) {
            FragmentTransaction transaction;

            if (notifySettingFragment == null) {
                notifySettingFragment = new NotifySettingFragment();
            }

            // replace swaps the container's current content for the fragment and records a back
            // stack entry, so Back returns to the earlier content; executePendingTransactions
            // applies it at once instead of later.
            transaction = fm.beginTransaction();
            transaction.replace(R.id.myInfo_setting_fragment, notifySettingFragment);
            transaction.addToBackStack(null);
            transaction.commit();
            fm.executePendingTransactions();
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.myinfo_setting_activity;
    }

    public static void launchActivity(Context activity) {
        activity.startActivity(new Intent(activity, NotifySettingActivity.class));
    }
}
