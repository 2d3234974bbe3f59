/*
 * Builds a bottom sheet from dialog_option_big_img with delete, download and cancel buttons, and
 * each action runs the caller's callback before closing the sheet. Tapping outside or pressing
 * back also closes it.
 */
package com.seltanex.soltefen.views.common.BigPhoto.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.seltanex.soltefen.R

class BottomOptionDialog(
    context: Context,
    canDelete: Boolean,
    onDelete: () -> Unit,
    onDownload: () -> Unit
) : BottomSheetDialog(context) {

    private val mBtnDelete: View
    private val mBtnDownload: View
    private val mBtnCancel: View

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_option_big_img, null)
        setContentView(view)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        mBtnDelete = view.findViewById(R.id.btn_delete)
        mBtnDownload = view.findViewById(R.id.btn_download)
        mBtnCancel = view.findViewById(R.id.btnCancel)

        // GONE removes the delete row from layout entirely, so no blank gap is left when canDelete
        // is false.
        if (!canDelete) {
            mBtnDelete.visibility = View.GONE
        } else {
            mBtnDelete.visibility = View.VISIBLE
        }

        // The callback runs before dismiss(), so it fires while the sheet is still showing.
        mBtnDownload.setOnClickListener {
            onDownload.invoke()
            dismiss()
        }

        mBtnDelete.setOnClickListener {
            onDelete.invoke()
            dismiss()
        }

        mBtnCancel.setOnClickListener {
            dismiss()
        }

    }

}
