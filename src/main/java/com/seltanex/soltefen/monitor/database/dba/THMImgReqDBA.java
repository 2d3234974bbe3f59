/*
 * Stores image-load samples and turns a batch of them into one throughput report. record inserts a
 * sample and drops any failure. report reads up to 50 rows, keeps those that match the first node,
 * host and network type it sees, and posts per-second averages to StatisticsProcessor. After the
 * size check, each outcome that does not throw clears the whole table, so the next report starts
 * from fresh samples.
 */
package com.seltanex.soltefen.monitor.database.dba;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.monitor.database.MonitorORM;
import com.seltanex.soltefen.monitor.database.beans.THImgLoadMonitor;
import com.seltanex.soltefen.repository.db.dba.BaseDBA;
import com.soltefen.sentinel.StatisticsProcessor;
import com.soltefen.th_base.utils.CollectionUtils;

import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;

import velvenor.freedom.tools.LogHelper;

public class THMImgReqDBA extends BaseDBA<THImgLoadMonitor, Long, MonitorORM> {

    @Override
    public MonitorORM getOrm() {
        return MonitorORM.getHelper();
    }

    @Override
    public Dao<THImgLoadMonitor, Long> getDao(MonitorORM database) throws Exception {
        // The passed database argument is ignored, and the helper's DAO is used instead.
        return MonitorORM.getHelper().getImgReqMonitorDao();
    }

    public void record(THImgLoadMonitor bean) {
        try {
            addData(bean);
        } catch (Throwable e) {
        }
    }

    public void report() {
        // The public entry passes null isp, province and city, and these reach postImgLoadStats
        // unchanged.
        report(null, null, null);
    }

    private void report(String isp, String province, String city) {
        try {
            List<THImgLoadMonitor> list = getDao(getOrm()).queryBuilder().limit(50L).query();
            // With fewer than 40 rows it returns without deleting, so samples keep piling up until
            // a batch is big enough.
            if (CollectionUtils.isEmpty(list) || list.size() < 40){
                return;
            }

            long cost = 0;
            int count = 0;
            float totalSize = 0;
            String node=null;
            String host=null;
            Integer networkType=null;

            Iterator<THImgLoadMonitor> iterator = list.iterator();
            while (iterator.hasNext()){
                THImgLoadMonitor bean = iterator.next();
                // While node is still empty, each row's node is adopted and that row counts. Once
                // node is set, rows with another node are skipped. host is matched the same way
                // below.
                if (TextUtils.isEmpty(node)) {
                    node = bean.node;
                } else if (node.equals(bean.node)) {
                    //ignore
                } else {
                    continue;
                }

                if (TextUtils.isEmpty(host)){
                    host = bean.host;
                }else if (host.equals(bean.host)){

                }else {
                    continue;
                }

                // The first counted row fixes the network type for the rest of the batch.
                if (networkType==null){
                    networkType = bean.network_type;
                }else if (networkType.equals(bean.network_type)){

                }else {
                    continue;
                }

                totalSize += bean.file_size;
                cost += bean.cost;
                count++;
            }

            // At least 30 matching rows are needed; otherwise the whole batch is discarded.
            if (count < 1 || count < 30){
                deleteAllData("imgLoadMonitor");
                return;
            }

            // Under one second in total, the samples are discarded without reporting.
            if (cost < 1000){
                //小于1s不上报
                deleteAllData("imgLoadMonitor");
                return;
            }

            String net;
            // Only network type 1 maps to "wifi"; every other value is reported as "cellular".
            if (networkType!=null && networkType==1){
                net = "wifi";
            }else{
                net = "cellular";
            }
            // For 40 images with a total cost of 8000 ms, the result is 40 / 8 = 5 images per
            // second.
            float avCount = count/(cost/1000.0F);
            // For sizes summing to 20480 over 8000 ms, the result is 20480 / 1024 / 8 = 2.5, the
            // value the log shows as KB/s.
            float avSize = totalSize/1024/(cost/1000.0F);
            // The value is formatted with num_formatDot3 and parsed back with the default-locale
            // NumberFormat, so the float keeps only that format's precision.
            avSize = NumberFormat.getInstance().parse(StringHelper.num_formatDot3.format(avSize)).floatValue();

            StatisticsProcessor.getInstance().postImgLoadStats(avCount, avSize, net, null, host, node, count, isp, province, city);

            LogHelper.e("H3c", "[Report]下载照片速度:"+avSize+"KB/s 网络:"+net+" Host:"+host+" Node:"+node+" Count:"+count);
            deleteAllData("imgLoadMonitor");
        }catch (Throwable e){
            // A failure before deleteAllData leaves the rows in place for the next call.
            e.printStackTrace();
        }
    }
}
