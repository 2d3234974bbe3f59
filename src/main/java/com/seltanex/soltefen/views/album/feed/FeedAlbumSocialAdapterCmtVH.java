/*
 * Renders one comment row: the commenter's name, the text with an optional bold, coloured reply
 * prefix, and a relative time. The adapter passes neighbour flags, and the last comment in a block
 * drops its divider and gains extra padding and bottom margin. Tapping the row hands the event and
 * the comment to the hosting activity so it can start a reply.
 */
package com.seltanex.soltefen.views.album.feed;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.CommentModel;

import java.util.List;

public class FeedAlbumSocialAdapterCmtVH extends BaseViewHolder<FeedAlbumSocialAdapterItemBean> {
    @BindView(R.id.babybook_cmts_item_name_tv)
    TextView mNameTV;
    @BindView(R.id.babybook_cmts_item_cmt_tv)
    TextView mContentTV;
    @BindView(R.id.babybook_cmts_item_time_tv)
    TextView mTimeTV;
    @BindView(R.id.babybook_cmts_item_root)
    ViewGroup mTopRoot;
    @BindView(R.id.bottom_line)
    View bottomLine;

    public FeedAlbumSocialAdapterCmtVH(View itemView) {
        super(itemView);
        // The time view is made visible for every comment row.
        mTimeTV.setVisibility(View.VISIBLE);

        // Indents the row's content 26dp at the start and 15dp at the end.
        ViewHelper
                .resetLayoutParams(mTopRoot)
                .setStartMargin(DeviceUtils.dpToPx(26))
                .setEndMargin(DeviceUtils.dpToPx(15))
                .requestLayout();
    }

    public void bindData(FeedAlbumSocialAdapterItemBean data, boolean hadLike, boolean first, boolean last) {
        super.bindData(data);

        // Both branches set the divider, padding and margin, since a recycled holder may have been
        // a last row before.
        if (last) {
            bottomLine.setVisibility(View.GONE);
            mContentTV.setPadding(0, 0, 0, DeviceUtils.dpToPx(15));
            ViewHelper.resetLayoutParams(itemView).setBottomMargin(DeviceUtils.dpToPx(30)).requestLayout();
        } else {
            bottomLine.setVisibility(View.VISIBLE);
            mContentTV.setPadding(0, 0, 0, DeviceUtils.dpToPx(7));
            ViewHelper.resetLayoutParams(itemView).setBottomMargin(0).requestLayout();
        }

        // Text is cleared first, so an early return below never leaves an earlier comment's text
        // on a recycled holder.
        mNameTV.setText("");
        mContentTV.setText("");
        mTimeTV.setText("");

        if (data == null || data.getData() == null) {
            return;
        }

        List<CommentModel> cmts = mData.getEventData().comments;
        // The row's comment number can exceed the loaded list, since the adapter builds comment
        // rows from a count; such rows stay blank.
        if (cmts == null || mData.getCmtIndex() >= cmts.size()) {
            return;
        }

        CommentModel model = cmts.get(mData.getCmtIndex());
        if (null == model.display_name) {
            return;
        }
        mNameTV.setText(model.display_name);

        // With no reply target the prefix is empty, and both spans then cover zero characters.
        String reply = "";
        if (!TextUtils.isEmpty(model.getReply())) {
            reply = Global.getString(R.string.replyBaby_to, model.getReply()) + "  ";
        }
        // The spans cover only the prefix: a 9-character prefix is coloured and bold over
        // characters 0 to 9, and the comment text stays plain.
        SpannableString ss = new SpannableString(reply + model.content);
        ss.setSpan(new ForegroundColorSpan(Global.getColor(R.color.th_dark_blue)), 0, reply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, reply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes any clickable spans in the text respond to taps.
        mContentTV.setMovementMethod(LinkMovementMethod.getInstance());
        mContentTV.setText(ss);

        mTimeTV.setText(DateHelper.getDistanceNowTime(model.created_at.getTime()));
    }

    @OnClick(R.id.babybook_cmts_item_root)
    void clickCmt(View v) {
        // Acts only when the context is the FeedAlbumSocialActivity itself; the activity gets the
        // event as its comment target, then the social row position and the tapped comment.
        if (v.getContext() instanceof FeedAlbumSocialActivity) {
            FeedAlbumSocialActivity activity = (FeedAlbumSocialActivity) v.getContext();
            List<CommentModel> cmts = mData.getEventData().comments;
            if (cmts == null || mData.getCmtIndex() >= cmts.size()) {
                return;
            }
            CommentModel model = cmts.get(mData.getCmtIndex());

            activity.mCmtBean = mData.getEventData();
            activity.replaySb(mData.getSocialIndex(), model);
        }
    }
}
