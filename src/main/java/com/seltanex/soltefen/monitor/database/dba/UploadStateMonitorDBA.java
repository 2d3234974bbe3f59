/*
 * Keeps one upload-monitoring row per file URL in an ORMLite table and builds a text report from
 * those rows. addData stores each new row with a record time and prunes rows whose start_time is
 * more than 30 days old. setUploadFinish and setUploadError later update that same row on a new
 * thread. getReport runs several counting and averaging helpers against one DAO and joins their
 * results. The retry, start-time and delete operations match rows by file URL, or by task id when
 * the URL is empty, so callers choose the key by what they pass.
 */
package com.seltanex.soltefen.monitor.database.dba;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.monitor.database.MonitorORM;
import com.seltanex.soltefen.monitor.upload.beans.UploadStateMonitorBean;
import com.seltanex.soltefen.repository.db.dba.BaseDBA;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.sql.SQLException;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UploadStateMonitorDBA extends BaseDBA<UploadStateMonitorBean, String, MonitorORM> {
    /**
     * The singleton is created lazily and thread-safely by the JVM when HolderClass is first
     * loaded, which happens on the first call here.
     */
    public static UploadStateMonitorDBA getInstance() {
        return HolderClass._instance;
    }
    private static final class HolderClass {
        private static final UploadStateMonitorDBA _instance = new UploadStateMonitorDBA();
    }

    @Override
    public MonitorORM getOrm() {
        return MonitorORM.getHelper();
    }

    @Override
    public Dao<UploadStateMonitorBean, String> getDao(MonitorORM orm) {
        return MonitorORM.getHelper().getUploadStateMonitorDAO();
    }

    @Override
    public void addData(UploadStateMonitorBean mInstance) {
        try {
            Dao<UploadStateMonitorBean, String> dao = getDao(getOrm());
            UploadStateMonitorBean item = dao.queryForId(mInstance.file_url);
            if(item != null) {
                mInstance.one_step_upload = false;
            }

            mInstance.record_time = System.currentTimeMillis();
            super.addData(mInstance);

            DeleteBuilder<UploadStateMonitorBean, String> builder = dao.deleteBuilder();
            // 2592000000 ms is 30 × 24 × 3600 × 1000, and rows are aged by start_time here, not by
            // record_time.
            builder.where().le("start_time", System.currentTimeMillis() - 2592000000l);//delete data 30 days
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The update runs on a fresh thread and returns at once, so a caller that queries straight
     * after this may still see end_time as 0. Every row with this URL gets the same end time.
     */
    public void setUploadFinish(String fileUrl) {
        if(TextUtils.isEmpty(fileUrl))
            return;

        Single.just(fileUrl)
                .map(new Func1<String, Integer>() {
                    @Override
                    public Integer call(String toBeAdd) {
                        Dao<UploadStateMonitorBean, String> dao = getDao(getOrm());
                        try {
                            UpdateBuilder<UploadStateMonitorBean, String> builder = dao.updateBuilder();
                            builder.where().eq("file_url", fileUrl);
                            builder.updateColumnValue("end_time", System.currentTimeMillis());
                            return builder.update();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        return 0;
                    }
                }).subscribeOn(Schedulers.newThread()).subscribe(new BaseRxSubscriber<>());
    }

    /**
     * Works like setUploadFinish but writes the error code. A non-null state_code later excludes
     * the row from the one-step rate, speed and average figures.
     */
    public void setUploadError(String fileUrl, String errorCode) {
        if(TextUtils.isEmpty(fileUrl))
            return;

        Single.just(fileUrl)
                .map(new Func1<String, Integer>() {
                    @Override
                    public Integer call(String toBeAdd) {
                        Dao<UploadStateMonitorBean, String> dao = getDao(getOrm());
                        try {
                            UpdateBuilder<UploadStateMonitorBean, String> builder = dao.updateBuilder();
                            builder.where().eq("file_url", fileUrl);
                            builder.updateColumnValue("state_code", errorCode);
                            return builder.update();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        return null;
                    }
                }).subscribeOn(Schedulers.newThread()).subscribe(new BaseRxSubscriber<>());
    }

    /**
     * The query runs on a new thread and the callback is invoked on the Android main thread. If
     * the query fails, the callback receives null rather than an empty list.
     */
    public void queryRecentlyData(int dataCount, final DataCallback<List<UploadStateMonitorBean>> callback) {
        Single.just(dataCount)
                .map(new Func1<Integer, List<UploadStateMonitorBean>>() {
                    @Override
                    public List<UploadStateMonitorBean> call(Integer toBeAdd) {
                        Dao<UploadStateMonitorBean, String> dao = getDao(getOrm());
                        List<UploadStateMonitorBean> data = null;
                        try {
                            // Orders by start_time descending, so the newest dataCount rows come
                            // first.
                            data = dao.queryBuilder().orderBy("start_time", false)
                                    .limit((long)dataCount)
                                    .query();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        return data;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<List<UploadStateMonitorBean>>(){
                    @Override
                    public void onNext(List<UploadStateMonitorBean> loacalMoments) {
                        if(callback != null)
                            callback.dataLoadSuccess(loacalMoments);
                    }
                });
    }

    /**
     * Returns 0 both for an empty table and when counting fails, so the two cases cannot be told
     * apart.
     */
    public long getReportCount() {
        try {
            return getDao(getOrm()).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * SQLExceptions from the speed and average helpers propagate to the caller, while the rate
     * helpers swallow errors and report 0.
     */
    public String getReport() throws Throwable {
        StringBuffer stringBuffer = new StringBuffer();
        Dao<UploadStateMonitorBean, String> dao = getDao(getOrm());

        stringBuffer.append("采集数据:" + dao.countOf() + "条 ");
        // Truncates to two decimals: a rate of 0.8765 becomes 87 and is shown as 0.87. A rate
        // below 0.01 becomes 0 and is shown with the placeholder label.
        int oneStep = (int) (getOneStepUploadRate(dao) * 100);
        stringBuffer.append("一次成功率:" + (oneStep == 0 ? "数据不足" : oneStep / 100.0) + " ");
        long uploadSpeed = getUploadSpeedByTime(24 * 3600 * 1000l, dao);
        stringBuffer.append("一天内上传速度:" + (uploadSpeed == 0 ? "数据不足" : StringHelper.formatFileSize(uploadSpeed)) + "/s ");
        uploadSpeed = getUploadSpeedByTime(7 * 24 * 3600 * 1000l, dao);
        stringBuffer.append("一周内上传速度:" + (uploadSpeed == 0 ? "数据不足" : StringHelper.formatFileSize(uploadSpeed)) + "/s ");
        int wifi = (int) (getWifiUsedRate(dao) * 100);
        stringBuffer.append("\nWIFI上传率:" + (wifi == 0 ? "数据不足" : wifi / 100.0) + " ");
        // Unlike the other figures, these ratios have no placeholder, so an empty table shows
        // 0.0:0.0.
        stringBuffer.append("照片/视频率:" + ((int) (getPictureRate(dao) * 100) / 100.0 + ":" + (int) (getVideoRate(dao) * 100) / 100.0) + " ");
        Long[] pictureAverage = getAverageUploadTimeAndSize(dao, "image");
        if(pictureAverage != null) {
            stringBuffer.append("照片Avg上传时间和大小:"
                    + (pictureAverage[0] > 1000 ? (pictureAverage[0] / 1000 + "s") : (pictureAverage[0] + "ms")) + "/"
                    + StringHelper.formatFileSize(pictureAverage[1]) + " ");
        }
        Long[] videoAverage = getAverageUploadTimeAndSize(dao, "video");
        if(videoAverage != null) {
            stringBuffer.append("视频Avg上传时间和大小:"
                    + (videoAverage[0] > 1000 ? (videoAverage[0] / 1000 + "s") : (videoAverage[0] + "ms")) + "/"
                    + StringHelper.formatFileSize(videoAverage[1]) + " ");
        }

        return stringBuffer.toString();
    }

    //一次上传成功率,有错误就不是了
    private float getOneStepUploadRate(Dao<UploadStateMonitorBean, String> dao) {
        try {
            long oneStep = dao.queryBuilder().where().eq("one_step_upload", true)
                    .and().isNull("state_code").countOf();
            if(dao.countOf() > 0)
                return oneStep / (float)dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return 0;
    }

    //指定时间内上传速度，limit 100条，只计算一次直接上传成功的
    public long getUploadSpeedByTime(long timeDistance, Dao<UploadStateMonitorBean, String> dao) throws SQLException {
        QueryBuilder<UploadStateMonitorBean, String> builder = dao.queryBuilder();
        builder.where().ge("start_time", System.currentTimeMillis() - timeDistance).and()
                .gt("end_time", 0).and()
                .eq("one_step_upload", true).and()
                .gt("file_size", 0).and()
                .isNull("state_code");
        builder.limit(100l);

        List<UploadStateMonitorBean> list = builder.query();
        if(list != null) {
            long allTime = 0;
            long allSize = 0;
            for(UploadStateMonitorBean item : list) {
                // Rows of 1024 bytes or less, or with an end time not after the start, are
                // skipped. Sizes are summed in whole kilobytes, so any remainder below 1 KB is
                // dropped from each file.
                if(item.end_time > 0 && item.end_time > item.start_time && item.file_size > 1024) {//以1k为单位
                    allTime += (item.end_time - item.start_time);
                    allSize += item.file_size / 1024;
                }
            }

            if(allTime > 1000) {//至少记录1s才能成功
                // The time is first truncated to whole seconds. Example: 3000 ms with 2000 KB and
                // 2000 ms with 1000 KB give allTime 5000, so 3000/5 = 600 KB/s, returned as 614400
                // bytes per second. A total of 1999 ms counts as just 1 s.
                return allSize / (allTime / 1000) * 1024;
            }
        }

        return 0;
    }

    //wifi上传率
    private float getWifiUsedRate(Dao<UploadStateMonitorBean, String> dao) {
        try {
            long wifi = dao.queryBuilder().where().eq("network_type", "WIFI").countOf();
            if(dao.countOf() > 0)
                return wifi / (float)dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return 0;
    }

    //照片占比
    private float getPictureRate(Dao<UploadStateMonitorBean, String> dao) {
        try {
            long pic = dao.queryBuilder().where().like("file_mime_type", "image/%").countOf();
            if(dao.countOf() > 0)
                return pic / (float)dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return 0;
    }

    //视频占比
    private float getVideoRate(Dao<UploadStateMonitorBean, String> dao) {
        try {
            long video = dao.queryBuilder().where().like("file_mime_type", "video/%").countOf();
            if(dao.countOf() > 0)
                return video / (float)dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return 0;
    }

    //获取照片或视频avg上传时间和大小
    // fileType  image video
    private Long[] getAverageUploadTimeAndSize(Dao<UploadStateMonitorBean, String> dao, String fileType) throws SQLException {
        QueryBuilder<UploadStateMonitorBean, String> builder = dao.queryBuilder();
        builder.where().like("file_mime_type", fileType+"/%").and()
                .gt("end_time", 0).and()
                .eq("one_step_upload", true).and()
                .gt("file_size", 0).and()
                .isNull("state_code");
        builder.limit(100l);
        List<UploadStateMonitorBean> list = builder.query();

        if(list != null) {
            int picCount = 0;
            long allTime = 0;
            long allSize = 0;
            for (UploadStateMonitorBean item : list) {
                if (item.end_time > 0 && item.end_time > item.start_time && item.file_size > 1024) {//以1k为单位
                    allTime += (item.end_time - item.start_time);
                    allSize += item.file_size / 1024;
                    picCount++;
                }
            }

            if(allTime > 1000)//至少记录1s才能成功
                return new Long[]{allTime / picCount, allSize * 1024 / picCount};
        }

        return null;
    }

    /*
     * 获取数据的重试次数
     *
     * @param fileUrl
     *
     * @return int
     */
    public int getDataRetryTimes(String taskId, String fileUrl){
        try {
            if (TextUtils.isEmpty(fileUrl)) {
                return (int) getDao(getOrm()).queryRawValue("SELECT retry_times FROM uploadStateMonitor WHERE task_id = ?",
                        new String[]{taskId});
            } else {
                return (int) getDao(getOrm()).queryRawValue("SELECT retry_times FROM uploadStateMonitor WHERE file_url = ?",
                        new String[]{fileUrl});
            }
        }catch (Throwable e){
            return 0;
        }
    }

    /**
     * 重置UploadStateMonitorBean的重试次数
     *
     * @param fileUrl
     * @param newRetryTimes
     * @return
     */
    public boolean resetDataRetryTimes(String taskId, String fileUrl, int newRetryTimes) {
        try {
            int result;
            if(TextUtils.isEmpty(fileUrl)) {
                // Besides setting the retry count, this clears one_step_upload, so the row drops
                // out of the one-step statistics and out of getAllUploadedData. The count is bound
                // as a string parameter.
                result = getDao(getOrm()).updateRaw("UPDATE uploadStateMonitor SET retry_times = ?, one_step_upload = 0 WHERE task_id = ?",
                        newRetryTimes+"", taskId);
            }
            else {
                result = getDao(getOrm()).updateRaw("UPDATE uploadStateMonitor SET retry_times = ?, one_step_upload = 0 WHERE file_url = ?",
                        newRetryTimes+"", fileUrl);
            }

            return result > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Both timestamps are set to the same current time. Refreshing start_time also resets the
     * 30-day window that addData uses for pruning.
     */
    public boolean resetStartTime(String taskId, String fileUrl) {
        try {
            int result;
            String curTime = System.currentTimeMillis() + "";
            if(TextUtils.isEmpty(fileUrl)) {
                result = getDao(getOrm()).updateRaw("UPDATE uploadStateMonitor SET start_time = ?, record_time = ? WHERE task_id = ?",
                        curTime, curTime, taskId);
            }
            else {
                result = getDao(getOrm()).updateRaw("UPDATE uploadStateMonitor SET start_time = ?, record_time = ? WHERE file_url = ?",
                        curTime, curTime, fileUrl);
            }

            return result > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean delete(String taskId, String fileUrl) {
        try {
            int result;
            if(TextUtils.isEmpty(fileUrl)) {
                // updateRaw is used for the DELETE as well; it returns the number of affected
                // rows, so a false result means nothing matched or the statement failed.
                result = getDao(getOrm()).updateRaw("DELETE FROM uploadStateMonitor WHERE task_id = ?", taskId);
            }
            else {
                result = getDao(getOrm()).updateRaw("DELETE FROM uploadStateMonitor WHERE file_url = ?", fileUrl);
            }

            return result > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Selects finished, one-step, never-retried rows with a known size, newest first by
     * start_time, capped at 100. Returns null if the query fails.
     */
    public List<UploadStateMonitorBean> getAllUploadedData() {
        Dao<UploadStateMonitorBean, String> dao = getDao(getOrm());
        List<UploadStateMonitorBean> list = null;
        try {
            QueryBuilder<UploadStateMonitorBean, String> builder = dao.queryBuilder();
            builder.where().gt("end_time", 0).and()
                    .eq("one_step_upload", true).and()
                    .lt("retry_times", 1).and()
                    .gt("file_size", 0);
            builder.orderBy("start_time", false).limit(100l);
            list = dao.query(builder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Deletes by each bean's id, which is the file URL. Errors are printed and then ignored.
     */
    public void deleteData(List<UploadStateMonitorBean> list) {
        if(CollectionUtils.isEmpty(list))
            return;
        try {
            getDao(getOrm()).delete(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only prunes once the table holds more than 1000 rows. Unlike addData, it ages rows by
     * record_time and drops every row older than 30 days by that measure.
     */
    public void clearData() {
        Dao<UploadStateMonitorBean, String> dao = getDao(getOrm());
        try {
            if (dao.queryBuilder().countOf() > 1000l) {
                DeleteBuilder<UploadStateMonitorBean, String> builder = dao.deleteBuilder();
                builder.where().le("record_time", System.currentTimeMillis() - 2592000000l);
                builder.delete();
            }
        }
        catch (Throwable e) {
            //清理失败时忽略
        }
    }
}
