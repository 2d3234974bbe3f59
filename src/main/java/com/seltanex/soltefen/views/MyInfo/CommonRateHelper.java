/*
 * Decides when to show the app rating dialog and routes the user's answer, keeping all of its
 * state in shared preferences. A call counter in user preferences drives checkShowRateDialog.
 * showRateDialog additionally requires an account older than seven days, no earlier rating and an
 * allowed number of dismissals. A rating of three or less opens feedback and a higher one opens
 * the store page; either marks the user as rated. Each dismissal bumps a close count and stamps
 * the time.
 */
package com.seltanex.soltefen.views.MyInfo;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackActivity;
import com.seltanex.soltefen.widgets.CommonRateDialog;
import com.soltefen.thcommon.SharedPreferenceProvider;

/**
 * Singleton reached through getInstance; the holder class SingleTon creates the instance on first
 * use.
 */
public class CommonRateHelper {

    public static final String APP_RATE_CLOSE_FLAG = "APP_RATE_CLOSE_FLAG";
    public static final String APP_RATE_CLOSE_STAMP_FLAG = "APP_RATE_CLOSE_STAMP_FLAG";

    public static CommonRateHelper getInstance() {
        return CommonRateHelper.SingleTon.instance;
    }
    private CommonRateHelper() {

    }

    /**
     * Counts calls and returns true once the stored count was above 2 before incrementing. Stored
     * values 0, 1 and 2 return false, so the fourth call is the first to return true. Once
     * showRateDialog has stored -1, the counter stops increasing and this keeps returning false.
     */
    public boolean checkShowRateDialog() {
        long times = SharedPreferenceProvider.getInstance().getUserSPLong("check_show_rate_dialog", 0);
        if(times > -1)
            SharedPreferenceProvider.getInstance().putUserSPLong("check_show_rate_dialog", times + 1);

        return times>2;
    }
    public boolean showRateDialog(FragmentActivity context) {
        // Any failing condition returns false without touching the counter.
        if(!hasUseMoreThanOneWeek() || hasRate() || !showByCheckCloseTimes())
            return false;
        // -1 freezes checkShowRateDialog at false after the dialog has been shown this way.
        SharedPreferenceProvider.getInstance().putUserSPLong("check_show_rate_dialog", -1);
        showRateDialogDirect(context, "old_version");
        return true;
    }

    /**
     * Holds the dialog currently shown; both callbacks reset it to null.
     */
    private CommonRateDialog dialog;
    public void showRateDialogDirect(FragmentActivity context, String fromWhere) {
        dialog = new CommonRateDialog();
        dialog.setListener(new CommonRateDialog.OnRateClickListener() {
            @Override
            public void onComplete(float rate, String from) {
                CommonRateHelper.getInstance().jumpWithRate(context, rate, from);

                dialog = null;
            }

            @Override
            public void onClose(String from) {
                THStatisticsUtils.recordEventOnlyToOurServer("rating_dialog_close", from);
                CommonRateHelper.getInstance().recordCloseCount();

                dialog = null;
            }
        });
        dialog.setFromWhere(fromWhere);
        dialog.show(context.getSupportFragmentManager());
        THStatisticsUtils.recordEvent("rating_dialog_show");
        // Stored in app-wide preferences under a fixed key, not keyed by user id like the rated
        // flag.
        SharedPreferenceProvider.getInstance().putAppSPBoolean("evaluated_dialog", true);
    }
    public void jumpWithRate(Context context, float rate, String from){
        // Ratings of 3 or less lead to feedback with -1 and higher ones to the store. Either way
        // the user is marked rated, so hasRate blocks the automatic dialog afterwards.
        if(rate <= 3){
            THStatisticsUtils.recordEventOnlyToOurServer("rating_to_feedback", from);
            FeedbackActivity.launchActivity(context,-1);
        }else{
            THStatisticsUtils.recordEventOnlyToOurServer("rating_to_store", from, ""+rate+"");
            jumpToMarket(context);
        }
        setRated();//只评价一次
    }

    public boolean hasRate(){
        // The key is the fixed prefix joined with the user id, so each account on the device has
        // its own rated flag.
        return SharedPreferenceProvider.getInstance().getAppSPBoolean("APP_RATE_FLOAG"+ UserProvider.getUserId(),false);
    }

    public void setRated() {
        SharedPreferenceProvider.getInstance().putAppSPBoolean("APP_RATE_FLOAG"+UserProvider.getUserId(), true);
        UserServerFactory.setEvaluatedDialogRead();
    }

    /**
     * With no dismissals the dialog may show. After one, it shows only if a stamp exists and more
     * than three days (259,200,000 ms) have passed since it. After two or more, it never shows.
     */
    private boolean showByCheckCloseTimes() {
        boolean rlt = false;
        int index = SharedPreferenceProvider.getInstance().getAppSPInt(APP_RATE_CLOSE_FLAG + UserProvider.getUserId(), 0);
        if (index == 1) {
            long lastClickCloseTime = SharedPreferenceProvider.getInstance().getAppSPLong(APP_RATE_CLOSE_STAMP_FLAG + UserProvider.getUserId(), -1);
            rlt = lastClickCloseTime > 0 && System.currentTimeMillis() - lastClickCloseTime > 3*24*60*60*1000;
        } else if (index < 2) {
            rlt = true;
        }
        return rlt;
    }
    private void recordCloseCount() {
        int index = SharedPreferenceProvider.getInstance().getAppSPInt(APP_RATE_CLOSE_FLAG + UserProvider.getUserId(), 0);
        // Pre-increment stores the new count, so for example 0 becomes 1, which moves
        // showByCheckCloseTimes into its three-day wait.
        SharedPreferenceProvider.getInstance().putAppSPInt(APP_RATE_CLOSE_FLAG + UserProvider.getUserId(), ++index);
        SharedPreferenceProvider.getInstance().putAppSPLong(APP_RATE_CLOSE_STAMP_FLAG + UserProvider.getUserId(), System.currentTimeMillis());
    }

    private boolean hasUseMoreThanOneWeek() {
        // Seven days is 604,800,000 ms, counted from the user's created_at.
        return System.currentTimeMillis()>(UserProvider.getUser().created_at.getTime()+7*24*60*60*1000);
    }
    private void jumpToMarket(Context context){
        GooglePlayRateHelper.toGooglePlayRate(context);
    }

    private static class SingleTon {
        public static CommonRateHelper instance = new CommonRateHelper();
    }
}
