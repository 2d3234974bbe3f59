/*
 * Keeps one shared OrmLite helper for NotificationCache.db, which holds a single
 * NotificationV2Model table, and hands out that table's DAO. getHelper creates the instance on
 * demand. getNotificationDAO builds the DAO once and adds to the base class usage count on every
 * call. close subtracts from that count and tears the helper down only when getUsageCount returns
 * 0, so each DAO fetch needs one matching close. onUpgrade brings any older schema version up to
 * the current table layout.
 */
package com.seltanex.soltefen.repository.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.seltanex.soltefen.repository.server.model.NotificationV2Model;

public class NotificationHelperOrm extends BaseOrmLiteSqliteOpenHelper {
    public static final String DATABASE_NAME = "NotificationCache.db";
    /**
     * When this number is higher than the stored one, the platform calls onUpgrade with the stored
     * version as oldV, so each new column needs a step in the switch there.
     */
    private static final int DATABASE_VERSION = 12;

    /**
     * Shared instance, null until the first getHelper call and null again after the last close.
     */
    private static NotificationHelperOrm helper = null;

    /**
     * Cached DAO, built on the first request and cleared when the helper closes; it stays null if
     * getDao threw.
     */
    private Dao<NotificationV2Model, String> dao = null;

    private NotificationHelperOrm() {
        super(DATABASE_NAME, DATABASE_VERSION);
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static NotificationHelperOrm getHelper() {
        if (helper == null) {
            helper = new NotificationHelperOrm();
        }
        return helper;
    }

    @Override
    public void close() {
        // Locks on the class, the same monitor that the synchronized static getHelper uses, so
        // clearing helper cannot interleave with getHelper creating or returning it.
        synchronized (NotificationHelperOrm.class) {
            if (helper == null)
                return;

            helper.subUsageCount();

            // Only the last holder closes the connection, and clearing the static field makes the
            // next getHelper build a new helper that reopens the file.
            if (helper.getUsageCount() == 0) {
                super.close();
                dao = null;
                helper = null;
            }
        }
    }

    public Dao<NotificationV2Model, String> getNotificationDAO() {
        if (dao == null) {
            try {
                // On SQLException the stack trace is printed and dao stays null, so this call
                // returns null and the next call tries again.
                dao = getDao(NotificationV2Model.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        // Counted on every call, even when the cached DAO is reused, so two calls need two closes
        // before the connection shuts.
        helper.addUsageCount();

        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // Uses createTable rather than createTableIfNotExists, and any SQLException is caught
            // and dropped, so onCreate never throws it.
            TableUtils.createTable(connectionSource, NotificationV2Model.class);
        } catch (java.sql.SQLException e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldV, int newV) {
        // Each version falls through to apply all later column additions
        switch (oldV) {
            // Versions 1 to 3 are not patched column by column. The table is dropped and rebuilt
            // empty, and the break skips every ALTER below because the new table already has all
            // columns.
            case 1:
            case 2:
            case 3:
                try {
                    TableUtils.dropTable(connectionSource, NotificationV2Model.class, true);
                    onCreate(sqLiteDatabase, connectionSource);
                } catch (java.sql.SQLException e) {
                }
                break;
            // From here on each step calls execSQL directly, so a failing ALTER throws out of
            // onUpgrade and no later step runs. Example: oldV 9 adds the three login columns, then
            // like_type and image_url, five columns in all.
            case 4:
                String sql = "ALTER TABLE 'NotificationV2Model' ADD 'picture_url' TEXT;";
                sqLiteDatabase.execSQL(sql);

                sql = "ALTER TABLE 'NotificationV2Model' ADD 'video_url' TEXT;";
                sqLiteDatabase.execSQL(sql);

                sql = "ALTER TABLE 'NotificationV2Model' ADD 'picture_width' INTEGER;";
                sqLiteDatabase.execSQL(sql);

                sql = "ALTER TABLE 'NotificationV2Model' ADD 'picture_height' INTEGER;";
                sqLiteDatabase.execSQL(sql);

                sql = "ALTER TABLE 'NotificationV2Model' ADD 'withUserStr' TEXT;";
                sqLiteDatabase.execSQL(sql);

                sql = "ALTER TABLE 'NotificationV2Model' ADD 'feedsStr' TEXT;";
                sqLiteDatabase.execSQL(sql);

                sql = "ALTER TABLE 'NotificationV2Model' ADD 'json' TEXT;";
                sqLiteDatabase.execSQL(sql);
            case 5:
                sql = "ALTER TABLE 'NotificationV2Model' ADD 'title' TEXT;";
                sqLiteDatabase.execSQL(sql);
            case 6:
                sql = "ALTER TABLE 'NotificationV2Model' ADD 'userFeedIdStr' TEXT;";
                sqLiteDatabase.execSQL(sql);

                sql = "ALTER TABLE 'NotificationV2Model' ADD 'event_id' TEXT;";
                sqLiteDatabase.execSQL(sql);

                sql = "ALTER TABLE 'NotificationV2Model' ADD 'reveal_at' DATE;";
                sqLiteDatabase.execSQL(sql);
            case 7:
                sql = "ALTER TABLE 'NotificationV2Model' ADD 'moments_count' INTEGER;";
                sqLiteDatabase.execSQL(sql);
            case 8:
                sql = "ALTER TABLE 'NotificationV2Model' ADD 'vip_expiration' LONG;";
                sqLiteDatabase.execSQL(sql);
            case 9:
                sql = "ALTER TABLE 'NotificationV2Model' ADD 'login_location_at' TEXT;";
                sqLiteDatabase.execSQL(sql);

                sql = "ALTER TABLE 'NotificationV2Model' ADD 'login_site' TEXT;";
                sqLiteDatabase.execSQL(sql);

                sql = "ALTER TABLE 'NotificationV2Model' ADD 'login_time_at' LONG;";
                sqLiteDatabase.execSQL(sql);
            case 10:
                sql = "ALTER TABLE 'NotificationV2Model' ADD 'like_type' TEXT;";
                sqLiteDatabase.execSQL(sql);
            case 11:
                sql = "ALTER TABLE 'NotificationV2Model' ADD 'image_url' TEXT;";
                sqLiteDatabase.execSQL(sql);
            // The current version has nothing to add; this case only ends the chain.
            case 12:
                break;
        }
    }
}
