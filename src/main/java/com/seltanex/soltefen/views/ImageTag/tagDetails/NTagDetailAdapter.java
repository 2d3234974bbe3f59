/*
 * Feeds a RecyclerView for a tag detail screen: one header row, then one row per item handed to
 * setData, then a closing row that is a footer or, when the tag has no moments, an empty-state
 * row. getItemViewType picks each row's kind from its position and the item's own viewType, and
 * onBindViewHolder binds it from the entry bean and the item list. The single header holder is
 * kept so the screen can pause, resume or stop its animation.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.views.ImageTag.tagDetails.adapter.NTagDetailAdapterItemBean;
import com.seltanex.soltefen.views.ImageTag.tagDetails.adapter.NTagDetailAlbumVH;
import com.seltanex.soltefen.views.ImageTag.tagDetails.adapter.NTagDetailDateVH;
import com.seltanex.soltefen.views.ImageTag.tagDetails.adapter.NTagDetailEmptyVH;
import com.seltanex.soltefen.views.ImageTag.tagDetails.adapter.NTagDetailFootVH;
import com.seltanex.soltefen.views.ImageTag.tagDetails.adapter.NTagDetailHeaderVH;
import com.soltefen.th_base.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

// View types: 0 header, 2 date, 4 footer, 6 empty, anything else album item
public class NTagDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Entry bean shared by every row; when it is null, rows are created but nothing is bound.
     */
    private final NTagDetailActivity.EnterBean mData;
    /**
     * Own copy of the items, so later changes to the caller's list do not reach the adapter until
     * setData runs again.
     */
    private final List<NTagDetailAdapterItemBean> listData = new ArrayList<>();

    /**
     * Set the first time a header row is created and cleared by stopAnim; the animation calls do
     * nothing while it is null.
     */
    private NTagDetailHeaderVH headerView;

    public NTagDetailAdapter(NTagDetailActivity.EnterBean mData) {
        this.mData = mData;
    }

    public void resumeAnim() {
        if(headerView == null) return;
        headerView.resumeAnim();
    }

    public void pauseAnim() {
        if(headerView == null) return;
        headerView.pauseAnim();
    }

    /**
     * Drops the cached header, so the next header row the RecyclerView asks for inflates a new
     * holder.
     */
    public void stopAnim() {
        if(headerView == null) return;
        headerView.stopAnim();
        headerView = null;
    }

    /**
     * A null list clears the items, leaving only the header and closing rows.
     */
    public void setData(List<NTagDetailAdapterItemBean> data) {
        listData.clear();
        if (data!=null)
            listData.addAll(data);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType){
            case 0:
                // The header is created once and reused
                if (headerView == null)
                    headerView = new NTagDetailHeaderVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_detail_header, parent, false));
                return headerView;
            case 2:
                viewHolder = new NTagDetailDateVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.n_tag_detail_date_item, parent, false));
                break;
            case 6:
                viewHolder = new NTagDetailEmptyVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.n_tag_detail_empty, parent, false));
                break;

            case 4:
                viewHolder = new NTagDetailFootVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.n_tag_detail_footer_item, parent, false));
                break;
            default:
                viewHolder = new NTagDetailAlbumVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.n_tag_detail_album_item, parent, false));
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Adapter positions are one ahead of item indexes because of the header: position 3 maps
        // to item 2.
        int viewType = getItemViewType(position);
        int subPosition = position - 1;
        if (mData == null) return;
        switch (viewType){
            case 0:
                ((NTagDetailHeaderVH)holder).bindData(mData, isContentEmpty());
                break;
            case 2:
                if (mData.listData != null)
                    ((NTagDetailDateVH)holder).bindData(subPosition,
                        mData.listData.get(subPosition),
                        mData.listData.get(subPosition).momentIndex,
                        mData);
                break;
            // The empty row gets the recommended tag name only for recommend tags, otherwise null.
            case 6:
                ((NTagDetailEmptyVH)holder).bindData(mData.getTagId(), mData.babyId,
                        mData.isRecommendTag() ? mData.recommendTagName : null,
                        mData.getServerBean());
                break;

            case 4:
                long time;
                // The closing row sits at position size + 1, so subPosition equals size here and
                // the date comes from the server bean's last moment.
                if (CollectionUtils.isEmpty(listData) || subPosition >= listData.size()) {
                    // Fall back to the date of the last moment
                    time = DateHelper.getYYYYMMDD(mData.getServerBean().moments.get(mData.getServerBean().moments.size() - 1).taken_at_gmt);
                }else {
                    time = listData.get(subPosition).time;
                }
                ((NTagDetailFootVH)holder).bindData(time, mData);
                break;
            default:
                // The previous item lets the album row compare itself with its neighbour; for
                // position 3 it receives items 1 and 2, and the first item gets null.
                if (holder instanceof NTagDetailAlbumVH)
                    ((NTagDetailAlbumVH)holder).bindData(subPosition > 0 ? listData.get(subPosition - 1) : null, listData.get(subPosition), mData);
                break;
        }

    }
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 0;
        // The last position is checked before the item lookup, so the closing row never reads an
        // item's viewType.
        if (position == getItemCount() - 1) {
            if (isContentEmpty()) {
                return 6;
            }
            return 4;
        }
        // Middle rows use the viewType stored on each item, so the data decides between date rows
        // and album rows.
        int subPosition = position - 1;
        if (!CollectionUtils.isEmpty(listData) && subPosition < listData.size())
            return listData.get(subPosition).viewType;
        return super.getItemViewType(position);
    }

    /**
     * True when there is no entry bean, no server bean, or a null or empty moment list; this picks
     * the empty row over the footer and is passed to the header.
     */
    public boolean isContentEmpty() {
        return mData == null || mData.getServerBean() == null || mData.getServerBean().moments == null || (mData.getServerBean().moments.isEmpty());
    }
    @Override
    public int getItemCount() {
        // Header and footer/empty rows are always present
        int count = 0;
        if (!CollectionUtils.isEmpty(listData)) {
            count = listData.size();
        }
        return count + 2;
    }
}
