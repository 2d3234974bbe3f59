/*
 * Shows a dialog with three twelve-month periods and reports the start date of the one the user
 * picks. The periods are the current calendar year, a span beginning next month, and the next
 * calendar year. onCreate sets up the window, looks up the views, attaches click listeners and
 * then computes the three start Calendars, which are kept in fields. onClick passes the matching
 * start to callListener, which formats it as a date for the registered
 * OnSelectCalendarTimeListener and then dismisses the dialog.
 */
package com.raldevio.shop.ui.widgets

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import com.raldevio.shop.R

import java.util.Calendar

/**
 * 选择日历时间段的对话框
 */
class CalendarTimeDialog : Dialog, View.OnClickListener {

    private var mListener: CalendarTimeDialog.OnSelectCalendarTimeListener? = null

    //view
    private var mThisYear: View? = null
    private var mCrossingYear: View? = null
    private var mNewYear: View? = null
    private var mThisYearIcon: TextView? = null
    private var mNewYearIcon: TextView? = null
    private var mThisYearTitle: TextView? = null
    private var mCrossingYearTitle: TextView? = null
    private var mNewYearTitle: TextView? = null
    private var mThisYearTime: TextView? = null
    private var mCrossingYearTime: TextView? = null
    private var mNewYearTime: TextView? = null

    // Data
    private var mThisYearStart: Calendar? = null
    private var mCrossingYearStart: Calendar? = null
    private var mNewYearStart: Calendar? = null

    /**
     * A null context throws at the !! before the Dialog is built.
     */
    constructor(context: Context?) : super(context!!) { }
    constructor(context: Context?, themeResId: Int) : super(context!!, themeResId) { }

