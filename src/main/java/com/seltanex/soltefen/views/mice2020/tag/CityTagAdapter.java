/*
 * Lists tag names in a RecyclerView, one row per NTagServerBean. Tapping a row opens the tag
 * detail screen for that tag's id and baby id, and setData swaps in a new list and redraws every
 * row.
 */
package com.seltanex.soltefen.views.mice2020.tag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean;

import java.util.List;

public class CityTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static class VH extends BaseViewHolder<NTagServerBean> {
        public VH(View itemView) {
            super(itemView);
        }

        @BindView(R.id.tvCityTag)
        TextView tvCityTag;

        @Override
        public void bindData(NTagServerBean data) {
            super.bindData(data);
            tvCityTag.setText(data.getFixedTagName());
        }

        @OnClick(R.id.tvCityTag)
        void clickCityTag(View v) {
            // hasTagData is true only when day_count is above zero: a count of 3 gives true, 0
            // gives false.
            NTagDetailActivity.launchActivity(v.getContext(), new NTagDetailActivity.EnterBean(mData.id, mData.l_babyId).setHasTagData(mData.day_count>0));
        }
    }

    public List<NTagServerBean> mData;

    public void setData(List<NTagServerBean> data) {
        // The list is kept by reference, not copied, so later changes to the caller's list appear
        // on the next rebind.
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_tag, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VH vh = ((VH)holder);
        // Reached only for positions below getItemCount, which is 0 while mData is null.
        vh.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData!=null?mData.size():0;
    }
}
