/*
 * A broadcast receiver that keeps a one-day wake-up alarm armed for its own action. It does
 * nothing on API 24 and below. Otherwise it logs an event and, on a background thread, waits
 * briefly if preferences are not ready. It then initializes the app, re-arms the alarm, and starts
 * the upload manager when logged in.
 */
package com.seltanex.soltefen.client;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

public class NotifierNewPhotoPush extends BroadcastReceiver{

	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms.
	 */
	public static final long DELAY_TIME_TO_NOTIFY = 24 * 60 * 60 * 1000;
	public static final String BROADCAST_LONG_NO_LOGIN = "com.seltanex.soltefen.bbmemo.client.NotifierNewPhotoPush";
	private AlarmManager alarms;

	@Override
	public void onReceive(final Context context, final Intent intent) {
	    if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.N){
	        return;
        }
		THStatisticsUtils.recordEventOnlyToFB("A_BACK_alarm");
		ThreadHelper.runOnBG(() -> {
			if(!SharedPreferenceProvider.getInstance().isInited()) {
				try {
					// A single 3-second wait, with no recheck afterwards.
					Thread.sleep(3000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			Global.initializeContext(false);
			dealIntent(context);
			if(THNetworkHelper.isLogin()) {
				THUploadTaskManager.getInstance();
			}
		});
	}

	public void dealIntent(Context context) {
			alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(BROADCAST_LONG_NO_LOGIN);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT|PendingIntent.FLAG_IMMUTABLE);
			// Same action and request code 0 match the earlier PendingIntent, so cancelling first
			// leaves one pending alarm, due 24 hours from now.
			alarms.cancel(pendingIntent);
			// RTC_WAKEUP takes an absolute wall-clock time
			alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + DELAY_TIME_TO_NOTIFY, pendingIntent);
	}

}
