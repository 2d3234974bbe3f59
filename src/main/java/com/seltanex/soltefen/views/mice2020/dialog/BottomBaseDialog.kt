/*
 * Provides a bottom sheet frame that subclasses fill with their own layout. The constructor sets
 * the frame layout and a default click handler. On first creation, onCreate styles the window,
 * inflates the subclass layout from setContentViewRes into the frame's content container and wires
 * the cancel button. It then calls processData, so subclasses can look up their inflated views
 * there. Dismissal is forwarded to an optional listener set through the chainable
 * setDismissListener.
 */
package com.seltanex.soltefen.views.mice2020.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.ResourceUtils

abstract class BottomBaseDialog(context:Context): BottomSheetDialog(context) {

    /**
     * Public so callers can replace the handler; the cancel button reads it at click time, so a
     * replacement works even after creation.
     */
    var clickListener: BottomDialogClickListener? = null
    var cancelBtn:View? = null
    private var dismissListener:BottomDialogDismissListener? = null

    abstract fun setContentViewRes():Int
    abstract fun processData()

    init {
        setContentView(R.layout.bottom_base_dialog)

        clickListener = object:BottomDialogClickListener{
            override fun onViewClick(v: View?) {
                // A null view maps to id 0, which matches no branch and is ignored.
                when(v?.id?:0){
                    R.id.bottom_base_btn->{
                        onCancelBtnClick()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            navigationBarColor = ResourceUtils.getColorResource(
                    R.color.black
            )
        }

        // This has to come before processData, because subclass views exist only after this
        // inflation.
        LayoutInflater.from(context).inflate(setContentViewRes(), this.findViewById<ViewGroup>(R.id.bottom_base_content))
        cancelBtn = this.findViewById<View>(R.id.bottom_base_btn) as View
        cancelBtn?.setOnClickListener { clickListener?.onViewClick(it) }

        processData()

        // The listener is read at dismiss time, so setDismissListener may be called before or
        // after show.
        setOnDismissListener {
            dismissListener?.onDialogDismiss()
        }
    }

    open fun onCancelBtnClick(){
        dismiss()
    }

    fun hideCancelBtn(){
        cancelBtn?.visibility = View.GONE
    }

    fun setDismissListener(listener:BottomDialogDismissListener):BottomBaseDialog{
        dismissListener = listener
        return this
    }

    interface BottomDialogClickListener{
        fun onViewClick(v:View?)
    }

    interface BottomDialogDismissListener{
        fun onDialogDismiss()
    }
}
