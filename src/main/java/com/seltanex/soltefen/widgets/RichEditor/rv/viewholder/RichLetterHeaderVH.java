/*
 * Holds the header of a future letter. It shows the recipient's avatar and name. While editing, it
 * shows a selection arrow when the recipient may be changed; in read mode it shows the receive
 * date. bindData sets the arrow's visibility and the item click listener reads it, so the arrow
 * decides whether a tap does anything. An allowed tap posts ClickFutureLetterChooseBabyEvent on
 * the default EventBus.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.letter.event.ClickFutureLetterChooseBabyEvent;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichHeaderDataModel;

import org.greenrobot.eventbus.EventBus;

public class RichLetterHeaderVH extends RichBaseViewHolder<RichHeaderDataModel> {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_receiver_at)
    TextView tvReceiveAt;

    public RichLetterHeaderVH(View itemView) {
        super(itemView);
        itemView.setOnClickListener((v)->{
            // 当前已选定收信人时，不响应回调
            if(ivArrow.getVisibility() == View.GONE){
                return;
            }
            EventBus.getDefault().post(new ClickFutureLetterChooseBabyEvent());
        });
    }

    @Override
    public void bindData(RichHeaderDataModel data, boolean isEditable) {
        super.bindData(data, isEditable);
        if(data != null){
            IMember targetMember =  data.getMember();
            // With no member, the avatar and name keep whatever they showed before, which matters
            // for a recycled holder.
            if(targetMember != null){
                targetMember.showMemberAvatar(ivAvatar);
                tvName.setText(Global.getString(R.string.label_time_capsule_write_to_baby_name,targetMember.getMDisplayName()));
            }
        }

        if(isEditable){
            ivArrow.setVisibility(View.VISIBLE);
            // With an existing capsule, the arrow is hidden if its id fails StringHelper.isUUID.
            // It is also hidden if there is at most one uploadable member.
            if(data != null && data.mTimeCapsule != null){
                //修改模式不允许修改
                if(!StringHelper.isUUID(data.mTimeCapsule.id)){
                    ivArrow.setVisibility(View.GONE);
                }else if(MemberProvider.getInstance().getCanUploadMembers(false).size() <= 1){
                    //宝宝数量超过1个时才允许修改
                    ivArrow.setVisibility(View.GONE);
                }
            }else if(MemberProvider.getInstance().getCanUploadMembers(false).size() <= 1){
                //宝宝数量超过1个时才允许修改
                ivArrow.setVisibility(View.GONE);
            }
        }else {
            // In read mode the arrow is always hidden, so taps on the header are ignored.
            ivArrow.setVisibility(View.GONE);
            //收信时间
            if(data != null && data.mTimeCapsule != null){
                tvReceiveAt.setVisibility(View.VISIBLE);
                // The capsule's reveal_at is prettified by DateHelper and placed into the
                // receive-at label.
                tvReceiveAt.setText(Global.getString(R.string.label_time_capsule_list_receive_at, DateHelper.prettifyDate(data.mTimeCapsule.reveal_at)));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void clearFocus() {
    }

    @Override
    public void requestFocus() {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
