/*
 * Drives the album-social screen for one day's event: it shows the event's moments, reconciles
 * them with the local database and the server, and loads its likes and comments. miceLoadEvent
 * shows a passed event at once and, when needed, reloads its moments from the database on an IO
 * thread. loadDataFromServer merges the server copy with unuploaded local moments and cached local
 * paths, then calls asyncLoadLikeAndCmtData. The constructor registers on EventBus, and destory
 * must be called to unregister and cancel the pending delayed reload. Bus events about moments,
 * comments and tags patch the event of the current ViewPager page and refresh the view.
 */
package com.seltanex.soltefen.views.babybook.albumsocial;

import android.text.TextUtils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseUIHelper;
import com.seltanex.soltefen.base.activity.ActivitySolteFenInterface;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.event.MomentDBEvent;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.NotificationSettingModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.uploader.helpers.GetSTSTokenEvent;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.album.event.AlbumSocialContentRefreshFromeServerEvent;
import com.seltanex.soltefen.views.album.event.CommentCountChangeEvent;
import com.seltanex.soltefen.views.album.event.MomentStarEvent;
import com.seltanex.soltefen.views.babybook.event.AlbumEventsChangeEvent;
import com.seltanex.soltefen.views.babybook.event.ChangeAlbumDescEvent;
import com.seltanex.soltefen.views.babybook.event.ChangeMomentTakenAtGMTEvent;
import com.seltanex.soltefen.views.babybook.widget.BabyBookCmtBar;
import com.seltanex.soltefen.views.milestone.event.DelAllMomentInTagEvent;
import com.seltanex.soltefen.views.pig2019.events.TimelineReloadDataFromDBEvent;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.DebounceExecutor;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlbumSocialPresenter extends BaseUIHelper<AlbumSocialContract.View> {

    /**
     * Handle for the single pending delayed server reload scheduled by the MomentDBEvent handler;
     * each new change cancels the previous one, so a burst of changes collapses into one reload
     * 1000 ms after the last.
     */
    private DebounceExecutor latestRefreshTask;

    public AlbumSocialPresenter(AlbumSocialContract.View ui) {
        super(ui);

        // From here on the presenter receives bus events; destory must unregister it, or the bus
        // keeps holding this presenter.
        EventBus.getDefault().register(this);
        ui.setPresenter(this);
    }

    /**
     * Shows the given event right away if there is one, then decides whether the database must
     * supply its moments.
     */
    public void miceLoadEvent(String eventId, NEvents event){
        if(event!=null){
            processData(event);
        }

        // A database load is needed when any upload is pending, no event was passed, its moment
        // list is null or empty, or pictures plus videos is below one, e.g. counts 0 and 0.
        boolean needLoadFromDB = THUploadTaskManager.getInstance().hasUnuploadTask() ||
                event == null ||
                event.moments == null ||
                event.moments.isEmpty() ||
                event.pictures_count + event.videos_count < 1;
        // Reaching this check means event is non-null, because a null event has already set the
        // flag.
        if(!needLoadFromDB && event.hasFakeMoment()){
            needLoadFromDB = true;
        }
        if(needLoadFromDB){
            ThreadHelper.runOnIO(()->{
                NEvents eventInTimeline = event == null ? NEventsFactory.getInstance().getEventById(eventId) : event;
                boolean ascSort = false;
                // Ascending order is used unless the setting is exactly "desc"; a null setting
                // also gives ascending.
                if(!"desc".equals(NotificationSettingModel.getNotificationSettingModel().photo_order_in_day))
                    ascSort = true;
                // Moments are looked up by the event's month, day and baby id, not by the event
                // id.
                List<NMoment> moments = NMomentFactory.getInstance().getMomentsByMD(null, eventInTimeline.months, eventInTimeline.days, eventInTimeline.baby_id, ascSort);
                // When only a pending upload caused the load and the passed event already has real
                // moments, the database result is fetched but not applied.
                if(event == null || event.moments == null || event.moments.isEmpty() || event.hasFakeMoment()){
                    ThreadHelper.runOnUI(()->{
                        // When no event was passed, the DB copy is shown; otherwise it is the
                        // same object and only its moments are replaced.
                        if(eventInTimeline!=event){
                            eventInTimeline.moments = moments;
                            processData(eventInTimeline);
                        }else{
                            event.moments = moments;
                            processData(event);
                        }
                    });
                }
            });
        }
    }

    /**
     * Fetches only when the network is up and eventId is not UUID-shaped.
     */
    public void loadDataFromServer(String eventId, NEvents event) {
        if(NetworkUtils.isNetAvailable() && !StringHelper.isUUID(eventId)) {
            NEventsFactory.getInstance().getEventFromServer(eventId, new THDataCallback<NEvents>() {
                @Override
                public void dataLoadSuccess(int code, NEvents serverEvent) {
                    Single.just(serverEvent).map(sEvent -> {
                        // Moments still waiting to upload for the same month, day and baby are put
                        // at the front, so they show before the server's moments.
                        List<NMoment> uploadingMoments = NMomentFactory.getInstance().getUnuploadMomentsByMD(null, sEvent.months, sEvent.days, sEvent.baby_id);
                        if (uploadingMoments != null && !uploadingMoments.isEmpty()) {
                            if (sEvent.moments == null)
                                sEvent.moments = new ArrayList<>();
                            sEvent.moments.addAll(0, uploadingMoments);//全部放到最前面
                        }

                        if (sEvent.moments != null && !sEvent.moments.isEmpty()) {
                            //先缓存一下本地路径
                            HashMap<String, String> uploadingPaths = new HashMap<>();
                            if (event != null && event.moments != null) {
                                for (NMoment moment : event.moments) {
                                    if (!TextUtils.isEmpty(moment.local_res_path)) {
                                        uploadingPaths.put(moment.getId(), moment.local_res_path);
                                    }
                                }
                            }

                            //把uploadingPaths赋值回去
                            if (uploadingPaths.size() > 0) {
                                for (NMoment moment : sEvent.moments) {
                                    if (uploadingPaths.containsKey(moment.getId())) {
                                        moment.local_res_path = uploadingPaths.get(moment.getId());
                                    }
                                }
                            }

                            // Counts are recomputed only when the list size disagrees with the
                            // stored totals; e.g. 5 moments against 3 pictures plus 1 video
                            // triggers a recount, such as 4 pictures and 1 video, which is also
                            // written to the database.
                            if (!CollectionUtils.isEmpty(sEvent.moments) && sEvent.moments.size() != sEvent.pictures_count + sEvent.videos_count) {
                                int picCount = 0, videoCount = 0;
                                for (NMoment moment : sEvent.moments) {
                                    if (moment.isVideo())
                                        videoCount++;
                                    else
                                        picCount++;
                                }
                                sEvent.pictures_count = picCount;
                                sEvent.videos_count = videoCount;
                                NEventsFactory.getInstance().updateEventMomentCount(sEvent.id, sEvent.pictures_count, sEvent.videos_count);
                            }

                        } else {
                            // With no moments at all, the event is marked inactive but is still
                            // passed on to the view.
                            sEvent.active = false;
                        }
                        return sEvent;
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRxSubscriber<NEvents>() {
                                @Override
                                public void onNext(NEvents newEvent) {
                                    if (newEvent != null) {
                                        // The shown event object is updated in place from the
                                        // server copy, so the view keeps the same instance; likes
                                        // and comments are then loaded with type 0 for a full
                                        // init.
                                        event.change(newEvent);
                                        processData(event);
                                        asyncLoadLikeAndCmtData(event.id, 0);
                                    }
                                }
                            });

                }

                @Override
                public void dataLoadFail(int code, ServerError error) {
                    // A 404 is handled as deleted content; other failures are ignored.
                    if (code == 404) {
                        fixUserFeeds404(eventId);
                    }
                }
            });
        }
    }

    /**
     * Deletes the event from the database, asks the timeline to reload from the database, shows a
     * prompt and closes the screen; any exception is printed and swallowed.
     */
    private void fixUserFeeds404(String eventId) {
        if (eventId == null)
            return;

        try {
            NEventsFactory.getInstance().deleteNEventsInDBById(eventId);
            EventBus.getDefault().post(new TimelineReloadDataFromDBEvent());

            THToast.show(R.string.prompt_deleted_content2);
            getUI().finishActivity();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Always posts to the UI thread, so it can be called from IO callbacks; the null check skips
     * the update once the view is gone.
     */
    private void processData(NEvents event) {
        ThreadHelper.runOnUI(()->{
            if(getUI()!=null)
                getUI().setEvent(event, true);
        });
    }

    /**
     * type picks the UI refresh after loading: 0 initializes comments and likes, 1 refreshes
     * likes, 2 refreshes comments; any other value only saves and posts the change event.
     */
    public void asyncLoadLikeAndCmtData(String eventId, int type){
        NormalServerFactory.listComments(2, eventId, true, new THDataCallback<List<CommentModel>>() {
            @Override
            public void dataLoadSuccess(int code, List<CommentModel> cmtsModelList) {
                if(getUI()!=null && getUI().getEnterBean()!=null){
                    // Results are written into the event of the page currently shown in the
                    // ViewPager.
                    NEvents event = getUI().getEnterBean().getEvents(getUI().getVPIndex());
                    // All social fields are cleared first, so the event mirrors only the server
                    // list; with a null list they stay cleared and nothing is saved, refreshed or
                    // posted.
                    event.likes_count = 0;
                    event.comments_count = 0;
                    event.likes = new ArrayList<>();
                    event.comments = new ArrayList<>();
                    event.isLike = false;
                    event.comment_likes = new ArrayList<>();
                    event.comment_likes_str = null;

                    if(cmtsModelList!=null) {
                        // Only event-level entries count; any entry that is not of comment type is
                        // turned into a like.
                        for(CommentModel temp : cmtsModelList) {
                            if(!temp.isEventComment())
                                continue;

                            if(!temp.isTypeComment()) {
                                LikesModel like = new LikesModel();
                                like.init(temp);
                                event.likes.add(like);
                                // isLike becomes true only for an active like entry written by the
                                // current user.
                                if(temp.user_id==UserProvider.getUserId() && temp.active)
                                    event.isLike = true;
                            }else{
                                event.comments.add(temp);
                            }
                        }

                        // Counts come from the list sizes, e.g. 3 like entries and 2 comments give
                        // likes_count 3 and comments_count 2.
                        event.likes_count = event.likes.size();
                        event.comments_count = event.comments.size();
                        event.resetCommentLike();

                        NEventsFactory.getInstance().addOrUpdateDataToDB(event);

                        if(type == 0) {
                            getUI().initCmtAndLike();
                        } else if(type == 1) {
                            getUI().refreshLike();
                        } else if(type == 2) {
                            getUI().refreshCmt();
                        }

                        // Lets other screens showing this event pick up the new counts.
                        EventBus.getDefault().post(new AlbumEventsChangeEvent(eventId));
                    }
                }
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlbumSocialContentRefreshFromeServerEvent event) {
        getUI().refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MomentStarEvent event) {
        getUI().refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetSTSTokenEvent event){
        getUI().refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeMomentTakenAtGMTEvent event){
        // After a moment's taken-at time changes, the current page's event is reloaded from the
        // server.
        NEvents ee = getUI().getEnterBean().getEvents(getUI().getVPIndex());
        if(event!=null)
            loadDataFromServer(ee.id, ee);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DelAllMomentInTagEvent event){
        getUI().getEnterBean().getCurrentEvent().removeTags(event.tagId);
        getUI().refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MomentDBEvent event){
        // Ignores events without a moment id, and any that arrive after the view is gone.
        if( !TextUtils.isEmpty(event.momentId) && getUI()!=null){
            boolean checkDayEvent = false;
            if(event.moment!=null){
                // When the moment and the view's month and day are both known, moments from
                // another day are ignored, and a same-day match lets an added moment join even if
                // its event_id differs.
                Integer[] md = getUI().getEventMonthAndDays();
                if(md!=null){
                    if(md[0]==event.moment.months && md[1]==event.moment.days){
                        checkDayEvent = true;
                    }else{
                        return;
                    }
                }
            }

            boolean needRefresh = false;
            NEvents eventPage = getUI().getEnterBean().getEvents(getUI().getVPIndex());
            List<NMoment> moments = eventPage.moments;
            if(moments != null) {
                switch (event.type) {
                    // Type 0 adds the moment, then re-sorts the list in reverse of NMoment's
                    // natural order.
                    case 0:
                        // 新增
                        if (event.moment != null && (event.moment.event_id.equals(eventPage.id) || checkDayEvent)) {
                            moments.add(event.moment);
                            Collections.sort(moments, Collections.reverseOrder());
                            needRefresh = true;
                        }
                        break;
                    // Type 1 removes the first moment with a matching id and lowers the video or
                    // picture count by one to match.
                    case 1:
                        // 删除
                        Iterator<NMoment> it = moments.iterator();
                        while (it.hasNext()) {
                            NMoment moment = it.next();
                            if (moment.id.equals(event.momentId)) {
                                it.remove();
                                if (moment.isVideo())
                                    eventPage.videos_count--;
                                else
                                    eventPage.pictures_count--;
                                needRefresh = true;
                                break;
                            }
                        }
                        break;
                    // Type 2 copies the new data into the matching moment in place.
                    case 2:
                        // 更新
                        if (event.moment != null) {
                            for (NMoment cur : moments) {
                                if (cur.id.equals(event.momentId)) {
                                    cur.change(event.moment);
                                    needRefresh = true;
                                    break;
                                }
                            }
                        }
                        break;
                }
            }

            // Changes only schedule a server reload, debounced to 1000 ms, instead of redrawing at
            // once.
            if(needRefresh){
                if(latestRefreshTask != null) {
                    latestRefreshTask.cancel();
                }
                latestRefreshTask = ThreadHelper.postOnUIDelayed(()->{
                    loadDataFromServer(eventPage.id, eventPage);
                }, 1000);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentCountChangeEvent event){
        NEvents ee = getUI().getEnterBean().getEvents(getUI().getVPIndex());
        // Only type 9 for the current page's event applies; change is added to the count, so a
        // change of 1 on 4 comments gives 5, and the album description is told to update.
        if(event.type == 9 && event.id!=null && event.id.equals(ee.id)){
            ee.comments_count += event.change;
            getUI().refreshList();
            EventBus.getDefault().post(new ChangeAlbumDescEvent());
        }
    }

    /**
     * Shows a progress dialog and disables the send button, then saves a local copy of the comment
     * on a background thread while posting it to the server at the same time.
     */
    public void postCmt(boolean needMiniReload, String eventId, BabyBookCmtBar babyBookCmtBar) {
        String contentStr = babyBookCmtBar.getText();
        ((ActivitySolteFenInterface)babyBookCmtBar.getContext()).showDataLoadProgressDialog();
        babyBookCmtBar.setSendBtnEnable(false);

        //先存到本地
        ThreadHelper.runOnBG(()->{
            NEvents moment = getUI().getEnterBean().getEvents(getUI().getVPIndex());
            // The local copy is added only if the current page is still the event being commented
            // on.
            if(moment!=null && eventId.equals(moment.id)) {
                buildLocalComment(eventId, contentStr, moment);

                // The database gets comments_count plus one, while the in-memory count is not
                // changed here.
                NEventsFactory.getInstance().syncUpdateCmtState(eventId, moment.comments_count+1, moment.comment_likes_str);
                EventBus.getDefault().post(new AlbumEventsChangeEvent(eventId));
            }
        });
        NEventsFactory.getInstance().postEventCmts(needMiniReload, eventId, contentStr, getUI().getReplySomeone(), new THDataCallback<CommentModel>() {
            @Override
            public void dataLoadSuccess(int code, CommentModel cmt_result) {
                // On success the reply target and input are cleared, and a type 2 reload replaces
                // the event's comments with the server list.
                if(getUI()!=null)
                    getUI().clearReplySomeone();
                babyBookCmtBar.clearContent();
                if(getUI()!=null)
                    asyncLoadLikeAndCmtData(eventId, 2);
                ((ActivitySolteFenInterface)babyBookCmtBar.getContext()).hideProgressDialog();
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {
                ((ActivitySolteFenInterface)babyBookCmtBar.getContext()).hideProgressDialog();
                // On failure the send button state is re-evaluated from the bar's current content
                // and a failure toast is shown.
                babyBookCmtBar.refreshSendBtnState();
                THToast.show(R.string.fail);
            }

        });
    }

    /**
     * Builds a comment attributed to the current user, with the reply name taken from the current
     * reply target, and appends it to the event's comments.
     */
    private void buildLocalComment(String eventId, String contentStr, NEvents moment) {
        CommentModel comment = new CommentModel();
        comment.user_id = UserProvider.getUserId();
        comment.display_name = Global.getString(R.string.relation_me3);
        comment.content = contentStr;
        CommentModel replySomeone = getUI().getReplySomeone();
        if(replySomeone!=null)
            comment.reply_name = replySomeone.display_name;
        comment.profile_picture = UserProvider.getUser().profile_picture;
        comment.created_at = new Date();
        comment.collection_id = eventId;
        comment.active = true;
        comment.setType("comment");
        if(moment.comments==null)
            moment.comments = new ArrayList<>();
        moment.comments.add(comment);

        moment.resetCommentLike();
    }

    /**
     * Unregisters from the bus and cancels any pending delayed reload, so no handler or reload
     * runs after the screen is torn down.
     */
    @Override
    public void destory() {
        EventBus.getDefault().unregister(this);
        if(latestRefreshTask != null) {
            latestRefreshTask.cancel();
            latestRefreshTask = null;
        }
    }
}
