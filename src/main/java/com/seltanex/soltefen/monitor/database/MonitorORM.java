/*
 * Provides one lazily created OrmLite helper for the monitor database, holding four tables: upload
 * state, upload events, launch events and image-load records. Each table's DAO is created on first
 * request and cached in a field. close releases the helper through a usage count kept by the base
 * class and clears the singleton when that count reaches zero. Schema version 3 is reached from
 * versions 1 and 2 by the upgrade steps in onUpgrade.
 */
package com.seltanex.soltefen.monitor.database;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.seltanex.soltefen.monitor.database.beans.THImgLoadMonitor;
import com.seltanex.soltefen.monitor.database.beans.THMonitorLaunchEvent;
import com.seltanex.soltefen.monitor.upload.beans.THMonitorUploadEvent;
import com.seltanex.soltefen.monitor.upload.beans.UploadStateMonitorBean;
import com.seltanex.soltefen.repository.db.BaseOrmLiteSqliteOpenHelper;

import java.sql.SQLException;

import velvenor.freedom.tools.LogHelper;

public class MonitorORM extends BaseOrmLiteSqliteOpenHelper {

    public static final String DATABASE_NAME = "th_monitor.db";
    /**
     * Raising this number requires a matching case in onUpgrade, and any new table must also be
     * added to onCreate.
     */
    private static final int DATABASE_VERSION = 3;
    private static MonitorORM helper = null;

    private Dao<UploadStateMonitorBean, String> uploadStateDao = null;
    private Dao<THMonitorUploadEvent, Long> uploadEventDao = null;
    private Dao<THMonitorLaunchEvent, Long> launchEventDao = null;
    private Dao<THImgLoadMonitor, Long> imgReqDao = null;

    /**
     * 获取Helper
     */
    public static synchronized MonitorORM getHelper() {
        // The method is synchronized, so threads that call it together for the first time share a
        // single instance.
        if (helper == null) {
            helper = new MonitorORM();
        }
        return helper;
    }

    private MonitorORM() {
        super(DATABASE_NAME, DATABASE_VERSION);
    }

    @Override
    public void close() {
        if (helper == null) {
            return;
        }

        // Only when the count reaches zero is the connection closed, the cached DAOs dropped and
        // the singleton cleared; the next getHelper call then builds a new helper.
        helper.subUsageCount();
        if (helper.getUsageCount() == 0) {
            super.close();
            uploadStateDao = null;
            uploadEventDao = null;
            imgReqDao = null;
            launchEventDao = null;
            helper = null;
        }
    }

    /**
     * 获取UploadStateMonitorBean的Dao
     */
    public Dao<UploadStateMonitorBean, String> getUploadStateMonitorDAO() {
        // DAOs are created lazily and cached. On SQLException the error is printed and null is
        // returned; because the field stays null, the next call tries again.
        if (uploadStateDao == null) {
            try {
                uploadStateDao = getDao(UploadStateMonitorBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return uploadStateDao;
    }

    /**
     * 获取 Upload Dao
     */
    public Dao<THMonitorUploadEvent, Long> getUploadEventDao() {
        if(uploadEventDao == null) {
            try {
                uploadEventDao = getDao(THMonitorUploadEvent.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return uploadEventDao;
    }

    /**
     * 获取 Launch Dao
     * */
    public Dao<THMonitorLaunchEvent, Long> getLaunchEventDao() {
        if(launchEventDao == null) {
            try {
                launchEventDao = getDao(THMonitorLaunchEvent.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return launchEventDao;
    }

    public Dao<THImgLoadMonitor, Long> getImgReqMonitorDao() {
        if (imgReqDao == null) {
            try {
                imgReqDao = getDao(THImgLoadMonitor.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return imgReqDao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // A fresh database gets all four tables at once. An SQLException here is caught with no
        // logging.
        try {
            TableUtils.createTable(connectionSource, UploadStateMonitorBean.class);
            TableUtils.createTable(connectionSource, THMonitorUploadEvent.class);
            TableUtils.createTable(connectionSource, THMonitorLaunchEvent.class);
            TableUtils.createTable(connectionSource, THImgLoadMonitor.class);
        } catch (SQLException e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldDBVersionCode, int newDBVersionCode) {
        // Case 1 falls through into case 2 when its step succeeds, so a version-1 database
        // receives both steps. A failure in step 1 breaks out and skips step 2. A version-2
        // database receives only step 2.
        switch (oldDBVersionCode) {
            case 1:
                try {
                    TableUtils.createTableIfNotExists(connectionSource, THMonitorUploadEvent.class);
                    TableUtils.createTableIfNotExists(connectionSource, THMonitorLaunchEvent.class);
                } catch (Throwable e) {
                    LogHelper.e("H4c", e.getMessage());
                    break;
                }
            case 2:
                try {
                    // The image-load table is created before the column changes, so it still
                    // exists if an ALTER fails. The ALTERs run in order, and the first one that
                    // throws stops the rest; the error is then logged.
                    TableUtils.createTableIfNotExists(connectionSource, THImgLoadMonitor.class);

                    db.execSQL("ALTER TABLE 'uploadStateMonitor' ADD 'bucket' TEXT;");
                    db.execSQL("ALTER TABLE 'uploadStateMonitor' ADD 'task_id' TEXT;");
                    db.execSQL("ALTER TABLE 'uploadStateMonitor' ADD 'is_direct_upload' BOOLEAN;");
                    db.execSQL("ALTER TABLE 'uploadStateMonitor' ADD 'retry_times' INTEGER;");
                    db.execSQL("ALTER TABLE 'uploadStateMonitor' ADD 'record_time' INTEGER;");
                } catch (Throwable e) {
                    LogHelper.e("H4c", e.getMessage());
                }
                break;
            default:
                break;
        }
    }
}
