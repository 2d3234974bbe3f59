/*
 * Declares the package-private server calls for moments in three styles. Some return a retrofit
 * Response directly and so finish on the calling thread. Some report through a THDataCallback, and
 * the paged listings of discarded and deleted moments come back as rx Observables. The style is
 * fixed per method, so callers must handle each one the matching way.
 */
package com.seltanex.soltefen.moment;

import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.NEventsShareUrl;
import com.seltanex.soltefen.repository.server.model.NMomentNextpage;
import com.seltanex.soltefen.views.baby.revert.model.RecyledBin;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

interface IMomentServerAPI {
    /**
     * Overloaded: one form sends an NMoment with a tag, and the other sends a RichMetaDataModel
     * and returns the same type.
     */
    Response<NMoment> createMomentToServer(NMoment moment, String momentTag);

    Response<RichMetaDataModel> createMomentToServer(RichMetaDataModel metaDataModel);

    void deleteMomentOnServer(String momentId, THDataCallback<ResponseBody> callback);

    Observable<NMomentNextpage> discards(long baby_id, int page);

    void finishUploadMoments();

    Response<NMoment> getMomentFromServer(String clientId);

    void getShareUrl(String momentId, boolean withCover, boolean withVideo, String imageIndex, String referrer, THDataCallback<NEventsShareUrl> callback);

    Observable<RecyledBin> listRecyclerBin(long baby_id, int page);

    void postMomentLikeOrDislike(int opt, String momentId, boolean isStar, String babyId, THDataCallback<LikesModel> callback);

    void recoverDeleted(long baby_id, String momentId, THDataCallback<ResponseBody> callback);

    void updateMomentToServer(NMoment moment, THDataCallback<NMoment> callback);

    void updateRichTextToServer(NMoment richMetaDataModel, THDataCallback<NMoment> callback);
}
