/*
 * Shows a centred popup that warns a named child also belongs to other families. babyName and
 * onClick return the popup so calls can be chained. Their values are read only when
 * onViewBindingCreated runs, so they must be set before then. Confirm runs its callback without
 * dismissing, so the callback must close the popup itself. Cancel dismisses first and then runs
 * its optional callback.
 */
package com.seltanex.soltefen.views.MyInfo.destroy

import android.content.Context

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.databinding.PopupMultiFamilyBinding
import com.seltanex.soltefen.widgets.popup.CenterPopup

class MultiFamilyPopup(context: Context) : CenterPopup<PopupMultiFamilyBinding>(context,
    PopupMultiFamilyBinding::inflate
) {
    private var mBabyName: String? = null
    /**
     * Required through onClick. It receives the popup so the caller can dismiss it.
     */
    private var mOnConfirm: ((MultiFamilyPopup) -> Unit)? = null
    /**
     * Optional. When null, cancel only dismisses.
     */
    private var mOnCancel: ((MultiFamilyPopup) -> Unit)? = null

    fun babyName(name:String):MultiFamilyPopup{
        mBabyName = name
        return this
    }

    fun onClick(
        onConfirm: (MultiFamilyPopup) -> Unit,
        onCancel: ((MultiFamilyPopup) -> Unit)? = null
    ): MultiFamilyPopup {
        this.mOnConfirm = onConfirm
        this.mOnCancel = onCancel
        return this
    }

    /**
     * The click listeners capture the callback fields at click time, not at bind time, so a later
     * onClick call still takes effect.
     */
    override fun onViewBindingCreated(binding: PopupMultiFamilyBinding) {
        binding.contentTextView.text = Global.getString(R.string.format_child_has_other_family, mBabyName)

        binding.deleteFamilyBtn.setOnClickListener {
            mOnConfirm?.invoke(this)
        }

        binding.cancelTextView.setOnClickListener {
            dismiss()
            mOnCancel?.invoke(this)
        }
    }
}
