/*
 * Keeps a baby's events (groups of moments) in step across three stores: a SQLite DAO, an ordered
 * in-memory map for the current baby, and the server API. Moment database changes arrive on the
 * EventBus and create, merge, recount or delete the owning event. Event database changes rebuild
 * the memory map on a copy and swap it in on the main thread; bursts of changes are instead
 * debounced into a full reload from the database. Sync methods page through server updates using a
 * "since" cursor read from the database or shared preferences, and store each event through
 * updateNEvent. Local events carry random UUID ids until the server assigns one, and
 * EventUUIDMappingHelper links the two ids so lookups, merges and moment reassignment still work
 * after the switch.
 */
package com.seltanex.soltefen.moment;

import android.text.TextUtils;
import android.util.Log;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.event.EventDBEvent;
import com.seltanex.soltefen.models.event.MomentDBEvent;
import com.seltanex.soltefen.models.event.PullDownToRefreshEvent;
import com.seltanex.soltefen.moment.listener.OnlyRequestBabyDataListener;
import com.seltanex.soltefen.moment.models.EventsCachePassBean;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;
import com.seltanex.soltefen.repository.db.helper.EventUUIDMappingHelper;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.NEventsCaptionModel;
import com.seltanex.soltefen.repository.server.model.NEventsShareUrl;
import com.seltanex.soltefen.repository.server.model.NEventsUpdatePage;
import com.seltanex.soltefen.repository.server.model.NewestNEvents;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.babybook.event.AlbumEventsChangeEvent;
import com.seltanex.soltefen.views.babybook.home.models.TimelineItemWithEventBase;
import com.seltanex.soltefen.views.familytree.model.FamilyFeedsServerBean;
import com.seltanex.soltefen.views.home.MainHome.ad.db.ADDBA;
import com.seltanex.soltefen.views.home.MainHome.ad.event.ADHomeListGetEvent;
import com.seltanex.soltefen.views.home.list.beans.eventbus.HomeListGetDataDoneEvent;
import com.seltanex.soltefen.views.pig2019.events.TimelineReloadDataFromDBEvent;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import velvenor.freedom.tools.LogHelper;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Built once through the holder class. The constructor registers the instance with EventBus, so
 * both onEvent handlers receive MomentDBEvent and EventDBEvent posts for as long as the process
 * lives.
 */
public class NEventsFactory {
    public static final String TAG = "NEventsFactory";

    /**
     * Baby ids already synced in this session. The first getMyBabyAllOnlineEvents call for a baby
     * passes isForSort true, and later calls pass false, until recycle() empties the set.
     */
    private final HashSet<Long> eventsRefreshRecord = new HashSet<>();

    /**
     * Event id to event, for the current baby only, kept in the order set by sortEventsWithCache.
     * Most updates build a new map and assign it on the main thread rather than editing this one
     * in place.
     */
    private LinkedHashMap<String, NEvents> eventsMemCache = new LinkedHashMap<>();

    private final NEventDaoOfflineDBA eventsDBM = new NEventDaoOfflineDBA();
    private final NEventServerFactory eventsServerAPI = new NEventServerFactory();

    /**
     * Time of the last EventDBEvent handled. Any event arriving within 1500 ms of it takes the
     * debounced full-reload path instead of the incremental update.
     */
    private long lastDBEventTime = 0;
    /**
     * Slots used by getEventsBySinceOnServer: [0] baby id as Long, [1] since string, [2] request
     * time in millis as Long. Together they let a repeat of the same request within 1000 ms be
     * dropped.
     */
    Object[] eventsUpdateCache = new Object[3];

    /**
     * Created on the first debounced refresh and reused for every later one.
     */
    private PublishSubject refreshBabyEventCacheDebouncePS;

    //singleton
    private static final class HolderClass {
        /**
         * Class initialisation of the holder runs on the first getInstance() call, and the JVM
         * runs it once, so only one factory is ever constructed.
         */
        private final static NEventsFactory INSTANCE = new NEventsFactory();
    }
    public static NEventsFactory getInstance() { return HolderClass.INSTANCE; }
    private NEventsFactory() {
        EventBus.getDefault().register(this);
    }

    /**
     * 清空已刷新过的宝宝记录
     */
    public void recycle() {
        // Leaves both caches untouched. Its only effect is that the next sync of each baby passes
        // isForSort true again.
        eventsRefreshRecord.clear();
    }

    /**
     * 根据拍摄时间从sqlite里取数据，取不到时再按月和日取
     */
    public NEvents getEventByDate(long baby_id, OfflineDataCacheHelperOrm inputDB, long taken_at_gmt) {
        //使用精确时间
        NEvents event = eventsDBM.getEventsAtOneDay(inputDB, taken_at_gmt, baby_id);
        // Fallback lookup by the baby's age: mads[0] is the month and mads[1] the day, both
        // computed from the baby's birthday.
        if(event == null) {
            //没有的话，使用“月日”去查询一次
            int[] mads = DateHelper.getMonthAndDayByBabyId(baby_id, taken_at_gmt);
            Baby baby = BabyProvider.getInstance().getBabyById(baby_id);
            // Without a birthday the month/day lookup is skipped, and the null from the exact-time
            // query is returned.
            if(baby != null && baby.getBirthday() != null) {
                //宝宝有生日时，用“月日”备份查询
                event = eventsDBM.getEventsAtOneDay(inputDB, mads[0], mads[1], baby_id);
            }
        }
        return event;
    }

    public List<NEvents> getEventsByTakenRang(long baby_id, long begin, long end) {
        return eventsDBM.getEventsByTakenRang(baby_id, begin, end);
    }

    public List<NEvents> getAllEventsIgnoreDiary(long baby_id, long lastTakenAt) {
        return eventsDBM.getAllEventsIgnoreDiary(baby_id, lastTakenAt);
    }

