/*
 * Shows a centred popup for copying or moving album items; tapping its confirm button only closes
 * it.
 */
package com.seltanex.soltefen.views.album.widgets

import android.content.Context
import com.seltanex.soltefen.databinding.PopupAlbumCopyOrMoveBinding
import com.seltanex.soltefen.widgets.popup.CenterPopup

class AlbumCopyOrMovePopup(context: Context) :
    CenterPopup<PopupAlbumCopyOrMoveBinding>(context, PopupAlbumCopyOrMoveBinding::inflate) {

    override fun onViewBindingCreated(binding: PopupAlbumCopyOrMoveBinding) {
        binding.btnConfirm.setOnClickListener { dismiss() }
    }
}
