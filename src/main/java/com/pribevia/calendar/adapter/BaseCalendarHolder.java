package com.pribevia.calendar.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevia.calendar.impl.OnCalendarDateListener;
import com.pribevia.calendar.impl.OnCalendarDrawListener;
import com.pribevia.calendar.impl.OnCalendarItemClickListener;
import com.pribevia.calendar.impl.OnCalendarLoadImageImpl;
import com.pribevia.calendar.model.CalendarItem;
import com.pribevia.calendar.model.CalendarStyle;

/**
 * Base of every calendar row and day cell. Holders are also built outside the adapter, for the
 * cells inside a month or week row, so nothing here may rely on an adapter position.
 */
public abstract class BaseCalendarHolder extends RecyclerView.ViewHolder
{
    public BaseCalendarHolder(View itemView)
    {
        super(itemView);
    }
    
    /**
     * Any listener may be null, when the view has not been given one yet.
     */
    public abstract void bindData(CalendarStyle calendarStyle, CalendarItem calendarItem, OnCalendarLoadImageImpl loadImageImpl, OnCalendarDateListener onCalendarDateListener, OnCalendarDrawListener drawListener, OnCalendarItemClickListener itemClickListener);
    
    /**
     * 是否占满整行
     */
    public abstract boolean isFullItem();
    
    /**
     * Called when the adapter recycles the row.
     */
    public abstract void recycle(int adapterPosition, CalendarItem calendarItem);
}
