/*
 * Sends moment operations to the server through the Retrofit service returned by
 * ServerServiceFactory.getNMomentService(), implementing IMomentServerAPI. Methods take two forms.
 * Blocking methods call execute() and return the Response or its body, so they must run off the
 * main thread. Asynchronous methods enqueue the call with a THRetrofitCallback that wraps the
 * caller's THDataCallback. Most blocking methods catch errors and return null, while the three
 * throws-Exception updaters let them propagate, and many calls also log a usage event through
 * THStatisticsUtils. finishUploadMoments is the one method that reads and clears the pending
 * upload state held by MomentPostOffice.
 */
package com.seltanex.soltefen.moment;

import android.text.TextUtils;

import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.NMomentCreateBean;
import com.seltanex.soltefen.models.ShortVideoEditMeta;
import com.seltanex.soltefen.moment.models.MomentBeautyEditBean;
import com.seltanex.soltefen.moment.models.UpdateMomentsPrivacyInTagBean;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THRetrofitCallback;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.repository.server.factory.ServerServiceFactory;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.MapMomentsServerModel;
import com.seltanex.soltefen.repository.server.model.MomentsFinishData;
import com.seltanex.soltefen.repository.server.model.NEventsShareUrl;
import com.seltanex.soltefen.repository.server.model.NMomentNextpage;
import com.seltanex.soltefen.views.baby.duplicate.model.DuplicatesPhotoResponse;
import com.seltanex.soltefen.views.baby.revert.model.RecyledBin;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

/**
 * Package-private and final, so only code in the moment package can reach it.
 */
final class NMomentServerFactory implements IMomentServerAPI {
    /**
     * Blocking create from an NMoment plus category ids, wrapped in NMomentCreateBean. Any
     * Throwable, not only IOException, is caught, logged to two statistics channels and turned
     * into a null return; a non-null Response may still carry an HTTP error, so callers check it.
     */
    @Override
    public Response<NMoment> createMomentToServer(NMoment moment, String category_ids) {
        Response<NMoment> result = null;
        try {
            result = ServerServiceFactory.getNMomentService().create(new NMomentCreateBean(moment, category_ids)).execute();
        }catch (Throwable e) {
            THStatisticsUtils.recordEventOnlyToFB("moment_create_err");
            e.printStackTrace();
            THStatisticsUtils.recordEventOnlyToOurServer("创建Moment崩溃", "E:" + e.getMessage());
        }
        return result;
    }

