/*
 * Keeps a two-way lookup between local event UUIDs and remote event ids in the event_uuid_mapping
 * table through ORMLite. The single instance comes from a holder class and is created on the first
 * getInstance call. Each method gets a helper from OfflineDataCacheHelperOrm.getHelper, runs one
 * DAO operation and closes the helper in finally. Failures are printed and turn into a silent
 * no-op or a null result.
 */
package com.seltanex.soltefen.repository.db.dba;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;
import com.seltanex.soltefen.repository.db.models.EventUUIDMappingObj;

import java.util.List;

public class EventUUIDMappingDBA {

    private EventUUIDMappingDBA() {
    }

    public static EventUUIDMappingDBA getInstance() {
        return EventUUIDMappingDBA.HolderClass.INSTANCE;
    }

    public void addData(String remoteEventId, String uuid) {
        OfflineDataCacheHelperOrm orm = null;
        try {
            orm = OfflineDataCacheHelperOrm.getHelper();
            Dao<EventUUIDMappingObj, String> dao = orm.getEventUUIDMappintDao();
            // createOrUpdate updates the row when one with the same id already exists instead of
            // inserting a duplicate.
            dao.createOrUpdate(new EventUUIDMappingObj(remoteEventId, uuid));
        }
        catch (Exception e){
            e.printStackTrace();
            // The return still runs the finally block, so the helper is closed on failure too.
            return;
        }
        finally {
            if(orm != null)
                orm.close();
        }
    }

    public void deleteAllData() {
        OfflineDataCacheHelperOrm orm = null;
        try {
            orm = OfflineDataCacheHelperOrm.getHelper();
            Dao<EventUUIDMappingObj, String> dao = orm.getEventUUIDMappintDao();
            String sql = "DELETE FROM event_uuid_mapping;";
            // A raw DELETE with no WHERE clause clears every mapping.
            dao.executeRawNoArgs(sql);
        }
        catch (Exception e){
            e.printStackTrace();
            return;
        }
        finally {
            if(orm != null)
                orm.close();
        }
    }

    public String getRemoteEventIdByUUID(String localEventID) {
        // Only a non-empty value that StringHelper.isUUID accepts is looked up; anything else
        // returns null at once.
        if(TextUtils.isEmpty(localEventID) || !StringHelper.isUUID(localEventID))
            return null;

        String result = null;
        OfflineDataCacheHelperOrm orm = null;

        try {
            orm = OfflineDataCacheHelperOrm.getHelper();
            Dao<EventUUIDMappingObj, String> dao = orm.getEventUUIDMappintDao();
            QueryBuilder<EventUUIDMappingObj, String> subDataQB = dao.queryBuilder();
            Where<EventUUIDMappingObj, String> where = subDataQB.where();
            where.eq("localEventID", localEventID);
            PreparedQuery<EventUUIDMappingObj> pq = subDataQB.prepare();
            List<EventUUIDMappingObj> mappingList = dao.query(pq);
            if(mappingList != null && !mappingList.isEmpty()){
                // With several matching rows, the first one returned is used.
                result = mappingList.get(0).remoteEventID;
            }
        }
        catch (Exception e){
            e.printStackTrace();
            return null;
        }
        finally {
            if(orm != null)
                orm.close();
        }

        return result;
    }

    public String getLocalEventIdByRemoteId(String remoteEventId){
        // The opposite guard: a remote id must be non-empty and not UUID-shaped, so passing a
        // local UUID here returns null.
        if(TextUtils.isEmpty(remoteEventId) || StringHelper.isUUID(remoteEventId))
            return null;

        String result = null;
        OfflineDataCacheHelperOrm orm = null;

        try {
            orm = OfflineDataCacheHelperOrm.getHelper();
            Dao<EventUUIDMappingObj, String> dao = orm.getEventUUIDMappintDao();
            QueryBuilder<EventUUIDMappingObj, String> subDataQB = dao.queryBuilder();
            Where<EventUUIDMappingObj, String> where = subDataQB.where();
            where.eq("remoteEventID", remoteEventId);
            PreparedQuery<EventUUIDMappingObj> pq = subDataQB.prepare();
            List<EventUUIDMappingObj> mappingList = dao.query(pq);
            if(mappingList != null && !mappingList.isEmpty()){
                result = mappingList.get(0).localEventID;
            }
        }
        catch (Exception e){
            e.printStackTrace();
            return null;
        }
        finally {
            if(orm != null)
                orm.close();
        }

        return result;
    }

    /**
     * The JVM initializes INSTANCE once, when getInstance first touches this holder class.
     */
    private static final class HolderClass {
        private static final EventUUIDMappingDBA INSTANCE = new EventUUIDMappingDBA();
    }
}
