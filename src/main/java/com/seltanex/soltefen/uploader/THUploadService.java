/*
 * Foreground service that stays up while moments are waiting to be uploaded. The static start()
 * only acts when no start is recorded and the waiting count is above zero. On the UI thread it
 * starts this service, as a foreground service on O and above, and also starts THJobService. Each
 * onStartCommand posts the upload notification through startForeground and runs processData on a
 * background thread. processData queues itself again through the throttled executor while moments
 * remain; once none remain, or it throws, it clears the notifications and stops the service.
 * gTHUploadServiceIntent marks a started service and is cleared in onDestroy, in stop(), or when
 * starting throws.
 */
package com.seltanex.soltefen.uploader;

import android.app.ActivityManager;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.uploader.helpers.THUploadNotificationManager;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.uploader.helpers.UploadStateInfo;
import com.seltanex.soltefen.views.pig2019.widgets.THHintManager;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.thread.ThrottleLastExecutor;

import velvenor.freedom.tools.LogHelper;

public class THUploadService extends Service {
    public static final String TAG = "THUploadService";

    /**
     * Doubles as the started marker: while it is non-null, start() returns at once.
     */
    private static Intent gTHUploadServiceIntent;
    /**
     * Each further processData pass is queued through this executor, built with 1000, instead of
     * calling itself directly.
     */
    private final ThrottleLastExecutor throttleExecutor = new ThrottleLastExecutor(1000);
    @Override
    public void onCreate() {
        super.onCreate();
        // Creates the task manager singleton on a background thread rather than on the main
        // thread.
        ThreadHelper.runOnBG(this::init);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A service started with startForegroundService must call startForeground soon after, so
        // the notification is posted before any other work.
        showUploadStateNotification();
        ThreadHelper.runOnBG(()->processData());
        return super.onStartCommand(intent, flags, startId);
    }

    private void init(){
        THUploadTaskManager.getInstance();
    }
    private void processData(){
        //还有待上传的动态就刷新通知并继续，否则结束服务
        try{
            // This waiting count alone decides whether the service keeps looping or stops.
            int cnt = NMomentFactory.getInstance().getWaitToUploadMomentsCount();
            if(cnt > 0){
                Log.d(TAG, "processData: 继续上传");
                showUploadStateNotification();
                throttleExecutor.workAsync(this::processData);
                THHintManager.getInstance().dispatchHintEvent();
            }else{
                Log.d(TAG, "processData: 没有上传任务了");
                THUploadNotificationManager.getInstance().clearAll();
                // Stopping leads to onDestroy, which clears the static intent so start() can run
                // again.
                this.stopSelf();
            }
        }catch (Exception e){
            e.printStackTrace();
            this.stopSelf();
        }
    }

    private void showUploadStateNotification() {
        UploadStateInfo uploadStateInfo = THUploadNotificationManager.getInstance().getUploadStateInfo();
        Notification notification = THUploadNotificationManager.getInstance().getUploadSystemNotification(this,
                uploadStateInfo.getTitle(), uploadStateInfo.getContent(), null, THUploadNotificationManager.getInstance().getPendingIntent(), false);
        // On Android 14 and above a foreground service must name its type, here data sync. Both
        // branches use id 7777, so each call updates the same notification.
        if (DeviceUtils.isUpAs14()) {
            try {
                // Thrown when the app may not start a foreground service, for example from the
                // background; it is only logged and the service keeps running.
                startForeground(7777, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } catch (ForegroundServiceStartNotAllowedException e) {
                e.printStackTrace();
            }
        } else {
            startForeground(7777, notification);
        }
    }

    private boolean isServiceRunning(){
        if(gTHUploadServiceIntent == null)
            return false;

        ActivityManager manager = (ActivityManager) SolteFenApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (getClass().getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper.e("THUPLOADER_TAG", "上传服务结束");
        gTHUploadServiceIntent = null;
    }

    @Deprecated
    public static void start(){
        if(gTHUploadServiceIntent != null)
            return;
        if (NMomentFactory.getInstance().getWaitToUploadMomentsCount() <= 0)
            return;
        // The intent is created and the service started on the UI thread; any exception resets the
        // marker so a later call can try again.
        ThreadHelper.runOnUI(() -> {
            try {
                gTHUploadServiceIntent = new Intent(SolteFenApplication.getInstance(), THUploadService.class);
                if(DeviceUtils.isUpAsO()){
                    ContextCompat.startForegroundService(SolteFenApplication.getInstance(), gTHUploadServiceIntent);
                }else{
                    SolteFenApplication.getInstance().startService(gTHUploadServiceIntent);
                }
                THJobService.start();
            } catch (Exception ignored) {
                gTHUploadServiceIntent = null;
            }
        });
    }
    public static void stop() {
        // Recycles the task manager before stopping the service, then clears the marker whether or
        // not a service was running.
        THUploadTaskManager.getInstance().recycle();
        if(gTHUploadServiceIntent != null)
            SolteFenApplication.getInstance().stopService(gTHUploadServiceIntent);
        gTHUploadServiceIntent = null;
    }
    /**
     * Stops the service but leaves the marker set; the marker is cleared by onDestroy when the
     * service actually ends.
     */
    public static void clearNotification() {
        THUploadNotificationManager.getInstance().clearAll();
        if(gTHUploadServiceIntent != null)
            SolteFenApplication.getInstance().stopService(gTHUploadServiceIntent);
    }
}
