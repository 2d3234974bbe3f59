/*
 * ORMLite record of one file upload, used to compute upload speed statistics. createData stores a
 * row with start time, size, MIME type and network type; recordSuccess stamps end_time on the
 * stored row and addRetryTimes bumps its retry counter, all through the UploadStateMonitorDBA
 * singleton. report() sums every row returned as uploaded into direct and non-direct totals, posts
 * them as one statistics event and then deletes those rows.
 */
package com.seltanex.soltefen.monitor.upload.beans;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.seltanex.soltefen.monitor.database.dba.UploadStateMonitorDBA;
import com.seltanex.soltefen.repository.server.model.BasicModel;
import com.soltefen.sentinel.StatisticsProcessor;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.utils.CollectionUtils;

import java.util.HashSet;
import java.util.List;

import velvenor.freedom.os.io.FileUtils;

@DatabaseTable(tableName = "uploadStateMonitor")
public class UploadStateMonitorBean extends BasicModel {

    @DatabaseField
    public long start_time;         //上传开始时间
    @DatabaseField
    public long end_time;           //上传成功结束时间
    @DatabaseField
    public long file_size;          //上传文件大小
    @DatabaseField
    public String  file_mime_type; //文件mime-type，用于统计上传文件的类型
    @DatabaseField(id = true, index = true)
    public String file_url;         //文件地址
    @DatabaseField
    public String endpoint;         //upload endpoint
    @DatabaseField
    public String bucket;           //云空间名
    @DatabaseField
    public String task_id;          //任务ID，其任务唯一标识
    @DatabaseField
    public String network_type;     //网络类型
    @DatabaseField
    public int retry_times = 0;     //重试次数
    @DatabaseField
    public String  state_code;      //上传状态码
    @DatabaseField
    public long record_time;        //记录时间
    @DatabaseField
    public boolean one_step_upload = true;
    @DatabaseField
    public boolean is_direct_upload = true;

    public UploadStateMonitorBean(){}

    public UploadStateMonitorBean(String taskId, String endPoint, String bucket, boolean
            is_direct_upload, String fileMimeType, long fileSize, String fileUrl){
        start_time = System.currentTimeMillis();
        // Sampled once at construction, so a switch between Wi-Fi and mobile during the upload is
        // not reflected.
        network_type = NetworkUtils.isWifiAvailable() ? "WIFI" : "MOBILE";
        task_id = taskId;
        this.endpoint = endPoint;
        this.bucket = bucket;
        this.is_direct_upload = is_direct_upload;
        file_mime_type = fileMimeType;
        file_size = fileSize;
        file_url = fileUrl;
    }

    public static void createData(String taskId, String endPoint, String bucket, boolean
            is_direct_upload, String filePath, String serverFileName){
        if(TextUtils.isEmpty(filePath))
            return;

        try {
            String fileMimeType = FileUtils.getMimeType(filePath.startsWith("content://")?FileUtils.getDirectFilePathWithQ(filePath):filePath);
            long fileSize = PhotoTools.Companion.getPhotoFileSizeBG(filePath);
            UploadStateMonitorDBA.getInstance().addData(new UploadStateMonitorBean(taskId,
                    endPoint, bucket, is_direct_upload, fileMimeType.toLowerCase(), fileSize,
                    serverFileName));
        }catch (Throwable e){
            return;
        }
    }

    public static void delete(String taskId, String fileUrl){
        UploadStateMonitorDBA.getInstance().delete(taskId, fileUrl);
    }

    /**
     * Loads the stored row by key instead of using this instance's fields, sets its end_time and
     * writes it back; a missing row is ignored.
     */
    public void recordSuccess(String fileUrl){
        if(TextUtils.isEmpty(fileUrl))
            return;

        try {
            UploadStateMonitorBean bean = UploadStateMonitorDBA.getInstance().getData(fileUrl);
            if(bean != null) {
                bean.end_time = System.currentTimeMillis();
                UploadStateMonitorDBA.getInstance().addData(bean);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void addRetryTimes(String taskId, String fileUrl){
        // Reads the current count and writes that count plus one, as two separate DBA calls.
        int times = UploadStateMonitorDBA.getInstance().getDataRetryTimes(taskId, fileUrl);
        UploadStateMonitorDBA.getInstance().resetDataRetryTimes(taskId, fileUrl, times+1);
    }

    public static void report(){
        List<UploadStateMonitorBean> datas = UploadStateMonitorDBA.getInstance().getAllUploadedData();
        if(CollectionUtils.isEmpty(datas))
            return;

        HashSet<String> set = new HashSet<>();
        // Distinct non-empty bucket names joined with ";" in first-seen order, so buckets A, B, A
        // give "A;B".
        String bucket = "";

        float direct_speed;
        int direct_file_count = 0;
        float direct_file_size = 0;
        float direct_time_total = 0;
        float nondirect_speed;
        int nondirect_file_count = 0;
        float nondirec_file_size = 0;
        float nondirect_time_total = 0;
        int retryTime = 0;

        for (UploadStateMonitorBean bean : datas) {
            if (bean.is_direct_upload) {
                direct_file_count++;
                direct_file_size += bean.file_size;
                // Each row adds end_time minus start_time, in milliseconds, to its group's total.
                direct_time_total += (bean.end_time - bean.start_time);
            } else {
                nondirect_file_count++;
                nondirec_file_size += bean.file_size;
                nondirect_time_total += (bean.end_time - bean.start_time);
            }
            retryTime += bean.retry_times;
            if (!TextUtils.isEmpty(bean.bucket) && !set.contains(bean.bucket)) {
                bucket += (set.isEmpty() ? "" : ";") + bean.bucket;
                set.add(bean.bucket);
            }
        }

        // Converts bytes to MiB and milliseconds to seconds: two direct files totalling 5242880
        // bytes over 2500 ms give 5 MiB over 2.5 s, a speed of 2 MiB/s. A group with no files
        // reports 0.
        direct_file_size = (float) (direct_file_size/(1024.0*1024.0));
        nondirec_file_size = (float) (nondirec_file_size/(1024.0*1024.0));
        direct_speed = direct_file_count > 0?direct_file_size/(direct_time_total/1000f):0;
        nondirect_speed = nondirect_file_count > 0?nondirec_file_size/(nondirect_time_total/1000f):0;
        StatisticsProcessor.getInstance().postMomentUploadSpeed(true,retryTime, bucket, direct_file_count, direct_file_size, direct_speed, nondirect_file_count, nondirec_file_size, nondirect_speed);

        // Rows are deleted only after the statistics call has returned.
        UploadStateMonitorDBA.getInstance().deleteData(datas);
        UploadStateMonitorDBA.getInstance().clearData();
    }

}
