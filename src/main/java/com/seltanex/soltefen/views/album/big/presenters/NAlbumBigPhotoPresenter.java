/*
 * Connects the big-photo screen to the moment and event factories: liking, starring, sharing,
 * downloading, deleting, and setting a moment as cover, avatar or background. Likes are applied to
 * the moment at once and rolled back if the server call fails. Deleting removes the moment from
 * the enter bean's list, then either reloads the pager or finishes the screen when nothing is
 * left. Server reloads of a moment or of a neighbouring day's event run on a computation thread
 * and are delivered on the main thread. The constructor registers itself with the view through
 * setPresenter.
 */
package com.seltanex.soltefen.views.album.big.presenters;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseUIHelper;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.SystemShareBroadcastReceiver;
import com.seltanex.soltefen.base.activity.ActivitySolteFenInterface;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.LocalTimelineHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.album.big.NAlbumBigPhotoActivity;
import com.seltanex.soltefen.views.album.big.contracts.NAlbumBigPhotoContract;
import com.seltanex.soltefen.views.album.event.AlbumSocialContentRefreshFromeServerEvent;
import com.seltanex.soltefen.views.babybook.event.AlbumEventsChangeEvent;
import com.seltanex.soltefen.views.pig2019.chat.share.THNewShareHelper;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.Iterator;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NAlbumBigPhotoPresenter extends BaseUIHelper<NAlbumBigPhotoContract.View> {
    /**
     * Set while a neighbouring-day load is in flight so repeated swipes start only one; cleared in
     * onNext and onError.
     */
    private boolean isFrontOrBackDataReloading = false;
    public String need2ShareMomentId;

    public NAlbumBigPhotoPresenter(NAlbumBigPhotoContract.View ui) {
        super(ui);
        ui.setPresenter(this);
    }

    @Override
    public void destory() {
    }

    /**
     * Updates the moment before the server answers. A liked moment with 5 likes that is liked
     * again (for example with a new type) goes 5 → 4 → 5, so only like_type changes. An unliked
     * one goes to 6, and unliking a liked one goes to 4 with like_type cleared.
     */
    public synchronized void setLikeToMoment(final boolean isLike, final NMoment moment, String likeType) {
        if (moment == null)
            return;

        // The earlier state is captured here so dataLoadFail can put it back exactly.
        final Boolean oldIsLike = moment.isLike;
        final String oldLikeType = moment.like_type;
        if(moment.isLike != null && moment.isLike && isLike)
            moment.likes_count--;
        moment.isLike = isLike;
        if (moment.isLike) {
            moment.likes_count++;
            moment.like_type = likeType;
        } else {
            moment.likes_count--;
            moment.like_type = null;
        }
        NMomentFactory.getInstance().postMomentLikeOrDislike(10, moment.id, isLike, likeType, new THDataCallback<LikesModel>() {
            @Override
            public void dataLoadSuccess(int status, LikesModel likesModel) {
                ThreadHelper.runOnBG(() -> {
                    // On success the new like state is stored locally on a background thread, and
                    // other screens are told to refresh their social content.
                    NMomentFactory.getInstance().updateLikesState(null, moment.id, moment.isLike(), moment.likes_count, moment.like_type);
                });
                EventBus.getDefault().post(new AlbumSocialContentRefreshFromeServerEvent());
            }

            @Override
            public void dataLoadFail(int status, ServerError error) {
                // The local change is undone so the moment and the screen match the server again.
                if (isLike) {
                    // Reverses the arithmetic above. A new like goes 6 → 5, an unlike goes 4 → 5,
                    // and a repeated like goes 5 → 4 → 5. The old flag and type are then restored
                    // and the pager is redrawn.
                    moment.likes_count--;
                } else {
                    moment.likes_count++;
                }
                if (oldIsLike != null && oldIsLike && isLike)
                    moment.likes_count++;
                moment.isLike = oldIsLike;
                moment.like_type = oldLikeType;
                if (getUI() != null) getUI().reloadVP();
                EventBus.getDefault().post(new AlbumSocialContentRefreshFromeServerEvent());
            }
        });
    }

    public void setMomentStar(boolean isStar, NMoment moment) {
        // The star flag is changed on the moment itself before it is passed to the factory.
        moment.star = isStar;
        NMomentFactory.getInstance().setMomentToAlbumCover(moment);
    }

    public void shareMoment(NMoment moment) {
        // The share edit flag is true whenever the view is not showing the original.
        SystemShareBroadcastReceiver.Companion.setShareEditFlag(!getUI().isOriginalShowing());
        boolean downloadOriginal = true;
        // For a beauty moment the beauty version is shared unless the current page shows the
        // original; for other moments the original is always used.
        if(moment.isBeautyNMoment()) {
            if(!getUI().getCurrentFragment().isOrigShow())
                downloadOriginal = false;
        }
        if (moment.isVideo()) {
            // A local file path is preferred; the online address is only the fallback, and with
            // neither a load-failed toast is shown.
            String localVideoPath = downloadOriginal ? moment.getOriginalVideoLocal() : moment.getBeautyVideoLocal();
            if(TextUtils.isEmpty(localVideoPath)) {
                localVideoPath = downloadOriginal ? moment.getOriginalVideoOnline() : moment.getBeautyVideoOnline();
            }
            if(TextUtils.isEmpty(localVideoPath)) {
                THToast.show(R.string.load_failed);
            }else {
                // A path that is not an existing file but starts with "http" is downloaded with
                // needShare set, and need2ShareMomentId records which moment it was for. The check
                // below then shares at once only when the file already exists.
                if(!PhotoTools.Companion.checkPhotoExistsBG(localVideoPath)) {
                    if(localVideoPath.startsWith("http")) {
                        need2ShareMomentId = moment.id;
                        downloadMoment(moment, downloadOriginal, true);
                    }
                }
                if(PhotoTools.Companion.checkPhotoExistsBG(localVideoPath)) {
                    THNewShareHelper.Companion.shareAVideo((AppCompatActivity) getUI().getContext(), "SHARE_SYSTEM", localVideoPath).share();
                }
            }
        }else {
            // For photos, sharing the original skips the beauty lookup; an empty beauty path also
            // falls back to the original.
            String sharePhotoPath = downloadOriginal ? null : moment.getBeautyPhoto(ImageLoaderHelper.IMG_WIDTH_BIG);
            if(TextUtils.isEmpty(sharePhotoPath)) {
                sharePhotoPath = moment.getOriginalPhoto(ImageLoaderHelper.IMG_WIDTH_BIG);
            }
            if(!TextUtils.isEmpty(sharePhotoPath)) {
                THNewShareHelper.Companion.shareSinglePhoto((AppCompatActivity) getUI().getContext(), "SHARE_SYSTEM", sharePhotoPath).share();
            }
        }
    }

    public void downloadMoment(NMoment moment, boolean isDownloadOriginal, boolean needShare) {
        // The view has to implement ActivitySolteFenInterface, because it is cast to that type
        // here.
        NMomentFactory.getInstance().downloadMoment((ActivitySolteFenInterface) getUI(), moment, isDownloadOriginal, needShare);
    }

    public void deleteMoment(NMoment moment) {
        // The view has to be a BaseActivityV2 for this cast; on failure only the progress dialog
        // is hidden and the list is left as it was.
        NMomentFactory.getInstance().deleteMoment((BaseActivityV2) getUI(), moment, new THDataCallback<ResponseBody>() {
            @Override
            public void dataLoadSuccess(int status, ResponseBody responseBody) {
                THToast.show(R.string.prompt_deleted);
                processAfterDelete(moment);
            }

            @Override
            public void dataLoadFail(int status, ServerError error) {
                THToast.show(R.string.prompt_deleted_fail);
                getUI().hideProgressDialog();
            }
        });
    }

    public void processAfterDelete(NMoment moment) {
        // Other screens are told about the deletion before this screen's own list changes.
        EventBus.getDefault().post(new AlbumEventsChangeEvent(moment, moment.event_id));
        // Removes the first entry whose id matches, then stops.
        Iterator<NMoment> it = getUI().getEnterBean().moments.iterator();
        while(it.hasNext()) {
            NMoment m = it.next();
            if(m != null && m.id != null && m.id.equals(moment.id)) {
                it.remove();
                break;
            }
        }
        if(getUI() == null) return;

        // The pager adapter is refreshed directly only when the view is the activity itself.
        if(getUI() instanceof NAlbumBigPhotoActivity) {
            NAlbumBigPhotoActivity thisPage = ((NAlbumBigPhotoActivity)getUI());
            thisPage.mVPAdapter.notifyDataSetChanged();
        }
        // With no moments left the screen closes with result code 99 instead of showing an empty
        // pager.
        if(getUI().getEnterBean().moments.isEmpty()) {
            ((AppCompatActivity)getUI()).setResult(99);
            ((AppCompatActivity)getUI()).finish();
        }else {
            // Keeps the pager inside the shorter list. With 5 moments viewed at index 4, deleting
            // one leaves 4, so the index is moved to 3.
            if(getUI().getCurrentVPIndex() >= getUI().getEnterBean().moments.size()) {
                getUI().setCurrentVPIndex(getUI().getEnterBean().moments.size() - 1);
            }
            getUI().reloadVP();
            getUI().hideProgressDialog();
        }
    }

    public void setMomentToCover(NMoment moment) {
        // The dialog cannot be cancelled, so both callbacks below have to hide it.
        getUI().showWaitingUncancelDialog();
        NEventsFactory.getInstance().changeEventCover(moment, new THDataCallback<NEvents>() {
            @Override
            public void dataLoadSuccess(int status, NEvents nEvents) {
                getUI().hideProgressDialog();
            }

            @Override
            public void dataLoadFail(int status, ServerError error) {
                getUI().hideProgressDialog();
            }
        });
    }

    public void setProfilePic(NMoment moment) {
        NMomentFactory.getInstance().setMomentToAvatar((AppCompatActivity) getUI().getContext(), moment);
    }

    public void setBackground(NMoment moment) {
        NMomentFactory.getInstance().setMomentToBabyBackground((AppCompatActivity) getUI().getContext(), moment);
    }

    public NMoment getCurrentMoment() {
        // Reads the enter bean's list at the pager's current index, so it depends on
        // processAfterDelete having kept that index inside the list.
        return getUI().getEnterBean().moments.get(getUI().getCurrentVPIndex());
    }

    public void reloadMomentFromServer(String momentId, DataCallback<NMoment> callback) {
        // Ids that StringHelper.isUUID accepts are not fetched, and the callback is not called for
        // them.
        if(StringHelper.isUUID(momentId))
            return;

        Single.just(momentId)
                .map(new Func1<String, NMoment>() {
                    @Override
                    public NMoment call(String id) {
                        // The fetch runs on the computation thread of the outer chain. Saving
                        // locally is started as its own Single, so the fetched moment is returned
                        // without waiting for the save.
                        NMoment serverMoment = NMomentFactory.getInstance().getMomentFromServer(id);
                        // Store the fetched moment locally in the background
                        Single.just(serverMoment).subscribeOn(Schedulers.computation()).subscribe(new BaseRxSubscriber<NMoment>() {
                            @Override
                            public void onNext(NMoment o) {
                                NMomentFactory.getInstance().addOrUpdateData(o);
                            }
                        });
                        return serverMoment;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<NMoment>() {
                    @Override
                    public void onNext(NMoment moment) {
                        if(getUI() == null) return;
                        try {
                            // The enter bean's list is updated on the main thread, and the
                            // callback still runs when resetMoment throws, because the exception
                            // is only printed.
                            getUI().getEnterBean().resetMoment(moment);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(callback != null) callback.dataLoadSuccess(moment);
                    }
                });
    }

    public synchronized void reloadFrontOrBackData(boolean isTurnToPrevious) {
        // Together with synchronized, this flag makes a second call return at once while a load is
        // still running.
        if(isFrontOrBackDataReloading) return;
        isFrontOrBackDataReloading = true;
        getUI().showSwitchDataByDateLoading();
        Single.just(isTurnToPrevious)
                .map(b -> {
                    // Neighbour offset: -1 when isTurnToPrevious, +1 otherwise, counted from
                    // indexInAllEvents.
                    NEvents nEvents = getUI().getEnterBean().getFrontOrBackEvent(getUI().getEnterBean().indexInAllEvents + (isTurnToPrevious ? -1 : 1));
                    // The server is asked only when the enter bean allows it, the neighbour exists
                    // and the current baby is uploaded. Otherwise the local event, possibly null,
                    // is passed on.
                    return getUI().getEnterBean().needLoadFromServer && nEvents != null && LocalTimelineHelper.currentBabyIsUploaded() ? NEventsFactory.getInstance().getEventFromServer(nEvents.id) : nEvents;
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<NEvents>() {
                    @Override
                    public void onError(Throwable e) {
                        if(getUI() == null) return;

                        getUI().resetScrollToChangeBarStatus();
                        isFrontOrBackDataReloading = false;
                    }

                    @Override
                    public void onNext(NEvents events) {
                        if(getUI() == null) return;

                        // With no neighbouring event the scroll bar is reset; otherwise the view
                        // switches to the loaded event in the chosen direction.
                        if(events == null) {
                            getUI().resetScrollToChangeBarStatus();
                        }else {
                            getUI().resetEvent(isTurnToPrevious, events);
                        }
                        isFrontOrBackDataReloading = false;
                    }
                });
    }
}
