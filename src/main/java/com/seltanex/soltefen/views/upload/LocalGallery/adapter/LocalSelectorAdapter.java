/*
 * Shows local photos in a RecyclerView grid grouped into dated sections and keeps a capped,
 * insertion-ordered selection of them. Each row comes from one MediaEntity in mData, whose flags
 * decide whether it is a header, footer, empty cell or media item. Taps, drag-selection, header
 * select-all buttons and outside callers all change the same two things together: the entity's
 * checked flag and its membership in mSelectData. After each change a
 * SimplePhotoLocalGridSelectEvent is posted on the default EventBus. setData must finish its
 * UI-thread numbering before setNextPageData or the fullscreen viewer can use mAllEntity and
 * entity positions.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.adapter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.views.ImageTag.upload.MediaPerviewEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.PhotoLocalFullscreenActivity;
import com.seltanex.soltefen.views.upload.LocalGallery.event.SimplePhotoLocalGridSelectEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.model.SimplePhotoLocalMediaItem;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.PhotoLocalGridImageView;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.photo.DragSelectTouchListener;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.lego.entity.MediaEntity;
import com.soltefen.th_base.thread.ThreadHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 相册列表
 * 针对此场景需要处理的提交默认已选中的配置
 */
public class LocalSelectorAdapter extends NSimplePhotoLocalBaseAdapter<RecyclerView.ViewHolder> {

    /**
     * View types are negative; getItemType tests the header, footer and empty flags in that order,
     * and anything else is a media item.
     */
    private static final int TYPE_SECTION_HEADER = -1;
    private static final int TYPE_SECTION_FOOTER = -2;
    private static final int TYPE_EMPTY_ITEM = -3;
    private static final int TYPE_ITEM = -4;

    /**
     * Selected entities in the order they were picked; its size is what every select path checks
     * against mMaxSelectCount.
     */
    private final LinkedHashSet<MediaEntity> mSelectData = new LinkedHashSet<>();
    private final int mMaxSelectCount;
    private final RecyclerView mCurrentRecyclerView;
    /**
     * Every row in display order, headers and footers included, so an index here is the adapter
     * position.
     */
    private List<MediaEntity> mData;
    private LayoutInflater mLayoutInflater;
    /**
     * Media items only, in display order; an entity's position is its index here.
     */
    private List<MediaEntity> mAllEntity;
    /**
     * Kept from the last setData call with a babyId that is neither null nor -1; a null or -1 id
     * leaves the earlier baby in place.
     */
    private Baby mBaby;
    /**
     * Local paths to preselect, reused by setNextPageData for later pages.
     */
    private List<String> mDefaultSelect;
    /**
     * Stored so the two-argument setData can pass the last scroll path on again.
     */
    private String mScrollPath;

    public LocalSelectorAdapter(int maxCount, RecyclerView recyclerView) {
        mMaxSelectCount = maxCount;
        mCurrentRecyclerView = recyclerView;
        // Adds a 1dp bottom gap under media rows only.
        recyclerView.addItemDecoration(new PhotoItemDecoration());
        recyclerView.addOnItemTouchListener(
                new DragSelectTouchListener()
                        .withSelectListener(new DragSelectTouchListener.OnAdvancedDragSelectListener() {
                            @Override
                            public Boolean onSelectionStarted(int index) {
                                // Returns null when the row is not a media item, the cap is
                                // reached or the file is invalid; otherwise the row's new checked
                                // state.
                                return longClickSelect(index);
                            }

                            @Override
                            public void onSelectChange(int start, int end, boolean isSelected) {
                                // start and end are inclusive adapter positions.
                                checkSection(start, end, isSelected);
                            }

                            @Override
                            public void onSelectionFinished(int finalSelectedPosition) {
                            }
                        })
                        .withDebug(false)
        );
    }

    @Override
    public void setData(List<MediaEntity> data) {
        // A null babyId keeps the current baby.
        setData(data, null);
    }

    @Override
    public void setData(List<MediaEntity> data, Long babyId) {
        // Passing null here clears mDefaultSelect, so later pages are not preselected, while the
        // stored scroll path is kept.
        setData(data, babyId, null, mScrollPath);
    }

