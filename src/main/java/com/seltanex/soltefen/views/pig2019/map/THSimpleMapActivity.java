/*
 * Hosts SimpleMapFragment full screen. It is opened either with a notification id under "id" or
 * with a user id under "user_id"; each static launcher sets only one of the two, so the other
 * reaches the fragment as null. Setup hides the action bar and makes the status and navigation
 * bars transparent with dark status-bar text. It then records a statistics event and replaces
 * fragment_container with a new fragment built from both extras.
 */
package com.seltanex.soltefen.views.pig2019.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;

public class THSimpleMapActivity extends BaseActivityV2 {
    @Override
    public int onCreateBase() {
        return R.layout.a_simple_map;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    protected void initActivityBaseView() {
        hideActionBar();
        ImmersionBar.with(this).transparentStatusBar().transparentBar().statusBarDarkFont(true).init();
    }

    @Override
    protected void loadDataOnCreate() {
        setNavBarTransparent();
        THStatisticsUtils.recordEvent("footprints_detail_page");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_container, SimpleMapFragment.newInstance(
                getIntent().getStringExtra("id"),
                getIntent().getStringExtra("user_id")));
        transaction.commit();
    }

    /**
     * Builds the intent with only the "id" extra, so the fragment loads by notification id.
     */
    public static Intent getLaunchActivity(Context context, String notification_map_id) {
        Intent intent = new Intent(context, THSimpleMapActivity.class);
        intent.putExtra("id", notification_map_id);
        return intent;
    }

    public static void launchActivity(Context context, String notification_map_id) {
        context.startActivity(getLaunchActivity(context, notification_map_id));
    }

    public static void launchActivityByUserId(Context context, String user_id) {
        // Only "user_id" is set, so the fragment's notification id is null and it loads by the
        // member's baby.
        Intent intent = new Intent(context, THSimpleMapActivity.class);
        intent.putExtra("user_id", user_id);
        context.startActivity(intent);
    }

}
