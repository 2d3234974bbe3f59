/*
 * Shows one row per Baby in the family member status list, with avatar, name, VIP badge and a
 * state line. The base adapter supplies the rows and builds holders from vip_member_detail_item.
 * onBaseBindViewHolder hands each holder its Baby together with the adapter-wide showBtn flag, VIP
 * state and listener. These setters therefore only reach rows bound after they are called. Taps on
 * a row or on its more icon flow back out through FamilyMemberStatusListListener.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.vip_pig;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.VipStateBean;

public class FamilyMemberStatusListAdapter extends BaseRecycleViewAdapter<Baby, FamilyMemberStatusListAdapter.ViewHolder> {
    private VipStateBean vipStateBean;
    private boolean showBtn;
    private FamilyMemberStatusListListener mL;

    public void setShowBtn(boolean showBtn) {
        this.showBtn = showBtn;
    }

    public void setListener(FamilyMemberStatusListListener listener) {
        this.mL = listener;
    }

    @Override
    public ViewHolder createNewViewHolder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBaseBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(getDataWithPosition(position), showBtn, this.vipStateBean, this.mL);
    }

    public void setVIPState(VipStateBean data) {
        this.vipStateBean = data;
    }

    @Override
    public int setLayoutContent(int viewType) {
        return R.layout.vip_member_detail_item;
    }

    public static class ViewHolder extends BaseViewHolder<Baby> {
        @BindView(R.id.vip_member_detail_item_avatar_iv)
        ImageView avatarIV;
        @BindView(R.id.vip_member_detail_item_name_tv)
        TextView nameTV;
        @BindView(R.id.vip_member_detail_item_desc_tv)
        TextView descTV;
        @BindView(R.id.vip_member_detail_item_btn)
        TextView btn;
        @BindView(R.id.btn_vip_baby_more)
        ImageView btnVipBabyMore;
        /**
         * Copied from the adapter on each bind, so a recycled holder reports taps to the listener
         * that was current at its last bind.
         */
        FamilyMemberStatusListListener mL;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(Baby data, boolean showBtn, VipStateBean pigVipStateBean, FamilyMemberStatusListListener mL) {
            super.bindData(data);
            this.mL = mL;
            ViewHelper.showBabyCircleAvatar(mData, avatarIV);

            // The signed-in member (isMyself) shows the member's display name. Any other member,
            // or a baby with no member, shows the baby's own display name.
            IMember member = MemberProvider.getInstance().getMemberByBabyId(data.id);
            if (null != member && member.isMyself()) {
                nameTV.setText(member.getMDisplayName());
            } else {
                nameTV.setText(data.getDisplayName());
            }

            // Badge order: an active VIP gets the VIP badge, a vip_expiration above zero gets the
            // expired badge, and anything else gets no badge. Only active VIP rows show the more
            // icon.
            if (data.isVipAccount()) {
                ViewHelper.setTextViewDrawable(nameTV, 0, 0, R.drawable.timeline_member_vip, 0);
                btnVipBabyMore.setVisibility(View.VISIBLE);
            } else if (data.vip_expiration > 0) {
                ViewHelper.setTextViewDrawable(nameTV, 0, 0, R.drawable.bb_vip_expired, 0);
                btnVipBabyMore.setVisibility(View.GONE);
            } else {
                ViewHelper.setTextViewDrawable(nameTV, 0, 0, 0, 0);
                btnVipBabyMore.setVisibility(View.GONE);
            }

            // The action shows only when all four checks pass. For example, showBtn true and
            // can_bind true with rest_binded_count 0 keep it hidden, and so does a null VIP state.
            btn.setVisibility(showBtn && data.can_bind && pigVipStateBean != null && pigVipStateBean.rest_binded_count > 0 ? View.VISIBLE : View.GONE);

            descTV.setTextColor(ResourceUtils.getColorResource(R.color.th_gray));
            descTV.setText(data.getVIPStateDesc());
        }

        /**
         * A tap anywhere on the row root passes mData to the listener. With no listener set, the
         * tap does nothing.
         */
        @OnClick(R.id.vip_member_detail_item_root)
        void clickBtn(View v) {
            if(mL != null) {
                mL.clickItemBtn(mData);
            }
        }

        @OnClick(R.id.btn_vip_baby_more)
        void clickMoreBtn(View v) {
            if(mL != null) {
                mL.clickMoreBtn(mData);
            }
        }
    }

    public interface FamilyMemberStatusListListener {
        void clickItemBtn(Baby baby);
        void clickMoreBtn(Baby baby);
    }
}
