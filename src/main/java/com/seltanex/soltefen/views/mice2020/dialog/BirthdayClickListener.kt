/*
 * Applies the date chosen in the dialog's birthday picker. It stores the date on the member when
 * one exists, shows it formatted, closes the picker and makes the done button fully opaque.
 */
package com.seltanex.soltefen.views.mice2020.dialog

import android.view.View
import com.seltanex.soltefen.helper.DateHelper
import java.util.Date

class BirthdayClickListener(private val dialog: StickerDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // dlgBirthday and its selected date must be set before a click, or the !! calls throw.
        if (dialog.cMember != null) dialog.cMember!!.mBirthday = dialog.dlgBirthday!!.dateSelected!!.time
        dialog.binding.propsHeightEt.setText(DateHelper.prettifyDate(Date(dialog.dlgBirthday!!.dateSelected!!.time)))
        dialog.dlgBirthday!!.dismiss()
        dialog.binding.propsHeightDoneBtn.alpha = 1f
    }
}
