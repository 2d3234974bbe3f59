/*
 * Reads and clears cached MapMoment rows in the offline cache database, reusing BaseDBA for the
 * generic operations with String keys. The single instance comes from a holder class. Both
 * getAllMapMoments overloads open a helper and select active moments for the given babies, newest
 * first by taken_at_gmt. They close the helper in finally and return an empty list instead of
 * throwing.
 */
package com.seltanex.soltefen.repository.db.dba;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.seltanex.soltefen.models.MapMoment;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;

import java.util.ArrayList;
import java.util.List;

public class MapMomentOfflineDBA extends BaseDBA<MapMoment, String, OfflineDataCacheHelperOrm> {

    private MapMomentOfflineDBA() {
    }

    public static MapMomentOfflineDBA getInstance() {
        return MapMomentOfflineDBA.HolderClass.INSTANCE;
    }

    @Override
    public OfflineDataCacheHelperOrm getOrm() {
        return OfflineDataCacheHelperOrm.getHelper();
    }

    @Override
    public Dao<MapMoment, String> getDao(OfflineDataCacheHelperOrm db) throws Exception {
        return db.getMapMomentDao();
    }

    /**
     * Falls back to OfflineDataCacheHelperOrm.getHelper when no helper is passed; both callers
     * here pass null and close what they receive.
     */
    private OfflineDataCacheHelperOrm getDB(OfflineDataCacheHelperOrm orm){
        OfflineDataCacheHelperOrm db = orm;
        if(db == null){
            db = OfflineDataCacheHelperOrm.getHelper();
        }
        return db;

    }

    public boolean deleteAllData(){
        // BaseDBA.deleteAllData returns the changed row count, or 0 on failure, so false covers
        // both an empty table and an error.
        return deleteAllData("map_moments") > 0;
    }

    public List<MapMoment> getAllMapMoments(List<String> babyIds){
        OfflineDataCacheHelperOrm orm = null;
        try {
            orm = getDB(null);
            Dao<MapMoment, String> dao = orm.getMapMomentDao();
            QueryBuilder<MapMoment, String> moduleQB = dao.queryBuilder();
            Where<MapMoment, String> where = moduleQB.where();
            where.eq("active", true).and().in("baby_id",babyIds);
            // false sorts descending, so the most recent taken_at_gmt comes first.
            moduleQB.orderBy("taken_at_gmt", false);
            PreparedQuery<MapMoment> pq = moduleQB.prepare();
            return dao.query(pq);
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if(orm != null) {
                orm.close();
            }
        }

        // Reached only after an exception; callers get an empty list rather than null.
        return new ArrayList<>();
    }

    public List<MapMoment> getAllMapMoments(long baby_id){
        OfflineDataCacheHelperOrm orm = null;

        try {
            orm = getDB(null);
            Dao<MapMoment, String> dao = orm.getMapMomentDao();

            QueryBuilder<MapMoment, String> moduleQB = dao.queryBuilder();

            Where<MapMoment, String> where = moduleQB.where();
            where.eq("active", true).and().eq("baby_id", baby_id);

            moduleQB.orderBy("taken_at_gmt", false);

            PreparedQuery<MapMoment> pq = moduleQB.prepare();

            List<MapMoment> modelList = dao.query(pq);

            return modelList;

        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if(orm != null) {
                orm.close();
            }
        }

        // Same failure path as the list overload: an exception yields an empty list.
        return new ArrayList<>();
    }

    private static final class HolderClass {
        /**
         * Initialized once, on the first getInstance call.
         */
        private static final MapMomentOfflineDBA INSTANCE = new MapMomentOfflineDBA();
    }
}