    /**
     * 当一个moment创建时，check event在数据库中是否有强关联，没有的话新建一个
     * 当一个moment被删除时，如果event里没有moment了，删除event
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MomentDBEvent dbEvent) {
        // A database change with no moment attached is ignored.
        if(dbEvent.moment == null)
            return;

        // The moment may already hold a server id while its event is still stored under a local
        // UUID, so a miss here is retried with the UUID mapped to that server id.
        NEvents events = eventsDBM.getEventsById(null, dbEvent.moment.event_id);
        if(events == null && !StringHelper.isUUID(dbEvent.moment.event_id)) {
            String localEventId = EventUUIDMappingHelper.getInstance().getLocalEventId(dbEvent.moment.event_id);
            events = eventsDBM.getEventsById(null, localEventId);
        }
        // Number of moments still in the event, read after the database change. Only the removal
        // branch uses it, to decide between recounting the event and deleting it.
        long count = 0;
        if(events != null)
            count = NMomentFactory.getInstance().getMomentCountByEventId(events.id);
        // Types 0 and 2 share the add/update path and type 1 is the removal path; any other type
        // is ignored.
        switch (dbEvent.type) {
            case 0:
            case 2:
                if(events == null) {
                    // When no event exists and the moment has no event id, nothing is created
                    // here.
                    if(!TextUtils.isEmpty(dbEvent.moment.event_id)) {
                        createEvent(null, dbEvent.moment, true);
                    }
                } else {
                    // Captions are merged by appending on a new line unless the text is already
                    // present. For example, event caption "Park" plus moment caption "Zoo" gives
                    // "Park\nZoo", while a second "Park" leaves the caption unchanged.
                    if(!TextUtils.isEmpty(dbEvent.moment.event_caption)) {
                        if(TextUtils.isEmpty(events.caption))
                            events.caption = dbEvent.moment.event_caption;
                        else if(!events.caption.contains(dbEvent.moment.event_caption)) {
                            events.caption += "\n" + dbEvent.moment.event_caption;
                        }
                    }
                    events.recalculatedNEventsCountModel();
                    // If the event is still stored under a local UUID but the moment now carries a
                    // server id, the UUID row is deleted and the event is saved again under the
                    // server id, so the same event is not stored twice.
                    if(StringHelper.isUUID(events.id) && !StringHelper.isUUID(dbEvent.moment.event_id)) {
                        eventsDBM.deleteEventByIdDirect(null, events.id, true);
                        events.id = dbEvent.moment.event_id;
                    }
                    addOrUpdateDataToDB(events);
                }
                break;
            case 1:
                if (events != null) {
                    // Moments remain, so the cover and counts are recomputed and the event is
                    // kept. With zero moments left, the event row is deleted.
                    if (count > 0) {
                        events.resetCover();
                        events.recalculatedNEventsCountModel();
                        if(StringHelper.isUUID(events.id) && !StringHelper.isUUID(dbEvent.moment.event_id)) {
                            eventsDBM.deleteEventByIdDirect(null, events.id, true);
                            events.id = dbEvent.moment.event_id;
                        }
                        addOrUpdateDataToDB(events);
                    } else {
                        deleteNEventsInDBById(events.id);
                    }
                    // Posted whenever an existing event is touched by a removal, whether it was
                    // kept or deleted, so the timeline reloads from the database.
                    EventBus.getDefault().post(new TimelineReloadDataFromDBEvent());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(EventDBEvent event) {
        if(event.events == null)
            return;

        //添加数据不是此宝宝时回空
        if(BabyProvider.getInstance().getCurrentBabyId() != event.events.baby_id)
            return;

        //如果刷新过快，进行debounce，这里使用1500ms
        if(System.currentTimeMillis() - lastDBEventTime < 1500) {
            // Inside a burst the incremental path is skipped and a full reload is queued. It fires
            // only after 1500 ms without a new request. The timestamp is refreshed, so a steady
            // stream of changes keeps being debounced.
            lock.lock();
            refreshCurrentBabyEventCacheDebounce(event.events.baby_id, true);
            lock.unlock();
            lastDBEventTime = System.currentTimeMillis();
            return;
        }
        lastDBEventTime = System.currentTimeMillis();

        // Stays null when the change does not affect the cache, and then the lock and swap below
        // are skipped.
        LinkedHashMap<String, NEvents> newMap = null;
        switch (event.type) {
            case 0:
            case 2: {
                // An inactive event is handled as a removal. Because lastDBEventTime was set just
                // above, the re-dispatched call lands in the debounce branch and the cache is
                // rebuilt by a full reload.
                if(!event.events.active) {
                    //当不active时，按删除处理
                    onEvent(new EventDBEvent(1, event.events));
                    return;
                }
                //当编辑时，判断下是否还在同一天，如果不在同一天，需要重新计算memCache的顺序
                boolean isChangeDate = false;
                // Milestones dated in the future are kept out of the cache, matching
                // refreshCurrentBabyEventsCache, which strips them from the head of the list.
                if(event.events.isMilestone() && event.events.taken_at_gmt > System.currentTimeMillis()) {
                    return;
                }
                // The lock is held from copying the map until the main-thread swap finishes or 10
                // seconds pass, so two incremental updates cannot copy the same old map and lose
                // each other's change.
                lock.lock();
                newMap = new LinkedHashMap<>();
                // All changes are made on a copy so code reading eventsMemCache never sees a
                // half-built map.
                newMap.putAll(eventsMemCache);
                //local milestone和online的id不一致，需要获取本地的UUID换成onlineID
                //否则会新增一个、删除一个miletone
                NEvents nEvents = newMap.get(event.events.id);
                // The incoming server id is not cached, but its local UUID is. The UUID entry is
                // removed and a re-sort is forced, so the event is not listed once under each id.
                if(nEvents == null) {
                    String id = EventUUIDMappingHelper.getInstance().getLocalEventId(event.events.id);
                    nEvents = newMap.get(id);
                    if(nEvents != null) {
                        newMap.remove(id);
                        isChangeDate = true;
                    }
                }
                // put keeps the position of an existing key. A new key goes to the end, which is
                // why new entries always trigger the re-sort below.
                newMap.put(event.events.id, event.events);
                // A re-sort is needed only when the event is new or its day moved. For example,
                // months 3 days 10 edited to 3/11 re-sorts, while a caption edit on the same day
                // keeps the order.
                if(nEvents == null || nEvents.months != event.events.months
                        || nEvents.days != event.events.days) {
                    isChangeDate = true;
                }
                if(isChangeDate) {
                    sortEventsWithCache(newMap);
                }
            } break;
            case 1: {
                // The removal touches the cache only if this id is cached and the event belongs to
                // the current baby; it uses event.eventId, not event.events.id.
                if (eventsMemCache.containsKey(event.eventId) && event.events.baby_id == BabyProvider.getInstance().getCurrentBabyId()) {
                    lock.lock();
                    newMap = new LinkedHashMap<>();
                    newMap.putAll(eventsMemCache);
                    newMap.remove(event.eventId);
                }
            } break;
        }
        if(newMap != null) {
            // Set before the swap is scheduled and cleared by onCompleted or onError, which lets
            // the polling loop below know when the main thread is done.
            isLocking.set(true);
            LinkedHashMap<String, NEvents> finalNewMap = newMap;
            //在主线程替换缓存，最多等待10秒
            Observable.just(event.events.baby_id).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<Long>() {
                @Override
                public void onNext(Long baby_id) {
                    // The user switched baby before the main thread ran, so the rebuilt map
                    // belongs to the wrong baby and is dropped.
                    if(baby_id != BabyProvider.getInstance().getCurrentBabyId()) {
                        return;
                    }

                    eventsMemCache = finalNewMap;

                    EventBus.getDefault().post(new HomeListGetDataDoneEvent(baby_id));
                }

                @Override
                public void onCompleted() {
                    isLocking.set(false);
                }

                @Override
                public void onError(Throwable e) {
                    isLocking.set(false);
                }
            });
            // Polls once a second, up to 10 times, so the lock stays held until the swap
            // completes. EventBus BACKGROUND handlers never run on the main thread, so this wait
            // does not block the UI.
            for(int i=0; i<10 && isLocking.get(); i++)
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            lock.unlock();
        }
    }

    /**
     * Makes a local "collection" event with a random UUID and day figures taken from the birthday,
     * and stores layoutString as its relations. No moments are linked here, and the save is made
     * with the notify flag off.
     */
    public NEvents createLiteEvent(final long baby_id, final long taken_at_gmt, final String layoutString) {
        NEvents ret = new NEvents();
        ret.id = "" + UUID.randomUUID();
        ret.baby_id = baby_id;
        ret.taken_at_gmt = taken_at_gmt;

        int[] mads = DateHelper.getMonthAndDayByBabyId(baby_id, taken_at_gmt);
        ret.months = mads[0];
        ret.days = mads[1];

        ret.relations = layoutString;
        ret.isLocal = true;
        ret.layout = "collection";
        getInstance().addOrUpdateDataToDBNoNotify(ret);

        return ret;
    }

    public void createEvent(NMoment moment) {
        createEvent(null, moment, true);
    }

