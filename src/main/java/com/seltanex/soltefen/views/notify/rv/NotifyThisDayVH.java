/*
 * Fills a notification row with a title naming the member for the row's baby_id, a relative time,
 * a thumbnail from the inherited getMoment, and the message text under it.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.notify.model.NotifyVM;

import java.util.Date;

class NotifyThisDayVH extends NotifyBaseVH {
    @BindView(R.id.tv_last_moment_title)
    TextView tvLastMomentTitle;
    @BindView(R.id.iv_last_moment)
    ImageView ivMoment;

    NotifyThisDayVH(View itemView) {
        super(itemView);
    }

    @Override
    void setData(NotifyAdapter.OnNotifyItemClickListener lis, NotifyVM vm) {
        super.setData(lis, vm);

        // tvTitle and tvTime are inherited and checked for null; without a member the title falls
        // back to on_this_day.
        if(tvTitle!=null){
            IMember member = MemberProvider.getInstance().getMemberByBabyId(vm.model.baby_id);
            if(member!=null){
                // The display name goes through LocalizationUtils.getArticleString with true,
                // unlike the false used by the letter rows.
                tvTitle.setText(Global.getString(R.string.label_pig_2019_circle_notification_lastmoment_title, LocalizationUtils.getArticleString(member.getMDisplayName(), true)));
            }else{
                tvTitle.setText(R.string.on_this_day);
            }
        }

        if(tvTime!=null){
            // model.time is multiplied by 1000 because Date takes milliseconds; prettifyDate
            // receives true as its second argument.
            tvTime.setText(DateHelper.prettifyDate(new Date(vm.model.time*1000L), true));
        }

        NMoment moment = getMoment();
        // The small thumbnail loads first, then the big picture. With no moment, ivMoment is
        // cleared.
        if(moment!=null){
            ImageLoaderHelper.getInstance().show(moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL), moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG), ivMoment, R.color.th_photoBG, false, null);
        }else{
            ivMoment.setImageDrawable(null);
        }
        // msg goes into tvLastMomentTitle whether or not a moment was found.
        tvLastMomentTitle.setText(vm.model.msg);
    }
}
