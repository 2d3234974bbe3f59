/*
 * Shows a list of relation strings for choosing one, with one row per string. The row matching the
 * default relation is marked with a check icon, a grey background and darker text. Its label reads
 * "others(custom text)" when it is the custom entry and custom text is set. Fan relations show the
 * friend label, and other relations use the localized relation name. The last row gets a larger
 * bottom margin, and inviteMode is passed through to the label formatting.
 */
package com.seltanex.soltefen.views.familytree.create.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseHolder;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.views.milestone.base.BaseRecyclerAdapter;

public class SimpleRelationAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Matched case-insensitively against each row's string, so "Father" selects a "father" row;
     * null or empty selects no row.
     */
    String defaultRelation;
    public void setDefaultRelation(String defaultRelation) {
        this.defaultRelation = defaultRelation;
    }

    /**
     * Shown in parentheses only on the selected row whose relation is "custom".
     */
    String customRelation;
    public void setCustomRelation(String customRelation) {
        this.customRelation = customRelation;
    }

    LayoutInflater mInflater;

    boolean inviteMode;
    public void setInviteMode(boolean inviteMode) {
        this.inviteMode = inviteMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for later rows.
        if(mInflater == null)
            mInflater = LayoutInflater.from(parent.getContext());
        return new RelationHolder(mInflater.inflate(R.layout.view_item_select_relation, parent, false));
    }

    /**
     * The row counts as last when RealPosition equals getItemCount()-1; with 5 items, position 4
     * gets the 120dp bottom margin.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, String data) {
        ((RelationHolder)holder).setData(!TextUtils.isEmpty(defaultRelation) && defaultRelation.equalsIgnoreCase(data),
                data, RealPosition == getItemCount()-1, customRelation, inviteMode);
    }

    public static class RelationHolder extends BaseHolder {

        @BindView(R.id.check_iv)
        ImageView checkIv;
        @BindView(R.id.relation_tv)
        TextView relationTv;

        public RelationHolder(View itemView) {
            super(itemView);
        }

        public void setData(boolean select, String relation, boolean isLast, String customRelation, boolean inviteMode) {
            checkIv.setVisibility(select ? View.VISIBLE : View.GONE);

            // The custom label needs all three conditions. An unselected "custom" row, or one with
            // no custom text, falls through to the later branches.
            if(select && "custom".equalsIgnoreCase(relation) && !TextUtils.isEmpty(customRelation)) {
                relationTv.setText(Global.getString(R.string.others) + "(" + customRelation + ")");
            } else if(IMember.isFans(relation)) {
                relationTv.setText(Global.getString(R.string.friend));
            } else {
                relationTv.setText(StringHelper.getMemberInternationalizingRelation(null, null, relation, true, inviteMode));
            }

            // The background and text color both follow select, so rebinding a recycled row always
            // resets its look.
            if(select) {
                itemView.setBackgroundResource(R.color.grey_31);
            } else {
                itemView.setBackgroundResource(R.drawable.btn_rect_white);
            }
            relationTv.setTextColor(ResourceUtils.getColorResource(select ? R.color.th_gray_dark : R.color.th_gray));

            // The top margin is always 8dp, and the bottom margin is 120dp on the last row and 8dp
            // elsewhere.
            ViewHelper.setMargins(
                    itemView,
                    0,
                    DeviceUtils.dpToPx(8),
                    0,
                    isLast ? DeviceUtils.dpToPx(120) : DeviceUtils.dpToPx(8)
            );
        }
    }
}
