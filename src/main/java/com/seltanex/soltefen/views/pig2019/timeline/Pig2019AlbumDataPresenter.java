/*
 * Builds the album timeline for one baby and feeds it to a timeline adapter, an activity-scoped
 * calendar ViewModel and EventBus listeners. A fast preview comes from asyncFastLoading, while
 * asyncLoadFromServer pages events from the server and calls asyncLoadFromDB after pages arrive.
 * asyncLoadFromDB then either maps the stored events into timeline models through processEvents
 * or, for a member with nothing uploaded, goes through asyncLoadAI to face-scan results that
 * localEventsByAI groups into simulated per-day events. These paths share data, data4AlbumShow,
 * monthDataIndexMap, forceShowOnline and the Rx subscriptions, and most results are dropped when
 * the adapter has moved to another baby id. recycle marks the presenter dead so pending AI work
 * stops, and reset clears the state for a new load.
 */
package com.seltanex.soltefen.views.pig2019.timeline;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.LocalTimelineHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.MomentPostOffice;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.repository.db.dba.NMomentUploadedDaoOfflineDBA;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.cow2021.beans.VideoCoverServerBean;
import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineBaseModel;
import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineEvent;
import com.seltanex.soltefen.views.home.MainHome.ad.event.ADHomeListGetEvent;
import com.seltanex.soltefen.views.home.MainHome.ad.model.ADBean;
import com.seltanex.soltefen.views.letter.helper.TimeCapsuleHelper;
import com.seltanex.soltefen.views.mice2020.ai.MiceFaceDetectHelper;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.views.pig2019.events.RefreshAlbumNavEvent;
import com.seltanex.soltefen.views.pig2019.timeline.adapters.BabyBookMultifunctionBarModel;
import com.seltanex.soltefen.views.pig2019.timeline.adapters.Pig2019AlbumTimelineAdapter;
import com.seltanex.soltefen.views.pig2019.timeline.adapters.TimelineLocalAdapter;
import com.seltanex.soltefen.views.pig2019.timeline.calendar.RefreshCalendarBean;
import com.seltanex.soltefen.views.pig2019.timeline.calendar.event.LoadLocalEvent;
import com.seltanex.soltefen.views.pig2019.timeline.calendar.event.LoadOnlineEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.RefreshHeaderAIEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.SaveLaunchImageEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.TimelineFaceScanEvent;
import com.seltanex.soltefen.views.pig2019.timeline.viewmodel.TimelineViewModel;
import com.soltefen.ai.SolteFenAI;
import com.soltefen.ai.database.entity.AIFaceEntity;
import com.soltefen.ai.listener.SimpleAIListener;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.DebounceExecutor;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.thread.ThrottleFirstExecutor;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Works on one baby id at a time, the one returned by adapter.getBabyId(); most async steps
 * recheck that id before touching shared state, so results for a member the user has left are
 * discarded.
 */
public class Pig2019AlbumDataPresenter {
    private Context context;
    private Pig2019AlbumTimelineAdapter adapter;
    private TimelineLocalAdapter localAdapter;
    /**
     * Replaced as a whole by each load rather than appended to; null before the first load and
     * after reset.
     */
    private List<MemberTimelineBaseModel> data;
    /**
     * Keys are the year, a dash and the 1-based month without padding (the third month of a year
     * gives year + "-3"); values are positions in data used to jump to a month.
     */
    private Map<String, Integer> monthDataIndexMap;
    /**
     * Only events of content type 3, each with indexInTimeline set to its position in this list.
     */
    private List<NEvents> data4AlbumShow;
    private Subscription mFastLoadingSub;
    private Subscription mLoadFromDBSubscription;
    private Subscription mLoadFromServerSubscription;
    private Subscription mProcessSubscription;
    private HashSet<Long> tempDeletedFileCache;
    /**
     * Constant true, exposed through isFlashLoad.
     */
    final private boolean flashLoad = true;
    private TimelineCalendarViewModel calendarViewModel;
    /**
     * Starts at -1 so the first asyncLoadAI call always clears the header recommendation; after
     * that it clears only when the baby changes.
     */
    private long latestQueryAIBabyId = -1;
    /**
     * Set true once a scan is started, and cleared on the first qualifying progress callback so an
     * uploaded member reloads AI results just once per scan.
     */
    private boolean recommendInScanning = false;
    /**
     * Retry counter for checkDataIsLoadingFinish; reset to 0 at the start of each server load and
     * capped at 10 one-second retries.
     */
    private int waitDBDataProcessingTimes = 0;
    /**
     * Keeps the ad request in asyncLoadOtherData to one post per baby id.
     */
    private long latestQueryOtherDataBabyId = -1;

    /**
     * Time of the last local AI reload, used to space reloads during a scan at least 5000 ms
     * apart.
     */
    private long localLastQueryTime = 0;
    /**
     * Set when AI results can't build a local list (no faces for a non-uploaded member, or the
     * member is no longer selected); reset clears it.
     */
    private boolean forceShowOnline = false; //强制显示在线数据，不再使用本地的

