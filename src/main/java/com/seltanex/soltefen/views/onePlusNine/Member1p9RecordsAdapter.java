/*
 * Shows one row per element of an int array: an ok or none icon, a 1-based day label and a marker
 * on today. When collapsed it shrinks every row outside today's week to zero size. today and
 * expand are static, so they are shared by every adapter instance and are read only when a row is
 * bound. A change takes effect only after the rows are bound again.
 */
package com.seltanex.soltefen.views.onePlusNine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.soltefen.thcommon.util.ViewUtils;

public class Member1p9RecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This may be null, in which case the list is empty.
     */
    public int[] mData;
    /**
     * Static, so setToday on any instance changes it for all of them; 0 until set.
     */
    public static int today;
    public static boolean expand;

    public void setData(int[] data) {
        this.mData = data;
    }

    public void setToday(int todayDate) {
        today = todayDate;
    }

    public void setExpand(boolean expanded) {
        expand = expanded;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_1p9_records, viewGroup, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        VH vh = (VH)viewHolder;
        // bindData numbers the row from mPosition, so the position is supplied before the data.
        vh.setPosition(position);
        // The int is boxed to Integer to match the holder's bindData.
        vh.bindData(mData[position]);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.length : 0;
    }

    public static class VH extends BaseViewHolder<Integer> {
        @BindView(R.id.loRoot)
        View loRoot;
        @BindView(R.id.ivRecord)
        ImageView ivRecord;
        @BindView(R.id.tvRecord)
        TextView tvRecord;
        @BindView(R.id.vToday)
        View vToday;

        public VH(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Integer record) {
            super.bindData(record);
            // Any positive value gives the ok icon, and zero or a negative value gives the none
            // icon.
            ivRecord.setImageResource(record > 0 ?
                    R.drawable.ic_1plus9_record_ok : R.drawable.ic_1plus9_record_none);
            // Rows are 1-based: position 0 shows "1".
            tvRecord.setText(String.valueOf(mPosition + 1));
            vToday.setVisibility(mPosition + 1 == today ? View.VISIBLE : View.GONE);
            // When collapsed, only the week containing today stays visible (the last week also covers days after 28)
            boolean hide;
            if (expand) {
                hide = false;
            } else {
                // Visible rows are those in (k, k+7], where k = (today-1)/7*7. For today = 10, k =
                // 7, so rows 8–14 stay. For today = 0 (unset), (-1)/7 truncates to 0, so rows 1–7
                // stay.
                hide = (mPosition + 1) > (today - 1) / 7 * 7 + 7 || (mPosition + 1) <= (today - 1) / 7 * 7;
                // For example, today = 29 gives rows 29–35, and this widens it to 22 onward. For
                // today = 28, rows 29–31 stay hidden.
                if (today > 28) {
                    if ((mPosition + 1) > 21) {
                        hide = false;
                    }
                }
            }
            if (hide) {
                // Shrinking the row to 0×0 instead of removing it keeps the item count and
                // positions unchanged.
                ViewUtils.setViewWH(loRoot, 0, 0);
            } else {
                // Restores full width and a fixed 50dp height, undoing any earlier shrink on this
                // recycled row.
                ViewUtils.setViewWH(loRoot, ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(50));
            }
        }
    }
}
