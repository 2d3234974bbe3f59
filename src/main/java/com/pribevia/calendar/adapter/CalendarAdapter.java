package com.pribevia.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevia.calendar.R;
import com.pribevia.calendar.impl.OnCalendarDateListener;
import com.pribevia.calendar.impl.OnCalendarDrawListener;
import com.pribevia.calendar.impl.OnCalendarItemClickListener;
import com.pribevia.calendar.impl.OnCalendarLoadImageImpl;
import com.pribevia.calendar.model.CalendarItem;
import com.pribevia.calendar.model.CalendarStyle;
import com.pribevia.calendar.model.THCalendar;
import com.pribevia.calendar.view.fastscroll.SectionIndexer;

import java.util.Calendar;
import java.util.List;

/**
 * Adapts a flat list of CalendarItem rows. Each item's getItemType chooses the holder, and the
 * adapter also supplies the fast-scroll section and top-bar texts.
 */
public class CalendarAdapter extends RecyclerView.Adapter<BaseCalendarHolder> implements SectionIndexer
{
    private List<CalendarItem> mItems;
    
    private OnCalendarItemClickListener itemClickListener;
    private OnCalendarDrawListener drawListener;
    private OnCalendarDateListener dateListener;
    private OnCalendarLoadImageImpl loadImageImpl;
    
    private final CalendarStyle mCalendarStyle;
    
    private Context mContext;
    private LayoutInflater mInflater;
    
    private Calendar mTodayCalendar;
    
    /**
     * Only swaps the list reference. No notify call is made here.
     */
    public void setData(List<CalendarItem> items)
    {
        mItems = items;
    }
    
    public void setListener(OnCalendarDrawListener drawListener, OnCalendarItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
        this.drawListener = drawListener;
    }
    
    public void setLoadImageImpl(OnCalendarLoadImageImpl loadImageImpl)
    {
        this.loadImageImpl = loadImageImpl;
    }
    
    public void setOnCalendarDateListener(OnCalendarDateListener dateListener)
    {
        this.dateListener = dateListener;
    }
    
    public CalendarAdapter(CalendarStyle calendarStyle, List<CalendarItem> items)
    {
        this.mCalendarStyle = calendarStyle;
        this.mItems = items;
        // Snapshot of the current day. refreshToday compares against it to detect a date change.
        mTodayCalendar = Calendar.getInstance();
    }
    
