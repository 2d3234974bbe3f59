/*
 * Builds usage-monitoring reports and records launch, upload and install facts for later
 * reporting. reportToServer gathers user, launch, upload and network details into one text log on
 * an IO thread and sends it as a single statistics event. autoReport limits how often that happens
 * by comparing the clock with a timestamp stored in shared preferences; the allowed interval
 * depends on how many days the user has been registered. recordLaunchTimes and
 * recordAppInstallTime return the same instance, so calls can be chained. The preference keys
 * TH_MONITOR_AUTO_REPORT_TIME and APP_INSTALL_TIME hold the only state kept between calls.
 */
package com.seltanex.soltefen.monitor;

import android.text.TextUtils;

import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.monitor.database.dba.THMImgReqDBA;
import com.seltanex.soltefen.monitor.database.dba.THMLaunchDBA;
import com.seltanex.soltefen.monitor.database.dba.THMUploadDBA;
import com.seltanex.soltefen.monitor.database.dba.UploadStateMonitorDBA;
import com.seltanex.soltefen.monitor.network.THMonitorNetworkUtils;
import com.seltanex.soltefen.monitor.upload.beans.UploadStateMonitorBean;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.Date;

public class THMonitorUtils {

    /**
     * 上报使用数据到服务器，用于分析
     */
    public void reportToServer() {
        // The work runs on an IO thread, so this method returns at once and the caller never
        // learns whether sending succeeded.
        ThreadHelper.runOnIO(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuffer logs = new StringBuffer();
                    logs.append("时间:[" + DateHelper.formatYMDHMSDate(new Date()) + "]");
                    logs.append("\n用户ID:" + UserProvider.getUserId());
                    // -1 means "no user"; a user whose getRegistrationDays returns -1 is reported
                    // the same way.
                    int regDays = UserProvider.hasUser() ? UserProvider.getUser().getRegistrationDays() : -1;
                    if (regDays != -1) {
                        if (regDays == 0) {
                            // On day 0, hours are shown instead of days, using integer division:
                            // 19,800,000 ms since creation / 3,600,000 gives 5 hours.
                            logs.append(" 已注册:" + (int)((System.currentTimeMillis() - UserProvider.getUser().created_at.getTime())/3600000) + "小时");
                        } else {
                            logs.append(" 已注册:" + regDays + "天");
                        }
                    } else {
                        logs.append(" 无法获取注册时间");
                    }
                    logs.append("\nisLow:" + DeviceUtils.isLowPerformanceDevice());
                    logs.append("\nUA:" + THNetworkHelper.getUserAgent());

                    logs.append("\n\n[使用报告]\n");
                    long installTime = getAppInstallTime();
                    if (installTime > 0) {
                        logs.append("安装App时间:" + DateHelper.formatYMDHMSDate(new Date(installTime)) + " ");
                    }
                    THMLaunchDBA dba = new THMLaunchDBA();
                    // The window starts 86,400,000 ms before now; the week window below is
                    // 604,800,000 ms. Both are computed in int arithmetic and stay below the int
                    // maximum, but a 30-day product (2,592,000,000) would overflow unless it is
                    // written as a long.
                    String launchDay = dba.getReportByDay(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
                    if(!TextUtils.isEmpty(launchDay)){
                        logs.append("一天内" + launchDay);
                    }
                    String launchWeek = dba.getReportByDay(System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000);
                    if(!TextUtils.isEmpty(launchWeek)){
                        logs.append("/一周内" + launchWeek + " ");
                    }
                    long lastTime = dba.getLatestLaunchDate();
                    if(lastTime > 0){
                        logs.append("\n上一次开启时间:"+DateHelper.formatYMDHMSDate(new Date(lastTime)));
                    }

                    // The upload section is filled only when the upload-state monitor holds
                    // records; otherwise a fixed "not enough data" line is written.
                    if(UploadStateMonitorDBA.getInstance().getReportCount() > 0) {
                        logs.append("\n\n[上传报告]\n" + UploadStateMonitorDBA.getInstance().getReport());
                        THMUploadDBA uploadDBA = new THMUploadDBA();
                        long uploadDay = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
                        logs.append("\n一天内" + uploadDBA.getReport(uploadDay));
                        long uploadWeek = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000;
                        logs.append("/一周内" + uploadDBA.getReport(uploadWeek));
                    } else {
                        logs.append("\n\n[上传报告] 数据不足");
                    }

                    // The label stays "无" when no network is available; otherwise it is WIFI or
                    // MOBILE.
                    String netType = "无";
                    if(NetworkUtils.isNetAvailable())
                        netType = NetworkUtils.isWifiAvailable() ? "WIFI" : "MOBILE";

                    logs.append("\n\n[网络报告]\n").append("当前网络:".concat(netType)).append(new THMonitorNetworkUtils().report());

                    String msg = logs.toString();
                    THStatisticsUtils.recordEventOnlyToOurServer("A_USER_REPORT_LOG", msg);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void autoReport() {
        // Returning here also skips the image-request report at the end of the method.
        if (!UserProvider.hasUser()) {
            return;
        }

        User user = UserProvider.getUser();
        // A stored value of 0 means no automatic report has been made yet.
        long lastReportTime = SharedPreferenceProvider.getInstance().getAppSPLong("TH_MONITOR_AUTO_REPORT_TIME", 0);

        // Day 0: for the first 10,800,000 ms (3 h) after creation, the interval is 600,000 ms (10
        // min), then 3,600,000 ms (1 h). When lastReportTime is 0, now minus 0 exceeds either
        // interval, so the first call reports at once.
        if (user != null && user.getRegistrationDays() == 0) {
            // 注册3小时内，每10分钟上报，错过后每小时上报
            long threeHours = 10800000L;
            if (System.currentTimeMillis() - user.created_at.getTime() < threeHours) {
                if (System.currentTimeMillis() - lastReportTime > 600000L) {
                    // The timestamp is written before the asynchronous report starts, so a report
                    // that fails still waits a full interval before the next attempt.
                    SharedPreferenceProvider.getInstance().putAppSPLong("TH_MONITOR_AUTO_REPORT_TIME", System.currentTimeMillis());
                    reportToServer();
                }
            } else {
                if (System.currentTimeMillis() - lastReportTime > 3600000L) {
                    SharedPreferenceProvider.getInstance().putAppSPLong("TH_MONITOR_AUTO_REPORT_TIME", System.currentTimeMillis());
                    reportToServer();
                }
            }
        } else if (user != null && (user.getRegistrationDays() > 0) && (user.getRegistrationDays() < 7)) {
            // 注册一周内，半天上报一次
            long halfDay = 43200000L;
            if (lastReportTime == 0) {
                SharedPreferenceProvider.getInstance().putAppSPLong("TH_MONITOR_AUTO_REPORT_TIME", System.currentTimeMillis());
            } else if (System.currentTimeMillis() - lastReportTime > halfDay) {
                SharedPreferenceProvider.getInstance().putAppSPLong("TH_MONITOR_AUTO_REPORT_TIME", System.currentTimeMillis());
                reportToServer();
            }
        } else if (user != null) {
            // 超过一周，一周上报一次
            if (lastReportTime == 0) {
                SharedPreferenceProvider.getInstance().putAppSPLong("TH_MONITOR_AUTO_REPORT_TIME", System.currentTimeMillis());
            } else if (System.currentTimeMillis() - lastReportTime > 604800000L) {
                SharedPreferenceProvider.getInstance().putAppSPLong("TH_MONITOR_AUTO_REPORT_TIME", System.currentTimeMillis());
                reportToServer();
            }
        }

        // This report runs on every call that has a user, whatever the throttle decided.
        THMImgReqDBA dba = new THMImgReqDBA();
        dba.report();
    }

    //======================================================================================
    //                                        监控上传状态
    //======================================================================================

    /**
     * 上报上传速度
     */
    public void reportUploadSpeed() {
        UploadStateMonitorBean.report();
    }

    /**
     * 清除上传状态监控缓存
     */
    public void clearUploadSpeedCache() {
        UploadStateMonitorDBA.getInstance().clearData();
    }

    //======================================================================================
    //                                        监控使用体验
    //======================================================================================

    public void reportUserUpload(int size) {
        // The size is stored locally first, then also sent as a new-user event when the user
        // qualifies.
        THMUploadDBA dba = new THMUploadDBA();
        dba.record(size);
        reportNewUserUpload(size);
    }

    private void reportNewUserUpload(int size) {
        // Only users on registration days 0 to 6 inclusive are reported. The days and the size are
        // sent as strings.
        if (!UserProvider.hasUser()
                || UserProvider.getUser().getRegistrationDays() < 0
                || UserProvider.getUser().getRegistrationDays() > 6) {
            return;
        }
        THStatisticsUtils.recordEventOnlyToOurServer("A_NEW_USER_UPLOAD_EVENT", UserProvider.getUser().getRegistrationDays() + "", "" + size);
    }

    /**
     * 记录App启动次数
     */
    public THMonitorUtils recordLaunchTimes() {
        // The launch is stored locally, then the new-user launch and family events are sent when
        // the user qualifies.
        THMLaunchDBA dba = new THMLaunchDBA();
        dba.record();

        reportNewUserSave();

        return this;
    }

    private void reportNewUserSave() {
        if (!UserProvider.hasUser()
                || UserProvider.getUser().getRegistrationDays() < 0
                || UserProvider.getUser().getRegistrationDays() > 6) {
            return;
        }
        // Two events are sent: whether any upload has been recorded, and the direct-line family
        // member count.
        THStatisticsUtils.recordEventOnlyToOurServer("A_NEW_USER_LAUNCH_EVENT", UserProvider.getUser().getRegistrationDays() + "", new THMUploadDBA().hasUploaded() + "");
        THStatisticsUtils.recordEventOnlyToOurServer("A_NEW_USER_FAMILY", UserProvider.getUser().getRegistrationDays() + "", MemberProvider.getInstance().getMyDirectLineFamilyCount() + "");
    }

    /**
     * 记录App第一次安装的时间
     */
    public THMonitorUtils recordAppInstallTime() {
        // The value is written once: after a positive time is stored, it is never overwritten.
        if (getAppInstallTime() > 0) {
            return this;
        }

        // The time is recorded only for a user on registration day 0. Otherwise it stays 0, and
        // reportToServer leaves out the install-time line.
        if (!UserProvider.hasUser() || UserProvider.getUser().getRegistrationDays() != 0) {
            return this;
        }

        SharedPreferenceProvider.getInstance().putAppSPLong("APP_INSTALL_TIME", System.currentTimeMillis());
        return this;
    }

    /**
     * 安装APP的时间
     */
    public long getAppInstallTime() {
        // Returns 0 when no install time has been recorded.
        return SharedPreferenceProvider.getInstance().getAppSPLong("APP_INSTALL_TIME", 0);
    }
}
