package com.pribevia.calendar.adapter;

import android.view.View;

import com.pribevia.calendar.impl.OnCalendarDateListener;
import com.pribevia.calendar.impl.OnCalendarDrawListener;
import com.pribevia.calendar.impl.OnCalendarItemClickListener;
import com.pribevia.calendar.impl.OnCalendarLoadImageImpl;
import com.pribevia.calendar.model.CalendarItem;
import com.pribevia.calendar.model.CalendarStyle;

/**
 * The row closing the list below the oldest month. Its layout has nothing to bind.
 */
public class FooterCalendarHolder extends BaseCalendarHolder
{
    public FooterCalendarHolder(View view)
    {
        super(view);
    }
    
    @Override
    public void bindData(CalendarStyle calendarStyle, CalendarItem calendarItem, OnCalendarLoadImageImpl loadImageImpl, OnCalendarDateListener onCalendarDateListener, OnCalendarDrawListener drawListener, OnCalendarItemClickListener itemClickListener)
    {
    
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
