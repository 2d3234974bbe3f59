/*
 * Owns OfflineDataCache.db, which caches seven model tables, and hands out one lazily built DAO
 * for each table. Most callers share the instance from getHelper, which stays open because close
 * does nothing, so forceClose is the only way to shut it. createNewHelper gives a separate
 * instance with its own connection. onCreate and dropAllTable cover the same seven classes, and
 * reset relies on this to wipe and rebuild the cache. onUpgrade walks a falling-through chain of
 * column additions and reports each failure through THStatisticsUtils instead of stopping the
 * upgrade.
 */
package com.seltanex.soltefen.repository.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.MapMoment;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.TimeCapsule;
import com.seltanex.soltefen.repository.db.models.EventUUIDMappingObj;
import com.seltanex.soltefen.repository.db.models.NotificationHintDTO;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;

import java.sql.SQLException;

public class OfflineDataCacheHelperOrm extends OrmLiteSqliteOpenHelper {
    /**
     * Holder idiom: the JVM initialises this nested class, and so builds INSTANCE, only on the
     * first getHelper call, and class initialisation runs once even when callers arrive at the
     * same time.
     */
    private static final class HolderClass{
        private static final OfflineDataCacheHelperOrm INSTANCE = new OfflineDataCacheHelperOrm();
    }

    public static OfflineDataCacheHelperOrm getHelper() {
        return HolderClass.INSTANCE;
    }

    /**
     * Not cached: each call opens a new helper on the same file, apart from the shared one. Its
     * close() also does nothing, so the caller has to use forceClose on it.
     */
    public static OfflineDataCacheHelperOrm createNewHelper(){
        return new OfflineDataCacheHelperOrm();
    }

    /**
     * Goes around the empty close override to close the underlying connection. On the shared
     * instance this closes the connection for every caller of getHelper.
     */
    public void forceClose() {
        super.close();
    }

    /**
     * Clears every cached DAO so the getters call getDao again, then drops every table and builds
     * it again empty through the helper's open connection (a file deleted under that connection
     * would keep serving and taking the old rows). The first failing drop propagates.
     */
    public void reset() throws Exception {
        uuidDAO = null;
        momentDAO = null;
        eventDAO = null;
        hintDAO = null;
        mapMomentDAO = null;
        whisperDAO = null;
        timeCapsulesDAO = null;
        dropAllTable();
        // onCreate catches its own failures, so a failed rebuild is only logged and reported,
        // never thrown to the caller of reset.
        onCreate(getWritableDatabase(), getConnectionSource());
    }

    // The shared instance stays open; use forceClose() to actually close it
    @Override
    public void close() {
    }

    public static final String DATABASE_NAME = "OfflineDataCache.db";
    /**
     * The stored version is compared with this value, and any stored version from 1 to 14 enters
     * the switch in onUpgrade at its own case.
     */
    private static final int DATABASE_VERSION = 15;

    /**
     * One cached DAO per table; the matching getter builds it on first use and reset sets it back
     * to null.
     */
    private Dao<NMoment, String> momentDAO = null;
    private Dao<NEvents, String> eventDAO = null;
    private Dao<MapMoment, String> mapMomentDAO = null;
    private Dao<NotificationHintDTO, String> hintDAO = null;
    private Dao<EventUUIDMappingObj, String> uuidDAO = null;
    private Dao<RichMetaDataModel, String> whisperDAO = null;
    private Dao<TimeCapsule, String> timeCapsulesDAO = null;

