/*
 * Shows a fixed-width drop-down list of album folders below an anchor view and reports taps and
 * dismissal to a listener. The two show overloads do the same work for two adapter and listener
 * types, one reporting Album and the other MediaAlbum. The overload for NAlbumFolderCursorAdapter
 * also moves the popup toward the far side of the screen in right-to-left layouts. One PopupWindow
 * and RecyclerView are reused, and each show call sets the adapter and window options again.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.views.upload.LocalGallery.adapter.AlbumFolderCursorAdapter;
import com.seltanex.soltefen.views.upload.LocalGallery.adapter.NAlbumFolderCursorAdapter;
import com.seltanex.soltefen.views.upload.LocalGallery.model.Album;
import com.soltefen.lego.entity.MediaAlbum;

public class LocalPhotoFolderSelectPopupWindow {

    private final PopupWindow mPopupWindow ;
    private final RecyclerView mRecyclerView;

    /**
     * Kept as a field because the RTL offset in the second show overload subtracts this same
     * width.
     */
    private final int width = DeviceUtils.dpToPx(170);

    public LocalPhotoFolderSelectPopupWindow(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.local_photo_directory_selecter_dialog, null,false);
        mRecyclerView = v.findViewById(R.id.local_photo_directory_selecter_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        mPopupWindow = new PopupWindow(v);
        mPopupWindow.setWidth(width);
    }

    public void show(AlbumFolderCursorAdapter adapter, View offsetView, LocalPhotoFolderSelectPopupWindow.OnFolderClickListener onFolderClickListener) {
        if (adapter == null) {
            return;
        }

        adapter.setListener(onFolderClickListener);
        mRecyclerView.setAdapter(adapter);
        // The height fits at most six 48dp rows plus 8dp of padding, and larger lists scroll. For
        // example, 3 folders give 144dp + 8dp = 152dp, and 10 folders are capped at 6 rows, 288dp
        // + 8dp = 296dp.
        mPopupWindow.setHeight(DeviceUtils.dpToPx((adapter.getItemCount() > 6 ? 6 : adapter.getItemCount()) * 48) + DeviceUtils.dpToPx(8));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // A background drawable together with outside-touchable and focusable lets a touch outside
        // the popup, or the back key, dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Returning false means touches are never consumed here and reach the popup content as
        // usual.
        mPopupWindow.setTouchInterceptor((v, event) -> false);
        mPopupWindow.setOnDismissListener(() -> {
            if (onFolderClickListener != null) {
                onFolderClickListener.onDismiss();
            }
        });
        // showAsDropDown offsets from the anchor's left edge, so subtracting getLeft lines the
        // popup up 20dp in from the left edge of the anchor's parent, 6dp below the anchor.
        mPopupWindow.showAsDropDown(offsetView, -offsetView.getLeft() + DeviceUtils.dpToPx(20), DeviceUtils.dpToPx(6));
    }

    public void dismiss(){
        if(mPopupWindow != null)
            mPopupWindow.dismiss();
    }

    public void show(NAlbumFolderCursorAdapter adapter, View offsetView, LocalPhotoFolderSelectPopupWindow.NOnFolderClickListener onFolderClickListener) {
        if (adapter == null) {
            return;
        }

        adapter.setListener(onFolderClickListener);
        mRecyclerView.setAdapter(adapter);
        mPopupWindow.setHeight(DeviceUtils.dpToPx((adapter.getItemCount() > 6 ? 6 : adapter.getItemCount()) * 48) + DeviceUtils.dpToPx(8));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchInterceptor((v, event) -> false);
        mPopupWindow.setOnDismissListener(() -> {
            if (onFolderClickListener != null) {
                onFolderClickListener.onDismiss();
            }
        });
        int x = -offsetView.getLeft() + DeviceUtils.dpToPx(20);
        if (DeviceUtils.isRtl()) {
            // In RTL this shifts the popup right by the screen width minus its own width plus
            // 10dp, placing it near the right edge instead of the left.
            x += DeviceUtils.screenWPixels - width + DeviceUtils.dpToPx(10);
        }
        mPopupWindow.showAsDropDown(offsetView, x, DeviceUtils.dpToPx(6));
    }

    public interface NOnFolderClickListener {
        void onClick(MediaAlbum entity);
        void onDismiss();
    }

    public interface OnFolderClickListener {
        void onClick(Album album);
        void onDismiss();
    }
}
