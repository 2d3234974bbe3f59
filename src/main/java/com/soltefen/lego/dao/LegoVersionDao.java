/*
 * Maps LegoVersion objects to the four-column SQLite table "lego_version" through greenDAO's
 * AbstractDao, using the same positional scheme as the item mapping: each Properties ordinal is
 * the cursor offset and one less than the bind index. Each row holds an auto-assigned _id key, a
 * required version number, and optional md5 and versionData text. The key is filled in from the
 * rowid after insert.
 */
package com.soltefen.lego.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltefen.lego.entity.LegoVersion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LegoVersionDao extends AbstractDao<LegoVersion, Long> {

    /**
     * Table name, which createTable and dropTable also spell out literally.
     */
    public static final String TABLENAME = "lego_version";

    public static class Properties extends Object {

        public static final Property Id = new Property(0, Long.class, "id", true, "_id");

        /**
         * A primitive long backed by a NOT NULL column, so every row has a version.
         */
        public static final Property Version = new Property(1, long.class, "version", false, "VERSION");

        public static final Property Md5 = new Property(2, String.class, "md5", false, "MD5");

        public static final Property VersionData = new Property(3, String.class, "versionData", false, "VERSION_DATA");
    }


    public LegoVersionDao(DaoConfig config) {
        super(config);
    }

    public LegoVersionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in ordinal order. Apart from the key, VERSION is the only NOT NULL
        // column, so every insert supplies it.
        db.execSQL("CREATE TABLE " + constraint + "\"lego_version\" (" + //
            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
            "\"VERSION\" INTEGER NOT NULL ," + // 1: version
            "\"MD5\" TEXT," + // 2: md5
            "\"VERSION_DATA\" TEXT);"); // 3: versionData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"lego_version\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LegoVersion entity) {
        // Cleared first so that a null md5 or versionData leaves its parameter as NULL rather than
        // a value from an earlier bind. Version at index 2 is always bound.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVersion());

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(3, md5);
        }

        String versionData = entity.getVersionData();
        if (versionData != null) {
            stmt.bindString(4, versionData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LegoVersion entity) {
        // Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; keep the two
        // in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVersion());

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(3, md5);
        }

        String versionData = entity.getVersionData();
        if (versionData != null) {
            stmt.bindString(4, versionData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LegoVersion readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 3 in ordinal order. Version skips the isNull check
        // because its column cannot be NULL.
        LegoVersion entity = new LegoVersion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // version
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // md5
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // versionData
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LegoVersion entity, int offset) {
        // Refreshes an existing instance in place, using the same column positions as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.getLong(offset + 1));
        entity.setMd5(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersionData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(LegoVersion entity, long rowId) {
        // The rowid reported after insert equals _id, so it becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LegoVersion entity) {
        // Returns null for a null entity, and also for one that has not been inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LegoVersion entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
