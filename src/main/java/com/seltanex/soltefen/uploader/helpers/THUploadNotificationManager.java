/*
 * Keeps the upload notification and a summary of the upload queue. getUploadStateInfo returns the
 * last computed UploadStateInfo at once and schedules a throttled recomputation, so callers see
 * the result of an earlier pass. Each pass reads the uploading, waiting and failed tasks from
 * THUploadTaskManager and tallies them by type and state. It then picks a title and text based on
 * network, the Wi-Fi-only setting and the tallies. After a run of empty passes it asks
 * THUploadService to clear the notification; the single instance comes from a lazy holder class.
 */
package com.seltanex.soltefen.uploader.helpers;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.uploader.THUploadService;
import com.seltanex.soltefen.uploader.beans.THImageUploadTask;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.beans.THVideoUploadTask;
import com.seltanex.soltefen.views.upload.queue.mvp.UploadQueueActivity;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThrottleFirstExecutor;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.notification.NotificationHelper;

import java.util.List;

public class THUploadNotificationManager {

    private final ThrottleFirstExecutor throttleExecutor = new ThrottleFirstExecutor(600);
    public static final int UPLOAD_NOTIFICATION_ID = 7777;

    /**
     * Volatile, and each pass replaces it with a freshly built object instead of editing it in
     * place, so readers on other threads get either the old or the new summary as a whole.
     */
    private volatile UploadStateInfo uploadState = new UploadStateInfo();
    /**
     * Together with repeatTime, counts consecutive passes that found no tasks.
     */
    private int lastTaskCount = 0;
    private int repeatTime = 0;
    /**
     * Counts passes in which every listed task is waiting; it is reset whenever the summary is not
     * treated as paused.
     */
    private int isAllTaskWaitingFlag;

    public static THUploadNotificationManager getInstance() {
        return THUploadNotificationManager.HolderClass.INSTANCE;
    }

    private static final class HolderClass {
        private static final THUploadNotificationManager INSTANCE = new THUploadNotificationManager();
    }

    public Notification getUploadSystemNotification(Context context, String title, String des, Bitmap intentPhotoBitmap, PendingIntent pendingIntent, boolean isOngoing) {

        // Non-ongoing notifications are cancelled when tapped and get default lights; ongoing ones
        // are not auto-cancelled.
        NotificationCompat.Builder mBuilder = NotificationHelper.createSpecifyChannelNotificationBuilder("bebememo_minor", title, des)
                .setContentIntent(pendingIntent)
                .setOngoing(isOngoing)
                .setAutoCancel(!isOngoing);//如果不持续，那么点击关闭通知

        try {
            Notification notification = mBuilder.build();
            if (!isOngoing) {
                notification.defaults = Notification.DEFAULT_LIGHTS;
            }
            return notification;
        } catch (Throwable t) {
            return null;
        }
    }

    public void showUploadSystemNotification(Context context, String title, String des, Bitmap intentPhotoBitmap, PendingIntent pendingIntent, boolean isOngoing) {

        NotificationHelper.show(UPLOAD_NOTIFICATION_ID, getUploadSystemNotification(context, title, des, intentPhotoBitmap, pendingIntent, isOngoing));
    }

    public UploadStateInfo getUploadStateInfo() {
        // Returns before the recomputation runs, so the first call after a change still sees the
        // previous summary.
        throttleExecutor.workAsync(() -> {
            queryUploadStateCopywriting();
            return null;
        });
        return uploadState;
    }