    /**
     * Attaches the moment to the event already stored for it or for its day, or creates a new
     * event. Inactive or null moments are ignored.
     */
    public void createEvent(OfflineDataCacheHelperOrm inputDB, NMoment moment, boolean isNeedSaveToEventDAO) {
        if(moment == null || !moment.active)
            return;

        // Only pictures and videos are merged into an existing day's event. Every other moment
        // type gets an event of its own.
        if(!moment.isPicture() && !moment.isVideo()) {
            createNewEvent(inputDB, moment, isNeedSaveToEventDAO);
            return;
        }

        NEvents usableEvents = null;
        if(!TextUtils.isEmpty(moment.event_id)) {
            usableEvents = eventsDBM.getEventsById(inputDB, moment.event_id);
        }
        // With no event for the moment's id, the event for the same day is used: matched by
        // months/days when the baby has a birthday, otherwise by exact taken time.
        if(usableEvents == null) {
            //宝宝有生日时按月日查询，否则按拍摄时间查询
            Baby baby = BabyProvider.getInstance().getBabyById(moment.baby_id);
            if(baby == null || baby.getBirthday() == null)
                usableEvents = eventsDBM.getEventsAtOneDay(inputDB, moment.taken_at_gmt, moment.baby_id);
            else
                usableEvents = eventsDBM.getEventsAtOneDay(inputDB, moment.months, moment.days, moment.baby_id);
        }

        if (usableEvents != null) {
            // The moment takes the found event's id only when it has none. A moment that already
            // has a server id keeps it, which drives the id remapping below.
            if(TextUtils.isEmpty(moment.event_id))
                moment.event_id = usableEvents.id;
            NMomentFactory.getInstance().addOrUpdateDataNoNotify(inputDB, moment);

            //id变化时处理新老id映射关系
            if(StringHelper.isUUID(usableEvents.id)
                    && !usableEvents.id.equals(moment.event_id)
                    && !StringHelper.isUUID(moment.event_id)) {
                // The day's event still has a local UUID while the moment brings a server id. The
                // UUID-to-server mapping is recorded, the event is renamed and marked non-local,
                // and every moment stored under the old UUID is moved to the new id.
                String oldUUID = usableEvents.id;
                EventUUIDMappingHelper.getInstance().addEventUUIDMapping(usableEvents.id, moment.event_id);
                usableEvents.id = moment.event_id;
                usableEvents.isLocal = false;

                //旧UUID下的moments换成新id
                List<NMoment> list = NMomentFactory.getInstance().getSubMomentByEventId(inputDB, oldUUID, false, usableEvents.isDescSortType());
                for(NMoment m : list) {
                    m.event_id = usableEvents.id;
                    NMomentFactory.getInstance().addOrUpdateDataNoNotify(inputDB, m);
                }
            }
            // Hidden moments are linked to the event but not counted. Each visible moment adds
            // exactly one to the counter for its type.
            if (!moment.isHidden()) {
                if(moment.isPicture())
                    usableEvents.pictures_count++;
                else if(moment.isVideo())
                    usableEvents.videos_count++;
                else if(moment.isAudio())
                    usableEvents.audios_count++;
                else if(moment.isText() || moment.isRichText())
                    usableEvents.texts_count++;
            }
            // A merged event is always shown as a collection, even if it held one item before.
            usableEvents.setLayout("collection");
            addOrUpdateDataToDB(inputDB, usableEvents);
        } else {
            //sqlite中没有数据，需要根据moment信息直接创建一个event
            createNewEvent(inputDB, moment, isNeedSaveToEventDAO);
        }
    }

    private void createNewEvent(OfflineDataCacheHelperOrm inputDB, NMoment moment, boolean isNeedSaveToEventDAO) {
        NEvents event = new NEvents();
        // The moment's own event id is reused when present, so a server-assigned id survives.
        // Otherwise a random UUID marks the event as local.
        if(!TextUtils.isEmpty(moment.event_id))
            event.id = moment.event_id;
        else
            event.id = "" + UUID.randomUUID();
        event.baby_id = moment.baby_id;
        event.taken_at_gmt = moment.taken_at_gmt;
        event.months = moment.months;
        event.days = moment.days;

        // The switch below reads the layout that setLayout derived from the moment type. For
        // example, layout "video" sets videos_count to 1; layouts not listed leave every count at
        // its default.
        event.setLayout(moment.type);

        // The new event's detail list holds just this one moment.
        event.layout_detail = new ArrayList<NMoment>(){{add(moment);}};

        event.relations = moment.relation;

        event.comments_count = moment.comments_count;
        event.likes_count = moment.likes_count;
        event.active = moment.active;

        //处理数量
        event.resetMAD(moment.baby_id);
        event.isLocal = true;
        event.caption = moment.event_caption;
        switch (event.layout) {
            case "picture":
                event.pictures_count = 1;
                break;
            case "video":
                event.videos_count = 1;
                break;
            case "rich_text":
            case "text":
                event.texts_count = 1;
                // Text events also record the moment's id as their layout detail id.
                event.layoutDetailIds = moment.id;
                break;
        }

        // The moment is linked to the new id and saved before the event, so the event row never
        // exists without its moment.
        if(TextUtils.isEmpty(moment.event_id)) {
            moment.event_id = event.id;
        }
        NMomentFactory.getInstance().addOrUpdateDataNoNotify(inputDB, moment);
        // isNeedSaveToEventDAO goes into the same argument slot that the addOrUpdateDataToDB
        // variants use for their notify flag.
        eventsDBM.addOrUpdateEvent(inputDB, event, isNeedSaveToEventDAO);
    }

    /**
     * A null event returns false without touching the database.
     */
    public boolean addOrUpdateDataToDB(NEvents events) {
        if(events == null)
            return false;

        return eventsDBM.addOrUpdateEvent(null, events, true);
    }

    /**
     * Unlike addOrUpdateDataToDB(NEvents), there is no null check here; the value is passed
     * straight to the DAO.
     */
    public boolean addOrUpdateDataToDBNoNotify(NEvents events) {
        return eventsDBM.addOrUpdateEvent(null, events, false);
    }

    public boolean addOrUpdateDataToDB(OfflineDataCacheHelperOrm db, NEvents events) {
        return eventsDBM.addOrUpdateEvent(db, events, true);
    }

    public boolean addOrUpdateDataToDBNoNotify(OfflineDataCacheHelperOrm db, NEvents events) {
        return eventsDBM.addOrUpdateEvent(db, events, false);
    }

    /**
     * Static and shared by the singleton. It serialises the copy-and-swap in
     * onEvent(EventDBEvent), and isLocking is true while that swap is waiting on the main thread.
     */
    private static final Lock lock = new ReentrantLock();
    private static final AtomicBoolean isLocking = new AtomicBoolean(false);

    /**
     * 获取当前宝宝缓存中的全部Event
     */
    @Deprecated
    public Collection<NEvents> getCurrentBabyAllEvents() {
        // Returns a live view of the current map. A later swap installs a new map, so a collection
        // held by the caller stops tracking changes, while clearEventsMemoryCache empties it in
        // place.
        return eventsMemCache.values();
    }

    /**
     * 刷新缓存时开始debounce，防止频繁写缓存。
     */
    private void refreshCurrentBabyEventCacheDebounce(long babyId, boolean needNotify) {
        // The subscriber captures needNotify from the call that created the subject; later calls
        // only supply the baby id. RxJava's debounce emits on its computation scheduler, so the
        // reload starts off the main thread.
        if(refreshBabyEventCacheDebouncePS == null) {
            refreshBabyEventCacheDebouncePS = PublishSubject.create();
            refreshBabyEventCacheDebouncePS
                    .debounce(1500, TimeUnit.MILLISECONDS)
                    .subscribe(new BaseRxSubscriber<Long>() {
                        @Override
                        public void onNext(Long o) {
                            refreshCurrentBabyEventsCache(o, needNotify);
                        }
                    });
        }
        // Each emission restarts the 1500 ms window, and only the last baby id sent is reloaded.
        refreshBabyEventCacheDebouncePS.onNext(babyId);
    }

