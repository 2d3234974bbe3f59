/*
 * Untitled dialog with a transparent window background and two buttons, one to start new work and
 * one to continue the previous work. A tap on either button calls the matching listener method, if
 * a listener is set, and then dismisses the dialog. Tapping outside the dialog also closes it.
 */
package com.raldevio.shop.ui.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import com.raldevio.shop.R

/**
 * ================================================
 * 新工作台弹窗
 *
 * ================================================
 */
class ShopNewWorkDialog : Dialog, View.OnClickListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    private var mListener: OnItemClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_shop_new_work)
        // With a transparent window background, only the layout's own drawing is visible.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(true)
        findViewById<View>(R.id.dialog_new).setOnClickListener(this)
        findViewById<View>(R.id.dialog_continue).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (mListener != null) {
            // Any view other than dialog_new counts as continue, and only the two buttons use this
            // listener.
            if (v.id == R.id.dialog_new) mListener!!.newWork() else mListener!!.continueWork()
        }
        dismiss()
    }

    interface OnItemClickListener {
        /**
         * 新建工作
         */
        fun newWork()

        /**
         * 继续上次工作
         */
        fun continueWork()
    }

    /**
     * Can be set at any time before a tap; with null, taps only dismiss the dialog.
     */
    fun setListener(listener: OnItemClickListener?) {
        mListener = listener
    }
}
