/*
 * A dialog that lets the user pick a report reason for a piece of content. It logs the choice as a
 * statistics event and then confirms with a toast. The content comes in through the arguments
 * bundle that show fills.
 */
package com.seltanex.soltefen.widgets

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseDialog
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils

class ReportContentHelper : BaseDialog() {

    /** Read from the arguments, so a dialog made again (a rotation, a restored process) keeps it. */
    val content: String
        get() = arguments?.getString("content") ?: ""

    /**
     * Holds the view id of the checked radio button, not its position, and that id is the reason
     * that report sends.
     */
    private var reportType: Int= 0

    companion object {
        fun show(fm: FragmentManager, content: String) {
            ReportContentHelper().apply { arguments = Bundle().apply { putString("content", content) } }.show(fm)
        }
    }

    override fun getLayoutInflate(): Int {
        return R.layout.report_content_dialog
    }

    override fun removeDimAmount(): Boolean {
        return false
    }

    override fun initView(view: View) {
        super.initView(view)
        setCustomWidthAndHeight(DeviceUtils.dpToPx(300.0), null)

        // Any selection enables the OK button; reportType stays 0 until the user picks an option.
        view.findViewById<RadioGroup>(R.id.report_content_rg).setOnCheckedChangeListener { _, checkedId ->
            this.reportType = checkedId
            view.findViewById<TextView>(R.id.report_content_ok_btn)?.isEnabled = true
        }

        view.findViewById<TextView>(R.id.report_content_cancel_btn)?.setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(R.id.report_content_ok_btn)?.setOnClickListener {
            report()
            dismiss()
        }

    }

    /**
     * Sends the content and the reason id as the event's values, then shows the success toast
     * straight away.
     */
    fun report() {
        THStatisticsUtils.recordEventOnlyToOurServer("user_report", content, reportType.toString())
        THToast.show(R.string.label_time_capsule_send_success)
    }
}
