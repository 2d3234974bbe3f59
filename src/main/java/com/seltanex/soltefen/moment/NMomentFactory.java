/*
 * Keeps one shared instance that puts one layer in front of two collaborators: the offline moment
 * store (momentDBM) and the moment server API (momentServerAPI). Most methods pass their arguments
 * straight to one of them, filling in a null database handle, a default sort order or a "public"
 * privacy filter. A few methods combine the two. Server copies are merged with any stored row
 * before being written. Deletes and moves change local rows only after the server reports success.
 * Picking a moment as avatar or cover launches a crop screen with request code 28 or 27, and the
 * matching process method must handle the result in onActivityResult.
 */
package com.seltanex.soltefen.moment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.base.activity.ActivitySolteFenInterface;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.base.dialog.THTwoDialog;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.NMomentUploaded;
import com.seltanex.soltefen.models.ShortVideoEditMeta;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;
import com.seltanex.soltefen.repository.db.dba.NMomentUploadedDaoOfflineDBA;
import com.seltanex.soltefen.repository.db.helper.EventUUIDMappingHelper;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.MapMomentsServerModel;
import com.seltanex.soltefen.repository.server.model.NMomentNextpage;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.album.event.MomentStarEvent;
import com.seltanex.soltefen.views.album.singleDetail.singleDetailFragment.FileDownloadHelper;
import com.seltanex.soltefen.views.baby.duplicate.model.DuplicatesPhotoResponse;
import com.seltanex.soltefen.views.baby.revert.model.RecyledBin;
import com.seltanex.soltefen.views.babybook.event.AlbumEventsChangeEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.PigUploadPermissionActivity;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;
import com.soltefen.thcommon.util.THImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import velvenor.freedom.media.recorder.GetMediaContent.GetMediaActivity;
import velvenor.freedom.os.io.FileUtils;
import velvenor.freedom.os.io.IOHelper;

import com.seltanex.soltefen.repository.server.factory.ServerServiceFactory;
import com.seltanex.soltefen.views.ai.data.DailyMagickAvatarStatus;
import com.seltanex.soltefen.views.ai.data.WeeklyMagickAvatars;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Apart from the shared instance, the only state is the two collaborator fields, so every caller
 * goes through the same store and server objects.
 */
public class NMomentFactory {
    public static final int ADD_DATA = 0;
    public static final int DEL_DATA = 1;
    public static final int MODIFY_DATA = 2;

    /**
     * Request codes passed to GetMediaActivity.launchToCustomActivity by setMomentToBabyBackground
     * and setMomentToAvatar. processMomentToBabyBackground and processMomentToAvatar recognise a
     * result only by these exact values, so the two must differ from each other and from other
     * request codes the launching activity handles.
     */
    public static final int BABY_INFO_CHANGE_COVER_CROP_PHOTO = 27;
    public static final int BABY_INFO_CHANGE_AVATAR_CROP_PHOTO = 28;

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static NMomentFactory instance;
    /**
     * Local moment store; every read, write and delete of moment rows in this class goes through
     * it.
     */
    private final NMomentDaoOfflineDBA momentDBM = new NMomentDaoOfflineDBA();
    /**
     * Server API wrapper; some calls return values synchronously and others report through
     * THDataCallback.
     */
    private final NMomentServerFactory momentServerAPI = new NMomentServerFactory();

    private NMomentFactory(){}
    public static NMomentFactory getInstance() {
        if(instance == null) {
            instance = new NMomentFactory();
        }
        return instance;
    }
    public void recycle() {
    }
    public void clearUploadTime() {
    }
    /**
     * An empty or null id returns null without touching the store; otherwise the lookup runs with
     * the default (null) database handle.
     */
    public NMoment getMomentById(String moment) {
        if (TextUtils.isEmpty(moment)){
            return null;
        }
        return getDataById(null, moment);
    }
    public long hasAllUnUploadedMoments() {
        return momentDBM.hasAllUnUploadedMoments();
    }
    public List<NMoment> getSubMomentByEventId(String input_id, boolean state, boolean asc) {
        return getSubMomentByEventId(null, input_id, state, asc);
    }

    public List<NMoment> getSubMomentByEventId(String input_id, boolean state) {
        return getSubMomentByEventId(null, input_id, state, true);
    }
    /**
     * A true state narrows the query to privacy "public", and false passes null so no privacy
     * filter is applied. The fourth argument is null here, whereas the remote and local variants
     * below pass true and false.
     */
    public List<NMoment> getSubMomentByEventId(OfflineDataCacheHelperOrm db, String input_id, boolean state, boolean asc) {
        return momentDBM.getMomentsByEventId(db, input_id, state ? "public" : null, null, asc);
    }

    public List<NMoment> getSubMomentByEventId(OfflineDataCacheHelperOrm db, String input_id, boolean state) {
        return momentDBM.getMomentsByEventId(db, input_id, state ? "public" : null, null, true);
    }

    public List<NMoment> getMomentsByMD(OfflineDataCacheHelperOrm db, int month, int day, long baby_id, boolean asc){
        return momentDBM.getMomentsByMD(db, month, day, baby_id, asc);
    }

    public List<NMoment> getUnuploadMomentsByMD(OfflineDataCacheHelperOrm db, int month, int day, long baby_id){
        return momentDBM.getUnuploadMomentsByMD(db, month, day, baby_id);
    }

    public List<NMoment> getMomentsByPath(OfflineDataCacheHelperOrm db, String path){
        return momentDBM.getMomentsByPath(db, path);
    }

    /**
     * Same filters as getSubMomentByEventId, with a limit on the row count; the limit is applied
     * by the store.
     */
    public List<NMoment> getSubMomentByEventIdWithLimit(String input_id, boolean state, long limit) {
        return momentDBM.getMomentsByEventIdWithCount(null, input_id, state ? "public" : null, null, limit);
    }

    /**
     * Passes true for the remote/local flag; both overloads apply the optional "public" filter and
     * ascending order by default.
     */
    public List<NMoment> getSubRemoteMomentByEvnetId(String input_id, boolean state, boolean asc) {
        return momentDBM.getMomentsByEventId(null, input_id, state ? "public" : null, true, asc);
    }
    public List<NMoment> getSubRemoteMomentByEvnetId(String input_id, boolean state) {
        return momentDBM.getMomentsByEventId(null, input_id, state ? "public" : null, true, true);
    }
    /**
     * Passes false for the remote/local flag; the two-argument overload applies no privacy filter
     * at all.
     */
    public List<NMoment> getSubLocalMomentByEventId(OfflineDataCacheHelperOrm db, String input_id, boolean state) {
        return momentDBM.getMomentsByEventId(db, input_id, state ? "public" : null, false, true);
    }
    public List<NMoment> getSubLocalMomentByEventId(OfflineDataCacheHelperOrm db, String input_id) {
        return momentDBM.getMomentsByEventId(db, input_id, null, false, true);
    }
    public List<NMoment> getSubLocalMomentByEventId(OfflineDataCacheHelperOrm db, String input_id, boolean state, boolean asc) {
        return momentDBM.getMomentsByEventId(db, input_id, state ? "public" : null, false, asc);
    }

