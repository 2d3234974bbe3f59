/*
 * Fills a notification row with two lines of text once the base setData has run: tvFrom from the
 * relation looked up for vm.model.who, and tvContent from the prettified reveal_at date, each
 * inserted into a formatted string resource.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.views.notify.model.NotifyVM;

class NotifyFutureLetterEmailVH extends NotifyBaseVH {

    @BindView(R.id.tvFrom)
    TextView    tvFrom;
    @BindView(R.id.tvContent)
    TextView    tvContent;

    NotifyFutureLetterEmailVH(View itemView) {
        super(itemView);
    }

    @Override
    void setData(NotifyAdapter.OnNotifyItemClickListener lis, NotifyVM vm) {
        super.setData(lis, vm);

        // When DeviceUtils.isFrance is true, the relation text first goes through
        // LocalizationUtils.getArticleString with false and then fills the same string resource;
        // on other devices it is used as returned.
        if(DeviceUtils.isFrance()) {
            tvFrom.setText(Global.getString(R.string.label_time_capsule_from_where_sb, LocalizationUtils.getArticleString(StringHelper.getMemberInternationalizingRelation(null, null, vm.model.who), false)));
        }else{
            tvFrom.setText(Global.getString(R.string.label_time_capsule_from_where_sb, StringHelper.getMemberInternationalizingRelation(null, null, vm.model.who)));
        }
        tvContent.setText(Global.getString(R.string.label_time_capsule_list_receive_at, DateHelper.prettifyDate(vm.model.reveal_at)));
    }
}
