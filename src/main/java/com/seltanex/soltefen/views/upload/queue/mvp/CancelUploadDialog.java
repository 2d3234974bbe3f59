package com.seltanex.soltefen.views.upload.queue.mvp;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.ActivitySolteFenInterface;
import com.seltanex.soltefen.widgets.SimpleDialogTwoBtn;

/**
 * Asks before cancelling every upload of the queue; onConfirm runs only when the user confirms.
 */
public class CancelUploadDialog {

    public static void show(ActivitySolteFenInterface activity, Runnable onConfirm) {
        SimpleDialogTwoBtn dialog = new SimpleDialogTwoBtn(activity, v -> onConfirm.run());
        dialog.setCancelContent(Global.getString(R.string.cancel));
        dialog.setConfirmContent(Global.getString(R.string.confirm));
        dialog.setDefMsgContent(Global.getString(R.string.dlg_confirm_delete_upload));
        dialog.show();
    }
}
