/*
 * Shows a bottom sheet with a title, a description and a confirm button, whose texts and colour
 * come from a Builder. Callers chain the Builder setters and call showIt, which passes the builder
 * to a new dialog; processData then copies its values onto the views. Confirm runs the callback
 * and then dismisses, while cancel only dismisses.
 */
package com.seltanex.soltefen.base.dialog

import android.content.Context
import android.widget.TextView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.views.mice2020.dialog.BottomBaseDialog

class BottomInfoDialog(context: Context, val builder: Builder): BottomBaseDialog(context) {
    companion object {
        fun createBuilder() = Builder()
    }

    override fun setContentViewRes(): Int {
        return R.layout.bottom_info_dialog
    }

    override fun processData() {
        hideCancelBtn()
        findViewById<TextView>(R.id.bottom_info_title)?.let {
            it.text = builder.title
        }
        findViewById<TextView>(R.id.bottom_info_desc)?.let {
            it.text = builder.content
        }
        findViewById<TextView>(R.id.bottom_info_ok)?.let {
            it.text = builder.bottomInfoRightBtnTxt
        }
        // If no colour is set, the button keeps the text colour from its layout.
        if(builder.rightBtnColor != null) {
            findViewById<TextView>(R.id.bottom_info_ok)?.let {
                it.setTextColor(builder.rightBtnColor!!)
            }
        }
        findViewById<TextView>(R.id.bottom_info_cancel)?.let {
            it.setOnClickListener {
                dismiss()
            }
        }
        findViewById<TextView>(R.id.bottom_info_ok)?.let {
            it.setOnClickListener {
                // The callback receives an empty string and runs before dismiss; with a null
                // callback the button only dismisses.
                builder.callback?.onCallback("")
                dismiss()
            }
        }
    }

    class Builder {
        var title: String? = null
        var content: String? = null
        /**
         * Defaults to the ok string resource, read when the Builder is created.
         */
        var bottomInfoRightBtnTxt: String? = Global.getString(R.string.ok)
        var callback: BBSimpleCallback<String>? = null
        var rightBtnColor: Int? = null

        fun setTitle(title: String?) = apply {
            this.title = title
        }

        fun setContent(content: String?) = apply {
            this.content = content
        }

        fun setRightBtnTxt(txt: String?) = apply {
            this.bottomInfoRightBtnTxt = txt
        }

        fun setRightBtnTxtColor(color: Int?) = apply {
            this.rightBtnColor = color
        }

        fun setCallback(listener: BBSimpleCallback<String>?) = apply {
            this.callback = listener
        }

        fun showIt(context: Context) {
            BottomInfoDialog(context, this).show()
        }
    }
}