    public List<NMoment> getWaitToUploadMoments() {
        return momentDBM.getAllUnUploadedMoments();
    }

    public int getWaitToUploadMomentsCount() {
        return momentDBM.getAllUnUploadedMomentsCount();
    }
    /**
     * Returns null when the source photo is missing, the compressed copy could not be produced, or
     * no baby can be resolved. The moment points at the compressed copy, not the original. It is
     * always marked private whatever the caller's default privacy.
     */
    public NMoment createLiteImgMoment(long baby_id, String orgPath) {
        if (!PhotoTools.Companion.checkPhotoExistsBG(orgPath)) {
            return null;
        }
        // The compressed copy is limited to 720 and written to the temporary upload area under the
        // MD5 of the source path plus the current milliseconds, so compressing the same source
        // twice gives two different files.
        String thumbPath = ImageHelper.createPressedImg(orgPath, IOHelper.getTmpUploadFilePath(String.format("%s", StringHelper.MD5(orgPath)+System.currentTimeMillis())), 720);
        if (!PhotoTools.Companion.checkPhotoExistsBG(thumbPath)) {
            return null;
        }

        // A result below 1 (zero or negative, when no taken date can be read) falls back to the
        // current time.
        long takeTime = ViewHelper.getDateTakenFromPath(orgPath);
        if (takeTime < 1) {
            takeTime = System.currentTimeMillis();
        }
        // An unknown baby_id falls back to the current baby; the moment is created with the
        // resolved baby's id and relation, not the argument.
        Baby baby = BabyProvider.getInstance().getBabyById(baby_id);
        if(baby == null) {
            baby = BabyProvider.getInstance().getCurrentBaby();
        }
        if (baby == null)
            return null;
        // No duration is given and the path is non-empty, so createMoment classifies this as a
        // "picture" moment with orientation 0 and zero size.
        NMoment moment = createMoment(baby.getId(), thumbPath, 0, new Date(takeTime), baby.relation, null, null, null);
        moment.setPrivacy("private");

        return moment;
    }
    /**
     * A null path makes createMoment produce a "rich_text" moment taken now; state is stored as
     * the privacy value as given.
     */
    public NMoment createNewRichTextMoment(long baby_id, String relation, String state) {
        NMoment moment = createMoment(baby_id, null, 0, new Date(), relation, null, null, null);
        moment.setPrivacy(state);

        return moment;
    }

    /**
     * The type is chosen from the arguments. An empty or null path gives "rich_text", and a
     * non-null duration gives "video" with video_path set to the path. Anything else gives
     * "picture" via setPicture. For example, path "/a.mp4" with duration 3000 gives a video of
     * 3000, while the same path with duration null gives a picture. Null width or height becomes
     * 0.
     */
    public NMoment createMoment(long baby_id, String path, int orientation, Date taken_at_gmt, String relation, Integer width, Integer height, Long duration) {
        // id and user_id are not set in this method, so they keep whatever createSimpleMoment
        // gives them.
        NMoment nMoment = NMoment.createSimpleMoment();
        nMoment.baby_id = baby_id;
        nMoment.taken_at_gmt = taken_at_gmt.getTime();
        // Must follow the taken_at_gmt assignment, since it recomputes the moment's date fields
        // from that value.
        nMoment.setDateToMoment();
        nMoment.relation = relation;
        nMoment.local_res_path = path;

        nMoment.picture_width = width != null ? width : 0;
        nMoment.picture_height = height != null ? height : 0;

        if (TextUtils.isEmpty(path)) {
            nMoment.type = "rich_text";
        }
        else {
            if (duration != null) {
                nMoment.type = "video";
                nMoment.duration = duration;
                nMoment.video_path = path;
                nMoment.orientation = orientation;
                if (width != null && height != null && width > 1 && height > 1) {
                    nMoment.picture_width = width;
                    nMoment.picture_height = height;
                }
            } else {
                nMoment.type = "picture";
                nMoment.setPicture(path);
                nMoment.orientation = orientation;
            }
        }
        // The mark path joins six fields with "|": id, baby id, user id, taken time, local path
        // and a trailing 0. With id "u1", baby 5, user 7, time 1000 and path "/p.jpg" it becomes
        // "u1|5|7|1000|/p.jpg|0". A null path for rich text appears as the text "null".
        nMoment.mark_path = nMoment.id+"|"+nMoment.baby_id+"|"+nMoment.user_id+"|"+nMoment.taken_at_gmt+"|"+nMoment.local_res_path+"|"+0;
        return nMoment;
    }

    public boolean updateMomentFromServer(NMoment moment) {
        return updateMomentFromServer(moment, true);
    }

