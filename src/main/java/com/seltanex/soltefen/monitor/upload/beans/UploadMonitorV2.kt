/*
 * Takes one upload-speed sample on an IO thread while uploads are pending and reports it with the
 * network type. `start` waits three seconds, then measures the device's transmitted bytes over
 * five seconds. It drops the sample if no unuploaded task remains at any check or nothing was
 * sent. `isRecorded` blocks overlapping or repeated samples: only dropped attempts clear it, so
 * after a report later calls do nothing.
 */
package com.seltanex.soltefen.monitor.upload.beans

import android.net.TrafficStats
import android.os.SystemClock

import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager
import com.soltefen.th_base.network.NetworkUtils
import com.soltefen.th_base.thread.ThreadHelper

class UploadMonitorV2 {
    companion object {
        private var isRecorded = false
        fun start() {
            if(isRecorded)
                return

            isRecorded = true
            ThreadHelper.runOnIO {
                if(!THUploadTaskManager.getInstance().hasUnuploadTask()) {
                    isRecorded = false
                    return@runOnIO
                }

                SystemClock.sleep(1000L * 3)
                if(!THUploadTaskManager.getInstance().hasUnuploadTask()) {
                    isRecorded = false
                    return@runOnIO
                }

                val start = System.currentTimeMillis()
                // `TrafficStats` counts bytes sent by the whole device, not only by the upload
                // tasks.
                val startSize = TrafficStats.getTotalTxBytes()
                SystemClock.sleep(1000L * 5) //只计算5秒
                if(!THUploadTaskManager.getInstance().hasUnuploadTask()) {
                    isRecorded = false
                    return@runOnIO
                }
                val end = System.currentTimeMillis()
                val endSize = TrafficStats.getTotalTxBytes()
                var size = endSize - startSize
                if(size < 1L) {
                    isRecorded = false
                    return@runOnIO
                }

                // Both divisions are integer divisions, giving KB per second. For example, 51200
                // bytes over 5003 ms gives 50 / 5 = 10.0.
                val speed = ((size / 1024).toFloat()) / ((end - start) / 1000)

                THStatisticsUtils.recordEventOnlyToOurServer("Upload_Speed", speed.toString(), if(NetworkUtils.isWifiAvailable()) "wifi" else "4G")
            }
        }
    }
}
