/*
 * Listener for OkHttp request statistics that records sampled download timings of original-size
 * pictures through THMImgReqDBA; error callbacks do nothing.
 */
package com.seltanex.soltefen.network;

import android.net.NetworkInfo;
import android.text.TextUtils;

import com.flipkart.okhttpstats.handler.OnResponseListener;
import com.flipkart.okhttpstats.model.RequestStats;
import com.seltanex.soltefen.monitor.database.beans.THImgLoadMonitor;
import com.seltanex.soltefen.monitor.database.dba.THMImgReqDBA;
import com.soltefen.th_base.network.NetworkUtils;

public class THImgLoadRespReceived implements OnResponseListener {

    @Override
    public void onResponseSuccess(NetworkInfo networkInfo, RequestStats requestStats) {

        //抽查监控
        if(Math.random() > 0.1){
            return;
        }

        String url = requestStats.url.toString();
        //只统计原图
        if(TextUtils.isEmpty(url) || !url.contains("pictures/original")){
            return;
        }

        //计算网络时间
        long cost = requestStats.endTime - requestStats.startTime;
        // Non-positive durations are dropped as unusable timings.
        if(cost <= 0){
            return;
        }

        //记录
        boolean isWifi = NetworkUtils.isWifiAvailable();
        long size = requestStats.responseSize;
        THImgLoadMonitor monitor = new THImgLoadMonitor(url, size, cost, isWifi?1:0);
        new THMImgReqDBA().record(monitor);
    }

    @Override
    public void onResponseError(NetworkInfo networkInfo, RequestStats requestStats, Exception e) {

    }
}
