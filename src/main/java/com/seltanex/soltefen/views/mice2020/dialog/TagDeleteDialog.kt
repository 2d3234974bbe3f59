/*
 * Bottom sheet with one delete button: tapping it notifies the listener, if any, and closes the
 * sheet. showIt builds and shows the dialog in one call and returns it.
 */
package com.seltanex.soltefen.views.mice2020.dialog

import android.content.Context
import android.widget.TextView
import com.seltanex.soltefen.R

class TagDeleteDialog(context: Context, val listener: TagDeleteListener?) : BottomBaseDialog(context) {
    override fun setContentViewRes(): Int = R.layout.tag_delete_dialog
    override fun processData() {
        // The button is looked up in the layout given by setContentViewRes; if it is missing, no
        // handler is set.
        findViewById<TextView>(R.id.tag_delete_btn)?.setOnClickListener {
            listener?.onTagDelete()
            dismiss()
        }
    }

    interface TagDeleteListener {
        fun onTagDelete()
    }

    companion object {
        fun showIt(context: Context, listener: TagDeleteListener): BottomBaseDialog {
            val dialog = TagDeleteDialog(context, listener)
            dialog.show()
            return dialog
        }
    }
}