    /**
     * Uses the timeline adapter, so localAdapter stays null. The ViewModel is scoped to the
     * activity, so every fragment of the same activity shares one calendar state; it is only
     * obtained when the context is a FragmentActivity.
     */
    public Pig2019AlbumDataPresenter(Context context, Pig2019AlbumTimelineAdapter adapter) {
        this.adapter = adapter;
        this.context = context;
        monthDataIndexMap = new HashMap<>();
        if (context instanceof FragmentActivity) {
            calendarViewModel = new ViewModelProvider((FragmentActivity) context).get(TimelineCalendarViewModel.class);
        }
    }

    /**
     * Leaves adapter null, so the methods that guard on adapter != null (DB, server and event
     * processing, loading state) do nothing for a presenter built this way.
     */
    public Pig2019AlbumDataPresenter(Context context, TimelineLocalAdapter adapter) {
        this.localAdapter = adapter;
        this.context = context;
        monthDataIndexMap = new HashMap<>();
        if (context instanceof FragmentActivity) {
            calendarViewModel = new ViewModelProvider((FragmentActivity) context).get(TimelineCalendarViewModel.class);
        }
    }

    public List<MemberTimelineBaseModel> getTimelineData() {
        return data;
    }

    /**
     * Looks up the month key first. When the month has no entry, a time at or after the first
     * item's taken_at_gmt gives 0 and a time at or before the last item's gives the last index;
     * anything else, or an empty list, gives -1. For example, with 5 items and an unindexed month
     * older than the last item, the result is 4.
     */
    public int getMonthDataIndex(Long time) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);
        // Calendar.MONTH is zero-based, so 1 is added; the key must be built the same way as in
        // processEvents and localEventsByAI or lookups miss.
        String groupKey = date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1);

        if (monthDataIndexMap.containsKey(groupKey)) {
            return monthDataIndexMap.get(groupKey);
        }
        int index = -1;

        if (data != null && !data.isEmpty()) {
            //不早于第一条的时间，定位到第一条
            MemberTimelineBaseModel firstItem = data.get(0);
            if (firstItem instanceof MemberTimelineEvent) {
                long firstItemDate = ((NEvents) ((MemberTimelineEvent) firstItem).getData()).taken_at_gmt;
                if (date.getTimeInMillis() >= firstItemDate) {
                    index = 0;
                    return index;
                }
            }

            //不晚于最后一条的时间，定位到最后一条
            MemberTimelineBaseModel lastItem = data.get(data.size() - 1);
            if (lastItem instanceof MemberTimelineEvent) {
                long lastItemDate = ((NEvents) ((MemberTimelineEvent) lastItem).getData()).taken_at_gmt;
                if (date.getTimeInMillis() <= lastItemDate) {
                    index = data.size() - 1;
                    return index;
                }
            }
        }
        return index;
    }

    public List<NEvents> getData4AlbumShow() {
        return data4AlbumShow;
    }

    public int getTimelineDataCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Only the server subscription is set back to null here, which lets the paging loop in
     * asyncLoadFromServer see the null and stop after its current page.
     */
    public void resetAllSubscription() {
        if (mFastLoadingSub != null) {
            mFastLoadingSub.unsubscribe();
        }
        if (mLoadFromDBSubscription != null) {
            mLoadFromDBSubscription.unsubscribe();
        }
        if (mLoadFromServerSubscription != null) {
            mLoadFromServerSubscription.unsubscribe();
            mLoadFromServerSubscription = null;
        }
        if (mProcessSubscription != null) {
            mProcessSubscription.unsubscribe();
        }
    }

    /**
     * Posting null to the calendar ViewModel clears the calendar along with the list state;
     * forceShowOnline is dropped so the next load may try the local AI path again.
     */
    public void reset() {
        resetAllSubscription();
        this.data = null;
        monthDataIndexMap.clear();
        this.data4AlbumShow = null;
        forceShowOnline = false;
        calendarViewModel.postEvents(null);
    }

    /**
     * 888 is returned when there is no data or pos is past the end.
     */
    public int getDataType(int pos) {
        if (data != null && pos < getTimelineDataCount())
            return data.get(pos).getContentType();

        return 888;
    }

    /**
     * Builds a quick preview on a new thread and applies it on the main thread only while the
     * adapter still shows this baby and no list is loaded yet, so it never replaces a fuller list.
     */
    public void asyncFastLoading(long babyId) {
        if (mFastLoadingSub != null) {
            mFastLoadingSub.unsubscribe();
        }
        mFastLoadingSub = Single.just(babyId)
                .map(baby -> {
                    List<MemberTimelineBaseModel> timeline = new ArrayList<>();
                    List<NEvents> albumEvents = new ArrayList<>();
                    // The last argument is true only while the upload task manager has no tasks.
                    List<NEvents> topEvents = NEventsFactory.getInstance().getTopEventsByBabyId(baby, 20, THUploadTaskManager.getInstance().getAllTaskCount() < 1);
                    if (topEvents != null) {
                        for (NEvents e : topEvents) {
                            MemberTimelineEvent event = new MemberTimelineEvent(e);
                            // && binds tighter than ||, so an event is skipped when its type is
                            // neither 3 nor 2, or when it is a diary guide among several events. A
                            // lone guide event is kept, but a guide among 4 events is dropped.
                            if (event.getContentType() != 3 && event.getContentType() != 2
                                    || topEvents.size() > 1 && e.isDiaryGuide()) {
                                continue;
                            }
                            timeline.add(event);
                            // Every kept event goes into both lists here, unlike processEvents,
                            // which puts only type 3 events into the album list.
                            e.indexInTimeline = albumEvents.size();
                            albumEvents.add(e);
                        }
                    }
                    return new Pair<>(timeline, albumEvents);
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<Pair<List<MemberTimelineBaseModel>, List<NEvents>>>() {
                    @Override
                    public void onCompleted() {
                        mFastLoadingSub = null;
                    }

                    @Override
                    public void onNext(Pair<List<MemberTimelineBaseModel>, List<NEvents>> listListPair) {
                        if (adapter != null && babyId == adapter.getBabyId() && CollectionUtils.isEmpty(data)) {

                            List<NEvents> events = listListPair.second;

                            // Counts as uploaded if the helper already says so or if the events
                            // contain anything besides a single diary guide.
                            boolean isUploaded = LocalTimelineHelper.isUploaded(babyId) || checkUploadedForEvents(events);
                            // Shows the preview only if the baby has uploads, online display is
                            // forced, or permission check 112 fails; otherwise data stays empty
                            // for the local AI path. The context must be a Mice2020MainActivity
                            // here.
                            if (isUploaded || forceShowOnline || !((Mice2020MainActivity) context).checkPermission(112)) {
                                data = listListPair.first;
                                data4AlbumShow = events;

                                calendarViewModel.postEvents(new RefreshCalendarBean(babyId, data));
                                EventBus.getDefault().post(new LoadOnlineEvent());
                            }

                            // Stored even when the preview is not shown, because later code reads
                            // LocalTimelineHelper.currentBabyIsUploaded to choose between the
                            // local and online paths.
                            LocalTimelineHelper.putCurrentBabyUploaded(isUploaded);
                        }
                    }
                });
    }

    /**
     * Examples: null or [] gives false, [guide] gives false, [guide, x] gives true, [x] gives
     * true.
     */
    private boolean checkUploadedForEvents(List<NEvents> events) {
        return events != null && !events.isEmpty() && (events.size() != 1 || !events.get(0).isDiaryGuide());
    }

    /**
     * There is no observeOn, so onNext runs on a computation thread; processEvents and asyncLoadAI
     * each hand their own work to other threads.
     */
    public void asyncLoadFromDB(long babyId) {
        if (adapter != null && adapter.getBabyId() == babyId) {
            if (mLoadFromDBSubscription != null) {
                mLoadFromDBSubscription.unsubscribe();
            }
            mLoadFromDBSubscription = Single.just(babyId)
                    .map(aLong -> new Pair<>(aLong, NEventsFactory.getInstance().getAllEventsInDB(aLong, THUploadTaskManager.getInstance().getAllTaskCount() < 1)))
                    .subscribeOn(Schedulers.computation())
                    .subscribe(new BaseRxSubscriber<Pair<Long, List<NEvents>>>() {
                        @Override
                        public void onCompleted() {
                            mLoadFromDBSubscription = null;
                        }

                        @Override
                        public void onNext(Pair<Long, List<NEvents>> x) {
                            Long baby = x.first;
                            List<NEvents> events = x.second;

                            // Becomes false if the adapter has switched to another baby while the
                            // query ran.
                            boolean isUploaded = adapter.getBabyId() == baby && (LocalTimelineHelper.isUploaded(baby) || checkUploadedForEvents(events));
                            //如果当前并没有已上传的数据，就直接根据本地FILE加载即可
                            if (!isUploaded && ((Mice2020MainActivity) context).checkPermission(112) && !forceShowOnline) {
                                //加载@人所属AI数据
                                asyncLoadAI(baby);
                            } else {
                                // Uploaded data, a failed permission check or forced online
                                // display all lead here to build the normal timeline.
                                processEvents(baby, events);
                            }

                            LocalTimelineHelper.putCurrentBabyUploaded(isUploaded);
                        }
                    });
        }
    }

    /**
     * Created lazily with 1000 and cancelled and dropped in recycle.
     */
    private DebounceExecutor asyncReloadAIDeExe;

    /**
     * Hands the reload to the executor and, separately, clears the header recommendation on the UI
     * thread when the baby id differs from the last one queried.
     */
    public void asyncLoadAI(long babyId) {
        if (isRecycled) return;

        if (asyncReloadAIDeExe == null) {
            asyncReloadAIDeExe = new DebounceExecutor(1000);
        }
        asyncReloadAIDeExe.execute(() -> {
            // The reload reads databases and may start a scan, so it is moved off the main looper
            // when the executor runs the block there.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ThreadHelper.runOnIO(() -> debounceReloadAIRecommendInDB(babyId));
            } else {
                debounceReloadAIRecommendInDB(babyId);
            }
            return null;
        });

        if (babyId != latestQueryAIBabyId) {
            latestQueryAIBabyId = babyId;

            ThreadHelper.runOnUI(() -> {
                GlobalData.gAIRecommend = null;
                EventBus.getDefault().post(new RefreshHeaderAIEvent());
            });
        }
    }

    /**
     * Returns early without permission, for an unknown, pet or non-uploading member, a -1 id, a
     * recycled presenter, disabled AI, or while any un-uploaded moments exist. In that last case a
     * running scan is also stopped.
     */
    private void debounceReloadAIRecommendInDB(long babyId) {
        if (context == null || !((Mice2020MainActivity) context).checkPermission(112)) {
            return;
        }

        IMember member = MemberProvider.getInstance().getMemberByBabyId(babyId);
        if (member == null || babyId == -1 || isRecycled || member.isPet() || !member.canUpload() || !SolteFenAI.getInstance().isEnabled() || NMomentFactory.getInstance().hasAllUnUploadedMoments() > 0) {
            if (SolteFenAI.getInstance().isScanning() && NMomentFactory.getInstance().hasAllUnUploadedMoments() > 0) {
                SolteFenAI.getInstance().stopScan();
            }
            return;
        }

        // The same value bounds every loadAIFromDB call below and also feeds the scan's start
        // value.
        long latestTaken = MiceFaceDetectHelper.getAIRead(member.getMId());
        if (!LocalTimelineHelper.currentBabyIsUploaded()) {
            //优先loadAI，没有的话，再scan
            loadAIFromDB(member, latestTaken);
        }

        // A scan is already running, so only the stored results are reloaded; no listener is
        // registered and no second scan is started.
        if (SolteFenAI.getInstance().isScanning()) {
            loadAIFromDB(member, latestTaken);
            return;
        }

        // The listener is registered before the task check below, so a later call for another
        // member redirects callbacks to that member even when no new scan starts.
        SolteFenAI.getInstance().listener(new SimpleAIListener() {
            @Override
            public void onProgress(AIFaceEntity item, boolean isFace, int progress, int childCount, int adultCount, int total) {
                // Cleared as soon as the scan reports real progress; it is set just before a scan
                // starts and also cleared on completion.
                if (MiceFaceDetectHelper.getCrashTime() != 0 && progress > 0) {
                    MiceFaceDetectHelper.setCrashTime(0);
                }

                if (LocalTimelineHelper.currentBabyIsUploaded()) {
                    //上传完毕之后，只需要reload一次
                    if (childCount > 5 && recommendInScanning) {
                        recommendInScanning = false;
                        loadAIFromDB(member, latestTaken);
                    }
                } else {
                    //优先loadAI
                    long currentTime = System.currentTimeMillis();
                    // Reloads at most every 5000 ms and never while a local list is being built.
                    // For example, a callback 3000 ms after the last query is skipped, and one at
                    // 6000 ms reloads.
                    if (currentTime - localLastQueryTime > 5000 && !isLocalDataBuilding) {
                        loadAIFromDB(member, latestTaken);
                        localLastQueryTime = currentTime;
                    }
                }
            }

            @Override
            public void onCompleted(int baby, int age, int total, Set<AIFaceEntity> together) {
                MiceFaceDetectHelper.setCrashTime(0);

                loadAIFromDB(member, latestTaken);
                // Releases the task marker so the next call can start a scan.
                TimelineViewModel.Companion.setCurrentTask(-1);
            }
        });

        // Any value above -1 means a scan task is already claimed; 1 is set here and -1 is
        // restored in onCompleted.
        if (TimelineViewModel.Companion.getCurrentTask() > -1) {
            return;
        }
        TimelineViewModel.Companion.setCurrentTask(1);

        //用于记录是否应该AI操作
        MiceFaceDetectHelper.setCrashTime(System.currentTimeMillis());
        // Starts from the later of the AI library's own latestTaken and the per-member value.
        long latestTime = Math.max(SolteFenAI.getInstance().latestTaken(SolteFenApplication.getInstance()), latestTaken);
        // Set so the first progress callbacks do not reload again right after the loadAIFromDB
        // call above for a non-uploaded member.
        localLastQueryTime = System.currentTimeMillis();
        SolteFenAI.getInstance().scan(SolteFenApplication.getInstance(), latestTime);
        recommendInScanning = true;
    }

    private void showAIScanningOnUi() {
        ((Mice2020MainActivity) context).showAIScanning();
    }

    /**
     * Runs the query through a ThrottleFirstExecutor built with a 60-second window. Non-uploaded
     * members get a local timeline; for uploaded members the header is offered all child faces
     * once more than 3 of them are not yet uploaded. For example, 10 child entities with 4 not
     * uploaded put all 10 into the header model.
     */
    private void loadAIFromDB(IMember member, long latestTaken) {
        if (isRecycled) return;

        if (context != null && ((Mice2020MainActivity) context).checkPermission(112)) {
            if (loadAIFromDBThrottle == null) {
                loadAIFromDBThrottle = new ThrottleFirstExecutor(1000 * 60L);
            }

            loadAIFromDBThrottle.workAsync(() -> {
                // Checked again because the work runs later on another thread, possibly after
                // recycle.
                if (isRecycled) return null;

                try {
                    // Keeps only child entities; the LinkedHashSet keeps the database's descending
                    // order and drops duplicates.
                    Set<AIFaceEntity> together = SolteFenAI.getInstance().entitiesFromDBDesc(SolteFenApplication.getInstance(), latestTaken)
                            .stream().filter(AIFaceEntity::isChild).collect(Collectors.toCollection(LinkedHashSet::new));

                    if (!LocalTimelineHelper.currentBabyIsUploaded()) {
                        localEventsByAI(member, new ArrayList<>(together));
                        return null;
                    }

                    //已上传，清除本地首次加载的标记
                    isFirstLoadAIEntities = null;

                    List<AIFaceEntity> hintUploadEntities = new ArrayList<>();
                    //要判断没上传的
                    for (AIFaceEntity i : together) {
                        if (!NMomentUploadedDaoOfflineDBA.getInstance().fileUploadQuery4AI(member.getBabyId(), i.getUriString())) {
                            hintUploadEntities.add(i);
                        }
                    }

                    if (hintUploadEntities.size() > 3) {
                        ArrayList<AIFaceEntity> toList = new ArrayList<>(together);
                        ThreadHelper.runOnUI(() -> {
                            // Rechecked on the UI thread since recycle may run between the worker
                            // and this post.
                            if (!isRecycled) {
                                if (adapter != null) {
                                    GlobalData.gAIRecommend = new BabyBookMultifunctionBarModel(member.getMId(), toList);
                                    EventBus.getDefault().post(new RefreshHeaderAIEvent());
                                }
                            }
                        });
                    }
                } catch (Throwable e) {
                    // Any failure is only printed, so the previous list and header stay as they
                    // were.
                    e.printStackTrace();
                }
                return null;
            });
        }
    }

    /**
     * Member id for which the early partial refresh in localEventsByAI has already been sent.
     */
    private String isFirstLoadAIEntities = null;
    /**
     * Groups the AI entities into one simulated event per day, with the first up to 3 moments as
     * its layout, then publishes the list and a month index.
     */
    private void localEventsByAI(IMember member, ArrayList<AIFaceEntity> together) {
        IMember selected = MemberProvider.getInstance().getCurrentSelectedMember();
        // With no faces for a non-uploaded member, or when the member is no longer the selected
        // one, it switches to online display and reruns asyncFastLoading, which applies only while
        // data is still empty.
        if ((CollectionUtils.isEmpty(together) && !LocalTimelineHelper.isUploaded(member.getBabyId()))
                || selected == null || member.getBabyId() != selected.getBabyId()) {
            forceShowOnline = true;
            asyncFastLoading(member.getBabyId());
            return;
        }

        // Another build is in progress; the flag is cleared in refreshAIEntities.
        if (isLocalDataBuilding) return;

        isLocalDataBuilding = true;

        List<NMoment> momentAllList4Local = new ArrayList<>();
        List<String> pathList = new ArrayList<>();
        Map<Long, NEvents> day2EventMap = new HashMap<>();
        ArrayList<MemberTimelineEvent> localData = new ArrayList<>();
        long babyId = member.getBabyId();
        String mRelationship = member.getPeerRelation();

        //先生成AI的NMoment数据，以及每个Moment的路径
        for (AIFaceEntity aiFaceEntity : together) {
            Long localId = aiFaceEntity.getId();
            NMoment moment = NMoment.createByAIUltraFast(babyId, mRelationship, aiFaceEntity);
            long taken_at_gmt = moment.taken_at_gmt;

            long dateYMD = DateHelper.getYYYYMMDD(taken_at_gmt);

            // The key is DateHelper's year-month-day number, so every entity taken on the same day
            // joins one event.
            NEvents event = day2EventMap.get(dateYMD);
            if (event == null) {
                event = MomentPostOffice.createLiteEventInMemory(babyId, taken_at_gmt, mRelationship);

                //create a Simulated Events
                event.id = "Local-" + dateYMD;
                event.layout_detail = new ArrayList<>();
                day2EventMap.put(dateYMD, event);
                // Events get their position in order of first appearance, which follows the entity
                // order from the database.
                event.indexInTimeline = localData.size();
                localData.add(new MemberTimelineEvent(event));
            }

            //执行AI数据fit
            ArrayList<NMoment> fitList = new ArrayList<>();
            fitList.add(moment);
            // The fit is applied to a one-item list for each moment as it is created.
            NMoment.fitAIUltraFast(fitList);

            moment.event_id = event.id;
            // Moment ids use the lowercase "local-" prefix with the entity id, separate from the
            // "Local-" day event ids.
            moment.id = "local-" + localId;
            if (event.moments == null) event.moments = new ArrayList<>();
            event.moments.add(moment);

            moment.event_id = event.id;
            // The layout is rebuilt after every addition and always holds the first up to 3
            // moments of the day, so a day with 5 moments shows its first 3.
            List<NMoment> subList = event.moments.subList(0, Math.min(3, event.moments.size()));
            event.layout_detail = new ArrayList<>(subList);
            event.layoutDetailIds = buildLayoutDetailIds(subList);

            if (moment.isVideo()) {
                event.videos_count += 1;
            } else {
                event.pictures_count += 1;
            }

            momentAllList4Local.add(moment);
            pathList.add(moment.local_res_path);

            // Sends a one-day list as soon as the first entity exists, so the UI shows something
            // before the loop ends; the id check keeps this to once per member until the marker is
            // cleared.
            if (member != null && member.getMId() != null && !member.getMId().equals(isFirstLoadAIEntities) && day2EventMap.size() == 1) {
                isFirstLoadAIEntities = member.getMId();
                refreshAIEntities(babyId, localData, pathList);
            }
        }

        //按日期倒序
        List<Long> days = day2EventMap.keySet().stream()
                .sorted((k1, k2) -> k1 > k2 ? -1 : 1)
                .collect(Collectors.toList());

        //动态生成月份区间索引
        for (int i = 0; i < days.size(); i++) {
            NEvents event = day2EventMap.get(days.get(i));
            if (event == null) continue;

            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(event.taken_at_gmt);
            String groupKey = date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1);
            monthDataIndexMap.put(groupKey, event.indexInTimeline);
        }

        refreshAIEntities(babyId, localData, pathList);
    }

    /**
     * Publishes the built list: data gets a copy, the global media path list is replaced, and the
     * calendar and album navigation are refreshed. It runs on the caller's thread.
     */
    private void refreshAIEntities(long babyId, ArrayList<MemberTimelineEvent> localData, List<String> pathList) {
        data = new ArrayList<>(localData);
        GlobalData.localAIMediaList.clear();
        GlobalData.localAIMediaList.addAll(pathList);

        calendarViewModel.postEvents(new RefreshCalendarBean(babyId, data));

        EventBus.getDefault().post(new RefreshAlbumNavEvent());
        EventBus.getDefault().post(new LoadLocalEvent(babyId, localData));

        isLocalDataBuilding = false;
    }

    private volatile boolean isLocalDataBuilding = false;
    /**
     * Joins ids with commas and drops the trailing one; two moments with ids a and b give "a,b",
     * and an empty list gives "".
     */
    private String buildLayoutDetailIds(List<NMoment> layoutDetail) {
        StringBuffer buffer = new StringBuffer();
        for (NMoment moment : layoutDetail) {
            buffer.append(moment.id).append(",");
        }
        if (!layoutDetail.isEmpty()) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        return buffer.toString();
    }

    /**
     * Set once by recycle and checked by the AI paths before and inside their async work.
     */
    private boolean isRecycled = false;
    /**
     * Starts the time capsule load, records a one-time statistic, then pages events from the
     * server on a computation thread while refreshing the list from the database between pages.
     */
    public void asyncLoadFromServer(long babyId) {
        TimeCapsuleHelper.INSTANCE.loadDataByBabyId(babyId, true, false);

        if (adapter == null
                || adapter.getBabyId() != babyId) return;

        if (babyId == -1) {
            return;
        }

        //新用户注册当天进入自己的相册时，记录一次统计
        IMember me = MemberProvider.getInstance().getMemberById(UserProvider.getUserId() + "");
        if (me != null && babyId == me.getBabyId()) {
            // The flag defaults to true and is set false after recording, so the event is sent
            // once, and only on the user's registration day when they open their own album.
            if (UserProvider.getUser().created_at != null && DateHelper.isToday(UserProvider.getUser().created_at.getTime()) && SharedPreferenceProvider.getInstance().getAppSPBoolean("upload_self_preview_entrance", true)) {
                THStatisticsUtils.recordEvent("upload_self_preview_entrance");
                SharedPreferenceProvider.getInstance().putAppSPBoolean("upload_self_preview_entrance", false);
            }
        }

        if (!NetworkUtils.isNetAvailable()) {
            // Offline, the loading state ends right away, which also triggers the one-time ad
            // request.
            setListLoadingAndEmptyState(false);
            return;
        }

        waitDBDataProcessingTimes = 0;
        if (mLoadFromServerSubscription != null) {
            mLoadFromServerSubscription.unsubscribe();
        }
        mLoadFromServerSubscription = Single
                .just(babyId)
                .map(baby -> {
                    // Read before any paging, since fetching pages changes what counts as a first
                    // load.
                    boolean empty = NEventsFactory.getInstance().isFirstLoadEvents(baby);

                    //等待选中baby
                    int wait = 5;
                    while (babyId == -1 && wait-- > 0) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    EventBus.getDefault().post(new SaveLaunchImageEvent());
                    boolean hasNextPage = false;
                    boolean needRecordLocalData = true;
                    try {
                        //设置FlashBack专用
                        VideoCoverServerBean coverToday = ImageTagServiceFactory.getVideoCoverToday(baby);
                        if (coverToday != null) {
                            // Called from the computation thread.
                            adapter.setFlashback(coverToday.getList(), false);
                        }

                        if (empty) {
                            // On a first load the top events are fetched first, and a further page
                            // makes the database view refresh now.
                            hasNextPage = NEventsFactory.getInstance().getTopEventsInServer(baby);
                            if (hasNextPage) {
                                    needRecordLocalData = false;
                                    asyncLoadFromDB(baby);
                            }
                        }

                        // Each page that reports more data refreshes the database view. The loop
                        // stops once there are no more pages, the subscription was cleared by
                        // reset, the adapter is gone, or the adapter shows another baby.
                        while (hasNextPage = NEventsFactory.getInstance().doGetNextPageByRebuildNavBar(baby)) {
                            if (hasNextPage) {
                                needRecordLocalData = false;
                                asyncLoadFromDB(baby);
                            }
                            if (!hasNextPage || mLoadFromServerSubscription == null || adapter == null || adapter.getBabyId() != baby) {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (needRecordLocalData) {
                        // If no page ever reported more data, the database view is refreshed once
                        // here.
                        asyncLoadFromDB(babyId);
                    }

                    return !hasNextPage;
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // Cleared first so isProcessDataInDB no longer counts this load.
                        mLoadFromServerSubscription = null;
                        if (LocalTimelineHelper.currentBabyIsUploaded()) {
                            checkDataIsLoadingFinish(babyId);
                        }
                        if (adapter == null) {
                            return;
                        }

                        // Asks for a face scan for this baby only while an adapter is still
                        // attached.
                        EventBus.getDefault().post(new TimelineFaceScanEvent(babyId));
                    }
                });
    }

    /**
     * Polls once a second while processing is pending, at most 10 more times; for example, if
     * processing ends after 2.5 s, the check at about 3 s clears the loading state.
     */
    private void checkDataIsLoadingFinish(long babyId) {
        if (adapter != null && adapter.getBabyId() == babyId) {
            if (!isProcessDataInDB()) {
                setListLoadingAndEmptyState(false);
            } else if (waitDBDataProcessingTimes++ < 10) {
                ThreadHelper.postOnUIDelayed(() -> checkDataIsLoadingFinish(babyId), 1000);
            }
        }
    }

    private boolean isProcessDataInDB() {
        return mProcessSubscription != null || mLoadFromServerSubscription != null;
    }

    /**
     * Maps stored events to timeline models on a computation thread and publishes them on the main
     * thread.
     */
    private void processEvents(long babyId, List<NEvents> events) {
        if (adapter == null
                || adapter.getBabyId() != babyId) return;

        if (mProcessSubscription != null) {
            mProcessSubscription.unsubscribe();
        }
        mProcessSubscription = Single
                .just(events)
                .map(eventList -> {
                    List<MemberTimelineBaseModel> timeline = new ArrayList<>();
                    List<NEvents> albumEvents = new ArrayList<>();

                    if (eventList != null) {
                        MemberTimelineEvent guideModel = null;
                        for (NEvents e : eventList) {
                            MemberTimelineEvent event = new MemberTimelineEvent(e);
                            // Types 3 and 2 reach the timeline. Type 3 also goes into the album
                            // list, and type 2 diary guides are held aside, keeping the last one
                            // seen, instead of being shown.
                            boolean baby = event.getContentType() == 3;
                            boolean pic = event.getContentType() == 2;

                            Calendar date = Calendar.getInstance();
                            if (baby || pic) {
                                if (baby) {
                                    e.indexInTimeline = albumEvents.size();
                                    albumEvents.add(e);
                                } else if (e.isDiaryGuide()) {
                                    guideModel = event;
                                    continue;
                                }

                                date.setTimeInMillis(e.taken_at_gmt);
                                String groupKey = date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1);

                                // Each later event of the same month overwrites the entry, so a
                                // month maps to the last position it reaches in this list; entries
                                // from earlier loads are not removed here.
                                monthDataIndexMap.put(groupKey, timeline.size());
                                timeline.add(event);
                            }
                            //已删除的待更新事件，清除
                            if (GlobalData.updateEventInAlbumSocial != null && GlobalData.updateEventInAlbumSocial.getData() != null
                                    && !((NEvents) GlobalData.updateEventInAlbumSocial.getData()).active
                                    && ((NEvents) GlobalData.updateEventInAlbumSocial.getData()).id.equals(e.id)) {
                                GlobalData.updateEventInAlbumSocial = null;
                            }
                        }

                        // Marks the last shown item so the adapter can treat it as the end of the
                        // list.
                        if (timeline.size() > 0) {
                            ((MemberTimelineEvent) timeline.get(timeline.size() - 1)).isLatestOne = true;
                        }

                        // A guide is shown only when nothing else is; a list holding just one
                        // guide gives a one-item timeline with the guide marked as last.
                        if (timeline.isEmpty() && guideModel != null) {
                            guideModel.isLatestOne = true;
                            timeline.add(guideModel);
                        }
                    }

                    return new Pair<>(timeline, albumEvents);
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<Pair<List<MemberTimelineBaseModel>, List<NEvents>>>() {
                    @Override
                    public void onCompleted() {
                        mProcessSubscription = null;
                        // While a server load is still running, its own onCompleted ends the
                        // loading state instead.
                        if (mLoadFromServerSubscription == null) {
                            setListLoadingAndEmptyState(false);
                        }
                    }

                    @Override
                    public void onNext(Pair<List<MemberTimelineBaseModel>, List<NEvents>> listListPair) {
                        data = listListPair.first;
                        data4AlbumShow = listListPair.second;

                        // Online data still runs the AI path so the header can offer un-uploaded
                        // faces, unless online display is forced.
                        if (SolteFenAI.getInstance().isEnabled() && !forceShowOnline) {
                            asyncLoadAI(babyId);
                        }
                        calendarViewModel.postEvents(new RefreshCalendarBean(babyId, data));
                        EventBus.getDefault().post(new RefreshAlbumNavEvent());
                        EventBus.getDefault().post(new LoadOnlineEvent());
                    }
                });
    }

    private void setListLoadingAndEmptyState(boolean isRequesting) {
        if (adapter == null) return;

        // Ending the loading state is also when the per-baby ad request is made.
        if (!isRequesting) {
            asyncLoadOtherData(adapter.getBabyId());
        }
        adapter.setLoadingState(isRequesting);
    }

    private void asyncLoadOtherData(long babyId) {
        // Skips -1 and a baby whose ad request has already been posted.
        if (babyId == -1 || babyId == latestQueryOtherDataBabyId) {
            return;
        }

        latestQueryOtherDataBabyId = babyId;

        ArrayList<ADBean> dataList = new ArrayList<>();
        // The event carries an empty list for its receivers.
        EventBus.getDefault().post(new ADHomeListGetEvent(dataList));
    }

    /**
     * Created lazily in loadAIFromDB and dropped in recycle.
     */
    private ThrottleFirstExecutor loadAIFromDBThrottle;

    public void recycle() {
        // Set before anything else so in-flight AI work sees it and stops.
        isRecycled = true;
        context = null;
        adapter = null;

        reset();
        loadAIFromDBThrottle = null;

        if (asyncReloadAIDeExe != null) {
            asyncReloadAIDeExe.cancel();
            asyncReloadAIDeExe = null;
        }
    }

    public boolean isFlashLoad() {
        return flashLoad;
    }

    /**
     * Finds the first timeline event with this id, reloads it from the database and keeps its
     * indexInTimeline. It returns the item's position, or null when there is no data, no match, or
     * no stored event; TextUtils.equals accepts null ids.
     */
    public Integer refreshEvent(String event_id) {
        if (data == null) {
            return null;
        }
        for (MemberTimelineBaseModel baseModel : data) {
            if (baseModel instanceof MemberTimelineEvent) {
                MemberTimelineEvent modelEvent = (MemberTimelineEvent) baseModel;
                NEvents eDao = modelEvent.getData();
                if (TextUtils.equals(event_id, eDao.id)) {
                    NEvents nEvents = NEventsFactory.getInstance().getEventByIDInDB(event_id);
                    if (nEvents != null) {
                        nEvents.init();
                        nEvents.indexInTimeline = eDao.indexInTimeline;
                        modelEvent.setData(nEvents);
                        return data.indexOf(baseModel);
                    }
                    break;
                }
            }
        }
        return null;
    }

    public Map<String, Integer> getMonthDataIndexMap() {
        // Returns the live map, which later loads keep writing into.
        return monthDataIndexMap;
    }

    public void setMonthDataIndexMap(Map<String, Integer> monthDataIndexMap) {
        // Later loads and lookups use the given map from then on, and reset clears it.
        this.monthDataIndexMap = monthDataIndexMap;
    }
}
