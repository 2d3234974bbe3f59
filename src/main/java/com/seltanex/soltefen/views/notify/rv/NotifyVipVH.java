/*
 * Shows a membership notification: a header with the baby's name and avatar, then one of two
 * layouts chosen by the notification type. An "update" gets the gold badge, the upgrade text and
 * the expiry date. Any other type gets the grey badge, the message and the upgrade button.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.views.notify.model.NotifyVM;

class NotifyVipVH extends NotifyBaseVH{
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivPremium)
    ImageView ivPremium;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvUpgradeContent)
    TextView tvUpgradeContent;
    @BindView(R.id.tvUpgradeDate)
    TextView tvUpgradeDate;
    @BindView(R.id.btnVip)
    View   btnVip;

    NotifyVipVH(View itemView) {
        super(itemView);
    }

    @Override
    void setData(NotifyAdapter.OnNotifyItemClickListener listener, NotifyVM vm) {
        super.setData(listener, vm);

        // With no baby, the name is cleared and the avatar falls back to the default image.
        IMember baby = getBaby();
        if(null != baby){
            tvName.setText(baby.getMName());
            baby.showMemberAvatar(ivAvatar);
        }else{
            tvName.setText("");
            ivAvatar.setImageResource(R.drawable.family_tree_baby_avatar);
        }

        // Calling equals on the literal means a null type takes the else branch.
        if("update".equals(vm.model.type)){
            ivPremium.setImageResource(R.drawable.bg_premium_gold);

            tvUpgradeContent.setText(vm.model.msg);
            // Each branch sets all four visibilities, because a reused holder may still show the
            // other layout.
            tvContent.setVisibility(View.GONE);
            btnVip.setVisibility(View.GONE);
            tvUpgradeContent.setVisibility(View.VISIBLE);
            tvUpgradeDate.setVisibility(View.VISIBLE);
            // If vip_expiration holds seconds in an int, the 1000L factor makes the product long,
            // so a value above 2,147,483 doesn't overflow.
            tvUpgradeDate.setText(Global.getString(R.string.label_notification_expire_format, DateHelper.getYYYYMMDDFormat(vm.model.vip_expiration*1000L)));
        }else{
            ivPremium.setImageResource(R.drawable.bg_premium_grey);
            tvContent.setText(vm.model.msg);

            tvContent.setVisibility(View.VISIBLE);
            btnVip.setVisibility(View.VISIBLE);
            tvUpgradeContent.setVisibility(View.GONE);
            tvUpgradeDate.setVisibility(View.GONE);
        }
    }
}
