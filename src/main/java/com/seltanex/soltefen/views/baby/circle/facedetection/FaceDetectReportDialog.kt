/*
 * Shows a bottom sheet where the user ticks any of five reasons about a face-detection result,
 * then reports the attached view with those reasons when the sheet closes. Row clicks toggle
 * numbers in selectedItems, and refreshState redraws the five checkbox images from that list. The
 * confirm button logs an event with the reasons from getReasons. When from is "skip" it also calls
 * the callback's skip hook, and it then dismisses. Every dismissal runs report, which is guarded
 * to run once, and then drops the callback and view. onStart opens the sheet fully expanded.
 */
package com.seltanex.soltefen.views.baby.circle.facedetection

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils

/**
 * view is what report passes to Global.reportImage, and from selects the close/button setup and is
 * sent with every statistics event.
 */
class FaceDetectReportDialog(context: Context, var view: View?, var from: String, var callback: FaceDetectReportCallback?) : BottomSheetDialog(context) {

    lateinit var face_detect_report_1: View
    lateinit var face_detect_report_2: View
    lateinit var face_detect_report_3: View
    lateinit var face_detect_report_4: View
    lateinit var face_detect_report_5: View
    lateinit var face_detect_report_btn: TextView

    companion object {
        /**
         * callback defaults to null, in which case the skip path in skip() does nothing.
         */
        fun showIt(context: Context, view: View?, from: String, callback: FaceDetectReportCallback? = null) {
            FaceDetectReportDialog(context, view, from, callback).show()
        }
    }

    lateinit var face_detect_report_cb1: ImageView
    lateinit var face_detect_report_cb2: ImageView
    lateinit var face_detect_report_cb3: ImageView
    lateinit var face_detect_report_cb4: ImageView
    lateinit var face_detect_report_cb5: ImageView
    lateinit var face_detect_report_close: View

    /**
     * Holds reason numbers 1 to 5, each at most once, because a click removes a present number
     * instead of adding it again; the order is click order until getReasons sorts it in place.
     */
    val selectedItems = arrayListOf<Int>()

    init {
        setContentView(R.layout.face_detect_report)

        face_detect_report_1    = findViewById(R.id.face_detect_report_1)!!
        face_detect_report_2    = findViewById(R.id.face_detect_report_2)!!
        face_detect_report_3    = findViewById(R.id.face_detect_report_3)!!
        face_detect_report_4    = findViewById(R.id.face_detect_report_4)!!
        face_detect_report_5    = findViewById(R.id.face_detect_report_5)!!
        face_detect_report_btn  = findViewById(R.id.face_detect_report_btn)!!

        face_detect_report_cb1  = findViewById(R.id.face_detect_report_cb1)!!
        face_detect_report_cb2  = findViewById(R.id.face_detect_report_cb2)!!
        face_detect_report_cb3  = findViewById(R.id.face_detect_report_cb3)!!
        face_detect_report_cb4  = findViewById(R.id.face_detect_report_cb4)!!
        face_detect_report_cb5  = findViewById(R.id.face_detect_report_cb5)!!
        face_detect_report_close= findViewById(R.id.face_detect_report_close)!!

        // Logged once per dialog instance, at construction, before any user action.
        THStatisticsUtils.recordEventOnlyToOurServer("ai_report_show", this.from)

        // Runs for the button, the close view and any other dismissal such as back, so report
        // happens on every exit path; the references are cleared only after report has used view.
        this.setOnDismissListener {
            report()

            this.callback = null
            this.view = null
        }

        face_detect_report_btn.setOnClickListener{
            // This comparison ignores case, so "Skip" also calls skip(); both branches log the
            // same confirm event with the current reasons.
            if(this.from.equals("skip", ignoreCase = true)) {
                THStatisticsUtils.recordEventOnlyToOurServer("ai_report_confirm", this.from, getReasons())

                skip()
            } else {
                THStatisticsUtils.recordEventOnlyToOurServer("ai_report_confirm", this.from, getReasons())
            }
            // Dismissing after logging means report, run by the dismiss listener, sends the same
            // reasons that were just logged.
            this.dismiss()
        }
        // These checks match exactly; for any other from value, the close view and button text
        // stay as the layout defines them.
        if(this.from.equals("report")) {
            face_detect_report_close.visibility = View.GONE
        } else if(this.from.equals("skip")) {
            face_detect_report_close.visibility = View.VISIBLE
            face_detect_report_btn.text = Global.getString(R.string.skipContinue)

            face_detect_report_close.setOnClickListener {
                this.dismiss()
            }
        }

        // Each row toggles only its own number; for example, clicking rows 3, 1 and then 3 again
        // leaves [1].
        face_detect_report_1.setOnClickListener {
            if(selectedItems.contains(1))
                selectedItems.remove(1)
            else
                selectedItems.add(1)
            refreshState()
        }
        face_detect_report_2.setOnClickListener {
            if(selectedItems.contains(2))
                selectedItems.remove(2)
            else
                selectedItems.add(2)
            refreshState()
        }
        face_detect_report_3.setOnClickListener {
            if(selectedItems.contains(3))
                selectedItems.remove(3)
            else
                selectedItems.add(3)
            refreshState()
        }
        face_detect_report_4.setOnClickListener {
            if(selectedItems.contains(4))
                selectedItems.remove(4)
            else
                selectedItems.add(4)
            refreshState()
        }
        face_detect_report_5.setOnClickListener {
            if(selectedItems.contains(5))
                selectedItems.remove(5)
            else
                selectedItems.add(5)
            refreshState()
        }
    }

    /**
     * Every checkbox is redrawn from the list, so the images match selectedItems after any toggle;
     * cb5 tests the negation but maps to the same two drawables.
     */
    private fun refreshState() {
        face_detect_report_cb1.setImageResource(if(selectedItems.contains(1)) R.drawable.check_box_square_c else R.drawable.check_box_square_u)
        face_detect_report_cb2.setImageResource(if(selectedItems.contains(2)) R.drawable.check_box_square_c else R.drawable.check_box_square_u)
        face_detect_report_cb3.setImageResource(if(selectedItems.contains(3)) R.drawable.check_box_square_c else R.drawable.check_box_square_u)
        face_detect_report_cb4.setImageResource(if(selectedItems.contains(4)) R.drawable.check_box_square_c else R.drawable.check_box_square_u)
        face_detect_report_cb5.setImageResource(if(!selectedItems.contains(5)) R.drawable.check_box_square_u else R.drawable.check_box_square_c)
    }

    /**
     * Makes report idempotent across repeated dismiss callbacks.
     */
    private var reportFlag = false

    private fun report() {
        if(reportFlag) {
            return
        }

        // The flag is set before the upload call, so a second call returns early even if the first
        // call is still running or threw.
        reportFlag = true
        // Reports even when nothing is ticked, in which case the reasons string is empty.
        Global.reportImage(this.view, "ai_report_img", getReasons())
    }

    private fun skip() {
        callback?.onFaceDetectReportSkip()
    }

    private fun getReasons(): String {
        // Sorts in place, so selectedItems itself stays sorted after any confirm or report.
        selectedItems.sort()

        // Strips the brackets from the list's toString; for example, [3, 1] sorts to [1, 3] and
        // becomes "1, 3", and an empty list gives "".
        return selectedItems.toString().replace("[", "")
            .replace("]", "")
    }

    override fun onStart() {
        super.onStart()
        // If the Material sheet container is not found, the dialog keeps its default sheet state.
        val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