    /**
     * Time-capsule variant that spreads the rich model over separate string fields. Numeric fields
     * go through String.valueOf, so taken_at_gmt is sent unscaled, unlike the /1000 used by the
     * update methods. Only IOException is caught, and it gives a null result.
     */
    @Override
    public Response<RichMetaDataModel> createMomentToServer(RichMetaDataModel nMoment) {
        Response<RichMetaDataModel> result = null;
        try {
            result = ServerServiceFactory.getNMomentService().createMomentForTimeCapsule(String.valueOf(nMoment.getBabyId()),
                    nMoment.id,
                    nMoment.type,
                    String.valueOf(nMoment.taken_at_gmt),
                    nMoment.content,
                    nMoment.video_path,
                    nMoment.audio_path,
                    String.valueOf(nMoment.duration),
                    nMoment.getRealPicture(),
                    String.valueOf(nMoment.picture_width),
                    String.valueOf(nMoment.picture_height),
                    String.valueOf(nMoment.picture_raw_file_size),
                    nMoment.service).execute();
            // Recorded whenever execute() returns, including for HTTP error responses.
            THStatisticsUtils.recordEventOnlyToOurServer("diary_done", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The delete request is sent only when mm_ids is not a UUID according to StringHelper.isUUID.
     * For a UUID no request is made and the callback receives nothing, while the moment_delete
     * event is recorded either way.
     */
    @Override
    public void deleteMomentOnServer(String mm_ids, THDataCallback<ResponseBody> callback) {
        if(!StringHelper.isUUID(mm_ids))
            ServerServiceFactory.getNMomentService().delete(mm_ids, "DELETE").enqueue(new THRetrofitCallback<>(false, callback));
        THStatisticsUtils.recordEventOnlyToOurServer("moment_delete", "moment");
    }

    /**
     * Same UUID gate as the delete, but sends hide=true and records no event.
     */
    public void hideMomentOnServer(String mm_ids, THDataCallback<ResponseBody> callback) {
        if(!StringHelper.isUUID(mm_ids)) {
            ServerServiceFactory.getNMomentService().hide(mm_ids, true).enqueue(new THRetrofitCallback<>(false, callback));
        }
    }

    /**
     * Returns null only on IOException; callers still check the Response for HTTP errors.
     */
    @Override
    public Response<NMoment> getMomentFromServer(String mm_ids) {
        Response<NMoment> result = null;
        try {
            result = ServerServiceFactory.getNMomentService().getMoment(mm_ids, true).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same as the one-argument fetch, with a version string passed through to the service.
     */
    public Response<NMoment> getMomentFromServer(String mm_ids, String version) {
        Response<NMoment> result = null;
        try {
            result = ServerServiceFactory.getNMomentService().getMoment(mm_ids, version, true).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null without a request when babyId is empty, and also on IOException; otherwise
     * returns the response body, which Retrofit leaves null for an unsuccessful response.
     */
    public NMoment changeBeautyUrl(String babyId, String momentId, int width, int height, String coverPath, String videoUrl, ShortVideoEditMeta editMeta) {
        if(TextUtils.isEmpty(babyId)) {
            return null;
        }
        MomentBeautyEditBean momentBeautyEditBean = new MomentBeautyEditBean(width, height, coverPath, videoUrl, editMeta);
        Response<NMoment> result = null;
        try {
            result = ServerServiceFactory.getNMomentService().changeBeautyUrl(babyId, momentId, momentBeautyEditBean).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result != null ? result.body() : null;
    }

    /**
     * Blocking; returns null on IOException or on a non-successful response.
     */
    public NMoment restoreBeauty(String momentId) {
        Response<NMoment> result = null;
        try {
            result = ServerServiceFactory.getNMomentService().restoreBeauty(momentId).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result != null ? result.body() : null;
    }

    /**
     * Only the privacy and visible_for_ids_str slots of the six-argument bean are filled; the
     * other slots stay null.
     */
    protected void updateMomentPrivateToServer(String mm_id, String privacy, String visible_for_ids_str, THDataCallback<NMoment> callback) {
        ServerServiceFactory.getNMomentService().update(mm_id, new UpdateMomentsPrivacyInTagBean(null, null, privacy, visible_for_ids_str, null, null)).enqueue(new THRetrofitCallback<NMoment>(callback));
    }

    /**
     * The star flag goes in the last bean slot as the text "true" or "false"; every other slot is
     * null.
     */
    protected void updateMomentStarToServer(String mm_ids, boolean star, THDataCallback<NMoment> callback) {
        ServerServiceFactory.getNMomentService().update(mm_ids, new UpdateMomentsPrivacyInTagBean(null, null, null, null, null, String.valueOf(star))).enqueue(new THRetrofitCallback<NMoment>(callback));
        THStatisticsUtils.recordEventOnlyToOurServer("moment_star", "moment");
    }

    /**
     * Builds a full update from the moment: orientation as text, taken_at_gmt divided by 1000
     * (e.g. 1234567890 becomes "1234567"), privacy, visible ids, content and star.
     */
    @Override
    public void updateMomentToServer(NMoment nMoment, THDataCallback<NMoment> callback) {
        String privacy = nMoment.getPrivacy();
        String visible = nMoment.visible_for_ids_str;
        // A "custom" privacy with no ids to show it to is sent as null. For example, "custom" with
        // visible "" results in null, while "custom" with "12,34" is passed through unchanged.
        if("custom".equals(privacy) && TextUtils.isEmpty(visible))
            privacy = null;

        ServerServiceFactory.getNMomentService().update(nMoment.id, new UpdateMomentsPrivacyInTagBean(""+nMoment.orientation, String.valueOf(nMoment.taken_at_gmt / 1000l), privacy, visible, nMoment.content, String.valueOf(nMoment.isStar()))).enqueue(new THRetrofitCallback<NMoment>(callback));
        THStatisticsUtils.recordEventOnlyToOurServer("moment_edit", "moment");
    }

    public void updateMomentPosition(String momentId, double lat, double lng, THDataCallback<NMoment> callback) {
        ServerServiceFactory.getNMomentService().updateMomentPosition(momentId, lat, lng).enqueue(new THRetrofitCallback<NMoment>(callback));
    }

    /**
     * The service receives rotate before allRange, the reverse of this method's parameter order.
     */
    public void updateMomentRotate(String momentId, String allRange, String rotate, THDataCallback<NMoment> callback) {
        ServerServiceFactory.getNMomentService().updateMomentRotate(momentId, rotate, allRange).enqueue(new THRetrofitCallback<NMoment>(callback));
    }

    /**
     * These blocking updaters let IOException and other exceptions propagate, and return body(),
     * which is null on an HTTP error.
     */
    public NMoment updateMomentPositionSync(String momentId, double lat, double lng) throws Exception {
        return ServerServiceFactory.getNMomentService().updateMomentPosition(momentId, lat, lng).execute().body();
    }

    public NMoment updateMomentPositionByGMT(long gmt, double lat, double lng) throws Exception {
        return ServerServiceFactory.getNMomentService().updateMomentPositionByGMT(gmt, lat, lng).execute().body();
    }

    public NMoment updateMomentContent(String momentId, String content) throws Exception {
        return ServerServiceFactory.getNMomentService().updateMomentContent(momentId, content).execute().body();
    }

    /**
     * Uses the five-argument bean (time in the same /1000 form, privacy, visible ids, content,
     * fields_str) on the rich-text endpoint, with no custom-privacy adjustment and no event.
     */
    @Override
    public void updateRichTextToServer(NMoment nMoment, THDataCallback<NMoment> callback) {
        ServerServiceFactory.getNMomentService().updateRichTextMoment(
                nMoment.id,
                new UpdateMomentsPrivacyInTagBean(
                        String.valueOf(nMoment.taken_at_gmt / 1000l),
                        nMoment.getPrivacy(),
                        nMoment.visible_for_ids_str,
                        nMoment.content,
                        nMoment.fields_str)
        ).enqueue(new THRetrofitCallback<NMoment>(callback));
    }

    @Override
    public void finishUploadMoments() {
        // Runs on an IO thread and returns to the caller at once; nothing reports the outcome back
        // except the statistics event.
        ThreadHelper.runOnIO(() -> {
            try {
                // Gathers the pending recipients, event captions and tag from MomentPostOffice
                // into one finish request.
                ServerServiceFactory.getNMomentService().finish(
                        new MomentsFinishData(
                                MomentPostOffice.getUploadToUsers(),
                                MomentPostOffice.getAllEventsCaptions(),
                                MomentPostOffice.getUploadTag())
                ).execute();
                // Pending state is cleared only after execute() returns; if it throws, the data
                // stays in MomentPostOffice for a later call. execute() also returns normally for
                // HTTP errors, so those still clear the state and are recorded as success.
                MomentPostOffice.clearUploaderToUser();
                MomentPostOffice.clearAllEventsCaptions();
                MomentPostOffice.clearUploadWithTagFlag();
                GlobalData.refreshUploadDate();
                THStatisticsUtils.recordEvent(null, "upload_moment_finish", "status", "success");
            } catch (Exception e) {
                THStatisticsUtils.recordEvent(null, "upload_moment_finish", "status", e.getMessage());
            }
        });
    }

    /**
     * category_id is used only for a like; an unlike passes just the type and id.
     */
    @Override
    public void postMomentLikeOrDislike(int obj_type, String moment_id, boolean is_like, String category_id, THDataCallback<LikesModel> callback) {
        if(is_like) {
            NormalServerFactory.postLike(obj_type, moment_id, null, category_id, callback);
        }else{
            NormalServerFactory.deleteLike(obj_type, moment_id, callback);
        }
    }

    @Override
    public void getShareUrl(String momentId, boolean pureLink, boolean isPhoto, String album, String tab, THDataCallback<NEventsShareUrl> callback) {
        // pureLink selects the separate BC endpoint with its own "baby_content" label; otherwise
        // the regular share URL is requested and recorded under "moment".
        if(pureLink) {
            getBCShareUrl(momentId, isPhoto, album, tab, callback);
        }else{
            ServerServiceFactory.getNMomentService().getShareUrl(momentId, isPhoto, album, tab).enqueue(new THRetrofitCallback<NEventsShareUrl>(callback));
            THStatisticsUtils.recordEventOnlyToOurServer("moment_share", "moment");
        }
    }

    protected void getBCShareUrl(String momentId, boolean isPhoto, String album, String tab, THDataCallback<NEventsShareUrl> callback) {
        ServerServiceFactory.getNMomentService().getBCShareUrl(momentId, isPhoto, album, tab).enqueue(new THRetrofitCallback<NEventsShareUrl>(callback));
        THStatisticsUtils.recordEventOnlyToOurServer("moment_share", "baby_content");
    }

    @Override
    public Observable<NMomentNextpage> discards(long babyId, int page) {
        return ServerServiceFactory.getNMomentService().discards(babyId, page, null);
    }

    @Override
    public Observable<RecyledBin> listRecyclerBin(long babyId, int page) {
        // Non-positive pages are sent as null, so page 0 becomes null while page 2 is sent as 2.
        return ServerServiceFactory.getNMomentService().listRecycleBin(String.valueOf(babyId), page > 0 ? page : null);
    }

    @Override
    public void recoverDeleted(long babyId, String momentIds, THDataCallback<ResponseBody> callback) {
        ServerServiceFactory.getNMomentService().recoverDeleted(String.valueOf(babyId), momentIds).enqueue(new THRetrofitCallback<ResponseBody>(callback));
    }

    public NMomentNextpage getNewestMoments(long babyId, Boolean withTodayUploaded) {
        try {
            // Reads a per-baby marker from user preferences under "<babyId>_tag_since" (babyId 42
            // reads "42_tag_since"), and the default "0" is sent as null. Any Throwable, or an
            // unsuccessful response, yields null.
            String tagSince = SharedPreferenceProvider.getInstance().getUserSP().getString(babyId + "_tag_since", "0");
            return ServerServiceFactory.getNMomentService().getNewestMoments(babyId, true, withTodayUploaded, "0".equals(tagSince) ? null : tagSince).execute().body();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public MapMomentsServerModel getMapMoments(long babyId, String from, String since) {
        try {
            // Blocking; returns null on any Throwable or on an unsuccessful response.
            return ServerServiceFactory.getNMomentService().getMapMoments(babyId, from, since).execute().body();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public void postMomentCmt(String momentId, String content, long replyTo, THDataCallback<CommentModel> callback) {
        // Posts through NormalServerFactory with the fixed object type 10, then records the
        // album_cmt event.
        NormalServerFactory.postComment(10, momentId, content, replyTo, callback);
        THStatisticsUtils.recordEventOnlyToOurServer("album_cmt", "moment");
    }
    /**
     * 拷贝moments到baby
     * @param momentIds
     * @param babyIds
     */
    public void copyMoments(String momentIds, String babyIds, THDataCallback<ResponseBody> callback) {
        ServerServiceFactory.getNMomentService().copyMoments(momentIds, babyIds).enqueue(new THRetrofitCallback<ResponseBody>(callback));
    }
    public void moveMoments(String momentIds, String babyIds, THDataCallback<ResponseBody> callback) {
        // Unlike copyMoments, the callback wrapper is built with the false flag, as in
        // deleteMomentOnServer and hideMomentOnServer.
        ServerServiceFactory.getNMomentService().moveMoments(momentIds, babyIds).enqueue(new THRetrofitCallback<ResponseBody>(false, callback));
    }

    public Observable<DuplicatesPhotoResponse> getDuplicatePhoto(long babyId, int page) {
        return ServerServiceFactory.getNMomentService().getDuplicatePhoto(babyId, page);
    }
    /**
     * Both deletes below take a numeric id plus an id string, with no UUID gate and no event.
     */
    public void deleteMoment(long id, String ids,  THDataCallback<ResponseBody> callback){
        ServerServiceFactory.getNMomentService().deleteMoment(id,ids).enqueue(new THRetrofitCallback<>(callback));
    }
    public void deleteMomentFromMemory(long id, String ids,  THDataCallback<ResponseBody> callback){
        ServerServiceFactory.getNMomentService().deleteMomentInMemory(id,ids).enqueue(new THRetrofitCallback<>(callback));
    }
}
