/*
 * Shows a member's timeline as a vertically scrolling calendar, marking days that have uploaded
 * events, diaries or local photos, and turns taps on days into opening that content or a create
 * dialog. Data arrives through the activity-scoped TimelineCalendarViewModel's refresh LiveData
 * and is handed to MiceCalendarPresenter. When the calendar widget asks through its callbacks, the
 * fragment queries the presenter by each day's key for moments, diaries and un-uploaded flags.
 * Scroll position is exchanged with the rest of the timeline in both directions through
 * TimelineScrollViewModel and EventBus events. When no member is shown, a lazily inflated empty
 * panel with add and link buttons replaces the calendar.
 */
package com.seltanex.soltefen.views.pig2019.timeline.calendar;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pribevia.calendar.impl.ICalendarDiary;
import com.pribevia.calendar.impl.OnCalendarDateListener;
import com.pribevia.calendar.impl.OnCalendarDrawListener;
import com.pribevia.calendar.impl.OnCalendarItemClickListener;
import com.pribevia.calendar.impl.OnCalendarLoadImageImpl;
import com.pribevia.calendar.impl.OnEventCoverCallback;
import com.pribevia.calendar.model.CalendarItem;
import com.pribevia.calendar.model.THCalendar;
import com.pribevia.calendar.view.CalendarVerticalView;
import com.pribevia.calendar.view.CalenderRecyclerView;
import com.pribevia.calendar.view.fastscroll.FastScroller;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.fragment.BaseFragmentV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.LocalTimelineHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.helper.thread.ThreadExecutorHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.ImageTag.upload.event.FinishPhotoGridEvent;
import com.seltanex.soltefen.views.diary.DiaryActivity;
import com.seltanex.soltefen.views.diary.events.DiaryUploadedEvent;
import com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity;
import com.seltanex.soltefen.views.familytree.events.TimelineMemberResortEvent;
import com.seltanex.soltefen.views.familytree.management.FindChildrenActivity;
import com.seltanex.soltefen.views.home.MainHome.event.ToBabyScrollToEvent;
import com.seltanex.soltefen.views.home.event.ScrollToTopEvent;
import com.seltanex.soltefen.views.pig2019.timeline.TimelineCalendarViewModel;
import com.seltanex.soltefen.views.pig2019.timeline.calendar.event.CalendarClickEvent;
import com.seltanex.soltefen.views.pig2019.timeline.calendar.event.OpenNavBarEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.GetRecyclerTimeEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.NotifyTimelineScrollToEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.ScrollDateBarPositionEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.TimeLineAppbarStateEvent;
import com.seltanex.soltefen.views.pig2019.timeline.viewmodel.TimelineScrollViewModel;
import com.seltanex.soltefen.views.upload.LocalGallery.event.LegoScanFinishEvent;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.lego.entity.LegoItem;
import com.soltefen.lego.manager.DBManager;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.AntiShakeUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import velvenor.freedom.tools.LogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view (ICalendarView) and as the calendar widget's callbacks for image
 * loading, per-day drawing data, item clicks, date labels and fast-scroll events, so the widget
 * and the presenter both call back into this one object.
 */
public class MiceCalendarFragment extends BaseFragmentV2 implements MiceCalendarPresenter.ICalendarView, OnCalendarLoadImageImpl, OnCalendarDrawListener, OnCalendarItemClickListener, OnCalendarDateListener, FastScroller.FastScrollListener {

    @BindView(R.id.calendar_member_empty_vs)
    ViewStub calendarEmptyVS;
    /**
     * Root of the inflated empty-state layout. It and the three fields below stay null until
     * showEmptyBabyView first inflates the stub, and emptyRoot != null is the test for that.
     */
    ViewGroup emptyRoot;
    TextView emptyTV;
    View emptyAddBabyBtn;
    View emptyRequestSent;
    View emptyLinkBabyBtn;

    @BindView(R.id.calendar_view)
    CalendarVerticalView calendarVerticalView;
    @BindView(R.id.progress_bar)
    AppMainProgressBar progressBar;

    /**
     * The open create dialog, or null. Its dismiss listener and the upload-finished events clear
     * it, so a later tap starts a fresh one.
     */
    private CreateCalendarDialog calendarDialog;
    private MiceCalendarPresenter calendarPresenter;
    private TimelineCalendarViewModel calendarViewModel;
    /**
     * Obtained from the activity-scoped provider, so it is shared with other fragments of the same
     * activity. It carries the calendar scroll target in, and the drag-bar text and album scroll
     * time out.
     */
    public TimelineScrollViewModel scrollViewModel;

