/*
 * Stores and reads NEvents rows in the local ORMLite events table for a baby's timeline. It merges
 * incoming events with stored ones, deletes rows, patches single columns with raw SQL and runs the
 * filtered timeline queries. Methods either use an OfflineDataCacheHelperOrm passed in by the
 * caller and leave it open, or get one from OfflineDataCacheHelperOrm.getHelper() and close it in
 * finally. Many writes post an EventDBEvent on the default EventBus: 0 after a create, 1 after a
 * delete and 2 after an update. Errors are caught and printed, and the method then returns false,
 * 0, null or an empty list.
 */
package com.seltanex.soltefen.moment;

import android.text.TextUtils;
import android.util.SparseArray;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.event.EventDBEvent;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;
import com.seltanex.soltefen.repository.provider.BabyProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import velvenor.freedom.tools.LogHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IEventDBAPI directly on the events table. Moment rows are handled through
 * NMomentFactory, and baby VIP data is read through BabyProvider.
 */
final class NEventDaoOfflineDBA implements IEventDBAPI
{
    /**
     * Sets the ownership rule for every caller: a null argument yields a fresh helper that the
     * caller must close itself, while a non-null one is returned unchanged and must stay open. The
     * methods that call this only close in finally when inputDB was null.
     */
    private OfflineDataCacheHelperOrm getDB(OfflineDataCacheHelperOrm inputDB)
    {
        if(inputDB == null)
        {
            return OfflineDataCacheHelperOrm.getHelper();
        }
        return inputDB;
    }

    /**
     * The class is final and the constructor is protected, so instances can only be created by
     * code in this package.
     */
    protected NEventDaoOfflineDBA(){}

