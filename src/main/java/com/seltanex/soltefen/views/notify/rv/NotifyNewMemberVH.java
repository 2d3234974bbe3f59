/*
 * Shows the avatar, display name and phone or email of the member returned by the inherited
 * getWithUser, after the base setData has run.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.views.notify.model.NotifyVM;

class NotifyNewMemberVH extends NotifyBaseVH {
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMail)
    TextView tvMail;

    NotifyNewMemberVH(View itemView) {
        super(itemView);
    }

    @Override
    void setData(NotifyAdapter.OnNotifyItemClickListener lis, NotifyVM vm) {
        super.setData(lis, vm);

        IMember member = getWithUser();
        // With no member the three views are left unchanged, so a recycled row keeps its previous
        // contents.
        if(member!=null){
            member.showMemberAvatar(ivAvatar);
            tvName.setText(member.getMDisplayName());
            tvMail.setText(member.getPhoneOrEmail());
        }
    }
}
