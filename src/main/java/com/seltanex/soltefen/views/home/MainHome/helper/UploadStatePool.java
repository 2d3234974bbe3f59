/*
 * Builds a status line for the home screen from the upload queue, for one event id.
 * requestUploadState reads the task counts stored under the id and under its mapped id, adds them
 * and picks an uploading, failed or no-network message. The result is null when neither lookup has
 * unuploaded tasks or when nothing is waiting or failed. The pool is one shared instance, and test
 * logs the queue totals every second.
 */
package com.seltanex.soltefen.views.home.MainHome.helper;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.repository.db.helper.EventUUIDMappingHelper;
import com.seltanex.soltefen.uploader.beans.THUploadStateCount;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.concurrent.TimeUnit;

import velvenor.freedom.tools.LogHelper;

import rx.Observable;

public class UploadStatePool {

    private UploadStatePool() {

    }

    /**
     * The holder class is first loaded by getInstance, and Java class initialisation runs once, so
     * every caller gets the same instance.
     */
    private static final class HolderClass{
        private static final UploadStatePool INSTANCE = new UploadStatePool();
    }

    public static UploadStatePool getInstance() {
        return HolderClass.INSTANCE;
    }

    public static class HomeUploadStateItem {
        public String id;
        //如果是云端id，则该值有值，否则为null
        public String localId;
        public String stateInfo;
        public boolean isError;
        public int progress;
        public HomeUploadStateItem(String id) {
            this.id = id;
            localId = EventUUIDMappingHelper.getInstance().getMappintEventId(id);
        }
    }

    public HomeUploadStateItem requestUploadState(String id) {

        THUploadStateCount uploadingState = THUploadTaskManager.getInstance().getEventUploadStateById(id);
        // The mapped id is also looked up, so tasks filed under it are counted with those filed
        // under the id.
        THUploadStateCount uploadingStateLocalId = THUploadTaskManager.getInstance().getEventUploadStateById(EventUUIDMappingHelper.getInstance().getMappintEventId(id));
        if ((uploadingState != null && uploadingState.hasUnuploadedTask()) || (uploadingStateLocalId != null && uploadingStateLocalId.hasUnuploadedTask())) {
            HomeUploadStateItem info = new HomeUploadStateItem(id);
            // The sums start at zero, so a missing state adds nothing, and each count below is
            // clamped at zero so a negative value cannot lower a sum.
            int waitCount = 0, errorCount = 0, total = 0;
            if (uploadingState != null) {
                waitCount = uploadingState.getWaitCount() > 0 ? uploadingState.getWaitCount() : 0;
                errorCount = uploadingState.getErrorCount() > 0 ? uploadingState.getErrorCount() : 0;
                total = uploadingState.getTotalCount() > 0 ? uploadingState.getTotalCount() : 0;
            }
            if (uploadingStateLocalId != null) {
                waitCount += uploadingStateLocalId.getWaitCount() > 0 ? uploadingStateLocalId.getWaitCount() : 0;
                errorCount += uploadingStateLocalId.getErrorCount() > 0 ? uploadingStateLocalId.getErrorCount() : 0;
                total += uploadingStateLocalId.getTotalCount() > 0 ? uploadingStateLocalId.getTotalCount() : 0;
            }
            // Waiting tasks come before errors; for example, a total of 5 with 2 waiting shows the
            // uploading label followed by 3/5.
            if (waitCount > 0) {
                //在上传中
                info.stateInfo = Global.getString(R.string.status_uploading) + " " + (total - waitCount) + "/" + total;
            }
            else if (errorCount > 0) {
                // The error flag is set whether or not the network is up; only the message text
                // depends on it.
                info.isError = true;
                //上传失败
                if(NetworkUtils.isNetAvailable()) {
                    info.stateInfo = Global.getString(R.string.not_upload2, errorCount, errorCount);
                }
                else {
                    info.stateInfo = Global.getString(R.string.no_network_upload_tips);
                }
            }
            else {
                //该事件下没有任务，不应该走到这一步
                return null;
            }

            return info;
        }
        //该事件下没有任务，不应该走到这一步
        else {
            return null;
        }
    }

    /**
     * Logs the queue sizes every second for as long as the subscription stays active.
     */
    public void test() {
        Observable.interval(1, TimeUnit.SECONDS).subscribe(new BaseRxSubscriber() {
            @Override
            public void onNext(Object o) {
                // The counts are read one after another, so a single line may mix values taken at
                // slightly different moments.
                LogHelper.e("UploadStatePool", "上传队列: 真实:"+THUploadTaskManager.getInstance().getAllUploadingAndWaitingAndErrorTasks().size()
                        +" 完成:"+THUploadTaskManager.getInstance().getAllTaskState().doneCount
                        +" 等待:"+THUploadTaskManager.getInstance().getAllTaskState().waitCount
                        +" 错误:"+THUploadTaskManager.getInstance().getAllTaskState().errorCount);
            }
        });
    }
}
