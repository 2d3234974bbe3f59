/*
 * Shows moments as thumbnail rows and keeps a multi-selection over them. Selection lives in
 * mSelectList, keyed by moment id in insertion order; each path that changes it (row tap, long
 * press, range update, select all, deselect all, removal) then tells the optional listener the new
 * count and whether all rows are selected. Range and long-press updates pass the moment as a
 * payload, and onBindViewHolder refreshes only the check mark when the first payload is an
 * IBigPhotoShower. getCurrentPrivacy reports the privacy shared by the whole selection.
 */
package com.seltanex.soltefen.views.album.albumBatch.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.common.BigPhoto.model.IBigPhotoShower;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class BatchProcessMomentsAdapter extends BaseRecycleViewAdapter<NMoment, BatchProcessMomentsAdapter.ViewHolder> {

    /**
     * Receives selection state after each change; at every call site selectCount is called before
     * selectAll.
     */
    public interface OnBatchProcessMomentListener {
        void selectAll(boolean isAll);

        void selectCount(int count);
    }

    /**
     * Keyed by moment id, so a moment is stored at most once; insertion order is kept, which
     * getLastSelect relies on.
     */
    private final LinkedHashMap<String, NMoment> mSelectList = new LinkedHashMap<>();
    private OnBatchProcessMomentListener onBatchProcessMomentListener;

    public void setOnBatchProcessMomentListener(OnBatchProcessMomentListener onBatchProcessMomentListener) {
        this.onBatchProcessMomentListener = onBatchProcessMomentListener;
    }

    /**
     * Returns a new list in selection order, so callers can change it without touching the
     * selection.
     */
    public ArrayList<NMoment> getSelectList() {
        return new ArrayList<>(mSelectList.values());
    }

    /**
     * Returns the earliest-added entry still at the end of the order, e.g. selecting A then B
     * gives B; throws IndexOutOfBoundsException when nothing is selected.
     */
    public NMoment getLastSelect() {
        ArrayList<NMoment> list = getSelectList();
        return list.get(list.size() - 1);
    }

    public int getSelectCount() {
        return mSelectList.size();
    }

    /**
     * Compares sizes only, so an empty adapter with no selection reports true.
     */
    public boolean isSelectAll() {
        return mSelectList.size() == mData.size();
    }

    public void deselectAll() {
        mSelectList.clear();
        if (onBatchProcessMomentListener != null) {
            onBatchProcessMomentListener.selectCount(getSelectCount());
            onBatchProcessMomentListener.selectAll(isSelectAll());
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Clears first so moments no longer in mData do not stay selected.
        mSelectList.clear();
        for (NMoment nMoment : mData) {
            mSelectList.put(nMoment.getId(), nMoment);
        }
        if (onBatchProcessMomentListener != null) {
            onBatchProcessMomentListener.selectCount(getSelectCount());
            onBatchProcessMomentListener.selectAll(isSelectAll());
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true only if the moment was not already selected; an already selected moment stays
     * selected, keeps its place in the order, and the listener is still told.
     */
    public boolean longClickSelect(int pos) {
        NMoment moment = mData.get(pos);
        boolean change = !mSelectList.containsKey(moment.getId());
        mSelectList.put(moment.getId(), moment);
        notifyItemChanged(pos, moment);
        if (onBatchProcessMomentListener != null) {
            onBatchProcessMomentListener.selectCount(getSelectCount());
            onBatchProcessMomentListener.selectAll(isSelectAll());
        }
        return change;
    }

    /**
     * Both ends are inclusive, e.g. start 2 and end 4 touch rows 2, 3 and 4; start above end
     * changes nothing but still notifies the listener, and indexes outside mData throw.
     */
    public void refreshRangeSelect(int start, int end, boolean select) {
        NMoment moment;
        for (int i = start; i <= end; i++) {
            moment = mData.get(i);
            if (select) {
                mSelectList.put(moment.getId(), moment);
            } else {
                mSelectList.remove(moment.getId());
            }
            notifyItemChanged(i, moment);
        }
        if (onBatchProcessMomentListener != null) {
            onBatchProcessMomentListener.selectCount(getSelectCount());
            onBatchProcessMomentListener.selectAll(isSelectAll());
        }
    }

    /**
     * Removes each moment from the data by equals and from the selection by id, then rebinds all
     * rows before reporting, so the listener's all-selected flag is measured against the shortened
     * list.
     */
    public void removeAnyMoment(ArrayList<NMoment> deleteMoments) {
        for (NMoment nMoment : deleteMoments) {
            mData.remove(nMoment);
            mSelectList.remove(nMoment.getId());
        }
        notifyDataSetChanged();
        if (onBatchProcessMomentListener != null) {
            onBatchProcessMomentListener.selectCount(getSelectCount());
            onBatchProcessMomentListener.selectAll(isSelectAll());
        }
    }

    @Override
    public void setData(List<NMoment> list) {
        // Null becomes an empty list, so the base never receives null.
        super.setData(list == null ? new ArrayList<>() : list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder createNewViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBaseBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(getDataWithPosition(position));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // With no payloads this takes the full bind path; otherwise only the first payload is
        // checked, and a non-IBigPhotoShower payload leaves the row unchanged.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Object payload = payloads.get(0);
            if (payload instanceof IBigPhotoShower) {
                holder.refreshCheckBoxState();
            }
        }
    }

    public String getCurrentPrivacy() {
        // Returns the privacy text shared by every selected moment, e.g. two moments both showing
        // the same text give that text; null when nothing is selected or as soon as a second
        // distinct value appears.
        if (!mSelectList.isEmpty()) {
            Set<String> privacys = new HashSet<>();
            for (NMoment momment : mSelectList.values()) {
                privacys.add(momment.getPrivacyDisplay());
                if (privacys.size() > 1) {
                    return null;
                }
            }
            ArrayList<String> arrayList = new ArrayList<>(privacys);
            return arrayList.get(0);
        }
        return null;
    }

    @Override
    public int setLayoutContent(int viewType) {
        return R.layout.location_moments_content;
    }

    public class ViewHolder extends BaseViewHolder<NMoment> {
        @BindView(R.id.location_moments_root)
        ViewGroup mRoot;
        @BindView(R.id.location_moments_iv)
        ImageView mIv;
        @BindView(R.id.location_moments_video_tv)
        TextView mDurationTv;
        @BindView(R.id.location_moments_cb)
        ImageView mCb;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(NMoment data) {
            super.bindData(data);

            ImageLoaderHelper.getInstance().show(data.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL), mIv);
            // The duration is multiplied by 1000 before formatting, so it is treated as seconds,
            // e.g. 75 becomes 75000 ms; zero or less hides the label.
            if (data.getDduration() > 0) {
                mDurationTv.setText(DateHelper.getDurationFromMill(data.getDduration() * 1000));
                mDurationTv.setVisibility(View.VISIBLE);
            } else {
                mDurationTv.setVisibility(View.GONE);
            }
            refreshCheckBoxState();
        }

        private void refreshCheckBoxState() {
            // Inside the holder, mData is its bound moment, shadowing the adapter's list; the
            // check mark is always visible and only its selected state follows the selection.
            mCb.setSelected(mSelectList.containsKey(mData.getId()));
            mCb.setVisibility(View.VISIBLE);
        }

        @OnClick(R.id.location_moments_root)
        void clickView(View v) {
            // Toggles this moment and updates its check mark directly, without notifying the
            // adapter, so other rows are not rebound.
            if (mSelectList.containsKey(mData.getId())) {
                mSelectList.remove(mData.getId());
            } else {
                mSelectList.put(mData.getId(), mData);
            }
            if (onBatchProcessMomentListener != null) {
                onBatchProcessMomentListener.selectCount(getSelectCount());
                onBatchProcessMomentListener.selectAll(isSelectAll());
            }
            refreshCheckBoxState();
        }
    }
}
