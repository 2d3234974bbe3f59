/*
 * Stores and queries the NMoment rows of the offline cache's moments table through the ORMLite DAO
 * that OfflineDataCacheHelperOrm provides. Methods that take an inputDB use the caller's helper
 * and leave it open. Otherwise they open a helper of their own and close it in finally, so one
 * helper can be shared across several calls in a row. Writes either pass a whole object through
 * createOrUpdate, after normalising it and carrying over local file paths, or patch single columns
 * with raw UPDATE statements keyed by id and sometimes client_id. Saves and deletes can post a
 * MomentDBEvent on the default EventBus. Database failures are caught inside the methods and come
 * back as false, null, 0 or -1 rather than as exceptions.
 */
package com.seltanex.soltefen.moment;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.ColumnArg;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.event.MomentDBEvent;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;
import com.seltanex.soltefen.repository.db.helper.EventUUIDMappingHelper;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.upload.LocalGallery.PigUploadPermissionActivity;
import com.soltefen.th_base.media.photos.PhotoTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Package-private implementation of IMomentDBAPI; it has no fields of its own apart from the log
 * tag, so every call works only through the helper it is given or opens.
 */
final class NMomentDaoOfflineDBA implements IMomentDBAPI {
    public static final String TAG = "NMomentDaoOfflineDBA";

    protected NMomentDaoOfflineDBA() {}

    /**
     * Resolves which helper a call works on: the caller's helper when one is passed, otherwise a
     * new one from getHelper. Callers use the same inputDB == null test in their finally blocks,
     * so only a helper obtained here is closed, and a caller-supplied helper stays open for its
     * owner.
     */
    private OfflineDataCacheHelperOrm getDB(OfflineDataCacheHelperOrm inputDB) {
        return (inputDB == null ? OfflineDataCacheHelperOrm.getHelper() : inputDB);
    }

