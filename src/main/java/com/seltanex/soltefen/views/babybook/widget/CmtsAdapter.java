/*
 * Shows a list of comments in a RecyclerView, one row per CommentModel. The base adapter calls
 * onCreate to inflate a row and wrap it in a CmtsHolder, and onBind to hand that holder its
 * comment. bindData then fills the avatar, the name, the time relative to now and the comment
 * text. When DeviceUtils.isJapan() is true, the avatar is a drawable chosen by gender. Otherwise
 * it is the comment's picture URL, or a letter avatar built from the display name when there is no
 * URL.
 */
package com.seltanex.soltefen.views.babybook.widget;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseHolder;
import com.seltanex.soltefen.helper.AvatarHelper;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.milestone.base.BaseRecyclerAdapter;

public class CmtsAdapter extends BaseRecyclerAdapter<CommentModel> {
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int itemType) {
        // Inflates with attachToRoot false, so the RecyclerView adds the row to the parent rather
        // than this call.
        return new CmtsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.babybook_cmts_item, parent, false));
    }

    /**
     * RealPosition is not read; the row depends only on the comment passed in.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, CommentModel data) {
        ((CmtsHolder)viewHolder).bindData(data);
    }

    /**
     * Its five view fields are assigned by the matching _ViewBinding class when ButterKnife binds
     * this holder.
     */
    static class CmtsHolder extends BaseHolder {
        @BindView(R.id.babybook_cmts_item_root) ViewGroup cmtsItem;
        @BindView(R.id.babybook_cmts_item_avatar_iv) ImageView cmtItemAvatarIV;
        @BindView(R.id.babybook_cmts_item_name_tv) TextView cmtItemNameTV;
        @BindView(R.id.babybook_cmts_item_cmt_tv) TextView cmtItemTV;
        @BindView(R.id.babybook_cmts_item_time_tv) TextView cmtTimeTV;
        public CmtsHolder(View itemView) {
            super(itemView);
        }

        public void bindData(CommentModel cmt) {
            // Root and time are set visible on every bind, so a recycled row shows them whatever
            // state it had before.
            cmtsItem.setVisibility(View.VISIBLE);

            if(DeviceUtils.isJapan()) {
                int res;
                // A comment whose display name equals the relation_me3 string counts as the
                // signed-in user's own, so its avatar follows that user's gender rather than the
                // gender stored on the comment.
                if(TextUtils.equals(cmt.display_name, itemView.getContext().getString(R.string.relation_me3)))
                    res = AvatarHelper.loadDrawableByGender(UserProvider.getUser().gender);
                else
                    res = AvatarHelper.loadDrawableByGender(cmt.gender);

                ImageLoaderHelper.getInstance().showCircle(res, cmtItemAvatarIV);
            }
            else {
                // An empty or null picture URL falls back to a generated letter avatar, so a row
                // never keeps the previous row's image.
                if (TextUtils.isEmpty(cmt.profile_picture)) {
                    cmtItemAvatarIV.setImageBitmap(ImageHelper.getAlphabetAvatar(cmt.display_name));
                } else {
                    ImageLoaderHelper.getInstance().showCircle(cmt.profile_picture, cmtItemAvatarIV);
                }
            }
            cmtItemNameTV.setText(cmt.display_name);
            // created_at must not be null; its epoch milliseconds are formatted relative to the
            // current time.
            cmtTimeTV.setText(DateHelper.getDistanceNowTime(cmt.created_at.getTime()));
            cmtTimeTV.setVisibility(View.VISIBLE);

            if(TextUtils.isEmpty(cmt.getReply())){
                cmtItemTV.setText(cmt.content);
            }else{
                // 需要加颜色和加粗
                String reply = Global.getString(R.string.replyBaby_to,cmt.getReply()) + " ";
                // The reply prefix includes a trailing space, so both spans cover the prefix and
                // that space and leave the content plain. For example, a formatted prefix of 10
                // characters makes reply 11 long, and the spans cover indexes 0 to 10.
                String content = reply + cmt.content;
                SpannableString styledText = new SpannableString(content);
                // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span would
                // not take on the colour or bold.
                styledText.setSpan(new ForegroundColorSpan(ResourceUtils.getColorResource(R.color.reply_text_color)), 0, reply.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, reply.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cmtItemTV.setText(styledText);
            }
        }
    }
}
