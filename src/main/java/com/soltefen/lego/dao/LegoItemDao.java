/*
 * Maps LegoItem objects to rows of the SQLite table "lego" for greenDAO's AbstractDao, which runs
 * inserts, loads and updates and calls back into this class for each row. Properties gives each of
 * the 19 columns an ordinal. That ordinal is the cursor offset in readEntity and one less than the
 * parameter index in both bindValues overloads, so the column list in createTable, the Properties
 * ordinals, the binding order and the constructor argument order must change together. Nullable
 * wrapper fields are bound only when non-null, while version is a primitive backed by a NOT NULL
 * column. The Long _id column is the key; SQLite fills it in on insert and it is copied back into
 * the entity.
 */
package com.soltefen.lego.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltefen.lego.entity.LegoItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keyed by Long: the id property, which stays null until the row has been inserted.
 */
public class LegoItemDao extends AbstractDao<LegoItem, Long> {

    /**
     * Table name, which createTable and dropTable also spell out literally, so a rename has to
     * touch all three places.
     */
    public static final String TABLENAME = "lego";

    /**
     * Column descriptors for building queries, each made from ordinal, Java type, property name,
     * primary-key flag and column name. Only Id is flagged as primary key, and it maps to the
     * column _id rather than ID.
     */
    public static class Properties extends Object {

        public static final Property Id = new Property(0, Long.class, "id", true, "_id");

        public static final Property MediaId = new Property(1, Long.class, "mediaId", false, "MEDIA_ID");

        public static final Property BucketId = new Property(2, Long.class, "bucketId", false, "BUCKET_ID");

        public static final Property BucketDisplayName = new Property(3, String.class, "bucketDisplayName", false, "BUCKET_DISPLAY_NAME");

        public static final Property MediaData = new Property(4, String.class, "mediaData", false, "MEDIA_DATA");

        public static final Property MediaDisplayName = new Property(5, String.class, "mediaDisplayName", false, "MEDIA_DISPLAY_NAME");

        public static final Property MediaMimeType = new Property(6, String.class, "mediaMimeType", false, "MEDIA_MIME_TYPE");

        public static final Property MediaSize = new Property(7, Long.class, "mediaSize", false, "MEDIA_SIZE");

        public static final Property MediaWidth = new Property(8, Integer.class, "mediaWidth", false, "MEDIA_WIDTH");

        public static final Property MediaHeight = new Property(9, Integer.class, "mediaHeight", false, "MEDIA_HEIGHT");

        public static final Property MediaOrientation = new Property(10, Integer.class, "mediaOrientation", false, "MEDIA_ORIENTATION");

        public static final Property MediaDuration = new Property(11, Integer.class, "mediaDuration", false, "MEDIA_DURATION");

        /**
         * The property type is Float but the column is REAL, so values are widened to double when
         * bound and narrowed back with getFloat when read, and they return at float precision.
         */
        public static final Property MediaLatitude = new Property(12, Float.class, "mediaLatitude", false, "MEDIA_LATITUDE");

        public static final Property MediaLongitude = new Property(13, Float.class, "mediaLongitude", false, "MEDIA_LONGITUDE");

        public static final Property MediaTime = new Property(14, Long.class, "mediaTime", false, "MEDIA_TIME");

        public static final Property MediaAddTime = new Property(15, Long.class, "mediaAddTime", false, "MEDIA_ADD_TIME");

        public static final Property MediaModifyTime = new Property(16, Long.class, "mediaModifyTime", false, "MEDIA_MODIFY_TIME");

        public static final Property MediaTakenTime = new Property(17, Long.class, "mediaTakenTime", false, "MEDIA_TAKEN_TIME");

        /**
         * Version is the only property declared with primitive long.class, matching the NOT NULL
         * VERSION column, so it has no null state.
         */
        public static final Property Version = new Property(18, long.class, "version", false, "VERSION");
    }