    /**
     * Passes eventTime 0, so a server moment without a taken time and without a usable stored copy
     * keeps taken_at_gmt 0.
     */
    public boolean updateMomentFromServer(NMoment moment, boolean needNotify) {
        return updateMomentFromServer(null, moment, needNotify, 0);
    }
    /**
     * Only server moments are written: a local moment, or one whose id is still a UUID, returns
     * false with no store access. The stored row is looked up by id and client id. It becomes the
     * merge source in most cases, but is ignored when it has the same client id and a different
     * non-UUID id. Fields the server left empty or zero are then filled from that row before the
     * merged moment is written.
     */
    public boolean updateMomentFromServer(OfflineDataCacheHelperOrm db, NMoment moment, boolean needNotify, long eventTime) {
        if (!moment.isLocal() && !StringHelper.isUUID(moment.id)) {
            NMoment createdMoment = null;
            NMoment tempData = momentDBM.getMomentById(db, moment.id, moment.client_id, null);
            if (tempData == null ||
                    TextUtils.isEmpty(tempData.client_id) ||
                    !tempData.client_id.equals(moment.client_id) ||
                    StringHelper.isUUID(tempData.id) ||
                    tempData.id.equals(moment.id))
            {
                createdMoment = tempData;
            }

            //本地存在,那么更新本地的data
            if(createdMoment == null) {
                // With no usable stored copy, the only repair is filling a missing taken time with
                // eventTime and recomputing the date fields.
                if(moment.taken_at_gmt == 0) {
                    moment.taken_at_gmt = eventTime;
                    moment.setDateToMoment();
                }
            }
            else {
                if(TextUtils.isEmpty(moment.local_res_path)){
                    moment.local_res_path = createdMoment.local_res_path;
                }
                if(TextUtils.isEmpty(moment.client_id)){
                    moment.client_id = createdMoment.client_id;
                }

                // Local beauty files are kept from the stored copy whenever the server's values do
                // not point at an existing photo; this includes server values that are merely
                // empty.
                if (!PhotoTools.Companion.checkPhotoExistsBG(moment.l_beauty_video)){
                    moment.l_beauty_video = createdMoment.l_beauty_video;
                }
                if (!PhotoTools.Companion.checkPhotoExistsBG(moment.l_beauty_picture)){
                    moment.l_beauty_picture = createdMoment.l_beauty_picture;
                }

                if(moment.user_id == 0){
                    moment.user_id = createdMoment.user_id;
                }
                if(moment.baby_id == 0){
                    moment.baby_id = createdMoment.baby_id;
                }
                if(moment.upload_at == 0){
                    moment.upload_at = createdMoment.upload_at;
                }
                // An empty server event id takes the stored one here, so in the test below it then
                // counts as the same event.
                if (TextUtils.isEmpty(moment.event_id)) {
                    moment.event_id = createdMoment.event_id;
                }
                // createdMoment is never null in this branch. A non-zero server taken time is
                // always kept. A zero one takes the stored taken time when the event is unchanged,
                // otherwise eventTime. For example, with server time 0, stored time 1500000 and
                // event "e1" on both, the result is 1500000. If the server says "e2", the result
                // is eventTime, and it is also eventTime when the stored time is 0.
                if (createdMoment != null && ((TextUtils.equals(createdMoment.event_id, moment.event_id) && moment.taken_at_gmt == 0)|| moment.taken_at_gmt != 0)) {
                    if (moment.taken_at_gmt == 0) {
                        if (createdMoment.taken_at_gmt != 0)
                            moment.taken_at_gmt = createdMoment.taken_at_gmt;
                        else
                            moment.taken_at_gmt = eventTime;
                    }
                }
                else{
                    if (moment.taken_at_gmt == 0) {
                        moment.taken_at_gmt = eventTime;
                    }
                }
                // Recomputes the date fields, because taken_at_gmt may have just changed.
                moment.setDateToMoment();
                if(moment.created_at == null)
                    moment.created_at = createdMoment.created_at;
                if(moment.updated_at == null)
                    moment.updated_at = createdMoment.updated_at;
                if(TextUtils.isEmpty(moment.content) && !TextUtils.isEmpty(createdMoment.content))
                    moment.content = createdMoment.content;
                if(TextUtils.isEmpty(moment.relation))
                    moment.relation = createdMoment.relation;
                if(TextUtils.isEmpty(moment.getPrivacy()))
                    moment.setPrivacy(createdMoment.getPrivacy());
                if(moment.picture_file_size == 0)
                    moment.picture_file_size = createdMoment.picture_file_size;
                if(moment.comments_count == 0)
                    moment.comments_count = createdMoment.comments_count;
                if(moment.likes_count == 0)
                    moment.likes_count = createdMoment.likes_count;
                // star and isLike are nullable objects; null means the server sent no value, so
                // the stored flags are used.
                if(moment.star == null)
                    moment.star = createdMoment.isStar();
                if(moment.isLike == null)
                    moment.isLike = createdMoment.isLike();

                // taken times are compared at second precision
                if (moment.taken_at_gmt / 1000 != createdMoment.taken_at_gmt / 1000
                        || createdMoment.isLocal() || StringHelper.isUUID(createdMoment.id)){
                    // The stored row is deleted, with notification, before the merged moment is
                    // written. Taking second precision, 1700000000123 and 1700000000999 match, but
                    // 1700000001000 would differ. The row is also deleted whenever it is local or
                    // still has a UUID id.
                    momentDBM.deleteMomentById(db, createdMoment.id, true);
                }

                if(TextUtils.isEmpty(moment.edits_str) && !TextUtils.isEmpty(createdMoment.edits_str)){
                    moment.edits_str = createdMoment.edits_str;
                }
                // Manual orientation and a positive raw file size always come from the stored
                // copy, overriding whatever the server sent.
                if(createdMoment.orientation_manual != 0)
                    moment.orientation_manual = createdMoment.orientation_manual;
                if(createdMoment.picture_raw_file_size > 0){
                    moment.picture_raw_file_size = createdMoment.picture_raw_file_size;
                }
            }
            // Serialises edits with the app's Gson only when no edits string exists yet, so a
            // string kept from the stored copy wins.
            if(moment.edits != null && TextUtils.isEmpty(moment.edits_str)){
                moment.edits_str = Global.getGson().toJson(moment.edits);
            }
            // Runs last, so a hidden moment matching the client id overrides the beauty and edit
            // fields merged above.
            checkMomentEditCover(moment);
            return momentDBM.addOrUpdateMoment(db, moment, needNotify);
        }
        else {
            return false;
        }
    }
    /**
     * Looks up hidden moments with data's client_id and copies beauty paths and edits from the
     * first one found, changing data in place. l_beauty_picture falls back to that hidden moment's
     * local_res_path when empty. The return value is null when data is null or has no client_id,
     * even though a non-null data was passed in the second case.
     */
    public NMoment checkMomentEditCover(NMoment data){
        if ( data != null && data.client_id != null ) {
            List<NMoment> hidden = momentDBM.getHiddenMomentByOPath(data.client_id);
            if (hidden != null && !hidden.isEmpty()) {
                data.l_beauty_video = hidden.get(0).l_beauty_video;
                data.l_beauty_picture = TextUtils.isEmpty(hidden.get(0).l_beauty_picture)?hidden.get(0).local_res_path:hidden.get(0).l_beauty_picture;
                data.beauty_video_path = hidden.get(0).beauty_video_path;
                data.beauty_picture = hidden.get(0).beauty_picture;

                data.edits_str = hidden.get(0).edits_str;
                data.edits = hidden.get(0).edits;

            }
        }else{
            data = null;
        }
        return data;
    }