    /**
     * Set once the recycler's item animations are removed, so reloadUI strips them only until its
     * first successful attempt.
     */
    private boolean hadRemoveAnim = false;

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static MiceCalendarFragment newInstance() {
        MiceCalendarFragment scrollFragment = new MiceCalendarFragment();
        Bundle bundle = new Bundle();
        scrollFragment.setArguments(bundle);
        return scrollFragment;
    }

    @Override
    public int onCreateBase() {
        return R.layout.mice_calendar_fragment;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
    }

    @Override
    protected void initActivityBaseView() {
    }

    @Override
    protected void loadDataOnCreate() {
        // The guard stops a repeated call from registering twice; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        FragmentActivity parentActivity = getActivity();
        // Without an activity no view model can be obtained, so the fragment stays registered on
        // the bus but nothing else is wired.
        if (parentActivity == null){
            return;
        }
        scrollViewModel = new ViewModelProvider(parentActivity).get(TimelineScrollViewModel.class);
        // Whenever any part of the activity posts a scroll time here, the calendar moves to it
        // while this fragment's lifecycle is active.
        scrollViewModel.getScrollCalendarObserve().observe(this, timeInMillis -> calendarVerticalView.scrollToTime(timeInMillis));

        calendarVerticalView.setLoadImageImpl(this);
        calendarVerticalView.setOnCalendarItemClickListener(this);
        calendarVerticalView.setOnCalendarItemDrawListener(this);
        // Each scroll updates the date drag bar: its text comes from the current month header and
        // its position from the fraction of the list scrolled.
        calendarVerticalView.addScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Context context = getContext();
                if (context == null){
                    return;
                }

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (linearLayoutManager == null || adapter == null){
                    return;
                }
                // 当列表向下滚动到可见项的第一个index值，
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                // 计算可见项的第一个index值与列表总数的比例，即是对滚动条的位置换算
                float progress = position / (float) adapter.getItemCount();
                // With the first visible item at 30 of 120 items, progress is 0.25. The cast
                // assumes the widget's list is a CalenderRecyclerView.
                CalenderRecyclerView calendarRecyclerView = (CalenderRecyclerView) recyclerView;

                THCalendar calendar = calendarRecyclerView.getCurrentHeaderItem();
                // With no header item, neither the text nor the position is published for this
                // scroll.
                if (calendar == null){
                    return;
                }
                scrollViewModel.setDateDragBarText(calendar.getTitle(context));
                EventBus.getDefault().post(new ScrollDateBarPositionEvent(progress));
            }
        });

        calendarPresenter = new MiceCalendarPresenter(this);

        calendarViewModel = new ViewModelProvider(parentActivity).get(TimelineCalendarViewModel.class);
        // The calendar stays hidden behind the progress bar until loading ends through refreshUI,
        // which calls loadCalendar(false).
        showLoading();
        // Each refresh posted by the shared view model goes to the presenter together with the
        // widget. The null checks skip delivery if either field is unset.
        calendarViewModel.refreshDataLiveData.observe(this, nEvents -> {
            if (calendarPresenter != null && calendarVerticalView != null){
                calendarPresenter.loadData(calendarVerticalView, nEvents);
            }
        });
    }

    @Override
    public void onFragmentShowing() {
        super.onFragmentShowing();
        // Empty means the member provider lists no timeline members; otherwise the calendar
        // re-centres on today.
        boolean empty = MemberProvider.getInstance().getTimelineShowMembers().size() < 1;
        showEmptyBabyView(empty);
        if (!empty){
            calendarVerticalView.refreshToday();
        }
    }

    /**
     * Either shows the empty panel and hides the calendar, or hides the panel and shows the
     * calendar only when no load is pending.
     */
    private void showEmptyBabyView(boolean emptyBaby) {
        boolean hasNoBabyData = emptyBaby;
        if (hasNoBabyData) {
            // A ViewStub can be inflated only once, so the empty views are looked up on the first
            // call and reused afterwards.
            if (emptyRoot == null) {
                calendarEmptyVS.inflate();
                emptyRoot = getView().findViewById(R.id.mice_tag_empty_root);
                emptyRoot.setElevation(DeviceUtils.getDimension(R.dimen.action_bar_shadow));
                emptyTV = getView().findViewById(R.id.mice_tag_empty_tv);
                emptyAddBabyBtn = getView().findViewById(R.id.mice_tag_empty_add_btn);
                emptyRequestSent = getView().findViewById(R.id.loRequestSent);
                emptyLinkBabyBtn = getView().findViewById(R.id.mice_tag_empty_link_btn);
            }

            // Any failure while fetching the copywriting text is swallowed, leaving the current
            // text in place.
            try {
                emptyTV.setText((CharSequence) NormalServerFactory.getSharCopywritings().get("baby.none"));
            } catch (Throwable e) {
            }

            emptyAddBabyBtn.setVisibility(View.VISIBLE);
            emptyRequestSent.setVisibility(View.GONE);
            // The listeners are set again on each call; the anti-shake check drops repeated quick
            // taps.
            emptyAddBabyBtn.setOnClickListener((final View view) -> {
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                THStatisticsUtils.recordEventOnlyToOurServer("A_guide_to_create_baby", "tag");
                CreateMemberActivity.launchActivity(getContext(), false);
            });
            emptyLinkBabyBtn.setOnClickListener(view -> {
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                THStatisticsUtils.recordEventOnlyToOurServer("A_guide_to_create_family", "album");
                FindChildrenActivity.launchActivity(view.getContext());
            });

            emptyRoot.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the calendar's layout space under the panel.
            calendarVerticalView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            if (emptyRoot != null) {
                LogHelper.e("dasdasd1", calendarPresenter.getCurrentBabyId() + "--" + progressBar.getVisibility());
                emptyRoot.setVisibility(View.GONE);

                // The calendar is revealed only if the presenter needs no refresh and the progress
                // bar is not showing; otherwise the loading state is left as it is.
                if (!calendarPresenter.needRefresh() && progressBar.getVisibility() != View.VISIBLE) {
                    calendarVerticalView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                LogHelper.e("dasdasd2", calendarPresenter.getCurrentBabyId() + "--" + progressBar.getVisibility());
                if (!calendarPresenter.needRefresh() && progressBar.getVisibility() != View.VISIBLE) {
                    calendarVerticalView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onItemClick(@NonNull THCalendar calendar, boolean isFuture) {
        String stat = "";
        // hadEventItem is evaluated twice here, and each call queries the presenter.
        if (!TextUtils.isEmpty(hadEventItem(calendar))) {
            String content_id = hadEventItem(calendar);
            EventBus.getDefault().post(new CalendarClickEvent(getContext(), content_id));
            stat = "online";
        } else if (hadDiaryItem(calendar) != null) {
            // getDiary yields an NEvents, as getDiaryCover shows, so this cast holds.
            NEvents diary = (NEvents) hadDiaryItem(calendar);
            DiaryActivity.launchActivity4Pig2019(getContext(), diary, false);
            stat = "online";
        } else {
            if (calendarPresenter.canUpload()) {
                calendarDialog = new CreateCalendarDialog(getContext(), calendar, calendarPresenter.getCurrentBabyId());
                // Clearing the field on dismiss keeps it from holding a closed dialog.
                calendarDialog.addDismissListener(dialog -> calendarDialog = null);
                calendarDialog.show();
            } else {
                THToast.show(R.string.no_permission_1_upload);
            }
            stat = "local";
        }
        THStatisticsUtils.recordEvent(calendarPresenter.getCurrentBabyId(), "calendar_click", "value", stat);
    }

    @Override
    public ICalendarDiary hadDiaryItem(@NonNull THCalendar calendar) {
        return calendarPresenter.getDiary(calendar.getKey());
    }

    @Override
    public String hadEventItem(@NonNull THCalendar calendar) {
        NEvents moment = calendarPresenter.getMoment(calendar.getKey());
        if (moment != null && LocalTimelineHelper.currentBabyIsUploaded()) {
            return moment.id;
        } else {
            return null;
        }
    }

    @Override
    public void getEventCover(@NonNull THCalendar calendar, @Nullable OnEventCoverCallback callback) {
        NEvents moment = calendarPresenter.getMoment(calendar.getKey());
        if (moment != null) {
            moment.getCalendarCover(new THDataCallback<NMoment>() {
                @Override
                public void dataLoadSuccess(int code, NMoment data) {
                    if (callback != null) {
                        callback.coverResult(calendar, data);
                    }
                }

                @Override
                public void dataLoadFail(int code, ServerError error) {
                }
            });
        }
    }

    @Override
    public void getDiaryCover(@NonNull THCalendar calendar, @Nullable OnEventCoverCallback callback) {
        NEvents diary = calendarPresenter.getDiary(calendar.getKey());
        if (diary != null) {
            diary.getCalendarCover(new THDataCallback<NMoment>() {
                @Override
                public void dataLoadSuccess(int code, NMoment data) {
                    if (callback != null) {
                        callback.coverResult(calendar, data);
                    }
                }

                @Override
                public void dataLoadFail(int code, ServerError error) {
                }
            });
        }
    }

    @Override
    public boolean hadUnUploadItem(@NonNull THCalendar calendar) {
        return calendarPresenter.getUnUpload(calendar.getKey());
    }

    @Override
    public void loadCalendar(boolean loading) {
        if (calendarVerticalView == null) {
            return;
        }
        calendarVerticalView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hadLocalPhoto(@NonNull THCalendar calendar, @Nullable OnEventCoverCallback callback) {
        ThreadExecutorHelper.otherExecutor().submit(() -> {
            LegoItem item = DBManager.getInstance().getCurrentDayItem(calendar.getTimeInMillis());  //得到日历日
            if (item != null) {
                String path;
                // When DeviceUtils.isUpAsQ() is true, the media URI string is used as the path;
                // otherwise the raw data path is used.
                if (DeviceUtils.isUpAsQ()) {
                    path = item.getMediaUri().toString();
                } else {
                    path = item.getMediaData();
                }
                if (PhotoTools.Companion.checkPhotoExistsBG(path)) {
                    NMoment moment = NMoment.createSimpleMoment();
                    moment.local_res_path = path;
                    ThreadHelper.runOnUI(() -> {
                        if (callback != null) callback.coverResult(calendar, moment);
                    });
                    return;
                }
            }
            ThreadHelper.runOnUI(() -> {
                if (callback != null) callback.coverResult(calendar, null);
            });
        });
    }

    @Override
    public void loadImage(@NonNull ImageView imageView, @NonNull String imageUrl) {
        ImageLoaderHelper.getInstance().showWithAnim(imageUrl, R.color.th_photoBG, imageView);
    }

    @Override
    public CharSequence getScrollbarDate(CalendarItem calendarItem) {
        return calendarItem.getYearMonth(getContext(), true);
    }

    @Override
    public CharSequence getTopBarCalendarDate(CalendarItem calendarItem) {
        return calendarItem.getYearMonth(getContext(), true);
    }

    @Override
    public CharSequence getMonthOtherYearDate(CalendarItem calendarItem) {
        return calendarItem.getYearMonth(getContext(), true);
    }

    @Override
    public CharSequence getMonthThisYearDate(CalendarItem calendarItem) {
        return calendarItem.getYearMonth(getContext(), false);
    }

    @Override
    public void reloadUI() {
        if (calendarVerticalView != null) {
            try {
                if (!hadRemoveAnim) {
                    ViewHelper.removeRecyclerViewAnim(calendarVerticalView.getCalenderRV());
                    hadRemoveAnim = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            calendarVerticalView.reloadUI();
        }

    }

    @Override
    public void refreshUI() {
        calendarVerticalView.refreshUI();
        loadCalendar(false);
    }

    @Override
    public void showLoading() {
        loadCalendar(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyTimelineScrollToEvent event) {
        // Follows the timeline only while this fragment is visible to the user.
        if (mIsVisibleToUser)
            calendarVerticalView.scrollToRate(event.scrollRate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiaryUploadedEvent event) {
        // An uploaded diary or a finished photo grid closes the create dialog left open for the
        // tapped day.
        if (calendarDialog != null) {
            calendarDialog.dismiss();
            calendarDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishPhotoGridEvent event) {
        if (calendarDialog != null) {
            calendarDialog.dismiss();
            calendarDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollToTopEvent event) {
        // Only index 0 scrolls this calendar to the top.
        if (event.index == 0) {
            calendarVerticalView.scrollToTop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimelineMemberResortEvent event) {
        // The member set or order changed, so the empty or non-empty state is re-evaluated as it
        // is on show.
        this.onFragmentShowing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToBabyScrollToEvent event) {
        // With an event id, the event is read from the database on an io thread and the calendar
        // scrolls to its taken_at_gmt on the main thread. If no event is found or an error occurs,
        // no scroll happens. Without an id, the month field is used.
        if (event.eventId != null) {
            Single.just(event.eventId)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<String, Long>() {
                        @Override
                        public Long apply(String eventId) throws Exception {
                            NEvents moment = NEventsFactory.getInstance().getEventInDBById(null, eventId);
                            return moment != null ? moment.taken_at_gmt : null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long timeInMillis) throws Exception {
                            if (timeInMillis != null)
                                calendarVerticalView.scrollToTime(timeInMillis, false);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        } else {
            scrollToMonth(event.month);
        }
    }

    /**
     * Follows a fraction of the timeline's length, as the navigation's drag handle gives it.
     */
    public void scrollToRate(float rate) {
        calendarVerticalView.scrollToRate(rate);
    }

    /**
     * month is a month age counted from the birthday of the calendar's member, or year * 100 +
     * month when that member has no birthday. In MemberCalendarActivity the member is the
     * screen's own; elsewhere it is the current selected member.
     */
    public void scrollToMonth(int month) {
        long timeInMillis;
        // Integer.MAX_VALUE selects the current time.
        if (month == Integer.MAX_VALUE) {
            timeInMillis = System.currentTimeMillis();
        } else {
            IMember member = getActivity() instanceof MemberCalendarActivity
                    ? ((MemberCalendarActivity) getActivity()).getCalendarMember()
                    : MemberProvider.getInstance().getCurrentSelectedMember();
            Calendar calendar = Calendar.getInstance();
            if (member != null && member.getMBirthday() != null) {
                // Example: a birthday of 10 March 2019 with month 5 adds 6 months, giving 10
                // September 2019.
                calendar.setTimeInMillis(member.getMBirthday());
                calendar.add(Calendar.MONTH, month + 1);
            } else {
                // month is encoded as year * 100 + month
                int year = month / 100;
                calendar.set(year, month % 100, 1);
            }
            timeInMillis = calendar.getTimeInMillis();
        }
        calendarVerticalView.scrollToTime(timeInMillis, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetRecyclerTimeEvent event) {
        if (event.from == 1) return;
        THCalendar calendar = calendarVerticalView.getCurrentHeaderItem();
        if (calendar != null) {
            String likeKey = calendar.getLikeKey();
            if (calendarPresenter.hadNearByMoment(likeKey)
                    || calendarPresenter.hadNearByDiary(likeKey)) {  // 有内容
                // The header's own time is used here, while the neighbouring months use their
                // first day.
                scrollViewModel.timelineAlbumScroll(calendar.getTimeInMillis());
            } else {
                THCalendar nextCalender = new THCalendar();
                nextCalender.setYear(calendar.getYear());
                nextCalender.setMonth(calendar.getMonth() + 1);
                nextCalender.setDay(1);
                // Rolls over the year end: a December 2020 header gives January 2021.
                if (nextCalender.getMonth() > 12) {
                    nextCalender.setYear(calendar.getYear() + 1);
                    nextCalender.setMonth(1);
                }
                String nextLikeKey = nextCalender.getLikeKey();
                if (calendarPresenter.hadNearByMoment(nextLikeKey)
                        || calendarPresenter.hadNearByDiary(nextLikeKey)) {  // 有内容
                    scrollViewModel.timelineAlbumScroll(nextCalender.getTimeInMillis());
                } else {
                    THCalendar preCalendar = new THCalendar();
                    preCalendar.setYear(calendar.getYear());
                    preCalendar.setMonth(calendar.getMonth() - 1);
                    preCalendar.setDay(1);
                    // Rolls back over the year start: a January 2021 header gives December 2020.
                    if (preCalendar.getMonth() <= 0) {
                        preCalendar.setYear(calendar.getYear() - 1);
                        preCalendar.setMonth(12);
                    }
                    String preLikeKey = preCalendar.getLikeKey();
                    if (calendarPresenter.hadNearByMoment(preLikeKey)
                            || calendarPresenter.hadNearByDiary(preLikeKey)) {  // 有内容
                        scrollViewModel.timelineAlbumScroll(preCalendar.getTimeInMillis());
                    }
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LegoScanFinishEvent event){
        // After a local gallery scan finishes, the widget redraws and leaves the loading state.
        refreshUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimeLineAppbarStateEvent event){
        // COLLAPSED turns the top bar margin on and EXPANDED turns it off; any other state leaves
        // it unchanged.
        switch (event.getState()) {
            case COLLAPSED:
                setTopBarMargin(true);
                break;
            case EXPANDED:
                setTopBarMargin(false);
                break;
        }
    }

    private void setTopBarMargin(boolean show) {
        // Skipped unless the widget, its list and its top bar all exist.
        if (calendarVerticalView != null && calendarVerticalView.getCalenderRV() != null && calendarVerticalView.getCalenderRV().getTopBarView() != null) {
            calendarVerticalView.getCalenderRV().getTopBarView().setTopBarMargin(show, requireContext());
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in loadDataOnCreate, so no bus event reaches this fragment
        // after its view is gone.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onFastScrollStart(FastScroller fastScroller) {

    }

    @Override
    public void onFastScrollStop(FastScroller fastScroller) {

    }

    @Override
    public void onFastScrollClick(FastScroller fastScroller) {
        EventBus.getDefault().post(new OpenNavBarEvent());
    }
}