    /**
     * Saves one moment as a full row. Before writing it fills in derived columns and restores
     * local file paths that the incoming object lacks but the stored row still has. It returns
     * true only when createOrUpdate reports that a row was created or updated; any exception
     * returns false.
     */
    @Override
    public boolean addOrUpdateMoment(OfflineDataCacheHelperOrm inputDB, NMoment nMoment, boolean isSyncDBEvent) {
        // Moments without a positive baby_id are refused before any database work, so 0 and -1
        // never reach the table through this path.
        if (nMoment.baby_id < 1) {
            return false;
        }

        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(inputDB);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            // The nested coordinate object is flattened into the latitude and longitude columns so
            // that the stored row carries them.
            if (nMoment.lnglat != null) {
                nMoment.latitude = nMoment.lnglat.lat;
                nMoment.longitude = nMoment.lnglat.lng;
            }
            // For a plain video that is not a beauty moment and has no video_path, the original
            // video path is used instead, so the row always points at some playable file when one
            // is known.
            if (nMoment.isVideo() && !nMoment.isBeautyNMoment() && TextUtils.isEmpty(nMoment.video_path)) {
                if(!TextUtils.isEmpty(nMoment.original_video_path)) {
                    nMoment.video_path = nMoment.original_video_path;
                }
            }
            // When the incoming object has a client_id but no local path, the stored row with the
            // same client_id supplies local_res_path and upload_at, so a refresh from the server
            // does not drop the locally picked file.
            if(nMoment.client_id != null && nMoment.local_res_path == null) {
                String[] pair = moment_dao.queryRaw("SELECT local_res_path,upload_at FROM moments WHERE client_id = ?", nMoment.client_id).getFirstResult();
                if(pair != null && pair.length > 0) {
                    nMoment.local_res_path = pair[0];
                }
                // If no row matched, pair is null, and if the column is empty or not numeric the
                // parse fails; in both cases the exception is swallowed and upload_at keeps the
                // value the incoming object already had.
                try {
                    nMoment.upload_at = Long.valueOf(pair[1]);
                }catch (Throwable throwable){}
            }
            // 新数据缺少本地文件时，沿用库中已存在的本地文件
            NMoment oldMM = moment_dao.queryForId(nMoment.id);
            if(oldMM != null) {
                // Each local file field is taken from the old row only when the new value is empty
                // and the PhotoTools check accepts the old path, so paths to files that no longer
                // exist are not carried forward.
                if(TextUtils.isEmpty(nMoment.local_res_path)
                        && PhotoTools.Companion.checkPhotoExistsBG(oldMM.local_res_path)) {
                    nMoment.local_res_path = oldMM.local_res_path;
                }

                if(TextUtils.isEmpty(nMoment.l_original_video_thumb)
                        && PhotoTools.Companion.checkPhotoExistsBG(oldMM.l_original_video_thumb)) {
                    nMoment.l_original_video_thumb = oldMM.l_original_video_thumb;
                }

                if(TextUtils.isEmpty(nMoment.l_beauty_picture)
                        && PhotoTools.Companion.checkPhotoExistsBG(oldMM.l_beauty_picture)) {
                    nMoment.l_beauty_picture = oldMM.l_beauty_picture;
                }

                if(TextUtils.isEmpty(nMoment.l_beauty_video)
                        && PhotoTools.Companion.checkPhotoExistsBG(oldMM.l_beauty_video)) {
                    nMoment.l_beauty_video = oldMM.l_beauty_video;
                }
                // When both versions have a remote beauty_picture and neither string contains the
                // other, the beauty image has changed, so the local beauty copies are cleared.
                // This runs after the carry-over above, so it also discards paths just copied from
                // oldMM. For example, old "img/b.jpg" and new "full/img/b.jpg" keep the local
                // copies, while old "img/b.jpg" and new "img/c.jpg" clear them.
                if (!(oldMM.beauty_picture == null || nMoment.beauty_picture == null ||
                        nMoment.beauty_picture.contains(oldMM.beauty_picture)
                        || oldMM.beauty_picture.contains(nMoment.beauty_picture))) {
                    nMoment.l_beauty_picture = null;
                    nMoment.l_beauty_video = null;
                }
            }

            // createOrUpdate looks the row up by the object's id, inserts it if absent and
            // otherwise overwrites every mapped column with the object's current values.
            Dao.CreateOrUpdateStatus createOrUpdateStatus = moment_dao.createOrUpdate(nMoment);

            // 事件类型：0 新增，2 更新
            if (createOrUpdateStatus != null && isSyncDBEvent) {
                // Events are posted only when the caller asks for them, and they carry the
                // normalised object as written, not the object as it was passed in.
                if (createOrUpdateStatus.isUpdated()) {
                    MomentDBEvent momentDBEvent = new MomentDBEvent(2, nMoment);
                    EventBus.getDefault().post(momentDBEvent);
                } else if (createOrUpdateStatus.isCreated()) {
                    MomentDBEvent momentDBEvent = new MomentDBEvent(0, nMoment);
                    EventBus.getDefault().post(momentDBEvent);
                }
            }

            // A null status, or one that reports neither a creation nor an update, counts as
            // failure even though no exception occurred.
            return (createOrUpdateStatus != null && (createOrUpdateStatus.isCreated() || createOrUpdateStatus.isUpdated()));
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            // Closes the helper only if this call opened it through getDB; the same rule applies
            // to every method below that takes an inputDB.
            if (inputDB == null && db != null) {
                db.close();
            }
        }
    }

    /**
     * Same path as addOrUpdateMoment without the lookup of the existing row by id. No file checks
     * are made, so any local path or beauty field already stored under that id is replaced by
     * whatever the incoming object holds, including null.
     */
    public boolean fastInsert(OfflineDataCacheHelperOrm inputDB, NMoment nMoment, boolean isSyncDBEvent) {
        if (nMoment.baby_id < 1) {
            return false;
        }

        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(inputDB);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            if (nMoment.lnglat != null) {
                nMoment.latitude = nMoment.lnglat.lat;
                nMoment.longitude = nMoment.lnglat.lng;
            }
            if (nMoment.isVideo() && !nMoment.isBeautyNMoment() && TextUtils.isEmpty(nMoment.video_path)) {
                if(!TextUtils.isEmpty(nMoment.original_video_path)) {
                    nMoment.video_path = nMoment.original_video_path;
                }
            }
            if(nMoment.client_id != null && nMoment.local_res_path == null) {
                String[] pair = moment_dao.queryRaw("SELECT local_res_path,upload_at FROM moments WHERE client_id = ?", nMoment.client_id).getFirstResult();
                if(pair != null && pair.length > 0) {
                    nMoment.local_res_path = pair[0];
                }
                try {
                    nMoment.upload_at = Long.valueOf(pair[1]);
                }catch (Throwable throwable){}
            }
            // Without the earlier carry-over step, this write can blank local_res_path and the
            // local thumbnail and beauty columns of an existing row.
            Dao.CreateOrUpdateStatus createOrUpdateStatus = moment_dao.createOrUpdate(nMoment);

            if (createOrUpdateStatus != null && isSyncDBEvent) {
                if (createOrUpdateStatus.isUpdated()) {
                    MomentDBEvent momentDBEvent = new MomentDBEvent(2, nMoment);
                    EventBus.getDefault().post(momentDBEvent);
                } else if (createOrUpdateStatus.isCreated()) {
                    MomentDBEvent momentDBEvent = new MomentDBEvent(0, nMoment);
                    EventBus.getDefault().post(momentDBEvent);
                }
            }

            return (createOrUpdateStatus != null && (createOrUpdateStatus.isCreated() || createOrUpdateStatus.isUpdated()));
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (inputDB == null && db != null) {
                db.close();
            }
        }
    }

    /**
     * Inserts every item of the list as it is with the DAO's collection create. There is no
     * baby_id check, no coordinate or video-path normalisation and no event posting. It returns
     * true when at least one row was reported created and false on any exception.
     */
    public boolean warn_addSuperUltraFast(OfflineDataCacheHelperOrm inputDB, List<NMoment> nMomentList) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(inputDB);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            int result = moment_dao.create(nMomentList);
            return (result > 0);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }finally {
            if (inputDB == null && db != null) {
                db.close();
            }
        }
    }

    /**
     * Points a moment at a new local file and resets orientation to 0. An empty path is rejected
     * without opening the database.
     */
    public boolean replacePicturePath(String moment_id, String compressFilePath) {
        if(TextUtils.isEmpty(compressFilePath))
            return false;

        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            int result = moment_dao.updateRaw("UPDATE moments SET local_res_path = ?, orientation = 0 WHERE id = ?", compressFilePath, moment_id);
            // When no row has that id, the same value is tried as a client_id, so callers may pass
            // either key.
            if(result < 1) {
                result = moment_dao.updateRaw("UPDATE moments SET local_res_path = ?, orientation = 0 WHERE client_id = ?", compressFilePath, moment_id);
            }
            return (result > 0);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            // This method always opens its own helper, so it closes it unconditionally; the same
            // holds for every method that calls getDB(null).
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Writes the like flag as "1" or "0" and the count as a decimal string in one statement. It
     * matches only on id, so a moment known only by its client_id is not updated and false is
     * returned.
     */
    public boolean updateLikesState(OfflineDataCacheHelperOrm inputDB, String momentId, boolean like, int count, String like_type) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(inputDB);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            int result = moment_dao.updateRaw("UPDATE moments SET isLike = ?, likes_count = ?, like_type = ? WHERE id = ?",
                    like?"1":"0", count+"", like_type, momentId);
            return (result > 0);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (inputDB == null && db != null) {
                db.close();
            }
        }
    }

    /**
     * Overwrites comments_count with the given value rather than adding to it; true only when a
     * row with that id exists.
     */
    public boolean updateCmtState(OfflineDataCacheHelperOrm inputDB, String momentId, int count) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(inputDB);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            int result = moment_dao.updateRaw("UPDATE moments SET comments_count = ? WHERE id = ?", count+"", momentId);
            return (result > 0);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (inputDB == null && db != null) {
                db.close();
            }
        }
    }

    /**
     * Stores parentId in l_original_moment_id. Unlike most updates here it matches the client_id
     * column, so momentId must be a client id.
     */
    public boolean saveParentId(String momentId, String parentId) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            int result = moment_dao.updateRaw("UPDATE moments SET l_original_moment_id = ? WHERE client_id = ?", parentId, momentId);
            return (result > 0);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Sets the remote beauty picture for the row with this id; true only when a row matched.
     */
    public boolean updateBeautyPhotoPath(String momentId, String url) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            int result = moment_dao.updateRaw("UPDATE moments SET beauty_picture = ? WHERE id = ?", url, momentId);
            return (result > 0);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Sets the remote beauty video for the row with this id; true only when a row matched.
     */
    public boolean updateBeautyVideoPath(String momentId, String url) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            int result = moment_dao.updateRaw("UPDATE moments SET beauty_video_path = ? WHERE id = ?", url, momentId);
            return (result > 0);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Sets the local beauty video file, trying id first and then client_id when no row matched.
     */
    public boolean updateLocalBeautyVideoPath(String momentId, String newPath) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            int result = moment_dao.updateRaw("UPDATE moments SET l_beauty_video_path = ? WHERE id = ?", newPath, momentId);
            if(result < 1) {
                result = moment_dao.updateRaw("UPDATE moments SET l_beauty_video_path = ? WHERE client_id = ?", newPath, momentId);
            }
            return (result > 0);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Stores "0" in l_ai_upload. getAllUnUploadedMoments and its count require l_ai_upload to be
     * false, so after this call a waiting local moment can appear in those upload queries.
     */
    public boolean updateMomentFromAIWait2Upload(String momentId) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            int result = moment_dao.updateRaw("UPDATE moments SET l_ai_upload = ? WHERE id = ?", "0", momentId);
            return (result > 0);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Clears the remote and local beauty picture and video plus edits_str in one statement, which
     * returns the row to its unedited state as far as this table is concerned.
     */
    public boolean restoreBeauty(String momentId) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            int result = moment_dao.updateRaw("UPDATE moments SET beauty_video_path = ?, beauty_picture = ?, l_beauty_video_path = ?, l_beauty_picture = ?, edits_str = ? WHERE id = ?", null, null, null, null, null, momentId);
            return (result > 0);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Overwrites video_path for the row with this id.
     */
    public boolean updateVideoPath(String momentId, String url) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            int result = moment_dao.updateRaw("UPDATE moments SET video_path = ? WHERE id = ?", url, momentId);
            return (result > 0);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Writes newPath into the picture column of the row whose id equals the first argument.
     */
    public boolean updateOriginalPath(String oldPath, String newPath) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            int result = moment_dao.updateRaw("UPDATE moments SET picture = ? WHERE id = ?", newPath, oldPath);
            return (result > 0);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Replaces only the privacy column; the overload below also writes the visible-for ids.
     */
    @Override
    public boolean updatePrivacyState(String momentId, String privacy) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            int result = moment_dao.updateRaw("UPDATE moments SET privacy = ? WHERE id = ?", privacy, momentId);
            return (result > 0);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Writes privacy and visible_for_ids_str together from the bean, so both values are changed in
     * a single statement.
     */
    public boolean updatePrivacyState(String momentId, PigUploadPermissionActivity.EnterBean enterBean) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            int result = moment_dao.updateRaw("UPDATE moments SET privacy = ?, visible_for_ids_str = ? WHERE id = ?",
                    enterBean.getPrivacy(), enterBean.getVisible4Ids(), momentId);
            return (result > 0);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * The caption is stored in the content column.
     */
    public boolean updateCaption(String momentId, String caption) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            int result = moment_dao.updateRaw("UPDATE moments SET content = ? WHERE id = ?", caption, momentId);
            return (result > 0);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Stores the taken time as its decimal string form; the column is compared as a number in the
     * date queries below, such as getMomentsByDate.
     */
    public boolean updateTakenAtGMT(String momentId, long takentime) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            int result = moment_dao.updateRaw("UPDATE moments SET taken_at_gmt = ? WHERE id = ?", takentime+"", momentId);
            return (result > 0);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Star is written as "1" or "0".
     */
    @Override
    public boolean updateStarState(String momentId, boolean isStar) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            int result = moment_dao.updateRaw("UPDATE moments SET star = ? WHERE id = ?", isStar?"1":"0", momentId);
            return (result > 0);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Deletes one moment and optionally announces it. If the lookup finds nothing, reading nm.id
     * throws; that exception is caught, result stays -1, no event is posted and false is returned.
     */
    @Override
    public boolean deleteMomentById(OfflineDataCacheHelperOrm inputDB, String momentId, boolean isSyncDBEvent) {
        OfflineDataCacheHelperOrm db = null;
        int result = -1;
        try {
            db = getDB(inputDB);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            // The lookup uses the same inputDB, so a shared helper is not closed underneath the
            // caller. Because getMomentById also matches client_id, momentId may be either key,
            // but only an active row is found.
            NMoment nm = getMomentById(inputDB, momentId, null, null);
            // The delete uses the id of the row that was found, which lets a client id given by
            // the caller remove the row stored under its server id.
            result = moment_dao.deleteById(nm.id);

            // 事件类型：1 删除
            if (isSyncDBEvent) {
                // The event is posted even when deleteById removed no rows.
                MomentDBEvent momentDBEvent = new MomentDBEvent(1, nm);
                EventBus.getDefault().post(momentDBEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (inputDB == null && db != null) {
                db.close();
            }
        }
        // True only when at least one row was removed.
        return result > 0;
    }

    /**
     * Returns the event_id of the row with this id, or null when no row matches or the query
     * fails.
     */
    public String getEventIdByMomentId(String momentId) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            String[] pair = db.getNMomentDao()
                    .queryRaw("SELECT event_id FROM moments WHERE id = ?", momentId)
                    .getFirstResult();
            if(pair != null && pair.length > 0) {
                return pair[0];
            }
            return null;
        }catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Translates a client id to the stored id; null when no row matches or the query fails.
     */
    public String getMomentIdByClientId(String clientId) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            String[] pair = db.getNMomentDao()
                    .queryRaw("SELECT id FROM moments WHERE client_id = ?", clientId)
                    .getFirstResult();
            if(pair != null && pair.length > 0) {
                return pair[0];
            }
            return null;
        }catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Removes every moment of the event with a raw DELETE, whatever its active or isLocal state.
     * No events are posted, and the result is false both on error and when the event had no rows.
     */
    @Override
    public boolean deleteAllMomentByEventId(OfflineDataCacheHelperOrm inputDB, String eventId) {
        OfflineDataCacheHelperOrm db = null;
        int result = -1;
        try {
            db = getDB(inputDB);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            result = moment_dao.executeRaw("DELETE FROM moments WHERE event_id = ?", eventId);
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }finally {
            if (inputDB == null && db != null) {
                db.close();
            }
        }
        return result > 0;
    }

    /**
     * Sets local_res_path to NULL for the row with this id.
     */
    public boolean removeLocalPath(String momentId) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            int result = moment_dao.updateRaw("UPDATE moments SET local_res_path = ? WHERE id = ?", null, momentId);
            return (result > 0);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Removes all moments of the baby through a DeleteBuilder; false when nothing matched or the
     * delete failed.
     */
    @Override
    public boolean deleteAllMomentByBabyId(long baby_id) {
        int result = -1;
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            DeleteBuilder<NMoment, String> deleteBuilder = moment_dao.deleteBuilder();
            deleteBuilder.where().eq("baby_id", baby_id);

            result = deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }

        return result > 0;
    }

    /**
     * Removes every row whose l_ai_upload flag is true.
     */
    public boolean deleteAllAIWait4Upload() {
        int result = -1;
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            DeleteBuilder<NMoment, String> deleteBuilder = moment_dao.deleteBuilder();
            deleteBuilder.where().eq("l_ai_upload", true);

            result = deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }

        return result > 0;
    }

    /**
     * Empties the moments table; an already empty table also returns false, because no rows were
     * deleted.
     */
    @Override
    public boolean deleteAllData() {
        int result = -1;
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();
            result = moment_dao.executeRawNoArgs("DELETE FROM moments;");
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }

        return result > 0;
    }

    /**
     * Removes moments that are still local plus any row whose baby_id is -1 or 0. Those baby_id
     * values are the ones addOrUpdateMoment refuses, so this also clears rows inserted by other
     * paths.
     */
    public boolean deleteAllWait4UploadMoment() {
        int result = -1;
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            result = moment_dao.executeRawNoArgs("DELETE FROM moments WHERE isLocal = 1 or baby_id = -1 or baby_id = 0;");
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }

        return result > 0;
    }

    /**
     * Tests for at least one active moment of the event with the given privacy by loading the
     * matching rows and checking that the list is not empty.
     */
    @Override
    public boolean hasSpecifiedPrivacyTypeMoment(String eventId, String privacyType) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            queryBuilder.where().eq("event_id", eventId).and().eq("active", true).and().eq("privacy", privacyType);

            List<NMoment> nMomentList = moment_dao.query(queryBuilder.prepare());

            return !nMomentList.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Tests whether the event still has an active local moment with a positive baby_id for the
     * current query. Any error returns false, which callers cannot tell apart from no pending
     * moments.
     */
    @Override
    public boolean hasUnUploadMoment(String eventId) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();
            where.eq("active", true).and().eq("isLocal", true).and().gt("baby_id", 0);

            // The mapping helper may know a local event id that stands for the same event, and
            // local moments may be stored under either id.
            String localEventId = EventUUIDMappingHelper.getInstance().getLocalEventId(eventId);
            // When eventId is not a UUID and a local id is mapped to it, both event ids are
            // accepted. The two-argument and combines the filter built first with the event id
            // clause, so the OR stays grouped.
            if (!StringHelper.isUUID(eventId) && !TextUtils.isEmpty(localEventId)) {
                where.and(where,where.eq("event_id", eventId).or().eq("event_id", localEventId));
            } else {
                where.and(where,where.eq("event_id", eventId));
            }

            List<NMoment> nMomentList = moment_dao.query(queryBuilder.prepare());

            return !nMomentList.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Finds whether the same baby and user already have an active local moment for this file path,
     * so the same file can be detected before it is queued twice.
     */
    public boolean hasSameUnuploadMoment(long baby_id, String user_id, String res_path) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            queryBuilder.where().eq("active", true).and().eq("isLocal", true).and()
                    .eq("baby_id", baby_id).and()
                    .eq("user_id", user_id).and()
                    .eq("local_res_path", res_path);

            List<NMoment> nMomentList = moment_dao.query(queryBuilder.prepare());

            return !nMomentList.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Returns the earliest active moment, by taken_at_gmt, that matches the ids and privacy given,
     * or null when there is none or the query fails. When both ids are empty only the active
     * filter remains, so the earliest active moment in the table is returned.
     */
    @Override
    public NMoment getMomentById(OfflineDataCacheHelperOrm inputDB, String momentId, String client_id, String privacy) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(inputDB);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where().eq("active", true);
            // With both ids present, a row matches if its id equals momentId or its client_id
            // equals client_id.
            if(!TextUtils.isEmpty(momentId) && !TextUtils.isEmpty(client_id)) {
                where.and(where, where.eq("id", momentId).or()
                        .eq("client_id", client_id));
            }else{
                // With one id present, that value is compared with both the id and the client_id
                // column, so callers need not know which key they hold.
                if(!TextUtils.isEmpty(momentId)) {
                    where.and(where, where.eq("id", momentId)
                            .or().eq("client_id", momentId));
                }
                if(!TextUtils.isEmpty(client_id)) {
                    where.and(where, where.eq("client_id", client_id)
                            .or().eq("id", client_id));
                }
            }
            // Privacy narrows the match further only when it is given.
            if(!TextUtils.isEmpty(privacy)) {
                where.and().eq("privacy", privacy);
            }
            // If several rows match, queryForFirst returns the one taken earliest.
            queryBuilder.orderBy("taken_at_gmt", true);

            return queryBuilder.queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }finally {
            if (inputDB == null && db != null) {
                db.close();
            }
        }
    }

    /**
     * Returns the most recently taken active picture of the baby, limited to one uploader when uid
     * is positive; 0 or less means any user.
     */
    @Override
    public NMoment getLastPictureMomentByBabyId(long baby_id, long uid) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            queryBuilder.orderBy("taken_at_gmt", false);

            Where<NMoment, String> where = queryBuilder.where();
            where.eq("baby_id", baby_id).and().eq("active", true).and().eq("type", "picture");
            if(uid > 0)
                where.and().eq("user_id", uid);

            return moment_dao.queryForFirst(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Lists the current user's uploaded active moments created within the last hours, newest
     * first. Unlike most methods it returns null on failure without printing the exception.
     */
    @Override
    public List<NMoment> getUploadedMomentsWithinHours(int hours) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();
            // hours times HOUR_IN_MILLIS is computed as a long. For example, 24 hours gives
            // 86,400,000 ms, so only rows created after now minus one day match.
            queryBuilder.orderBy("created_at", false);
            where.eq("isLocal", false).and().eq("active", true).and().gt("baby_id", 0).and()
                    .eq("user_id", UserProvider.getUserId()).and()
                    .gt("created_at", new Date(System.currentTimeMillis() - hours * DateUtils.HOUR_IN_MILLIS));
            return moment_dao.query(queryBuilder.prepare());
        } catch (Exception e) {
            return null;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Finds the relation value that appears most often among the baby's 30 most recently taken
     * uploaded active moments. It returns null when there are none or on failure.
     */
    @Override
    public String getPrimeUploaderByBabyId(long baby_id) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> momentDao = db.getNMomentDao();

            QueryBuilder<NMoment, String> qb = momentDao.queryBuilder();
            // Only the newest 30 moments by taken_at_gmt take part in the count.
            qb.orderBy("taken_at_gmt", false).limit(30L);
            Where<NMoment, String> where = qb.where();
            where.eq("isLocal", false).and().eq("active", true).and().eq("baby_id", baby_id);
            List<NMoment> momentList = momentDao.query(qb.prepare());
            if (momentList != null) {
                // Counts occurrences of each relation value; a null relation is counted under the
                // null key like any other value.
                HashMap<String, Integer> relations = new HashMap<>(30);
                for (NMoment mm : momentList) {
                    if (relations.containsKey(mm.relation)) {
                        relations.put(mm.relation, relations.get(mm.relation) + 1);
                    } else {
                        relations.put(mm.relation, 1);
                    }
                }
                String uploadRelation = null;
                int length = 0;
                // Keeps the first key whose count is strictly greater than the best so far, so
                // ties go to whichever key the HashMap yields first. For counts {a=12, b=12, c=6},
                // either a or b may be returned.
                for (String key : relations.keySet()) {
                    if (relations.get(key) > length) {
                        uploadRelation = key;
                        length = relations.get(key);
                    }
                }
                if (uploadRelation != null) {
                    return uploadRelation;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Returns the current user's upload queue: active local moments with a positive baby_id, state
     * wait_for_upload and l_ai_upload false. Null is returned on failure.
     */
    @Override
    public List<NMoment> getAllUnUploadedMoments() {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();
            where.eq("isLocal", true).and().eq("active", true).and()
                    .eq("l_ai_upload", false).and()
                    .eq("state", "wait_for_upload").and()
                    .gt("baby_id", 0).and()
                    .eq("user_id", UserProvider.getUserId());
            // The queue is ordered by duration ascending.
            queryBuilder.orderBy("duration", true);
            List<NMoment> list = moment_dao.query(queryBuilder.prepare());
            Log.d(TAG, "getAllUnUploadedMoments: list.size()=" + list.size());
            return list;
        } catch (Exception e) {
            Log.e(TAG, "getAllUnUploadedMoments: ", e);
            e.printStackTrace();
            return null;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Counts with exactly the filter of getAllUnUploadedMoments, so the number matches the size of
     * that list; 0 on failure.
     */
    public int getAllUnUploadedMomentsCount() {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();
            where.eq("isLocal", true).and().eq("active", true).and()
                    .eq("l_ai_upload", false).and()
                    .eq("state", "wait_for_upload").and()
                    .gt("baby_id", 0).and()
                    .eq("user_id", UserProvider.getUserId());
            return (int)queryBuilder.countOf();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Counts active local pictures with a positive baby_id for every user, since there is no
     * user_id filter.
     */
    public int getPictureCount() {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();
            where.eq("isLocal", true).and().eq("active", true).and()
                    .gt("baby_id", 0).and()
                    .eq("type", "picture");
            return (int)queryBuilder.countOf();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Lists all of the current user's active local moments for this baby, including ones with any
     * l_ai_upload or state, newest created first.
     */
    @Override
    public List<NMoment> getAllUnUploadedMomentsByBabyId(long baby_id) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();
            where.eq("active", true).and().eq("baby_id", baby_id).and().eq("isLocal", true).and()
                    .eq("user_id", UserProvider.getUserId());
            queryBuilder.orderBy("created_at", false);

            List<NMoment> list = moment_dao.query(queryBuilder.prepare());

            return list;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Same as the baby's local list but limited to rows with l_ai_upload set.
     */
    public List<NMoment> getAllNeedConfigUnuploadMomentsByBabyId(long baby_id) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();
            where.eq("active", true).and().eq("l_ai_upload", true).and().eq("baby_id", baby_id).and().eq("isLocal", true).and()
                    .eq("user_id", UserProvider.getUserId());
            queryBuilder.orderBy("created_at", false);

            List<NMoment> list = moment_dao.query(queryBuilder.prepare());

            return list;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Lists the current user's visible active local moments of one event, oldest created first.
     * Only the given event id is checked; no local-id mapping is applied here.
     */
    public List<NMoment> getAllUnUploadedMomentsByEventId(String eventId) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();
            where.eq("active", true).and().ne("l_hidden", true).and().eq("event_id", eventId).and().eq("isLocal", true).and()
                    .eq("user_id", UserProvider.getUserId());
            queryBuilder.orderBy("created_at", true);

            return moment_dao.query(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Lists every active moment of the baby with no ordering.
     */
    @Override
    public List<NMoment> getAllMomentsByBabyId(long baby_id) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();
            where.eq("active", true).and().eq("baby_id", baby_id);

            return moment_dao.query(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Counts visible active moments whose event_id is any of the given values; a null or empty
     * argument list returns 0 without opening the database.
     */
    @Override
    public long getMomentCountByEventId(Object... eventId) {
        if(eventId == null || eventId.length < 1)
            return 0;

        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            // The IN clause is ANDed as a separate group with the active and not-hidden filter.
            Where where = queryBuilder.where();
            where.eq("active", true).and().ne("l_hidden", true);
            where.and(where, where.in("event_id", eventId));

            return queryBuilder.countOf();
        } catch (Exception e) {
            e.printStackTrace();

            return 0;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Counts active moments of the baby.
     */
    @Override
    public long getMomentCountByBabyId(long baby_id) {
        // A non-positive baby_id returns -1, which callers can tell apart from the 0 returned on
        // failure.
        if(baby_id < 1)
            return -1;

        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();
            where.eq("active", true).and().eq("baby_id", baby_id);

            return queryBuilder.countOf();
        } catch (Exception e) {
            e.printStackTrace();

            return 0;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Reads the stored comments_count for one moment. A missing row, a NULL value or a non-numeric
     * value all end as 0, the last two through the caught parse exception.
     */
    public int getCmtCountWithMomentId(String mid) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> dao = db.getNMomentDao();
            String[] pair = dao.queryRaw("SELECT comments_count FROM moments WHERE id = ?", mid).getFirstResult();
            if(pair != null && pair.length > 0) {
                return Integer.valueOf(pair[0]);
            }
        }catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return 0;
    }

    /**
     * Counts the current user's waiting local moments without the l_ai_upload filter used by
     * getAllUnUploadedMomentsCount, so it can be larger. Any failure is swallowed and -1 is
     * returned.
     */
    public long hasAllUnUploadedMoments() {
        long result = -1;
        OfflineDataCacheHelperOrm db = getDB(null);
        try {
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();
            where.eq("isLocal", true).and().eq("active", true).and().gt("baby_id", 0).and()
                    .eq("state", "wait_for_upload").and()
                    .eq("user_id", UserProvider.getUserId());
            queryBuilder.orderBy("duration", true);
            result = queryBuilder.countOf();
        } catch (Throwable e) {

        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Lists the visible active moments of an event, also accepting the local event id that the
     * mapping helper returns for it. privacy and is_uploaded only narrow the result when given,
     * and the rows are ordered by taken_at_gmt.
     */
    @Override
    public List<NMoment> getMomentsByEventId(OfflineDataCacheHelperOrm inputDB, String eventId, String privacy, Boolean is_uploaded, boolean order_desc) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(inputDB);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();

            // The mapping is looked up before the filter is built, so moments saved under the
            // local id of an event are returned together with those saved under its server id.
            String lEventId = EventUUIDMappingHelper.getInstance().getLocalEventId(eventId);
            where.eq("active", true).and().ne("l_hidden", true);
            if (TextUtils.isEmpty(lEventId)) {
                where.and(where,where.eq("event_id", eventId));
            } else {
                where.and(where, where.eq("event_id", eventId).or().eq("event_id", lEventId));
            }
            if (!TextUtils.isEmpty(privacy)) {
                where.and().eq("privacy", privacy);
            }
            // A null is_uploaded adds no isLocal condition, so both local and uploaded moments are
            // returned.
            if (is_uploaded != null) {
                //参数is_uploaded表示是否已上传到服务器，而参数isLocal则表示是否位于本地，两者相反。
                where.and().eq("isLocal", !is_uploaded);
            }
            queryBuilder.orderBy("taken_at_gmt", order_desc);

            return moment_dao.query(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }finally {
            if (inputDB == null && db != null) {
                db.close();
            }
        }
    }

    /**
     * Lists the visible active pictures and videos of the baby whose months and days columns equal
     * the given values.
     */
    public List<NMoment> getMomentsByMD(OfflineDataCacheHelperOrm inputDB, int months, int days, long baby_id, boolean descByTakenAt) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(inputDB);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();

            where.eq("type", "picture")
                    .or().eq("type", "video");

            where.and().eq("active", true);
            where.and().ne("l_hidden", true);
            where.and().eq("baby_id", baby_id);
            where.and().eq("months", months);
            where.and().eq("days", days);

            queryBuilder.orderBy("taken_at_gmt", descByTakenAt);

            return moment_dao.query(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }finally {
            if (inputDB == null && db != null) {
                db.close();
            }
        }
    }

    /**
     * Returns the earliest taken active picture or video, for one baby or across all babies when
     * baby_id is null.
     */
    public NMoment getFirst(Long baby_id) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();

            where.eq("type", "picture")
                    .or().eq("type", "video");

            where.and().eq("active", true);
            if (baby_id != null) {
                where.and().eq("baby_id", baby_id);
            }

            queryBuilder.orderBy("taken_at_gmt", true);

            return moment_dao.queryForFirst(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Expands a timestamp to the whole day it falls in and delegates to the range query.
     */
    public List<NMoment> getMomentsByDate(Long baby_id, long date) {
        long startTime = DateHelper.getOneDayZeroTime(date);
        // The end is the day start plus 86,399,000 ms, so a day starting at t covers t through t +
        // 23:59:59 and the next midnight is excluded.
        long endTime = startTime + ((DateUtils.DAY_IN_MILLIS - 1000));

        return getMomentsByDate(baby_id, startTime, endTime);
    }

    /**
     * Lists active pictures and videos taken within startDate to endDate inclusive, newest first,
     * optionally for one baby.
     */
    public List<NMoment> getMomentsByDate(Long baby_id, long startDate, long endDate) {
        OfflineDataCacheHelperOrm db = null;
        try {
            // Takes a helper straight from getHelper and always closes it, which has the same
            // effect as getDB(null).
            db = OfflineDataCacheHelperOrm.getHelper();
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            // The ColumnArg compares two columns of the same row, so only moments whose
            // picture_width is at most their picture_height match, such as 1080 by 1920 but not
            // 1920 by 1080.
            Where where = queryBuilder.where();

            where.eq("type", "picture")
                    .or().eq("type", "video");

            where.and().eq("active", true).and()
                    .le("picture_width", new ColumnArg("picture_height")).and()
                    .ge("taken_at_gmt", startDate).and()
                    .le("taken_at_gmt", endDate);
            if(baby_id != null)
                where.and().eq("baby_id", baby_id);

            queryBuilder.orderBy("taken_at_gmt", false);

            return moment_dao.query(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Like getMomentsByMD but for local moments of any type, oldest taken first.
     */
    public List<NMoment> getUnuploadMomentsByMD(OfflineDataCacheHelperOrm inputDB, int months, int days, long baby_id) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(inputDB);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();

            where.eq("active", true);
            where.and().ne("l_hidden", true);
            where.and().eq("isLocal", true);
            where.and().eq("baby_id", baby_id);
            where.and().eq("months", months);
            where.and().eq("days", days);

            queryBuilder.orderBy("taken_at_gmt", true);

            return moment_dao.query(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }finally {
            if (inputDB == null && db != null) {
                db.close();
            }
        }
    }

    /**
     * Lists active moments that reference the given local file, oldest taken first; several
     * moments may share one path.
     */
    public List<NMoment> getMomentsByPath(OfflineDataCacheHelperOrm inputDB, String path) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(inputDB);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();

            where.eq("active", true);
            where.and().eq("local_res_path", path);

            queryBuilder.orderBy("taken_at_gmt", true);

            return moment_dao.query(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }finally {
            if (inputDB == null && db != null) {
                db.close();
            }
        }
    }

    /**
     * Same filters as getMomentsByEventId, always newest taken first and cut to count rows.
     */
    public List<NMoment> getMomentsByEventIdWithCount(OfflineDataCacheHelperOrm inputDB, String eventId, String privacy, Boolean is_uploaded, long count) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(inputDB);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();

            String lEventId = EventUUIDMappingHelper.getInstance().getLocalEventId(eventId);
            where.eq("active", true).and().ne("l_hidden", true);
            if (TextUtils.isEmpty(lEventId)) {
                where.and(where,where.eq("event_id", eventId));
            } else {
                where.and(where, where.eq("event_id", eventId).or().eq("event_id", lEventId));
            }
            if (!TextUtils.isEmpty(privacy)) {
                where.and().eq("privacy", privacy);
            }
            if (is_uploaded != null) {
                //参数is_uploaded表示是否已上传到服务器，而参数isLocal则表示是否位于本地，两者相反。
                where.and().eq("isLocal", !is_uploaded);
            }
            queryBuilder.orderBy("taken_at_gmt", false);

            // The limit applies after ordering, so the newest count moments are returned.
            queryBuilder.limit(count);

            return moment_dao.query(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }finally {
            if (inputDB == null && db != null) {
                db.close();
            }
        }
    }

    /**
     * Picks up to three active, visible moments of the event, or of it and privateEventId, to use
     * as covers, optionally with one privacy value.
     */
    @Override
    public List<NMoment> getEventsCoverByEventId(OfflineDataCacheHelperOrm inputDB, String eventId, String privateEventId, String privacy) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(inputDB);
            Dao<NMoment, String> nMomentDao = db.getNMomentDao();
            QueryBuilder<NMoment, String> builder = nMomentDao.queryBuilder();
            Where where = builder.where();

            // The event ids are ORed into one group before privacy and the active filter are ANDed
            // on.
            if (TextUtils.isEmpty(privateEventId)) {
                where.eq("event_id", eventId);
            } else {
                where.eq("event_id", eventId).or().eq("event_id", privateEventId);
            }

            if (!TextUtils.isEmpty(privacy)) {
                where.and().eq("privacy", privacy);
            }

            where.and().eq("active", true).and().ne("l_hidden", true);
            // 封面排序：星标优先，其次按类型，再按拍摄时间倒序
            builder.orderBy("star", false);
            // After starred moments, type strings are sorted descending, so "video" comes before
            // "picture"; ties fall back to the newest taken.
            builder.orderBy("type", false);
            builder.orderBy("taken_at_gmt", false);
            // At most three cover moments are returned.
            builder.limit(3L);

            return nMomentDao.query(builder.prepare());
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }finally {
            if (inputDB == null && db != null) {
                db.close();
            }
        }
    }

    /**
     * Returns the count most recently created active moments of the baby.
     */
    public List<NMoment> getNewestMomentsByBabyId(long baby_id, long count) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();
            where.eq("active", true).and().eq("baby_id", baby_id);

            queryBuilder.orderBy("created_at", false).limit(count);

            return moment_dao.query(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Lists hidden moments whose parentId equals the given path, newest created first. There is no
     * active filter, so inactive rows are included.
     */
    public List<NMoment> getHiddenMomentByOPath(String o_path) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();
            where.eq("l_hidden", true).and().eq("parentId", o_path);

            queryBuilder.orderBy("created_at", false);

            return moment_dao.query(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Reads only the taken times of the baby's active moments, newest first, for calendar marks. A
     * NULL or non-numeric value makes the whole call return null, not a partial list.
     */
    public List<Long> getCalendarMomentTakenTimes(long babyId) {
        List<Long> result = new ArrayList<>();
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            String sql = "SELECT taken_at_gmt FROM moments WHERE active = 1 AND baby_id = ? ORDER BY taken_at_gmt DESC";
            GenericRawResults<String[]> queryResult = moment_dao.queryRaw(sql, String.valueOf(babyId));
            List<String[]> data = queryResult.getResults();
            for (String[] p : data) {
                // Each raw result row holds the single selected column as a string.
                result.add(Long.valueOf(p[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Loads the full active moments of the baby, newest taken first.
     */
    public List<NMoment> getCalendarMomentListDesc(long babyId) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();
            where.eq("active", true).and().eq("baby_id", babyId);

            queryBuilder.orderBy("taken_at_gmt", false);

            return moment_dao.query(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Returns one local active moment per event of the baby, for marking events that still hold
     * unuploaded items.
     */
    public List<NMoment> getCalendarMomentUnUpload(long babyId) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();
            where.eq("active", true).and().eq("baby_id", babyId)
                .and().eq("isLocal", true);

            // Grouping by event_id keeps one row per event; which moment of the group is returned
            // is left to the database.
            queryBuilder.groupBy("event_id");

            return moment_dao.query(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Lists active local moments that carry this tag id.
     */
    public List<NMoment> getDataByTagId(OfflineDataCacheHelperOrm inputDB, String tagId) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(inputDB);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();
            where.eq("active", true).and().eq("isLocal", true).and().eq("tag_id", tagId);

            return queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (inputDB == null && db != null) {
                db.close();
            }
        }
        // On failure this method returns an empty list rather than null, unlike the other list
        // queries here.
        return new ArrayList<NMoment>();
    }

    /**
     * Returns the largest upload_at among the current user's active moments that are not
     * rich_text, or 0 when there are none or the query fails.
     */
    public long getLatestUploadTime() {
        long result = 0L;
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();
            // Sorting by upload_at descending and taking the first row gives the latest value
            // without an aggregate query.
            queryBuilder.orderBy("upload_at", false);
            where.eq("active", true).and().eq("user_id", UserProvider.getUserId()).and()
                    .ne("type", "rich_text");

            NMoment item = moment_dao.queryForFirst(queryBuilder.prepare());
            if (item != null) {
                result = item.upload_at;
            }
        } catch (Exception e) {
            return 0L;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Lists the current user's active non-rich_text moments with exactly this upload_at, newest
     * created first. The filters are the ones used by getLatestUploadTime, so passing its result
     * returns the moments that share the most recent upload time.
     */
    public List<NMoment> getMomentsByUploadTime(long upload_time) {
        OfflineDataCacheHelperOrm db = null;
        try {
            db = getDB(null);
            Dao<NMoment, String> moment_dao = db.getNMomentDao();

            QueryBuilder<NMoment, String> queryBuilder = moment_dao.queryBuilder();
            Where where = queryBuilder.where();
            queryBuilder.orderBy("created_at", false);
            where.eq("active", true).and().eq("upload_at", upload_time).and()
                    .eq("user_id", UserProvider.getUserId()).and()
                    .ne("type", "rich_text");

            return moment_dao.query(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }
}
