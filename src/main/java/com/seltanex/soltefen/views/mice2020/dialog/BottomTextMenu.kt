/*
 * Shows a two-item bottom menu with the base cancel button hidden. Tapping share or delete passes
 * that item's view id to the optional callback, then dismisses the dialog.
 */
package com.seltanex.soltefen.views.mice2020.dialog

import android.content.Context
import android.widget.TextView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BBSimpleCallback

class BottomTextMenu(context: Context, val listener: BBSimpleCallback<Int>?): BottomBaseDialog(context) {

    companion object {
        /**
         * Builds and shows the menu in one step, returning it typed as the base so callers can
         * chain setDismissListener.
         */
        fun showIt(context:Context, listener:BBSimpleCallback<Int>): BottomBaseDialog {
            return BottomTextMenu(context, listener).apply {
                show()
            }
        }
    }

    override fun setContentViewRes(): Int {
        return R.layout.photo_view_more_menu
    }

    override fun processData() {
        hideCancelBtn()
        findViewById<TextView>(R.id.photo_view_more_menu_share_btn)?.setOnClickListener {
            listener?.onCallback(R.id.photo_view_more_menu_share_btn)
            dismiss()
        }
        findViewById<TextView>(R.id.photo_view_more_menu_delete_btn)?.setOnClickListener {
            listener?.onCallback(R.id.photo_view_more_menu_delete_btn)
            dismiss()
        }
    }
}
