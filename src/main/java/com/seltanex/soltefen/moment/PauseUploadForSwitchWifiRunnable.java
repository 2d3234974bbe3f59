package com.seltanex.soltefen.moment;

import android.os.Handler;

import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.soltefen.th_base.network.NetworkUtils;

/**
 * Applies a change of the "upload on Wi-Fi only" setting to the upload queue: with the setting on
 * and no Wi-Fi the queue pauses, otherwise it starts again. The handler gets an empty message when
 * that is done.
 */
public class PauseUploadForSwitchWifiRunnable implements Runnable {

    private final Handler mDoneHandler;

    public PauseUploadForSwitchWifiRunnable(Handler doneHandler) {
        mDoneHandler = doneHandler;
    }

    @Override
    public void run() {
        try {
            if (Global.getUploadWifi() && !NetworkUtils.isWifiAvailable()) {
                THUploadTaskManager.getInstance().pauseAllTask();
            } else {
                THUploadTaskManager.getInstance().startAllTask();
            }
        } finally {
            if (mDoneHandler != null) {
                mDoneHandler.sendEmptyMessage(0);
            }
        }
    }
}
