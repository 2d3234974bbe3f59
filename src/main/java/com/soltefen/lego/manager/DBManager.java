package com.soltefen.lego.manager;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.soltefen.lego.Lego;
import com.soltefen.lego.dao.DaoMaster;
import com.soltefen.lego.dao.DaoSession;
import com.soltefen.lego.dao.DamageLegoItemDao;
import com.soltefen.lego.dao.LegoItemDao;
import com.soltefen.lego.dao.LegoVersionDao;
import com.soltefen.lego.entity.DamageLegoItem;
import com.soltefen.lego.entity.LegoItem;
import com.soltefen.lego.entity.LegoVersion;
import com.soltefen.lego.entity.MediaEntity;
import com.soltefen.lego.store.MimeType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The local media table ("lego.db"): the items of the last media-store scan, the version that
 * scan wrote, and the media ids marked as damaged. Opened on first use, after Lego.init.
 */
public class DBManager {
    private static final String DB_NAME = "lego.db";

    private static volatile DBManager instance;

    private final DaoSession daoSession;

    private DBManager(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DBManager getInstance() {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager(Lego.getInstance().getContext());
                }
            }
        }
        return instance;
    }

    /**
     * @return the version written by the last reset, or null before the first one
     */
    public LegoVersion getCurrentVersionBean() {
        List<LegoVersion> list = daoSession.getLegoVersionDao().queryBuilder()
                .orderDesc(LegoVersionDao.Properties.Version)
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * @return the media ids of the damaged items, which a scan leaves out
     */
    public Set<Long> getAllDamageItem() {
        Set<Long> ids = new HashSet<>();
        for (DamageLegoItem item : daoSession.getDamageLegoItemDao().queryBuilder()
                .where(DamageLegoItemDao.Properties.MediaId.isNotNull()).list()) {
            ids.add(item.getMediaId());
        }
        return ids;
    }

    /**
     * Replaces every stored item with list and records version, its summary and md5 as the
     * current version, in one transaction.
     */
    public void resetDB(final List<LegoItem> list, final long version, final String rawData, final String md5) {
        daoSession.runInTx(() -> {
            daoSession.getLegoItemDao().deleteAll();
            daoSession.getLegoItemDao().insertInTx(list);
            daoSession.getLegoVersionDao().deleteAll();
            daoSession.getLegoVersionDao().insert(new LegoVersion(null, version, md5, rawData));
        });
    }

    /**
     * The date column appended to item queries (index 19, after the table's own columns), as
     * "yyyy/MM/dd" in local time, the form MediaEntity.valueNewOf and THCalendar keys use.
     */
    private static final String FORMAT_DATE_COLUMN = "strftime('%Y/%m/%d', "
            + LegoItemDao.Properties.MediaTime.columnName + " / 1000, 'unixepoch', 'localtime')";

    /**
     * A where clause (with its arguments added to args) limiting the mime type for a
     * MimeType.ofAll/ofImage/ofVideo/ofAudio code; null for all.
     */
    private static String typeClause(int loadType, List<String> args) {
        String prefix;
        if (loadType == MimeType.ofImage()) {
            prefix = "image";
        } else if (loadType == MimeType.ofVideo()) {
            prefix = "video";
        } else if (loadType == MimeType.ofAudio()) {
            prefix = "audio";
        } else {
            return null;
        }
        args.add(prefix + "%");
        return LegoItemDao.Properties.MediaMimeType.columnName + " LIKE ?";
    }

    /**
     * @return the number of stored media items
     */
    public long getCount() {
        return daoSession.getLegoItemDao().count();
    }

    /**
     * One row per folder (bucket) holding media of the type, newest folder first, in the column
     * order MediaAlbum.valueOf reads: media id and path of the folder's newest item (its cover),
     * bucket id, folder name, that item's mime type, and the number of items.
     */
    public Cursor queryBucket(int loadType) {
        List<String> args = new ArrayList<>();
        String where = typeClause(loadType, args);
        String sql = "SELECT " + LegoItemDao.Properties.MediaId.columnName + ", "
                + LegoItemDao.Properties.MediaData.columnName + ", "
                + LegoItemDao.Properties.BucketId.columnName + ", "
                + LegoItemDao.Properties.BucketDisplayName.columnName + ", "
                + LegoItemDao.Properties.MediaMimeType.columnName + ", "
                + "COUNT(*), MAX(" + LegoItemDao.Properties.MediaTime.columnName + ") AS LATEST"
                + " FROM " + LegoItemDao.TABLENAME
                + (where != null ? " WHERE " + where : "")
                + " GROUP BY " + LegoItemDao.Properties.BucketId.columnName
                + " ORDER BY LATEST DESC";
        return daoSession.getDatabase().rawQuery(sql, args.toArray(new String[0]));
    }

    /**
     * The items of the type in one folder ("-1" or empty: every folder), all table columns plus
     * the day (column 19), ordered by time so that items of a day follow each other.
     *
     * @param sortOrder 1 for newest first, anything else oldest first
     * @param dateLevel how fine the appended date is: 1 year ("yyyy"), 2 month ("yyyy/MM"),
     *                  otherwise day ("yyyy/MM/dd")
     */
    public Cursor queryGroupByDate(int loadType, String bucketId, int sortOrder, int dateLevel) {
        List<String> args = new ArrayList<>();
        List<String> clauses = new ArrayList<>();
        String type = typeClause(loadType, args);
        if (type != null) clauses.add(type);
        if (!TextUtils.isEmpty(bucketId) && !"-1".equals(bucketId)) {
            clauses.add(LegoItemDao.Properties.BucketId.columnName + " = ?");
            args.add(bucketId);
        }
        String format = dateLevel == 1 ? "%Y" : dateLevel == 2 ? "%Y/%m" : "%Y/%m/%d";
        String sql = "SELECT *, strftime('" + format + "', "
                + LegoItemDao.Properties.MediaTime.columnName + " / 1000, 'unixepoch', 'localtime')"
                + " FROM " + LegoItemDao.TABLENAME
                + (clauses.isEmpty() ? "" : " WHERE " + TextUtils.join(" AND ", clauses))
                + " ORDER BY " + LegoItemDao.Properties.MediaTime.columnName + (sortOrder == 1 ? " DESC" : " ASC");
        return daoSession.getDatabase().rawQuery(sql, args.toArray(new String[0]));
    }

    /**
     * @param dateKey a day as "yyyy/MM/dd" (THCalendar.getKey)
     * @return the media of the type taken that day, newest first
     */
    public List<MediaEntity> queryMediaByDate(int loadType, String dateKey) {
        List<String> args = new ArrayList<>();
        String where = FORMAT_DATE_COLUMN + " = ?";
        args.add(dateKey);
        String type = typeClause(loadType, args);
        if (type != null) where += " AND " + type;
        String sql = "SELECT *, " + FORMAT_DATE_COLUMN + " FROM " + LegoItemDao.TABLENAME
                + " WHERE " + where
                + " ORDER BY " + LegoItemDao.Properties.MediaTime.columnName + " DESC";
        List<MediaEntity> list = new ArrayList<>();
        try (Cursor cursor = daoSession.getDatabase().rawQuery(sql, args.toArray(new String[0]))) {
            int position = 0;
            while (cursor.moveToNext()) {
                list.add(MediaEntity.valueNewOf(cursor, 0, position, position));
                position++;
            }
        }
        return list;
    }

    /**
     * @return the newest item whose time falls on the local day of timeMillis, or null
     */
    public LegoItem getCurrentDayItem(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        long end = calendar.getTimeInMillis();
        List<LegoItem> list = daoSession.getLegoItemDao().queryBuilder()
                .where(LegoItemDao.Properties.MediaTime.ge(start), LegoItemDao.Properties.MediaTime.lt(end))
                .orderDesc(LegoItemDao.Properties.MediaTime)
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Marks the media at url (a content uri ending in the media id, or a file path) as damaged:
     * it is recorded among the damaged items, which later scans leave out, and removed from the
     * stored items now. An url matching no stored item is recorded by its path alone.
     */
    public void addDamageItem(String url) {
        if (TextUtils.isEmpty(url)) return;
        LegoItem item = null;
        if (url.startsWith("content://")) {
            try {
                long mediaId = Long.parseLong(Uri.parse(url).getLastPathSegment());
                item = daoSession.getLegoItemDao().queryBuilder()
                        .where(LegoItemDao.Properties.MediaId.eq(mediaId)).limit(1).unique();
            } catch (Exception e) {
                item = null;
            }
        }
        if (item == null) {
            item = daoSession.getLegoItemDao().queryBuilder()
                    .where(LegoItemDao.Properties.MediaData.eq(url)).limit(1).unique();
        }
        final LegoItem found = item;
        daoSession.runInTx(() -> {
            if (found != null) {
                daoSession.getDamageLegoItemDao().insert(new DamageLegoItem(null, found.getMediaId(),
                        found.getBucketId(), found.getBucketDisplayName(), found.getMediaData(),
                        found.getMediaDisplayName(), found.getMediaMimeType(), System.currentTimeMillis()));
                daoSession.getLegoItemDao().delete(found);
            } else {
                daoSession.getDamageLegoItemDao().insert(new DamageLegoItem(null, null, null, null,
                        url, null, null, System.currentTimeMillis()));
            }
        });
    }
}
