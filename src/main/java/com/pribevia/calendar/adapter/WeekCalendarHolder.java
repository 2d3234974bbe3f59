package com.pribevia.calendar.adapter;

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
 * A week row whose seven day cells are each bound through an ItemCalendarHolder.
 */
public class WeekCalendarHolder extends BaseCalendarHolder
{
    
    private final ViewGroup dayCell1;
    private final ViewGroup dayCell2;
    private final ViewGroup dayCell3;
    private final ViewGroup dayCell4;
    private final ViewGroup dayCell5;
    private final ViewGroup dayCell6;
    private final ViewGroup dayCell7;
    
    private final ViewGroup[] dayCells;
    
    public WeekCalendarHolder(final View view)
    {
        super(view);
        // The array order cl_1 to cl_7 decides which week-list entry each cell shows.
        dayCells = new ViewGroup[]{
                dayCell1 = view.findViewById(R.id.cl_1),
                dayCell2 = view.findViewById(R.id.cl_2),
                dayCell3 = view.findViewById(R.id.cl_3),
                dayCell4 = view.findViewById(R.id.cl_4),
                dayCell5 = view.findViewById(R.id.cl_5),
                dayCell6 = view.findViewById(R.id.cl_6),
                dayCell7 = view.findViewById(R.id.cl_7)};
    }

    @Override
    public void bindData(final CalendarStyle calendarStyle, final CalendarItem calendarItem, final OnCalendarLoadImageImpl loadImageImpl, final OnCalendarDateListener onCalendarDateListener, final OnCalendarDrawListener drawListener, final OnCalendarItemClickListener itemClickListener)
    {
        List<CalendarItem> mWeekList = calendarItem.getWeekList();
        for (int i = 0;i < dayCells.length;i++)
        {
            ItemCalendarHolder itemCalendarHolder;
            // The cell's holder is cached in its tag, so it is created once per cell and reused on
            // every rebind.
            if (dayCells[i].getTag() != null)
            {
                itemCalendarHolder = ((ItemCalendarHolder) dayCells[i].getTag());
            }
            else
            {
                itemCalendarHolder = new ItemCalendarHolder(dayCells[i]);
                dayCells[i].setTag(itemCalendarHolder);
            }
            // The week list needs at least seven entries. Entry i is shown in cell i.
            itemCalendarHolder.bindData(calendarStyle, mWeekList.get(i), loadImageImpl, onCalendarDateListener, drawListener, itemClickListener);
        }
    }
    
    @Override
    public boolean isFullItem()
    {
        return true;
    }
    
    /**
     * Nothing is released on recycle. The cells keep their cached holders for the next bind.
     */
    @Override
    public void recycle(int adapterPosition, CalendarItem calendarItem)
    {
    
    }
}
