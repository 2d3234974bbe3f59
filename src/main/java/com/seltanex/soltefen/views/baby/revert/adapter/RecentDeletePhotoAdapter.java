/*
 * Feeds a RecyclerView grid of recently deleted photos and videos, with a selection mode and an
 * optional retry row after the last item when loadError is set. Selection state lives in two
 * places kept in step: each NMomentDeleted's isChecked flag and the shared mSelectData set.
 * ItemVH, longClickSelect and checkSection all update both, then report the new count through
 * OnSelectChangeListener. A drag-select touch listener, added when the adapter is attached, drives
 * longClickSelect and checkSection. getRemoveIds turns the selection into an id string, and
 * removeSelectData then drops those items from the list.
 */
package com.seltanex.soltefen.views.baby.revert.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.views.baby.duplicate.model.DuplicatesPhoto;
import com.seltanex.soltefen.views.baby.revert.model.NMomentDeleted;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.photo.DragSelectTouchListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecentDeletePhotoAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * This is the list passed to the constructor, not a copy, so addNextPageData and
     * removeSelectData change the caller's list in place.
     */
    public List<NMomentDeleted> mData;
    /**
     * HashSet of checked items; adding, removing and removeAll all depend on NMomentDeleted's
     * equals and hashCode.
     */
    public Set<NMomentDeleted> mSelectData;
    public boolean selectMode;
    public boolean loadError;
    private OnSelectChangeListener onSelectChangeListener;
    /**
     * View type of the retry row; getItemViewType otherwise falls back to the default type, so
     * every other row becomes an ItemVH.
     */
    public static final int ERROR = 100;

    public void setSelectMode(boolean selectMode) {
        // Skips the full rebind when nothing changes; a rebind is needed so each visible holder
        // shows or hides its checkbox.
        if (this.selectMode==selectMode) return;
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public boolean isSelectMode(){return this.selectMode;}

    public void setLoadError(boolean loadError) {
        if (this.loadError==loadError)return;
        this.loadError = loadError;
        notifyDataSetChanged();
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    public RecentDeletePhotoAdapter(List<NMomentDeleted> datas) {
        mData = datas;
        mSelectData = new HashSet<>();
    }

    public void addNextPageData(List<NMomentDeleted> datas){
        // The size is read before addAll so the inserted range starts at the old end: 20 items
        // plus a page of 10 notifies positions 20 to 29.
        int lastIndex = mData.size();
        mData.addAll(datas);
        notifyItemRangeInserted(lastIndex,datas.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==ERROR)
            return new ErrorVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_duplicates_data_failed, parent, false));
        return new ItemVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_delete_media, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ItemVH) {
            ((ItemVH) holder).bindData(mData.get(position),selectMode,mSelectData,onSelectChangeListener);
        } else if(holder instanceof ErrorVH){
            // The retry row only asks the listener to reload; it does not clear loadError itself,
            // which goes through setLoadError.
            holder.itemView.setOnClickListener(v -> {
                if(onSelectChangeListener!=null){
                    onSelectChangeListener.refreshData();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the retry row: 12 items with loadError set give a count of 13, and
        // position 12 is the error row.
        return mData.size() +(loadError?1:0);
    }

    @Override
    public int getItemViewType(int position) {
        if(loadError&&position == mData.size()){
            return ERROR;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A drag gesture starts by toggling the item under the finger via longClickSelect, then
        // sets whole ranges through checkSection.
        recyclerView.addOnItemTouchListener(new DragSelectTouchListener()
                .withSelectListener(new DragSelectTouchListener.OnAdvancedDragSelectListener() {
                    @Override
                    public Boolean onSelectionStarted(int start) {
                        return longClickSelect(start);
                    }

                    @Override
                    public void onSelectChange(int start, int end, boolean isSelected) {
                        checkSection(start, end, isSelected);
                    }

                    @Override
                    public void onSelectionFinished(int end) {

                    }
                })
                .withDebug(false));
    }

    /**
     * Toggles one item and returns its new checked state, or null for a position at or past the
     * end of mData, such as the retry row.
     */
    public Boolean longClickSelect(int adapterPosition){
        if(adapterPosition< mData.size()){
            NMomentDeleted data = mData.get(adapterPosition);
            data.isChecked = !data.isChecked;
            // The item is passed as payload, but no payload overload of onBindViewHolder is
            // overridden here, so the row is rebound in full.
            notifyItemChanged(adapterPosition,data);
            if(data.isChecked) {
                mSelectData.add(data);
            }else{
                mSelectData.remove(data);
            }
            if(onSelectChangeListener!=null)
                onSelectChangeListener.changeSelectCount(mSelectData.size());
            return data.isChecked;
        }
        return null;
    }

    public void checkSection(int start, int end, boolean isSelected) {
        // The range is inclusive at both ends, so start 2 and end 5 update four items; positions
        // beyond mData, like the retry row, are skipped.
        for (int i = start; i <= end; i++) {
            if(i< mData.size()) {
                NMomentDeleted data = mData.get(i);
                data.isChecked = isSelected;
                notifyItemChanged(i, data);
                if (isSelected) {
                    mSelectData.add(data);
                } else {
                    mSelectData.remove(data);
                }
            }
        }
        // The count is reported once after the loop rather than once per item.
        if(onSelectChangeListener!=null)
        onSelectChangeListener.changeSelectCount(mSelectData.size());
    }

    /**
     * Joins the selected ids with commas and strips the trailing one, so ids 7 and 9 give "7,9" or
     * "9,7" since HashSet order is unspecified; returns null when nothing is selected.
     */
    public String getRemoveIds(){
        StringBuilder ids = new StringBuilder();
        for (NMomentDeleted data : mSelectData) {
            ids.append(data.id).append(",");
        }
        if (ids.length() > 0) {
            ids = new StringBuilder(ids.substring(0, ids.length() - 1));
            return ids.toString();
        }
        return null;
    }

    public void removeSelectData(){
        // Removes every element equal to a selected item, then empties the selection and reports a
        // count of 0 before redrawing the whole list.
        mData.removeAll(mSelectData);
        mSelectData.clear();
        if(onSelectChangeListener!=null) {
            onSelectChangeListener.changeSelectCount(mSelectData.size());
        }
        notifyDataSetChanged();

    }

    /**
     * One grid cell; select mode, the selection set and the listener are refreshed on every
     * bindData because holders are reused across positions.
     */
    public static class ItemVH extends BaseViewHolder<NMomentDeleted> {
        ImageView ivPhoto;
        TextView tvRestoreDay, tvDuration;
        ImageView mCB;
        private boolean mSelectMode;
        private Set<NMomentDeleted> mSelectData;
        private OnSelectChangeListener mListener;

        public ItemVH(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvRestoreDay = itemView.findViewById(R.id.tv_restore_day);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            mCB = itemView.findViewById(R.id.photo_local_grid_iv_cb);
            itemView.setOnClickListener(v -> {
                // In select mode a tap on the cell goes through the checkbox handler, so both
                // kinds of tap toggle selection the same way.
                if(mSelectMode) {
                    mCB.performClick();
                    return;
                }
                if (mListener != null) {
                    // Outside select mode the listener gets the current adapter position and the
                    // image view to animate from.
                    mListener.clickItem(getAbsoluteAdapterPosition(), ivPhoto);
                }
            });
            mCB.setOnClickListener(v->{
                // Toggles the holder's current mData and sets the icon directly without notifying
                // the adapter, keeping the flag and the set in step as longClickSelect does.
                mData.isChecked = !mData.isChecked;
                mCB.setImageResource(mData.isChecked ? R.drawable.chk_selected : R.drawable.chk_unselect);
                if (mData.isChecked) {
                    mSelectData.add(mData);
                } else {
                    mSelectData.remove(mData);
                }
                if (mListener != null) {
                    mListener.changeSelectCount(mSelectData.size());
                }
            });
        }

        public void bindData(NMomentDeleted data,boolean selectMode,Set<NMomentDeleted> selectData,OnSelectChangeListener listener){
            super.bindData(data);
            this.mSelectMode = selectMode;
            mSelectData = selectData;
            mListener = listener;
            mCB.setVisibility(selectMode?View.VISIBLE:View.GONE);
            mCB.setImageResource(data.isChecked ? R.drawable.chk_selected : R.drawable.chk_unselect);
            ImageLoaderHelper.getInstance().show(data.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL), ivPhoto);
            // Remaining days count down from 30: an item deleted 12 days ago shows 18.
            int days = DateHelper.getDatesBetween(data.deleted_at.getTime(), System.currentTimeMillis());
            tvRestoreDay.setText(Global.getString(R.string.n_days, 30 - days));
            // Visibility is set in both branches because a reused holder may still show a previous
            // video's duration.
            if (data.isVideo()) {
                tvDuration.setVisibility(View.VISIBLE);
                tvDuration.setText(data.getVideoTimeFormat());
            } else {
                tvDuration.setVisibility(View.GONE);
            }
        }
    }

    public static class  ErrorVH extends BaseViewHolder<DuplicatesPhoto>{

        public ErrorVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks to the host: the new selected count after each change, a reload request from the
     * retry row, and an ordinary item tap.
     */
    public interface OnSelectChangeListener {
        void changeSelectCount(int count);

        void refreshData();

        void clickItem(int position, View animView);
    }
}
