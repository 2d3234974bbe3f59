/*
 * Caches a mapping from an S3 server path to an upload task id in a table served by a singleton,
 * keeping one row per server path. addData removes any row for the same path before inserting,
 * getTaskId reads the id back by path, and delete removes rows by path. The direct queries open a
 * helper and close it in finally, printing and swallowing exceptions.
 */
package com.seltanex.soltefen.repository.db.dba;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.seltanex.soltefen.repository.db.S3UploadCacheOrm;
import com.seltanex.soltefen.repository.db.models.S3UploadCacheDTO;

import java.util.List;

public class S3UploadCacheDBA extends BaseDBA<S3UploadCacheDTO, Integer, S3UploadCacheOrm> {
    private static final class HolderClass {
        private static final S3UploadCacheDBA INSTANCE = new S3UploadCacheDBA();
    }

    private S3UploadCacheDBA() {}

    public static S3UploadCacheDBA getInstance() {
        return S3UploadCacheDBA.HolderClass.INSTANCE;
    }

    @Override
    public S3UploadCacheOrm getOrm() {
        return S3UploadCacheOrm.getHelper();
    }

    @Override
    public Dao<S3UploadCacheDTO, Integer> getDao(S3UploadCacheOrm db) throws Exception {
        return db.getDao();
    }

    @Override
    public void addData(S3UploadCacheDTO data) {
        // Null data or an empty server_path is ignored; deleting first means re-adding a path
        // replaces its task id instead of adding a second row.
        if (data != null && !TextUtils.isEmpty(data.server_path)) {
            delete(data.server_path);
            super.addData(getOrm(), data);
        }
    }

    public void addData(Integer taskId, String path) {
        addData(new S3UploadCacheDTO(taskId, path));
    }

    public Integer getTaskId(String key) {
        S3UploadCacheOrm db = getOrm();
        Integer taskId = null;
        try {
            List<S3UploadCacheDTO> dtoList = getDao(db).queryBuilder().where()
                    .eq("server_path", key)
                    .query();
            if (dtoList != null && !dtoList.isEmpty()) {
                // The DTO's id field holds the task id; null is returned when the path is unknown
                // or the query fails.
                taskId = dtoList.get(0).id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return taskId;
    }

    public void delete(String key) {
        S3UploadCacheOrm db = getOrm();
        try {
            DeleteBuilder<S3UploadCacheDTO, Integer> builder = getDao(db).deleteBuilder();
            builder.where().eq("server_path", key);
            builder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }
}
