/*
 * Binds each row of an album cursor to a folder list item, showing the folder name with its count
 * and a cover image, and passes taps to a folder-click listener. System albums get a fixed label
 * and icon, while the all-items album can use a separately supplied media file as its cover. The
 * all-folder media is read when a row is bound, so setting it later affects only rows bound
 * afterwards.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.adapter;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.views.upload.LocalGallery.model.Album;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.LocalPhotoFolderSelectPopupWindow;
import com.seltanex.soltefen.widgets.MiddleEllipsisTextView;
import com.soltefen.lego.entity.MediaEntity;

public class AlbumFolderCursorAdapter extends RecyclerViewCursorAdapter<AlbumFolderCursorAdapter.ViewHolder> {

    private MediaEntity mAllFolderMedia;
    public LocalPhotoFolderSelectPopupWindow.OnFolderClickListener listener;

    public void setListener(LocalPhotoFolderSelectPopupWindow.OnFolderClickListener listener) {
        this.listener = listener;
    }

    public AlbumFolderCursorAdapter(Cursor cursor) {
        super(cursor);
    }

    @Override
    public AlbumFolderCursorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_local_grid_filter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, Cursor cursor) {
        // A fresh Album is parsed from the cursor's current row on every bind, so the click
        // handler below captures that row's album.
        final Album album = Album.valueOf(cursor);

        if (album.isSystem()) {
            holder.tvFilterText.setText(R.string.label_folder_system_album);
        } else {
            // Only non-system albums show a count, passed as a separate parenthesized suffix such
            // as "(42)" next to the name.
            holder.tvFilterText.setText(album.getDisplayName(), "(" + String.valueOf(album.getCount()) + ")", 115);
        }

        if (album.isSystem()) {
            holder.ivFilterIcon.setImageResource(R.drawable.img_folder_system_album);
        } else {
            // The supplied media takes over the cover only for the all-items album; if none was
            // set, it falls back to the album's own cover path.
            if (album.isAll() && null != mAllFolderMedia) {
                ImageLoaderHelper.getInstance().show(mAllFolderMedia.getLocalPath(), holder.ivFilterIcon);
            } else {
                ImageLoaderHelper.getInstance().show(album.getCoverPath(), holder.ivFilterIcon);
            }
        }
        // The listener field is read when the tap happens, so one set after binding still receives
        // clicks; while it is null, taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null)
                listener.onClick(album);
        });
    }

    public void setAllFolderMedia(MediaEntity mAllFolderMedia) {
        this.mAllFolderMedia = mAllFolderMedia;
    }

    @Override
    protected int getItemViewType(int position, Cursor cursor) {
        // Every row uses one layout, so a single view type suffices.
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public ImageView ivFilterIcon;
        public MiddleEllipsisTextView tvFilterText;
        public LinearLayout ivFilterRoot;

        /**
         * Looks up the item's child views once per inflated view, so binding reuses them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ivFilterIcon = itemView.findViewById(R.id.iv_filter_icon);
            tvFilterText = itemView.findViewById(R.id.tv_filter_text);
            ivFilterRoot = itemView.findViewById(R.id.iv_filter_root);
        }
    }
}
