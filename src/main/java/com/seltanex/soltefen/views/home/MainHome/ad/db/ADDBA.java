/*
 * Caches ADBean rows in the ADOrm database. Each public method wraps a query or write in a
 * decorator and hands it to operationDB from BaseDBA, which supplies the ADOrm instance to the
 * decorator's run method. Expiry times in valid_to_i and save_time are compared as Unix seconds.
 */
package com.seltanex.soltefen.views.home.MainHome.ad.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.seltanex.soltefen.repository.db.dba.BaseDBA;
import com.seltanex.soltefen.repository.db.dba.BaseDBADecorator;
import com.seltanex.soltefen.views.home.MainHome.ad.model.ADBean;

import java.util.ArrayList;
import java.util.List;

public class ADDBA extends BaseDBA<ADBean, String, ADOrm> {

    @Override
    public ADOrm getOrm() {
        return ADOrm.getHelper();
    }

    @Override
    public Dao<ADBean, String> getDao(ADOrm adOrm) throws Exception {
        return adOrm.getADDao();
    }

    class InsertDataDecorator extends BaseDBADecorator<List<ADBean>, ADOrm, Boolean> {

        public InsertDataDecorator(List<ADBean> data) {
            super(data);
        }

        @Override
        public Boolean run(ADOrm db) throws Exception {
            // Before saving, rows are pruned: any with valid_to_i at or before now, or with
            // save_time at least 24 hours (86400 s) old, are deleted, even when data is empty.
            DeleteBuilder<ADBean, String> deleteBuilder = getDao(db).deleteBuilder();
            deleteBuilder.where()
                    .le("valid_to_i", System.currentTimeMillis() / 1000)
                    .or()
                    .le("save_time", ((System.currentTimeMillis() / 1000) - 3600 * 24));
            deleteBuilder.delete();
            if (mData != null && mData.size() > 0) {
                for (ADBean adBean:mData) {
                    // createOrUpdate uses the entity's id, so an ad that is already cached is
                    // updated rather than added twice.
                    getDao(db).createOrUpdate(adBean);
                }
            }
            return true;
        }
    }


    class HasLaunchADDecorator extends BaseDBADecorator<Void, ADOrm, ADBean> {

        @Override
        public ADBean run(ADOrm db) throws Exception {
            //查出有效期内的
            QueryBuilder<ADBean, String> queryBuilder = getDao(db).queryBuilder();
            // Only unexpired startup ads are considered; the loop returns the first row the query
            // yields, in no guaranteed order, or null when none match.
            queryBuilder.where().gt("valid_to_i", (System.currentTimeMillis() / 1000)).and().eq("used_for", "startup");
            List<ADBean> adBeans = getDao(db).query(queryBuilder.prepare());
            if(adBeans != null && adBeans.size()>0){
                for (ADBean adBean:adBeans) {
                        return adBean;
                }
            }
            return null;
        }
    }

    class GetListADDecorator extends BaseDBADecorator<Void,ADOrm,List<ADBean>> {
        @Override
        public List<ADBean> run(ADOrm adOrm) throws Exception {
            QueryBuilder<ADBean, String> queryBuilder = getDao(adOrm).queryBuilder();
            // Unexpired list ads are further filtered by needShow, and an empty list rather than
            // null is returned when nothing matches.
            queryBuilder.where().gt("valid_to_i", (System.currentTimeMillis() / 1000)).and().eq("used_for", "list");
            List<ADBean> listADDB = getDao(adOrm).query(queryBuilder.prepare());
            List<ADBean> listADOut = new ArrayList<>();
            if(listADDB!=null&&listADDB.size()>0){
                for (ADBean adBean : listADDB) {
                    if(adBean.needShow()){
                        listADOut.add(adBean);
                    }
                }
            }
            return listADOut;
        }
    }

    public boolean insertAll(List<ADBean> data) {
        // A null result from operationDB is reported as false.
        Object o = operationDB(null, new InsertDataDecorator(data));
        if (o != null && (boolean) o) {
            return true;
        }
        return false;
    }

    public ADBean hasLaunchAD() {
        return (ADBean) operationDB(null, new HasLaunchADDecorator());
    }

    public List<ADBean> getListAD() {
        return (List<ADBean>) operationDB(null, new GetListADDecorator());
    }
}
