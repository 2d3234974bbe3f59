/*
 * Binds a list of MediaAlbum entries to folder rows in a RecyclerView, each row showing an icon
 * and a label. System albums get a fixed string and drawable, while other albums show their name
 * with the item count and a cover image loaded through ImageLoaderHelper. Tapping a row forwards
 * that album to a NOnFolderClickListener from LocalPhotoFolderSelectPopupWindow.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.LocalPhotoFolderSelectPopupWindow;
import com.seltanex.soltefen.widgets.MiddleEllipsisTextView;
import com.soltefen.lego.entity.MediaAlbum;

import java.util.List;

public class NAlbumFolderCursorAdapter extends RecyclerView.Adapter<NAlbumFolderCursorAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied, and read directly by getItemCount and onBindViewHolder, so
     * changes made through getData show only after the caller notifies the adapter.
     */
    private final List<MediaAlbum> mData;

    public NAlbumFolderCursorAdapter(List<MediaAlbum> mData) {
        this.mData = mData;
    }

    /**
     * Read when a row is tapped rather than when it is bound, so setting it later still applies to
     * rows already on screen; while it is null, taps do nothing.
     */
    public LocalPhotoFolderSelectPopupWindow.NOnFolderClickListener listener;
    public void setListener(LocalPhotoFolderSelectPopupWindow.NOnFolderClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo_local_grid_filter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MediaAlbum album = mData.get(position);
        if (album.isSystem()) {
            holder.tvFilterText.setText(R.string.label_folder_system_album);
        }else {
            // The count goes in parentheses as a separate argument; for example, an album with 12
            // items passes its display name and "(12)", together with 115, to
            // MiddleEllipsisTextView.setText.
            holder.tvFilterText.setText(album.getDisplayName(holder.tvFilterText.getContext()),"("+album.getCount()+")", 115);
        }

        if (album.isSystem()) {
            holder.ivFilterIcon.setImageResource(R.drawable.img_folder_system_album);
        }else {
            ImageLoaderHelper.getInstance().tigerShow(album.getCoverPath(), ImageLoaderHelper.IMG_WIDTH_SMALL, holder.ivFilterIcon, null);
        }

        // The lambda captures the album from this bind, so a recycled row reports whichever album
        // it was last bound to.
        holder.itemView.setOnClickListener(view -> {
            if (null != listener){
                listener.onClick(album);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<MediaAlbum> getData(){
        return mData;
    }

    /**
     * Looks up the icon, label and root views once when the row is inflated, so binding does no
     * view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public ImageView ivFilterIcon;
        public MiddleEllipsisTextView tvFilterText;
        public LinearLayout ivFilterRoot;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ivFilterIcon = view.findViewById(R.id.iv_filter_icon);
            tvFilterText = view.findViewById(R.id.tv_filter_text);
            ivFilterRoot = view.findViewById(R.id.iv_filter_root);
        }
    }//ViewHolder
}
