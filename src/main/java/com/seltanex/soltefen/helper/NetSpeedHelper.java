/*
 * Samples transmitted bytes once a second to find the peak upload rate over mobile data and over
 * all other traffic, and reports both peaks as statistics events when sampling stops. startTimer
 * takes a byte baseline and subscribes a one-second interval observed on the main thread.
 * calcSpeed turns each byte delta into MiB per second, tracks the maxima and calls releaseTimer
 * after more than 10 idle ticks. Non-mobile traffic is total minus mobile bytes, so it counts
 * every interface that is not mobile.
 */
package com.seltanex.soltefen.helper;

import android.net.TrafficStats;

import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import velvenor.freedom.tools.LogHelper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class NetSpeedHelper
{
    /**
     * Non-null while sampling runs; startTimer does nothing while it is set.
     */
    private static Subscription timer = null;
    private static double maxSpeed4G = 0.0;
    private static double maxSpeedWifi = 0.0;
    private static long lastSend4G = 0;
    private static long lastSendWifi = 0;
    private static int releaseCount = 0;
    private static final double mb = 1024*1024;

    public static void startTimer()
    {
        if(timer == null) {
            lastSend4G = TrafficStats.getMobileTxBytes();
            // Baseline taken so the first tick measures only bytes sent after sampling starts.
            lastSendWifi = TrafficStats.getTotalTxBytes() - lastSend4G;
            maxSpeed4G = 0.0;
            maxSpeedWifi = 0.0;
            releaseCount = 0;
            timer = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber() {
                        @Override
                        public void onNext(Object aLong) {
                            calcSpeed();
                        }
                    });
        }
    }

    public static void releaseTimer()
    {
        if(timer != null) {
            timer.unsubscribe();
            timer = null;
            // Peaks are sent as whole numbers by truncation, e.g. 2.99 becomes "2"; peaks of 100
            // or more are not sent, and both maxima are reset either way.
            if(maxSpeed4G > 0) {
                if(maxSpeed4G<100) {
                    THStatisticsUtils.recordEvent(null, "upload_speed_video_lte", "speed", String.valueOf((int) maxSpeed4G));
                }
                maxSpeed4G = 0.0;
            }
            if(maxSpeedWifi > 0) {
                if(maxSpeedWifi<100) {
                    THStatisticsUtils.recordEvent(null, "upload_speed_video_wifi", "speed", String.valueOf((int) maxSpeedWifi));
                }
                maxSpeedWifi = 0.0;
            }
        }
    }

    private static void calcSpeed()
    {
        double speed4g = 0;
        double speedWifi = 0;

        long send4G = TrafficStats.getMobileTxBytes();
        long sendWifi = TrafficStats.getTotalTxBytes() - send4G;

        // The delta is divided by 1048576 and rounded half up to two decimals, e.g. 1572864 bytes
        // gives 1.5; fewer than 5243 bytes in one tick rounds to 0.00 and counts as idle.
        BigDecimal sent4GMb = new BigDecimal((send4G-lastSend4G) / mb);
        speed4g =  sent4GMb.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

        BigDecimal sentWifiMb = new BigDecimal((sendWifi-lastSendWifi) / mb);
        speedWifi =  sentWifiMb.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

        lastSend4G = send4G;
        lastSendWifi = sendWifi;

        if(speed4g>maxSpeed4G)
            maxSpeed4G = speed4g;
        if(speedWifi>maxSpeedWifi)
            maxSpeedWifi = speedWifi;

        LogHelper.e("speed —— 4G:"+speed4g+" M/s Wifi:"+speedWifi+" M/s ");

        // stop the timer after more than 10 idle seconds
        if(speed4g==0 && speedWifi==0){
            // releaseCount must exceed 10, so sampling stops on the 11th consecutive idle tick;
            // any traffic resets the count.
            releaseCount++;
            if(releaseCount > 10){
                releaseTimer();
            }
        }
        else{
            releaseCount = 0;
        }
    }
}
