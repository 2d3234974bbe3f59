/*
 * Drives a RecyclerView of duplicate photos in which date header rows come before their media
 * rows, with one retry row after the last item when a load fails. Selection is kept in two places
 * that must stay in step: each item's check flag and the shared mSelectData set. Checkbox taps,
 * drag starts and drag ranges all update both, then report the set size through
 * OnSelectChangeListener. Paging appends through addNextPageData. After the ids from getRemoveIds
 * are deleted, removeSelectData drops the selected rows and any headers left with no media.
 */
package com.seltanex.soltefen.views.baby.duplicate.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.views.baby.duplicate.model.DuplicatesPhoto;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.photo.DragSelectTouchListener;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DuplicatesPhotoAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * May stay null; every callback site null-checks it.
     */
    private OnSelectChangeListener onSelectChangeListener;

    /**
     * Adds or removes the trailing error row, so the row count changes by one. The early return
     * skips a full rebind when the flag is unchanged.
     */
    public void setLoadError(boolean isError) {
        if (loadError == isError) {
            return;
        }
        loadError = isError;
        notifyDataSetChanged();
    }

    /**
     * clickItem fires on a media tap, changeSelectCount fires with the set size after each
     * selection change, and refreshData fires when the error row is tapped.
     */
    public interface OnSelectChangeListener {
        void clickItem(DuplicatesPhoto photo);

        void changeSelectCount(int count);

        void refreshData();
    }

    public List<DuplicatesPhoto> mData;
    /**
     * getSelectData returns this same set, not a copy, and removeSelectData clears it.
     */
    public Set<DuplicatesPhoto> mSelectData;
    public boolean loadError;

    public Set<DuplicatesPhoto> getSelectData() {
        return mSelectData;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    public DuplicatesPhotoAdapter(List<DuplicatesPhoto> list) {
        mData = list;
        mSelectData = new HashSet<>();
    }

    /*
    * 添加新的数据
    * */
    public void addNextPageData(List<DuplicatesPhoto> duplicates) {
        // Expects mData to be non-empty with a media item last, since that item's moment supplies
        // the day key. A page whose first element has the same day key is taken to repeat the
        // header, so that element is skipped. For example, with 40 rows and a 10-item page that
        // starts with a matching header, 9 rows are inserted from position 40.
        int startIndex = mData.size();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mData.get(mData.size() - 1).moment.taken_at_gmt);
        //当前最后一条数据的日期
        String lastYear = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        if (duplicates != null && !duplicates.isEmpty()) {
            // Reads takenAtGmt, which only the header constructor sets, so the page is expected to
            // start with a header.
            calendar.setTimeInMillis(duplicates.get(0).takenAtGmt);
            //下一页第一条数据的日期
            String nextYear = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            if (TextUtils.equals(lastYear, nextYear)) {
                mData.addAll(duplicates.subList(1, duplicates.size()));
                notifyItemRangeInserted(startIndex, duplicates.size() - 1);
            } else {
                mData.addAll(duplicates);
                notifyItemRangeInserted(startIndex, duplicates.size());
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // An unknown view type yields a null holder.
        if (viewType == DuplicatesPhoto.ITEM_HEADER) {
            holder = new HeaderVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_duplicates_header, parent, false));
        } else if (viewType == DuplicatesPhoto.ITEM_MEDIA) {
            holder = new ItemVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_duplicates_media, parent, false));
        } else if (viewType == DuplicatesPhoto.ITEM_ERROR) {
            holder = new ErrorVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_duplicates_data_failed, parent, false));
        }else {
            holder = null;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Media rows also get the shared set and listener so their checkbox can update both. The
        // error row only needs its retry click, and headers take the plain bind.
        if (holder instanceof ItemVH) {
            ((ItemVH) holder).bindData(mData.get(position), mSelectData, onSelectChangeListener);
        } else if (holder instanceof ErrorVH) {
            holder.itemView.setOnClickListener(v -> {
                if (onSelectChangeListener != null) {
                    onSelectChangeListener.refreshData();
                }
            });
        } else {
            holder.bindData(mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // For example, 12 items with loadError set give 13 rows.
        return mData.size() + (loadError ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (loadError && position == mData.size()) {
            return DuplicatesPhoto.ITEM_ERROR;
        } else {
            return mData.get(position).itemType;
        }
    }

    public static class ErrorVH extends BaseViewHolder<DuplicatesPhoto> {

        public ErrorVH(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderVH extends BaseViewHolder<DuplicatesPhoto> {

        private final TextView tvDate;

        public HeaderVH(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
        }

        @Override
        public void bindData(DuplicatesPhoto data) {
            super.bindData(data);
            tvDate.setText(DateHelper.prettifyDate(new Date(data.takenAtGmt)));
        }
    }

    public static class ItemVH extends BaseViewHolder<DuplicatesPhoto> {

        ImageView ivPhoto;
        TextView tvDuration;
        ImageView mCB;
        private OnSelectChangeListener mListener;
        private Set<DuplicatesPhoto> mSelectData;

        public ItemVH(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            mCB = itemView.findViewById(R.id.photo_local_grid_iv_cb);
            // ItemVH is static, so mData here is the field inherited from the base holder, not the
            // adapter's list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.clickItem(mData);
                    }
                }
            });
            // Flips the flag, redraws the icon directly without notifyItemChanged, and mirrors the
            // change into the shared set before reporting its size.
            mCB.setOnClickListener(v -> {
                mData.check = !mData.check;
                mCB.setImageResource(mData.check ? R.drawable.chk_selected : R.drawable.chk_unselect);
                if (mData.check) {
                    mSelectData.add(mData);
                } else {
                    mSelectData.remove(mData);
                }
                if (mListener != null) {
                    mListener.changeSelectCount(mSelectData.size());
                }
            });
        }

        public void bindData(DuplicatesPhoto data, Set<DuplicatesPhoto> selectSet, OnSelectChangeListener listener) {
            super.bindData(data);
            mSelectData = selectSet;
            mListener = listener;
            // Sets the icon from the stored flag so a recycled view shows the correct state.
            mCB.setImageResource(data.check ? R.drawable.chk_selected : R.drawable.chk_unselect);
            ImageLoaderHelper.getInstance().show(data.moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL), ivPhoto);
            if (data.moment.isVideo()) {
                tvDuration.setVisibility(View.VISIBLE);
                tvDuration.setText(data.moment.getVideoTimeFormat());
            } else {
                // Hiding the label keeps a recycled video view from showing a stale duration on a
                // photo.
                tvDuration.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The start callback toggles the item at the start index and returns its new state, or
        // null on a header. Range changes set every media row in the range to one state.
        DragSelectTouchListener listener = new DragSelectTouchListener()
                .withSelectListener(new DragSelectTouchListener.OnAdvancedDragSelectListener() {
                    @Override
                    public Boolean onSelectionStarted(int index) {
                        return longClickSelect(index);
                    }

                    @Override
                    public void onSelectChange(int start, int end, boolean isSelected) {
                        checkSection(start, end, isSelected);
                    }

                    @Override
                    public void onSelectionFinished(int lastPosition) {
                    }
                })
                .withDebug(false);
        recyclerView.addOnItemTouchListener(listener);
    }

    /**
     * Returns null and changes nothing when the index holds a header. The item is passed as the
     * payload of notifyItemChanged.
     */
    public Boolean longClickSelect(int index) {
        Boolean isCheck = null;
        DuplicatesPhoto duplicatesPhoto = mData.get(index);
        if (duplicatesPhoto.isMedia()) {
            duplicatesPhoto.check = !duplicatesPhoto.check;
            notifyItemChanged(index, duplicatesPhoto);
            if (duplicatesPhoto.check) {
                mSelectData.add(duplicatesPhoto);
            } else {
                mSelectData.remove(duplicatesPhoto);
            }
            if (onSelectChangeListener != null) {
                onSelectChangeListener.changeSelectCount(mSelectData.size());
            }
            isCheck = duplicatesPhoto.check;
        }
        return isCheck;
    }

    public void checkSection(int start, int end, boolean isCheck) {
        // Both ends are inclusive, so start 3 and end 6 visit four rows and skip any headers among
        // them. Adding or removing an item already in that state leaves the set unchanged.
        for (int i = start; i <= end; i++) {
            DuplicatesPhoto duplicatesPhoto = mData.get(i);
            if (duplicatesPhoto.isMedia()) {
                duplicatesPhoto.check = isCheck;
                notifyItemChanged(i, duplicatesPhoto);
                if (isCheck) {
                    mSelectData.add(duplicatesPhoto);
                } else {
                    mSelectData.remove(duplicatesPhoto);
                }
            }
        }
        // Reports the count once for the whole range, not once per row.
        if (onSelectChangeListener != null) {
            onSelectChangeListener.changeSelectCount(mSelectData.size());
        }
    }

    /*
    * 获取要删除的id
    * */
    public String getRemoveIds() {
        // Ids are joined in the set's iteration order, which a HashSet does not fix. For ids 7 and
        // 9 the builder holds "7,9," and the trailing comma is cut.
        if (mSelectData.size() == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (DuplicatesPhoto selectDatum : mSelectData) {
            builder.append(selectDatum.moment.id).append(",");
        }
        return builder.substring(0, builder.length() - 1);
    }

    /*
    * 清理已经删除的数据
    * */
    public void removeSelectData() {
        // DuplicatesPhoto does not override equals, so only the same instances are removed.
        mData.removeAll(mSelectData);

        // Holds the index of the last header seen. Its start value can never equal i - 1 while i
        // counts from 0, so the first header never triggers a removal.
        int lastDeleteHeaderIndex = -999;
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            if (mData.get(i).itemType == DuplicatesPhoto.ITEM_HEADER) {
                // A header directly after another header means the earlier one has no media left.
                // Removing the earlier one shifts the current header to i - 1, so i steps back to
                // keep pointing at it. For example, [H, H, M] becomes [H, M] with i = 0.
                if (i - 1 == lastDeleteHeaderIndex) {
                    mData.remove(i - 1);
                    i--;
                    size = mData.size();
                }
                lastDeleteHeaderIndex = i;
            }
        }
        // A header in the last slot has no media after it, so [H, M, H] becomes [H, M].
        if (size > 0 && lastDeleteHeaderIndex == size - 1) {
            mData.remove(size - 1);
        }
        mSelectData.clear();
        if (onSelectChangeListener != null) {
            onSelectChangeListener.changeSelectCount(mSelectData.size());
        }
        // A full notify covers the scattered removals.
        notifyDataSetChanged();
    }

    /**
     * Also true for an empty list. The error row is not in mData, so it never counts.
     */
    public boolean isEmpty() {
        for (DuplicatesPhoto item : mData) {
            if (item.itemType != DuplicatesPhoto.ITEM_HEADER) {
                return false;
            }
        }
        return true;
    }
}
