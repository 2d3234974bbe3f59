/*
 * Carries what an album photo detail screen is opened with: either a ready list of moments or an
 * event id, plus display flags set through chained setters. prepareData turns that into moments
 * for a DataCallback. A given list is delivered at once. Otherwise the event's sub-moments are
 * read on a computation thread and delivered on the main thread. When loadMoreData is set, the
 * event is also fetched from the server and delivered again, so one call can reach dataLoadSuccess
 * twice, and the later reply replaces the moments field.
 */
package com.seltanex.soltefen.views.familytree.album.beans;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.familytree.model.FamilyFeedsServerBean;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AlbumPhotoDetailEnterBean {

    /**
     * Set by the list constructor, or filled by the local and server loads in prepareData; when it
     * is non-null, prepareData delivers it without reading by event id.
     */
    private List<NMoment> moments;
    private String eventId;
    private boolean isFeedData;
    /**
     * When true, prepareData also asks the server for the event after handling local data.
     */
    private boolean loadMoreData;

    private Bundle bundle;
    private String defaultSelectedId;//默认选中一张照片

    /**
     * Social bar, tag button and option menu default to shown; caption editing stays off unless
     * setCaptionCanEditable(true) is called.
     */
    private boolean showSocialBar = true;
    private boolean showTagBtn = true;
    private boolean showOptionMenu = true;
    private boolean canEditCaption = false;
    private Context context;

    /**
     * Both public constructors chain here, so context is always set and exactly one of moments or
     * eventId is supplied by the caller.
     */
    private AlbumPhotoDetailEnterBean(Context context){
        this.context = context;
    }

    public AlbumPhotoDetailEnterBean(Context context, List<NMoment> moments){
        this(context);
        this.moments = moments;
    }
    public AlbumPhotoDetailEnterBean(Context context, String eventId){
        this(context);
        this.eventId = eventId;
    }

    /**
     * Each setter returns this so the flags can be chained after construction.
     */
    public AlbumPhotoDetailEnterBean setDefaultSelectedMomentId(String momentId){
        this.defaultSelectedId = momentId;
        return this;
    }

    public AlbumPhotoDetailEnterBean setBundle(Bundle bundle){
        this.bundle = bundle;
        return this;
    }

    public AlbumPhotoDetailEnterBean isFeed(boolean isFeedData) {
        this.isFeedData = isFeedData;
        return this;
    }

    public AlbumPhotoDetailEnterBean setSocialBarShowState(boolean show) {
        this.showSocialBar = show;
        return this;
    }

    public AlbumPhotoDetailEnterBean setTagBtnShowState(boolean show) {
        this.showTagBtn = show;
        return this;
    }
    public AlbumPhotoDetailEnterBean setOptionMenuShowState(boolean show) {
        this.showOptionMenu = show;
        return this;
    }

    public AlbumPhotoDetailEnterBean setCaptionCanEditable(boolean canEdit) {
        this.canEditCaption = canEdit;
        return this;
    }

    public AlbumPhotoDetailEnterBean loadMoreData(boolean load) {
        this.loadMoreData = load;
        return this;
    }

    /**
     * 获取context
     */
    public Context getContext() {
        return context;
    }

    /**
     * 释放context
     */
    public void releaseContext() {
        // After this, getContext returns null until a new bean is built, since nothing sets
        // context again.
        context = null;
    }


    public String getMainTitle(){
        return null;
    }

    public String getSubTitle(){
        return null;
    }

    /**
     * Falls back to the first moment's event id when eventId is null or empty, so a list-built
     * bean can still be sent to the server. With no eventId and a null or empty list, it returns
     * the empty or null eventId unchanged.
     */
    public String getEventId() {
        if(TextUtils.isEmpty(eventId)){
            if(moments!=null && !moments.isEmpty()){
                return moments.get(0).getEventId();
            }
        }
        return eventId;
    }

    /**
     * Every callback use is null-checked, so a null callback only loads data. For example,
     * loadMoreData true, network up, local read returns empty: the local step stays silent and the
     * callback first fires with the server's moments.
     */
    public void prepareData(DataCallback<List<NMoment>> callback){

        if(moments != null){
            if(callback != null)
                callback.dataLoadSuccess(moments);
        }else if(!TextUtils.isEmpty(eventId)) {
            // Single.just wraps the id so the database read in map runs on Schedulers.computation,
            // while observeOn moves onNext to the main thread for the callback.
            Single.just(eventId).map(new Func1<String, List<NMoment>>() {
                @Override
                public List<NMoment> call(String eventId) {
                    return NMomentFactory.getInstance().getSubMomentByEventId(eventId, false);
                }
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<List<NMoment>>() {
                        @Override
                        public void onNext(List<NMoment> nMoments) {
                            // Stored before the check, so moments holds the local result even when
                            // delivery is held back.
                            moments = nMoments;
                            // With loadMoreData set and the network up, an empty local result is
                            // held back so the server reply is the first delivery. Otherwise,
                            // even an empty or null list is passed on.
                            if((moments!=null &&!moments.isEmpty()) || !loadMoreData || !NetworkUtils.isNetAvailable()){
                                if(callback != null)
                                    callback.dataLoadSuccess(nMoments);
                            }
                        }
                    });
        }else {
            // With neither a list nor an event id there is nothing to load, and the early return
            // also skips the server request.
            if(callback != null)
                callback.dataLoadFail();
            return;
        }

        // The server request starts as soon as the local read is scheduled and does not wait for
        // it, so the two deliveries can arrive in either order.
        if(loadMoreData){
            if(isFeedData) {
                // true asks for the feed form of the event, answered as a FamilyFeedsBean; the
                // else branch passes false and gets NEvents.
                NEventsFactory.getInstance().getEventFromServer(getEventId(), true, new THDataCallback<FamilyFeedsServerBean.FamilyFeedsBean>() {
                    @Override
                    public void dataLoadSuccess(int total, FamilyFeedsServerBean.FamilyFeedsBean familyFeedsBean) {
                        // Overwrites whatever the local read stored with the server's list.
                        moments = familyFeedsBean.moments;
                        if(callback != null)
                            callback.dataLoadSuccess(moments);
                    }

                    @Override
                    public void dataLoadFail(int errorCode, ServerError error) {
                        // Offline failures are dropped so an already delivered local list is not
                        // followed by a failure; online failures reach dataLoadFail.
                        if (!NetworkUtils.isNetAvailable()) {
                            //Empty Callback
                        } else {
                            if(callback != null)
                                callback.dataLoadFail();
                        }
                    }
                });
            }
            else {
                NEventsFactory.getInstance().getEventFromServer(getEventId(), false, new THDataCallback<NEvents>() {
                    @Override
                    public void dataLoadSuccess(int code, NEvents o) {
                        // Same replacement as the feed branch, using the event's moments.
                        moments = o.moments;
                        if(callback != null)
                            callback.dataLoadSuccess(moments);
                    }

                    @Override
                    public void dataLoadFail(int i, ServerError error) {
                        if (!NetworkUtils.isNetAvailable()) {

                        } else {
                            if(callback != null)
                                callback.dataLoadFail();
                        }
                    }
                });
            }
        }
    }
}
