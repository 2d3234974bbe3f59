/*
 * Shows a date picker and a 24-hour time picker for picking a day for a baby-related record or a
 * user's own date, with the title chosen by dialogType and, where age is shown, the baby's age on
 * the picked date. The constructors take a seed Calendar, bounds and type; onCreate builds the
 * views, applies the minimum and maximum dates, optionally hides the day column, and wires the
 * change listeners. Date changes are written into the shared calendar, while time changes only
 * update currentHour and currentMin. Settings such as justYM, the min time and the unknown-date
 * button must be set before the dialog is created to take effect at build time.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.repository.provider.BabyProvider;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateSelectDialog extends DialogForSolteFen{
	private DatePicker datePicker;
	private TimePicker timePicker;
	/**
	 * The time picker writes only these two fields and never the calendar's hour or minute, so the
	 * picked time lives here and not in getDateSelected().
	 */
	public int currentHour;
	public int currentMin;
	private Calendar calendar;
	private Baby baby;
	private TextView btnTitle;
	View.OnClickListener onClickListener;
	DatePicker.OnDateChangedListener onDateChangedListener;
	TimePicker.OnTimeChangedListener onTimeChangedListener;

	private String customTitle;
	private boolean ageVisible = true;
	private TextView unknownDateBtn;
	private boolean unknownBtnShowFlag;
	private String dialogType;
	private String tag;
	/**
	 * -1 means no bound; onCreate applies a bound only when it is positive.
	 */
	private long minTime = -1;
	private long maxTime = -1;
	/**
	 * Captured only by the babyId constructor and used by getDateSelected() to rebuild a date; the
	 * other constructors leave these at 0.
	 */
	private long enterMonth;
	private long enterDay;
	/**
	 * Read in onCreate and showTVDate, so it has to be set before the dialog is shown for the day
	 * column to be hidden.
	 */
	public boolean justYM = false;
	private long selectedYear;

	public DateSelectDialog(Context context, int theme, Calendar calendar, View.OnClickListener onClickListener, long babyId) {
		super(context, theme);
        setFocusDismiss(false);
		this.calendar = calendar;
        enterMonth = calendar.get(Calendar.MONTH);
        enterDay = calendar.get(Calendar.DAY_OF_MONTH);
		this.baby = BabyProvider.getInstance().getBabyById(babyId);
		this.onClickListener = onClickListener;
	}

	public DateSelectDialog(Context context, int theme, Calendar calendar, View.OnClickListener onClickListener, String dialogType, long minTime, String... tag) {
		super(context, theme);
        setFocusDismiss(false);
		this.calendar = calendar;

		// For example, with a calendar earlier than a positive minTime, the dialog opens on
		// minTime itself; with no calendar and minTime ≤ 0, it opens on the current time.
		if(this.calendar == null || (minTime > 0 && this.calendar.getTimeInMillis() < minTime)) {
			this.calendar = Calendar.getInstance();
			if(minTime > 0)
				this.calendar.setTimeInMillis(minTime);
		}

		this.onClickListener = onClickListener;
		this.dialogType = dialogType;

		if(tag != null && tag.length > 0)
			this.tag = tag[0];

		this.minTime = minTime;
	}

	/**
	 * Unlike the other constructors, this one leaves calendar as given, possibly null; onCreate
	 * later substitutes the current time.
	 */
	public DateSelectDialog(Context context, int theme, Calendar calendar, View.OnClickListener onClickListener, String dialogType, String...tag) {
		super(context, theme);
        setFocusDismiss(false);
		this.calendar = calendar;
		this.onClickListener = onClickListener;
		this.dialogType = dialogType;

		if(tag != null && tag.length > 0)
			this.tag = tag[0];
	}

	public void setMinTime(long min){
		minTime = min;
	}

	public void setDialogType(String type){
		dialogType = type;
	}

	public DateSelectDialog(Context context, int theme, Calendar calendar, View.OnClickListener onClickListener, boolean ageVisible, long baby) {
		this(context, theme, calendar, onClickListener, baby);
		// A baby id of 0 forces the age line off, whatever ageVisible was passed.
		if (baby == 0) {
			this.ageVisible = false;
		} else {
			this.ageVisible = ageVisible;
		}
	}

    /**
     * Below the fixed threshold, the date is rebuilt in the AD era from the last year picked and
     * the month and day captured at construction. The rebuilt date is kept only if it lands above
     * the threshold; otherwise the calendar's own time is returned.
     */
    public Date getDateSelected() {
        final long fixDate = -2206254121149L;
        if (calendar.getTimeInMillis() < fixDate) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.ERA, GregorianCalendar.AD);
            c.set((int) selectedYear, (int) enterMonth, (int) enterDay);
            long autofix = c.getTimeInMillis();
            if (autofix > fixDate) {
                return new Date(autofix);
            }
        }
        return calendar.getTime();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_select);

		unknownDateBtn = (TextView) findViewById(R.id.unknown_date_tv);
		// The unknown-date button and the confirm button share one listener, so that listener must
		// tell them apart by the clicked view.
		unknownDateBtn.setOnClickListener(onClickListener);
		showUnknownDateBtn(unknownBtnShowFlag);
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		timePicker = (TimePicker) findViewById(R.id.timePicker);
		timePicker.setIs24HourView(true);

		//禁止弹出键盘
		datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		// Blocking focus on the pickers' children keeps their text fields from taking focus, which
		// is what brings up the soft keyboard.
		timePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

		if (minTime>0){
			datePicker.setMinDate(minTime);
		}

		if (maxTime>0){
			datePicker.setMaxDate(maxTime);
		}else {
			datePicker.setMaxDate(minTime + 3153600000000L);
		}

		if(justYM){
			hideDay();
		}

		btnTitle = (TextView) findViewById(R.id.tvTitle);
        // Important-day dialogs show the tag as the subtitle, and user-custom ones show none. Any
        // other type shows the baby's age when ageVisible is set, and otherwise a blank or
        // birthday title.
        if ("important_day".equals(dialogType)) {
            setTitle(Global.getString(R.string.dlg_date_title));
			btnTitle.setText(tag);
			btnTitle.setVisibility(View.VISIBLE);
        } else if ("user_custom".equals(dialogType)) {
			setTitle(Global.getString(R.string.dlg_date_title));
			btnTitle.setVisibility(View.GONE);
		} else {
			if (ageVisible) {
				showTVDate();
			} else {
				if ("no_title".equals(dialogType)) {
					setTitle(" ");
					btnTitle.setVisibility(View.GONE);
				} else {
					setTitle(Global.getString(R.string.birthday));
					btnTitle.setVisibility(View.GONE);
				}
			}
		}

		onDateChangedListener = new DatePicker.OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Keeps the shared calendar in step with the picker; selectedYear is what
				// getDateSelected() falls back on.
				calendar.set(year, monthOfYear, dayOfMonth);
				selectedYear = year;
			    calendar.set(year, monthOfYear, dayOfMonth);
				// Only the untyped baby dialogs refresh their title on each change; a custom title
				// set through setCustomTitle stops the birthday title from replacing it.
				if (!"user_birthday".equals(dialogType) && !"user_custom".equals(dialogType) && !"important_day".equals(dialogType) && !"no_title".equals(dialogType)) {
					if (ageVisible) {
						showTVDate();
					} else {
						if (customTitle == null) {
							setTitle(Global.getString(R.string.birthday));
						}
						btnTitle.setVisibility(View.GONE);
					}
				}
			}
		};

		onTimeChangedListener = new TimePicker.OnTimeChangedListener() {

			@Override
			public void onTimeChanged(TimePicker timePicker, int hour, int min) {
				// Seeded from the preset time at init and updated here on each change.
				currentHour = hour;
				currentMin = min ;
			}
		};

		getTvConfirm().setOnClickListener(onClickListener);
		
		// Needed for the constructor that stores a null calendar as given.
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		try {
			datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), onDateChangedListener);
			timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
			currentHour = calendar.get(Calendar.HOUR_OF_DAY);
			currentMin = calendar.get(Calendar.MINUTE);
			timePicker.setOnTimeChangedListener(onTimeChangedListener);
		} catch (Exception e) {
			calendar = Calendar.getInstance();
			datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), onDateChangedListener);
		}
	}

	public void showTVDate() {
		setTitle(Global.getString(R.string.dlg_date_title));

		// The year-month age text is used only in year-month mode and only when the birthday is
		// before the picked date. Otherwise any known baby gets the year-month-day text, and no
		// baby clears the subtitle.
		if (justYM && baby != null && baby.getBirthday()!=null && baby.getBirthday().getTime()<calendar.getTime().getTime()){
			btnTitle.setText(DateHelper.ymFromBirthday(baby.getBirthday(), calendar.getTime()));
		}else {
			if ( baby != null) {
				btnTitle.setText(DateHelper.ymddayFromBirthday(baby.getBirthday(), calendar.getTime()));
			} else {
				btnTitle.setText(null);
			}
		}
	}

	public void hideDay(){
		// Since Lollipop the spinners live in the picker's delegate (mDelegate), not on the picker.
		Object picker = datePicker;
		try {
			Field delegate = DatePicker.class.getDeclaredField("mDelegate");
			delegate.setAccessible(true);
			picker = delegate.get(datePicker);
		} catch (Exception e) {}
		// Falls back to the picker itself when the delegate cannot be read, then hides every
		// declared field named mDaySpinner on that object.
		Class<?> datePickerClass = picker.getClass();
		Field[] declaredFields = datePickerClass.getDeclaredFields();
		for(Field field: declaredFields){
			if("mDaySpinner".equals(field.getName())){
				field.setAccessible(true);
				Object dayPicker = new Object();
				try {
					dayPicker = field.get(picker);
				} catch (Exception e) {}
				((View) dayPicker).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is swallowed for birthday dialogs, so they close only through their buttons.
			if(("user_birthday".equals(dialogType))) {
				return true;
			} 
		}

		return super.onKeyDown(keyCode, event);
	}

	public void showUnknownDateBtn(boolean flag) {
		// The flag is stored so that a call made before onCreate is applied once the button view
		// exists.
		this.unknownBtnShowFlag = flag;
		if (unknownDateBtn != null) {
			unknownDateBtn.setVisibility(flag ? View.VISIBLE : View.GONE);
		} 
	}

	public void setCustomTitle(String title) {
		// Storing the title also marks it as custom for the date-change listener.
		this.customTitle = title;
		DateSelectDialog.this.setTitle(title);
	}
}
