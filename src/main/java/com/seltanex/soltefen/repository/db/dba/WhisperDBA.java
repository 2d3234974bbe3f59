/*
 * Stores, reads and deletes whisper rows in a local ORMLite table through a process-wide
 * singleton. Every method gets a helper from OfflineDataCacheHelperOrm, uses its whisper DAO and
 * closes the helper in finally. Exceptions are printed and turned into false or null rather than
 * thrown. addWhisper reads any stored row through getWhisperById before writing, so one save opens
 * and closes two helpers in turn.
 */
package com.seltanex.soltefen.repository.db.dba;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;

public class WhisperDBA {
    /**
     * Holder idiom: the instance is built on the first getInstance call, and class loading makes
     * that happen once.
     */
    private static final class HolderClass {
        private static final WhisperDBA INSTANCE = new WhisperDBA();
    }

    private WhisperDBA() {}

    public static WhisperDBA getInstance() {
        return WhisperDBA.HolderClass.INSTANCE;
    }

    public boolean addWhisper(RichMetaDataModel whisper){
        // A whisper whose user_id differs from the current user is refused with false before any
        // database access.
        if(UserProvider.getUserId() != whisper.user_id)
            return false;

        OfflineDataCacheHelperOrm helper = null;
        try {
            helper = OfflineDataCacheHelperOrm.getHelper();

            Dao<RichMetaDataModel, String> whisperDao = helper.getWhisperDao();
            RichMetaDataModel localWhisper = getWhisperById(whisper.id);
            // Keeps the stored local_res_path when the incoming copy has none, so a refresh
            // without a path does not drop it; a non-empty incoming path always wins.
            if(localWhisper != null && !TextUtils.isEmpty(localWhisper.local_res_path) && TextUtils.isEmpty(whisper.local_res_path)) {
                whisper.local_res_path = localWhisper.local_res_path;
            }
            // Inserts or overwrites by id, so saving the same id twice leaves one row.
            whisperDao.createOrUpdate(whisper);
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (helper != null) {
                helper.close();
            }
        }
        return true;
    }

    public boolean deleteWhisper(String whisperID){
        OfflineDataCacheHelperOrm helper = null;
        try {
            helper = OfflineDataCacheHelperOrm.getHelper();

            Dao<RichMetaDataModel, String> whisperDao = helper.getWhisperDao();
            // The count of deleted rows is ignored, so an id with no row still returns true.
            whisperDao.deleteById(whisperID);
        }catch(Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (helper != null) {
                helper.close();
            }
        }
        return true;
    }

    public RichMetaDataModel getWhisperById(String whisperId){
        OfflineDataCacheHelperOrm helper = null;
        try {
            helper = OfflineDataCacheHelperOrm.getHelper();

            Dao<RichMetaDataModel, String> whisperDao = helper.getWhisperDao();
            return whisperDao.queryForId(whisperId);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (helper != null) {
                helper.close();
            }
        }
        // Reached only after an exception; an id with no row already returns null from queryForId.
        return null;
    }

    public void deleteAllData() {
        OfflineDataCacheHelperOrm helper = null;
        try {
            helper = OfflineDataCacheHelperOrm.getHelper();
            // Raw SQL, so the table name must match the table the whisper model maps to; failures
            // are only printed.
            helper.getWhisperDao().executeRaw("DELETE FROM whisper");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (helper != null) {
                helper.close();
            }
        }
    }
}
