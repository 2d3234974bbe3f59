/*
 * Shows the selected member's album timeline in a RecyclerView, swapping between an online adapter
 * (Pig2019AlbumTimelineAdapter) and an offline TimelineLocalAdapter depending on whether
 * LocalTimelineHelper reports that baby's data as uploaded. Nearly every change arrives as an
 * EventBus event handled on the main thread, which reloads, refreshes or scrolls whichever adapter
 * is currently attached, found by type through getAlbumTimelineAdapter or getTimelineLocalAdapter.
 * Scroll state flows out to the activity-scoped TimelineScrollViewModel (drag-bar texts, calendar
 * and nav data), and that view model's album-scroll LiveData flows back in to drive smooth
 * scrolling. One muted, looping THVideo2022View is moved between fully visible album or diary rows
 * whenever scrolling settles, tracked by mCurPos and released on detach, reload and destroy.
 * EventBus registration starts in loadDataOnCreate and ends in onDestroyView.
 */
package com.seltanex.soltefen.views.pig2019.timeline.album;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.exoplayer2.PlaybackException;
import com.h3c.video.PlayerState;
import com.h3c.video.views.SimpleTHVideoStateListener;
import com.h3c.video.views.THVideo2022View;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.app.THCrashLayoutManager;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.fragment.BaseFragmentV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.LocalTimelineHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.event.FamilyRelationRefreshSuccessEvent;
import com.seltanex.soltefen.models.event.GetTimelineFamilyMembersEvent;
import com.seltanex.soltefen.models.event.IMNotifyToRefreshInviteStateEvent;
import com.seltanex.soltefen.models.event.MomentCommentEvent;
import com.seltanex.soltefen.models.event.UpdateMomentContentEvent;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.monitor.network.THMonitorNetworkUtils;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.NEventsUpdatePage;
import com.seltanex.soltefen.uploader.helpers.GetSTSTokenEvent;
import com.seltanex.soltefen.views.ImageTag.upload.event.FinishPhotoGridEvent;
import com.seltanex.soltefen.views.ImageTag.upload.event.RefreshAndToTopEvent;
import com.seltanex.soltefen.views.MyInfo.event.UserRatedEvent;
import com.seltanex.soltefen.views.VideoSpace.models.PurchaseEvent;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2.tiger2022.VipTemplateSelectHelper;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialActivity;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialEnterBean;
import com.seltanex.soltefen.views.babybook.event.AlbumEventsChangeEvent;
import com.seltanex.soltefen.views.babybook.event.ChangeAlbumDescEvent;
import com.seltanex.soltefen.views.cow2021.beans.AIScanFinishEvent;
import com.seltanex.soltefen.views.cow2021.beans.CloseTimelinAIEvent;
import com.seltanex.soltefen.views.diary.events.DiaryUploadedEvent;
import com.seltanex.soltefen.views.familytree.events.MemberDeleteEvent;
import com.seltanex.soltefen.views.familytree.events.TimelineMemberResortEvent;
import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineBaseModel;
import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineEvent;
import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineNavBean;
import com.seltanex.soltefen.views.familytree.memberlist.rv.MemberTimelineAlbumVH;
import com.seltanex.soltefen.views.familytree.memberlist.rv.MemberTimelineDiaryVH;
import com.seltanex.soltefen.views.home.MainHome.ad.event.ADHomeListGetEvent;
import com.seltanex.soltefen.views.home.MainHome.event.ToBabyDateJumpDialog;
import com.seltanex.soltefen.views.home.MainHome.event.ToBabyScrollToEvent;
import com.seltanex.soltefen.views.home.MainHome.event.UploadTaskFinishEvent;
import com.seltanex.soltefen.views.home.event.ScrollToTopEvent;
import com.seltanex.soltefen.views.home.list.beans.MainAlbumBean;
import com.seltanex.soltefen.views.home.list.beans.eventbus.HomeListJumpToEvent;
import com.seltanex.soltefen.views.home.list.views.MainAlbumLayoutNew;
import com.seltanex.soltefen.views.letter.event.RefreshTimeCapsuleNewEvent;
import com.seltanex.soltefen.views.mice2020.events.RefreshTimelineHeaderEvent;
import com.seltanex.soltefen.views.mice2020.events.TimelineMemberChangeEvent;
import com.seltanex.soltefen.views.mice2020.invite_and_request.RequestProcessEvent;
import com.seltanex.soltefen.views.mice2020.launch.LaunchImageHelper;
import com.seltanex.soltefen.views.notification.RedPointHelper;
import com.seltanex.soltefen.views.pig2019.events.NotifyNewUploadsEvent;
import com.seltanex.soltefen.views.pig2019.events.RefreshAlbumNavEvent;
import com.seltanex.soltefen.views.pig2019.events.ServerHintLoadEvent;
import com.seltanex.soltefen.views.pig2019.events.THServerHintNotifyEvent;
import com.seltanex.soltefen.views.pig2019.events.TimelineReloadDataFromDBEvent;
import com.seltanex.soltefen.views.pig2019.events.TimelineReloadEvent;
import com.seltanex.soltefen.views.pig2019.timeline.MiceTimelineFragment;
import com.seltanex.soltefen.views.pig2019.timeline.adapters.Pig2019AlbumTimelineAdapter;
import com.seltanex.soltefen.views.pig2019.timeline.adapters.TimelineLocalAdapter;
import com.seltanex.soltefen.views.pig2019.timeline.calendar.MiceCalendarPresenter;
import com.seltanex.soltefen.views.pig2019.timeline.calendar.event.CalendarClickEvent;
import com.seltanex.soltefen.views.pig2019.timeline.calendar.event.LoadLocalEvent;
import com.seltanex.soltefen.views.pig2019.timeline.calendar.event.LoadOnlineEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.GetRecyclerTimeEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.NotifyTimelineScrollToEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.NotifyTimelineScrollToPressEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.RefreshHeaderAIEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.RefreshUploadBtnEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.ScrollDateBarPositionEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.ShowAppbarTopEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.TimeLineRefreshEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.TimelineFaceScanEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.remove.BabyDataRemoveLoadEvent;
import com.seltanex.soltefen.views.pig2019.timeline.viewmodel.TimelineScrollViewModel;
import com.seltanex.soltefen.views.pig2019.timeline.viewmodel.TimelineViewModel;
import com.seltanex.soltefen.views.pig2019.widgets.Pig2019InviteMsgHelper;
import com.seltanex.soltefen.views.pig2019.widgets.THHintManager;
import com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity;
import com.seltanex.soltefen.widgets.DateSelectDialog;
import com.seltanex.soltefen.widgets.TimelineImageView;
import com.soltefen.ai.SolteFenAI;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.thread.ThrottleFirstExecutor;
import com.soltefen.th_base.thread.ThrottleLastExecutor;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import velvenor.freedom.tools.LogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class MiceAlbumFragment extends BaseFragmentV2 {

    private static final String TAG = "MiceAlbumFragment";
    @BindView(R.id.pig_2019_album_main_rv)
    RecyclerView timelineRV;
    @BindView(R.id.pig_2019_album_main_srl)
    SwipeRefreshLayout mSRL;
    @BindView(R.id.pig_2019_album_net_speed_tv)
    TextView connectionTV;
    /**
     * Online adapter, created lazily in setOnlineAdapter and recycled and nulled in onDestroyView,
     * so handlers that use it directly check it for null first.
     */
    private Pig2019AlbumTimelineAdapter timelineAdapter;
    /**
     * Offline adapter, built once in setLocalAdapter and attached while the current baby has
     * nothing uploaded; it shares the online adapter's month index map.
     */
    private TimelineLocalAdapter timelineLocalAdapter;
    /**
     * Throttles the loads requested by debounceLoadTimeline; created on first use with a 5000 ms
     * window and released in onDestroyView.
     */
    private ThrottleLastExecutor debounceExecutor;
    /**
     * Throttles the server-side queries of asyncRequestServer; created on first use with a 3000 ms
     * window.
     */
    private ThrottleLastExecutor apiExecutor;
    /**
     * Obtained from the activity's ViewModelProvider, so the same instance is shared with other
     * fragments of that activity that carry the drag bar, calendar and nav.
     */
    public TimelineScrollViewModel scrollViewModel;
    /**
     * Reused for every smooth scroll from the album-scroll observer; it centres the target row
     * instead of snapping it to an edge.
     */
    private RecyclerView.SmoothScroller smoothScroller;
    /**
     * Running sum of every vertical dy reported by onScrolled; compared with lastScroll to tell
     * whether a gesture moved the list at all.
     */
    private int totalDy = 0;
    /**
     * Counts the 1 s retries in firstIdleLoadTimeline; it is never reset, so once 30 retries are
     * spent later calls load at once.
     */
    private int retryTimes = 0;
    /**
     * Lets onViewStateRestored act only on the first restore after creation.
     */
    private boolean isFirstRestoreState = true;
    /**
     * Last position jumped to from a NotifyTimelineScrollToEvent, so repeated events that map to
     * the same row do not scroll again.
     */
    private int latestScrollItemPosition = -1;
    /**
     * Set by NotifyTimelineScrollToPressEvent; while true, scrolling only refreshes the drag-bar
     * texts and does not post the bar position back.
     */
    private boolean isTimelineScrollToPressing = false;
    public TimelineViewModel timelineViewModel;
    DateSelectDialog customTimeDialog;
    THMonitorNetworkUtils monitor4Debug;
    private PublishSubject reqPS;
    /**
     * Snapshot of totalDy taken when a drag starts.
     */
    private int lastScroll;
    @Override
    protected void getIntentDataInActivityBase(Bundle data) {

    }

    @Override
    public int onCreateBase() {
        return R.layout.mice_event_album_fragment;
    }

    public static MiceAlbumFragment newInstance() {
        MiceAlbumFragment fragment = new MiceAlbumFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void initActivityBaseView() {
        // When a row that holds the album layout currently carrying the shared video leaves the
        // window, the video is paused and detached and mCurPos reset, so the same row can autoplay
        // again when it comes back.
        timelineRV.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                //消失时
                MainAlbumLayoutNew maln = view.findViewById(R.id.member_timeline_album_mal);
                if(maln != null && maln.getCurrentVideoView() != null){
                    releaseVideoView();
                }
            }
        });

        // showDateDragBar, scrollToEvent, scrollToBottom and the scroll-to handlers cast the
        // layout manager to LinearLayoutManager, so whatever is set here must satisfy that cast.
        timelineRV.setLayoutManager(new THCrashLayoutManager(getContext()));
        ViewHelper.removeRecyclerViewAnim(timelineRV);

        timelineRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates every delta, including those from programmatic scrolls and flings,
                // not just drags.
                totalDy += dy;
                // While the drag bar is held, only the age and date texts are updated and the
                // computed scroll rate is dropped.
                if(isTimelineScrollToPressing){
                    showDateDragBar();
                }else {
                    scrollDateDragBar(showDateDragBar());
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay runs on IDLE only if totalDy changed since the last drag began.
                // Example: a drag starts at totalDy 300 and the finger lifts without moving, so
                // IDLE sees 300 == 300 and returns. A fling after the drag still counts, because
                // lastScroll is taken only at DRAGGING.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    lastScroll = totalDy;
                }else if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastScroll == totalDy) {
                        LogHelper.e("findo12313131","没有滑动过，不管了:" + lastScroll);
                        return;
                    }
                    autoPlayVideo(recyclerView);
                }
            }
        });
        // Pull-to-refresh reloads with isFreshUI false; the spinner is then turned off by a 2 s
        // timer whether or not the load has finished, and the timer checks mSRL because the view
        // may be gone by then.
        mSRL.setOnRefreshListener(() -> {
            loadTimeline(MemberProvider.getInstance().getCurrentSelectedMemberId(), false);
            //自动在滑动到顶部时刷新時先屏蔽骨头转圈
            addRxTask(Observable.just(0).delay(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<Integer>() {
                @Override
                public void onNext(Integer integer) {
                    if(mSRL != null)
                        mSRL.setRefreshing(false);
                }
            }));
        });
    }

    @Override
    protected void loadDataOnCreate() {
        // Registration is checked first because loadDataOnCreate may run again on the same
        // instance, and EventBus rejects a second register of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        scrollViewModel = new ViewModelProvider(getActivity()).get(TimelineScrollViewModel.class);
        timelineViewModel = new ViewModelProvider(this).get(TimelineViewModel.class);
        // calculateDtToFit returns the distance between the box centre and the view centre.
        // Example: box 0..1000 (centre 500) and view 1200..1400 (centre 1300) give -800, a scroll
        // that lands the row's centre on the list's centre.
        smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) -
                        ((viewStart + (viewEnd - viewStart) / 2));
            }
        };
        //观察相册滚动事件
        scrollViewModel.getScrollAlbumObserve().observe(this, creatorTime -> {
            // Maps the requested creatorTime to a header row, returns early when the row at the
            // list centre already falls in the same year and month, and otherwise scrolls there.
            // No adapter, an unknown time (negative index) or no layout manager all end without
            // scrolling.
            if(timelineAdapter == null)
                return;
            int parentPosition = timelineAdapter.getHeaderIndex(creatorTime);
            if(parentPosition < 0 || timelineRV.getLayoutManager() == null) {
                return;
            }
            // The centre position indexes getData() directly and is range-checked against its
            // size; only MemberTimelineEvent rows, whose taken_at_gmt is compared by calendar year
            // and month, can stop the scroll.
            int currentPosition = MiceCalendarPresenter.getCenterYChildPosition(timelineRV);
            if(timelineAdapter.getData() != null && timelineAdapter.getData().size() > currentPosition && currentPosition >= 0) {
                MemberTimelineBaseModel data = timelineAdapter.getData().get(currentPosition);
                if (data instanceof MemberTimelineEvent){
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(((NEvents)((MemberTimelineEvent) data).getData()).taken_at_gmt);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    calendar.setTimeInMillis(creatorTime);
                    if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH)){
                        return;
                    }
                }
            }
            //判斷是否需要簡單瞬移
            if(Math.abs(parentPosition - currentPosition ) > 10) {
                // Long distances are mostly covered by an instant jump that lands 10 rows short of
                // the target on the current side, so the smooth scroll only animates the last 10.
                // Example: current 5 and target 40 jump to 30 and then slide to 40; current 40 and
                // target 3 jump to 13. A jump index outside 0..itemCount-1 is skipped and the
                // whole distance is animated.
                int jumpPosition = parentPosition > currentPosition ? parentPosition - 10 : parentPosition + 10;
                if(jumpPosition < 0 || jumpPosition >= timelineAdapter.getItemCount()) {

                } else {
                    timelineRV.getLayoutManager().scrollToPosition(jumpPosition);
                }
            }

            if(parentPosition < timelineAdapter.getItemCount()) {
                smoothScroller.setTargetPosition(parentPosition);
                timelineRV.getLayoutManager().startSmoothScroll(smoothScroller);
            }
        });

        // Posted to the UI thread so the first load runs after the current lifecycle callback
        // returns.
        ThreadHelper.runOnUI(this::firstIdleLoad);
    }

    /**
     * The online adapter has to exist before firstIdleLoadTimeline, because loadTimeline only
     * calls load on a non-null timelineAdapter.
     */
    private synchronized void firstIdleLoad(){
        setOnlineAdapter();
        firstIdleLoadTimeline();
        showServerConnectionTime();
    }

    /**
     * Creates the online adapter once, with stable ids. It attaches it whenever the list is not
     * already showing it, which includes switching away from the local adapter, and then always
     * redraws it.
     */
    private void setOnlineAdapter(){
        if(timelineRV == null)
            return;
        if(timelineAdapter == null) {
            timelineAdapter = new Pig2019AlbumTimelineAdapter(getActivity());
            timelineAdapter.setHasStableIds(true);
        }
        if(getAlbumTimelineAdapter() == null)
            timelineRV.setAdapter(timelineAdapter);
        timelineAdapter.notifyDataSetChanged();
    }

    /**
     * Waits for MemberProvider to know a baby id. It retries every second while retryTimes, read
     * before the increment, is below 30, so at most 30 retries happen; after that it loads with
     * whatever id it has. Each retry checks that the activity is still alive.
     */
    private void firstIdleLoadTimeline() {
        String mId = MemberProvider.getInstance().getCurrentSelectedMemberId();
        long babyId = MemberProvider.getInstance().getBabyIdByMemberId(mId);
        if(babyId < 1 && retryTimes++ < 30) {
            ThreadHelper.postOnUIDelayed(() -> {
                if(getActivity() != null && !getActivity().isDestroyed())
                    firstIdleLoadTimeline();
            }, 1000);
            return;
        }
        loadTimeline(mId);
    }

    /**
     * Ignored while the online adapter reports it is loading. Otherwise the load goes through
     * debounceExecutor and is posted back to the UI thread, because loadTimeline touches adapters
     * and views.
     */
    private void debounceLoadTimeline(String mId) {
        if(timelineAdapter != null && timelineAdapter.isLoading())
            return;
        if(debounceExecutor == null) {
            debounceExecutor = new ThrottleLastExecutor(5*1000);
        }
        debounceExecutor.workAsync(() -> ThreadHelper.runOnUI(() -> loadTimeline(mId)));
    }

    private void loadTimeline(String mId) {
        loadTimeline(mId, true);
    }

    /**
     * If the member's baby has nothing uploaded, the AI recommendation is refreshed and the local
     * adapter is attached, but only when the list has no adapter yet. The online adapter is then
     * loaded in every case, the server side is queried, the baby's badge is removed, and
     * RefreshUploadBtnEvent tells listeners whether uploading is allowed.
     */
    private void loadTimeline(String mId, boolean isFreshUI) {
        if(!LocalTimelineHelper.isUploaded(MemberProvider.getInstance().getBabyIdByMemberId(mId))){
            if(timelineAdapter != null)
                timelineAdapter.refreshAIRecommend();
            if (timelineLocalAdapter != null && timelineRV.getAdapter() == null) {
                timelineRV.setAdapter(timelineLocalAdapter);
            }
        }
        IMember m = MemberProvider.getInstance().getMemberById(mId);
        if(timelineAdapter != null)
            timelineAdapter.load(mId, isFreshUI);
        asyncRequestServer();
        if (m != null) {
            RedPointHelper.getInstance().removeBadge(m.getBabyId());
            String memberId = m.getMId();
            // For the user's own entry, upload is enabled only when the server timeline sort list
            // is non-empty. For other members canUpload decides. An unknown member posts a
            // disabled button with a null id.
            if (m.isMyself()) {
                if (!CollectionUtils.isEmpty(MemberProvider.getInstance().getServerTimelineSort())) {
                    EventBus.getDefault().post(new RefreshUploadBtnEvent(memberId, true));
                } else {
                    EventBus.getDefault().post(new RefreshUploadBtnEvent(null, false));
                }
            } else {
                if(m.canUpload()) {
                    EventBus.getDefault().post(new RefreshUploadBtnEvent(m.getMId(), true));
                } else {
                    EventBus.getDefault().post(new RefreshUploadBtnEvent(m.getMId(), false));
                }
            }
        } else {
            EventBus.getDefault().post(new RefreshUploadBtnEvent(null, false));
        }
    }

    /**
     * ServerHintLoadEvent goes out at once, while the heavier calls go through apiExecutor onto
     * the IO thread. Those calls read getCurrentMemberId when they run, not when they were
     * requested, so a member switch in between uses the newer member.
     */
    private void asyncRequestServer(){
        EventBus.getDefault().post(new ServerHintLoadEvent());

        if(apiExecutor == null)
            apiExecutor = new ThrottleLastExecutor(3 * 1000);
        apiExecutor.workAsync(() -> ThreadHelper.runOnIO(() -> {
            EventBus.getDefault().post(new BabyDataRemoveLoadEvent());
            THHintManager.getInstance().queryServerHint(getCurrentMemberId(), null);
            VipTemplateSelectHelper.syncPreloadData(getCurrentMemberId());
        }));
    }

    public String getCurrentMemberId(){
        return MemberProvider.getInstance().getCurrentSelectedMemberId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MomentCommentEvent event) {
        String eventId = event.getEventId();
        for(MemberTimelineBaseModel m : timelineAdapter.getData()) {
            if(!(m instanceof MemberTimelineEvent))
                continue;
            NEvents events = (NEvents) m.getData();
            if(TextUtils.equals(eventId, events.id)) {
                if(events.moments == null)
                    events.moments = new ArrayList<>();
                for(NMoment nm : events.moments) {
                    if(event.getType() == 1) {
                        if(TextUtils.equals(nm.id, event.getMomentId())) {
                            if(nm.comments_count > 0)
                                nm.comments_count--;
                            return;
                        }
                    } else {
                        if(TextUtils.equals(nm.id, event.getMomentId())) {
                            nm.comments_count++;
                            return;
                        }
                    }
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseTimelinAIEvent event) {
        if(timelineAdapter == null)
            return;
        EventBus.getDefault().post(new RefreshHeaderAIEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AIScanFinishEvent event) {
        if(timelineAdapter == null || !SolteFenAI.getInstance().isEnabled())
            return;
        timelineAdapter.refreshAIRecommend();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetTimelineFamilyMembersEvent event) {
        loadTimeline(MemberProvider.getInstance().getCurrentSelectedMemberId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshTimelineHeaderEvent event) {
        // Redraws the first row only.
        if(timelineAdapter == null)
            return;
        timelineAdapter.notifyItemChanged(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestProcessEvent event) {
        if(timelineAdapter == null)
            return;
        timelineAdapter.notifyItemChanged(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeAlbumDescEvent event){
        // Redraws whichever adapter is attached, online or local.
        timelineRV.getAdapter().notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlbumEventsChangeEvent event){
        // Without a logged-in user nothing is reloaded. With an event id only that event is
        // refreshed, otherwise the whole list is reloaded from the server. The shared video is
        // released in both cases because the rows it sits in may be rebound.
        if (!Global.hasUser()) return;
        Pig2019AlbumTimelineAdapter adapter = getAlbumTimelineAdapter();
        if (adapter != null) {
            if (!TextUtils.isEmpty(event.eventId)) {
                adapter.refreshEvent(event.eventId);
            } else {
                adapter.reloadFromServer();
            }
        }
        releaseVideoView();
    }

    /**
     * Returns the attached adapter only when it is the online one, and null when the local adapter
     * or no adapter is attached; the instanceof test already fails for null.
     */
    private Pig2019AlbumTimelineAdapter getAlbumTimelineAdapter() {
        Pig2019AlbumTimelineAdapter adapter = null;
        if(timelineRV.getAdapter() != null && timelineRV.getAdapter() instanceof Pig2019AlbumTimelineAdapter) {
            adapter = (Pig2019AlbumTimelineAdapter) timelineRV.getAdapter();
        }
        return adapter;
    }

    /**
     * Same lookup for the offline adapter.
     */
    private TimelineLocalAdapter getTimelineLocalAdapter() {
        TimelineLocalAdapter adapter = null;
        if(timelineRV.getAdapter() != null && timelineRV.getAdapter() instanceof TimelineLocalAdapter) {
            adapter = (TimelineLocalAdapter) timelineRV.getAdapter();
        }
        return adapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMomentContentEvent event){
        Pig2019AlbumTimelineAdapter adapter = getAlbumTimelineAdapter();
        if (adapter != null) {
            adapter.reloadFromServer();
        }
        releaseVideoView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiaryUploadedEvent event){
        LocalTimelineHelper.putCurrentBabyUploaded(true);
        if(timelineRV != null){
            timelineRV.setAdapter(timelineAdapter);
        }
        Pig2019AlbumTimelineAdapter adapter = getAlbumTimelineAdapter();
        if (adapter != null) {
            adapter.reloadFromServer();
        }
        releaseVideoView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishPhotoGridEvent event){
        IMember currentMember = MemberProvider.getInstance().getCurrentSelectedMember();
        if (null == currentMember) return;
        if(!LocalTimelineHelper.isUploaded(currentMember.getBabyId())){
            //login & no upload
            THStatisticsUtils.recordEvent(currentMember.getBabyId(),"timeline_upload","from","offline");
            LocalTimelineHelper.putCurrentBabyUploaded(true);
            onEvent(new LoadOnlineEvent());
            firstIdleLoadTimeline();
            showServerConnectionTime();
        }else{
            Pig2019AlbumTimelineAdapter adapter = getAlbumTimelineAdapter();
            if (adapter != null) {
                adapter.reloadFromDB();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAndToTopEvent event){
        scrollToTop();
        Pig2019AlbumTimelineAdapter adapter = getAlbumTimelineAdapter();
        if (adapter != null) {
            adapter.reloadFromDB();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(THServerHintNotifyEvent event){
        Pig2019AlbumTimelineAdapter adapter = getAlbumTimelineAdapter();
        if (adapter != null) {
            adapter.refreshHint();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserRatedEvent event){
        THHintManager.getInstance().clearCache(getCurrentMemberId());
        Pig2019AlbumTimelineAdapter adapter = getAlbumTimelineAdapter();
        if (adapter != null) {
            adapter.refreshHint();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetSTSTokenEvent event){
        if(timelineRV.getAdapter() != null)
            timelineRV.getAdapter().notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseEvent event){
        ThreadHelper.postOnUIDelayed(() -> {
            if(!isDestroyed)
                timelineRV.getAdapter().notifyDataSetChanged();
        }, 2000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimelineReloadDataFromDBEvent event){
        Pig2019AlbumTimelineAdapter adapter = getAlbumTimelineAdapter();
        if (adapter != null) {
            adapter.reloadFromDB();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadTaskFinishEvent event){
        LocalTimelineHelper.putCurrentBabyUploaded(true);
        if(timelineRV != null){
            timelineRV.setAdapter(timelineAdapter);
        }
        Pig2019AlbumTimelineAdapter adapter = getAlbumTimelineAdapter();
        if (adapter != null) {
            adapter.reloadFromServer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimelineMemberResortEvent event){
        loadTimeline(MemberProvider.getInstance().getCurrentSelectedMemberId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberDeleteEvent event){
        loadTimeline(MemberProvider.getInstance().getCurrentSelectedMemberId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyNewUploadsEvent event) {
        IMember currentMember = MemberProvider.getInstance().getCurrentSelectedMember();
        if(currentMember != null && currentMember.getBabyId() == event.babyId) {
            debounceLoadTimeline(currentMember.getMId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMNotifyToRefreshInviteStateEvent event){
        MemberProvider.getInstance().refreshFromServer(getClass().getSimpleName(), new DataCallback() {
            @Override
            public void dataLoadSuccess(Object data, Object... more) {
                if (isDestroyed || timelineAdapter == null) return;
                if(timelineAdapter.getBabyId() == -1) {
                    IMember member = MemberProvider.getInstance().getMemberById(MemberProvider.getInstance().getCurrentSelectedMemberId());
                    if(member == null) {
                        MemberProvider.getInstance().refreshFromServer("", new DataCallback() {
                            @Override
                            public void dataLoadSuccess(Object data, Object... more) {
                                if (isDestroyed || timelineAdapter == null) return;
                                timelineAdapter.load(MemberProvider.getInstance().getCurrentSelectedMemberId());
                            }

                            @Override
                            public void dataLoadFail(Object... more) {
                            }
                        });
                    } else
                        timelineAdapter.load(MemberProvider.getInstance().getCurrentSelectedMemberId());
                } else {
                    timelineAdapter.refreshMemberInfo();
                }
            }

            @Override
            public void dataLoadFail(Object... more) {
            }
        });
        // Invite messages are refreshed only for event types 2 and 3.
        if(event.type == 2 || event.type == 3)
            Pig2019InviteMsgHelper.getInstance().refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilyRelationRefreshSuccessEvent event) {
        if(timelineAdapter == null) return;
        timelineAdapter.refreshMemberInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimelineMemberChangeEvent event) {
        releaseVideoView();
        loadTimeline(MemberProvider.getInstance().getCurrentSelectedMemberId());
        scrollDateBar(DeviceUtils.dpToPx(200));
        LaunchImageHelper.deleteLaunchImage();
        if(timelineRV != null){
            if(!LocalTimelineHelper.isUploaded(MemberProvider.getInstance().getBabyIdByMemberId(event.memberId))){
                if(getTimelineLocalAdapter() == null){
                    setLocalAdapter();
                    LinearLayout footer = timelineLocalAdapter.getFooterLayout();
                    if (footer != null){
                        footer.findViewById(R.id.layoutListFooterLoading).setVisibility(View.GONE);
                        footer.findViewById(R.id.home_list_nomoreRoot).setVisibility(View.VISIBLE);
                        ((TextView)footer.findViewById(R.id.home_list_nomoreTV)).setText(R.string.noMore);
                    }
                }
            }else{
                setOnlineAdapter();
            }
            timelineRV.getAdapter().notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ADHomeListGetEvent event) {
        Pig2019AlbumTimelineAdapter adapter = getAlbumTimelineAdapter();
        if (adapter == null) return;
        adapter.setAD(event.ads);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToBabyDateJumpDialog event) {
        // The picked date is turned into a ToBabyScrollToEvent in one of two encodings. Without a
        // birthday, the month value is year*100 plus the second field from getDateByYMDHMS, with
        // day 0; for year 2021 and field 5 it is 202105. With a birthday, it is the month and day
        // pair from getMD measured from the birthday. scrollToPosition decodes the same two forms.
        customTimeDialog = new DateSelectDialog(getContext(), R.style.theme_dialog_transparent2, Calendar.getInstance(), view -> {
            Date date = customTimeDialog.getDateSelected();
            IMember member = MemberProvider.getInstance().getMemberById(getCurrentMemberId());
            if (member == null || member.getMBirthday() == null) {
                int[] dates = DateHelper.getDateByYMDHMS(date.getTime());
                EventBus.getDefault().post(new ToBabyScrollToEvent(dates[0] * 100 + dates[1], 0));
            } else {
                int[] dates = DateHelper.getMD(new Date(member.getMBirthday()), date);
                EventBus.getDefault().post(new ToBabyScrollToEvent(dates[0], dates[1]));
            }
            customTimeDialog.dismiss();
        }, MemberProvider.getInstance().getBabyIdByMemberId(getCurrentMemberId()));
        customTimeDialog.show();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores a marker entry so the saved state bundle is not empty.
        outState.putSerializable("restoreFlag", "bebe");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // On the first restore that carries saved state, the fragment removes itself from its
        // parent's fragment manager, so a recreated instance is dropped instead of shown. Clearing
        // the flag afterwards keeps later restores from doing it again.
        if (isFirstRestoreState && savedInstanceState != null){
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
        isFirstRestoreState = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToBabyScrollToEvent event) {
        // An event id takes precedence; the month and day fields are used only when it is null.
        if (event.eventId != null){
            scrollToEvent(event.eventId);
        }else {
            scrollToPosition(event.month, event.day);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollToTopEvent event){
        // Only index 0 scrolls this list to the top.
        if (event.index == 0) {
            scrollToTop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeListJumpToEvent event) {
        // smoothScrollToTop wins when both flags are set; scrollToBottom acts only when it is not
        // set.
        if (event.scrollToBottom && !event.smoothScrollToTop){
            scrollToBottom();//不准确，再俩次修正偏移
            ThreadHelper.postOnUIDelayed(() -> {
                scrollToBottom();
            }, 500);
        }else if(event.smoothScrollToTop){
            scrollToTop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CalendarClickEvent event){
        // When the current baby has nothing uploaded and the local adapter exists, the click is
        // handled offline. Otherwise the online adapter handles it, and with neither adapter the
        // album screen is opened directly for the event id.
        if(!LocalTimelineHelper.currentBabyIsUploaded()){
            //点击了 线下的，做线下的事
            if(timelineLocalAdapter != null){
                timelineLocalAdapter.goEvent(event.getContext(), event.getEventId());
                return;
            }
        }
        if(timelineAdapter != null){
            timelineAdapter.goEvent(event.getContext(), event.getEventId());
        }else{
            AlbumSocialActivity.launchActivity(event.getContext(), new AlbumSocialEnterBean(event.getEventId()).setShowKeyboard(false));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshTimeCapsuleNewEvent event){
        if(timelineAdapter != null){
            timelineAdapter.notifyItemChanged(0);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAlbumNavEvent event) {
        // The nav data is built on the computation scheduler and handed back on the main thread to
        // the shared view model.
        Single.just(0)
                .map(integer -> {
                    return getNavData();
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<LinkedHashMap<Integer, List<Integer>>>() {
                    @Override
                    public void onNext(LinkedHashMap<Integer, List<Integer>> navData) {
                        scrollViewModel.getNavDataObserve.postValue(navData);
                    }
                });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetRecyclerTimeEvent event){
        // Events with from == 0 are ignored. The centre adapter position is turned into a data
        // index by dropping one header row. Example: centre 5 with a header present gives 4, and
        // that row's time drives the calendar in the view model.
        if(event.from == 0) return;
        int centerPosition = MiceCalendarPresenter.getCenterYChildPosition(timelineRV);
        if(centerPosition > 0 && timelineAdapter.getHeaderCount() > 0) {
            centerPosition--;
        }
        long time = timelineAdapter.getFirstIndexTime(centerPosition);
        LogHelper.e("fingod123123", DateHelper.prettifyDate(new Date(time)));
        scrollViewModel.timelineCalendarScroll(time);

    }

    /**
     * Nav beans carry only a month, so the day is passed as 0.
     */
    public void scrollToPosition(MemberTimelineNavBean event){
        scrollToPosition(event.getMonth(), 0);
    }
    public void scrollToEvent(String eventId) {
        // The row index is searched off the main thread and the progress dialog stays up until
        // onCompleted or onError. Counting starts at the header count and grows by one per data
        // item, so the result is an adapter position. Only rows with content type 3 are matched by
        // event id.
        showDataLoadProgressDialog();
        Single.just(eventId).map(evId -> {
            if(timelineRV.getAdapter() == null) return null;
            Pig2019AlbumTimelineAdapter adapter = getAlbumTimelineAdapter();
            int headerCount;
            List<MemberTimelineBaseModel> data;
            if(adapter != null) {
                data = adapter.getData();
                headerCount = adapter.getHeaderCount();
            }
            else {
                TimelineLocalAdapter localAdapter = getTimelineLocalAdapter();
                data = new ArrayList<>(localAdapter.getData());
                headerCount = localAdapter.getHeaderLayoutCount();
            }
            if(data == null) return null;

            for(MemberTimelineBaseModel event : data) {
                if(event != null && event.getContentType() == 3) {
                    if(evId.equals(((NEvents)event.getData()).id)) {
                        // When the computed position is larger than the data size, -1 is returned
                        // and the list scrolls to its last row. Example: 2 headers, 3 items and a
                        // match at index 2 give 4 > 3, so -1.
                        if(headerCount > data.size())
                            return -1;
                        return headerCount;
                    }
                }
                headerCount++;
            }
            // No adapter, no data or no match returns null, and the scroll position is left
            // unchanged.
            return null;
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<Integer>() {
            @Override
            public void onCompleted() {
                hideProgressDialog();
            }

            @Override
            public void onNext(Integer pos) {
                if(pos != null) {
                    // The negative 20 dp offset places the row's top edge 20 dp above the list's
                    // top edge.
                    if(pos == -1) {
                        timelineRV.scrollToPosition(timelineRV.getAdapter().getItemCount() - 1);
                    } else {
                        ((LinearLayoutManager) timelineRV.getLayoutManager()).scrollToPositionWithOffset(pos, -DeviceUtils.dpToPx(20));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                hideProgressDialog();
            }
        });
    }

    public void scrollToPosition(int month, int day){
        // Converts month into a time on the computation scheduler and then scrolls to the header
        // for that time on the main thread. Integer.MAX_VALUE means now. Without a birthday, month
        // is read as year*100 plus the Calendar month field, on day 1; 202105 becomes year 2021
        // and field 5. With a birthday, month+1 months are added to it, so a January 10 birthday
        // with month 2 gives April 10.
        showDataLoadProgressDialog();
        Single.just(0).map(item -> {
            if (month == Integer.MAX_VALUE) {
                return System.currentTimeMillis();
            }
            IMember member = MemberProvider.getInstance().getMemberById(getCurrentMemberId());
            Calendar calendar = Calendar.getInstance();
            if (member == null || member.getMBirthday() == null) {
                calendar.set(month / 100, month % 100, 1);
            } else {
                calendar.setTimeInMillis(member.getMBirthday());
                calendar.add(Calendar.MONTH, month + 1);
            }
            return calendar.getTimeInMillis();
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<Long>() {
            @Override
            public void onNext(Long t) {
                int position = -1;
                Pig2019AlbumTimelineAdapter adapter = getAlbumTimelineAdapter();
                if(adapter != null) {
                    position = adapter.getHeaderIndex(t);
                }else{
                    position = getTimelineLocalAdapter().getHeaderIndex(t);
                }
                // A negative header index does not scroll. Landing on position 0 also asks for the
                // app bar to show in full.
                if (position >= 0 ) {
                    RecyclerView.LayoutManager layoutManager = timelineRV.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position,0);
                    }
                    if (position == 0) {
                        EventBus.getDefault().post(new ShowAppbarTopEvent());
                    }
                }
                hideProgressDialog();
            }
        });
    }
    /**
     * Returns one less than the index of the first row with content type 2 or 3 whose taken_at_gmt
     * is not after date, with a minimum of 0. Example: a match at index 5 returns 4, and one at
     * index 1 returns 0. Lists of length 1 return 0, while an empty list or no match returns -1.
     */
    public Integer ss(long date) {
        Pig2019AlbumTimelineAdapter adapter = getAlbumTimelineAdapter();
        List<MemberTimelineBaseModel> data;
        if(adapter != null) {
            data = adapter.getData();
        }else{
            TimelineLocalAdapter localAdapter = getTimelineLocalAdapter();
            data = new ArrayList<>(localAdapter.getData());
        }
        for(int i = 0, length = data.size(); i < length; i++) {
            if(length < 2) return 0;
            MemberTimelineBaseModel event = data.get(i);
            int type = event.getContentType();
            if(type == 2 || type == 3) {
                NEvents requireEvents = ((MemberTimelineEvent) event).getData();
                if(requireEvents != null && requireEvents.taken_at_gmt <= date) {
                    return i > 1 ? (i - 1) : 0;
                }
            }
        }
        return -1;
    }

    @WorkerThread
    public LinkedHashMap<Integer, List<Integer>> getNavData(){
        LinkedHashMap<Integer, List<Integer>>  map = new LinkedHashMap();
        Pig2019AlbumTimelineAdapter adapter = getAlbumTimelineAdapter();
        List<MemberTimelineBaseModel> datas;
        if(adapter != null) {
            datas = adapter.getData();
        }else{
            TimelineLocalAdapter localAdapter = getTimelineLocalAdapter();
            datas = new ArrayList<>(localAdapter.getData());
        }
        IMember member = MemberProvider.getInstance().getMemberById(getCurrentMemberId());
        if (datas != null && member != null) {
            boolean hasBirthday = member.getMBirthday() == null ? false : true;
            Calendar calendar = Calendar.getInstance();
            for (MemberTimelineBaseModel baseModel: datas) {
                int type = baseModel.getContentType();
                if (type == 2 || type == 3){
                    NEvents events = ((MemberTimelineEvent) baseModel).getData();
                    // With a birthday, months is split into an age in years and months with Java's
                    // truncating division, so 14 gives year 1 and month 2, and -3 gives year 0 and
                    // month -3.
                    int year = events.months / 12;
                    int month = events.months % 12;
                    if (hasBirthday){//设置宝宝生日了
                        // Negative ages move one year down. If adding the event's days to
                        // birthday-plus-months crosses into another calendar month, the month is
                        // lowered by one more. Example: birthday March 25, months -3 and days 10
                        // give December 25, then January 4, so month becomes -4 and year -1.
                        if (events.months < 0) {
                            year -= 1;
                            calendar.setTimeInMillis(member.getMBirthday());
                            calendar.add(Calendar.MONTH, events.months);
                            int month1 = calendar.get(Calendar.MONTH);
                            calendar.add(Calendar.DATE, events.days);
                            if (month1 != calendar.get(Calendar.MONTH))
                                month -= 1;
                        }
                        // Ages before the year -2 bucket are merged into -2. A month of 0 is shown
                        // as month 12 of the previous year, so months 24 becomes year 1 and month
                        // 12.
                        if (year < -2)
                            year = -2;
                        if (month == 0) {
                            year -= 1;
                            month = 12;
                        }
                    }else{
                        // Without a birthday, the bucket is the calendar year and month of the
                        // taken time as returned by getDateByYMDHMS.
                        int[] realDate = DateHelper.getDateByYMDHMS(events.taken_at_gmt);
                        year = realDate[0];
                        month = realDate[1];
                    }
                    if (map.containsKey(year)){
                        if (!map.get(year).contains(month))
                            map.get(year).add(month);
                    }else{
                        List<Integer> months = new ArrayList<>();
                        months.add(month);
                        map.put(year, months);
                    }
                }
            }
        }
        if (timelineRV != null) {
            // View.postDelayed runs the autoplay on the main thread 2 s later, when the rows for
            // the new data have been laid out and their visible areas can be measured.
            timelineRV.postDelayed(() -> {
                if (timelineRV != null){
                    autoPlayVideo(timelineRV);//获取数据后才可以获取可见区域 并播放
                }
            }, 2000);
        }
        return map;
    }

    /**
     * Follows the weekly expressions list: moves the album of the same baby to the time, or to the
     * top for 0.
     */
    public void alignFromWeeklyExpressions(long babyId, long time) {
        if (babyId != MemberProvider.getInstance().getBabyIdByMemberId(MemberProvider.getInstance().getCurrentSelectedMemberId())) {
            return;
        }
        if (time <= 0) {
            scrollToTop();
        } else if (scrollViewModel != null) {
            scrollViewModel.timelineAlbumScroll(time);
        }
    }

    public void scrollToTop() {
        if(timelineRV != null)
            timelineRV.scrollToPosition(0);
    }

    public void scrollToBottom() {
        if(timelineRV != null) {
            LinearLayoutManager llm = (LinearLayoutManager) timelineRV.getLayoutManager();
            if(llm != null)
                llm.scrollToPositionWithOffset(timelineRV.getAdapter().getItemCount() - 2, DeviceUtils.dpToPx(10));
        }
    }

    /**
     * Sets the age and date drag-bar texts from the first visible row after subtracting headers,
     * or clears both for headers, footers and non-event rows. It returns scroll offset divided by
     * scroll range, so an offset of 1500 in a range of 6000 gives 0.25. The division is on floats,
     * so a zero range gives NaN or infinity instead of throwing.
     */
    private float showDateDragBar(){
        Pig2019AlbumTimelineAdapter adapter = getAlbumTimelineAdapter();
        LinearLayoutManager ll = (LinearLayoutManager) timelineRV.getLayoutManager();
        int firstPosition = ll.findFirstVisibleItemPosition();
        List<MemberTimelineBaseModel> data;
        int headerCount ;
        if (adapter != null){
            data = adapter.getData();
            headerCount = adapter.getHeaderCount();
        }else{
            TimelineLocalAdapter localAdapter = getTimelineLocalAdapter();
            data = new ArrayList<>(localAdapter.getData());
            headerCount = localAdapter.getHeaderLayoutCount();
        }

        int dataIndex = firstPosition - headerCount;
        if (data != null && dataIndex < data.size() && dataIndex >= 0) {
            MemberTimelineBaseModel vData = data.get(dataIndex);
            if (vData instanceof MemberTimelineEvent) {
                MemberTimelineEvent event = (MemberTimelineEvent) vData;
                String ageDate = event.getBirthdayAgeStr();
                String photoDate = event.getPhotoDateStr();
                scrollViewModel.setAgeDragBarText(ageDate);
                scrollViewModel.setDateDragBarText(photoDate);
            }else {
                scrollViewModel.setAgeDragBarText(null);
                scrollViewModel.setDateDragBarText(null);
            }
        }else{
            scrollViewModel.setAgeDragBarText(null);
            scrollViewModel.setDateDragBarText(null);
        }
        float baseScroll = timelineRV.computeVerticalScrollOffset();
        float range = timelineRV.computeVerticalScrollRange();
        float scrollRate = baseScroll / range;
        return scrollRate;
    }

    private void scrollDateDragBar(float scrollRate){
        scrollDateBar(scrollRate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyTimelineScrollToEvent event){
        // Acts only while the fragment is visible. The rate is mapped linearly onto positions
        // 0..itemCount-1 and truncated, so 0.5 with 101 items gives row 50.
        if (mIsVisibleToUser && timelineRV.getAdapter() != null){
            float scrollRate = event.scrollRate;
            int position = (int) (scrollRate * (timelineRV.getAdapter().getItemCount() - 1));
            if (position == latestScrollItemPosition)
                return;
            // The row is pinned to the top edge, and a repeat of the same row is skipped above.
            latestScrollItemPosition = position;
            ((LinearLayoutManager)timelineRV.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyTimelineScrollToPressEvent event){
        // Tracks whether the drag bar is being held, and so decides the onScrolled branch.
        isTimelineScrollToPressing = event.isPress;
    }


    /**
     * The single player shared by all rows. It is moved between rows instead of creating one per
     * row, and stays null until the first autoplay.
     */
    private THVideo2022View mVideoView;
    /**
     * Playback time in ms after which the listener moves on to the next video.
     */
    private final long skip2NextDuration = 10*1000;
    private final SimpleTHVideoStateListener listener = new SimpleTHVideoStateListener() {
        @Override
        public void onVideoProgressChanged(long progress, long previous) {
            // Moves on once progress passes 10 s, or while previous is under 10 s and progress is
            // at least 70% of previous. Example: previous 4000 and progress 3000 gives 3000 >=
            // 2800, so the next video starts.
            if(progress > skip2NextDuration || (previous < skip2NextDuration && progress >= previous*0.7) ){
                //按理说不需要这么麻烦判断 但是视频可能比10s短 此时没有更新状态 都是放完了 就要紧着播放下一个
                playNextVideo();
            }
        }

        @Override
        public void onVideoStateChanged(PlayerState state, PlaybackException error) {
            // Stop and error states advance to the next video through playNextFirst, so repeated
            // state callbacks within 2500 ms trigger only one advance.
            switch (state){
                case THVideoStop:
                case THVideoErr:
                    playNextFirst.work(()->{
                        playNextVideo();
                        return null;
                    });
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The row container hosting the video, consulted by playNextVideo; exactly one of the two is
     * used, with the album layout checked first.
     */
    private MainAlbumLayoutNew mMainAlbumLayoutNew;
    private MemberTimelineDiaryVH mTimeDairyVideo;

    /**
     * The player is configured inside the asyncInit callback, which checks for null because the
     * view may be released and nulled in onDestroy before setup completes.
     */
    private void initVideoView() {
        mVideoView = new THVideo2022View(getContext(), false);
        mVideoView.asyncInit(v->{
            if(mVideoView == null) return null;
            mVideoView.hideControlBar()
                    .setLooping(true)
                    .centerCrop()
                    .setMute(true)
                    .setVideoStateListener(listener);
            return null;
        });
    }

    /**
     * Also hides the player view, and resumeVideo shows it again before playing.
     */
    public void pauseVideo(){
        if(mVideoView != null){
            mVideoView.pause();
            mVideoView.setVisibility(View.GONE);
        }
    }

    public void resumeVideo(){
        if(mVideoView != null) {
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.play();
        }
    }

    /**
     * Limits the stop/error-driven advance to one call per 2500 ms window.
     */
    private ThrottleFirstExecutor playNextFirst = new ThrottleFirstExecutor(2500);
    /**
     * Pauses and then lets the current album layout or, failing that, the diary holder pick and
     * start its next video in the same player.
     */
    private void playNextVideo() {
        mVideoView.pause();
        if(mMainAlbumLayoutNew != null){
            mMainAlbumLayoutNew.playNextVideo(mVideoView);
        }else if(mTimeDairyVideo != null){
            mTimeDairyVideo.playNextVideo(mVideoView);
        }
    }

    /**
     * Walks the attached rows in child order and starts playback in the first one whose first
     * image is fully visible, meaning its local visible rect runs from 0 to the view's height. Row
     * tags hold the view holders: album holders, diary holders whose current photo view is
     * attached and visible, and, while the local adapter is attached, generic holders whose
     * position comes from the tag of the way_design_header view.
     */
    private void autoPlayVideo(RecyclerView rv) {
        if(rv == null || !Global.autoPlayVideo()) return;
        int childCount = rv.getChildCount();
        View child;
        for (int i = 0; i < childCount; i++) {
            child = rv.getChildAt(i);
            if(child != null && child.getTag() != null) {
                if(child.getTag() instanceof MemberTimelineAlbumVH) {
                    MemberTimelineAlbumVH holder = (MemberTimelineAlbumVH) child.getTag();
                    Rect rect = new Rect();
                    holder.mMAL.ivs[0].getLocalVisibleRect(rect);
                    int height = holder.mMAL.ivs[0].getHeight();
                    if (rect.top == 0 && rect.bottom == height) {
                        startPlay(holder.mMAL.getData(),holder, holder.position);
                        return;
                    }
                }else if (child.getTag() instanceof MemberTimelineDiaryVH){
                    MemberTimelineDiaryVH holder = (MemberTimelineDiaryVH) child.getTag();
                     Rect rect = new Rect();
                     if (holder.currentPhotoView == null)
                        continue;
                    if (holder.currentPhotoView.getParent() == null || holder.currentPhotoView.getVisibility() != View.VISIBLE)
                        continue;
                     holder.currentPhotoView.getLocalVisibleRect(rect);
                     int height = holder.currentPhotoView.getHeight();
                     if (rect.top == 0 && rect.bottom == height) {
                         startPlayDairy(holder, holder.position);
                         return;
                     }
                } else if(getTimelineLocalAdapter() != null && child.getTag() instanceof BaseViewHolder) {//线下
                    BaseViewHolder holder = (BaseViewHolder)child.getTag();
                    MainAlbumLayoutNew maln = holder.findView(R.id.member_timeline_album_mal);
                    int curPosition = ((Integer) holder.findView(R.id.way_design_header).getTag());
                    Rect rect = new Rect();
                    TimelineImageView isv = maln.ivs[0];
                    int height = isv.getHeight();
                    isv.getLocalVisibleRect(rect);
                    if (rect.top == 0 && rect.bottom == height) {
                        startPlay(maln, curPosition);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Playback resumes only when the player is still attached to a row.
     */
    @Override
    public void onFragmentShowing() {
        super.onFragmentShowing();
        if(mVideoView != null && mVideoView.getParent() != null){
            mVideoView.play();
        }
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        if(mVideoView != null){
            mVideoView.pause();
        }
    }

    /**
     * Position of the row currently playing, -1 when none; starting the same position again is
     * ignored, so repeated idle events do not restart the video.
     */
    private int mCurPos = -1;
    /**
     * Album rows with no media data are not played. On first use the player is created and the
     * attach is delayed by 1 s after initVideoView starts its asynchronous setup; later the old
     * row is released and the new one attached at once. mCurPos is set immediately, so calls for
     * the same row during that second are ignored.
     */
    protected void startPlay(MainAlbumBean data, MemberTimelineAlbumVH holder, int position) {
        if(mCurPos == position) return;
        if(data != null && data.getData() != null){
            //停止前一个 播放新的
            if(mVideoView == null) {
                initVideoView();
                ThreadHelper.postOnUIDelayed(() -> {
                    mMainAlbumLayoutNew = holder.mMAL;
                    mMainAlbumLayoutNew.playVideo(mVideoView);
                }, 1000);
            }else{
                releaseVideoView();
                mMainAlbumLayoutNew = holder.mMAL;
                mMainAlbumLayoutNew.playVideo(mVideoView);
            }
            mCurPos = position;
        }
    }

    /**
     * Diary rows attach without the 1 s delay. mMainAlbumLayoutNew is cleared because
     * playNextVideo checks the album layout first and would otherwise send advances to the
     * previous album row.
     */
    protected void startPlayDairy(MemberTimelineDiaryVH holder, int position) {
        if(mCurPos == position) return;
        //停止前一个 播放新的
        if(mVideoView == null)
            initVideoView();
        else
            releaseVideoView();
        mMainAlbumLayoutNew = null;
        mTimeDairyVideo = holder;
        mTimeDairyVideo.playVideo(mVideoView);
        mCurPos = position;
    }

    /**
     * Same as the album startPlay for offline rows, without the data check.
     */
    protected void startPlay(MainAlbumLayoutNew maln, int position) {
        if(mCurPos == position) return;
        //停止前一个 播放新的
        if(mVideoView == null) {
            initVideoView();
            ThreadHelper.postOnUIDelayed(() -> {
                mMainAlbumLayoutNew = maln;
                mMainAlbumLayoutNew.playVideo(mVideoView);
            }, 1000);
        }else {
            releaseVideoView();
            mMainAlbumLayoutNew = maln;
            mMainAlbumLayoutNew.playVideo(mVideoView);
        }
        mCurPos = position;
    }

    /**
     * Pauses and detaches the player but keeps the instance for reuse; only onDestroy and
     * onDestroyView call release on it.
     */
    private void releaseVideoView() {
        if(mVideoView != null) {
            mVideoView.pause();
            mVideoView.removeFromParent();
        }
        mCurPos = -1;
    }

    /**
     * Drops the row references and fully releases the player, if onDestroyView has not already
     * done so.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMainAlbumLayoutNew = null;
        mTimeDairyVideo = null;
        if (mVideoView != null) {
            releaseVideoView();
            mVideoView.release();
            mVideoView = null;
        }
    }

    public void scrollDateBar(float scrollRate){
        // The rate is handed to whichever view draws the date bar, through an event.
        EventBus.getDefault().post(new ScrollDateBarPositionEvent(scrollRate));
    }

    private void onConnectionTimeReceived(String connectionState){
        if(connectionTV == null)
            return;
        connectionTV.setText(connectionState.substring(1));
        ViewHelper.setTextViewDrawable(connectionTV, connectionState.startsWith("1") ? R.drawable.green_s_point : R.drawable.point_red, 0, 0, 0);

        ThreadHelper.postOnUIDelayed(this::showServerConnectionTime, 10*1000);
    }

    /**
     * The player, the load executor and the online adapter are released before
     * super.onDestroyView, and EventBus delivery stops afterwards, so no handler runs against the
     * destroyed view hierarchy.
     */
    @Override
    public void onDestroyView() {
        if(mVideoView != null) {
            releaseVideoView();
            mVideoView.release();
            mVideoView = null;
        }
        if(debounceExecutor != null) {
            debounceExecutor.release();
            debounceExecutor = null;
        }
        if (timelineAdapter != null) {
            timelineAdapter.recycle();
            timelineAdapter = null;
        }
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimelineReloadEvent event) {
        Pig2019AlbumTimelineAdapter adapter = getAlbumTimelineAdapter();
        if (adapter != null)
            adapter.setLoadingState(true);
        Log.d(TAG, "onEvent: TimelineReloadEvent");
        String mId = MemberProvider.getInstance().getLatestCurrentMemberId();
        if (mId == null) return;
        //防止扑街
        ThreadHelper.postOnUIDelayed(() -> {
            // The member check keeps a late timer from clearing a loading state that belongs to a
            // load started for another member.
            if (getActivity() != null && !getActivity().isDestroyed() && adapter != null && mId.equals(MemberProvider.getInstance().getLatestCurrentMemberId()))
                adapter.setLoadingState(false);
        }, 3000);
        boolean fake = event.getFakeReload();
        if (!fake) {
            long babyId = MemberProvider.getInstance().getBabyIdByMemberId(mId);
            // A baby id of -1 stops before any server request.
            if (babyId == -1) return;
            //全都走一遍
            ThreadHelper.runOnIO(() -> {
                String time = null;
                boolean next = true;
                OfflineDataCacheHelperOrm helper = null;

                try {
                    // Pages through the server by since-time. The cursor advances to the updated
                    // time of the last event actually stored, and the loop ends on the page's next
                    // flag or when the cursor did not move.
                    while (next) {
                        String prevTime = time;
                        NEventsUpdatePage data = NEventsFactory.getInstance().getEventsBySinceOnServer(babyId, false, time, null);
                        if (data != null && !CollectionUtils.isEmpty(data.list)) {
                            if (helper == null)
                                helper = OfflineDataCacheHelperOrm.getHelper();
                            for (NEvents event1 : data.list) {
                                event1.init();
                                // The database update time is set to the server's update time
                                // before storing each event.
                                event1.updated_at_in_db = event1.updated_at_in_ts;
                                if (NEventsFactory.getInstance().addOrUpdateDataToDBNoNotify(helper, event1)) {
                                    time = event1.updated_at_in_ts + "";
                                }
                            }
                        }
                        // If the server returns null for a page, reading data.next throws and the
                        // catch below runs instead of looping.
                        next = data.next && !TextUtils.equals(prevTime, time);
                    }
                    // FinishPhotoGridEvent then either makes the first switch to the online
                    // timeline or reloads it from the database.
                    EventBus.getDefault().post(new FinishPhotoGridEvent());
                } catch (Throwable throwable) {
                    //证明需要重传
                    SharedPreferenceProvider.getInstance().removeUserSP("RELOAD_" + mId);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimeLineRefreshEvent event){
        if (event.isToForegroundRefresh()) {
            loadTimeline(MemberProvider.getInstance().getCurrentSelectedMemberId(), false);
        } else {
            loadTimeline(MemberProvider.getInstance().getCurrentSelectedMemberId());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadLocalEvent event) {
        boolean isUpload = LocalTimelineHelper.currentBabyIsUploaded();
        if(!isUpload && (event.getBabyId() == MemberProvider.getInstance().getBabyIdByMemberId(getCurrentMemberId()))) {
            IMember currentSelectedMember = MemberProvider.getInstance().getCurrentSelectedMember();
            if(currentSelectedMember != null && !GlobalData.isReportedOfflineShow) {
                THStatisticsUtils.recordEvent(currentSelectedMember.getBabyId(), "timeline_offline_show");
                GlobalData.isReportedOfflineShow = true;
            }
            ArrayList<MemberTimelineEvent> events = event.getEvents();
            if(CollectionUtils.isEmpty(events)) {
                onEvent(new LoadOnlineEvent());
                return;
            }

            RecyclerView.Adapter adapter = timelineRV.getAdapter();
            if(adapter != null && adapter == timelineLocalAdapter) {
                timelineLocalAdapter.getData().clear();
                timelineLocalAdapter.getData().addAll(events);
                timelineLocalAdapter.notifyDataSetChanged();
                return;
            }

            setLocalAdapter();
            timelineLocalAdapter.setList(events);
            LinearLayout footer = timelineLocalAdapter.getFooterLayout();
            if (footer != null){
                footer.findViewById(R.id.layoutListFooterLoading).setVisibility(View.GONE);
                footer.findViewById(R.id.home_list_nomoreRoot).setVisibility(View.VISIBLE);
                ((TextView)footer.findViewById(R.id.home_list_nomoreTV)).setText(R.string.noMore);
            }
            onEvent(new RefreshAlbumNavEvent());
        }
    }

    /**
     * The first call builds the local adapter and needs timelineAdapter to exist, because its
     * month index map is handed to the local presenter. Every call attaches the local adapter to
     * the list.
     */
    private void setLocalAdapter() {
        if(timelineLocalAdapter == null) {
            timelineLocalAdapter = new TimelineLocalAdapter(requireActivity());
            timelineLocalAdapter.getPresenter().setMonthDataIndexMap(timelineAdapter.getMonthDataIndexMap());
            timelineLocalAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Child clicks first resolve the cover moment's path, a video path or a picture
                // path, from the row's first cover moment.
                String path = null;
                TimelineLocalAdapter localAdapter = getTimelineLocalAdapter();
                if (localAdapter != null){
                    MemberTimelineEvent item = (MemberTimelineEvent) localAdapter.getData().get(position);
                    NMoment moment = (NMoment) ((NEvents) item.getData()).getCoverMoments().get(0);
                    if(moment.isVideo()){
                        path = moment.getVideoPath();
                    }else{
                        path = moment.getRealPicture();
                    }
                }
                switch (view.getId()) {
                    case R.id.album_layout_click:
                        clickRoot(position);
                        break;
                    // Comment and like icons do not act offline; they show the parent
                    // MiceTimelineFragment's snackbar suggesting an upload of that media.
                    case R.id.member_timeline_footer_cmt_icon:
                    case R.id.member_timeline_footer_like_icon:
                        Fragment fragment = getParentFragment();
                        if (fragment instanceof MiceTimelineFragment) {
                            ((MiceTimelineFragment) fragment).showLocalToUploadSnackBar(path);
                        }
                        break;
                    case R.id.to_upload_text_view:
                        if(localAdapter == null)
                            break;
                        // Opens the local photo grid for the current member with the AI media list
                        // and the clicked path.
                        SimplePhotoLocalGridActivity.launchActivity(requireContext(), getCurrentMemberId(), GlobalData.localAIMediaList, "timeline_local", path);
                        break;
                }
            });
            timelineLocalAdapter.setOnItemClickListener((adapter, view, position) -> clickRoot(position));

            // The footer is inflated once with the "no more" text and its drawable cleared.
            View view = LayoutInflater.from(requireContext()).inflate(R.layout.member_timeline_footer, null);
            TextView tv = (TextView) view.findViewById(R.id.home_list_nomoreTV);
            tv.setText(R.string.noMore);
            ViewHelper.clearTextViewDrawable(tv);
            timelineLocalAdapter.setFooterView(view);
        }
        timelineRV.setAdapter(timelineLocalAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadOnlineEvent event){
        setOnlineAdapter();
    }

    /**
     * Opens the album screen at the clicked row and passes every local event together with its
     * indexInTimeline.
     */
    private void clickRoot(int position) {
        List<? extends MemberTimelineBaseModel> list = timelineLocalAdapter.getData();
        MemberTimelineEvent currentItem = (MemberTimelineEvent) list.get(position);
        List<NEvents> eventsList = (List) list.stream().map(MemberTimelineBaseModel::getData).collect(Collectors.toList());
        AlbumSocialActivity.launchActivity(requireContext(), new AlbumSocialEnterBean(currentItem.getData()).setShowKeyboard(false).setTimelineAllData(((NEvents) currentItem.getData()).indexInTimeline, eventsList));
    }

    public void stopScroll(){
        // Only a list that is actually moving is stopped.
        if (timelineRV == null || timelineRV.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)
            return;
        timelineRV.stopScroll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimelineFaceScanEvent event){
        IMember currentMember = MemberProvider.getInstance().getCurrentSelectedMember();
        if (null != currentMember && currentMember.getBabyId() == event.getBabyId() && event.getBabyId() > 0){
            timelineViewModel.scanTimelineFace(event.getBabyId());
        }
    }

    private void showServerConnectionTime(){
    }
}