    protected constructor(context: Context?, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?)
            : super(context!!, cancelable, cancelListener) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView, because requesting it
        // after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_calendar_time)
        //window
        window!!.setBackgroundDrawable(ColorDrawable(0))
        setCanceledOnTouchOutside(true)
        //view
        initViews()
        // setupListener and setCalendarTime both dereference the views with !!, so they can only
        // run after initViews has looked the views up.
        setupListener()
        setCalendarTime()
    }

    private fun initViews() {
        mThisYear = findViewById(R.id.btn_this_year_calendar)
        mCrossingYear = findViewById(R.id.btn_crossing_year_calendar)
        mNewYear = findViewById(R.id.btn_new_year_calendar)
        mThisYearIcon = findViewById(R.id.this_year_icon)
        mNewYearIcon = findViewById(R.id.new_year_icon)
        mThisYearTitle = findViewById(R.id.this_year_title)
        mCrossingYearTitle = findViewById(R.id.crossing_year_title)
        mNewYearTitle = findViewById(R.id.new_year_title)
        mThisYearTime = findViewById(R.id.this_year_calendar_time)
        mCrossingYearTime = findViewById(R.id.crossing_year_calendar_time)
        mNewYearTime = findViewById(R.id.new_year_calendar_time)

    }

    private fun setupListener() {
        mThisYear!!.setOnClickListener(this)
        mCrossingYear!!.setOnClickListener(this)
        mNewYear!!.setOnClickListener(this)
    }

    private fun setCalendarTime() {
        // Each Calendar starts at the current moment, and only its year, month and day are
        // changed. Each end is its start plus 11 months, so each period covers twelve month labels
        // starting on day 1.
        mThisYearStart = Calendar.getInstance()
        val thisYearEnd = Calendar.getInstance()
        mCrossingYearStart = Calendar.getInstance()
        val crossingYearEnd = Calendar.getInstance()
        mNewYearStart = Calendar.getInstance()
        val newYearEnd = Calendar.getInstance()

        //this year
        mThisYearStart?.set(Calendar.MONTH, Calendar.JANUARY)
        mThisYearStart?.set(Calendar.DAY_OF_MONTH, 1)
        thisYearEnd.setTime(mThisYearStart?.time)
        thisYearEnd.add(Calendar.MONTH, 11)
        //crossing year
        mCrossingYearStart?.add(Calendar.MONTH, 1)
        mCrossingYearStart?.set(Calendar.DAY_OF_MONTH, 1)
        crossingYearEnd.setTime(mCrossingYearStart?.time)
        crossingYearEnd.add(Calendar.MONTH, 11)
        //new year
        mNewYearStart?.add(Calendar.YEAR, 1)
        mNewYearStart?.set(Calendar.MONTH, Calendar.JANUARY)
        mNewYearStart?.set(Calendar.DAY_OF_MONTH, 1)
        newYearEnd.setTime(mNewYearStart?.time)
        newYearEnd.add(Calendar.MONTH, 11)
        //set time year
        val mTvCurYear = mThisYearStart?.get(Calendar.YEAR).toString()
        // The icons show only the last character of the year string, which is one digit of the
        // four-digit year.
        val mTvCurYear1 = mTvCurYear.substring(mTvCurYear.length - 1)
        mThisYearIcon!!.text = mTvCurYear1
        // mTvNextYear is the start year of the crossing span, which differs from the current year
        // only when the dialog opens in December.
        val mTvNextYear = mCrossingYearStart?.get(Calendar.YEAR).toString()
        val mTvNextYear1 = mNewYearStart?.get(Calendar.YEAR).toString()
        val mTvNextYear2 = mTvNextYear1.substring(mTvNextYear1.length - 1)
        mNewYearIcon!!.text = mTvNextYear2
        //calendar title
        mThisYearTitle!!.text = getContext().getString(R.string.this_year_calendar, mTvCurYear)
        mCrossingYearTitle!!.text = getContext().getString(R.string.crossing_year_calendar, mTvNextYear)
        mNewYearTitle!!.text = getContext().getString(R.string.new_year_calendar, mTvNextYear1)
        //calendar official date
        val thisYearStart = String.format(DISPLAY_DATE_FORMATTER, mThisYearStart, thisYearEnd)
        mThisYearTime!!.setText(thisYearStart)
        val crossingYearStart = String.format(DISPLAY_DATE_FORMATTER, mCrossingYearStart, crossingYearEnd)
        mCrossingYearTime!!.setText(crossingYearStart)
        val newYearStart = String.format(DISPLAY_DATE_FORMATTER, mNewYearStart, newYearEnd)
        mNewYearTime!!.setText(newYearStart)
    }

    private fun callListener(cal: Calendar?) {
        if (mListener != null) {
            // %tF prints the Calendar as year-month-day, so the listener receives the first day of
            // the chosen period, such as Y-01-01 for the current year.
            val date = String.format(LISTENER_DATE_FORMATTER, cal)
            mListener!!.onSelect(date)
        }
        // The dialog is dismissed whether or not a listener was registered.
        dismiss()
    }

    override fun onClick(v: View) {
        val id = v.id
        // Clicks are matched by view id to the corresponding start Calendar, and any other id does
        // nothing.
        if (id == R.id.btn_this_year_calendar) {
            callListener(mThisYearStart)
        } else if (id == R.id.btn_crossing_year_calendar) {
            callListener(mCrossingYearStart)
        } else if (id == R.id.btn_new_year_calendar) {
            callListener(mNewYearStart)
        }
    }

    fun setOnSelectCalendarTimeListener(listener: CalendarTimeDialog.OnSelectCalendarTimeListener?) {
        mListener = listener
    }

    interface OnSelectCalendarTimeListener {
        fun onSelect(fromDate: String?)
    }

    companion object {
        /**
         * Prints the first argument's year and month, then a dash, then the second argument's year
         * and month.
         */
        private const val DISPLAY_DATE_FORMATTER = "%1\$tY.%1\$tm-%2\$tY.%2\$tm"
        private const val LISTENER_DATE_FORMATTER = "%tF"
    }
}