    public OfflineDataCacheHelperOrm() {
        // Uses the application object as context and null as cursor factory, which selects the
        // default.
        super(SolteFenApplication.getInstance(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists lets this run again on a database that already has some
            // tables, as reset does, without failing on those tables.
            TableUtils.createTableIfNotExists(connectionSource, NMoment.class);
            TableUtils.createTableIfNotExists(connectionSource, NEvents.class);
            TableUtils.createTableIfNotExists(connectionSource, MapMoment.class);
            TableUtils.createTableIfNotExists(connectionSource, NotificationHintDTO.class);
            TableUtils.createTableIfNotExists(connectionSource, EventUUIDMappingObj.class);
            TableUtils.createTableIfNotExists(connectionSource, RichMetaDataModel.class);
            TableUtils.createTableIfNotExists(connectionSource, TimeCapsule.class);
        } catch (Exception e) {
            e.printStackTrace();
            THStatisticsUtils.recordEventOnlyToOurServer("\u6570\u636e\u5e93\u5f02\u5e38", "onCreate Exception:" + e.getMessage());
        }
    }

    /**
     * Each ALTER runs on its own, so one that throws skips only itself. The whole chain still
     * shares one try for the table creation; nothing is rethrown, so the upgrade counts as complete.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldV, int newV) {
        try {
            // Each version falls through to apply all later column additions
            switch (oldV) {
                case 1:
                    String sql = "ALTER TABLE 'moments' ADD 'from' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'from' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                case 2:
                    sql = "ALTER TABLE 'moments' ADD 'info4svideo' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'info4svideo' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                case 3:
                    sql = "ALTER TABLE 'moments' ADD 'l_original_file_path' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'moments' ADD 'edits_str' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'moments' ADD 'beauty_picture_width' INTEGER;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'moments' ADD 'beauty_picture_height' INTEGER;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'moments' ADD 'beauty_picture' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'moments' ADD 'beauty_video_path' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'moments' ADD 'l_beauty_picture' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'moments' ADD 'l_beauty_video' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'moments' ADD 'l_original_video_thumb' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'moments' ADD 'l_hidden' BOOLEAN;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'moments' ADD 'source' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'l_original_file_path' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'edits_str' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'beauty_picture_width' INTEGER;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'beauty_picture_height' INTEGER;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'beauty_picture' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'beauty_video_path' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'l_beauty_picture' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'l_beauty_video' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'l_original_video_thumb' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'l_hidden' BOOLEAN;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'source' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                case 4:
                    sql = "ALTER TABLE 'events' ADD 'users_db_cache' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                case 5:
                    sql = "ALTER TABLE 'moments' ADD 'l_ai_upload' BOOLEAN;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'l_ai_upload' BOOLEAN;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                case 6:
                    sql = "ALTER TABLE 'moments' ADD 'mark_path' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'mark_path' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                case 7:
                    sql = "ALTER TABLE 'moments' ADD 'tag_id' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'tag_id' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                case 8:
                    sql = "ALTER TABLE 'events' ADD 'updated_at_in_db' REAL;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                case 9:
                    sql = "ALTER TABLE 'moments' ADD 'upload_at' INTEGER;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'upload_at' INTEGER;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    // This call is not wrapped in execUpgradeSQL. If it throws, the outer catch
                    // ends the chain and cases 10 to 14 are skipped. An existing TimeCapsule table
                    // is left as it is.
                    TableUtils.createTableIfNotExists(connectionSource, TimeCapsule.class);
                case 10:
                    sql = "ALTER TABLE 'moments' ADD 'picture_raw_file_size' INTEGER;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'picture_raw_file_size' INTEGER;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                case 11:
                    sql = "ALTER TABLE 'events' ADD 'like_type' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'events' ADD 'comment_likes_str' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'moments' ADD 'like_type' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'like_type' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                // Example: oldV 12 enters here and runs four ALTERs: orientation_manual on
                // moments, then orientation_manual on richmetadatamodel, then faces_str on both
                // tables.
                case 12:
                    sql = "ALTER TABLE 'moments' ADD 'orientation_manual' INTEGER;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                // moments and richmetadatamodel get orientation_manual in separate steps, so a
                // database at version 13 adds it to richmetadatamodel only.
                case 13:
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'orientation_manual' INTEGER;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                case 14:
                    sql = "ALTER TABLE 'moments' ADD 'faces_str' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
                    sql = "ALTER TABLE 'richmetadatamodel' ADD 'faces_str' TEXT;";
                    execUpgradeSQL(sqLiteDatabase, sql);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            THStatisticsUtils.recordEventOnlyToOurServer("\u6570\u636e\u5e93\u5f02\u5e38", "onUpgrade Exception 01:" + e.getMessage());
        }
    }

    /**
     * Runs one ALTER of the upgrade chain. A failure, for instance on a column that already exists,
     * is logged and reported, and the chain goes on with the next step.
     */
    private static void execUpgradeSQL(SQLiteDatabase sqLiteDatabase, String sql) {
        try {
            sqLiteDatabase.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
            // Reports with the same event and message prefix as the outer catch in onUpgrade.
            THStatisticsUtils.recordEventOnlyToOurServer("\u6570\u636e\u5e93\u5f02\u5e38", "onUpgrade Exception 01:" + e.getMessage());
        }
    }

    /**
     * Drops the same seven model classes that onCreate creates, passing true for ignoreErrors. A
     * model class added to one list must also go into the other, or reset will not cover its
     * table.
     */
    public void dropAllTable() throws Exception {
        TableUtils.dropTable(getConnectionSource(), NMoment.class, true);
        TableUtils.dropTable(getConnectionSource(), NEvents.class, true);
        TableUtils.dropTable(getConnectionSource(), RichMetaDataModel.class, true);
        TableUtils.dropTable(getConnectionSource(), MapMoment.class, true);
        TableUtils.dropTable(getConnectionSource(), EventUUIDMappingObj.class, true);
        TableUtils.dropTable(getConnectionSource(), NotificationHintDTO.class, true);
        TableUtils.dropTable(getConnectionSource(), TimeCapsule.class, true);
    }

    /**
     * Built once and then reused. Unlike the getters of the other helpers here, an SQLException
     * from getDao reaches the caller, and the field stays null, so the next call tries again.
     */
    public Dao<EventUUIDMappingObj, String> getEventUUIDMappintDao() throws SQLException {
        if (uuidDAO == null) {
            uuidDAO = getDao(EventUUIDMappingObj.class);
        }
        return uuidDAO;
    }

    /**
     * Same lazy caching as the getter above; after reset clears the field, the next call builds a
     * new DAO.
     */
    public Dao<NMoment, String> getNMomentDao() throws SQLException {
        if (momentDAO == null) {
            momentDAO = getDao(NMoment.class);
        }
        return momentDAO;
    }

    /**
     * Same lazy caching; an SQLException reaches the caller and leaves the field null.
     */
    public Dao<NEvents, String> getNEventsDao() throws SQLException {
        if (eventDAO == null) {
            eventDAO = getDao(NEvents.class);
        }
        return eventDAO;
    }

    /**
     * Same lazy caching, for RichMetaDataModel rows.
     */
    public Dao<RichMetaDataModel, String> getWhisperDao() throws SQLException {
        if (whisperDAO == null) {
            whisperDAO = getDao(RichMetaDataModel.class);
        }
        return whisperDAO;
    }

    /**
     * Same lazy caching, for NotificationHintDTO rows.
     */
    public Dao<NotificationHintDTO, String> getHintDao() throws SQLException {
        if (hintDAO == null) {
            hintDAO = getDao(NotificationHintDTO.class);
        }
        return hintDAO;
    }

    /**
     * Same lazy caching, for MapMoment rows.
     */
    public Dao<MapMoment, String> getMapMomentDao() throws SQLException {
        if (mapMomentDAO == null) {
            mapMomentDAO = getDao(MapMoment.class);
        }
        return mapMomentDAO;
    }

    /**
     * Same lazy caching, for TimeCapsule rows.
     */
    public Dao<TimeCapsule, String> getTimeCapsulesDao() throws SQLException {
        if (timeCapsulesDAO == null) {
            timeCapsulesDAO = getDao(TimeCapsule.class);
        }
        return timeCapsulesDAO;
    }
}
