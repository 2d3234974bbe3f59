package com.pribevia.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribevia.calendar.R;
import com.pribevia.calendar.impl.OnCalendarDateListener;
import com.pribevia.calendar.impl.OnCalendarDrawListener;
import com.pribevia.calendar.impl.OnCalendarItemClickListener;
import com.pribevia.calendar.impl.OnCalendarLoadImageImpl;
import com.pribevia.calendar.model.CalendarItem;
import com.pribevia.calendar.model.CalendarStyle;

import java.util.List;

/**
 * All week rows of one month (the item's month list) in one list row. Week row views are kept in
 * the container and reused; rows beyond the month's count are hidden.
 */
public class NMonthCalendarHolder extends BaseCalendarHolder
{
    private final ViewGroup weekContainer;
    
    public NMonthCalendarHolder(View view)
    {
        super(view);
        weekContainer = view.findViewById(R.id.ll_calendar_weeks);
    }
    
    @Override
    public void bindData(CalendarStyle calendarStyle, CalendarItem calendarItem, OnCalendarLoadImageImpl loadImageImpl, OnCalendarDateListener onCalendarDateListener, OnCalendarDrawListener drawListener, OnCalendarItemClickListener itemClickListener)
    {
        List<CalendarItem> weeks = calendarItem.getMonthList();
        int weekCount = weeks == null ? 0 : weeks.size();
        // A forced reload of the month (refreshUI) reaches its days here, as they are not list
        // items themselves.
        if (calendarItem.isNeedForceLoad())
        {
            for (int i = 0;i < weekCount;i++)
            {
                List<CalendarItem> days = weeks.get(i).getWeekList();
                if (days != null)
                {
                    for (CalendarItem day : days)
                    {
                        day.setNeedForceLoad(true);
                    }
                }
            }
            calendarItem.setNeedForceLoad(false);
        }
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        while (weekContainer.getChildCount() < weekCount)
        {
            weekContainer.addView(inflater.inflate(R.layout.calendar_item_calendar_week, weekContainer, false));
        }
        for (int i = 0;i < weekContainer.getChildCount();i++)
        {
            View weekView = weekContainer.getChildAt(i);
            if (i >= weekCount)
            {
                weekView.setVisibility(View.GONE);
                continue;
            }
            weekView.setVisibility(View.VISIBLE);
            WeekCalendarHolder weekHolder;
            if (weekView.getTag() instanceof WeekCalendarHolder)
            {
                weekHolder = (WeekCalendarHolder) weekView.getTag();
            }
            else
            {
                weekHolder = new WeekCalendarHolder(weekView);
                weekView.setTag(weekHolder);
            }
            weekHolder.bindData(calendarStyle, weeks.get(i), loadImageImpl, onCalendarDateListener, drawListener, itemClickListener);
        }
    }
    
    @Override
    public boolean isFullItem()
    {
        return true;
    }
    
    @Override
    public void recycle(int adapterPosition, CalendarItem calendarItem)
    {
    
    }
}
