/*
 * Keeps one shared OrmLite helper for upload_time.db, a single table of UploadTimeDTO rows keyed
 * by String, and builds its DAO lazily. getHelper creates the instance on demand. close tears it
 * down once the base class usage count reads zero, and getDao never adds to that count.
 */
package com.seltanex.soltefen.repository.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.seltanex.soltefen.repository.db.models.UploadTimeDTO;

public class UploadTimeOrm extends BaseOrmLiteSqliteOpenHelper {
    public static final String DATABASE_NAME = "upload_time.db";
    private static final int DATABASE_VERSION = 1;

    private static UploadTimeOrm helper = null;

    private Dao<UploadTimeDTO, String> dao = null;

    private UploadTimeOrm() {
        super(DATABASE_NAME, DATABASE_VERSION);
    }

    public synchronized static UploadTimeOrm getHelper() {
        if (helper == null) {
            helper = new UploadTimeOrm();
        }
        return helper;
    }

    @Override
    public void close() {
        if (helper == null)
            return;

        helper.subUsageCount();

        // At zero the connection closes and the static field is cleared, so the next getHelper
        // opens a new helper.
        if (helper.getUsageCount() == 0) {
            super.close();
            dao = null;
            helper = null;
        }
    }

    public Dao<UploadTimeDTO, String> getDao() {
        if (dao == null) {
            try {
                // A failed getDao is printed and leaves dao null, so callers receive null until a
                // later call succeeds.
                dao = getDao(UploadTimeDTO.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, UploadTimeDTO.class);
        } catch (java.sql.SQLException e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldV, int newV) {
        // Any version change drops the table and builds it again, so stored rows are lost on
        // upgrade.
        try {
            TableUtils.dropTable(connectionSource, UploadTimeDTO.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (java.sql.SQLException e) {
        }
    }
}