    @Override
    public BaseCalendarHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The context and inflater are taken from the first parent and reused for every later
        // holder.
        if (mContext == null)
        {
            mContext = parent.getContext();
            mInflater = LayoutInflater.from(mContext);
        }
        // view types: 1 month header, 6 footer, 3 week row, 2 month with days, otherwise a single day
        if (viewType == 1)
        {
            View itemView = mInflater.inflate(R.layout.calendar_item_calendar_month_header, parent, false);
            return new HeaderCalendarHolder(itemView);
        }
        else if (viewType == 6)
        {
            View itemView = mInflater.inflate(R.layout.calendar_item_calendar_footer, parent, false);
            return new FooterCalendarHolder(itemView);
        }
        else if (viewType == 3)
        {
            View itemView = mInflater.inflate(R.layout.calendar_item_calendar_week, parent, false);
            return new WeekCalendarHolder(itemView);
        }
        else if (viewType == 2)
        {
            View itemView = mInflater.inflate(R.layout.calendar_item_calendar_month_new, parent, false);
            return new NMonthCalendarHolder(itemView);
        }
        View itemView = mInflater.inflate(R.layout.calendar_item_calendar_day, parent, false);
        return new ItemCalendarHolder(itemView);
    }
    
    @Override
    public int getItemViewType(int position)
    {
        // When the list is null or the position is out of range, the type falls back to
        // RecyclerView's default of 0. onCreateViewHolder maps 0 to a day holder.
        if (mItems != null && position >= 0 && position < mItems.size())
        {
            return mItems.get(position).getItemType();
        }
        return super.getItemViewType(position);
    }
    
    @Override
    public void onBindViewHolder(BaseCalendarHolder holder, int position)
    {
        holder.bindData(mCalendarStyle, mItems.get(position), loadImageImpl, dateListener, drawListener, itemClickListener);
    }
    
    @Override
    public void onViewRecycled(BaseCalendarHolder holder)
    {
        // The position can be -1 (NO_POSITION) once the row has been removed. The bounds check
        // skips recycle in that case.
        int adapterPosition = holder.getBindingAdapterPosition();
        if (mItems.size() > adapterPosition && adapterPosition > -1)
        {
            holder.recycle(adapterPosition, mItems.get(adapterPosition));
        }
    }
    
    @Override
    public int getItemCount()
    {
        return mItems.size();
    }
    

    @Override
    public CharSequence getSectionText(int position) {
        if (mItems != null && position >= 0 && position < mItems.size()) {
            CalendarItem calendarItem = mItems.get(position);
            // A date listener, when set, overrides the default year-month text.
            if (dateListener != null) return dateListener.getScrollbarDate(calendarItem);
            return calendarItem.getYearMonth(mContext, true);
        }
        return null;
    }

    @Override
    public CharSequence getTopBarText(int position) {
        // A null item at a valid position yields an empty string. An out-of-range position yields
        // null.
        if (mItems != null && position < mItems.size() && position >= 0) {
            CalendarItem calendarItem = mItems.get(position);
            if (calendarItem != null) {
                if (dateListener != null) return dateListener.getTopBarCalendarDate(calendarItem);
                return calendarItem.getYearMonth(mContext, true);
            } else {
                return "";
            }
        }
        return null;
    }
    
    /**
     * Does nothing unless the calendar day has changed since the last snapshot. Only week rows
     * (type 3) that fall in today's month are scanned. A stale current-day mark in any other month
     * is left untouched.
     */
    public void refreshToday()
    {
        if (mItems == null)
        {
            return;
        }
        Calendar now = Calendar.getInstance();
        if (mTodayCalendar.get(Calendar.YEAR) != now.get(Calendar.YEAR) || mTodayCalendar.get(Calendar.MONTH) != now.get(Calendar.MONTH) || mTodayCalendar.get(Calendar.DAY_OF_MONTH) != now.get(Calendar.DAY_OF_MONTH))
        {
            // The snapshot is updated before scanning, so the next call with the same date returns
            // immediately.
            mTodayCalendar = now;
            THCalendar todayNewCalendar = new THCalendar();
            todayNewCalendar.setYear(now.get(Calendar.YEAR));
            // Calendar months are 0-based but THCalendar months are 1-based. For example, January
            // is 0 + 1 = 1.
            todayNewCalendar.setMonth(now.get(Calendar.MONTH) + 1);
            todayNewCalendar.setDay(now.get(Calendar.DAY_OF_MONTH));
            boolean todayMarked = false;
            boolean oldDayHandled = false;
            // walk from the end until today is marked and the old current day is handled
            for (int i = mItems.size() - 1;i >= 0 && (!todayMarked || !oldDayHandled);i--)
            {
                CalendarItem calendarItem = mItems.get(i);
                if (calendarItem.getItemType() == 3)
                {
                    if (calendarItem.isThisMonth(todayNewCalendar))
                    {
                        List<CalendarItem> mWeekItems = calendarItem.getWeekList();
                        for (int j = mWeekItems.size() - 1;j >= 0 && (!todayMarked || !oldDayHandled);j--)
                        {
                            CalendarItem dayCalendarItem = mWeekItems.get(j);
                            if (dayCalendarItem.getCalendar().isCurrentDay())
                            {
                                if (dayCalendarItem.getCalendar().equals(todayNewCalendar))
                                {
                                    todayMarked = true;
                                }
                                else
                                {
                                    // clear the old current day
                                    dayCalendarItem.getCalendar().setCurrentDay(false);
                                    notifyItemChanged(i);
                                }
                                oldDayHandled = true;
                            }
                            else if (dayCalendarItem.getCalendar().equals(todayNewCalendar))
                            {
                                if (dayCalendarItem.getCalendar().isCurrentDay())
                                {
                                    todayMarked = true;
                                    // Today was already the current day, so there is no older mark
                                    // left to clear.
                                    oldDayHandled = true;
                                }
                                else
                                {
                                    // mark today
                                    dayCalendarItem.getCalendar().setCurrentDay(true);
                                    notifyItemChanged(i);
                                    todayMarked = true;
                                }
                            }
                        }
                    }
                    if (todayMarked || oldDayHandled)
                    {
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }
    
    /**
     * Returns the index of the month header (type 1) for the time's year and month. Otherwise, the
     * first header in list order acts as the latest month and the last header as the earliest. A
     * time outside that range clamps to the nearer end. Returns -1 for a null time, an empty list,
     * no headers, or a month between headers.
     */
    public int getScrollToTimeIndex(Long time)
    {
        if (time == null)
        {
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int year = calendar.get(Calendar.YEAR);
        // Converted to 1-based to match THCalendar months.
        int month = 1 + calendar.get(Calendar.MONTH);
        if (mItems == null || mItems.isEmpty())
        {
            return -1;
        }
        CalendarItem lastItem = null;
        CalendarItem firstItem = null;
        for (CalendarItem item : mItems)
        {
            if (item.getItemType() == 1)
            {
                if (lastItem == null)
                {
                    lastItem = item;
                }
                if (item.getCalendar().getYear() == year && item.getCalendar().getMonth() == month)
                {
                    return mItems.indexOf(item);
                }
                firstItem = item;
            }
        }
        if (lastItem != null && lastItem.getCalendar().getTimeInMillis() < time)
        {
            return mItems.indexOf(lastItem);
        }
        else if (firstItem != null && firstItem.getCalendar().getTimeInMillis() > time)
        {
            return mItems.indexOf(firstItem);
        }
        else
        {
            return -1;
        }
    }
    
    /**
     * Returns the header at the position, or else the first header found searching forward from
     * it. Returns null when the position is out of range or no header follows.
     */
    public THCalendar getCurrentHeaderItem(int position)
    {
        if (position < 0 || position >= mItems.size())
        {
            return null;
        }
        CalendarItem item = mItems.get(position);
        if (item.getItemType() == 1)
        {
            return item.getCalendar();
        }
        for (;position < mItems.size();position++)
        {
            CalendarItem calendarItem = mItems.get(position);
            if (calendarItem.getItemType() == 1)
            {
                return calendarItem.getCalendar();
            }
        }
        return null;
    }
    
    /**
     * Marks every item for a forced reload, then rebinds every row.
     */
    public void refreshUI()
    {
        if (mItems != null && !mItems.isEmpty())
        {
            for (CalendarItem item : mItems)
            {
                item.setNeedForceLoad(true);
            }
        }
        notifyItemRangeChanged(0, getItemCount());
    }
}
