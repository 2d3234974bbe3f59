/*
 * Turns a system broadcast into an EventBus event. Every intent it receives is logged, and only
 * the scan-completed action posts a LegoScanFinishEvent to the default bus for its subscribers.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltanex.soltefen.views.upload.LocalGallery.event.LegoScanFinishEvent;

import velvenor.freedom.tools.LogHelper;

import org.greenrobot.eventbus.EventBus;

public class LegoScanReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent it) {
        LogHelper.e("H4c", "IN .");
        if ("com.soltefen.lego.load_db_completed".equals(it.getAction())) {
            EventBus.getDefault().post(new LegoScanFinishEvent());
        }
    }
}
