/*
 * Hosts the feedback form fragment together with a drag-to-dismiss photo helper.
 * initActivityBaseView reads the category and the uninstall flag from the intent, may force the
 * flag on, and places a FeedbackFragment in the container with both values as arguments.
 * loadDataOnCreate then logs the launch, reports to the monitor and creates the DragToOffHelper.
 * The fragment reaches that helper through getDrag2OffHelper, and back presses and onDestroy
 * consult it as well.
 */
package com.seltanex.soltefen.views.MyInfo.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.dragToOff.DragToOffHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.monitor.THMonitorUtils;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.soltefen.thcommon.util.StatusUtil;

public class FeedbackActivity extends BaseActivityV2 {

    /**
     * The same key names the category both as an intent extra here and as a fragment argument.
     */
    public static final String KEY_DEFAULT_CATEGORY = "category";

    private DragToOffHelper dtoHelper;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initActivityBaseView() {
        String category = getIntent().getStringExtra(KEY_DEFAULT_CATEGORY);
        boolean isShow = getIntent().getBooleanExtra("show_uninstall", false);

        hideActionBar();
        StatusUtil.setStatusBarTrans(getWindow());
        // Guests and users registered within the last week always see the uninstall reasons
        if (!UserProvider.hasUser() || UserProvider.getUser().getRegistrationDays() >= 0 && UserProvider.getUser().getRegistrationDays() < 7) {
            // Only registration days 0 through 6 force the flag on. At 7 days, or with a negative
            // count, the value from the intent is kept.
            isShow = true;
        }

        // The fragment receives the category and flag as arguments and does not read the activity
        // intent itself.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, FeedbackFragment.newInstance(category, isShow)).commit();

    }

    /**
     * startActivityForResult for success send;
     */
    @Deprecated
    public static void launchActivity(Context context, int requestCode) {
        Intent i = new Intent(context, FeedbackActivity.class);
        // Started from an Activity, the result returns to that caller's onActivityResult. Other
        // contexts get no result and need FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(i, requestCode);

        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    @Override
    protected void loadDataOnCreate() {
        setNavBarColorRes(R.color.white);
        // The "from" extra is set only by the three-argument launcher. After the deprecated
        // launcher it is null.
        THStatisticsUtils.recordEventOnlyToFB("launch_feedback", "from", getIntent().getStringExtra("from"));
        THMonitorUtils monitor = new THMonitorUtils();
        monitor.reportToServer();
        dtoHelper = new DragToOffHelper(this);
    }


    public static void launchActivity(Context context, String from, int requestCode) {
        Intent i = new Intent(context, FeedbackActivity.class);
        // An empty or null from falls back to the caller's class name. For example, a call from a
        // MainActivity context with "" records "MainActivity".
        i.putExtra("from", TextUtils.isEmpty(from) ? context.getClass().getSimpleName() : from);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(i, requestCode);

        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    @Override
    public void onBackPressed() {
        // The helper gets the first chance to handle back. The activity closes only when the
        // helper declines or has not been created yet.
        if (dtoHelper == null || !dtoHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Guards the case where the helper was never created.
        if (dtoHelper != null) {
            dtoHelper.recycle();
        }

        super.onDestroy();
    }

    /**
     * Returns null until loadDataOnCreate has run.
     */
    public DragToOffHelper getDrag2OffHelper() {
        return dtoHelper;
    }
}
