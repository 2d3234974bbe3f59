/*
 * Feeds a RecyclerView with a map header, a tag-group header, tag rows and a loading footer,
 * switching between the normal list in mData and search results in mSearchingData. Each setter
 * swaps a list or flag and notifies the view. getItemCount, getItemViewType and onBindViewHolder
 * all derive the row layout from the same three lists and the isSearching and isLoading flags, so
 * these must be changed together. Outside search, the first mData item feeds the map row rather
 * than a tag row.
 */
package com.seltanex.soltefen.views.mice2020.tag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean;
import com.seltanex.soltefen.views.pig2019.timeline.adapters.Pig2019AlbumTimelineAdapter;

import java.util.ArrayList;
import java.util.List;

public class MiceTagDataAdapter extends RecyclerView.Adapter {
    public List<NTagServerBean> mCityData;
    public List<NTagServerBean> mData;
    public List<NTagServerBean> mSearchingData;

    private static final int TYPE_LOADING = 0;
    private static final int TYPE_MAP = 1;
    private static final int TYPE_TAG_GROUP = 2;
    private static final int TYPE_NORMAL = 100;

    private boolean isLoading = true;
    private boolean isSearching = false;
    private String memberId;

    public MiceTagDataAdapter(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
        // Only row 0 is refreshed because memberId is drawn there: by the map row outside search,
        // and by the tag-group row during search.
        notifyItemChanged(0);
    }

    public String getMemberId() {
        return memberId;
    }

    public void clearAllData() {
        mData = null;
        mCityData = null;
        mSearchingData = null;
        notifyDataSetChanged();
    }

    public void setData(List<NTagServerBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setCityData(List<NTagServerBean> data) {
        this.mCityData = data;
        notifyItemChanged(0);
    }

    public void setSearchData(List<NTagServerBean> data) {
        this.mSearchingData = data;
        notifyDataSetChanged();
        setIsLoading(false);
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        // The footer is always the last row, so only that row is refreshed.
        notifyItemChanged(getItemCount() - 1);
    }

    public void clearData2Loading() {
        setIsLoading(true);
        // An empty but non-null search list still makes getItemCount add its two extra rows. The
        // tag-group header and the loading footer therefore show while results load; with
        // isSearching set, that is exactly two rows.
        mSearchingData = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setIsSearching(boolean isSearching) {
        this.isSearching = isSearching;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check runs before the header checks, so when only one row exists, that row is
        // the footer.
        if(position == getItemCount() - 1) {
            return TYPE_LOADING;
        }
        if(position == 0 && !isSearching) {
            return TYPE_MAP;
        }
        if(position == (isSearching?0:1)) {
            return TYPE_TAG_GROUP;
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_LOADING:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_timeline_footer,parent,false);
                return new Pig2019AlbumTimelineAdapter.MemberTimelineFooterVH(view);
            case TYPE_MAP:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_list_map_item,parent,false);
                return new TagListMapVH(view);
            case TYPE_TAG_GROUP:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cow_tag_list_item_group,parent,false);
                return new TagListGroupVH(view);
        }
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item,parent,false);
        return new TagItemVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_LOADING:
                // Outside search, or while loading, the footer shows isLoading; a search that has
                // finished passes null instead.
                if(!isSearching || isLoading) {
                    ((Pig2019AlbumTimelineAdapter.MemberTimelineFooterVH)holder).bindData(isLoading,false);
                }
                else {
                    ((Pig2019AlbumTimelineAdapter.MemberTimelineFooterVH)holder).bindData(null,false);
                }
                break;
            case TYPE_MAP:
                ((TagListMapVH)holder).bindData(memberId, mCityData, mData == null||mData.isEmpty()?null:mData.get(0));
                break;
            case TYPE_TAG_GROUP:
                ((TagListGroupVH)holder).bindData(memberId, isSearching,
                        (!isLoading && mSearchingData != null && mSearchingData.isEmpty()));
                break;
            case TYPE_NORMAL:
                List<NTagServerBean> data = mSearchingData!=null?mSearchingData:mData;
                // Headers take one row, so the index is the position minus one. Searching with
                // three results puts rows 1 to 3 on indexes 0 to 2; outside search, row 2 maps to
                // mData index 1 because index 0 is in the map row. Searching with no search list
                // shifts the other way: the index is the position plus one.
                int index = position - (isSearching?(mSearchingData!=null?1:-1):1);
                // Rows past the end of the chosen list stay unbound. For example, outside search a
                // three-item search list yields seven rows, and rows 4 and 5 would map past its
                // end.
                if(index < data.size()) {
                    NTagServerBean bean = data.get(index);
                    ((TagItemVH)holder).bindData(bean);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The base is 0 while searching and 2 otherwise. Outside search, five mData items give 2 +
        // 5 = 7 rows: map, group, four tags and the footer. Searching with three results gives 0 +
        // 3 + 2 = 5 rows.
        int dataSize = (isSearching?-1:1) + 1;
        // A non-null search list takes precedence over mData even when it is empty.
        if(mSearchingData != null) {
            dataSize += (mSearchingData.size() + 2);
        }
        else if(mData != null) {
            dataSize += mData.size();
        }
        return dataSize;
    }
}
