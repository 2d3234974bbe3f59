/*
 * Keeps a system-scheduled job alive while upload tasks remain. start() launches this service only
 * on Android O and above and only while the static isRunning flag is clear. onStartCommand then
 * replaces the app's scheduled jobs with one persisted, periodic job that needs an unmetered
 * network and targets this class. When that job runs, a background thread polls the upload task
 * manager until nothing is left or onStopJob clears mJobParameters, which is shared with that
 * thread.
 */
package com.seltanex.soltefen.uploader;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.work.Configuration;

import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.soltefen.th_base.thread.ThreadHelper;

public class THJobService extends JobService {
    /**
     * Counter for job ids, kept per service instance, so the first job built by a new instance
     * always gets id 0.
     */
    private int kJobId = 0;
    /**
     * Static, so start() can see it; set only after a job is scheduled without throwing, and
     * cleared in onDestroy.
     */
    private static boolean isRunning = false;

    /**
     * Volatile because onStopJob writes it on the main thread while the polling thread reads it;
     * the identity check lets a stopped job's loop exit.
     */
    private volatile JobParameters mJobParameters;

    public THJobService() {
        Configuration.Builder builder = new Configuration.Builder();
        builder.setJobSchedulerJobIdRange(/* jobIdMin */ 0,
                /* jobIdMax */ 1000);
        builder.build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        scheduleJob(getJobInfo());
        // The system will not recreate this service after killing it; the scheduled job is what
        // keeps the work going.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        mJobParameters = params;
        // The check runs once every 60 s on an IO thread and ends when no task is left to
        // upload or the job is stopped. jobFinished then asks the scheduler to reschedule the job.
        ThreadHelper.runOnIO(() -> {
            while (params == mJobParameters && THUploadTaskManager.getInstance().hasUnuploadTask()) {
                try {
                    Thread.sleep(60000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (params == mJobParameters) {
                jobFinished(mJobParameters,true);
            }
        });
        // Returning true tells the scheduler the work goes on in another thread until jobFinished
        // is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (params == mJobParameters) {
            mJobParameters = null;
        }
        // Returning false asks the scheduler not to reschedule the stopped job.
        return false;
    }

    public void scheduleJob(JobInfo t) {
        try {
            JobScheduler tm = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // cancelAll removes every job this app has scheduled, so only the job from getJobInfo
            // remains.
            tm.cancelAll();
            tm.schedule(t);
            isRunning = true;
        } catch (Throwable ignored) {
        }
    }

    public JobInfo getJobInfo() {
        JobInfo.Builder builder = new JobInfo.Builder(kJobId++, new ComponentName(SolteFenApplication.getInstance(), THJobService.class.getName()));
        //设置重启后
        builder.setPersisted(true);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);

        builder.setPeriodic(60000);
        return builder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }

    /**
     * A second call returns at once while isRunning is still true from an earlier scheduling.
     */
    public static void start() {
        if (!DeviceUtils.isUpAsO() || isRunning)
            return;

        Intent intent = new Intent(SolteFenApplication.getInstance(), THJobService.class);
        try {
            SolteFenApplication.getInstance().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
