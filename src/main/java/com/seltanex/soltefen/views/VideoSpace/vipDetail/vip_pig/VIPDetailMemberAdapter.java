/*
 * Fills the member grid of the VIP detail screen from a VipStateBean. Outside VIP, each baby gets
 * a normal cell. While VIP, the bound babies come first, then placeholder cells up to a fixed or
 * given slot count, then an optional fold cell that previews unbound babies. getItemCount,
 * getItemViewType and onBindViewHolder must agree on this layout, and setData or setUnbindCount
 * rebuild it. Taps open baby selection, member creation or the status list, depending on the
 * state.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.vip_pig;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.VipStateBean;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2.VIPSelectBabyActivity;
import com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public class VIPDetailMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private VipStateBean data;
    // 剩余可绑定的数量，为空时按占位数量显示
    private Integer rest_binded_count;
    // 增加占位的宝宝数量
    private final int ADD_BABY_ZHANWEI_COUNT = 4;

    // 单宝宝模式下显示的宝宝
    private Baby tmpSingleBaby;

    /**
     * 是否单身狗模式
     */
    public boolean isSingleBabyMode() {
        // Always false here, so the single-baby branches below are not reached and tmpSingleBaby
        // is not shown.
        return false;
    }

    @Override
    public int getItemCount() {
        if(isSingleBabyMode()) {
            return 1;
        }
        if(data == null) {
            return 0;
        }

        // While VIP, the count is the bound babies plus the remaining slots. When the remaining
        // count is unknown, it is instead at least four cells. One fold cell is added, and it is
        // dropped again when no unbound baby exists. Example: 2 bound, remaining null and unbound
        // babies present gives max(2,4)=4, then 5. With a remaining count of 3 it gives 2+3+1 = 6.
        if (data.current_vip) {
            int count = data.getBindedCount();
            if (rest_binded_count != null) {
                count += rest_binded_count;
            } else {
                count = count >= ADD_BABY_ZHANWEI_COUNT ? count : ADD_BABY_ZHANWEI_COUNT;
            }
            count++; // 可选显示（解绑宝宝）的加1

            // 没有未绑定的宝宝时不显示折叠入口
            return count - (data.isUnbindedEmpty() ? 1 : 0);
        }
        return data.getAllCount();
    }

    @Override
    public int getItemViewType(int position) {
        if(isSingleBabyMode()) {
            return 0;
        }
        // 最后一项显示未绑定宝宝的折叠入口
        if (data != null && data.current_vip
                && !data.isUnbindedEmpty()
                && position == getItemCount() - 1)
            return 1;
        // Every other position uses the normal cell, type 0. With no unbound babies that is every
        // position.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_detail_member_fold_vh, null);
            return new FoldVH(root);
        }

        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_detail_member_normal_vh, null);
        return new NormalVH(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isSingleBabyMode()) {
            ((NormalVH) holder).setData(isSingleBabyMode(), data, tmpSingleBaby);
        } else if (data.current_vip) {
            // Positions covered by bound babies show those babies. The rest are placeholders or
            // the fold cell.
            if (data.positionLessBindedCount(position)) {
                // 显示已绑的item布局
                ((NormalVH) holder).setData(isSingleBabyMode(), data, data.getBindedBabyByPosition(position));
            } else {
                // fixSize marks where the placeholders end. With no remaining count it is four,
                // matching the floor in getItemCount. Example: 2 bound and remaining null gives
                // placeholders at positions 2 and 3 and the fold cell at 4. The FoldVH cast relies
                // on getItemViewType having given type 1 to that last position.
                int fixSize;
                if (rest_binded_count != null) {
                    fixSize = data.getBindedCount() + rest_binded_count;
                } else {
                    fixSize = ADD_BABY_ZHANWEI_COUNT;
                }
                if (position < fixSize) {
                    ((NormalVH) holder).setData(isSingleBabyMode(), data, null);
                } else {
                    ((FoldVH) holder).setData(data);
                }
            }
        } else {
            ((NormalVH) holder).setData(isSingleBabyMode(), data, data.getAllBabyByPosition(position));
        }
    }

    public void setData(VipStateBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setData(Baby tmpSingleBaby) {
        this.tmpSingleBaby = tmpSingleBaby;
        notifyDataSetChanged();
    }

    /**
     * 设置剩余可绑定的数量并刷新列表
     * @param m 剩余可绑定的数量
     */
    public void setUnbindCount(int m) {
        // Once set, the remaining count replaces the four-cell floor from then on, because the int
        // parameter can never set it back to null.
        this.rest_binded_count = m;
        notifyDataSetChanged();
    }

    /**
     * Plain member cell. It shows a bound baby, a baby outside VIP, or an empty placeholder when
     * the baby is null.
     */
    public class NormalVH extends RecyclerView.ViewHolder {
        @BindView(R.id.vip_detail_member_normal_pb)
        RingProgressBar pb;
        @BindView(R.id.vip_detail_member_normal_avatar_iv)
        ImageView avatar;
        @BindView(R.id.vip_detail_member_normal_vip_iv)
        ImageView vip;
        @BindView(R.id.vip_detail_member_normal_name_tv)
        TextView name;
        @BindView(R.id.vip_detail_member_normal_desc_tv)
        TextView desc;

        VipStateBean vipStateData;
        Baby baby;
        boolean isSingleBabyMode;

        public NormalVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(boolean isSingleBabyMode, VipStateBean data, Baby baby) {
            this.baby = baby;
            vipStateData = data;
            this.isSingleBabyMode = isSingleBabyMode;

            // Placeholder cell: default avatar, no badge and an empty description. The label asks
            // to authorise a baby when unbound babies exist and otherwise offers to add one.
            if(baby == null) {
                pb.setProgress(0);
                avatar.setImageResource(R.drawable.family_tree_baby_avatar);
                vip.setImageBitmap(null);
                if (!data.isUnbindedEmpty()) {
                    name.setText(R.string.authorize_baby);
                } else {
                    name.setText(R.string.add);
                }
                desc.setText(null);
                return;
            }

            ViewHelper.showBabyCircleAvatar(baby, avatar);
            if (baby.isVipAccount()) {
                vip.setImageResource(R.drawable.timeline_member_vip);
                vip.setVisibility(View.VISIBLE);
            } else if(baby.vip_expiration > 0) {
                vip.setImageResource(R.drawable.bb_vip_expired);
                vip.setVisibility(View.VISIBLE);
            } else {
                vip.setImageBitmap(null);
                vip.setVisibility(View.GONE);
            }

            // The signed-in member shows their display name and other members show their member
            // name. A baby with no member shows no name.
            IMember member = MemberProvider.getInstance().getMemberByBabyId(baby.id);
            if(member == null) {
                name.setText(null);
            } else if (member.isMyself()) {
                name.setText(member.getMDisplayName());
            } else {
                name.setText(member.getMName());
            }

            // The ring shows the share of space used, and an active VIP resets it to zero just
            // below. For example, 300 used of 500 fills 60.
            pb.setProgress((int) (baby.space_used / (float) baby.total_space * 100));
            // 几个情况，未绑，绑定，降级
            if (baby.isVipAccount()) {
                pb.setProgress(0);
                desc.setText(R.string.vip_state_viped_desc);
            } else if (baby.vip_expiration > 0) {
                desc.setText(R.string.vip_state_exvip_desc);
            } else {
                // Over quota shows a fixed message. Above 90% it shows the bare percentage, so 460
                // of 500 shows "92%". Otherwise the used-percentage string gets the number, so 300
                // of 500 passes 60.
                if (baby.space_used > baby.total_space) {
                    desc.setText(R.string.vip_state_over);
                } else {
                    if (baby.space_used / (float) baby.total_space > 0.90f) {
                        desc.setText((int) (100 * (baby.space_used / (float) baby.total_space)) + "%");
                    } else {
                        desc.setText(Global.getString(R.string.vip_state_used, (int) (100 * (baby.space_used / (float) baby.total_space))));
                    }
                }
            }
            // 单宝宝模式不显示描述
            if(isSingleBabyMode) {
                desc.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.vip_detail_member_normal_root)
        void clickRoot(View v) {
            if(isSingleBabyMode) {
                return;
            }
            // A placeholder with no state, or with no unbound babies, opens member creation. A
            // placeholder with unbound babies falls through to baby selection.
            if (baby == null) {
                if (vipStateData == null || vipStateData.isUnbindedEmpty()) {
                    CreateMemberActivity.launchActivity(v.getContext(), false);
                    return;
                }
            }
            // The cell's context must be an Activity, as the cast requires. Outside VIP, the tap
            // opens the full member status list with the same state.
            if (vipStateData.current_vip) {
                VIPSelectBabyActivity.launchActivity((Activity) v.getContext(),
                        vipStateData, false,
                        798);
            } else {
                FamilyMemberStatusListActivity.launchActivity(v.getContext(), vipStateData);
            }
        }
    }

    /**
     * Last cell while VIP. It previews up to three unbound babies and shows the more icon when
     * there are more than that.
     */
    public class FoldVH extends RecyclerView.ViewHolder {
        @BindViews({R.id.family_header_fold_iv1, R.id.family_header_fold_iv2, R.id.family_header_fold_iv3})
        ImageView as[];
        @BindView(R.id.family_header_fold_more)
        ImageView moreView;

        private VipStateBean vipStateData;
        public FoldVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(VipStateBean data) {
            vipStateData = data;
            // Nothing changes when the unbound list is null. With 5 unbound babies, all three
            // avatars and the more icon show. With 2, the first two avatars show and the third and
            // the more icon are hidden.
            if(!data.isUnbindedNull()) {
                moreView.setVisibility(vipStateData.getUnbindedCount() > as.length ? View.VISIBLE : View.GONE);
                for (int i = 0; i < as.length; i++) {
                    if (i < vipStateData.getUnbindedCount()) {
                        ViewHelper.showBabyCircleAvatar(vipStateData.getUnbindedBabyByPosition(i), as[i]);
                        as[i].setVisibility(View.VISIBLE);
                    } else {
                        as[i].setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * Tapping the fold opens baby selection with the stored state, and the context must be an
         * Activity.
         */
        @OnClick(R.id.vip_detail_member_fold_root)
        void clickRoot(View v) {
            VIPSelectBabyActivity.launchActivity((Activity) v.getContext(),
                    vipStateData, false,
                    798);
        }
    }
}
