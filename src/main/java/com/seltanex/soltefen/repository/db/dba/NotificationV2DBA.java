/*
 * Reads and writes notification records through an ORMLite DAO taken from the notification helper,
 * exposed as a lazily created singleton. The list, count, delete-all and mark-read operations put
 * their query in a small inner decorator whose run method is passed to the base class's
 * operationDB, and the result is cast back from that call. The lookup, update and delete-by-id
 * methods open the helper themselves, print and swallow any exception, and close the helper in
 * finally. Listing queries sort by time descending; the paged list, recent list and count keep
 * only rows with show true and circle false, while getAllData filters on show alone.
 */
package com.seltanex.soltefen.repository.db.dba;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.seltanex.soltefen.repository.db.NotificationHelperOrm;
import com.seltanex.soltefen.repository.server.model.NotificationV2Model;
import com.soltefen.th_base.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NotificationV2DBA extends BaseDBA<NotificationV2Model, String, NotificationHelperOrm> {
    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization guarantees it is created once.
     */
    private static final class HolderClass {
        private static final NotificationV2DBA INSTANCE = new NotificationV2DBA();
    }

    public static NotificationV2DBA getInstance() {
        return NotificationV2DBA.HolderClass.INSTANCE;
    }

    @Override
    public NotificationHelperOrm getOrm() {
        return NotificationHelperOrm.getHelper();
    }

    @Override
    public Dao<NotificationV2Model, String> getDao(NotificationHelperOrm db) {
        return db.getNotificationDAO();
    }

    @Override
    public List<NotificationV2Model> getAllData() {
        return (List<NotificationV2Model>) operationDB(null, new GetAllDataDecorator());
    }

    class GetAllDataDecorator extends BaseDBADecorator<Objects, NotificationHelperOrm, List<NotificationV2Model>> {

        @Override
        public List<NotificationV2Model> run(NotificationHelperOrm notificationHelperOrm) throws Exception {
            // Newest first, keeping every row with show true, circle rows included, unlike the
            // other list queries.
            QueryBuilder<NotificationV2Model, String> qb = getDao(notificationHelperOrm).queryBuilder().orderBy("time", false);
            qb.where().eq("show", true);
            return getDao(notificationHelperOrm).query(qb.prepare());
        }

    }

    /**
     * page is 1-based with 20 rows per page; -1 returns every matching row with no paging.
     */
    public List<NotificationV2Model> getAllNotification(int page) {
        return (List<NotificationV2Model>) operationDB(null, new GetAllNotificationDecorator(page));
    }

    class GetAllNotificationDecorator extends BaseDBADecorator<Objects, NotificationHelperOrm, List<NotificationV2Model>> {

        private int page;

        public GetAllNotificationDecorator(int page) {
            this.page = page;
        }

        @Override
        public List<NotificationV2Model> run(NotificationHelperOrm notificationHelperOrm) throws Exception {
            QueryBuilder<NotificationV2Model, String> qb;
            int pageSize = 20;
            if (page == -1) {
                // With -1 no offset or limit is set, so the whole filtered table is read;
                // deleteAllNotification relies on this.
                qb = getDao(notificationHelperOrm).queryBuilder().orderBy("time", false);
            } else {
                // Offset is (page - 1) * 20, so page 1 reads rows 1 to 20 and page 3 skips 40 rows
                // and reads rows 41 to 60 of the newest-first list.
                qb = getDao(notificationHelperOrm).queryBuilder()
                        .offset((page - 1) * (long)pageSize).limit((long) pageSize)
                        .orderBy("time", false);
            }
            // Both conditions are joined with and, so only shown notifications that are not circle
            // items are returned.
            Where<NotificationV2Model, String> where = qb.where();
            // 一周前的时间（秒）
            long startTime = (System.currentTimeMillis() - 60 * 60 * 24 * 7 * 1000L) / 1000;
            where.and(where.eq("show", true), where.eq("circle", false));
            return getDao(notificationHelperOrm).query(qb.prepare());
        }
    }

    /**
     * Returns at most count of the newest shown, non-circle notifications; count is widened to
     * long for the query limit.
     */
    public List<NotificationV2Model> getLastNotifications(int count) {
        return (List<NotificationV2Model>) operationDB(null, new GetLastNotificationDecorator(count));
    }

    class GetLastNotificationDecorator extends BaseDBADecorator<Object, NotificationHelperOrm, List<NotificationV2Model>> {

        private long limit;

        public GetLastNotificationDecorator(long limit) {
            this.limit = limit;
        }

        @Override
        public List<NotificationV2Model> run(NotificationHelperOrm notificationHelperOrm) throws Exception {
            QueryBuilder<NotificationV2Model, String> qb;
            qb = getDao(notificationHelperOrm).queryBuilder()
                    .orderBy("time", false)
                    .limit(limit);

            Where<NotificationV2Model, String> where = qb.where();

            where.and(where.eq("show", true), where.eq("circle", false));
            List<NotificationV2Model> list = getDao(notificationHelperOrm).query(qb.prepare());
            // An empty or null query result is turned into null, so callers get null, never an
            // empty list.
            if (CollectionUtils.isEmpty(list)) {
                return null;
            } else {
                return list;
            }
        }
    }

    /**
     * Counts shown, non-circle rows with a SQL count instead of loading them; a null result from
     * operationDB is reported as 0.
     */
    public Long getAllNotificationCount() {
        Long count = (Long) operationDB(null, new GetAllNotificationCountDecorator());
        return count == null ? 0 : count;
    }

    class GetAllNotificationCountDecorator extends BaseDBADecorator<Object, NotificationHelperOrm, Long> {

        @Override
        public Long run(NotificationHelperOrm notificationHelperOrm) throws Exception {
            QueryBuilder<NotificationV2Model, String> qb;
            qb = getDao(notificationHelperOrm).queryBuilder();
            Where<NotificationV2Model, String> where = qb.where();
            where.and(where.eq("show", true), where.eq("circle", false));
            return qb.countOf();
        }
    }

    public void deleteAllNotification() {
        operationDB(null, new DeleteAllNotificationDecorator());
    }

    class DeleteAllNotificationDecorator extends BaseDBADecorator<Object, NotificationHelperOrm, Object> {
        @Override
        public Object run(NotificationHelperOrm db) throws Exception {
            // Deletes only what getAllNotification(-1) returns, so rows with show false or circle
            // true stay in the table.
            getDao(db).delete(getAllNotification(-1));
            return null;
        }
    }

    /**
     * Marks one notification as read by id; an id with no stored record leaves the table
     * unchanged.
     */
    public void setNotificationRead(String id) {
        operationDB(null, new NotificationReadDecorator(id));
    }

    class NotificationReadDecorator extends BaseDBADecorator<String, NotificationHelperOrm, Object> {

        public NotificationReadDecorator(String s) {
            super(s);
        }

        @Override
        public Object run(NotificationHelperOrm db) throws Exception {
            NotificationV2Model notificationV2Model = getData(mData);
            if (notificationV2Model != null) {
                notificationV2Model.read = true;
                getDao(db).update(notificationV2Model);
            }
            return null;
        }
    }

    /**
     * 根据feedId查询通知
     */
    public List<NotificationV2Model> getNotificationByFeedId(String feedId) {
        // A null or empty feedId returns an empty list without opening the database.
        if (TextUtils.isEmpty(feedId)) {
            return new ArrayList<>();
        }
        NotificationHelperOrm db = null;
        try {
            db = getOrm();
            // Matches either an exact event_id or any userFeedIdStr containing feedId as a
            // substring, so feedId 12 also matches a stored value holding 123.
            List<NotificationV2Model> temp = getDao(db).queryBuilder().where()
                    .eq("event_id", feedId)
                    .or()
                    .like("userFeedIdStr", "%" + feedId + "%")
                    .query();

            if (temp != null && !temp.isEmpty()) {
                return temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether the query succeeds, finds nothing or throws; db stays null if getOrm
            // itself fails, and an empty list follows.
            if (db != null) {
                db.close();
            }
        }
        return new ArrayList<>();
    }

    /**
     * 根据notification Id查询通知
     */
    public NotificationV2Model getNotificationById(String id) {
        // Returns the first row whose id equals the argument, or null when there is none or the
        // query throws.
        NotificationHelperOrm db = null;
        try {
            db = getOrm();

            List<NotificationV2Model> temp = getDao(db).queryBuilder().where()
                    .eq("id", id)
                    .query();

            if (temp != null && !temp.isEmpty()) {
                return temp.get(0);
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

    public void updateNotification(NotificationV2Model notificationV2Model) {
        NotificationHelperOrm db = null;
        try {
            db = getOrm();
            // init() is run on the model before it is written, and any exception is printed
            // instead of thrown.
            notificationV2Model.init();
            getDao(db).update(notificationV2Model);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    public List<NotificationV2Model> deleteNotification(String notificationId) {
        NotificationHelperOrm db = null;
        try {
            db = getOrm();
            // Selects every row whose open_url contains source_id= followed by the id; as a LIKE
            // pattern, id 5 also matches source_id=55.
            List<NotificationV2Model> delete = getDao(db).queryBuilder().where()
                    .like("open_url", "%source_id=" + notificationId + "%")
                    .query();

            getDao(db).delete(delete);
            // Returns the rows that were deleted; on failure an empty list is returned instead.
            return delete;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return new ArrayList<>();
    }
}
