/*
 * Row for comment, broadcast and diary notifications. setData chooses between two layouts by
 * viewType. For type 18 it shows the baby's name with the notification text, plus an avatar. For
 * other types it shows the comment or a reaction line and, when a moment is found, the moment's
 * text. A reply button appears only for comment notifications and passes the comment on through a
 * sticky event.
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
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.babybook.beans.LikesType;
import com.seltanex.soltefen.views.babybook.helper.LikeHelper;
import com.seltanex.soltefen.views.notify.event.SocialReplyEvent;
import com.seltanex.soltefen.views.notify.model.NotifyVM;

import org.greenrobot.eventbus.EventBus;

/**
 * Comments/System Broadcasts/Diary Published
 */
class NotifyDiaryVH extends NotifyBaseVH {

    @BindView(R.id.tvDiary)
    TextView tvDiary;

    @BindView(R.id.ivLike)
    ImageView ivLike;

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.fl_reply)
    ViewGroup flReply;
    @BindView(R.id.content_layout)
    ViewGroup contentLayout;

    NotifyDiaryVH(View itemView) {
        super(itemView);
    }

    @Override
    void setData(NotifyAdapter.OnNotifyItemClickListener listener, NotifyVM vm) {
        super.setData(listener, vm);
        // View type 18 hides the content block. The member looked up by baby_id puts its display
        // name on its own line before the text; with no member, the text is shown alone.
        if (vm.viewType == 18) {
            contentLayout.setVisibility(View.GONE);
            IMember member = MemberProvider.getInstance().getMemberByBabyId(vm.model.baby_id);
            if (null != member) {
                tvDiary.setText(member.getMDisplayName() + "\n" + vm.model.content);
            } else {
                tvDiary.setText(vm.model.content);
            }
            ImageLoaderHelper.getInstance().show(vm.model.image_url, ivAvatar);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            String likeStr = vm.model.like_type;
            // The content line is hidden only when there is neither text nor a like type.
            if (TextUtils.isEmpty(vm.model.content) && TextUtils.isEmpty(likeStr)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                // A recognised like type shows its icon and the built like text. Otherwise the
                // plain content is shown and the icon is cleared, so a recycled row keeps no old
                // icon.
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
        }

        if ("comment".equals(vm.model.type)) {
            flReply.setVisibility(View.VISIBLE);
        } else {
            flReply.setVisibility(View.GONE);
        }

        // The moment's rich text replaces tvDiary for every view type except 18, which keeps the
        // member line set above.
        NMoment moment = getMoment();
        if (moment != null && vm.viewType != 18) {
            tvDiary.setText(moment.getRichTextContent2());
        }
    }

    /**
     * Copies the notification's comment fields into a CommentModel and posts it as a sticky event,
     * which EventBus keeps for subscribers that register later. It then opens the card as a normal
     * click does.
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
}