    /**
     * 从数据库重新加载当前宝宝的events到内存缓存
     */
    private Subscription reloadCacheSubscription;
    /**
     * Rebuilds the memory cache from the database on an io thread and swaps it in on the main
     * thread. Requests for a baby other than the current one are ignored.
     */
    public void refreshCurrentBabyEventsCache(final long babyId, boolean needNotify) {
        if(babyId!= BabyProvider.getInstance().getCurrentBabyId())
            return;

        try{
            // A reload still in flight is cancelled, so an older database snapshot cannot
            // overwrite a newer one.
            if(reloadCacheSubscription != null)
                reloadCacheSubscription.unsubscribe();

            reloadCacheSubscription = Observable.just(new EventsCachePassBean(babyId, null))
                    .map(eventsCachePassBean -> {
                        //防止缓存过程中切换宝宝，数据不正确
                        if(eventsCachePassBean.babyId != BabyProvider.getInstance().getCurrentBabyId()) {
                            return eventsCachePassBean;
                        }

                        // The map is built in database order and then sorted. The current-baby
                        // check is repeated after each slow step; if the baby changed, the bean is
                        // returned with a null list and onNext leaves the cache alone.
                        LinkedHashMap<String, NEvents> newCache = new LinkedHashMap<>();
                        List<NEvents> eventsList = getAllEventsInDB(eventsCachePassBean.babyId,false);

                        if (eventsList != null) {
                            for (NEvents events : eventsList) {
                                newCache.put(events.id, events);
                            }
                        }
                        if(eventsCachePassBean.babyId != BabyProvider.getInstance().getCurrentBabyId()) {
                            return eventsCachePassBean;
                        }
                        sortEventsWithCache(newCache);
                        if(eventsCachePassBean.babyId != BabyProvider.getInstance().getCurrentBabyId()) {
                            return eventsCachePassBean;
                        }
                        //去掉开头未来时间的里程碑
                        Iterator<NEvents> iterator = newCache.values().iterator();
                        // Only entries at the head are removed. The loop stops at the first entry
                        // that is not a future milestone, so future milestones further down the
                        // order stay in the map.
                        while (iterator.hasNext()) {
                            NEvents curEvent = iterator.next();
                            if(curEvent.isMilestone() && curEvent.taken_at_gmt > System.currentTimeMillis())
                                iterator.remove();
                            else
                                break;
                        }
                        if(eventsCachePassBean.babyId != BabyProvider.getInstance().getCurrentBabyId()) {
                            return eventsCachePassBean;
                        }
                        eventsCachePassBean.list = newCache;
                        return eventsCachePassBean;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<EventsCachePassBean>() {
                        @Override
                        public void onNext(EventsCachePassBean passBean) {
                            //防止缓存过程中切换宝宝，数据不正确
                            if(passBean.babyId != BabyProvider.getInstance().getCurrentBabyId()) {
                                return;
                            }
                            if (passBean.list != null) {
                                // A null list, which means the work was abandoned, leaves the old
                                // cache in place. The done event is posted only when needNotify is
                                // set.
                                eventsMemCache = passBean.list;
                                if(needNotify) {
                                    EventBus.getDefault().post(new HomeListGetDataDoneEvent(passBean.babyId));
                                }
                            }
                        }

                        @Override
                        public void onCompleted() {
                            // Cleared on finish so the next call does not unsubscribe a completed
                            // subscription.
                            reloadCacheSubscription = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            reloadCacheSubscription = null;
                        }
                    });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The comparator swaps its arguments, so the order is the reverse of NEvents.compareTo. The
     * map is cleared and refilled because insertion order is the only ordering it keeps; this
     * holds only when a LinkedHashMap is passed.
     */
    private void sortEventsWithCache(HashMap<String, NEvents> inputMap) {
        List<Map.Entry<String, NEvents>> list = new ArrayList<>(inputMap.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, NEvents>>() {
            @Override
            public int compare(Map.Entry<String, NEvents> o1, Map.Entry<String, NEvents> o2) {
                return o2.getValue().compareTo(o1.getValue());
            }
        });

        inputMap.clear();
        for (Map.Entry<String, NEvents> stringNEventsEntry : list) {
            inputMap.put(stringNEventsEntry.getKey(), stringNEventsEntry.getValue());
        }
    }

    public long getLatestEventTakenAtGMT(Long babyId) {
        return eventsDBM.getLatestEventTakenAtGMT(babyId);
    }

    public long getAllEventsCount(long baby_id) {
        return eventsDBM.getAllEventsCount(baby_id);
    }

    public List<NEvents> getAllEventsInDB(long baby_id, boolean excludeLocal) {
        // excludeLocal is passed to the DAO; refreshCurrentBabyEventsCache passes false.
        return eventsDBM.getAllEventsByBabyId(baby_id, excludeLocal);
    }

    public List<NEvents> getTopEventsByBabyId(long baby_id, int limit, boolean excludeLocal) {
        return eventsDBM.getTopEventsByBabyId(baby_id, limit, excludeLocal);
    }

    /**
     * 获取宝宝的全部事件的月
     */
    public List<Integer> getAllEventMonths(long babyId) {
        return eventsDBM.getAllEventsMonths(babyId);
    }

    /**
     * 获取所有未上传到后台的events
     *
     * @param baby_id
     * @return
     */
    public List<NEvents> getAllLocalEventsByBabyId(long baby_id) {
        return eventsDBM.getAllLocalEventsByBabyId(baby_id);
    }

    public List<NEvents> getAllMediaEventsInDB(Long babyId, boolean ascending) {
        // A null maxCount is forwarded to the DAO.
        return getAllMediaEventsInDB(babyId, ascending, null);
    }

    /**
     * 获取所有媒体类的event
     *
     * @param babyId
     * @return
     */
    public List<NEvents> getAllMediaEventsInDB(Long babyId, boolean ascending, Long maxCount) {
        return eventsDBM.getAllMediaEvents(babyId, ascending, maxCount);
    }

    /**
     * 同一宝宝、同一since在1秒内重复请求时返回null
     */
    public NEventsUpdatePage getEventsBySinceOnServer(long baby_id, boolean isForSort, String since, String sinceATT) {
        // Drops an identical request made within one second. For example, baby 7 with since
        // "123.0" at time t, repeated at t+400 ms, returns null; repeated at t+1200 ms, it goes to
        // the server. A null since never matches.
        if (eventsUpdateCache[0] != null && baby_id == (Long) eventsUpdateCache[0]) {
            if (eventsUpdateCache[1] != null && since != null && since.equals(eventsUpdateCache[1])
                    && (System.currentTimeMillis() - (Long) eventsUpdateCache[2]) < 1000) {
                return null;
            }
        }
        // The record is written before the request, so a failed request still suppresses a repeat
        // within the next second.
        eventsUpdateCache[0] = baby_id;
        eventsUpdateCache[1] = since;
        eventsUpdateCache[2] = System.currentTimeMillis();
        return eventsServerAPI.getNEventsUpdatePage(baby_id, isForSort, since, sinceATT);
    }

    public void getNEventsShareUrl(String localEventId, HashSet<String> momentsId, String shareType, THDataCallback<NEventsShareUrl> momentsShareUrlTHDataCallback) {
       eventsServerAPI.getNEventsShareUrl(localEventId, momentsId, shareType, momentsShareUrlTHDataCallback);
    }

    public String getEventsLastSince(long baby_id) {
        // The database value is the default. A since saved in shared preferences under
        // "event_since_V2" plus the baby id wins only if it is numerically larger; otherwise that
        // key is removed.
        Double since_db = eventsDBM.getEventsLastSince(baby_id);
        Log.d(TAG, "getEventsLastSince: db since="+since_db);
        String since_sp = SharedPreferenceProvider.getInstance().getUserSP().getString("event_since_V2" + baby_id, null);
        if(!TextUtils.isEmpty(since_sp)) {
            //SP中的since不比数据库新时删除
            try {
                Double since_sp_double = Double.valueOf(since_sp);
                // For example, a database value of 100.0 with "150" in preferences returns "150",
                // while "90" is removed and "100.0" is returned. A non-numeric preference value
                // throws inside the try, is ignored, and stays stored.
                if(since_db == null || since_sp_double > since_db) {
                    return since_sp;
                }
                SharedPreferenceProvider.getInstance().removeUserSP("event_since_V2" + baby_id);
            } catch (Throwable t) {
            }
        }
        // The string comes from Double concatenation, so a stored 100 is returned as "100.0".
        String since = since_db != null ? "" + since_db : null;
        Log.d(TAG, "getEventsLastSince: sinceStr="+since);
        return since;
    }

    public boolean isFirstLoadEvents(long baby_id) {
        // True only when neither the database nor preferences hold a since for this baby.
        return TextUtils.isEmpty(getInstance().getEventsLastSince(baby_id));
    }

    public NEvents hasEventsAtOneDay(int months, int days, long baby_id) {
        return eventsDBM.getEventsAtOneDay(null, months, days, baby_id);
    }

    public List<NEvents> getEventByMD(int months, int days, long baby_id) {
        return getEventByMD(null, months, days, baby_id);
    }

    public List<NEvents> getEventByMD(OfflineDataCacheHelperOrm inputDB, int months, int days, long baby_id) {
        return eventsDBM.getEventByMD(inputDB, months, days, baby_id);
    }

    public NEvents getEventByIDInDB(String id) {
        return eventsDBM.getEventsById(null, id);
    }

    public NEvents getEventById(String id) {
        if(TextUtils.isEmpty(id))
            return null;

        // Lookup order: memory by id, memory by the mapped local UUID, database by id, database by
        // local UUID, and finally a blocking server request. Any exception from the server call is
        // printed and null is returned.
        String localEventId = EventUUIDMappingHelper.getInstance().getLocalEventId(id);
        if(eventsMemCache.containsKey(id))
            return eventsMemCache.get(id);
        else if(!TextUtils.isEmpty(localEventId) && eventsMemCache.containsKey(localEventId))
            return eventsMemCache.get(localEventId);
        else {
            NEvents ret = eventsDBM.getEventsById(null, id);
            if(ret == null && !TextUtils.isEmpty(localEventId)) {
                ret = eventsDBM.getEventsById(null, localEventId);
            }
            if(ret == null) {
                try {
                    // body() is null when the response is not successful, so null can come back
                    // here as well.
                    ret = eventsServerAPI.syncGetEventResponseById(id).body();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return ret;
        }
    }

    public void getEventFromServerWithPage(String event_id, Integer page, Integer page_size, THDataCallback<NEvents> callback) {
        eventsServerAPI.asyncGetEventById(event_id, page, page_size, callback);
    }

    public int getEventsIncludeMomentCount(String event_uuid) {
        return eventsDBM.getEventsIncludeMomentCount(event_uuid);
    }

    public void getEventFromServer(String event_id, THDataCallback<NEvents> callback) {
        eventsServerAPI.asyncGetEventById(event_id, callback);
    }

    public void getEventFromServer(final String event_id, boolean isFeed, final THDataCallback callback) {
        if(isFeed) {
            eventsServerAPI.asyncGetFeedEventsById(event_id, callback);
        } else {
            eventsServerAPI.asyncGetEventById(event_id, callback);
        }
    }

    public NEvents getEventFromServer(String event_id) {
        NEvents ret = null;
        // Local UUID ids are never sent to the server. Empty or UUID ids return null without a
        // request.
        if(!TextUtils.isEmpty(event_id) && !StringHelper.isUUID(event_id)) {
            Response<NEvents> rep = eventsServerAPI.syncGetEventResponseById(event_id);
            if(rep != null)
                ret = rep.body();
        }

        return ret;
    }

    /**
     * Event数据分页版本
     */
    public NEvents getEventFromServer(String event_id, Integer page, Integer page_size) {
        NEvents ret = null;
        if(!TextUtils.isEmpty(event_id) && !StringHelper.isUUID(event_id)) {
            Response<NEvents> rep = eventsServerAPI.syncGetEventResponseById(event_id, page, page_size);
            if(rep != null)
                ret = rep.body();
        }

        return ret;
    }

    public Observable<FamilyFeedsServerBean> getEventByFeedIds(String feed_ids) {
        return eventsServerAPI.syncGetEventResponseInFeedByIds(feed_ids);
    }

    public NEvents getEventFromServer(String event_id, boolean isFeed) {
        NEvents ret = null;
        if(TextUtils.isEmpty(event_id))
            return ret;

        // Unlike the overloads above, there is no UUID check. A failed request prints the
        // exception and returns null.
        try {
            if (isFeed) {
                Response<? extends NEvents> rep = eventsServerAPI.syncGetEventResponseInFeedById(event_id);
                ret = rep.body();
            } else {
                Response<NEvents> rep = eventsServerAPI.syncGetEventResponseById(event_id);
                ret = rep.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public NEvents getEventInDBById(OfflineDataCacheHelperOrm inputDB, String event_id) {
        return eventsDBM.getEventsById(inputDB, event_id);
    }

    public List<NEvents> getAllDailyList(long baby_id) {
        return eventsDBM.getAllDailyList(baby_id);
    }

    public void asyncUpdateLikeCount(final String eventId, final int likeCount) {
        // The DAO write runs on a background thread, so the count is not yet stored when this
        // method returns.
        ThreadHelper.runOnBG(() -> {
            eventsDBM.updateEventLikesCount(eventId, likeCount);
        });
    }

    public void syncUpdateLikeState(final String eventId, final int likeCount, final boolean hasLiked, final String likesString, final String momentsIdxs) {
        // Passes true for the final argument, the same slot that the isNotify overload exposes.
        eventsDBM.updateEventLikesCount(eventId, likeCount, hasLiked, likesString, momentsIdxs, true);
    }

    public void asyncUpdateLikeState(final String eventId, final int likeCount, final boolean hasLiked, final String likesString, final String momentsIdxs) {
        ThreadHelper.runOnBG(() -> syncUpdateLikeState(eventId, likeCount, hasLiked, likesString, momentsIdxs));
    }

    public void asyncUpdateLikeState(final String eventId, final int likeCount, final boolean hasLiked, final String likesString, final String momentsIdxs, boolean isNotify) {
        ThreadHelper.runOnBG(() -> {
            eventsDBM.updateEventLikesCount(eventId, likeCount, hasLiked, likesString, momentsIdxs, isNotify);
        });
    }

    public void syncUpdateCmtCount(final String eventId, final int cmtCount) {
        eventsDBM.updateEventCmtsCount(eventId, cmtCount);
    }

    public void syncUpdateCmtState(final String eventId, final int cmtCount, final String cmtIdxs) {
        eventsDBM.updateEventCmtState(eventId, cmtCount, cmtIdxs);
    }

    public void asyncUpdateCmtCount(final String eventId, final int likeCount) {
        ThreadHelper.runOnBG(() -> syncUpdateCmtCount(eventId, likeCount));
    }

    /**
     * 存储NEvent数据，需要处理数据已存在但本地还有moment的情况
     * @param inputDB
     * @param fromSync 未使用
     * @param momentObject
     */
    private void updateNEvent(OfflineDataCacheHelperOrm inputDB, boolean fromSync, NEvents momentObject) {
        // Stores one server event, keeping it visible when unuploaded moments still point at it. A
        // server event that is not yet stored is simply inserted, unless the album check below
        // skips it.
        NEvents event = eventsDBM.getEventsById(inputDB, momentObject.id);
        if(event == null) {
            //同一天已有UUID的本地相册时，不写入服务器数据
            if(momentObject.isAlbum()) {
                List<NEvents> list = eventsDBM.getEventByMD(inputDB, momentObject.months, momentObject.days, momentObject.baby_id);
                if(list != null) {
                    for(NEvents events : list) {
                        if(StringHelper.isUUID(events.id) && events.isAlbum())
                            return;
                    }
                }
            }
            addOrUpdateDataToDBNoNotify(inputDB, momentObject);
            return;
        }

        // Local moments are looked up under the server id first, then under the local UUID mapped
        // to it.
        List<NMoment> localMoments = NMomentFactory.getInstance().getSubLocalMomentByEventId(inputDB, momentObject.id);
        boolean hasLocalMoments = localMoments !=null && localMoments.size() > 0;

        String localEvent = null;
        if(!hasLocalMoments) {
            localEvent = EventUUIDMappingHelper.getInstance().getLocalEventId(momentObject.id);
            if(!TextUtils.isEmpty(localEvent)) {
                localMoments = NMomentFactory.getInstance().getSubLocalMomentByEventId(inputDB, localEvent, false);
                if (localMoments != null && localMoments.size() > 0) {
                    hasLocalMoments = true;
                }
            }
        }

        // Unuploaded moments force the event active. A single picture or video event becomes a
        // collection when active or when two or more local moments remain. With one local moment
        // it takes that moment's type: an inactive single-picture event whose only local moment is
        // a video becomes "video".
        if(hasLocalMoments) {//如果数据库有本地moment，保持event可见
            if(momentObject.isSingleVideo() || momentObject.isSinglePicture()) {//如果是单个视频显示规则变化
                if(momentObject.active) {
                    momentObject.setLayout("collection");
                } else {
                    if(localMoments.size() > 1) {
                        momentObject.setLayout("collection");
                    } else {
                        if (localMoments.get(0).isVideo()) {
                            momentObject.setLayout("video");
                        } else {
                            momentObject.setLayout("picture");
                        }
                    }
                }
            }
            momentObject.active = true;
            addOrUpdateDataToDBNoNotify(inputDB, momentObject);
        } else {
            addOrUpdateDataToDBNoNotify(inputDB, momentObject);
        }
    }

    public void changeEventCover(NMoment moment, final THDataCallback<NEvents> callback) {
        Observable.just(moment).map(new Func1<NMoment, NEvents>() {
            @Override
            public NEvents call(NMoment moment) {
                // Works on a computation thread. The cover is a comma list of at most three moment
                // ids, and the chosen moment is placed first.
                NEvents event = NEventsFactory.getInstance().getEventById(moment.event_id);
                NEvents ee = event;
                if(ee.layoutDetailIds == null)
                    ee.layoutDetailIds = "";
                String[] ar = ee.layoutDetailIds.split(",");
                // The moment is already a cover id. With fewer than four ids, null is returned and
                // no request is made. Otherwise the list is rebuilt with the moment first,
                // followed by the first two other ids: "a,b,c,d" with c chosen becomes "c,a,b".
                if(Arrays.asList(ar).contains(moment.id)) {//已在封面中时移到第一个
                    if(ar.length < 4)
                        return null;

                    ee.layoutDetailIds = moment.id + ",";
                    int index = 1;
                    for (int i = 0; i < ar.length && index < 3; i++) {
                        String temp = ar[i];
                        if (!moment.id.equals(temp)) {
                            ee.layoutDetailIds += temp + ",";
                            index++;
                        }
                    }
                    ee.layoutDetailIds = ee.layoutDetailIds.substring(0, ee.layoutDetailIds.length() - 1);
                } else {//添加到第一个，其他往后顺延，删除最后一个
                    // A new moment is put in front and the list is cut to three: "a,b,c" with x
                    // chosen becomes "x,a,b,c", then "x,a,b". An empty list becomes just "x".
                    if(ee.layoutDetailIds.length() > 0)
                        ee.layoutDetailIds = moment.id + "," + ee.layoutDetailIds;
                    else
                        ee.layoutDetailIds = moment.id;

                    ar = ee.layoutDetailIds.split(",");
                    if(ar.length > 3) {
                        ee.layoutDetailIds = moment.id + ",";
                        for (int i = 1; i < 3; i++) {
                            ee.layoutDetailIds += ar[i] + ",";
                        }
                        ee.layoutDetailIds = ee.layoutDetailIds.substring(0, ee.layoutDetailIds.length() - 1);
                    }

                }
                try {
                    // The server's returned event is given the locally computed cover ids and
                    // stored in GlobalData for the album screen. An IOException is printed and
                    // turns into a null result; other exceptions reach onError.
                    NEvents newEvent = eventsServerAPI.changeEventCoverDirect(event.id, ee.layoutDetailIds);
                    //服务器返回的event使用本地计算的封面ids
                    newEvent.layoutDetailIds = ee.layoutDetailIds;
                    GlobalData.updateEventInAlbumSocial = new TimelineItemWithEventBase();
                    GlobalData.updateEventInAlbumSocial.setData(newEvent);
                    return newEvent;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<NEvents>() {

                    @Override
                    public void onError(Throwable e) {
                        THToast.show(Global.getString(R.string.fail));
                        if (callback != null)
                            callback.dataLoadFail(0, null);
                    }

                    @Override
                    public void onNext(NEvents models) {
                        // A null result, as from the unchanged-cover case, posts no change event,
                        // yet still shows the success toast and passes null to the callback.
                        if (models != null)
                            EventBus.getDefault().post(new AlbumEventsChangeEvent(models.id));

                        THToast.show(Global.getString(R.string.success));
                        if (callback != null)
                            callback.dataLoadSuccess(0, models);
                    }
                });
        // Recorded on every call, synchronously, before the cover change finishes.
        THStatisticsUtils.recordEventOnlyToOurServer("moment_cover", "moment");
    }

    public Observable<NEvents> changeEventCover(String event_id, String moment_ids) {
        return eventsServerAPI.changeEventCover(event_id, moment_ids);
    }


    public void updateCaption(String caption, final String event_id,final THDataCallback<NEventsCaptionModel> eventsCaptionModelTHDataCallback) {
        eventsServerAPI.updateCaption(caption, event_id, new THDataCallback<NEventsCaptionModel>() {
            @Override
            public void dataLoadSuccess(int res, NEventsCaptionModel models) {
                // On success, the caption the server returns is written to the database and to the
                // cached event object, if one is cached.
                eventsDBM.updateEventCaption(event_id, models.caption);
                if(eventsMemCache.containsKey(event_id) && eventsMemCache.get(event_id)!=null)
                    eventsMemCache.get(event_id).caption = models.caption;
                if(eventsCaptionModelTHDataCallback!=null)
                    eventsCaptionModelTHDataCallback.dataLoadSuccess(res, models);
            }

            @Override
            public void dataLoadFail(int res, ServerError serverError) {
                if(eventsCaptionModelTHDataCallback != null)
                    eventsCaptionModelTHDataCallback.dataLoadFail(res, serverError);
            }
        });

    }

    /**
     * A caption already saved on the server is written to the database and to the cached event.
     */
    public void updateCaptionLocally(String event_id, String caption) {
        eventsDBM.updateEventCaption(event_id, caption);
        NEvents cached = eventsMemCache.get(event_id);
        if (cached != null)
            cached.caption = caption;
    }

    public void updateEventCover(String event_id, String cover_layout_detail) {
        eventsDBM.updateEventCover(event_id, cover_layout_detail);
    }
    public void updateEventMomentCount(String event_id, int picture_count, int video_count) {
        eventsDBM.updateEventMomentCount(event_id, picture_count, video_count);
    }

    public String getRandomEventByBabyId(long baby_id) {
        return eventsDBM.getRandomEventIdByBabyIdForLaunchImage(baby_id);
    }

    /**
     * The server call comes first. Local privacy state changes only if it does not throw, and any
     * exception returns false.
     */
    public boolean updateMultiPrivate(final long baby_id, boolean selectAll, final String updatePrivate_event_id, final HashSet<String> moment_ids, final String privacy, String firend_ids, boolean isMoments) {
        try {
            if(isMoments) {//在成长轴中修改
                eventsServerAPI.updateMomentsPrivacyInTag(baby_id, moment_ids, privacy,firend_ids);

            } else {//在Album中修改
                eventsServerAPI.updateNEventPrivacy(updatePrivate_event_id, selectAll, moment_ids, privacy,firend_ids);
            }

            for (String id : moment_ids) {
                NMomentFactory.getInstance().updatePrivacyState(id, privacy);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    public boolean updateMultiPrivate(long baby_id, final String updatePrivate_event_id, final HashSet<String> moment_ids, final String privacy, String firend_ids, boolean inTag) {
        try {
            if(inTag) {//在成长轴中修改
                eventsServerAPI.updateMomentsPrivacyInTag(baby_id, moment_ids, privacy,firend_ids);

            }
            else {//在Album中修改
                eventsServerAPI.updateNEventPrivacy(updatePrivate_event_id, moment_ids, privacy,firend_ids);
            }

            for (String id : moment_ids) {
                NMomentFactory.getInstance().updatePrivacyState(id, privacy);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Moments are starred locally only after the server returns a non-null event, which is then
     * saved with notification.
     */
    public NEvents updateMultiStar(String event_id, HashSet<String> moment_ids, boolean star) {
        NEvents result = null;

        try {
            result = eventsServerAPI.updateNEventStar(event_id, moment_ids, star, false);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (result != null) {
            for (String id : moment_ids) {
                NMomentFactory.getInstance().updateStarState(id, star);
            }
            addOrUpdateDataToDB(result);
        }
        return result;
    }

    public void postEventLikeOrDislike(String event_id, boolean isLike, String commentDic, THDataCallback<LikesModel> callback) {
        eventsServerAPI.postEventLikeOrDislike(event_id, isLike, commentDic, callback);
    }

    public void postEventLikeOrDislike(final String event_id, final boolean isLike, final int unit, final String cmtDic
            , THDataCallback<LikesModel> callback) {
        eventsServerAPI.postEventLikeOrDislike(event_id, isLike, unit, cmtDic, callback);
    }

    public void postEventCmts(String event_id, String momentsIdxs, CommentModel rootModel, THDataCallback<CommentModel> callback) {
        // Replies to a moment go through the moment factory. Everything else is posted as an event
        // comment, using the root comment id or 0, with 2 where the feed variant passes 12.
        if (rootModel != null && "Moment".equalsIgnoreCase(rootModel.commentable_type)) {//给moment评论
            NMomentFactory.getInstance().postMomentCmt(rootModel.commentable_id, momentsIdxs, rootModel.id, callback);
        } else {//给event评论
            eventsServerAPI.postEventCmt(event_id, momentsIdxs, rootModel != null ? rootModel.id : 0L, 2, callback);
        }
        THStatisticsUtils.recordEventOnlyToOurServer("A_Cmt_2", event_id);
    }

    public void postEventCmts(boolean isFeed, String event_id, String momentsIdxs, CommentModel rootModel, THDataCallback<CommentModel> callback) {
        if (isFeed) {
            eventsServerAPI.postEventCmt(event_id, momentsIdxs, rootModel != null ? rootModel.id : 0L, 12, callback);
        } else {
            postEventCmts(event_id, momentsIdxs, rootModel, callback);
        }
        // The non-feed path also records "A_Cmt_2" inside postEventCmts, so it logs two statistics
        // per comment.
        THStatisticsUtils.recordEventOnlyToOurServer("A_Cmt_1", event_id, isFeed + "");
    }

    public boolean convertUUIDToServerId(String event_uuid, String event_id) {
        return eventsDBM.convertUUIDToServerId(event_uuid, event_id);
    }

    public boolean updateMultiDate(final long baby_id, final String updateEventId, final HashSet<String> moment_ids, final long takenDateGMT, boolean isMoment) {
        NEvents result;
        try {
            if(isMoment) {//在成长轴中修改
                result = eventsServerAPI.updateMomentsTakeAtGMTInTag(baby_id, moment_ids, takenDateGMT);
            } else {//在Album中修改
                result = eventsServerAPI.updateNEventTakeAtGMT(updateEventId, moment_ids, takenDateGMT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        // After a successful date change, the moments are deleted from the local database without
        // notification instead of being edited. The returned event is saved and a pull-to-refresh
        // is requested.
        if (result != null) {
            for (String id : moment_ids) {
                NMomentFactory.getInstance().deleteDataByIdNoNotify(id);
            }
            addOrUpdateDataToDB(result);
            EventBus.getDefault().post(new PullDownToRefreshEvent());
            return true;
        }

        // When the server result is null, false is returned.
        return false;
    }

    public Observable<ResponseBody> updateMultiDate(final long baby_id, final String updateEventId
            , final long takenDateGMT) {
        return eventsServerAPI.updateMomentsTakeAtGMTInTagRx(baby_id, updateEventId, String.valueOf(takenDateGMT));
    }

    /**
     * Clears the current map in place, so a collection already returned by getCurrentBabyAllEvents
     * empties as well.
     */
    public synchronized void clearEventsMemoryCache() {
        eventsMemCache.clear();
    }

    public void deleteNEventsInDBById(String eventId) {
        eventsDBM.deleteEventById(null, eventId, true);
    }

    public void deleteNEventsByBabyId(long baby_id) {
        // Events are deleted first and then the baby's moments. The memory cache is cleared only
        // when this is the current baby.
        eventsDBM.deleteAllEventsByBabyId(baby_id);

        NMomentFactory.getInstance().deleteAllMomentsDataByBabyId(baby_id);
        if(baby_id == BabyProvider.getInstance().getCurrentBabyId())
            clearEventsMemoryCache();
    }

    public NEvents deleteMultiMomentOnServer(String event_id, HashSet<String> moment_ids, Boolean isAlbum) {
        //删除在云端的moments
        String momentsIdxs = new String();
        if (moment_ids != null)
            for (String id : moment_ids) {
                if (StringHelper.isUUID(id))
                    continue;
                momentsIdxs += id + ",";
            }
        if (!TextUtils.isEmpty(momentsIdxs))
            momentsIdxs = momentsIdxs.substring(0, momentsIdxs.length() - 1);
        NEvents result = eventsServerAPI.deleteOnServer(event_id, momentsIdxs, isAlbum);

        if (result != null) {
            if (moment_ids != null) {
                for (String id : moment_ids) {
                    if (StringHelper.isUUID(id))
                        continue;
                    //数据库中带有的moment数据删除
                    NMomentFactory.getInstance().deleteDataByIdNoNotify(id);
                }
            }
            // Only an active result has its cover recomputed before saving.
            if(result.active)
                result.resetCover();
            addOrUpdateDataToDB(result);
        }
        return result;
    }

    public void deleteAllData() {
        eventsDBM.deleteAllData();
    }

    public void deleteAllUnuploadedData() {
        eventsDBM.deleteAllUnuploadedData();
    }

    public void getNewestEventsFromServer(long baby_id, THDataCallback<NewestNEvents> callback) {
         eventsServerAPI.getNewestNEventsPage(baby_id, callback);
    }

    public void getEventsIndexByDay(long baby_id, Integer day, THDataCallback<NewestNEvents> callback) {
        eventsServerAPI.getEventsIndexByDay(baby_id, day, callback);
    }

    /**
     * Returns false only when the server gives no page. Once a page arrives it returns true, even
     * if storing its events fails.
     */
    public boolean getTopEventsInServer(long baby_id) {
        NewestNEvents newestNEvents = eventsServerAPI.getNewestNEventsPage(baby_id);
        if(newestNEvents == null)
            return false;

        if(!CollectionUtils.isEmpty(newestNEvents.list)) {
            // One database helper serves the whole batch and is closed in finally.
            OfflineDataCacheHelperOrm inputDB = null;
            try {
                inputDB = OfflineDataCacheHelperOrm.getHelper();
                //根据服务器返回的event更新本地记录
                for(NEvents event : newestNEvents.list) {
                    event.init();
                    addOrUpdateDataToDBNoNotify(inputDB, event);
                }
            } catch (Exception e) {
                LogHelper.e("Get Top Event Error:" + e);
                e.printStackTrace();
            } finally {
                if(inputDB != null)
                    inputDB.close();
            }
        }

        return true;
    }

    /**
     * Monitor that lets only one sync body run at a time.
     */
    private final byte[] onlyRequestBabyDataLock = new byte[1];
    public void getMyBabyAllOnlineEvents(final long baby_id, final OnlyRequestBabyDataListener listener) {
        // A baby id of -1 is rejected through the listener. A null listener returns silently.
        if(listener == null || baby_id == -1) {
            if(listener != null)
                listener.onlyRequestBabyDataFail("Data Error");
            return;
        }

        Observable.just(baby_id).subscribeOn(Schedulers.computation()).subscribe(new BaseRxSubscriber<Long>() {
            @Override
            public void onCompleted() {
                // The shared update flag is cleared when the stream completes or fails, including
                // the early return on logout.
                GlobalData.isUpdateingData = false;
            }

            @Override
            public void onError(Throwable e) {
                GlobalData.isUpdateingData = false;
                if(listener != null)
                    listener.onlyRequestBabyDataFail(e.getMessage());
            }

            @Override
            public void onNext(Long babyId) {
                //等待其他更新完成，最多30秒
                int index=0;
                // Waits up to 30 one-second sleeps while another update holds the flag. If the
                // user switches away from this baby, the wait ends at once.
                while (babyId == BabyProvider.getInstance().getCurrentBabyId() && GlobalData.isUpdateingData && index++ < 30) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                synchronized (onlyRequestBabyDataLock) {
                    GlobalData.isUpdateingData = true;
                    String since = null;

                    // isForSort is true only on the first sync of this baby since recycle().
                    boolean isForSort = !eventsRefreshRecord.contains(babyId);
                    eventsRefreshRecord.add(babyId);

                    boolean hasNext = true;
                    // Each pass re-reads since from the database and preferences, so the next page
                    // depends on the previous page's stored events moving that value forward.
                    while (hasNext) {
                        // A logged-out user stops the paging loop.
                        if(UserProvider.getUserId() <= 0)
                            break ;
                        since = getEventsLastSince(babyId);
                        NEventsUpdatePage eventsUpdatePage = getEventsBySinceOnServer(babyId, isForSort, since, null);

                        // Null covers both a failed request and a duplicate dropped within one
                        // second. Either way, failure is reported and paging stops.
                        if (eventsUpdatePage == null) {
                            listener.onlyRequestBabyDataFail("服务器返回内容错误，可能是网络原因。 from:getMyBabyAllOnlineEvents");
                            break;
                        }

                        hasNext = eventsUpdatePage.next;
                        if (eventsUpdatePage != null && eventsUpdatePage.list != null && eventsUpdatePage.list.size() > 0) {
                            OfflineDataCacheHelperOrm inputDB = null;
                            try {
                                inputDB = OfflineDataCacheHelperOrm.getHelper();
                                for (NEvents event : eventsUpdatePage.list) {
                                    // Logging out mid-page leaves onNext with no listener
                                    // callback. finally still closes the helper.
                                    if(UserProvider.getUserId() <= 0)
                                        return;
                                    event.init();
                                    updateNEvent(inputDB, false, event);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if(inputDB != null)
                                    inputDB.close();
                            }
                        } else {
                            // An empty page ends paging with done(false, null).
                            listener.onlyRequestBabyDataDone(false, null);
                            break;
                        }

                        // Intermediate pages pass their events to the listener. The last page
                        // reports done with a null list.
                        if (hasNext)
                            listener.onlyRequestBabyDataDone(hasNext, eventsUpdatePage.list);
                        else
                            listener.onlyRequestBabyDataDone(hasNext, null);
                    }
                }
            }
        });
    }

    /**
     * Fetches and stores one page. It returns false when the request fails or the page has no
     * events, and true once the page is processed, even if storing it threw.
     */
    public boolean doGetNextPageByRebuildNavBar(long baby_id) {
        String since = getEventsLastSince(baby_id);
        Log.d(TAG, "doGetNextPageByRebuildNavBar: ");
        NEventsUpdatePage eventsUpdatePage = getEventsBySinceOnServer(baby_id, false, since, null);

        if (eventsUpdatePage == null)
            return false;

        // 广告数据存到本地
        if(eventsUpdatePage.advertisements != null && eventsUpdatePage.advertisements.size() > 0) {
            // Advertisements are stored and broadcast before the empty-list check, so they are
            // kept even when the page has no events.
            new ADDBA().insertAll(eventsUpdatePage.advertisements);
            EventBus.getDefault().post(new ADHomeListGetEvent(new ADDBA().getListAD()));
        }

        if (CollectionUtils.isEmpty(eventsUpdatePage.list))
            return false;

        // Obtained outside the try; closed in finally.
        OfflineDataCacheHelperOrm inputDB = OfflineDataCacheHelperOrm.getHelper();

        try {
            for (NEvents event : eventsUpdatePage.list) {
                if (UserProvider.getUserId() <= 0)
                    return  false ;
                event.init();
                // Only this path copies the server's updated timestamp into updated_at_in_db
                // before saving.
                event.updated_at_in_db = event.updated_at_in_ts;
                updateNEvent(inputDB, false, event);
            }
        } catch (Exception e) {
            LogHelper.e("Event load ERROR:"+e);
            e.printStackTrace();
        } finally {
            if(inputDB != null)
                inputDB.close();
        }
        return true;
    }

}
