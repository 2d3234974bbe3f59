/*
 * Shows a calendar of one member's photo and video events, with a date navigation drawer. The
 * launch intent carries a member id and a baby id, and the activity finishes early if they do not
 * match a known member of that baby. reloadCalendar reads events from the local database on an IO
 * thread and filters them. It builds a year-to-months navigation map, then hands the models to the
 * calendar view model and the map to the navigation bar on the main thread. On a network request
 * it also pages events from the server, batching page arrivals into reloads at most once per
 * second and reloading once more when paging ends. A destroyed flag, identity checks and
 * onDestroy's cancellations keep late results from touching a dead screen.
 */
package com.seltanex.soltefen.views.pig2019.timeline.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.LocalTimelineHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.ext.ResourceExtKt;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialActivity;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialEnterBean;
import com.seltanex.soltefen.views.cow2021.dialogs.CowUpload2InviteDialog;
import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineBaseModel;
import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineEvent;
import com.seltanex.soltefen.views.home.MainHome.event.MaybeShowRateDialogEvent;
import com.seltanex.soltefen.views.home.MainHome.event.UploadTaskFinishEvent;
import com.seltanex.soltefen.views.mice2020.helper.RateHelper;
import com.seltanex.soltefen.views.notification.view.NotificationHintView;
import com.seltanex.soltefen.views.pig2019.timeline.PigAlbumNavBar;
import com.seltanex.soltefen.views.pig2019.timeline.TimelineCalendarViewModel;
import com.seltanex.soltefen.views.pig2019.timeline.viewmodel.TimelineScrollViewModel;
import com.seltanex.soltefen.widgets.DateSelectDialog;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.network.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberCalendarActivity extends BaseActivityV2 {
    /**
     * Delay used to merge several server pages into a single reload.
     */
    private static final long SYNC_REFRESH_INTERVAL_MS = 1000;
    private IMember member;
    private long babyId;
    private TimelineCalendarViewModel calendarViewModel;
    private TimelineScrollViewModel scrollViewModel;
    private PigAlbumNavBar navigation;
    private MiceCalendarFragment calendarFragment;
    private List<NEvents> calendarEvents = new ArrayList<>();
    private Subscription databaseSubscription;
    private Subscription syncSubscription;
    private DateSelectDialog dateDialog;
    private CalendarDrawerOverlay drawerOverlay;
    /**
     * Bound to the main looper, so the batched reload runs on the UI thread.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());
    /**
     * Set while a batched reload is posted, so further pages do not stack more posts. It is
     * cleared when the reload runs or when reloadCalendar cancels it.
     */
    private boolean syncRefreshScheduled;
    private final Runnable syncRefresh = () -> {
        syncRefreshScheduled = false;
        reloadCalendar(false);
    };
    /**
     * Set at the start of onDestroy and checked by every async callback that may still arrive
     * afterwards.
     */
    private boolean destroyed;

    /**
     * The extras "id" and "baby_id" written here are the ones read back in
     * getIntentDataInActivityBase.
     */
    public static void launchActivity(Context context, String memberId, long babyId) {
        Intent intent = new Intent(context, MemberCalendarActivity.class);
        intent.putExtra("id", memberId);
        intent.putExtra("baby_id", babyId);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Finishes when the member is unknown, the baby id is missing or non-positive, or the
        // member belongs to a different baby. Later hooks check isFinishing so they never use a
        // null member.
        member = MemberProvider.getInstance().getMemberById(getIntent().getStringExtra("id"));
        babyId = getIntent().getLongExtra("baby_id", 0);
        if (member == null || babyId <= 0 || member.getBabyId() != babyId) {
            finish();
        }
    }

    @Override
    protected void initActivityBaseView() {
        setTitle(R.string.member_detail_calendar_title);
        showBackBtn();
        ResourceExtKt.insetsFull(findViewById(R.id.member_calendar_root));
        getWindow().setBackgroundDrawableResource(R.color.white);
        // After an early finish, only title, back button, insets and background are set up. The
        // view models stay null, which onResume relies on.
        if (isFinishing()) {
            return;
        }

        calendarViewModel = new ViewModelProvider(this).get(TimelineCalendarViewModel.class);
        scrollViewModel = new ViewModelProvider(this).get(TimelineScrollViewModel.class);
        NotificationHintView hint = findViewById(R.id.member_calendar_hint);
        hint.setProcessEvents(10002);
        hint.setMemberId(member.getMId());

        navigation = findViewById(R.id.member_calendar_navigation);
        navigation.init();
        drawerOverlay = new CalendarDrawerOverlay(this, navigation);
        navigation.refreshMember(member.getMId());
        navigation.setDateDragBarTextProvider(scrollViewModel::getDateDragBarText);
        navigation.setDateNavigationListener(new PigAlbumNavBar.DateNavigationListener() {
            @Override
            public void onSelectDate() {
                showDateDialog();
            }

            @Override
            public void onSelectMonth(int month) {
                calendarFragment.scrollToMonth(month);
            }
        });
        navigation.setScrollTimelineListener(new PigAlbumNavBar.ScrollTimelineListener() {
            @Override
            public void notifyScrollTo(float scrollRate) {
                calendarFragment.scrollToRate(scrollRate);
            }

            @Override
            public void onScrollStateChange(boolean isScrolling) {
            }
        });

        // Reuses a fragment the fragment manager restored after recreation. commitNow adds a new
        // one synchronously, so it is in place when the listeners above and loadDataOnCreate call
        // into it.
        calendarFragment = (MiceCalendarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.member_calendar_content);
        if (calendarFragment == null) {
            calendarFragment = MiceCalendarFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.member_calendar_content, calendarFragment)
                    .commitNow();
        }
        calendarFragment.setUserVisibleHint(true);
        // Registration is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadDataOnCreate() {
        if (isFinishing()) {
            return;
        }
        THStatisticsUtils.recordEvent(babyId, "member_calendar_enter");
        // The first load also starts server paging; later reloads from onResume read only the
        // database.
        reloadCalendar(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // calendarViewModel is null only when the activity finished before view setup, so no
        // reload is attempted then.
        if (calendarViewModel != null) {
            reloadCalendar(false);
        }
    }

    public IMember getCalendarMember() {
        return member;
    }

    /**
     * Each call replaces the previous database query and any pending batched reload, so only the
     * newest result is applied. fromNet additionally starts server paging when none is running.
     */
    public void reloadCalendar(boolean fromNet) {
        if (destroyed || isFinishing() || isDestroyed() || member == null) {
            return;
        }
        refreshHandler.removeCallbacks(syncRefresh);
        syncRefreshScheduled = false;
        if (databaseSubscription != null) {
            databaseSubscription.unsubscribe();
        }
        // Captured so the background work uses fixed values, and so the result can be checked
        // against the activity's state when it arrives.
        long currentBabyId = babyId;
        String currentMemberId = member.getMId();
        Long birthday = member.getMBirthday();
        databaseSubscription = Observable.fromCallable(() -> {
            List<NEvents> allEvents = NEventsFactory.getInstance().getAllEventsInDB(currentBabyId,
                    THUploadTaskManager.getInstance().getAllTaskCount() < 1);
            List<NEvents> activityEvents = new ArrayList<>();
            List<MemberTimelineBaseModel> activityModels = new ArrayList<>();
            if (allEvents != null) {
                for (NEvents event : allEvents) {
                    MemberTimelineEvent wrapper = new MemberTimelineEvent(event);
                    int type = wrapper.getContentType();
                    // Keeps content types 3 and 2. Diary-guide events are dropped whenever the
                    // database returned more than one event, so only a lone guide event survives.
                    if (type == 3 || type == 2) {
                        if (allEvents.size() > 1 && event.isDiaryGuide()) {
                            continue;
                        }
                        activityEvents.add(event);
                        activityModels.add(wrapper);
                    }
                }
            }
            // True when something beyond a single diary-guide event was kept: a lone guide gives
            // false, and a single photo gives true.
            boolean hasUploaded = !activityEvents.isEmpty()
                    && (activityEvents.size() > 1 || !activityEvents.get(0).isDiaryGuide());
            return new CalendarData(activityEvents, activityModels, buildNavData(activityEvents, birthday), hasUploaded);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            // Discards the result if the activity is going away, or if the baby or member changed
            // while the query ran.
            if (destroyed || isFinishing() || isDestroyed() || member == null || babyId != currentBabyId
                    || !TextUtils.equals(member.getMId(), currentMemberId)) {
                return;
            }
            calendarEvents = data.events;
            // The stored uploaded flag is ORed with the new one, so this line never turns it off.
            LocalTimelineHelper.putUploaded(currentBabyId,
                    LocalTimelineHelper.isUploaded(currentBabyId) || data.hasUploaded);
            calendarViewModel.postEvents(new RefreshCalendarBean(currentBabyId, data.models));
            navigation.refreshNav(currentMemberId, data.navigation);
        }, error -> {
            // On a failed read, the fragment is told to load with false and a load-failed toast is
            // shown.
            if (!destroyed && !isFinishing() && !isDestroyed()) {
                calendarFragment.loadCalendar(false);
                THToast.show(R.string.load_failed);
            }
        });

        // Paging starts only on a network request with connectivity, and never while an earlier
        // paging run is still subscribed.
        if (fromNet && NetworkUtils.isNetAvailable()
                && (syncSubscription == null || syncSubscription.isUnsubscribed())) {
            syncSubscription = Observable.create(subscriber -> {
                try {
                    // On a first load the top events are fetched first. Paging then continues
                    // while doGetNextPageByRebuildNavBar returns true and nobody has unsubscribed.
                    // Each fetched page emits one onNext.
                    if (NEventsFactory.getInstance().isFirstLoadEvents(currentBabyId)) {
                        NEventsFactory.getInstance().getTopEventsInServer(currentBabyId);
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(true);
                        }
                    }
                    while (!subscriber.isUnsubscribed()
                            && NEventsFactory.getInstance().doGetNextPageByRebuildNavBar(currentBabyId)) {
                        subscriber.onNext(true);
                    }
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                } catch (Throwable throwable) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(throwable);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(page -> scheduleSyncRefresh(), error -> reloadCalendar(false),
                            () -> reloadCalendar(false));
        }
    }

    /**
     * Pages arriving within the 1000 ms window collapse into one reload. Nothing is posted once
     * the activity is finishing or destroyed.
     */
    private void scheduleSyncRefresh() {
        if (!destroyed && !isFinishing() && !isDestroyed() && !syncRefreshScheduled) {
            syncRefreshScheduled = true;
            refreshHandler.postDelayed(syncRefresh, SYNC_REFRESH_INTERVAL_MS);
        }
    }

    /**
     * Builds a map from year to months in first-seen order, with each month listed once per year.
     * With a birthday, event.months is read as a month offset from it, split by truncating
     * division: 14 gives year 1, month 2. Without a birthday, the calendar year and month of
     * taken_at_gmt are used.
     */
    private static LinkedHashMap<Integer, List<Integer>> buildNavData(List<NEvents> events, Long birthday) {
        LinkedHashMap<Integer, List<Integer>> navData = new LinkedHashMap<>();
        Calendar calendar = Calendar.getInstance();
        for (NEvents event : events) {
            int year = event.months / 12;
            int month = event.months % 12;
            if (birthday != null) {
                // For negative offsets the year moves down one. The birthday is shifted by the
                // month offset and then by event.days, and if the days cross into another calendar
                // month, month also drops by one. Offset -3 gives year -1 and month -3, or month
                // -4 if the days cross.
                if (event.months < 0) {
                    year--;
                    calendar.setTimeInMillis(birthday);
                    calendar.add(Calendar.MONTH, event.months);
                    int oldMonth = calendar.get(Calendar.MONTH);
                    calendar.add(Calendar.DAY_OF_MONTH, event.days);
                    if (oldMonth != calendar.get(Calendar.MONTH)) {
                        month--;
                    }
                }
                // Years below -2 are folded into -2.
                if (year < -2) {
                    year = -2;
                }
                // A zero month means an exact year boundary and is shown as month 12 of the year
                // before: offset 24 becomes year 1, month 12.
                if (month == 0) {
                    year--;
                    month = 12;
                }
            } else {
                int[] date = DateHelper.getDateByYMDHMS(event.taken_at_gmt);
                year = date[0];
                month = date[1];
            }
            List<Integer> months = navData.get(year);
            if (months == null) {
                months = new ArrayList<>();
                navData.put(year, months);
            }
            if (!months.contains(month)) {
                months.add(month);
            }
        }
        return navData;
    }

    /**
     * The dialog is kept in a field so the click handler can read its selection and onDestroy can
     * dismiss it. With a birthday, the selected date becomes a month age from getMD's first value.
     * Without one, the month key is encoded as year times 100 plus month.
     */
    private void showDateDialog() {
        dateDialog = new DateSelectDialog(this, R.style.theme_dialog_transparent2, Calendar.getInstance(), v -> {
            Date selected = dateDialog.getDateSelected();
            if (member.getMBirthday() != null) {
                int[] monthAge = DateHelper.getMD(new Date(member.getMBirthday()), selected);
                calendarFragment.scrollToMonth(monthAge[0]);
            } else {
                int[] date = DateHelper.getDateByYMDHMS(selected.getTime());
                calendarFragment.scrollToMonth(date[0] * 100 + date[1]);
            }
            dateDialog.dismiss();
        }, babyId);
        dateDialog.show();
    }

    /**
     * The index passed on counts only non-diary events, in calendar order, so the opened screen
     * can page through that list. An id not found there opens by id alone.
     */
    public void openEvent(String eventId) {
        List<NEvents> stories = new ArrayList<>();
        for (NEvents event : calendarEvents) {
            if (!event.isDiary()) {
                stories.add(event);
            }
        }
        for (int i = 0; i < stories.size(); i++) {
            NEvents event = stories.get(i);
            if (TextUtils.equals(event.id, eventId)) {
                AlbumSocialActivity.launchActivity(this,
                        new AlbumSocialEnterBean(event).setTimelineAllData(i, stories).setShowKeyboard(false));
                return;
            }
        }
        AlbumSocialActivity.launchActivity(this, new AlbumSocialEnterBean(eventId).setShowKeyboard(false));
    }

    /**
     * The null check covers calls that arrive before view setup has created the navigation bar.
     */
    public void onCalendarScrolled(float dy, boolean calendarScrolledDown) {
        if (navigation == null) {
            return;
        }
        // The action bar shadow is shown only while the calendar is scrolled down.
        navigation.scrollDateBar(dy);
        setActionBarElevation(calendarScrolledDown
                ? ResourceUtils.getDimension(R.dimen.action_bar_shadow)
                : 0.0f);
    }

    public void openNavigation() {
        navigation.openDrawer();
    }

    /**
     * Priority 10 gets this subscriber called before lower-priority ones. While resumed, it marks
     * the event as handled here and shows the invite dialog.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onEvent(UploadTaskFinishEvent event) {
        reloadCalendar(true);
        if (isResuming) {
            event.handledByCalendar = true;
            CowUpload2InviteDialog.Companion.showIt(getSupportFragmentManager(), member.getMId());
        }
    }

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onEvent(MaybeShowRateDialogEvent event) {
        if (isResuming) {
            event.handledByCalendar = true;
            RateHelper.Companion.showRateDialog(this, "main_activity");
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only leaves the screen when the drawer is closed.
        if (navigation != null && navigation.isDrawberOpen()) {
            navigation.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Set before the cancellations below, so callbacks already queued on the main thread
        // return without acting.
        destroyed = true;
        refreshHandler.removeCallbacks(syncRefresh);
        syncRefreshScheduled = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (databaseSubscription != null) {
            databaseSubscription.unsubscribe();
        }
        if (syncSubscription != null) {
            syncSubscription.unsubscribe();
        }
        if (dateDialog != null) {
            dateDialog.dismiss();
        }
        // Removes the overlay, and the navigation bar inside it, from the window's decor view.
        if (drawerOverlay != null) {
            drawerOverlay.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_member_calendar;
    }

    /**
     * Carries one database read's results from the IO thread to the main thread in a single
     * emission.
     */
    private static final class CalendarData {
        final List<NEvents> events;
        final List<MemberTimelineBaseModel> models;
        final LinkedHashMap<Integer, List<Integer>> navigation;
        final boolean hasUploaded;

        CalendarData(List<NEvents> events, List<MemberTimelineBaseModel> models,
                     LinkedHashMap<Integer, List<Integer>> navigation, boolean hasUploaded) {
            this.events = events;
            this.models = models;
            this.navigation = navigation;
            this.hasUploaded = hasUploaded;
        }
    }
}
