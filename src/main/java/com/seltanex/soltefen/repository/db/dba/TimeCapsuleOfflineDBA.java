/*
 * Stores time capsule records in the offline data cache and queries them per baby. Reads filter on
 * active, baby_id and isLocal: getTimeCapsuleList and getHistoryMailTo read rows with isLocal
 * false, while getCacheTimeCapsule returns an isLocal true row. Each method gets a helper from
 * OfflineDataCacheHelperOrm, prints and swallows exceptions, and closes the helper in finally,
 * returning an empty list, 0 or null on failure.
 */
package com.seltanex.soltefen.repository.db.dba;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.seltanex.soltefen.models.TimeCapsule;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;
import com.seltanex.soltefen.repository.provider.UserProvider;

import java.util.ArrayList;
import java.util.List;

public class TimeCapsuleOfflineDBA extends BaseDBA<TimeCapsule, String, OfflineDataCacheHelperOrm> {
    private static final class HolderClass {
        private static final TimeCapsuleOfflineDBA INSTANCE = new TimeCapsuleOfflineDBA();
    }

    private TimeCapsuleOfflineDBA() {
    }

    public static TimeCapsuleOfflineDBA getInstance() {
        return TimeCapsuleOfflineDBA.HolderClass.INSTANCE;
    }

    @Override
    public OfflineDataCacheHelperOrm getOrm() {
        return OfflineDataCacheHelperOrm.getHelper();
    }

    @Override
    public Dao<TimeCapsule, String> getDao(OfflineDataCacheHelperOrm db) throws Exception {
        return db.getTimeCapsulesDao();
    }

    /**
     * Returns the given helper, or a new one from getHelper when it is null; every caller here
     * passes null.
     */
    private OfflineDataCacheHelperOrm getDB(OfflineDataCacheHelperOrm db) {
        if (db == null) {
            db = OfflineDataCacheHelperOrm.getHelper();
        }
        return db;
    }

    public void insertTX(final List<TimeCapsule> list) {
        if (list == null)
            return;

        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            // Bulk create first; if it throws, each item is retried with createOrUpdate on the
            // same helper so existing rows are overwritten instead of failing the batch, and if
            // the helper was never obtained insert opens its own.
            db.getTimeCapsulesDao().create(list);
        } catch (Exception e) {
            e.printStackTrace();
            // 批量插入失败时逐条插入
            for (TimeCapsule item : list) {
                insert(db, item);
            }
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Upserts one capsule with createOrUpdate, using the caller's helper when one is given so
     * insertTX can reuse its open one; null items are ignored.
     */
    public void insert(OfflineDataCacheHelperOrm db, TimeCapsule item) {
        if (item == null)
            return;

        // 只关闭本方法自己打开的数据库
        OfflineDataCacheHelperOrm orm = null;
        try {
            if (db == null) {
                orm = getDB(null);
                orm.getTimeCapsulesDao().createOrUpdate(item);
            } else {
                db.getTimeCapsulesDao().createOrUpdate(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (orm != null) {
                orm.close();
            }
        }
    }

    public void updateEmail(TimeCapsule timeCapsule) {
        if (timeCapsule == null)
            return;

        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            // Writes the whole record with createOrUpdate, so the capsule is inserted if its id is
            // not stored yet.
            db.getTimeCapsulesDao().createOrUpdate(timeCapsule);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    public List<TimeCapsule> getTimeCapsuleList(long babyId) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            QueryBuilder<TimeCapsule, String> builder = db.getTimeCapsulesDao().queryBuilder();
            // Only active, non-local rows for the baby, most recently updated first.
            builder.where().eq("active", true)
                    .and()
                    .eq("baby_id", babyId)
                    .and()
                    .eq("isLocal", false);

            builder.orderBy("updated_at", false);
            return builder.query();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return new ArrayList<>();
    }

    public long getTimeCapsuleCount(long babyId) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            QueryBuilder<TimeCapsule, String> builder = db.getTimeCapsulesDao().queryBuilder();
            // Unlike getTimeCapsuleList this has no isLocal filter, so a local row for the baby is
            // counted too and the count can exceed the list size.
            builder.where().eq("active", true)
                    .and()
                    .eq("baby_id", babyId);
            return builder.countOf();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return 0;
    }

    public TimeCapsule getTimeCapsuleById(String id) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = OfflineDataCacheHelperOrm.getHelper();
            return db.getTimeCapsulesDao().queryForId(id);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return null;
    }

    public TimeCapsule getCacheTimeCapsule(long babyId) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = OfflineDataCacheHelperOrm.getHelper();
            List<TimeCapsule> capsules = db.getTimeCapsulesDao().queryBuilder().where()
                    .eq("isLocal", true)
                    .and()
                    .eq("baby_id", babyId)
                    .query();
            // When several local rows exist for the baby, the first one the query returns is used,
            // with no ordering set.
            if (!capsules.isEmpty()) {
                return capsules.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return null;
    }

    public TimeCapsule getHistoryMailTo(long babyId) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = OfflineDataCacheHelperOrm.getHelper();
            QueryBuilder<TimeCapsule, String> builder = db.getTimeCapsulesDao().queryBuilder();
            // Picks the newest active, non-local capsule for this baby and the current user that
            // has a mail_to value, or null if none matches.
            builder.where().eq("isLocal", false)
                    .and().eq("active", true)
                    .and().isNotNull("mail_to")
                    .and().eq("baby_id", babyId)
                    .and().eq("user_id", UserProvider.getUserId());

            builder.orderBy("updated_at", false);
            List<TimeCapsule> capsules = builder.query();
            if (!capsules.isEmpty()) {
                return capsules.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return null;
    }
}
