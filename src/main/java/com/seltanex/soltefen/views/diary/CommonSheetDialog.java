/*
 * Shows a list dialog built from string resource ids and reports the tapped entry to a callback.
 * Each id becomes a MenuItem holding its position, the id and the resolved text. The dialog is
 * shown at once and then narrowed to a fixed width.
 */
package com.seltanex.soltefen.views.diary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.views.album.singleDetail.singleDetailFragment.MenuDialogAdapter;
import com.seltanex.soltefen.views.album.singleDetail.singleDetailFragment.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class CommonSheetDialog {
    public static void showDialog(Context context, List<Integer> datas, OnItemSelectListener listener) {
        List<MenuItem> list = new ArrayList<>();
        // For datas [a, b] this yields (0, a, text of a) and (1, b, text of b); an empty list
        // gives a dialog with no rows.
        for (int i = 0; i < datas.size(); i++) {
            MenuItem menuItem = new MenuItem(i, datas.get(i), Global.getString(datas.get(i)));
            list.add(menuItem);
        }
        MenuDialogAdapter shareAdapter = new MenuDialogAdapter(list);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.custom_dialog)
                .setAdapter(shareAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // With a null listener a tap does nothing and the dialog stays open;
                        // otherwise it is dismissed after the callback returns.
                        if (listener != null) {
                            listener.onItemSelected(shareAdapter.getItem(which));
                            dialogInterface.dismiss();
                        }
                    }
                }).show();
        // Runs after show(), once the dialog window exists; only the width changes, to 240 dp in
        // pixels, and the other attributes are copied over as they were.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = DeviceUtils.dpToPx(240);
        dialog.getWindow().setAttributes(params);
    }

    public interface OnItemSelectListener {
        void onItemSelected(MenuItem menuItem);
    }
}