    @Override
    public void setData(List<MediaEntity> data, Long babyId, List<String> defaultSelect, String scrollLocalPath) {
        mScrollPath = scrollLocalPath;
        mDefaultSelect = defaultSelect;
        if (babyId != null && babyId != -1) {
            mBaby = BabyProvider.getInstance().getBabyById(babyId);
        }
        mData = data;
        notifyDataSetChanged();
        // Selection and numbering run on the UI thread after the list has been notified; rows
        // bound before this finishes show their earlier checked state until refreshed.
        ThreadHelper.runOnUI(() -> {
            if (mData != null) {
                mAllEntity = new ArrayList<>();
                // only the first matching default selection scrolls the list
                final boolean[] scrollToPosition = {true};
                // Counts matches so preselection stops once as many entities as there are default
                // paths have been checked.
                int selectSize = 0;
                int itemPosition = 0;
                int readPosition = 0;
                for (MediaEntity mediaEntity : mData) {
                    if (null != defaultSelect) {
                        try {
                            if (selectSize < defaultSelect.size() && defaultSelect.contains(mediaEntity.getLocalPath())) {
                                ++selectSize;
                                mediaEntity.setChecked(true);
                                mSelectData.add(mediaEntity);
                                // With a scroll path set, only the entity with that path scrolls;
                                // without one, the first preselected entity does, since the shared
                                // flag blocks later calls.
                                if (!TextUtils.isEmpty(mScrollPath)) {
                                    if (TextUtils.equals(mScrollPath, mediaEntity.getLocalPath())) {
                                        scroll(scrollToPosition, mediaEntity, readPosition);
                                    }
                                } else {
                                    scroll(scrollToPosition, mediaEntity, readPosition);
                                }
                            }
                        } catch (Throwable e) {
                            // A failure while matching skips the rest of the loop body, so this
                            // entity gets no read position and is not added to mAllEntity.
                            continue;
                        }
                    }
                    try {
                        // readPosition counts every row while position counts media items only.
                        // Example: header, item, item, header, item gives read positions 0 to 4
                        // and positions 0, 1 and 2 for the three items.
                        mediaEntity.setReadPosition(readPosition++);
                        if (mediaEntity.isMediaItem()) {
                            mediaEntity.setPosition(itemPosition++);
                            mAllEntity.add(mediaEntity);
                        }
                    } catch (Throwable e) {
                    }
                }
            }
            // Posted even when mData is null, so listeners can read the count again.
            EventBus.getDefault().post(new SimplePhotoLocalGridSelectEvent());
        });
    }

