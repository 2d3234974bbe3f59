/*
 * Keeps upload time records in a table served by a singleton and answers which uploads happened
 * and when. The list methods return every row, either in no set order or newest time first, and
 * getBabyLatestUploadTime reads only the newest row for one baby. Each read opens a helper, prints
 * and swallows exceptions, and closes the helper in finally.
 */
package com.seltanex.soltefen.repository.db.dba;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.seltanex.soltefen.repository.db.UploadTimeOrm;
import com.seltanex.soltefen.repository.db.models.UploadTimeDTO;

import java.util.List;

public class UploadTimeDBA extends BaseDBA<UploadTimeDTO, String, UploadTimeOrm> {
    private static final class HolderClass {
        private static final UploadTimeDBA INSTANCE = new UploadTimeDBA();
    }

    private UploadTimeDBA() {}

    public static UploadTimeDBA getInstance() {
        return UploadTimeDBA.HolderClass.INSTANCE;
    }

    @Override
    public UploadTimeOrm getOrm() {
        return UploadTimeOrm.getHelper();
    }

    @Override
    public Dao<UploadTimeDTO, String> getDao(UploadTimeOrm db) throws Exception {
        return db.getDao();
    }

    @Override
    public void addData(UploadTimeDTO data) {
        super.addData(getOrm(), data);
    }

    @Override
    public List<UploadTimeDTO> getAllData() {
        List<UploadTimeDTO> ret = null;
        UploadTimeOrm db = getOrm();
        try {
            // ret stays null when the query throws, so callers receive null instead of an empty
            // list; getAllDataDesc behaves the same way.
            ret = getDao(db).queryBuilder().query();
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return ret;
    }
    public List<UploadTimeDTO> getAllDataDesc() {
        List<UploadTimeDTO> ret = null;
        UploadTimeOrm db = getOrm();
        try {
            ret = getDao(db).queryBuilder().orderBy("time", false).query();
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return ret;
    }
    
    public long getBabyLatestUploadTime(long babyId) {
        long ret = 0;
        UploadTimeOrm db = getOrm();
        try {
            QueryBuilder<UploadTimeDTO, String> builder = getDao(db).queryBuilder();
            builder.where().eq("baby_id", babyId);
            // Sorting time descending with a limit of 1 fetches only the latest row; 0 is returned
            // when the baby has no rows or the query fails.
            builder.orderBy("time", false).limit(1L);

            List<UploadTimeDTO> list = builder.query();
            if(list != null && !list.isEmpty()) {
            	ret = list.get(0).time;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return ret;
    }
}
