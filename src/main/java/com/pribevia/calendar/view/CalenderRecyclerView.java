/*
 * A RecyclerView that builds the item list of a vertical month calendar off the main thread and
 * hands it to its adapter in two stages. init stores the style and listeners and creates the
 * adapter once over the shared mData. It then runs initView(true), which builds at most the two
 * newest months. That result replaces mData and triggers loadCalendar(false). If exactly two
 * months were built, initView(false) appends the rest 500 ms later, ended by a type 6 item. Each
 * month adds a type 1 year-month item and a type 2 item that holds its weeks of type 4 day items.
 * A load that is running is cancelled on detach and restarted on attach. scrollToTime records a
 * target that the idle listener retries once if a scroll stops short of it.
 */
package com.pribevia.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevia.calendar.adapter.CalendarAdapter;
import com.pribevia.calendar.impl.OnCalendarDateListener;
import com.pribevia.calendar.impl.OnCalendarDrawListener;
import com.pribevia.calendar.impl.OnCalendarItemClickListener;
import com.pribevia.calendar.impl.OnCalendarLoadImageImpl;
import com.pribevia.calendar.model.CalendarItem;
import com.pribevia.calendar.model.CalendarRecyclerViewBean;
import com.pribevia.calendar.model.CalendarStyle;
import com.pribevia.calendar.model.THCalendar;
import com.pribevia.calendar.thread.ThreadCalendarLibExecutorHelper;
import com.pribevia.calendar.util.CalendarUtil;
import com.pribevia.calendar.util.LunarCalendar;
import com.pribevia.calendar.view.fastscroll.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CalenderRecyclerView extends FastScrollRecyclerView {

    /**
     * Set by init and read by the background build in initView.
     */
    private CalendarStyle mCalendarStyle;

    /**
     * Shared with the adapter by reference. It is changed only in onNext, which runs on the main
     * thread.
     */
    private final List<CalendarItem> mData = new ArrayList<>();
    private CalendarAdapter mCalendarAdapter;
    /**
     * The load currently running. It is cancelled before a new load starts or when the view
     * detaches.
     */
    private Subscription loadDataSubscription;
    /**
     * Which stage the current load belongs to, so onAttachedToWindow can restart that same stage.
     */
    private boolean loadingFirst;
    /**
     * True only when onDetachedFromWindow cancelled a load that was still running.
     */
    private boolean loadInterrupted;
    private OnCalendarItemClickListener mItemClickListener;
    private OnCalendarDrawListener mDrawListener;
    private OnCalendarLoadImageImpl mLoadImageImpl;
    private OnCalendarDateListener mDateListener;
    /**
     * Month cursor for addMonthData. initView sets it on the worker thread, and each built month
     * moves it back by one.
     */
    private int startYear;
    private int startMonth;
    private LinearLayoutManager mLayoutManager;
    private LinearSmoothScroller smoothScroller;
    /**
     * How many corrective smooth scrolls remain. Each smooth scrollToTime resets it to 1.
     */
    private int fixScrollCount = 1;
    /**
     * Target position of the last scrollToTime, or -1 when there is none. A user drag clears it.
     */
    private int lastAutoScrollIndex = -1;

    public CalenderRecyclerView(Context context) {
        this(context, null);
    }

    public CalenderRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalenderRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(mLayoutManager = new LinearLayoutManager(getContext()));
        // SNAP_TO_START makes a smooth scroll end with the target at the top of the list.
        smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Once a scroll settles, a recorded target that is not the first visible item gets
                // one more smooth scroll. Targets within the last 14 items are skipped: at two
                // items per month that is the last 7 months. The list cannot scroll past its end,
                // so such items may never reach the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && CalenderRecyclerView.this.lastAutoScrollIndex >= 0) {
                    if (mLayoutManager.findFirstVisibleItemPosition() != CalenderRecyclerView.this.lastAutoScrollIndex
                            && CalenderRecyclerView.this.lastAutoScrollIndex < mData.size() - 14 && CalenderRecyclerView.this.fixScrollCount > 0) {
                        // 再次滑动
                        smoothScroller.setTargetPosition(CalenderRecyclerView.this.lastAutoScrollIndex);
                        mLayoutManager.startSmoothScroll(smoothScroller);
                        // Spends the single retry, so an attempt that falls short again cannot
                        // repeat forever.
                        fixScrollCount--;
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //置空
                    CalenderRecyclerView.this.lastAutoScrollIndex = -1;
                }

            }
        });
    }

    /**
     * The adapter is created only on the first call, over mData, with whichever listeners and
     * image loader are set at that moment. Every call restarts loading from the first stage.
     */
    public void init(CalendarStyle calendarStyle, OnCalendarDrawListener drawListener, OnCalendarItemClickListener itemClickListener) {
        mCalendarStyle = calendarStyle;
        mItemClickListener = itemClickListener;
        mDrawListener = drawListener;
        if (mCalendarAdapter == null) {
            mCalendarAdapter = new CalendarAdapter(mCalendarStyle, mData);
            mCalendarAdapter.setListener(mDrawListener, mItemClickListener);
            mCalendarAdapter.setLoadImageImpl(mLoadImageImpl);
            mCalendarAdapter.setOnCalendarDateListener(mDateListener);
            setAdapter(mCalendarAdapter);
        }
        initView(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the stage that detaching cut off. A full cycle would otherwise leave the list
        // without its remaining months.
        if (loadInterrupted) {
            loadInterrupted = false;
            initView(loadingFirst);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops results from reaching a detached view. The flag is set only when a load
        // was actually running.
        if (loadDataSubscription != null && !loadDataSubscription.isUnsubscribed()) {
            loadDataSubscription.unsubscribe();
            loadDataSubscription = null;
            loadInterrupted = true;
        }
        super.onDetachedFromWindow();
    }


    private void initView(boolean first) {
        // Only one load runs at a time: a pending one is cancelled before its replacement starts.
        if (loadDataSubscription != null && !loadDataSubscription.isUnsubscribed()) {
            loadDataSubscription.unsubscribe();
            loadDataSubscription = null;
        }
        loadingFirst = first;
        // This mapping runs on the library's scheduler because of subscribeOn. Only onNext below
        // touches mData.
        loadDataSubscription = Single.just(mCalendarStyle).map((calendarStyle) -> {
            LunarCalendar.init(getContext());
            THCalendar minYearCalendar = new THCalendar();
            minYearCalendar.setYear(calendarStyle.getMinYear());
            minYearCalendar.setMonth(calendarStyle.getMinYearMonth());
            minYearCalendar.setDay(calendarStyle.getMinYearDay());
            THCalendar maxYearCalendar = new THCalendar();
            maxYearCalendar.setYear(calendarStyle.getMaxYear());
            maxYearCalendar.setMonth(calendarStyle.getMaxYearMonth());
            maxYearCalendar.setDay(calendarStyle.getMaxYearDay());
            THCalendar currentCalendar = new THCalendar();
            Calendar today = Calendar.getInstance();
            currentCalendar.setYear(today.get(Calendar.YEAR));
            currentCalendar.setMonth(today.get(Calendar.MONTH) + 1);
            currentCalendar.setDay(today.get(Calendar.DAY_OF_MONTH));
            // 设置快速load大小
            int itemCount = (calendarStyle.getMaxYear() - calendarStyle.getMinYear()) * 12 + (calendarStyle.getMaxYearMonth() - calendarStyle.getMinYearMonth() + 1);
            List<CalendarItem> newList = new ArrayList<>();
            int otherMoreCount;
            // The first stage starts at the maximum month and builds at most two months, so the
            // top of the list appears quickly.
            if (first) {
                startYear = calendarStyle.getMaxYear();
                startMonth = calendarStyle.getMaxYearMonth();
                otherMoreCount = Math.min(itemCount, 2);
            } else {
                startYear = calendarStyle.getMaxYear();
                startMonth = calendarStyle.getMaxYearMonth();
                startMonth = startMonth - 2;
                otherMoreCount = itemCount - 2;
                if (startMonth <= 0) {
                    startMonth = calendarStyle.getMaxYearMonth() + 10;
                    startYear--;
                }
                if (otherMoreCount < 0) {
                    otherMoreCount = itemCount + 10;
                }

            }
            int todayIndex = addMonthData(newList, currentCalendar, otherMoreCount);
            if (todayIndex == -1) {//防止小于0
                todayIndex = 0;
            }
            if (first) {
                // canLoadMore is true only when two months were built, which means itemCount was
                // at least 2.
                return new CalendarRecyclerViewBean(newList, otherMoreCount == 2, null, todayIndex);
            } else {
                // A type 6 item is appended after the months of the second stage, so it ends the
                // list.
                CalendarItem line = CalendarItem.newBuilder().setItemType(6).build();
                newList.add(line);
                return new CalendarRecyclerViewBean(null, false, newList, todayIndex);
            }
        }).delay(first ? 0 : 500, TimeUnit.MILLISECONDS).subscribeOn(ThreadCalendarLibExecutorHelper.schedulers()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CalendarRecyclerViewBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CalendarRecyclerViewBean calendarRecyclerViewBean) {
                // A first-stage result replaces the whole list and tells the draw listener to load
                // its event marks.
                if (calendarRecyclerViewBean.fastLoadList != null) {
                    mData.clear();
                    mData.addAll(calendarRecyclerViewBean.fastLoadList);
                    mCalendarAdapter.notifyDataSetChanged();
                    if (mDrawListener != null) {
                        mDrawListener.loadCalendar(false);
                    }
                    if (calendarRecyclerViewBean.canLoadMore) {
                        // Chains the second stage only after the first stage's months are in
                        // place.
                        initView(false);
                    }
                } else if (calendarRecyclerViewBean.otherMoreList != null) {
                    // The inserted range starts at the old size. For example, with 4 items
                    // present, appending 50 notifies positions 4 to 53.
                    int lastSize = mData.size();
                    mData.addAll(calendarRecyclerViewBean.otherMoreList);
                    mCalendarAdapter.notifyItemRangeInserted(lastSize, calendarRecyclerViewBean.otherMoreList.size());
                }
            }
        });
    }

    /**
     * 每个月的日历数据
     *
     * @param currentDate 当天时间
     */
    private int addMonthData(List<CalendarItem> list, THCalendar currentDate, int loadMonthCount) {
        int todayItem = -1;
        for (int i = 0; i < loadMonthCount; i++) {
            List<THCalendar> allItems = CalendarUtil.initCalendarForMonthView(startYear, startMonth, currentDate, 1);

            // Only the first monthLineCount * 7 cells are used. For example, 5 rows give 35 days,
            // with weeks starting at j = 0, 7, 14, 21 and 28.
            int monthLineCount = CalendarUtil.getMonthViewLineCount(startYear, startMonth, 1, CalendarUtil.MODE_FIT_MONTH);
            //月数据
            THCalendar monthCalendar = new THCalendar();
            if (currentDate.getYear() == startYear) {
                monthCalendar.setCurrentYear(true);
            }
            monthCalendar.setYear(startYear);
            monthCalendar.setMonth(startMonth);
            monthCalendar.setDay(1);
            //年月
            CalendarItem yearMonthItem = CalendarItem.newBuilder()
                    .setCalendar(monthCalendar)
                    .setItemType(1).build();
            list.add(yearMonthItem);
            //头部年月日 -> 第一行周一 -> 第二行周二 -> ...
            CalendarItem weekHeaderItem = CalendarItem.newBuilder()
                    .setHeaderCalendar(yearMonthItem)
                    .setItemType(2)
                    .build();
            list.add(weekHeaderItem);
            List<CalendarItem> tempWeekList = null;
            for (int j = 0; j < allItems.size(); j++) {
                if (j >= monthLineCount * 7) {
                    break;
                }
                THCalendar item = allItems.get(j);
                // Each seventh cell starts a new week, so the week just finished is attached to
                // the header first.
                if (j % 7 == 0) {
                    //上次数据
                    if (tempWeekList != null) {
                        weekHeaderItem.addWeekList(yearMonthItem, tempWeekList);
                    }
                    //新数据
                    tempWeekList = new ArrayList<>();
                }
                CalendarItem dayItem = CalendarItem.newBuilder()
                        .setHeaderCalendar(yearMonthItem)
                        .setCalendar(item)
                        .setItemType(4).build();
                tempWeekList.add(dayItem);
                //计算今日数据
                if (item.isCurrentDay() && item.isCurrentMonth()) {
                    todayItem = list.indexOf(yearMonthItem);
                }
            }
            // Attaches the last week, because the loop only flushes a week when the next one
            // starts.
            if (tempWeekList != null) {
                weekHeaderItem.addWeekList(yearMonthItem, tempWeekList);
            }
            startMonth--;
            // Wraps the year: stepping back from month 1 gives month 12 of the previous year.
            if (startMonth <= 0) {
                startMonth = 12;
                startYear--;
            }
        }
        return todayItem;
    }

    /**
     * Without an adapter the listener is only stored, and init passes it on when it creates the
     * adapter.
     */
    public void setOnItemDrawListener(OnCalendarDrawListener onItemDrawListener) {
        mDrawListener = onItemDrawListener;
        if (mCalendarAdapter != null) {
            mCalendarAdapter.setListener(mDrawListener, mItemClickListener);
        }
    }

    public void setOnItemClickListener(OnCalendarItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
        if (mCalendarAdapter != null) {
            mCalendarAdapter.setListener(mDrawListener, mItemClickListener);
        }
    }

    public void setLoadImageImpl(OnCalendarLoadImageImpl loadImageImpl) {
        mLoadImageImpl = loadImageImpl;
        if (mCalendarAdapter != null) {
            mCalendarAdapter.setLoadImageImpl(mLoadImageImpl);
        }
    }

    public void refreshToday() {
        if (mCalendarAdapter != null) {
            mCalendarAdapter.refreshToday();
        }
    }

    public void setOnCalendarDateListener(OnCalendarDateListener dateListener) {
        mDateListener = dateListener;
        if (mCalendarAdapter != null) {
            mCalendarAdapter.setOnCalendarDateListener(dateListener);
        }
    }

    public void scrollToTime(Long timeInMillis) {
        scrollToTime(timeInMillis, true);
    }

    /**
     * Positions come from the adapter, and a negative result means the time has no item, so
     * nothing happens. A non-smooth jump puts the item at the top with offset 0.
     */
    public void scrollToTime(Long timeInMillis, boolean smooth) {
        if (mCalendarAdapter != null) {
            int position = mCalendarAdapter.getScrollToTimeIndex(timeInMillis);
            if (position >= 0) {
                lastAutoScrollIndex = position;
                if (smooth) {
                    int first = mLayoutManager.findFirstVisibleItemPosition();
                    // A target more than 20 items away is first reached by an instant jump to 20
                    // items short of it. For example, with first visible item 100 and target 10,
                    // the list jumps to 30 and then scrolls smoothly to 10.
                    if (Math.abs(first - position) > 20) {
                        int maxMin = position > first ? position - 20 : position + 20; // 快速定位
                        if (maxMin >= 0 && maxMin < mCalendarAdapter.getItemCount()) {
                            mLayoutManager.scrollToPosition(maxMin);
                        }
                    }

                    if (position < mCalendarAdapter.getItemCount()) {
                        // Allows one corrective retry for this target in the idle scroll listener.
                        fixScrollCount = 1;
                        smoothScroller.setTargetPosition(position);
                        mLayoutManager.startSmoothScroll(smoothScroller);
                    }
                } else {
                    if (position < mCalendarAdapter.getItemCount()) {
                        mLayoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }
        }
    }

    /**
     * Needs init to have created the adapter, because mCalendarAdapter is used without a null
     * check.
     */
    public THCalendar getCurrentHeaderItem() {
        int first = mLayoutManager.findFirstVisibleItemPosition();
        return mCalendarAdapter.getCurrentHeaderItem(first);
    }

    public void refreshUI() {
        if (mCalendarAdapter != null) {
            mCalendarAdapter.refreshUI();
        }
    }
}
