/*
 * Keeps one shared OrmLite helper for s3_upload_cache.db, a single table of S3UploadCacheDTO rows
 * keyed by Integer, and builds its DAO lazily. getHelper creates the instance on demand. close
 * tears it down once the base class usage count reads zero, and getDao itself never adds to that
 * count.
 */
package com.seltanex.soltefen.repository.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.seltanex.soltefen.repository.db.models.S3UploadCacheDTO;

public class S3UploadCacheOrm extends BaseOrmLiteSqliteOpenHelper {
    public static final String DATABASE_NAME = "s3_upload_cache.db";
    private static final int DATABASE_VERSION = 1;

    private static S3UploadCacheOrm helper = null;

    private Dao<S3UploadCacheDTO, Integer> dao = null;

    private S3UploadCacheOrm() {
        super(DATABASE_NAME, DATABASE_VERSION);
    }

    public synchronized static S3UploadCacheOrm getHelper() {
        if (helper == null) {
            helper = new S3UploadCacheOrm();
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

    public Dao<S3UploadCacheDTO, Integer> getDao() {
        if (dao == null) {
            try {
                // A failed getDao is printed and leaves dao null, so callers receive null until a
                // later call succeeds.
                dao = getDao(S3UploadCacheDTO.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, S3UploadCacheDTO.class);
        } catch (java.sql.SQLException e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldV, int newV) {
        // Any version change drops the table and builds it again, so cached rows do not survive an
        // upgrade.
        try {
            TableUtils.dropTable(connectionSource, S3UploadCacheDTO.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (java.sql.SQLException e) {
        }
    }
}
