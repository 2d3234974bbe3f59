/*
 * Process-wide singleton that folds upload speed samples into one running value and reports it as
 * a statistics event.
 */
package com.seltanex.soltefen.uploader.helpers;

import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;

public class THUploadSpeedMonitor {
    private long mSpeed = 0;

    private static final class HolderClass{
        private static final THUploadSpeedMonitor INSTANCE = new THUploadSpeedMonitor();
    }

    public static THUploadSpeedMonitor getInstance(){
        return THUploadSpeedMonitor.HolderClass.INSTANCE;
    }

    /**
     * The first sample after a reset is stored as is. Later samples average with the current
     * value, e.g. 100 then 300 gives (100 + 300) / 2 = 200.
     */
    public void insertSpeed(long thisSpeed) {
        long temp = mSpeed;
        mSpeed = mSpeed + thisSpeed;
        if(temp != -0) {
            mSpeed = mSpeed / 2;
        }
    }

    public void postSpeed() {
        THStatisticsUtils.recordEventOnlyToOurServer("上传速度", "UPLOAD_SPEED:" + (mSpeed < 1024 ? (mSpeed + "byte/s") : (StringHelper.formatFileSize(mSpeed) + "/s")));
        // Resetting after each report starts the next average fresh.
        mSpeed = 0;
    }
}
