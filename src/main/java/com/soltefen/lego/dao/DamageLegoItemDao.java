/*
 * Maps DamageLegoItem entities to rows of the damage_lego table through greenDAO's AbstractDao.
 * The eight Properties ordinals give the column order in createTable and the cursor offsets in
 * both readEntity methods, and SQL bind indexes are always ordinal + 1. The id column is an
 * autoincrement primary key: a null id is left unbound so SQLite assigns the rowid, and
 * updateKeyAfterInsert writes it back onto the entity. Adding or reordering a column means
 * changing the Properties, createTable, both bindValues methods and both readEntity methods
 * together.
 */
package com.soltefen.lego.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltefen.lego.entity.DamageLegoItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "damage_lego".
 */
public class DamageLegoItemDao extends AbstractDao<DamageLegoItem, Long> {

    /**
     * Same name as in the create and drop statements.
     */
    public static final String TABLENAME = "damage_lego";

    /**
     * Properties of entity DamageLegoItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key; its column is _id, not ID like the rest.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MediaId = new Property(1, Long.class, "mediaId", false, "MEDIA_ID");
        public final static Property BucketId = new Property(2, Long.class, "bucketId", false, "BUCKET_ID");
        public final static Property BucketDisplayName = new Property(3, String.class, "bucketDisplayName", false, "BUCKET_DISPLAY_NAME");
        public final static Property MediaData = new Property(4, String.class, "mediaData", false, "MEDIA_DATA");
        public final static Property MediaDisplayName = new Property(5, String.class, "mediaDisplayName", false, "MEDIA_DISPLAY_NAME");
        public final static Property MediaMimeType = new Property(6, String.class, "mediaMimeType", false, "MEDIA_MIME_TYPE");
        /**
         * Stored as INTEGER and read back as a nullable Long.
         */
        public final static Property DamageTime = new Property(7, Long.class, "damageTime", false, "DAMAGE_TIME");
    }


    /**
     * Builds the DAO without a session.
     */
    public DamageLegoItemDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with the session it belongs to.
     */
    public DamageLegoItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the create is skipped when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Each column is nullable except _id, which becomes SQLite's rowid alias.
        db.execSQL("CREATE TABLE " + constraint + "\"damage_lego\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MEDIA_ID\" INTEGER," + // 1: mediaId
                "\"BUCKET_ID\" INTEGER," + // 2: bucketId
                "\"BUCKET_DISPLAY_NAME\" TEXT," + // 3: bucketDisplayName
                "\"MEDIA_DATA\" TEXT," + // 4: mediaData
                "\"MEDIA_DISPLAY_NAME\" TEXT," + // 5: mediaDisplayName
                "\"MEDIA_MIME_TYPE\" TEXT," + // 6: mediaMimeType
                "\"DAMAGE_TIME\" INTEGER);"); // 7: damageTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"damage_lego\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DamageLegoItem entity) {
        // Statements are reused, and a null field is skipped rather than bound, so without
        // clearing, the previous entity's value would be written in its place.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters count from 1, so column ordinal 0 binds at index 1.
            stmt.bindLong(1, id);
        }

        Long mediaId = entity.getMediaId();
        if (mediaId != null) {
            stmt.bindLong(2, mediaId);
        }

        Long bucketId = entity.getBucketId();
        if (bucketId != null) {
            stmt.bindLong(3, bucketId);
        }

        String bucketDisplayName = entity.getBucketDisplayName();
        if (bucketDisplayName != null) {
            stmt.bindString(4, bucketDisplayName);
        }

        String mediaData = entity.getMediaData();
        if (mediaData != null) {
            stmt.bindString(5, mediaData);
        }

        String mediaDisplayName = entity.getMediaDisplayName();
        if (mediaDisplayName != null) {
            stmt.bindString(6, mediaDisplayName);
        }

        String mediaMimeType = entity.getMediaMimeType();
        if (mediaMimeType != null) {
            stmt.bindString(7, mediaMimeType);
        }

        Long damageTime = entity.getDamageTime();
        if (damageTime != null) {
            stmt.bindLong(8, damageTime);
        }
    }

    /**
     * Same bindings for a raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DamageLegoItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long mediaId = entity.getMediaId();
        if (mediaId != null) {
            stmt.bindLong(2, mediaId);
        }

        Long bucketId = entity.getBucketId();
        if (bucketId != null) {
            stmt.bindLong(3, bucketId);
        }

        String bucketDisplayName = entity.getBucketDisplayName();
        if (bucketDisplayName != null) {
            stmt.bindString(4, bucketDisplayName);
        }

        String mediaData = entity.getMediaData();
        if (mediaData != null) {
            stmt.bindString(5, mediaData);
        }

        String mediaDisplayName = entity.getMediaDisplayName();
        if (mediaDisplayName != null) {
            stmt.bindString(6, mediaDisplayName);
        }

        String mediaMimeType = entity.getMediaMimeType();
        if (mediaMimeType != null) {
            stmt.bindString(7, mediaMimeType);
        }

        Long damageTime = entity.getDamageTime();
        if (damageTime != null) {
            stmt.bindLong(8, damageTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets these columns start partway through a cursor row; a NULL id reads as
        // null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DamageLegoItem readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first so absent values stay null instead of turning into
        // 0 or an empty value.
        DamageLegoItem entity = new DamageLegoItem( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // mediaId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // bucketId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bucketDisplayName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mediaData
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mediaDisplayName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mediaMimeType
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // damageTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DamageLegoItem entity, int offset) {
        // Refreshes an existing entity in place from the same column layout.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMediaId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBucketId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBucketDisplayName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMediaData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMediaDisplayName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMediaMimeType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDamageTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(DamageLegoItem entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the new rowid is the id itself.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(DamageLegoItem entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DamageLegoItem entity) {
        // True once an id is set, either given explicitly or assigned after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities of this table can be updated after insert.
        return true;
    }

}