    /**
     * Shows a non-cancellable confirm dialog; the text depends on whether the type is "video".
     * Nothing is deleted unless the delete button is pressed.
     */
    public void deleteMoment(BaseActivityV2 activity, NMoment moment, THDataCallback<ResponseBody> callback){
        new THTwoDialog.Builder()
                .setTitle(Global.getString(R.string.delete))
                .setContent(moment.type.equals("video")
                        ? Global.getString(R.string.dlg_confirm_delete_video)
                        : Global.getString(R.string.dlg_confirm_delete_photo)
                )
                .setRightBtnTxt(Global.getString(R.string.delete))
                .setCancelable(false)
                .setConfirmClickListener(new BaseDialog.DialogBtnClickListener() {

                    @Override
                    public void onBtnClicked(BaseDialog dialog, View btn) {

                        // A local moment is removed only from the device, on a background thread:
                        // the upload task first, then the row. After that the callback gets code
                        // 200 and a null body on the UI thread.
                        if (moment.isLocal) {
                            ThreadHelper.runOnBG(() -> {
                                THUploadTaskManager.getInstance().deleteTask(moment.id);

                                NMomentFactory.getInstance().deleteMoment(moment.id);
                                if(callback != null){
                                    ThreadHelper.runOnUI(()-> callback.dataLoadSuccess(200, null));
                                }
                            });
                        }
                        else {
                            // For a server moment a waiting dialog is shown and deletion goes
                            // through deleteMomentOnServer. Nothing in this method dismisses that
                            // dialog, so the callback path has to.
                            activity.showWaitingUncancelDialog();
                            NMomentFactory.getInstance().deleteMomentOnServer(moment.id, callback);
                        }
                    }
                })
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Removes only the local row, with notification; the server is not contacted.
     */
    public boolean deleteMoment(String moment_Id) {
        return deleteMomentById(null, moment_Id, true);
    }

    public void deleteAllMomentsDataByBabyId(long babyId) {
        momentDBM.deleteAllMomentByBabyId(babyId);
    }

    /**
     * Reads only the bounds of the local original photo. When orientation is a multiple of 180 the
     * decoded width and height are kept; otherwise they are swapped. For example, at orientation
     * 90 a 4000x3000 file is stored as width 3000 and height 4000.
     */
    private void resetWHForMoment(NMoment mom) {
        int[] wh = THImageUtils.getBmpJustDecodeBounds(mom.getOriginalPhotoLocal());
        if (mom.orientation % 180 == 0) {
            mom.picture_height = wh[1];
            mom.picture_width = wh[0];
        }
        else {
            mom.picture_height = wh[0];
            mom.picture_width = wh[1];
        }
    }

    public List<NMoment> getAllBabiesUploadedData(int hours) {
        return momentDBM.getUploadedMomentsWithinHours(hours);
    }

    public long getLatestUploadTime() {
        return momentDBM.getLatestUploadTime();
    }

    public List<NMoment> getMomentsByUploadTime(long uploadedTime) {
        return momentDBM.getMomentsByUploadTime(uploadedTime);
    }

    public boolean replacePicturePath(String moment_id, String compressPictureFile) {
        return momentDBM.replacePicturePath(moment_id, compressPictureFile);
    }

    /**
     * activity must be a BaseActivityV2, since it is cast to one for the permission calls. Without
     * write-storage permission it only requests the permission and returns. Nothing here retries
     * the download after the permission is granted.
     */
    public void downloadMoment(ActivitySolteFenInterface activity, NMoment moment, boolean isOriginal, boolean needShare){
        if(moment == null || activity == null)
            return;

        if(((BaseActivityV2) activity).checkPermission(BaseActivityV2.REQUEST_WRITE_STORAGE)) {
            FileDownloadHelper helper = new FileDownloadHelper(activity);
            helper.init();
            helper.startDownload(moment, isOriginal, needShare);
        }
        else {
            ((BaseActivityV2) activity).requestPermissionByTag(BaseActivityV2.REQUEST_WRITE_STORAGE, null);
        }
    }

    public NMoment getFirstMoment(Long babyId){
        return momentDBM.getFirst(babyId);
    }

    public List<NMoment> getMomentsByDate(Long babyId, long timestamp){
        return momentDBM.getMomentsByDate(babyId, timestamp);
    }

    /**
     * The file path is worked out on an IO thread. A local moment uses its picture path directly.
     * A server moment is fetched at middle width through the image loader, and is accepted only if
     * the resulting file exists and is non-empty. On the main thread, an existing photo opens the
     * crop screen at 200x200 with the avatar request code; otherwise a loading toast is shown.
     */
    public void setMomentToAvatar(final Activity activity, NMoment moment){
        if(moment == null || activity == null)
            return;

        Single.just(moment)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<NMoment, String>() {
                    @Override
                    public String call(NMoment moment) {
                        if(moment.isLocal()) {
                            return moment.getPicture(null, null);
                        }
                        else {
                            File cFile = ImageLoaderHelper.getInstance().syncGetBmpAsFile(moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_MIDDLE));
                            if(cFile != null && cFile.exists() && cFile.length() > 0) {
                                return cFile.getAbsolutePath();
                            }
                            else {
                                return null;
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        if(PhotoTools.Companion.checkPhotoExistsBG(s)) {
                            GetMediaActivity.launchToCustomActivity(activity
                                    , BABY_INFO_CHANGE_AVATAR_CROP_PHOTO
                                    ,  Uri.fromFile(new File(s))
                                    , 200
                                    , 200);
                        }
                        else {
                            THToast.show(R.string.status_loading);
                        }
                    }
                });
    }
    /**
     * Returns true whenever the request code is the avatar code, even when the result was
     * cancelled or no file came back. The caller should therefore treat the result as handled. On
     * success the baby is updated in BabyProvider and the home screen is restarted.
     */
    public boolean processMomentToAvatar(int requestCode, int resultCode, Intent data, long baby_id){
        if(requestCode == BABY_INFO_CHANGE_AVATAR_CROP_PHOTO){
            if(resultCode == Activity.RESULT_OK) {
                // The cropped file's path is read from the MediaStore.EXTRA_OUTPUT extra. An empty
                // value or a missing file means no upload is made.
                String resultPath = data.getStringExtra(MediaStore.EXTRA_OUTPUT);
                if(!TextUtils.isEmpty(resultPath) && PhotoTools.Companion.checkPhotoExistsBG(resultPath)){
                    BabyServerFactory.updateAvatar(baby_id, resultPath, new THDataCallback<Baby>() {
                        @Override
                        public void dataLoadSuccess(int resultCode, Baby data) {
                            BabyProvider.getInstance().updateBaby(data);
                            THToast.show(R.string.prompt_update_successfully);
                            Global.log4Timeout("TI4OUT-X5:");
                            Global.startHome(SolteFenApplication.getInstance());
                        }

                        @Override
                        public void dataLoadFail(int responseCode, ServerError error) {
                            THToast.show(R.string.shop_upload_photos_failed);
                        }
                    });
                }
            }
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Follows the same path resolution as setMomentToAvatar but fetches the big width. On the main
     * thread any non-empty path opens the crop screen, with no existence check.
     */
    public void setMomentToBabyBackground(final Activity activity, NMoment moment){
        if(moment == null || activity == null)
            return;

        Single.just(moment)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<NMoment, String>() {
                    @Override
                    public String call(NMoment moment) {
                        if(moment.isLocal()) {
                            return moment.getPicture(null, null);
                        }
                        else {
                            File cFile = ImageLoaderHelper.getInstance().syncGetBmpAsFile(moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG));
                            if(cFile != null && cFile.exists() && cFile.length() > 0) {
                                return cFile.getAbsolutePath();
                            }
                            else {
                                return null;
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        if(!TextUtils.isEmpty(s)){
                            // The crop box is the screen width less 20dp, at a 12:7 ratio with
                            // integer division. For example, a 1080px screen at density 3 gives
                            // 1080 - 60 = 1020, and height 1020 * 7 / 12 = 595.
                            int width = DeviceUtils.screenWPixels - DeviceUtils.dpToPx(20);
                            int height = width * 7 / 12;
                            GetMediaActivity.launchToCustomActivity(activity
                                    , BABY_INFO_CHANGE_COVER_CROP_PHOTO
                                    ,  Uri.fromFile(new File(s))
                                    , width
                                    , height);
                        }
                        else {
                            THToast.show(R.string.status_loading);
                        }
                    }
                });
    }
    /**
     * Handles the cover crop result like processMomentToAvatar. It also returns true for any
     * result with the cover request code.
     */
    public boolean processMomentToBabyBackground(int requestCode, int resultCode, Intent data, long baby_id){
        if(requestCode == BABY_INFO_CHANGE_COVER_CROP_PHOTO){
            if(resultCode == Activity.RESULT_OK) {
                String resultPath = data.getStringExtra(MediaStore.EXTRA_OUTPUT);
                if(!TextUtils.isEmpty(resultPath) && PhotoTools.Companion.checkPhotoExistsBG(resultPath)){
                    BabyServerFactory.updateBackground(baby_id, resultPath, new THDataCallback<Baby>() {
                        @Override
                        public void dataLoadSuccess(int resultCode, Baby data) {
                            // The skin-cover flag is cleared for the current baby from
                            // BabyProvider, which may differ from the baby_id that was uploaded
                            // for.
                            Global.setShowSkinCover(BabyProvider.getInstance().getCurrentBabyId(), false);
                            BabyProvider.getInstance().updateBaby(data);
                            THToast.show(R.string.prompt_update_successfully);
                            Global.log4Timeout("TI4OUT-X6:");
                            Global.startHome(SolteFenApplication.getInstance());
                        }

                        @Override
                        public void dataLoadFail(int responseCode, ServerError error) {
                            THToast.show(R.string.shop_upload_photos_failed);
                        }
                    });
                }
            }
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Sends the moment's current star value to the server; nothing happens for a local moment or
     * one with a UUID id. On success the returned moment is stored without notification. Its
     * event's star count is then moved by one in the returned direction and saved. A
     * MomentStarEvent is posted carrying the star state of the moment passed in, not the returned
     * one.
     */
    public void setMomentToAlbumCover(NMoment moment) {
        if(moment == null)
            return;

        if(!moment.isLocal() && !StringHelper.isUUID(moment.id)) {
            momentServerAPI.updateMomentStarToServer(moment.id, moment.star, new THDataCallback<NMoment>() {

                @Override
                public void dataLoadSuccess(int resultCode, NMoment data) {
                    if(data == null)
                        return;

                    momentDBM.addOrUpdateMoment(null, data, false);
                    NEvents event = NEventsFactory.getInstance().getEventById(data.event_id);
                    if (event != null && data.star != null) {
                        if(data.star)
                            event.stars_count++;
                        else
                            event.stars_count--;
                        NEventsFactory.getInstance().addOrUpdateDataToDBNoNotify(event);
                    }
                    EventBus.getDefault().post(new MomentStarEvent(moment.isStar()));
                }

                @Override
                public void dataLoadFail(int responseCode, ServerError error) {
                    THToast.show(R.string.prompt_modify_fail);
                }
            });
        }
    }

    /**
     * Checks the uploaded flag for the current user by path and file size. When
     * DeviceUtils.isUpAsQ() holds, only the plain path is checked. Otherwise a miss on the path is
     * retried with the path's content URI string and that URI's size. Any exception makes the
     * answer false.
     */
    public static boolean hasUploadedMark(String imagePath) {
        try {
            if (DeviceUtils.isUpAsQ()){
                return NMomentUploadedDaoOfflineDBA.getInstance().hasUploadedFlagOnlyByPathAndSize(
                        UserProvider.getUserId(),
                        imagePath, PhotoTools.Companion.getPhotoFileSizeBG(imagePath));
            }
            else if (NMomentUploadedDaoOfflineDBA.getInstance().hasUploadedFlagOnlyByPathAndSize(
                    UserProvider.getUserId(),
                    imagePath, PhotoTools.Companion.getPhotoFileSizeBG(imagePath))){
                return true;
            }else{
                String uri = FileUtils.getContentUri(imagePath).toString();
                return NMomentUploadedDaoOfflineDBA.getInstance().hasUploadedFlagOnlyByPathAndSize(
                        UserProvider.getUserId(),
                        uri, PhotoTools.Companion.getPhotoFileSizeBG(uri));
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static List<String> getAllUploadedMark(){
        return NMomentUploadedDaoOfflineDBA.getInstance().getAllUploadedPath();
    }
    /**
     * Builds a lookup key from the baby id and file path and asks the uploaded-file store whether
     * it matches an uploaded file.
     */
    public static boolean isUploadedForThisMediaFile(long babyId, String filePath) {
        NMomentUploaded nMomentUploaded = new NMomentUploaded(babyId, filePath);
        return NMomentUploadedDaoOfflineDBA.getInstance().isUploadedForThisMediaFile(nMomentUploaded);
    }

    public boolean addOrUpdateData(NMoment data) {
        return addOrUpdateMoment(null, data, true);
    }

    public boolean addOrUpdateDataNoNotify(NMoment data) {
        return addOrUpdateMoment(null, data, false);
    }

    public boolean addOrUpdateData(OfflineDataCacheHelperOrm db, NMoment data) {
        return addOrUpdateMoment(db, data, true);
    }

    public boolean addOrUpdateDataNoNotify(OfflineDataCacheHelperOrm db, NMoment data) {
        return addOrUpdateMoment(db, data, false);
    }
    /**
     * A null moment returns false without touching the store; the other add/update overloads all
     * end here with a null database handle and notification on or off.
     */
    public boolean addOrUpdateMoment(OfflineDataCacheHelperOrm db, NMoment data, boolean needNotify) {
        if(data == null)
            return false;

        return momentDBM.addOrUpdateMoment(db, data, needNotify);
    }

    /**
     * Same null guard as addOrUpdateMoment, using the store's fastInsert path.
     */
    public boolean fastInsert(OfflineDataCacheHelperOrm db, NMoment data, boolean needNotify) {
        if (data == null)
            return false;
        return momentDBM.fastInsert(db, data, needNotify);
    }

    /**
     * A null or empty list returns false before the store is called.
     */
    public boolean warn_addSuperUltraFast(OfflineDataCacheHelperOrm db, List<NMoment> list) {
        if (list == null || list.isEmpty()){
            return false;
        }
        return momentDBM.warn_addSuperUltraFast(db, list);
    }

    /**
     * Updates only the stored like flag, like count and like type; no server call is made.
     */
    public boolean updateLikesState(OfflineDataCacheHelperOrm db, String id, boolean isLike, int count, String like_type) {
        return momentDBM.updateLikesState(db, id, isLike, count, like_type);
    }

    public boolean updateCmtState(OfflineDataCacheHelperOrm db, String id, int count) {
        return momentDBM.updateCmtState(db, id, count);
    }

    public void saveParentId(String momentId, String orgMomentId) {
        momentDBM.saveParentId(momentId, orgMomentId);
    }

    public void saveOriginVideoPath(String momentId, String path) {
        momentDBM.updateVideoPath(momentId, path);
    }

    public void updateBeautyPath(String momentId, String path){
        momentDBM.updateBeautyPhotoPath(momentId, path);
    }

    public void updateBeautyVideoPath(String momentId, String path){
        momentDBM.updateBeautyVideoPath(momentId, path);
    }
    public void updateLocalBeautyVideoPath(String momentId, String path){
        momentDBM.updateLocalBeautyVideoPath(momentId, path);
    }

    public void updateMomentFromAIWait2Upload(String momentId) {
        momentDBM.updateMomentFromAIWait2Upload(momentId);
    }

    /**
     * The local beauty photo path is updated before the server call, so it stays changed even when
     * the server returns nothing and this method returns false. If a local copy exists, its local
     * paths win and the l_ arguments fill only the blanks. A missing local path also takes
     * l_beautyPicture. The server result is then stored without notification.
     */
    public boolean syncBeautyPath(String momentId, String msgId, int width, int height, String beautyPicture, String beautyVideo
            , String l_beautyPicture, String l_beautyVideo, ShortVideoEditMeta editMeta) {
        updateBeautyPath(momentId, beautyPicture);
        NMoment res = momentServerAPI.changeBeautyUrl(momentId, msgId, width, height, beautyPicture, beautyVideo, editMeta);
        if (res == null) {
            return false;
        }
        NMoment local = getMomentById(momentId);
        if (local != null) {
            res.local_res_path = TextUtils.isEmpty(local.local_res_path) ? l_beautyPicture : local.local_res_path;
            res.l_beauty_picture = TextUtils.isEmpty(local.l_beauty_picture) ? l_beautyPicture : local.l_beauty_picture;
            res.l_beauty_video = TextUtils.isEmpty(local.l_beauty_video) ? l_beautyVideo : local.l_beauty_video;
        }
        addOrUpdateDataNoNotify(res);
        return true;
    }

    /**
     * Restores the local row first and then calls the server; the server outcome is not checked
     * here.
     */
    public void restoreBeauty(String momentId) {
        momentDBM.restoreBeauty(momentId);
        momentServerAPI.restoreBeauty(momentId);
    }

    public void updateOriginalPath(String momentId, String origin) {
        momentDBM.updateOriginalPath(momentId, origin);
    }

    public boolean updatePrivacyState(String id, String state) {
        return momentDBM.updatePrivacyState(id, state);
    }

    public boolean updatePrivacyState(String id, PigUploadPermissionActivity.EnterBean state){
        return momentDBM.updatePrivacyState(id, state);
    }

    public boolean updateCaption(String id, String content) {
        return momentDBM.updateCaption(id, content);
    }

    public boolean updateTakenAtGMT(String id, long takenTime) {
        return momentDBM.updateTakenAtGMT(id, takenTime);
    }

    public boolean updateStarState(String id, boolean star) {
        return momentDBM.updateStarState(id, star);
    }

    /**
     * deleteDataById and deleteDataByIdNoNotify differ only in the notify flag; both remove the
     * local row only.
     */
    public boolean deleteDataById(String momentId) {
        return deleteMomentById(null, momentId, true);
    }

    public boolean deleteDataByIdNoNotify(String momentId) {
        return deleteMomentById(null, momentId, false);
    }

    public boolean deleteAllAIWait4Upload(){
        return momentDBM.deleteAllAIWait4Upload();
    }

    /**
     * Single exit for the id-based local deletes; db may be null, as in every call from this
     * class.
     */
    public boolean deleteMomentById(OfflineDataCacheHelperOrm db, String momentId, boolean needNotify) {
        return momentDBM.deleteMomentById(db, momentId, needNotify);
    }

    public String getEventIdByMomentId(String momentId) {
        return momentDBM.getEventIdByMomentId(momentId);
    }

    public String getMomentIdByClientId(String clientId) {
        return momentDBM.getMomentIdByClientId(clientId);
    }

    public boolean deleteAllMomentByEventId(OfflineDataCacheHelperOrm db, String event_Id) {
        return momentDBM.deleteAllMomentByEventId(db, event_Id);
    }


    public boolean removeLocalPath(String momentId) {
        return momentDBM.removeLocalPath(momentId);
    }

    public boolean deleteAllData() {
        return momentDBM.deleteAllData();
    }

    /**
     * Unuploaded events are removed first and the album change event is posted before the moment
     * rows are deleted. The return value reflects only the moment deletion.
     */
    public boolean deleteAllWait4UploadMoment() {
        NEventsFactory.getInstance().deleteAllUnuploadedData();
        EventBus.getDefault().post(new AlbumEventsChangeEvent(null));
        return momentDBM.deleteAllWait4UploadMoment();
    }

    public boolean hasUnUploadMoment(String id) {
        return momentDBM.hasUnUploadMoment(id);
    }

    /**
     * Looks up by moment id alone, passing null for client id and privacy.
     */
    public NMoment getDataById(OfflineDataCacheHelperOrm db, String momentId) {
        return momentDBM.getMomentById(db, momentId, null, null);
    }

    /**
     * Looks up by client id only; true adds the "public" privacy filter and false applies none.
     */
    public NMoment getDataByClientId(String client, boolean normal){
        return momentDBM.getMomentById(null, null, client, normal?"public":null);
    }

    public String getPrimeUploaderByBabyId(long baby_id) {
        return momentDBM.getPrimeUploaderByBabyId(baby_id);
    }

    public List<NMoment> getAllUnUploadedMomentsByBabyId(long baby_id) {
        return momentDBM.getAllUnUploadedMomentsByBabyId(baby_id);
    }

    public List<NMoment> getAllNeedConfigUnuploadMomentsByBabyId(long baby_id) {
        return momentDBM.getAllNeedConfigUnuploadMomentsByBabyId(baby_id);
    }

    public int getPictureCount() {
        return momentDBM.getPictureCount();
    }

    public List<NMoment> getAllUnUploadedMomentsByEventId(String event_id) {
        return momentDBM.getAllUnUploadedMomentsByEventId(event_id);
    }

    public long getMomentCountByBabyId(long input_id) {
        return momentDBM.getMomentCountByBabyId(input_id);
    }

    public int getCmtCountWithMomentId(String input_id){
        return momentDBM.getCmtCountWithMomentId(input_id);
    }

    public List<NMoment> getAllMomentsByBabyId(long input_id) {
        return momentDBM.getAllMomentsByBabyId(input_id);
    }

    /**
     * When the event id maps to a local event id, moments under both ids are counted; otherwise
     * only the given id is counted.
     */
    public long getMomentCountByEventId(String input_id) {
        String localID = EventUUIDMappingHelper.getInstance().getLocalEventId(input_id);
        if(TextUtils.isEmpty(localID))
            return momentDBM.getMomentCountByEventId(input_id);
        else
            return momentDBM.getMomentCountByEventId(input_id, localID);
    }

    /**
     * A UUID event id is first replaced by its mapped remote id when one exists. The local id
     * mapped from the resulting id is then looked up, and covers are queried under both. Each
     * returned moment is passed through checkMomentEditCover and changed in place, and its return
     * value is ignored.
     */
    public List<NMoment> getEventsCoverByEventId(OfflineDataCacheHelperOrm db, String input_id, String sort) {
        if(StringHelper.isUUID(input_id)) {
            String remoteId = EventUUIDMappingHelper.getInstance().getRemoteEventId(input_id);
            if (!TextUtils.isEmpty(remoteId))
                input_id = remoteId;
        }
        String new_id = EventUUIDMappingHelper.getInstance().getLocalEventId(input_id);

        List<NMoment> data = momentDBM.getEventsCoverByEventId(db, input_id, new_id, sort);
        if(data != null){
            for(NMoment dao : data){
                checkMomentEditCover(dao);
            }
        }
        return data;
    }

    /**
     * Runs synchronously and returns only the body; with Retrofit, body() is null for a
     * non-success HTTP response.
     */
    public NMoment createMomentToServer(NMoment moment, String faceIds){
        return momentServerAPI.createMomentToServer(moment, faceIds).body();
    }

    public Response<NMoment> createMomentResponseToServer(NMoment moment, String faceIds) {
        return momentServerAPI.createMomentToServer(moment, faceIds);
    }

    public Response<RichMetaDataModel> createMomentResponseToServer(RichMetaDataModel moment){
        return momentServerAPI.createMomentToServer(moment);
    }

    /**
     * The local row is deleted only after the server reports success. The caller's callback runs
     * afterwards on the same thread, and failures are only forwarded.
     */
    public void deleteMomentOnServer(final String momentId, final THDataCallback<ResponseBody> callback) {
        momentServerAPI.deleteMomentOnServer(momentId, new THDataCallback<ResponseBody>() {
            @Override
            public void dataLoadSuccess(int resultCode, ResponseBody data) {
                deleteMoment(momentId);
                if(callback != null) {
                    callback.dataLoadSuccess(resultCode, data);
                }
            }

            @Override
            public void dataLoadFail(int responseCode, ServerError error) {
                if(callback != null) {
                    callback.dataLoadFail(responseCode, error);
                }
            }
        });
    }

    /**
     * Synchronous; an empty id returns null before any request, and a null response or error body
     * also gives null.
     */
    public NMoment getMomentFromServer(String momentId) {
        if(TextUtils.isEmpty(momentId))
            return null;

        Response<NMoment> res = momentServerAPI.getMomentFromServer(momentId);
        return res != null ? res.body() : null;
    }

    public List<NMoment> getNewestMomentsByBabyId(long babyId, long maxCount){
        return momentDBM.getNewestMomentsByBabyId(babyId, maxCount);
    }

    public Response<NMoment> getMomentResponseFromServer(String momentId) {
        return momentServerAPI.getMomentFromServer(momentId);
    }

    /**
     * The request runs on an IO thread and the result arrives on the main thread. A non-success
     * status still goes to dataLoadSuccess, with its code and a possibly null body. A thrown error
     * becomes dataLoadFail(0, null).
     */
    public void getMomentFromServer(String momentId, final THDataCallback<NMoment> callback) {
        Observable.just(momentId)
                .map(new Func1<String, Response<NMoment>>() {
                    @Override
                    public Response<NMoment> call(String s) {
                        return getMomentResponseFromServer(s);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<Response<NMoment>>() {
                    @Override
                    public void onNext(Response<NMoment> res) {
                        if(callback != null) {
                            callback.dataLoadSuccess(res.code(), res.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(callback != null) {
                            callback.dataLoadFail(0, null);
                        }
                    }
                });
    }

    /**
     * Note the reordering: the store takes the baby id first and the user id second.
     */
    public boolean checkHasSameUnuploadMoment(String user_id, long babyId, String filePath) {
        return momentDBM.hasSameUnuploadMoment(babyId, user_id, filePath);
    }

    public void updateMomentPrivateToServer(String id, String privacy, String visible_for_ids, THDataCallback<NMoment> callback){
        momentServerAPI.updateMomentPrivateToServer(id, privacy, visible_for_ids, callback);
    }

    public void updateMomentToServer(NMoment moment, THDataCallback<NMoment> callback) {
        momentServerAPI.updateMomentToServer(moment, callback);
    }

    public void updateRichTextToServer(NMoment moment, THDataCallback<NMoment> callback) {
        momentServerAPI.updateRichTextToServer(moment, callback);
    }

    public void updateMomentPosition(String id, double lat, double lon, THDataCallback<NMoment> callback) {
        momentServerAPI.updateMomentPosition(id, lat, lon, callback);
    }

    public void updateMomentRotate(String id, String width, String height, THDataCallback<NMoment> callback) {
        momentServerAPI.updateMomentRotate(id, width, height, callback);
    }

    public NMoment updateMomentContent(String id, String content) throws Exception{
        return momentServerAPI.updateMomentContent(id, content);
    }

    public void finishUploadMoments() {
        momentServerAPI.finishUploadMoments();
    }

    public void postMomentLikeOrDislike(int type, String momentId, boolean like, String like_type, THDataCallback<LikesModel> callback) {
        momentServerAPI.postMomentLikeOrDislike(type, momentId, like, like_type, callback);
    }

    public void postMomentCmt(String moment_id, String content, long reply_to_id, THDataCallback<CommentModel> callback) {
        momentServerAPI.postMomentCmt(moment_id, content, reply_to_id, callback);
    }

    /**
     * A baby id of -1 returns null without a network call; getMapMoments below follows the same
     * rule.
     */
    public NMomentNextpage getNewestMoments(long babyId, Boolean with_upload_action) {
        if (babyId == -1) {
            return null;
        }
        else {
            return momentServerAPI.getNewestMoments(babyId, with_upload_action);
        }
    }

    public MapMomentsServerModel getMapMoments(long babyId, String since, String from) {
        if (babyId == -1) {
            return null;
        }
        else {
            return momentServerAPI.getMapMoments(babyId, since, from);
        }
    }

    public void copyMoments(String momentIds, String babyId, THDataCallback<ResponseBody> callback){
        momentServerAPI.copyMoments(momentIds, babyId, callback);
    }
    /**
     * On server success the local rows are removed on an IO thread.
     */
    public void moveMoments(String momentIds, String babyId, THDataCallback<ResponseBody> callback){
        momentServerAPI.moveMoments(momentIds, babyId, new THDataCallback<ResponseBody>() {
            @Override
            public void dataLoadSuccess(int resultCode, ResponseBody data) {
                ThreadHelper.runOnIO(()->{
                   // The ids are comma separated. Each one is removed from the local store on an IO
                   // thread, once the server reports success.
                   String[]momentList= momentIds.split(",");
                   for (String momentId : momentList){
                       deleteMoment(momentId);
                   }
                });
                // The callback fires right after the IO work is scheduled, so the local rows may
                // still be present when it runs.
                if(callback != null) {
                    callback.dataLoadSuccess(resultCode, data);
                }
            }

            @Override
            public void dataLoadFail(int responseCode, ServerError error) {
                if(callback != null) {
                    callback.dataLoadFail(responseCode, error);
                }
            }
        });
    }

    /**
     * Deletes on the server only; unlike deleteMomentOnServer, no local row is removed here.
     */
    public void deleteMoment(long babyId, String momentIds, THDataCallback<ResponseBody> callback){
        momentServerAPI.deleteMoment(babyId, momentIds, callback);
    }
    public Observable<DuplicatesPhotoResponse> getDuplicatePhoto(long babyId, int page){
        return momentServerAPI.getDuplicatePhoto(babyId, page);
    }

    public List<Long> getCalendarMomentTakenTimes(long babyId) {
        return momentDBM.getCalendarMomentTakenTimes(babyId);
    }
    public List<NMoment> getCalendarMomentListDesc(long babyId) {
        return momentDBM.getCalendarMomentListDesc(babyId);
    }
    public List<NMoment> getCalendarMomentUnUpload(long babyId) {
        return momentDBM.getCalendarMomentUnUpload(babyId);
    }

    /**
     * Does nothing for an empty id or when no hidden moments are found. For each hidden moment,
     * its upload task is cancelled by client id and its row deleted without notification.
     */
    public void deleteMomentAllBeautyTask(String momentId) {
        if (TextUtils.isEmpty(momentId)) {
            return;
        }
        List<NMoment> resM = momentDBM.getHiddenMomentByOPath(momentId);
        if (resM == null || resM.isEmpty()) {
            return;
        }
        for (NMoment task : resM) {
            THUploadTaskManager.getInstance().deleteTask(task.getClientId());
            momentDBM.deleteMomentById(null, task.getId(), false);
        }
    }

    public Observable<RecyledBin> listRecyclerBin(long baby_id, int page) {
        return momentServerAPI.listRecyclerBin(baby_id, page);
    }

    public void recoverDeleted(long baby_id, String ids, THDataCallback<ResponseBody> callback){
        momentServerAPI.recoverDeleted(baby_id, ids, callback);
    }

    /**
     * An empty or null tag id returns a new empty list rather than null; other ids are looked up
     * with a null database handle.
     */
    public List<NMoment> getMomentByTagId(String tagId) {
        if (TextUtils.isEmpty(tagId)) {
            return new ArrayList<>();
        }
        return getDataByTagId(null, tagId);
    }

    public List<NMoment> getDataByTagId(OfflineDataCacheHelperOrm db, String tagId) {
        return momentDBM.getDataByTagId(db, tagId);
    }


    /**
     * Server call only; the local rows for these tags are left unchanged.
     */
    public void deleteMomentInMemory(long id, String tagIds, THDataCallback<ResponseBody> callback){
        momentServerAPI.deleteMomentFromMemory(id, tagIds, callback);
    }

    /**
     * Returns the AI tag service's observable as is; no work is subscribed or scheduled here, so
     * threading and error handling are up to the caller. The same holds for the three methods that
     * follow.
     */
    public Observable<WeeklyMagickAvatars> getWeeklyBabyAvatarMoments(long babyId, int page) {
        return ServerServiceFactory.getAiTagService().getWeeklyBabyAvatarMoments(babyId, page);
    }

    public Observable<DailyMagickAvatarStatus> getDailyMagickAvatarStatus(long babyId, String momentId) {
        return ServerServiceFactory.getAiTagService().getDailyMagickAvatarStatus(babyId, momentId);
    }

    public Observable<ResponseBody> clickMagickAvatar(long babyId, String momentId, String type) {
        return ServerServiceFactory.getAiTagService().clickMagickAvatar(babyId, momentId, type);
    }

    public Observable<ResponseBody> generateMagickAvatar(long babyId, String momentId) {
        return ServerServiceFactory.getAiTagService().generateMagickAvatar(babyId, momentId);
    }
}