    /**
     * Posted to the UI thread, so it runs after the caller's own scroll to the top. The shared flag
     * lets only the first call scroll, placing the section header at the top with no offset.
     */
    private void scroll(boolean[] scrollToPosition, MediaEntity mediaEntity, int finalPosition) {
        mCurrentRecyclerView.post(() -> {
            // The header is recomputed first so its select-all label matches the preselected
            // items.
            fixSelectAllUI(mediaEntity);
            notifyItemChanged(finalPosition, mediaEntity);
            if (scrollToPosition[0]) {
                // Any other layout manager gets no scroll, and the flag stays set for the next
                // call.
                if (mCurrentRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) mCurrentRecyclerView.getLayoutManager()).
                            scrollToPositionWithOffset(mediaEntity.getHeadPosition(), 0);
                }
                scrollToPosition[0] = false;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for all later view types.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent);
        }
        if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent);
        }
        if (viewType == TYPE_EMPTY_ITEM) {
            return onCreateEmptyItemViewHolder(parent);
        }
        return onCreateItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each view type must match the holder class built in onCreateViewHolder, or the cast
        // fails.
        if (getItemViewType(position) == TYPE_SECTION_HEADER) {
            onBindSectionHeaderViewHolder((HeadViewHolder) holder, position);
        } else if (getItemViewType(position) == TYPE_SECTION_FOOTER) {
            onBindSectionFooterViewHolder((FooterViewHolder) holder, position);
        } else if (getItemViewType(position) == TYPE_EMPTY_ITEM) {
            onBindEmptyItemViewHolder((EmptyViewHolder) holder, position);
        } else {
            onBindItemViewHolder((MediaViewHolder) holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The superclass call runs first, and then the holder is bound again by view type, with
        // media rows able to take a partial update.
        super.onBindViewHolder(holder, position, payloads);
        if (getItemViewType(position) == TYPE_SECTION_HEADER) {
            onBindSectionHeaderViewHolder((HeadViewHolder) holder, position);
        } else if (getItemViewType(position) == TYPE_SECTION_FOOTER) {
            onBindSectionFooterViewHolder((FooterViewHolder) holder, position);
        } else if (getItemViewType(position) == TYPE_EMPTY_ITEM) {
            onBindEmptyItemViewHolder((EmptyViewHolder) holder, position);
        } else {
            onBindItemViewHolder((MediaViewHolder) holder, position, payloads);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    private int getItemType(int position) {
        // Needs mData to be non-null; getItemCount returns 0 while it is null, so RecyclerView
        // does not ask for types before data exists.
        MediaEntity mediaEntity = mData.get(position);
        if (mediaEntity.isHeaderItem()) {
            return TYPE_SECTION_HEADER;
        }
        if (mediaEntity.isFooterItem()) {
            return TYPE_SECTION_FOOTER;
        }
        if (mediaEntity.isEmptyItem()) {
            return TYPE_EMPTY_ITEM;
        }
        return TYPE_ITEM;
    }

    public boolean isContentViewPosition(int position) {
        final int itemViewType = getItemType(position);
        // True only for header and footer rows; media and empty rows return false.
        return !(itemViewType == TYPE_ITEM || itemViewType == TYPE_EMPTY_ITEM);
    }

    private HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent) {
        View itemView = mLayoutInflater.inflate(R.layout.item_simple_photo_grid_head, parent, false);
        return new HeadViewHolder(itemView);
    }

    private FooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent) {
        View itemView = mLayoutInflater.inflate(R.layout.item_simple_photo_grid_footer, parent, false);
        return new FooterViewHolder(itemView);
    }

    private MediaViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View itemView = mLayoutInflater.inflate(R.layout.item_simple_photo_grid_media, parent, false);
        return new MediaViewHolder(itemView);
    }

    private EmptyViewHolder onCreateEmptyItemViewHolder(ViewGroup parent) {
        View itemView = mLayoutInflater.inflate(R.layout.item_simple_photo_grid_empty_media, parent, false);
        return new EmptyViewHolder(itemView);
    }

    private void onBindSectionHeaderViewHolder(HeadViewHolder headerVH, int position) {
        MediaEntity headItem = mData.get(position);
        if (mBaby != null) {
            // With a baby set, the header shows the date followed by the age at that date; without
            // one, it shows only the date.
            final String dayFromBirthday = DateHelper.ymddayFromBirthday(mBaby.getBirthday(),
                    new Date(headItem.getCreateTime()));
            headerVH.tvDate.setText(DateHelper.getYYYYMMDDFormat(headItem.getCreateTime()) + " · " + dayFromBirthday);
        } else {
            headerVH.tvDate.setText(DateHelper.getYYYYMMDDFormat(headItem.getCreateTime()));
        }
        // The divider is hidden only on the first row of the list.
        headerVH.divide.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        headerVH.btnSelectAll.setTag(headItem.getFormatDate());
        // The label follows the header's checked flag, which fixSelectAllUI keeps in step with its
        // items.
        headerVH.btnSelectAll.setText(headItem.isChecked() ? R.string.deselectAll : R.string.selectAll);
        headerVH.btnSelectAll.setOnClickListener(v -> {
            // The header's flag is flipped before the group is changed, so it stays set even when
            // the cap stops the loop partway through.
            headItem.setChecked(!headItem.isChecked());
            clickSelectAllEvent(headItem, headItem.isChecked());
            headerVH.btnSelectAll.setText(headItem.isChecked() ? R.string.deselectAll : R.string.selectAll);
        });
    }

    private void onBindItemViewHolder(MediaViewHolder holder, int position) {
        final MediaEntity mediaEntity = mData.get(position);
        // Offset from the section header. Example: header at 10 and item at 14 gives 4, and 4 % 3
        // = 1; the first item after a header gives 1.
        int totalIndex = position - mediaEntity.getHeadPosition();
        holder.photoLocalGridImageView.showDiverIndex(totalIndex % 3);
        holder.photoLocalGridImageView.setMode(true);
        holder.photoLocalGridImageView.setData(-1L, true, true, mediaEntity);
        holder.photoLocalGridImageView.setOnClickListener(new PhotoLocalGridImageView.PhotoGridIVClickListener() {
            @Override
            public void onViewClick(int viewId) {
                // position is the one captured at bind time, not the holder's current adapter
                // position.
                notifyItemChanged(position, true);
                EventBus.getDefault().post(new MediaPerviewEvent(position));
                if (holder.photoLocalGridImageView.getContext() instanceof AppCompatActivity) {
                    // mediaEntity.getPosition() indexes into mAllEntity, which mixes no headers
                    // in, so it differs from the adapter position.
                    PhotoLocalFullscreenActivity.launchActivity(
                            ((AppCompatActivity) holder.photoLocalGridImageView.getContext()),
                            mediaEntity.getPosition(), mAllEntity, mSelectData, mMaxSelectCount);

                }
            }

            @Override
            public void onViewSelect(int viewId) {
                // Only adding is blocked at the cap; unchecking always goes through. Example: max
                // 9 with 9 selected, tapping an unchecked photo shows the toast and changes
                // nothing.
                if (!mediaEntity.isChecked() && mSelectData.size() >= mMaxSelectCount) {
                    THToast.show(Global.getString(R.string.prompt_upload_photo_toomany_num, mMaxSelectCount));
                    return;
                }
                mediaEntity.setChecked(!mediaEntity.isChecked());
                holder.photoLocalGridImageView.refreshSelectedState();
                if (mediaEntity.isChecked()) {
                    mSelectData.add(mediaEntity);
                } else {
                    mSelectData.remove(mediaEntity);
                }
                // A single tap can complete or break a section, so the header is recomputed.
                fixSelectAllUI(mediaEntity);
                EventBus.getDefault().post(new SimplePhotoLocalGridSelectEvent());
            }

            @Override
            public void onViewLongClick(int viewId) {
            }
        });
    }

    public void deletePic(String localPath) {
        // Unchecks every row with this path, not just the first.
        for (int i = 0; i < mData.size(); i++) {
            if (localPath.equals(mData.get(i).getLocalPath())) {
                mData.get(i).setChecked(false);
                notifyItemChanged(i);
            }
        }
        MediaEntity[] media = new MediaEntity[]{null};
        // If several selected entries share the path, the last one visited is the one removed; if
        // none matches, remove(null) leaves the set unchanged.
        mSelectData.forEach(new Consumer<MediaEntity>() {
            @Override
            public void accept(MediaEntity mediaEntity) {
                if (localPath.equals(mediaEntity.getLocalPath())) {
                    media[0] = mediaEntity;
                }
            }
        });
        mSelectData.remove(media[0]);
        EventBus.getDefault().post(new SimplePhotoLocalGridSelectEvent());
    }

    private void onBindItemViewHolder(MediaViewHolder holder, int position, List payloads) {
        // An empty payload list means a full bind.
        if (payloads.isEmpty()) {
            onBindItemViewHolder(holder, position);
        } else {
            // Only the first payload is read, and only a SimplePhotoLocalMediaItem changes the row
            // here; any other payload type leaves this method without touching the holder.
            final Object obj = payloads.get(0);
            if (obj instanceof SimplePhotoLocalMediaItem) {
                final SimplePhotoLocalMediaItem data = (SimplePhotoLocalMediaItem) obj;
                data.getMedia().setChecked(data.isSelect());
                holder.photoLocalGridImageView.refreshSelectedState();
            }
        }
    }

    private void onBindEmptyItemViewHolder(EmptyViewHolder emptyVH, int position) {

    }

    private void onBindSectionFooterViewHolder(FooterViewHolder holder, int section) {

    }

    @Override
    public int getItemCount() {
        return null == mData ? 0 : mData.size();
    }

    @Override
    public Long getDataByPositionDate(int position) {
        Long dataTime = null;
        // Returns null when the list is null, the position is past the end or the row is null.
        if (mData != null && position < mData.size()) {
            MediaEntity holderData = mData.get(position);
            if (null != holderData) {
                dataTime = holderData.getCreateTime();
            }
        }
        return dataTime;
    }

    public List<MediaEntity> getAllData() {
        // The live list, not a copy made here; changes made through it bypass adapter
        // notifications.
        return mData;
    }

    @Override
    public void setNextPageData(List<MediaEntity> data) {
        if (null != data && !data.isEmpty()) {
            // Numbering carries on from the current sizes. Example: 20 rows holding 15 media items
            // gives new rows read positions 20 and up and new items positions 15 and up.
            // mAllEntity must already exist from setData.
            int itemPosition = mAllEntity.size();
            int readPosition = mData.size();
            mData.addAll(data);
            // Inserted rows are announced before they are numbered; the loop below assigns read
            // positions and positions afterwards.
            notifyItemRangeInserted(readPosition, data.size());
            for (MediaEntity mediaEntity : data) {
                // Unlike setData, this has no match count and no scrolling.
                if (null != mDefaultSelect && mDefaultSelect.contains(mediaEntity.getLocalPath())) {
                    mediaEntity.setChecked(true);
                    mSelectData.add(mediaEntity);
                    // readPosition still holds this entity's row here, because it is incremented
                    // on the next line.
                    notifyItemChanged(readPosition, mediaEntity);
                }
                mediaEntity.setReadPosition(readPosition++);
                if (mediaEntity.isMediaItem()) {
                    mediaEntity.setPosition(itemPosition++);
                    mAllEntity.add(mediaEntity);
                }
            }
            EventBus.getDefault().post(new SimplePhotoLocalGridSelectEvent());
        }
    }

    @Override
    public int getSelectedItemCount() {
        return mSelectData.size();
    }

    @Override
    public LinkedHashSet<MediaEntity> getSelectedList() {
        // The live set, which the fullscreen viewer also receives.
        return mSelectData;
    }

    public void clearSelectedData() {
        if (mSelectData != null) {
            // Only the set is emptied; entities keep their checked flags and their rows are not
            // refreshed.
            mSelectData.clear();
        }
    }

    @Override
    public void notifyAnyItemChange(List<Integer> items) {
        // Everything currently selected is unchecked first, so the result holds only the given
        // positions.
        for (MediaEntity mediaEntity : mSelectData) {
            mediaEntity.setChecked(false);
            notifyItemChanged(mediaEntity.readPosition, mediaEntity);
            fixSelectAllUI(mediaEntity);
        }
        mSelectData.clear();
        if (items == null || items.isEmpty() || mData == null) {
            return;
        }
        for (Integer itemPosition : items) {
            // The first out-of-range position ends the loop, and later positions are not tried.
            if (itemPosition >= mData.size()) {
                break;
            }
            final MediaEntity mediaEntity = mData.get(itemPosition);
            if (mediaEntity.isMediaItem()) {
                // Positions are taken in list order until the cap. Example: max 3 with media rows
                // [2, 5, 7, 9] selects 2, 5 and 7 and shows the toast at 9.
                if (mSelectData.size() >= mMaxSelectCount) {
                    THToast.show(Global.getString(R.string.prompt_upload_photo_toomany_num, mMaxSelectCount));
                    break;
                }
                mediaEntity.setChecked(true);
                notifyItemChanged(itemPosition, mediaEntity);
                mSelectData.add(mediaEntity);
            }
            fixSelectAllUI(mediaEntity);
        }
        EventBus.getDefault().post(new SimplePhotoLocalGridSelectEvent());
    }

    public void checkSection(int start, int end, boolean isSelected) {
        // Inclusive range; non-media rows are passed over but still go through fixSelectAllUI,
        // which ignores them.
        for (int i = start; i <= end; i++) {
            final MediaEntity mediaEntity = mData.get(i);
            if (mediaEntity.isMediaItem()) {
                // Only selecting is capped; a drag that deselects clears the whole range.
                if (isSelected && mSelectData.size() >= mMaxSelectCount) {
                    THToast.show(Global.getString(R.string.prompt_upload_photo_toomany_num, mMaxSelectCount));
                    break;
                }
                // A missing or invalid file stops the rest of the range, so rows after it stay
                // unchanged.
                if (mediaEntity.isError() || !mediaEntity.isValid()) {
                    THToast.show(R.string.prompt_not_found_pictures);
                    break;
                }
                mediaEntity.setChecked(isSelected);
                notifyItemChanged(i, mediaEntity);
                if (isSelected) {
                    mSelectData.add(mediaEntity);
                } else {
                    mSelectData.remove(mediaEntity);
                }
            }
            fixSelectAllUI(mediaEntity);
        }
        EventBus.getDefault().post(new SimplePhotoLocalGridSelectEvent());
    }

    /**
     * Toggles one media row as the start of a drag; all checks happen before any state changes, so
     * a null return leaves the selection untouched.
     */
    public Boolean longClickSelect(int position) {
        final MediaEntity mediaEntity = mData.get(position);
        if (mediaEntity.isMediaItem()) {
            boolean isSelect = !mediaEntity.isChecked();
            if (isSelect && mSelectData.size() >= mMaxSelectCount) {
                THToast.show(Global.getString(R.string.prompt_upload_photo_toomany_num, mMaxSelectCount));
                return null;
            }
            if (mediaEntity.isError() || !mediaEntity.isValid()) {
                THToast.show(R.string.prompt_not_found_pictures);
                return null;
            }
            mediaEntity.setChecked(isSelect);
            notifyItemChanged(position, mediaEntity);
            if (isSelect) {
                mSelectData.add(mediaEntity);
            } else {
                mSelectData.remove(mediaEntity);
            }
            fixSelectAllUI(mediaEntity);
            EventBus.getDefault().post(new SimplePhotoLocalGridSelectEvent());
            return isSelect;
        }
        return null;
    }

    private void clickSelectAllEvent(MediaEntity headItem, boolean isSelect) {
        // Both ends of the group range are inclusive adapter positions.
        int[] dateRange = headItem.getGroupMediaPosition();
        for (int i = dateRange[0]; i <= dateRange[1]; i++) {
            // Every row in the range is set, without the media-type or validity checks that
            // checkSection makes.
            final MediaEntity mediaEntity = mData.get(i);
            // Checked before each add, so rows already in the set still count. Example: cap 5 with
            // 4 selected elsewhere lets one more row in and then stops.
            if (isSelect && mSelectData.size() >= mMaxSelectCount) {
                THToast.show(Global.getString(R.string.prompt_upload_photo_toomany_num, mMaxSelectCount));
                break;
            }
            mediaEntity.setChecked(isSelect);
            notifyItemChanged(i, mediaEntity);
            if (isSelect) {
                mSelectData.add(mediaEntity);
            } else {
                mSelectData.remove(mediaEntity);
            }
        }
        EventBus.getDefault().post(new SimplePhotoLocalGridSelectEvent());
    }

    public MediaEntity getFirstMedia() {
        if (mData != null && !mData.isEmpty()) {
            // The first media row in adapter order, skipping headers, footers and empty cells;
            // null when there is none.
            for (MediaEntity mediaEntity : mData) {
                if (mediaEntity.isMediaItem()) {
                    return mediaEntity;
                }
            }
        }
        return null;
    }

    // marks the section header as checked when every item of its group is checked
    private void fixSelectAllUI(MediaEntity mediaEntity) {
        if (mediaEntity.isMediaItem()) {
            // getHeadPosition is an adapter index into mData; the header is only updated when that
            // row really is a header.
            final MediaEntity headItem = mData.get(mediaEntity.getHeadPosition());
            if (headItem.isHeaderItem()) {
                boolean isAllSeleted = true;
                // Stops at the first unchecked row. Example: a group of items 11 to 13 with 13
                // unchecked marks the header unchecked.
                for (int i = headItem.getGroupMediaPosition()[0]; i <= headItem.getGroupMediaPosition()[1]; i++) {
                    if (!mData.get(i).isChecked()) {
                        isAllSeleted = false;
                        break;
                    }
                }
                headItem.setChecked(isAllSeleted);
                // Uses the entity payload, so the header is bound again with its new label.
                notifyItemChanged(mediaEntity.getHeadPosition(), headItem);
            }
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvDate;
        private final TextView btnSelectAll;
        private final View divide;

        HeadViewHolder(View itemView) {
            super(itemView);
            // The divider separates this section from the one above it.
            divide = itemView.findViewById(R.id.photo_local_grid_item_divide);
            tvDate = itemView.findViewById(R.id.photo_local_grid_item_titleTV);
            btnSelectAll = itemView.findViewById(R.id.photo_local_grid_item_titleBtn);
        }
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-visible so the adapter's click handlers can reach it; the getter below exposes
         * it to other packages.
         */
        PhotoLocalGridImageView photoLocalGridImageView;
        View mediaView;

        MediaViewHolder(View itemView) {
            super(itemView);
            mediaView = itemView;
            photoLocalGridImageView = itemView.findViewById(R.id.photo_local_grid_item);
        }

        public PhotoLocalGridImageView getPhotoLocalGridImageView() {
            return photoLocalGridImageView;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class PhotoItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Offsets can be asked for before data arrives, and also for views being removed that
            // have no adapter position.
            if (mData == null) {
                return;
            }
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION || position >= mData.size()) {
                return;
            }
            if (mData.get(position).isMediaItem()) {
                outRect.bottom = DeviceUtils.dpToPx(1);
            }
        }
    }
}
