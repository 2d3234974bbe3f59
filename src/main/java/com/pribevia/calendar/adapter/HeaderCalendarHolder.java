package com.pribevia.calendar.adapter;

import android.view.View;
import android.widget.TextView;

import com.pribevia.calendar.R;
import com.pribevia.calendar.impl.OnCalendarDateListener;
import com.pribevia.calendar.impl.OnCalendarDrawListener;
import com.pribevia.calendar.impl.OnCalendarItemClickListener;
import com.pribevia.calendar.impl.OnCalendarLoadImageImpl;
import com.pribevia.calendar.model.CalendarItem;
import com.pribevia.calendar.model.CalendarStyle;

/**
 * The month title row. Months of the current year are shown without the year.
 */
public class HeaderCalendarHolder extends BaseCalendarHolder
{
    private final TextView tvMonth;
    
    public HeaderCalendarHolder(View view)
    {
        super(view);
        tvMonth = view.findViewById(R.id.tv_calendar_month);
    }
    
    @Override
    public void bindData(CalendarStyle calendarStyle, CalendarItem calendarItem, OnCalendarLoadImageImpl loadImageImpl, OnCalendarDateListener onCalendarDateListener, OnCalendarDrawListener drawListener, OnCalendarItemClickListener itemClickListener)
    {
        boolean thisYear = calendarItem.getCalendar() != null && calendarItem.getCalendar().isCurrentYear();
        CharSequence text;
        if (onCalendarDateListener != null)
        {
            text = thisYear ? onCalendarDateListener.getMonthThisYearDate(calendarItem) : onCalendarDateListener.getMonthOtherYearDate(calendarItem);
        }
        else
        {
            text = calendarItem.getYearMonth(itemView.getContext(), !thisYear);
        }
        tvMonth.setText(text);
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