    /**
     * Builds the DAO from its configuration alone, without a session.
     */
    public LegoItemDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as above, but also hands the session to the base class.
     */
    public LegoItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "lego" (...), so
        // running it against an existing table does nothing; with false, an existing table makes
        // execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must follow the Properties ordinals, because readEntity reads by
        // position. AUTOINCREMENT on _id stops SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"lego\" (" + //
            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
            "\"MEDIA_ID\" INTEGER," + // 1: mediaId
            "\"BUCKET_ID\" INTEGER," + // 2: bucketId
            "\"BUCKET_DISPLAY_NAME\" TEXT," + // 3: bucketDisplayName
            "\"MEDIA_DATA\" TEXT," + // 4: mediaData
            "\"MEDIA_DISPLAY_NAME\" TEXT," + // 5: mediaDisplayName
            "\"MEDIA_MIME_TYPE\" TEXT," + // 6: mediaMimeType
            "\"MEDIA_SIZE\" INTEGER," + // 7: mediaSize
            "\"MEDIA_WIDTH\" INTEGER," + // 8: mediaWidth
            "\"MEDIA_HEIGHT\" INTEGER," + // 9: mediaHeight
            "\"MEDIA_ORIENTATION\" INTEGER," + // 10: mediaOrientation
            "\"MEDIA_DURATION\" INTEGER," + // 11: mediaDuration
            "\"MEDIA_LATITUDE\" REAL," + // 12: mediaLatitude
            "\"MEDIA_LONGITUDE\" REAL," + // 13: mediaLongitude
            "\"MEDIA_TIME\" INTEGER," + // 14: mediaTime
            "\"MEDIA_ADD_TIME\" INTEGER," + // 15: mediaAddTime
            "\"MEDIA_MODIFY_TIME\" INTEGER," + // 16: mediaModifyTime
            "\"MEDIA_TAKEN_TIME\" INTEGER," + // 17: mediaTakenTime
            "\"VERSION\" INTEGER NOT NULL );"); // 18: version
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist is an error instead of a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"lego\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LegoItem entity) {
        // Clearing first matters if the statement is reused: a null field skips its bind, and
        // without the clear that parameter would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        // Parameter indexes are 1-based, so each one is the Properties ordinal plus one. A null id
        // leaves parameter 1 as NULL, which lets SQLite assign the next id on insert.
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

        Long mediaSize = entity.getMediaSize();
        if (mediaSize != null) {
            stmt.bindLong(8, mediaSize);
        }

        // Integer fields go through bindLong, which widens them without loss; readEntity reads
        // them back with getInt.
        Integer mediaWidth = entity.getMediaWidth();
        if (mediaWidth != null) {
            stmt.bindLong(9, mediaWidth);
        }

        Integer mediaHeight = entity.getMediaHeight();
        if (mediaHeight != null) {
            stmt.bindLong(10, mediaHeight);
        }

        Integer mediaOrientation = entity.getMediaOrientation();
        if (mediaOrientation != null) {
            stmt.bindLong(11, mediaOrientation);
        }

        Integer mediaDuration = entity.getMediaDuration();
        if (mediaDuration != null) {
            stmt.bindLong(12, mediaDuration);
        }

        // There is no float bind call, so bindDouble widens the value; for example, 45.5f is bound
        // as 45.5.
        Float mediaLatitude = entity.getMediaLatitude();
        if (mediaLatitude != null) {
            stmt.bindDouble(13, mediaLatitude);
        }

        Float mediaLongitude = entity.getMediaLongitude();
        if (mediaLongitude != null) {
            stmt.bindDouble(14, mediaLongitude);
        }

        Long mediaTime = entity.getMediaTime();
        if (mediaTime != null) {
            stmt.bindLong(15, mediaTime);
        }

        Long mediaAddTime = entity.getMediaAddTime();
        if (mediaAddTime != null) {
            stmt.bindLong(16, mediaAddTime);
        }

        Long mediaModifyTime = entity.getMediaModifyTime();
        if (mediaModifyTime != null) {
            stmt.bindLong(17, mediaModifyTime);
        }

        Long mediaTakenTime = entity.getMediaTakenTime();
        if (mediaTakenTime != null) {
            stmt.bindLong(18, mediaTakenTime);
        }
        // Version is bound at index 19 without a null check because it is a primitive and its
        // column is NOT NULL.
        stmt.bindLong(19, entity.getVersion());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LegoItem entity) {
        // Same binding sequence as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement; any change to indexes or null handling must be made in both.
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

        Long mediaSize = entity.getMediaSize();
        if (mediaSize != null) {
            stmt.bindLong(8, mediaSize);
        }

        Integer mediaWidth = entity.getMediaWidth();
        if (mediaWidth != null) {
            stmt.bindLong(9, mediaWidth);
        }

        Integer mediaHeight = entity.getMediaHeight();
        if (mediaHeight != null) {
            stmt.bindLong(10, mediaHeight);
        }

        Integer mediaOrientation = entity.getMediaOrientation();
        if (mediaOrientation != null) {
            stmt.bindLong(11, mediaOrientation);
        }

        Integer mediaDuration = entity.getMediaDuration();
        if (mediaDuration != null) {
            stmt.bindLong(12, mediaDuration);
        }

        Float mediaLatitude = entity.getMediaLatitude();
        if (mediaLatitude != null) {
            stmt.bindDouble(13, mediaLatitude);
        }

        Float mediaLongitude = entity.getMediaLongitude();
        if (mediaLongitude != null) {
            stmt.bindDouble(14, mediaLongitude);
        }

        Long mediaTime = entity.getMediaTime();
        if (mediaTime != null) {
            stmt.bindLong(15, mediaTime);
        }

        Long mediaAddTime = entity.getMediaAddTime();
        if (mediaAddTime != null) {
            stmt.bindLong(16, mediaAddTime);
        }

        Long mediaModifyTime = entity.getMediaModifyTime();
        if (mediaModifyTime != null) {
            stmt.bindLong(17, mediaModifyTime);
        }

        Long mediaTakenTime = entity.getMediaTakenTime();
        if (mediaTakenTime != null) {
            stmt.bindLong(18, mediaTakenTime);
        }
        stmt.bindLong(19, entity.getVersion());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which sits at offset + 0 because id has ordinal 0; a NULL
        // there gives null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * @inheritdoc
     */
    @Override
    public LegoItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the columns starting at offset, passed by position in
        // Properties order. The offset is nonzero when these columns come after others in the row;
        // for example, offset 5 puts version at column 23. Each nullable column is tested with
        // isNull first, because getLong or getInt return a number, not null.
        LegoItem entity = new LegoItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // mediaId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // bucketId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bucketDisplayName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mediaData
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mediaDisplayName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mediaMimeType
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // mediaSize
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // mediaWidth
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // mediaHeight
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // mediaOrientation
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // mediaDuration
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // mediaLatitude
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // mediaLongitude
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // mediaTime
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // mediaAddTime
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // mediaModifyTime
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // mediaTakenTime
            cursor.getLong(offset + 18) // version
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LegoItem entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets and null
        // checks as the constructor path, so a caller can refresh an object it already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMediaId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBucketId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBucketDisplayName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMediaData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMediaDisplayName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMediaMimeType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMediaSize(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setMediaWidth(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMediaHeight(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setMediaOrientation(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setMediaDuration(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setMediaLatitude(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setMediaLongitude(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setMediaTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setMediaAddTime(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setMediaModifyTime(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setMediaTakenTime(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        // Version is read without an isNull check because its column is declared NOT NULL.
        entity.setVersion(cursor.getLong(offset + 18));
    }

    @Override
    protected final Long updateKeyAfterInsert(LegoItem entity, long rowId) {
        // After an insert SQLite reports the new rowid. Since _id is an INTEGER PRIMARY KEY it is
        // that rowid, so the value is written into the entity and returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LegoItem entity) {
        // Returns null for a null entity, and also for an entity that has not been inserted yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LegoItem entity) {
        // A null id means the entity has no row yet; any non-null id, including one set by hand,
        // counts as a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class it may write into entity instances, such as the id
        // set by updateKeyAfterInsert.
        return true;
    }
}
