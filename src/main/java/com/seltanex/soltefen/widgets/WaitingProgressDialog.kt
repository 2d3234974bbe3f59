/*
 * Shows a dialog the user cannot cancel, holding a ProgressWheel whose value callers set and read;
 * showIt creates and shows it in one call.
 */
package com.seltanex.soltefen.widgets

import android.app.Dialog
import android.view.View

import androidx.fragment.app.FragmentManager

import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseDialog

class WaitingProgressDialog : BaseDialog() {
    /**
     * Null until initView runs, so setProgress before that does nothing and getProgress returns 0.
     */
    var pb:ProgressWheel?=null
    override fun initView(view: View) {
        super.initView(view)
        pb = view.findViewById(R.id.pgb)
    }

    override fun customSetting(dialog: Dialog?) {
        super.customSetting(dialog)
        isCancelable = false
    }

    companion object{
        fun showIt(fm:FragmentManager):WaitingProgressDialog{
            val d = WaitingProgressDialog()
            d.show(fm)
            return d
        }
    }

    fun setProgress(progress:Int){
        pb?.progress = progress
    }

    fun getProgress():Int{
        return pb?.progress ?: 0
    }

    override fun getLayoutInflate(): Int {
        return R.layout.waiting_progress_dialog
    }

    /**
     * Returning false keeps the dim behind the dialog.
     */
    override fun removeDimAmount(): Boolean {
        return false
    }
}
