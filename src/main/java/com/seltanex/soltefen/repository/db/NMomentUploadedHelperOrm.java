/*
 * Single shared ORMLite helper for the uploaded-moments table, with its own static usage counter.
 * getNMomentUploadedDao adds one use and close removes one. Reaching zero closes the connection
 * and clears the singleton. Upgrades add columns one step at a time instead of rebuilding the
 * table, so stored rows are kept.
 */
package com.seltanex.soltefen.repository.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.NMomentUploaded;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

public class NMomentUploadedHelperOrm extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "NMomentUploaded.db";
    private static final int DATABASE_VERSION = 3;

    private Dao<NMomentUploaded, String> dao = null;
    /**
     * Static, so the count covers every instance and is not reset when the singleton is cleared
     * and rebuilt.
     */
    private static final AtomicInteger usageCounter = new AtomicInteger(0);

    private static NMomentUploadedHelperOrm helper = null;

    public static synchronized NMomentUploadedHelperOrm getHelper() {
        if (helper == null)
            helper = new NMomentUploadedHelperOrm();
        return helper;
    }

    private NMomentUploadedHelperOrm() {
        super(SolteFenApplication.getInstance(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void close() {
        // The real close happens only when the count drops to exactly 0. For example, two DAO
        // calls followed by one close leave the count at 1 and the connection open.
        if(usageCounter.decrementAndGet() == 0) {
            super.close();
            dao = null;
            helper = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // Creates the table only if it is absent, so running this again on an existing file is
            // harmless.
            TableUtils.createTableIfNotExists(connectionSource, NMomentUploaded.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The cases fall through on purpose. From version 1 both ALTER steps run, from version 2
        // only the size column is added, and a failed step reports the error and stops the later
        // steps.
        switch(oldVersion) {
            case 1:
                try {
                    sqLiteDatabase.execSQL("ALTER TABLE 'moments_uploaded' ADD 'is_sync' BOOLEAN;");
                }catch (Throwable t) {
                    t.printStackTrace();
                    THStatisticsUtils.recordEventOnlyToOurServer("数据库异常", "onUpgrade Exception 02:" + t.getMessage());
                    break;
                }
            case 2:
                try {
                    sqLiteDatabase.execSQL("ALTER TABLE 'moments_uploaded' ADD 'size' INTEGER;");
                }catch (Throwable t) {
                    t.printStackTrace();
                    THStatisticsUtils.recordEventOnlyToOurServer("数据库异常", "onUpgrade Exception 02:" + t.getMessage());
                    break;
                }
            default:break;
        }
    }

    public Dao<NMomentUploaded, String> getNMomentUploadedDao() throws SQLException {
        if(null == dao) {
            dao = getDao(NMomentUploaded.class);
        }
        // Counted on every call, even when the cached DAO is returned, so each caller must call
        // close once.
        usageCounter.incrementAndGet();
        return dao;
    }
}
