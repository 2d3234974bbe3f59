/*
 * Fills a notification row with a title, an avatar picture and the message text; the avatar
 * belongs to the member that MemberProvider finds for the row's baby_id, and a fixed drawable is
 * shown when there is none.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.notify.model.NotifyVM;
import com.seltanex.soltefen.widgets.RoundImageView;

class NotifyMilestoneVH extends NotifyBaseVH {
    @BindView(R.id.ivMoment)
    RoundImageView              ivMoment;
    @BindView(R.id.tvContent)
    TextView                    tvContent;

    NotifyMilestoneVH(View itemView) {
        super(itemView);
    }

    @Override
    void setData(NotifyAdapter.OnNotifyItemClickListener lis, NotifyVM vm) {
        super.setData(lis, vm);

        // tvTitle is inherited and may be absent from this layout, hence the null check; an empty
        // model title falls back to system_notifications.
        if(tvTitle!=null){
            if(!TextUtils.isEmpty(vm.model.title)){
                tvTitle.setText(vm.model.title);
            }else{
                tvTitle.setText(R.string.system_notifications);
            }
        }

        IMember member = MemberProvider.getInstance().getMemberByBabyId(vm.model.baby_id);
        // Setting the fallback drawable also replaces any avatar left in a recycled row when the
        // member is missing or has an empty avatar.
        if(member!=null&&!TextUtils.isEmpty(member.getMAvatar())){
            ImageLoaderHelper.getInstance().show(member.getMAvatar(), ivMoment);
        }else {
            ivMoment.setImageResource(R.drawable.img_notification_list_milestone);
        }
        tvContent.setText(vm.model.msg);
    }
}
