/*
 * Centered upload guide popup with close and upload buttons. Callers attach an upload action
 * through onClick, which returns the popup so the call can be chained.
 */
package com.seltanex.soltefen.views.onePlusNine

import android.content.Context
import com.seltanex.soltefen.databinding.Popup1p9UploadGuideBinding
import com.seltanex.soltefen.widgets.popup.CenterPopup

class UploadGuide1p9Popup(context: Context) : CenterPopup<Popup1p9UploadGuideBinding>(
    context,
    Popup1p9UploadGuideBinding::inflate
) {

    /**
     * When this is null, the upload button only dismisses the popup.
     */
    private var onClickUpload: ((UploadGuide1p9Popup) -> Unit)? = null

    override fun onViewBindingCreated(binding: Popup1p9UploadGuideBinding) {
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnUpload.setOnClickListener {
            // The popup is dismissed first, then the callback receives the popup itself so it can
            // still reach it.
            dismiss()
            onClickUpload?.invoke(this)
        }
    }

    fun onClick(onClickUpload: (UploadGuide1p9Popup) -> Unit):UploadGuide1p9Popup {
        this.onClickUpload = onClickUpload
        return this
    }
}
