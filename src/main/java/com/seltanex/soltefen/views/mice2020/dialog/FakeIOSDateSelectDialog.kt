/*
 * Shows a date picker bottom sheet that reports through a two-argument callback. While the user
 * scrolls, it sends the interim time with false. Confirm sends the final time with true, and
 * cancel sends null with false. processData seeds the shared calendar from the default time,
 * limits the picker by maxDateToday and wires both buttons. Both buttons stop the debounced stream
 * first, so no interim callback follows the final one.
 */
package com.seltanex.soltefen.views.mice2020.dialog

import android.content.Context
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.soltefen.th_camera.callback.BBC2PCallback
import com.soltefen.thcommon.thread.BaseRxSubscriber
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject

/**
 * 仿IOS时间选择控件
 * */
class FakeIOSDateSelectDialog(context: Context,
                              val title: String?,
                              val defaultTimeMS: Long?,
                              var maxDateToday: Boolean?,
                              val callback: BBC2PCallback<Long, Boolean>?): BottomBaseDialog(context) {

    /**
     * The picker listener writes here and every callback reads it; setting only the date keeps the
     * time of day from the default or from now.
     */
    private val calendar: Calendar = Calendar.getInstance()
    var DCPS: PublishSubject<Long>? = null
    private var dcSubscription: Subscription? = null

    override fun setContentViewRes(): Int {
        // Runs during onCreate, so the dialog cannot be dismissed by back press or an outside
        // touch, and nothing is dimmed behind it.
        setCancelable(false)
        window!!.setDimAmount(0f)
        return R.layout.fake_ios_date_select_dialog
    }

    override fun processData() {
        findViewById<View>(R.id.bottom_base_dialog_root)?.setPadding(0, 0, 0, 0)

        val title_tv = findViewById<View>(R.id.fake_ios_date_title_tv)!! as TextView
        val dp = findViewById<View>(R.id.fake_ios_date_select_dp)!! as DatePicker
        val tips_tv = findViewById<View>(R.id.fake_ios_date_tips_tv)!! as TextView
        val cancelBtn = findViewById<View>(R.id.fake_ios_date_cancel_btn)!!
        val confirmBtn = findViewById<View>(R.id.fake_ios_date_done_btn)!!

        title_tv?.text = title
        this.cancelBtn?.visibility = View.GONE
        dp.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS

        val listener = DatePicker.OnDateChangedListener{
            datePicker: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            calendar.set(year, monthOfYear, dayOfMonth)
            dateChange()
        }
        defaultTimeMS?.let {
            calendar.time = Date(it)
        }
        dp.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), listener)
        // Null applies no limit. True caps the date at now. False requires at least 24 hours
        // ahead: opened at noon, the earliest selectable moment is noon tomorrow.
        if(maxDateToday == true){
            dp.maxDate = System.currentTimeMillis()

            tips_tv.text = Global.getString(R.string.edit_sticker_tips_4_start_date)
        }else if(maxDateToday == false){
            dp.minDate = System.currentTimeMillis() + (24*60*60*1000)

            tips_tv.text = Global.getString(R.string.edit_sticker_tips_4_end_date)
        }

        cancelBtn.setOnClickListener {
            stopDateChange()
            callback?.onBBC2PCallback(null, false)
            dismiss()
        }
        confirmBtn.setOnClickListener {
            stopDateChange()
            callback?.onBBC2PCallback(calendar.timeInMillis, true)
            dismiss()
        }
    }

    private fun stopDateChange() {
        dcSubscription?.unsubscribe()
        dcSubscription = null
        DCPS = null
    }

    fun dateChange(){
        if(DCPS == null){
            DCPS = PublishSubject.create()
            dcSubscription = DCPS?.debounce(600, TimeUnit.MILLISECONDS)
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe( object:BaseRxSubscriber<Long>(){
                        override fun onNext(t: Long) {
                            callback?.onBBC2PCallback(calendar.timeInMillis, false)
                        }
                    })
        }
        // The value itself is ignored and the subscriber reads the calendar instead. With changes
        // at 0, 300 and 800 ms, one callback fires, near 1400 ms.
        DCPS?.onNext(0)
    }
}
