/*
 * Single shared ORMLite helper for the multi-upload progress table. Each getDAO call counts one
 * use in the base-class counter and each close removes one. Only when the count reaches zero is
 * the connection really closed and the singleton cleared, so the next getHelper builds a fresh
 * helper. An upgrade drops the table and builds it again.
 */
package com.seltanex.soltefen.repository.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.seltanex.soltefen.repository.db.models.MultiUploadProcessBean;

import java.sql.SQLException;

public class MultiUploadProcessHelperOrm extends BaseOrmLiteSqliteOpenHelper {
    private static MultiUploadProcessHelperOrm helper;

    // name of the database file
    public static final String DATABASE_NAME = "MultiUploadProcessCache.db";
    private static final int DATABASE_VERSION = 2;

    private Dao<MultiUploadProcessBean, Long> dao = null;

    private MultiUploadProcessHelperOrm() {
        super(DATABASE_NAME, DATABASE_VERSION);
    }

    /**
     * Synchronized so concurrent first calls cannot create two helpers on the same file.
     */
    public static synchronized MultiUploadProcessHelperOrm getHelper() {
        if (helper == null) {
            helper = new MultiUploadProcessHelperOrm();
        }
        return helper;
    }

    @Override
    public void close() {
        // Once the singleton has been cleared, further close calls do nothing.
        if (helper == null) {
            return;
        } else {
            // The count decides the real close. After two getDAO calls it is 2: the first close
            // brings it to 1 and the connection stays open, the second brings it to 0 and it
            // closes.
            helper.subUsageCount();
            if (helper != null && helper.getUsageCount() == 0) {
                super.close();
                // The cached DAO belongs to the closed connection, so it is dropped and rebuilt on
                // the next getDAO.
                dao = null;
                helper = null;
            }
        }
    }

    public Dao<MultiUploadProcessBean, Long> getDAO() throws SQLException {
        if (dao == null) {
            dao = getDao(MultiUploadProcessBean.class);
        }
        // Every call counts a use that a later close must balance, including calls that reuse the
        // cached DAO.
        MultiUploadProcessHelperOrm.getHelper().addUsageCount();

        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, MultiUploadProcessBean.class);
        } catch (SQLException e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Passes true to ignore errors, so the drop goes through even if the table is missing.
            // Recreating it discards the stored progress rows.
            TableUtils.dropTable(connectionSource, MultiUploadProcessBean.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
        }
    }
}