    @Override
    public boolean addOrUpdateEvent(OfflineDataCacheHelperOrm inputDB, final NEvents newEvent, boolean postEvent)
    {
        // Stays false unless createOrUpdate reports that a row was created or updated, so any
        // exception on the way gives false.
        boolean ret = false;
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(inputDB);

            Dao<NEvents, String> dao = db.getNEventsDao();

            // Finds the stored counterpart by id first, then by the same months, days and baby_id.
            // This means an event arriving under a new id can still inherit fields from the row
            // already kept for that day.
            NEvents oldEvent = getOldEvent(db, newEvent);
            // These merges change the caller's newEvent object in place before it is saved.
            if(oldEvent != null) {
                if (TextUtils.isEmpty(newEvent.layoutDetailIds))
                    newEvent.layoutDetailIds = oldEvent.layoutDetailIds;
                // When the stored id is not a UUID and the incoming one is, the stored id is kept.
                // createOrUpdate then updates that existing row instead of inserting a second row
                // for the same event.
                if (!StringHelper.isUUID(oldEvent.id) && StringHelper.isUUID(newEvent.id))
                    newEvent.id = oldEvent.id;
                // An incoming event with no media, for example 0 pictures and 0 videos, keeps the
                // stored counts. Both counts are copied together so they stay a consistent pair.
                if(newEvent.pictures_count + newEvent.videos_count < 1)
                {
                    newEvent.pictures_count = oldEvent.pictures_count;
                    newEvent.videos_count = oldEvent.videos_count;
                }
            }

            // createOrUpdate inserts when no row has this id and updates otherwise. The status it
            // returns decides both the log text and the EventBus code below.
            Dao.CreateOrUpdateStatus status = dao.createOrUpdate(newEvent);
            if (!newEvent.isMilestone()) {
                if (status.isUpdated())
                    LogHelper.e("EVENT DB UPE:" + newEvent.id + "=");
                else
                    LogHelper.e("EVENT DB ADD:" + newEvent.id + "=");
            }

            // Listeners are told only when postEvent is set: code 2 for an update, 0 for a new
            // row.
            if (status != null && postEvent) {
                if (status.isUpdated())
                    EventBus.getDefault().post(new EventDBEvent(2, newEvent));
                else if (status.isCreated())
                    EventBus.getDefault().post(new EventDBEvent(0, newEvent));
            }
            if (status != null && (status.isCreated() || status.isUpdated())) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // The helper is closed only when this method created it, so a helper passed in by the
            // caller can keep being used across several calls.
            if(inputDB == null && db != null)
                db.close();
        }
        return ret;
    }

    /**
     * Both lookups run on the same db. The day match goes through getEventsAtOneDay(month, day),
     * which returns the first active collection, picture or video event of that day, or null.
     */
    public NEvents getOldEvent(OfflineDataCacheHelperOrm db, NEvents newEvent) {
        NEvents oldEvent = getEventsById(db, newEvent.id);
        if(oldEvent == null)
            oldEvent = getEventsAtOneDay(db, newEvent.months, newEvent.days, newEvent.baby_id);

        return oldEvent;
    }

    @Override
    public boolean deleteEventById(OfflineDataCacheHelperOrm inputDB, String id, boolean needNotify) {
        // Moments belonging to the event are deleted before the event row itself, using the same
        // helper argument.
        NMomentFactory.getInstance().deleteAllMomentByEventId(inputDB, id);

        return deleteEventByIdDirect(inputDB, id, needNotify);
    }

    public boolean deleteEventByIdDirect(OfflineDataCacheHelperOrm inputDB, String id, boolean needNotify){
        OfflineDataCacheHelperOrm db = null;
        NEvents deletedEvents = null;
        int deleted = 0;
        try {
            db = getDB(inputDB);

            Dao<NEvents, String> dao = db.getNEventsDao();
            // The row is read before it is deleted, so the delete notification can carry the event
            // as it was. It is null if no row had this id.
            deletedEvents = getEventsById(inputDB, id);
            deleted = dao.deleteById(id);
        } catch (Exception e) {
            e.printStackTrace();
            deleted = 0;
        }
        finally {
            if(inputDB == null && db != null)
                db.close();
        }

        // notify even when the delete failed
        if(needNotify)
            EventBus.getDefault().post(new EventDBEvent(1, deletedEvents));
        // deleteById returns the number of rows removed, so 0 (no such id, or an exception) gives
        // false.
        return deleted > 0;
    }

    @Override
    public boolean deleteAllEventsByBabyId(long babyId) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();

            QueryBuilder<NEvents,String> qb = dao.queryBuilder();

            Where<NEvents,String> w = qb.where();
            // Matching rows are loaded first and then deleted as entities. If the baby has no
            // events, delete removes nothing and the method returns false.
            w.eq("baby_id", babyId);

            List<NEvents> events = dao.query(qb.prepare());
            int deleted = dao.delete(events);
            return deleted > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(db != null)
                db.close();
        }
        return false;
    }

    @Override
    public boolean deleteAllData() {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();
            String sql = "DELETE FROM events;";
            // executeRawNoArgs returns the affected row count, so an events table that is already
            // empty gives false even though the statement succeeded.
            int deleted = dao.executeRawNoArgs(sql);
            return deleted > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(db != null)
                db.close();
        }
        return false;
    }

    //FIXME：这个没有将相关的Moment一并删除
    public void deleteAllUnuploadedData() {
        OfflineDataCacheHelperOrm db = null;
        try{
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();
            DeleteBuilder<NEvents, String> builder = dao.deleteBuilder();
            Where<NEvents, String> where = builder.where();
            where.eq("isLocal", true);
            builder.delete();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null)
                db.close();
        }
    }

    /**
     * Rewrites the primary key in place with raw SQL. The row keeps all its other columns and
     * afterwards can only be found under serverId.
     */
    public boolean convertUUIDToServerId(String uuid, String serverId) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents,String> dao = db.getNEventsDao();

            int count = dao.updateRaw("UPDATE events SET id = ? WHERE id = ?",
                    serverId,
                    uuid);
            // No row with the uuid means nothing was renamed, and no notification is posted.
            if(count <= 0)
                return false;

            // The event is read again under the new id with the same open db, so listeners get the
            // stored row and not the uuid version.
            EventBus.getDefault().post(new EventDBEvent(2, getEventsById(db, serverId)));
            return true;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null)
                db.close();
        }
        return false;
    }

    @Override
    public boolean updateEventCaption(String eventId, String caption) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();

            // Only the caption column changes. No entity is loaded or saved, so other columns
            // written by other code meanwhile are not overwritten.
            int count = dao.updateRaw("UPDATE events SET caption = ? WHERE id = ?",
                    caption,
                    eventId);

            // The update notification is posted whatever count is. If no row matched,
            // getEventsById returns null and the event carries null.
            EventBus.getDefault().post(new EventDBEvent(2, getEventsById(db, eventId)));
            return count > 0 ? true : false;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null)
                db.close();
        }
        return false;
    }

    @Override
    public boolean updateEventCover(String eventId, String digPoint) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();

            // The cover value is written into layoutDetailIds, the same column addOrUpdateEvent
            // keeps from the stored row when an incoming event has none.
            int count = dao.updateRaw("UPDATE events SET layoutDetailIds = ? WHERE id = ?",
                    digPoint,
                    eventId);

            EventBus.getDefault().post(new EventDBEvent(2, getEventsById(db, eventId)));
            return count > 0 ? true : false;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null)
                db.close();
        }
        return false;
    }

    /**
     * 随机取一个已上传、有图片的合集或图片事件的id
     */
    @Override
    public String getRandomEventIdByBabyIdForLaunchImage(long babyId) {
        OfflineDataCacheHelperOrm db = null;
        try{
            // db is always null at this point, so getDB always returns a fresh helper, which the
            // finally block closes.
            db = getDB(db);

            Dao<NEvents, String> dao = db.getNEventsDao();

            // The filter keeps uploaded (isLocal = 0), active collection or picture events that
            // have at least one picture. ORDER BY RANDOM() LIMIT 1 then picks a single id at
            // random.
            String sql = "SELECT id FROM events WHERE (layout='collection' OR layout='picture') AND active = 1 AND pictures_count > 0 AND isLocal = 0 AND baby_id = ? ORDER BY RANDOM() LIMIT 1";
            GenericRawResults<String[]> result = dao.queryRaw(sql, String.valueOf(babyId));
            String[] value = result.getFirstResult();
            // getFirstResult gives null when no row matched, and the method then returns null.
            return value==null||value.length<=0?null:value[0];
        }catch(Exception ex) {
            ex.printStackTrace();
        }finally {
            if (db != null) {
                db.close();
            }
        }
        return null;
    }

    public boolean updateEventMomentCount(String eventId, int photos, int videos) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();
            // The layout follows the counts. For 1 photo and 0 videos it is picture, for 0 and 1
            // it is video, and for 2 photos and 3 videos it is collection with active 1. For 0 and
            // 0 it stays collection with active 0, which hides the event from the active-only
            // queries.
            String layout = "collection";
            int isActive = photos+videos<1?0:1;
            if((photos + videos) == 1){
                layout = photos > 0 ? "picture" : "video";
            }

            // Numbers are passed as strings because updateRaw takes its bind arguments as String
            // values. This method posts no EventBus notification.
            int count = dao.updateRaw("UPDATE events SET pictures_count = ?, videos_count = ?, layout = ?, active = ? WHERE id = ?",
                    photos+"",
                    videos+"",
                    layout,
                    isActive+"",
                    eventId);
            return count > 0 ? true : false;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null)
                db.close();
        }
        return false;
    }

    public boolean updateEventLikesCount(String eventId, int likesCount) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();

            // Changes likes_count only and posts no notification. The six-argument overload also
            // updates the like state and can notify.
            int count = dao.updateRaw("UPDATE events SET likes_count = ? WHERE id = ?",
                    likesCount + "",
                    eventId);
            return count > 0 ? true : false;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null)
                db.close();
        }
        return false;
    }

    public boolean updateEventLikesCount(String eventId, int likesCount, boolean isLike, String likeType, String likeComments, boolean notifyEvent) {
        OfflineDataCacheHelperOrm db = null;
        try{
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();

            // isLike is written as the string 1 or 0 to match how the boolean column is stored.
            // likeType and likeComments are bound as given.
            int count = dao.updateRaw("UPDATE events SET likes_count = ?, isLike = ?, like_type = ?, comment_likes_str = ? WHERE id = ?",
                    likesCount + "",
                    isLike ? "1":"0",
                    likeType,
                    likeComments,
                    eventId);

            // With notifyEvent false, several like changes can be written without a refresh for
            // each one.
            if(notifyEvent)
                EventBus.getDefault().post(new EventDBEvent(2, getEventsById(db, eventId)));
            return count > 0 ? true : false;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null)
                db.close();
        }
        return false;
    }

    public boolean updateEventCmtsCount(String eventId, int cmtCount) {
        OfflineDataCacheHelperOrm db = null;
        try{
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();

            int count = dao.updateRaw("UPDATE events SET comments_count = ? WHERE id = ?",
                    cmtCount+"",
                    eventId);

            // As with the caption update, the notification is sent even when no row matched, and
            // it then carries a null event.
            EventBus.getDefault().post(new EventDBEvent(2, getEventsById(db, eventId)));
            return count > 0 ? true : false;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null)
                db.close();
        }
        return false;
    }

    public boolean updateEventCmtState(String eventId, int cmtCount, String comments) {
        OfflineDataCacheHelperOrm db = null;
        try{
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();

            // Comment count and the serialized comment and like text are written in one statement,
            // so the two cannot get out of step for this row.
            int count = dao.updateRaw("UPDATE events SET comments_count = ?, comment_likes_str = ? WHERE id = ?",
                    cmtCount+"",
                    comments,
                    eventId);

            EventBus.getDefault().post(new EventDBEvent(2, getEventsById(db, eventId)));
            return count > 0 ? true : false;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null)
                db.close();
        }
        return false;
    }

    @Override
    public NEvents getEventsById(OfflineDataCacheHelperOrm inputDB, String eventId) {
        // A null or empty id returns null straight away, without opening a helper.
        if(TextUtils.isEmpty(eventId))
            return null;

        NEvents retEvent = null;
        OfflineDataCacheHelperOrm db = null;
        try{
            db = getDB(inputDB);
            Dao<NEvents, String> dao = db.getNEventsDao();
            retEvent = dao.queryForId(eventId);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(inputDB == null && db != null)
                db.close();
        }
        return retEvent;
    }

    public NEvents getEventsAtOneDay(OfflineDataCacheHelperOrm inputDB, long date, long babyId)
    {
        NEvents retEvent = null;
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(inputDB);

            Dao<NEvents, String> dao = db.getNEventsDao();
            QueryBuilder<NEvents, String> eventMomentQB = dao.queryBuilder();
            Where<NEvents, String> w = eventMomentQB.where();
            // The three chained layout tests form one OR clause. The date, baby and active tests
            // below form a second one, and w.and(w, w) joins those two clauses from the
            // where-clause stack with AND.
            w.eq("layout", "collection").or()
                    .eq("layout", "picture").or()
                    .eq("layout", "video");
            Calendar mActualDate = Calendar.getInstance();
            mActualDate.setTimeInMillis(date);

            // The time is cut back to midnight in the device's default time zone. For example,
            // 15:30 on a day becomes 00:00 on that same day.
            mActualDate.set(Calendar.HOUR_OF_DAY, 0);
            mActualDate.set(Calendar.MINUTE, 0);
            mActualDate.set(Calendar.SECOND, 0);
            mActualDate.set(Calendar.MILLISECOND, 0);

            // between includes both ends, so the window runs from that midnight to 86,400,000 ms
            // (24 hours) later, including the next midnight.
            w.between("taken_at_gmt", mActualDate.getTimeInMillis(), mActualDate.getTimeInMillis()+ 86400000L)
                    .and()
                    .eq("baby_id", babyId)
                    .and()
                    .eq("active", true);
            w.and(w, w);
            // Returns only the first match, or null when none was found.
            retEvent = dao.queryForFirst(eventMomentQB.prepare());
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(inputDB == null && db != null)
                db.close();
        }
        return retEvent;
    }

    public Double getEventsLastSince(long babyId) {
        Double time = null;
        OfflineDataCacheHelperOrm db = null;
        try
        {
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();
            QueryBuilder<NEvents,String> qb = dao.queryBuilder();

            Where<NEvents,String> w = qb.where();
            w.eq("baby_id", babyId);
            // Newest updated_at_in_db first, limited to one row, so this gives the latest write
            // time stored for the baby, or null if the baby has no rows or the query failed.
            qb.orderBy("updated_at_in_db", false).limit((long)1);
            List<NEvents> list = dao.query(qb.prepare());
            if(list.size()>0)
            {
                time = list.get(0).updated_at_in_db;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null)
                db.close();
        }
        return time;
    }

    @Override
    public NEvents getEventsAtOneDay(OfflineDataCacheHelperOrm inputDB, int month, int day, long babyId)
    {
        // Takes the first element of the day's list and returns null when there is none, because
        // getEventByMD gives null rather than an empty list.
        List<NEvents> list = getEventByMD(inputDB, month, day, babyId);
        if(list != null && list.size() > 0)
            return list.get(0);

        return null;
    }

    @Override
    public List<NEvents> getEventByMD(OfflineDataCacheHelperOrm inputDB, int month, int day, long babyId)
    {
        OfflineDataCacheHelperOrm db = null;
        try{
            db = getDB(inputDB);

            Dao<NEvents, String> dao = db.getNEventsDao();
            QueryBuilder<NEvents, String> eventMomentQB = dao.queryBuilder();
            Where<NEvents, String> w = eventMomentQB.where();
            w.eq("layout", "collection").or()
                    .eq("layout", "picture").or()
                    .eq("layout", "video");
            // months and days are compared exactly, and the AND chain is joined with the layout OR
            // group by w.and(w, w), as in the millisecond version above.
            w.eq("days", day)
                    .and()
                    .eq("months", month)
                    .and()
                    .eq("baby_id", babyId)
                    .and()
                    .eq("active", true);
            w.and(w, w);
            List<NEvents> list = dao.query(eventMomentQB.prepare());
            if(list != null && list.size() > 0)
            {
                // An empty result is returned as null, the same as a failure, so callers must
                // check for null and not for emptiness.
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            if(inputDB == null && db != null)
                db.close();
        }
        return null;
    }

    public List<NEvents> getEventByDate(OfflineDataCacheHelperOrm inputDB, long date, long babyId) {
        int[] ymd = DateHelper.getDateByYMDHMS(date);
        Calendar c = Calendar.getInstance();
        c.set(ymd[0], ymd[1], ymd[2]);

        OfflineDataCacheHelperOrm db = null;
        try{
            db = getDB(inputDB);

            Dao<NEvents, String> dao = db.getNEventsDao();
            QueryBuilder<NEvents, String> eventMomentQB = dao.queryBuilder();
            Where<NEvents, String> w = eventMomentQB.where();
            w.eq("layout", "collection").or()
                    .eq("layout", "picture").or()
                    .eq("layout", "video");
            // Unlike the other day lookups, this one filters on created_at, over a 24-hour window
            // from c with the start included and the end excluded.
            w.eq("baby_id", babyId)
                    .and().ge("created_at", c.getTime())
                    .and().lt("created_at", new Date(c.getTimeInMillis() + 86400000L))
                    .and()
                    .eq("active", true);
            w.and(w, w);
            List<NEvents> list = dao.query(eventMomentQB.prepare());
            if(list != null && list.size() > 0)
            {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            if(inputDB == null && db != null)
                db.close();
        }
        return null;
    }

    @Override
    public long getAllEventsCount(long babyId) {
        OfflineDataCacheHelperOrm db = null;
        try
        {
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();
            QueryBuilder<NEvents,String> qb = dao.queryBuilder();

            Where<NEvents,String> w = qb.where();
            // countOf runs a COUNT using the where clause built on qb. It returns 0 on error as
            // well as when the baby has no active events.
            w.eq("baby_id", babyId).and().eq("active", true);

            return qb.countOf();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null)
                db.close();
        }
        return 0;
    }

    @Override
    public long getLatestEventTakenAtGMT(Long babyId) {
        long time = 0;
        OfflineDataCacheHelperOrm db = null;
        try
        {
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();
            QueryBuilder<NEvents,String> qb = dao.queryBuilder();

            Where<NEvents,String> w = qb.where();
            // Milestones, and events whose relations equal the app's team string resource, are
            // left out, so the result is the newest ordinary active event.
            w.ne("layout", "milestone")
                    .and().ne("relations", Global.getString(R.string.soltefen_team))
                    .and().eq("active", true);
            // A null babyId or -1 means all babies.
            if(babyId != null && babyId != -1){
                w.and().eq("baby_id", babyId);
            }
            qb.orderBy("taken_at_gmt", false).limit((long)1);
            List<NEvents> list = dao.query(qb.prepare());
            if(list.size()>0)
            {
                time = list.get(0).taken_at_gmt;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            // Both an error and an empty table give 0, so callers cannot tell them apart.
            return 0;
        }
        finally {
            if(db != null)
                db.close();
        }
        return time;
    }

    @Override
    public List<Integer> getAllEventsMonths(long babyId) {
        List<Integer> months_res = new ArrayList<>();
        OfflineDataCacheHelperOrm db = null;
        try
        {
            // deleted_before is multiplied by 1000 to compare with taken_at_gmt in milliseconds,
            // for example 1,600,000,000 becomes 1,600,000,000,000. If getBabyById gives null, the
            // dereference throws, the catch runs and the empty list is returned.
            long stamp = BabyProvider.getInstance().getBabyById(babyId).deleted_before * 1000L;

            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();

            String sql = "select DISTINCT months from events where baby_id = ? and active = 1 and months != 0 and layout != 'milestone' and taken_at_gmt > ? order by months desc";
            GenericRawResults<String[]> months = dao.queryRaw(sql, "" + babyId, "" + stamp);
            List<String[]> res = months.getResults();
            for(String[] m : res){
                int mon = Integer.valueOf(m[0]);
                // A stored month of 0 or more is shifted up by 12 and a negative one is kept as it
                // is. For example, 3 becomes 15 and -2 stays -2. Month 0 is excluded by the query,
                // so this loop can produce neither 0 nor 12.
                if(mon >= 0){
                    mon = mon + 12;
                    months_res.add(mon);
                }else{
                    months_res.add(mon);
                }
            }

            // Rows with months equal to 0 are summarised through their days. Day 0 adds 0, any
            // positive day adds 12, and negative days are skipped. Each of 0 and 12 is added at
            // most once and goes after the shifted months.
            sql = "select DISTINCT days from events where baby_id = ? and active = 1 and months = 0 and taken_at_gmt > ? order by months desc";
            GenericRawResults<String[]> days = dao.queryRaw(sql, "" + babyId, "" + stamp);
            List<String[]> des = days.getResults();
            for(String[] d : des){
                int day = Integer.valueOf(d[0]);
                if(day < 0)
                    continue;
                if(day == 0){
                    if(!months_res.contains(0))
                        months_res.add(0);
                } else if(day > 0){
                    if(!months_res.contains(12)){
                        months_res.add(12);
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null)
                db.close();
        }
        return months_res;
    }

    /**
     * @return null when exception
     */
    @Override
    public List<NEvents> getAllEventsByBabyId(long babyId, boolean isExcludeIsLocal) {
        int test = 0;
        OfflineDataCacheHelperOrm db = null;
        try
        {
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();

            QueryBuilder<NEvents,String> qb = dao.queryBuilder();

            Where<NEvents,String> w = qb.where();
            // w.eq pushes both tests onto the clause stack and w.and pops the two and joins them.
            // The later and() calls then add the isLocal, milestone and VIP tests to that clause.
            w.and( w.eq("baby_id", babyId), w.eq("active", true) );
            if(isExcludeIsLocal)
                w.and().eq("isLocal", false);
            w.and().notIn("layout", "milestone");

            Baby b = BabyProvider.getInstance().getBabyById(babyId);
            //处理VIP到期照片
            if(b != null){
                //非VIP不能查看 deleted_before 之前的照片
                if(!b.isVipAccount() && b.deleted_before > 0){
                    w.and().ge("taken_at_gmt", b.deleted_before * 1000L);
                //isNoView 时不能查看 vip-start 到 vip-end之间的照片
                }else if(Global.isNoView(babyId) && b.vip_start_at != null && b.vip_end_at != null){
                    // The comparisons are strict, so events taken exactly at vip_start_at or
                    // vip_end_at are also excluded.
                    w.and(w,
                            w.or(
                                w.gt("taken_at_gmt", b.vip_end_at.getTime()),
                                w.lt("taken_at_gmt", b.vip_start_at.getTime())
                            )
                    );
                }
            }

            qb.orderBy("taken_at_gmt", false);

            // query up to three times; test records which attempt succeeded
            List<NEvents> list;
            // The same prepared query is tried up to three times, catching Throwable each time.
            // test keeps the number of failed attempts before the one that succeeded, or 3 with a
            // null list if all three failed.
            try{
                list = dao.query(qb.prepare());
                test = 0;
            }catch(Throwable ex1) {
                try {
                    list = dao.query(qb.prepare());
                    test = 1;
                }catch (Throwable ex2){
                    try {
                        list = dao.query(qb.prepare());
                        test = 2;
                    }catch (Throwable ex3){
                        test = 3;
                        list = null;
                    }
                }
            }
            // A diary guide at the head is dropped only when other events follow it, so a list
            // holding just the guide is returned unchanged.
            if(list != null && list.size() > 1 && list.get(0).isDiaryGuide())
                list.remove(0);
            return list;
        }catch (Exception e)
        {
            e.printStackTrace();
            THStatisticsUtils.recordEventOnlyToOurServer("A_Timeline_NULL", "ERR:" + e.getMessage());
            // The helper is closed here and set to null so the finally block does not close it a
            // second time.
            if(db != null) {
                db.close();
                db = null;
            }
            // test is above 0 only when a retry succeeded and a later step then threw, and that
            // case is recorded separately.
            if(test > 0)
                THStatisticsUtils.recordEventOnlyToOurServer("A_Timeline_Fix", "ERR:" + test);
        }
        finally {
            if(db != null)
                db.close();
        }
        return null;
    }

    public List<NEvents> getAllLocalEventsByBabyId(long babyId) {
        OfflineDataCacheHelperOrm db = null;
        try
        {
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();

            QueryBuilder<NEvents,String> qb = dao.queryBuilder();

            Where<NEvents,String> w = qb.where();
            // Includes inactive rows and milestones as well, since only baby_id and isLocal are
            // tested.
            w.and( w.eq("baby_id", babyId), w.eq("isLocal", true) );
            qb.orderBy("taken_at_gmt", false);
            List<NEvents> list = dao.query(qb.prepare());

            return list;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null)
                db.close();
        }
        return null;
    }

    public List<NEvents> getTopEventsByBabyId(long babyId, int topSize, boolean isExcludeIsLocal) {
        OfflineDataCacheHelperOrm db = null;
        try
        {
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();

            QueryBuilder<NEvents,String> qb = dao.queryBuilder();

            Where<NEvents,String> w = qb.where();
            w.and( w.eq("baby_id", babyId), w.eq("active", true) );
            if(isExcludeIsLocal)
                w.and().eq("isLocal", false);
            w.and().notIn("layout", "milestone");
            Baby b = BabyProvider.getInstance().getBabyById(babyId);
            //处理VIP到期照片
            if(b != null){
                //非VIP不能查看 deleted_before 之前的照片
                if(!b.isVipAccount() && b.deleted_before > 0){
                    w.and().ge("taken_at_gmt", b.deleted_before * 1000L);
                    //isNoView 时不能查看 vip-start 到 vip-end之间的照片
                }else if(Global.isNoView(babyId) && b.vip_start_at != null && b.vip_end_at != null){
                    w.and(w,
                            w.or(
                                    w.gt("taken_at_gmt", b.vip_end_at.getTime()),
                                    w.lt("taken_at_gmt", b.vip_start_at.getTime())
                            )
                    );
                }
            }

            // ORMLite places ORDER BY before LIMIT in the SQL it builds, whatever the call order
            // here, so this returns the topSize newest events.
            qb.limit((long)topSize);
            qb.orderBy("taken_at_gmt", false);
            List<NEvents> list = dao.query(qb.prepare());

            return list;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null)
                db.close();
        }
        return null;
    }

    /**
     * Limits the list to the first timeline_visibility distinct day keys met, using the baby's
     * timeline_visibility for buddies and friend_visibility otherwise. A negative limit returns
     * the list unchanged, and 0 returns an empty list.
     */
    private List<NEvents> filterBuddyContent(final Baby baby, List<NEvents> oriList) {
        int timeline_visibility = -1;
        if(baby.isBuddy())
            timeline_visibility = baby.timeline_visibility;
        else
            timeline_visibility = baby.friend_visibility;

        if(timeline_visibility < 0)
            return oriList;

        SparseArray<List<NEvents>> daysByYear = new SparseArray<>();
        int dayKey;
        List<NEvents> dayContent;
        for(NEvents event : oriList){
            dayKey = DateHelper.getYearDayKey(event.taken_at_gmt);
            dayContent = daysByYear.get(dayKey);
            if(dayContent != null){
                dayContent.add(event);
            }else{
                // The loop stops at the first event of a new day once the limit is reached. With a
                // limit of 2 and days A, A, B, C, A, only A, A and B are kept, and the later A
                // event is dropped as well.
                if(daysByYear.size() == timeline_visibility)
                    break;

                dayContent = new ArrayList<>();
                dayContent.add(event);
                daysByYear.put(dayKey, dayContent);
            }
        }

        List<NEvents> ret = new ArrayList<>();
        // SparseArray iterates in ascending key order, so days come out sorted by key, whatever
        // order the input list had.
        for(int i=0; i<daysByYear.size(); i++){
            ret.addAll(daysByYear.valueAt(i));
        }

        return ret;
    }

    /**
     * @param isPositive false=new to old
     * @return null when exception*/
    public List<NEvents> getAllMediaEvents(Long babyId, boolean isPositive, Long limit) {
        OfflineDataCacheHelperOrm db = null;
        try
        {
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();
            QueryBuilder<NEvents,String> qb = dao.queryBuilder();
            Where<NEvents,String> w = qb.where();
            w.eq("active", true)
                    .and().in("layout", "collection", "picture", "video");
            // A null babyId or -1 means all babies, and a null limit leaves the result unlimited.
            if(babyId != null && babyId != -1)
                w.and().eq("baby_id", babyId);
            qb.orderBy("taken_at_gmt", isPositive);
            if(limit != null)
                qb.limit(limit);
            return dao.query(qb.prepare());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null)
                db.close();
        }
        return null;
    }

    public int getEventsIncludeMomentCount(String eventId) {
        int ret = 0;
        OfflineDataCacheHelperOrm db = null;
        try {
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();

            // Picture and video counts of the active row are added together, for example 3
            // pictures and 2 videos give 5. A missing or inactive event gives 0.
            String sql = "select pictures_count, videos_count from events where id = ? and active = 1";
            GenericRawResults<String[]> result = dao.queryRaw(sql, eventId);
            List<String[]> list = result.getResults();
            for(String[] s : list) {
                ret += Integer.valueOf(s[0]);
                ret += Integer.valueOf(s[1]);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(db != null)
                db.close();
        }
        return ret;
    }

    /**
     * @return null when exception
     */
    public List<NEvents> getAllDailyList(long babyId) {
        OfflineDataCacheHelperOrm db = null;
        try
        {
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();

            QueryBuilder<NEvents,String> qb = dao.queryBuilder();

            Where<NEvents,String> w = qb.where();
            w.and( w.eq("baby_id", babyId), w.eq("active", true) );
            // Only text and rich_text layouts are read, so this list is separate from the media
            // timeline.
            w.and().in("layout", "rich_text", "text");
            qb.orderBy("taken_at_gmt", false);
            List<NEvents> result = dao.query(qb.prepare());
            if(result != null && result.size() > 0) {
                // Unlike getAllEventsByBabyId, the diary guide at the head is removed even when it
                // is the only element, which leaves an empty list.
                if(result.get(0).isDiaryGuide()) {
                    result.remove(0);
                }
            }
            return result;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null)
                db.close();
        }
        return null;
    }

    /**
     * The baby's active events taken from begin (inclusive) to end (exclusive), in milliseconds,
     * newest first.
     */
    public List<NEvents> getEventsByTakenRang(long babyId, long begin, long end) {
        OfflineDataCacheHelperOrm db = null;
        try{
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();
            QueryBuilder<NEvents,String> qb = dao.queryBuilder();
            Where<NEvents,String> w = qb.where();
            w.eq("baby_id", babyId)
                    .and()
                    .ge("taken_at_gmt", begin)
                    .and()
                    .lt("taken_at_gmt", end)
                    .and()
                    .eq("active", true);
            qb.orderBy("taken_at_gmt", false);
            // Returns null on error.
            return dao.query(qb.prepare());
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(db != null)
                db.close();
        }
        return null;
    }

    public List<NEvents> getAllEventsIgnoreDiary(long babyId, long date) {
        OfflineDataCacheHelperOrm db = null;
        try{
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NEvents, String> dao = db.getNEventsDao();
            QueryBuilder<NEvents,String> qb = dao.queryBuilder();
            Where<NEvents,String> w = qb.where();
            // Selects uploaded, active media events that have a non-empty cover and were updated
            // after date (milliseconds). In SQL, a NULL layoutDetailIds fails the != test, so
            // those rows are left out too.
            w.eq("baby_id", babyId)
                    .and()
                    .eq("isLocal", false)
                    .and()
                    .ne("layoutDetailIds", "")
                    .and()
                    .in("layout",
                            "picture",
                            "video",
                            "collection")
                    .and()
                    .gt("updated_at", new Date(date))
                    .and()
                    .eq("active", true);

            List<NEvents> events = dao.query(qb.prepare());

            return events;
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // close is wrapped in its own try so a failure while closing is printed and does not
            // replace the value already returned.
            if(db != null)
                try {
                    db.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
        }
        return null;
    }
}
