/*
 * Shows a bottom dialog with one text field and a delete button, and passes the typed text to the
 * caller's callback when the button is pressed. processData fills in the texts, picks the field's
 * hint by whether the current user has a password, and wires the button; showIt builds and shows
 * the dialog in one step.
 */
package com.seltanex.soltefen.views.MyInfo

import android.content.Context
import android.view.View
import android.widget.TextView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.views.mice2020.dialog.BottomBaseDialog

class DeleteAccountDialog : BottomBaseDialog {

    companion object {
        fun showIt(context: Context, listener: BBSimpleCallback<String>): BottomBaseDialog {
            val dlg = DeleteAccountDialog(context, listener)
            dlg.show()
            return dlg
        }
    }

    val listener: BBSimpleCallback<String>?

    constructor(context: Context, listener: BBSimpleCallback<String>?) : super(context) {
        this.listener = listener
    }

    override fun setContentViewRes(): Int {
        return R.layout.tag_delete_dialog
    }

    override fun processData() {
        findViewById<TextView>(R.id.tag_delete_btn)?.setText(R.string.delete)
        if (UserProvider.getUser().havePassword()) {
            findViewById<TextView>(R.id.tag_delete_et)?.setHint(R.string.delete_account_q2)
        } else {
            findViewById<TextView>(R.id.tag_delete_et)?.setHint(R.string.delete_account_q3)
        }
        findViewById<TextView>(R.id.tag_delete_content)?.setText(R.string.delete_account_tips)
        findViewById<TextView>(R.id.tag_delete_et)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tag_delete_btn)?.setOnClickListener {
            // The text is null if the field is not found; the dialog closes after the callback
            // returns, whatever the callback does.
            listener?.onCallback(findViewById<TextView>(R.id.tag_delete_et)?.text?.toString())
            dismiss()
        }
    }
}
