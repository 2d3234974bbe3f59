/*
 * Opens the right detail screen for a notification: it reads intent extras, loads a family feed,
 * event or moment off the main thread, then launches a feed album, album, diary or big-photo
 * screen and finishes itself. loadDataOnCreate picks the path: a non-empty event_id leads to
 * nEventCheck, which either batch-loads user feeds by id or hands off to nEventCheckV3; otherwise
 * nMomentCheck loads the moment named by the tag extra. Each path keeps its load in mSubscribe,
 * while waitForFinish arms a five-second timer in mTimeoutSubscribe. finishThis cancels the timer,
 * unSub cancels the load, and both then call finish.
 */
package com.seltanex.soltefen.views.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.activity.AppCompatBaseActivity;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.repository.db.dba.NotificationV2DBA;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.NotificationV2Model;
import com.seltanex.soltefen.views.album.big.NAlbumBigPhotoActivity;
import com.seltanex.soltefen.views.album.big.beans.NAlbumBigPhotoEnterBean;
import com.seltanex.soltefen.views.album.feed.FeedAlbumSocialActivity;
import com.seltanex.soltefen.views.album.feed.FeedAlbumSocialEnterBean;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialActivity;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialEnterBean;
import com.seltanex.soltefen.views.babybook.home.models.TimelineItemWithAlbum;
import com.seltanex.soltefen.views.babybook.home.models.TimelineItemWithDiary;
import com.seltanex.soltefen.views.diary.DiaryActivity;
import com.seltanex.soltefen.views.diary.events.DiaryScrollEvent;
import com.seltanex.soltefen.views.familytree.model.FamilyFeedsServerBean;
import com.seltanex.soltefen.views.notify.event.DeleteNotifyEvent;
import com.seltanex.soltefen.widgets.NoBlinkWaitingDialog;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NMomentTransferActivity extends BaseActivityV2 {
    NoBlinkWaitingDialog dialog;
    /**
     * Passed along only as the "from" value of the USER_FEED_404 statistic.
     */
    String from;
    /**
     * Title from the intent, handed to the feed album screen.
     */
    String defaultTitle;
    /**
     * True only when the extra equals "true" in any case, so "TRUE" counts and a missing extra
     * gives false.
     */
    boolean ignore_permission = false;
    /**
     * The running load of whichever path was chosen; unSub cancels it.
     */
    private Subscription mSubscribe;
    /**
     * The five-second timer; finishThis cancels it so that a load which has already ended does not
     * also raise the failure toast later.
     */
    private Subscription mTimeoutSubscribe;

    @Override
    protected AppCompatBaseActivity.PendingTransitionStyle getPendingTransitionStyle() {
        return AppCompatBaseActivity.PendingTransitionStyle.AnimFade;
    }

    @Override
    public int onCreateBase() {
        // Returns 0 instead of a layout id; the activity shows only the waiting dialog and then
        // hands off to another screen.
        return 0;
    }

    @Override
    protected void initActivityBaseView() {

    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        if(getIntent() != null)
            ignore_permission = "true".equalsIgnoreCase(getIntent().getStringExtra("ignore_permission"));
        from = getIntent().getStringExtra("from");
        defaultTitle = getIntent().getStringExtra("title");
    }

    // Gives up with a toast if loading takes longer than five seconds
    private void waitForFinish() {
        // The timer fires once, on the main thread; unSub then cancels the load and closes the
        // activity.
        mTimeoutSubscribe = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        THToast.show(R.string.data_load_failed);
                        unSub();
                    }
                });
    }

    @Override
    protected void loadDataOnCreate() {
        // A non-empty event_id selects the event path, with is_user_feed defaulting to false;
        // otherwise the "tag" extra is treated as a moment id.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("event_id"))) {
            nEventCheck(NMomentTransferActivity.this, getIntent(), getIntent().getBooleanExtra("is_user_feed", false));
        }else {
            nMomentCheck(NMomentTransferActivity.this, getIntent());
        }
        // The timer is armed only after the load has been subscribed.
        waitForFinish();
    }

    private void nEventCheck(Context context, Intent intent, boolean isUserFeed){
        showWaitingUncancelDialog();

        // A user feed with no tag is loaded as a list of feeds by id; every other event goes
        // through nEventCheckV3.
        if(isUserFeed && TextUtils.isEmpty(intent.getStringExtra("tag"))) {
            String feed_id = getIntent().getStringExtra("event_id");
            // An empty id shows the deleted-content toast and finishes without sending any
            // request.
            if(TextUtils.isEmpty(feed_id)) {
                THToast.show(R.string.prompt_deleted_content2);
                finishThis();
                return;
            }

            // Identifies the notification; it is posted in a DeleteNotifyEvent when the content
            // turns out to be gone.
            String sourceId = intent.getStringExtra("source_id");
            mSubscribe = NEventsFactory.getInstance().getEventByFeedIds(feed_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<FamilyFeedsServerBean>() {
                        @Override
                        public void onNext(FamilyFeedsServerBean o) {
                            super.onNext(o);
                            List<TimelineItemWithAlbum> items = new ArrayList<>();
                            // Newest first
                            o.list.sort((o1, o2) -> {
                                if(o1.taken_at_gmt > o2.taken_at_gmt)
                                    return -1;
                                else if(o1.taken_at_gmt == o2.taken_at_gmt)
                                    return 0;
                                else
                                    return 1;
                            });

                            NotificationV2Model notifyModel = null;
                            HashMap<String, FamilyFeedsServerBean.FamilyFeedsBean> serverLastModeules = new HashMap<>();
                            // Beans without layout_detail are removed in place; i-- makes the loop
                            // look again at the index the next element has just moved into. For
                            // example, removing index 2 of five shifts the old index 3 to 2, which
                            // is then checked.
                            for(int i=0; i<o.list.size(); i++) {
                                FamilyFeedsServerBean.FamilyFeedsBean bean = o.list.get(i);
                                if(bean.layout_detail == null || bean.layout_detail.isEmpty()) {
                                    o.list.remove(i);
                                    i--;
                                }else {
                                    // Kept beans are initialised and indexed by id so that the
                                    // stored notification can be refreshed with server data
                                    // afterwards.
                                    bean.init(false);
                                    serverLastModeules.put(bean.id, bean);
                                    // The database is queried once per kept bean until some feed
                                    // id returns a notification; from then on that same model is
                                    // attached to this bean and to every later one, while earlier
                                    // beans keep theirs.
                                    if(notifyModel == null) {
                                        List<NotificationV2Model> list = NotificationV2DBA.getInstance().getNotificationByFeedId(bean.id);
                                        if(list!=null && !list.isEmpty()) {
                                            notifyModel = list.get(0);
                                        }
                                    }

                                    if(notifyModel != null)
                                        bean.model = notifyModel;

                                    items.add(new TimelineItemWithAlbum(bean));
                                }
                            }

                            // Copies comment and like counts and lists from the server beans into
                            // the stored notification's feeds with a matching id, leaves unmatched
                            // feeds as they were, then saves the feeds again as JSON in the
                            // database.
                            if(notifyModel!=null && serverLastModeules.size()>0) {
                                for(FamilyFeedsServerBean.FamilyFeedsBean bean : notifyModel.getUserFeeds()) {
                                    FamilyFeedsServerBean.FamilyFeedsBean serverLastModeule = serverLastModeules.get(bean.id);
                                    if(serverLastModeule != null) {
                                        bean.comments_count = serverLastModeule.comments_count;
                                        bean.comments = serverLastModeule.comments;
                                        bean.likes_count = serverLastModeule.likes_count;
                                        bean.likes = serverLastModeule.likes;
                                    }
                                }
                                notifyModel.userFeedIdStr = feed_id;
                                notifyModel.feedsStr = new Gson().toJson(notifyModel.getUserFeeds());
                                NotificationV2DBA.getInstance().updateNotification(notifyModel);
                            }

                            // This checks the list after filtering, so a server reply whose beans
                            // all lacked layout_detail is also treated as deleted content.
                            if(null == o.list || o.list.isEmpty()){
                                THToast.show(R.string.prompt_deleted_content2);
                                if(!TextUtils.isEmpty(sourceId))
                                    EventBus.getDefault().post(new DeleteNotifyEvent(sourceId));
                                finishThis();
                            }else{
                                // When no notification was found the id stays empty.
                                String id = "";
                                if(notifyModel!=null && !TextUtils.isEmpty(notifyModel.id))
                                    id = notifyModel.id;
                                FeedAlbumSocialEnterBean bean = new FeedAlbumSocialEnterBean(defaultTitle, id, feed_id, sourceId, o.location_moments_count, items);
                                FeedAlbumSocialActivity.launchActivity(context, bean);

                                hideProgressDialog();
                                finishThis();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            THToast.show(R.string.load_failed);
                            hideProgressDialog();
                            finishThis();
                        }
                    });
        }else {
            nEventCheckV3(context, intent, isUserFeed);
        }
    }

    private void nEventCheckV3(final Context context, final Intent intent, boolean isUserFeed){
        mSubscribe = Single.just(intent.getStringExtra("event_id"))
                .subscribeOn(Schedulers.io())
                .map(id -> {
                    // The event id is stored globally before the fetch, so the request can see
                    // that the permission check is to be skipped for it.
                    if(ignore_permission){
                        GlobalData.gIgnorePermissionDataId = id;
                    }

                    if(isUserFeed) {
                        GlobalData.addFeedIdCache(id);
                    }
                    NEvents event = NEventsFactory.getInstance().getEventFromServer(id, isUserFeed);

                    // An event that is not found as a normal event is tried again as a user feed,
                    // and the miss is recorded together with the from value.
                    if(!isUserFeed && event==null) {
                        GlobalData.addFeedIdCache(id);
                        event = NEventsFactory.getInstance().getEventFromServer(id, true);
                        THStatisticsUtils.recordEventOnlyToFB("USER_FEED_404", "from", from);
                    }
                    // Only events from the normal path are written to the local database.
                    if(!isUserFeed) {
                        NEventsFactory.getInstance().addOrUpdateDataToDB(event);
                    }

                    return event;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<NEvents>(){
                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        finishThis();
                    }

                    @Override
                    public void onNext(NEvents m) {
                        hideProgressDialog();
                        // The network is checked after the load has returned, so being offline
                        // shows the network error toast even when an event came back.
                        if (!NetworkUtils.isNetAvailable()) {
                            THToast.show(R.string.prompt_network_error);
                            finishThis();
                        }else if(m == null || !m.active) {
                            THToast.show(R.string.prompt_deleted_content2);
                            finishThis();
                        }else{
                            if(m !=null && m.isDiary()){
                                // The event path shows the diary screen only for diary events;
                                // has_comment defaults to false.
                                boolean hasComment = intent.getBooleanExtra("has_comment", false);
                                // A user-feed diary is wrapped as a family feed bean, while a
                                // normal diary is opened by its event id.
                                if(isUserFeed)
                                    DiaryActivity.launchActivity4FamilyTree(context, true, false, new TimelineItemWithDiary(new FamilyFeedsServerBean.FamilyFeedsBean(m)), hasComment);
                                else
                                    DiaryActivity.launchActivityByEventId(context, m.id, true);

                                // Posted as sticky so the diary screen, which registers after this
                                // call, still gets the scroll request.
                                if(hasComment)
                                    EventBus.getDefault().postSticky(new DiaryScrollEvent());
                            }else {
                                // A user feed opens the feed album screen with a single-item list,
                                // empty ids and a location count of 0; any other event opens the
                                // album screen.
                                if(isUserFeed)
                                    FeedAlbumSocialActivity.launchActivity(context,
                                            new FeedAlbumSocialEnterBean(defaultTitle, "", "", "", 0, new ArrayList<TimelineItemWithAlbum>(){{
                                                add(new TimelineItemWithAlbum(m));
                                            }}));
                                else
                                    AlbumSocialActivity.launchActivity(context, new AlbumSocialEnterBean(m));
                            }
                            // Closing here also cancels the timer, so no late failure toast
                            // appears after a successful launch.
                            finishThis();
                        }
                    }
                });
    }

    private void nMomentCheck(Context context, final Intent intent){
        showWaitingUncancelDialog();
        // This subscription is kept in mSubscribe, so unSub cancels it.
        mSubscribe = Single.just(intent.getStringExtra("tag"))
                .subscribeOn(Schedulers.io())
                .map(id -> {
                    NMomentFactory.getInstance().getMomentById(id);
                    // The moment is fetched from the server, saved locally, and that server copy
                    // is what gets passed on.
                    NMoment nMoment = NMomentFactory.getInstance().getMomentFromServer(id);
                    NMomentFactory.getInstance().addOrUpdateData(nMoment);
                    return nMoment;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<NMoment>(){

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        finishThis();
                    }

                    @Override
                    public void onNext(NMoment m) {
                        hideProgressDialog();
                        if (!NetworkUtils.isNetAvailable()) {
                            THToast.show(R.string.prompt_network_error);
                            finishThis();
                        }else if(m == null || !m.active) {
                            // A null or inactive moment closes the activity without a toast,
                            // unlike the event path.
                            finishThis();
                        }else{
                            // Text and rich-text moments open the diary of their event; any other
                            // type opens the big photo viewer.
                            if(m != null && ("text".equals(m.type) || "rich_text".equals(m.type))){
                                DiaryActivity.launchActivityByEventId(context, m.event_id, true);
                                boolean hasComment = intent.getBooleanExtra("has_comment", false);
                                if(hasComment)
                                    EventBus.getDefault().postSticky(new DiaryScrollEvent());
                            }else {
                                ArrayList<NMoment> momentList = new ArrayList<>();
                                momentList.add(m);
                                IMember member = MemberProvider.getInstance().getMemberByBabyId(m.baby_id);
                                // The viewer starts at index 0 of a single-moment list; the tag
                                // button appears only if a member is found for the moment's baby
                                // and that member can upload, and the option menu is always shown.
                                NAlbumBigPhotoEnterBean b = new NAlbumBigPhotoEnterBean(0, momentList).setShowTagBtn(member != null && member.canUpload()).setShowOptionMenu(true);
                                NAlbumBigPhotoActivity.launchActivity(context, b);
                            }
                            finishThis();
                        }
                    }
                });
    }

    private void unSub(){
        // The reference is cleared only if it was still live; in either case the activity closes.
        if(mSubscribe != null && !mSubscribe.isUnsubscribed()){
            mSubscribe.unsubscribe();
            mSubscribe = null;
        }

        finish();
    }

    public void finishThis(){
        // Only the timer is cancelled here, since this is called from inside the load's own
        // callbacks.
        if(mTimeoutSubscribe != null && !mTimeoutSubscribe.isUnsubscribed()){
            mTimeoutSubscribe.unsubscribe();
            mTimeoutSubscribe = null;
        }

        finish();
    }
}
