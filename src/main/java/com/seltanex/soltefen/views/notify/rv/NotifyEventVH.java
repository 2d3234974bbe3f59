/*
 * Row for event notifications. It shows the comment or reaction line, the baby's name, an age or
 * date line, a thumbnail of the moment and a count of its moments. setData fills each part from
 * vm.model and from the base holder's baby and moment lookups. replyClick, whose frame is visible
 * only for comment notifications, passes the comment on through a sticky event and then opens the
 * card.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.babybook.beans.LikesType;
import com.seltanex.soltefen.views.babybook.helper.LikeHelper;
import com.seltanex.soltefen.views.notify.event.SocialReplyEvent;
import com.seltanex.soltefen.views.notify.model.NotifyVM;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

class NotifyEventVH extends NotifyBaseVH{

    @BindView(R.id.fl_event_count)
    ViewGroup flEventCount;
    @BindView(R.id.fl_reply)
    ViewGroup flReply;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.ivMoment)
    ImageView ivMoment;
    @BindView(R.id.tv_image_count)
    TextView tvImageCount;

    NotifyEventVH(View itemView) {
        super(itemView);
    }

    /**
     * Posted sticky so that a screen which subscribes after the card opens still receives the
     * comment to reply to.
     */
    @OnClick(R.id.btn_reply)
    void replyClick(View v) {
        CommentModel newCmt = new CommentModel();
        newCmt.id = vm.model.comment_id;
        newCmt.content = vm.model.content;
        newCmt.commentable_type = vm.model.category;
        newCmt.display_name = vm.model.who;
        SocialReplyEvent event = new SocialReplyEvent(newCmt);
        EventBus.getDefault().postSticky(event);
        onClickCard(v);
    }

    @Override
    void setData(NotifyAdapter.OnNotifyItemClickListener listener, NotifyVM vm) {
        super.setData(listener, vm);
        String likeStr = vm.model.like_type;
        // When there is neither text nor a like type, both the icon and the line are hidden.
        if (TextUtils.isEmpty(vm.model.content) && TextUtils.isEmpty(likeStr)) {
            ivLike.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            // A recognised like type shows its icon and the built text. Otherwise the raw content
            // is shown and the icon is hidden and cleared.
            LikesType likesType = LikeHelper.toLikeType(vm.model.like_type);
            if (likesType != null) {
                ivLike.setVisibility(View.VISIBLE);
                ivLike.setImageResource(LikeHelper.buildLikeIcon(likesType));
                tvContent.setText(LikeHelper.buildLikeString(itemView.getContext(), vm.model));
            } else {
                ivLike.setVisibility(View.GONE);
                ivLike.setImageDrawable(null);
                tvContent.setText(vm.model.content);
            }
        }

        if ("comment".equals(vm.model.type)) {
            flReply.setVisibility(View.VISIBLE);
        } else {
            flReply.setVisibility(View.GONE);
        }

        IMember member = getBaby();
        NMoment moment = getMoment();
        // The name comes from the baby lookup and is set only when a member is found.
        if (null != member)
            tvName.setText(member.getMName());

        if (null != moment) {
            // The age line falls through three choices. It shows a prettified date of taken_at_gmt
            // when showDateThanAge is true; otherwise the age at taken_at_gmt computed from the
            // member's birthday; otherwise a string built from the moment's months and days.
            if (showDateThanAge())
                tvAge.setText(DateHelper.prettifyDate(new Date(moment.taken_at_gmt)));
            else if (null != member && null != member.getMBirthday())
                tvAge.setText(LocalizationUtils.getAgeStr(member.getMBirthday(), new Date(moment.taken_at_gmt), false));
            else
                tvAge.setText(DateHelper.ymddayFromMD(moment.months, moment.days));

            // The thumbnail is requested at the small image width.
            ImageLoaderHelper.getInstance().show(moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL), ivMoment);
        }
        // The count badge shows only for a positive moments_count; for example, 3 shows "3". Zero
        // or less hides it.
        if (vm.model.moments_count > 0) {
            flEventCount.setVisibility(View.VISIBLE);
            tvImageCount.setText(String.valueOf(vm.model.moments_count));
        } else {
            flEventCount.setVisibility(View.GONE);
        }
    }
}
