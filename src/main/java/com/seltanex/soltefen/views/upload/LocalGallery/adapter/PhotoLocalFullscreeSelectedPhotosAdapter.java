/*
 * Shows thumbnails for either local MediaEntity items or online NMoment items, and puts a mask on
 * the one whose path matches the current selected path. The local list takes precedence: while it
 * is non-null, the count, binding, lookups and clicks all use it and the online list is ignored.
 * Each ViewHolder keeps the adapter and its bound position and reads the lists again when tapped.
 * A tap then reports the local or online item to a PhotoLocalFullscreeSelectedPhotosListener.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.models.NMoment;
import com.soltefen.lego.entity.MediaEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public class PhotoLocalFullscreeSelectedPhotosAdapter extends RecyclerView.Adapter<PhotoLocalFullscreeSelectedPhotosAdapter.ViewHolder> {

    /**
     * Once set, even to an empty list, this hides mOnlineData in every method.
     */
    private List<MediaEntity> mLocalData;
    private List<NMoment> mOnlineData;
    private String mCurrentSelectPath;

    /**
     * Builds a new list from the set, or an empty one for null, and sorts it in descending natural
     * order of MediaEntity, so the set's insertion order is not kept.
     */
    public void setLocalData(LinkedHashSet<MediaEntity> list) {
        mLocalData = (null != list ? new ArrayList<>(list) : new ArrayList<>());
        Collections.sort(mLocalData, Collections.reverseOrder());
        notifyDataSetChanged();
    }

    /**
     * Kept by reference and not sorted, and shown only while mLocalData is null.
     */
    public void setOnlineData(List<NMoment> list) {
        mOnlineData = list;
        notifyDataSetChanged();
    }

    /**
     * Needs setLocalData to have run first so that mLocalData exists; the list is sorted again
     * after each add to keep descending order.
     */
    public void addLocalData(MediaEntity obj) {
        mLocalData.add(obj);
        Collections.sort(mLocalData, Collections.reverseOrder());
        notifyDataSetChanged();
    }

    public void removeLocalData(MediaEntity obj) {
        mLocalData.remove(obj);
        notifyDataSetChanged();
    }

    /**
     * @return 返回当前选中项
     */
    public int setCurrentSelectPath(String path) {
        // Every row is redrawn so the mask moves, and then the index is searched. Local paths are
        // compared first, and online pictures at the small width only when mLocalData is null. For
        // example, with local paths a, b, c and the path b it returns 1; an empty or null path, or
        // no match, gives -1.
        mCurrentSelectPath = path;
        notifyDataSetChanged();
        if (TextUtils.isEmpty(path)) {
            return -1;
        } else {
            if (null != mLocalData) {
                for (int i = 0; i < mLocalData.size(); i++) {
                    if (mLocalData.get(i).getLocalPath().equals(mCurrentSelectPath))
                        return i;
                }
            } else if (null != mOnlineData) {
                for (int i = 0; i < mOnlineData.size(); i++) {
                    if (mOnlineData.get(i).getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL).equals(mCurrentSelectPath))
                        return i;
                }
            }
        }

        return -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo_local_fullscreen_selected_photos_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listener is copied into the holder here, so a listener set later reaches a row only
        // once that row is bound again.
        holder.setListener(mListener);
        holder.setData(this, position);
    }

    @Override
    public int getItemCount() {
        return (null != mLocalData ? mLocalData.size() : (null == mOnlineData ? 0 : mOnlineData.size()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView mIv;
        public View mMask;

        private PhotoLocalFullscreeSelectedPhotosListener mListener;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.photo_local_fullscreen_spi_root).setOnClickListener(this);
            mIv = itemView.findViewById(R.id.photo_local_fullscreen_spi_iv);
            mMask = itemView.findViewById(R.id.photo_local_fullscreen_spi_mask);
        }

        private PhotoLocalFullscreeSelectedPhotosAdapter mAdapter;
        /**
         * The position is captured at bind time, and onClick uses it to fetch the item, so the
         * lists must not change without a rebind.
         */
        private int mPosition;

        public void setData(PhotoLocalFullscreeSelectedPhotosAdapter adapter, int position) {
            mPosition = position;
            mAdapter = adapter;

            if (null != adapter) {
                String path = null;
                if (null != mAdapter.mLocalData) {
                    path = mAdapter.mLocalData.get(position).getLocalPath();
                } else if (null != mAdapter.mOnlineData) {
                    path = mAdapter.mOnlineData.get(position).getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL);
                }
                ImageLoaderHelper.getInstance().show(path, mIv);
                // The path stays null when neither list is set, and the mask then stays hidden.
                if (null != path && path.equals(mAdapter.mCurrentSelectPath)) {
                    mMask.setVisibility(View.VISIBLE);
                } else {
                    mMask.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (null != mListener) {
                MediaEntity obj = null;
                NMoment online = null;
                if (null != mAdapter) {
                    if (null != mAdapter.mLocalData) {
                        obj = mAdapter.mLocalData.get(mPosition);
                    } else if (null != mAdapter.mOnlineData) {
                        online = mAdapter.mOnlineData.get(mPosition);
                    }
                }
                // At most one of obj and online is non-null, and both are null when the holder has
                // no adapter or the adapter has no list.
                mListener.onPhotoLocalFullscreenSPClicken(obj, online);
            }
        }

        public void setListener(PhotoLocalFullscreeSelectedPhotosListener listener) {
            mListener = listener;
        }
    }

    private PhotoLocalFullscreeSelectedPhotosListener mListener;

    public void setListener(PhotoLocalFullscreeSelectedPhotosListener listener) {
        mListener = listener;
    }

    public interface PhotoLocalFullscreeSelectedPhotosListener {
        void onPhotoLocalFullscreenSPClicken(MediaEntity local, NMoment online);
    }
}
