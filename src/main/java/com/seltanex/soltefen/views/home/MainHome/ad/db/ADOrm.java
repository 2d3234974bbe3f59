/*
 * Single shared ORMLite helper for the AD.db cache that holds the ADBean table. getHelper creates
 * the instance on first use and bumps its usage count on every call. close only really closes the
 * database, drops the cached DAO and clears the singleton once the count is back to zero, so a
 * later getHelper builds a new helper.
 */
package com.seltanex.soltefen.views.home.MainHome.ad.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.seltanex.soltefen.repository.db.BaseOrmLiteSqliteOpenHelper;
import com.seltanex.soltefen.views.home.MainHome.ad.model.ADBean;

import java.sql.SQLException;

/**
 * 单例声明
 */

public class ADOrm extends BaseOrmLiteSqliteOpenHelper {

    private static ADOrm helper = null;

    /**
     * Raising this makes onUpgrade run with the stored version as oldVersion.
     */
    private static final int DATABASE_VERSION = 4;
    public static final String DATABASE_NAME = "AD.db";

    private Dao<ADBean,String> adDAO = null;

    private ADOrm() {
        super(DATABASE_NAME, DATABASE_VERSION);
    }

    public synchronized static ADOrm getHelper() {
        if (helper == null) {
            helper = new ADOrm();
        }
        helper.addUsageCount();
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Errors here are only printed, not rethrown.
            TableUtils.createTableIfNotExists(connectionSource, ADBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Version 1 gains the two new columns and then falls through to the drop. Versions 1 to 3
        // drop and recreate the table, which discards all cached ads. Errors are ignored, for
        // example when a column already exists.
        switch(oldVersion){
            // Any oldVersion outside 1 to 3 matches no case, and the table is left as it is.
            case 1:
                try {
                    database.execSQL("ALTER TABLE '"+"ad_cache"+"' ADD 'lasts' INTEGER;");
                    database.execSQL("ALTER TABLE '"+"ad_cache"+"' ADD 'persistence' BOOLEAN;");
                } catch (Throwable e) {
                }
            case 2:
            case 3:
                try {
                    TableUtils.dropTable(connectionSource, ADBean.class, true);
                    onCreate(database, connectionSource);
                } catch (Throwable e) {
                }
                break;
        }
    }

    @Override
    public void close() {
        if(ADOrm.helper!=null){
            if(ADOrm.helper.getUsageCount()==0) {
                super.close();
                adDAO = null;
                ADOrm.helper = null;
            }
        }
    }

    /**
     * The DAO is made once and reused until close resets it.
     */
    protected Dao<ADBean, String> getADDao() throws SQLException {
        if(adDAO == null) {
            adDAO = getDao(ADBean.class);
        }
        return adDAO;
    }
}
