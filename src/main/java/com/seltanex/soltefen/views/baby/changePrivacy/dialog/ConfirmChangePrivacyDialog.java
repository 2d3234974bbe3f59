/*
 * Shows a bottom sheet that asks the user to confirm a privacy change, with its title taken from a
 * string resource. Confirm hands the from and to values to the listener, if there is one, and then
 * closes the sheet; cancel only closes it. The sheet can also be closed with back or a tap outside
 * it, and show and dismiss do nothing if the sheet was never built.
 */
package com.seltanex.soltefen.views.baby.changePrivacy.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.pig2019.timeline.calendar.BaseBottomSheetDialog;

public class ConfirmChangePrivacyDialog {

    private BottomSheetDialog dialog;

    public ConfirmChangePrivacyDialog(Context context, @StringRes int titleResId, String[] from, String to, OnConfirmDialogListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.member_detail_confirm_change_privacy_dialog, null, false);
        TextView tvTitle = contentView.findViewById(R.id.tvDialogTitle);
        tvTitle.setText(titleResId);
        // The click handler reads the dialog field when it is clicked, not now; the field is set a
        // few steps below, before the sheet can be shown.
        contentView.findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(from, to);
            }
            dialog.dismiss();
        });
        contentView.findViewById(R.id.btnCancel).setOnClickListener(v->dialog.dismiss());
        dialog = new BaseBottomSheetDialog(context);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void addDismissListener(DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnConfirmDialogListener {
        void onConfirm(String[] from, String to);
    }
}
