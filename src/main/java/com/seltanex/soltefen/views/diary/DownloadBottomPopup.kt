/*
 * Bottom popup with save and cancel buttons, where cancel dismisses it and save runs the callback
 * stored through onClickSave. The callback receives the popup itself.
 */
package com.seltanex.soltefen.views.diary

import android.content.Context

import com.seltanex.soltefen.databinding.DownloadBottomPopupBinding
import com.seltanex.soltefen.widgets.popup.BottomPopup

class DownloadBottomPopup(context: Context): BottomPopup<DownloadBottomPopupBinding>(context, DownloadBottomPopupBinding::inflate) {
    private var onClickSaveAction:((DownloadBottomPopup)->Unit)? = null

    override fun onViewBindingCreated() {
        binding.btnSaveDisk.setOnClickListener {
            onClickSaveAction?.invoke(this)
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Returns this so it can be chained; save does nothing until it is called.
     */
    fun onClickSave(action:(DownloadBottomPopup)->Unit):DownloadBottomPopup {
        this.onClickSaveAction = action

        return this
    }
}
