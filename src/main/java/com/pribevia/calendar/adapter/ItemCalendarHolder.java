package com.pribevia.calendar.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevia.calendar.R;
import com.pribevia.calendar.impl.ICalendarPhoto;
import com.pribevia.calendar.impl.OnCalendarDateListener;
import com.pribevia.calendar.impl.OnCalendarDrawListener;
import com.pribevia.calendar.impl.OnCalendarItemClickListener;
import com.pribevia.calendar.impl.OnCalendarLoadImageImpl;
import com.pribevia.calendar.impl.OnEventCoverCallback;
import com.pribevia.calendar.model.CalendarItem;
import com.pribevia.calendar.model.CalendarStyle;
import com.pribevia.calendar.model.THCalendar;

/**
 * One day cell. A day with an event shows the event cover; otherwise a diary day shows the diary
 * cover; otherwise a local photo of that day, if any. Covers arrive asynchronously and are kept
 * on the CalendarItem, so a rebind shows them again without asking until the item is marked for a
 * forced load. Padding days outside the month (EMPTY_ITEM) stay blank.
 */
public class ItemCalendarHolder extends BaseCalendarHolder
{
    private final TextView tvDay;
    private final ImageView ivCover;
    private final ImageView ivBirthday;
    private final ImageView ivDaily;
    private final View vUnUpload;
    private final View vToday;
    
    private CalendarStyle mCalendarStyle;
    private OnCalendarLoadImageImpl mLoadImageImpl;
    
    public ItemCalendarHolder(View view)
    {
        super(view);
        tvDay = view.findViewById(R.id.tv_calendar_day);
        ivCover = view.findViewById(R.id.iv_calendar_cover);
        ivBirthday = view.findViewById(R.id.iv_calendar_birthday);
        ivDaily = view.findViewById(R.id.iv_calendar_daily);
        vUnUpload = view.findViewById(R.id.v_calendar_un_upload);
        vToday = view.findViewById(R.id.v_calendar_today);
    }
    
    @Override
    public void bindData(final CalendarStyle calendarStyle, final CalendarItem calendarItem, final OnCalendarLoadImageImpl loadImageImpl, final OnCalendarDateListener onCalendarDateListener, final OnCalendarDrawListener drawListener, final OnCalendarItemClickListener itemClickListener)
    {
        mCalendarStyle = calendarStyle;
        mLoadImageImpl = loadImageImpl;
        final THCalendar calendar = calendarItem.getCalendar();
        if (calendarItem.getItemType() != CalendarItem.ITEM || calendar == null)
        {
            // 空白日期
            ivCover.setTag(null);
            tvDay.setText("");
            ivCover.setVisibility(View.GONE);
            ivBirthday.setVisibility(View.GONE);
            ivDaily.setVisibility(View.GONE);
            vUnUpload.setVisibility(View.GONE);
            vToday.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
            return;
        }
        final String key = calendar.getKey();
        ivCover.setTag(key);
        tvDay.setText(String.valueOf(calendar.getDay()));
        if (calendarStyle.getDayTextSize() > 0)
        {
            tvDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, calendarStyle.getDayTextSize());
        }
        vToday.setVisibility(calendar.isCurrentDay() ? View.VISIBLE : View.GONE);
        
        // 生日
        if (calendarStyle.getDayBirthdayImg() != 0 && calendarStyle.isBirthdayCalendar(calendar))
        {
            ivBirthday.setImageResource(calendarStyle.getDayBirthdayImg());
            if (ivBirthday.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
            {
                int margin = calendarStyle.getDayBirthdayMargin();
                ((ViewGroup.MarginLayoutParams) ivBirthday.getLayoutParams()).setMargins(margin, margin, margin, margin);
            }
            ivBirthday.setVisibility(View.VISIBLE);
        }
        else
        {
            ivBirthday.setVisibility(View.GONE);
        }
        
        vUnUpload.setVisibility(drawListener != null && drawListener.hadUnUploadItem(calendar) ? View.VISIBLE : View.GONE);
        
        if (drawListener != null && (calendarItem.isNeedForceLoad() || !calendarItem.isHadLoadData()))
        {
            calendarItem.setNeedForceLoad(false);
            calendarItem.setHadLoadData(true);
            calendarItem.setEvent(!TextUtils.isEmpty(drawListener.hadEventItem(calendar)));
            calendarItem.setDaily(drawListener.hadDiaryItem(calendar) != null);
            // The cover shown so far stays until the answer replaces it.
            showDaily(calendarItem);
            showCover(key, coverOf(calendarItem));
            if (calendarItem.isEvent())
            {
                drawListener.getEventCover(calendar, new OnEventCoverCallback()
                {
                    @Override
                    public void coverResult(THCalendar result, ICalendarPhoto photo)
                    {
                        calendarItem.setPhoto(photo);
                        showCover(key, coverOf(calendarItem));
                    }
                });
            }
            else if (calendarItem.isDaily())
            {
                drawListener.getDiaryCover(calendar, new OnEventCoverCallback()
                {
                    @Override
                    public void coverResult(THCalendar result, ICalendarPhoto photo)
                    {
                        calendarItem.setPhoto(photo);
                        showCover(key, coverOf(calendarItem));
                    }
                });
            }
            else
            {
                calendarItem.setPhoto(null);
                drawListener.hadLocalPhoto(calendar, new OnEventCoverCallback()
                {
                    @Override
                    public void coverResult(THCalendar result, ICalendarPhoto photo)
                    {
                        calendarItem.setLocalPhoto(photo);
                        showCover(key, coverOf(calendarItem));
                    }
                });
            }
        }
        else
        {
            showDaily(calendarItem);
            showCover(key, coverOf(calendarItem));
        }
        
        itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (itemClickListener != null)
                {
                    itemClickListener.onItemClick(calendar, calendar.isFuture());
                }
            }
        });
    }
    
    /**
     * The event or diary photo comes before a local photo of the day.
     */
    private static ICalendarPhoto coverOf(CalendarItem calendarItem)
    {
        return calendarItem.getPhoto() != null ? calendarItem.getPhoto() : calendarItem.getLocalPhoto();
    }
    
    private void showDaily(CalendarItem calendarItem)
    {
        if (calendarItem.isDaily() && mCalendarStyle.getDayDailyImg() != 0)
        {
            ivDaily.setImageResource(mCalendarStyle.getDayDailyImg());
            ivDaily.setVisibility(View.VISIBLE);
        }
        else
        {
            ivDaily.setVisibility(View.GONE);
        }
    }
    
    /**
     * Does nothing when the cell has been bound to another day since the request for key.
     */
    private void showCover(String key, ICalendarPhoto photo)
    {
        if (!key.equals(ivCover.getTag()))
        {
            return;
        }
        String url = photo != null ? photo.getCalendarPhotoUrl() : null;
        if (TextUtils.isEmpty(url) || mLoadImageImpl == null)
        {
            ivCover.setVisibility(View.GONE);
            tvDay.setTextColor(mCalendarStyle.getDayTextColor());
            return;
        }
        ivCover.setVisibility(View.VISIBLE);
        // Over a photo the day number takes the active color.
        tvDay.setTextColor(mCalendarStyle.getDayActiveTextColor());
        mLoadImageImpl.loadImage(ivCover, url);
    }
    
    @Override
    public boolean isFullItem()
    {
        return false;
    }
    
    @Override
    public void recycle(int adapterPosition, CalendarItem calendarItem)
    {
        ivCover.setTag(null);
    }
}
