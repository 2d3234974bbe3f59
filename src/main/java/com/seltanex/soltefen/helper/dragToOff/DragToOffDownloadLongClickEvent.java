/*
 * Shows a one-item dialog when a picture in the image viewer is long-pressed. If the download item
 * is chosen, it saves that picture's URI to a DCIM file on an IO thread and shows a toast once
 * progress reaches 100.
 */
package com.seltanex.soltefen.helper.dragToOff;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.widget.ImageView;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.thread.ThreadHelper;

import java.util.ArrayList;
import java.util.List;

import velvenor.freedom.os.io.FileUtils;
import velvenor.freedom.os.io.IOHelper;

public class DragToOffDownloadLongClickEvent implements ImageWatcher.OnPictureLongPressListener {

    /**
     * Resolved once, when the class loads. The click handler compares the tapped label with this
     * same string to find the chosen item.
     */
    private static final String MENU_DOWNLOAD = Global.getString(R.string.download);

    @Override
    public void onPictureLongPress(ImageView v, Uri pictureUri, int pos) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
		List<String> items = new ArrayList<>();
		items.add(MENU_DOWNLOAD);

        String[] itemArray = items.toArray(new String[items.size()]);
        builder.setItems(itemArray, (dialog, which) -> {
            if (MENU_DOWNLOAD.equals(itemArray[which])) {
                THToast.show(R.string.status_downloading);
                ThreadHelper.runOnIO(() -> {
                    String url = pictureUri.toString();
                    // The local file name is derived from the URL alone. Any path not ending in
                    // .mp4 is passed to the media notify call with true as its second argument.
                    String localPath = IOHelper.getDCIMPath(IOHelper.getDownloadFileName(url, null, null), false);
                    FileUtils.downloadFile(url, localPath, (progress, downloadByteCount, totalByteCount) -> {
                        if (progress >= 100) THToast.show(Global.getString(R.string.save_msg, IOHelper.notifyByDownloadMedia(localPath, !localPath.endsWith(".mp4"), "", 4096L)));
                    });
                });
            }
        });
        Dialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.white_r20);
    }
}
