/*
 * Keeps upload events, each carrying a file count. record inserts one event and trims the table to
 * the newest 10000 by time. The query methods count events or sum their file counts for everything
 * strictly after a given time.
 */
package com.seltanex.soltefen.monitor.database.dba;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.seltanex.soltefen.monitor.database.MonitorORM;
import com.seltanex.soltefen.monitor.upload.beans.THMonitorUploadEvent;
import com.seltanex.soltefen.repository.db.dba.BaseDBA;

import java.util.List;

public class THMUploadDBA extends BaseDBA<THMonitorUploadEvent, Long, MonitorORM> {

    @Override
    public MonitorORM getOrm() {
        return MonitorORM.getHelper();
    }

    @Override
    public Dao<THMonitorUploadEvent, Long> getDao(MonitorORM database) throws Exception {
        return MonitorORM.getHelper().getUploadEventDao();
    }

    public void record(int count) {
        try {
            THMonitorUploadEvent bean = new THMonitorUploadEvent(count);
            addData(bean);
            // Uses the same trim as the launch table. Any exception here, or in the insert before
            // it, is swallowed.
            deleteMoreData();
        } catch (Throwable e) {
        }
    }

    private void deleteMoreData() throws Throwable {
        List<THMonitorUploadEvent> list = getDao(getOrm()).queryBuilder()
                .orderBy("time", false)
                .offset(10000L)
                .limit(1L)
                .query();
        if (list != null && !list.isEmpty()) {
            DeleteBuilder<THMonitorUploadEvent, Long> db = getDao(getOrm()).deleteBuilder();
            db.where().le("time", list.get(0).time);
            db.delete();
        }
    }

    /**
     * Any stored row counts as having uploaded. A database error yields false.
     */
    public boolean hasUploaded() {
        try {
            long count = getDao(getOrm()).countOf();
            return count > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public int getUploadTimes(long lastTime) throws Exception {
        // Only events strictly after lastTime are counted, and the result is narrowed to int.
        long count = getDao(getOrm()).queryBuilder().where().gt("time", lastTime).countOf();
        return (int)count;
    }

    public int getTotalUploadFileCounts(long lastTime) throws Exception {
        int fileCount = 0;
        List<THMonitorUploadEvent> list = getDao(getOrm()).queryBuilder().where().gt("time", lastTime).query();
        // A null list yields 0.
        if (list!=null){
            for (THMonitorUploadEvent item:list){
                fileCount+=item.file_count;
            }
        }

        return fileCount;
    }

    /**
     * Even with no matching rows this returns "上传:0次，上传文件:0个". null comes back only when an error
     * occurs.
     */
    public String getReport(long lastTime) {
        try {
            List<THMonitorUploadEvent> list = getDao(getOrm()).queryBuilder().where().gt("time", lastTime).query();
            int fileCount = 0;
            if (list != null){
                for (THMonitorUploadEvent item : list) {
                    fileCount += item.file_count;
                }
            }
            return "上传:" + (list!= null ? list.size():0) + "次，上传文件:" + fileCount + "个";
        } catch (Throwable e) {
            return null;
        }
    }
}