    private void queryUploadStateCopywriting() {
        List<THUploadTask> taskList = null;
        // If the task list cannot be read, the pass ends early and the previous summary and
        // counters stay as they are.
        try {
            taskList = THUploadTaskManager.getInstance().getAllUploadingAndWaitingAndErrorTasks();
        } catch (Throwable t) {
            return;
        }

        // The counter grows only when both the previous and the current pass saw zero tasks; any
        // pass with tasks, or the first empty pass after tasks, resets it. For example, counts 3,
        // 0, 0, 0 give repeatTime 0, 0, 1, 2.
        if (lastTaskCount != 0 || lastTaskCount != (taskList == null ? 0 : taskList.size())) {
            repeatTime = 0;
        } else {
            repeatTime++;
        }
        lastTaskCount = taskList == null ? 0 : taskList.size();

        // After 20 such passes the notification is cleared and counting starts over, while the
        // summary below is still reset to empty.
        if (repeatTime >= 20) {//连续多次没有任务
            repeatTime = 0;
            THUploadService.clearNotification();
        }

        if (CollectionUtils.isEmpty(taskList)) {
            UploadStateInfo emptyState = new UploadStateInfo();
            emptyState.reset();
            uploadState = emptyState;
        } else {
            // Having no network, or being Wi-Fi-only without Wi-Fi, marks every listed task as
            // paused without looking at individual task states.
            if (!NetworkUtils.isNetAvailable()) {
                UploadStateInfo pausedState = new UploadStateInfo();
                pausedState.reset();
                pausedState.setPause(taskList.size());
                pausedState.setTitle(Global.getString(R.string.more_upload_queue));
                pausedState.setContent(Global.getString(R.string.uploading_state_wait_network));
                uploadState = pausedState;
            } else if (Global.getUploadWifi() && !NetworkUtils.isWifiAvailable()) {
                UploadStateInfo pausedState = new UploadStateInfo();
                pausedState.reset();
                pausedState.setPause(taskList.size());
                pausedState.setTitle(Global.getString(R.string.more_upload_queue));
                pausedState.setContent(Global.getString(R.string.more_traffic_data_setting_wifi_upload));
                uploadState = pausedState;
            } else {
                UploadStateInfo tempUploadState = new UploadStateInfo();

                // Videos are checked first; a task of neither class keeps type 0, is not counted
                // by type, and if failed adds only to the overall error count.
                for (THUploadTask task : taskList) {
                    int type = 0;//1图片, 2视频
                    if (task instanceof THVideoUploadTask) {
                        type = 2;
                        tempUploadState.setVideos(tempUploadState.getVideos() + 1);
                    } else if (task instanceof THImageUploadTask) {
                        type = 1;
                        tempUploadState.setImages(tempUploadState.getImages() + 1);
                    }

                    switch (task.getState()) {
                        case THUploadTask.UPLOAD_TASK_STATE_DEFAULT://等待上传
                            tempUploadState.setWaiting(tempUploadState.getWaiting() + 1);
                            break;
                        case THUploadTask.UPLOAD_TASK_STATE_WAIT:
                        case THUploadTask.UPLOAD_TASK_ERROR_NETWORK_ERROR://暂停
                            tempUploadState.setPause(tempUploadState.getPause() + 1);
                            break;
                        case THUploadTask.UPLOAD_TASK_STATE_TH_DONE://已完成
                            tempUploadState.setComplete(tempUploadState.getComplete() + 1);
                            break;
                        // Deleted tasks still add to the image or video count above, but to no
                        // state count.
                        case THUploadTask.UPLOAD_TASK_STATE_DELETE://不计入统计
                            break;
                        default:
                            if (task.isErrorState()) {
                                tempUploadState.setError(tempUploadState.getError() + 1);
                                switch (type) {
                                    case 1:
                                        tempUploadState.setError_img(tempUploadState.getError_img() + 1);
                                        break;
                                    case 2:
                                        tempUploadState.setError_vid(tempUploadState.getError_vid() + 1);
                                        break;
                                }
                            } else {
                                tempUploadState.setUploading(tempUploadState.getUploading() + 1);//正在上传
                            }
                            break;
                    }
                }

                // When the tally adds up to no tasks, the reset summary is used instead of a done
                // or paused text.
                if (tempUploadState.getTotalTaskCount() < 1) {
                    tempUploadState.reset();
                } else if (tempUploadState.isAllTaskDone()) {//所有任务都完成
                    tempUploadState.setTitle(Global.getString(R.string.label_upload_queue_state_done));
                    tempUploadState.setContent(Global.getString(R.string.upload_task_done));
                } else {
                    // The waiting test runs only when not all tasks are paused, and its
                    // post-increment compares the old counter value against 4.
                    boolean isPause = tempUploadState.isAllTaskPaused() || (taskList.size() == tempUploadState.getWaiting() && isAllTaskWaitingFlag++ > 4);
                    boolean allTaskFail = tempUploadState.isAllTaskFail();

                    if (!isPause) {
                        isAllTaskWaitingFlag = 0;
                    }

                    if (isPause) {
                        tempUploadState.setTitle(Global.getString(R.string.more_upload_queue));
                        tempUploadState.setContent(Global.getString(R.string.label_upload_queue_upload_paused));
                    } else if (allTaskFail) {
                        tempUploadState.setTitle(Global.getString(R.string.more_upload_queue));
                        tempUploadState.setContent(Global.getString(R.string.header_upload_queue_failed, tempUploadState.getError()));
                    } else {//正在上传中
                        float process = THUploadTaskManager.getInstance().getTotalProgress();
                        tempUploadState.setTitle(Global.getString(R.string.status_uploading));
                        int total = THUploadTaskManager.getInstance().getAllTaskCount();
                        // complete is the manager's overall task count minus the tasks still
                        // tallied here; for example, 10 overall with 3 tallied shows 7 of 10
                        // alongside the total progress.
                        int complete = total - tempUploadState.getTotalTaskCount();
                        tempUploadState.setContent(String.format(Global.getString(R.string.prompt_uploading_process), complete, total, process));
                    }
                }
                uploadState = tempUploadState;

            }
        }
    }

    public PendingIntent getPendingIntent() {
        // Create an explicit intent for an Activity in your app
        Intent intent = new Intent(SolteFenApplication.getInstance(), UploadQueueActivity.class);
        intent.putExtra("action", "intent_from_notifier");
        // The action extra marks the launch as coming from the notification, and the request code
        // is offset from the notification id.
        return PendingIntent.getActivity(SolteFenApplication.getInstance(), UPLOAD_NOTIFICATION_ID + 1, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public void clearAll() {
        NotificationHelper.cancelById(UPLOAD_NOTIFICATION_ID);
    }
}
