/*
 * Renders one comment row under an album event and handles what the user does with it. setData
 * fills the avatar, name, relative time and text, and adds a bold coloured reply label when the
 * comment answers someone. A tap hands the comment to the host UI for replying, a long press opens
 * a copy, delete and report menu, and an avatar tap opens the commenter's family detail page.
 * Deletion asks for confirmation, calls the server, reloads the comments and lowers the stored
 * comment count off the main thread.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.base.activity.ActivitySolteFenInterface;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.base.dialog.THTwoDialog;
import com.seltanex.soltefen.helper.AvatarHelper;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialActivity;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialBean;
import com.seltanex.soltefen.views.babybook.event.AlbumEventsChangeEvent;
import com.seltanex.soltefen.views.familytree.memberlist.FamilyDetailActivity;
import com.seltanex.soltefen.widgets.LiteMenu;
import com.seltanex.soltefen.widgets.ReportContentHelper;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlbumSocialAdapterCmtVH extends BaseAlbumSocialVH {

    @OnClick(R.id.babybook_cmts_item_root)
    void clickCmt() {
        // Passes the bound comment to the host UI's replaySb, which receives it as the comment
        // being replied to.
        CommentModel cmt = mData.getComment();
        mUI.replaySb(cmt);
    }

    @BindView(R.id.babybook_cmts_item_root)
    ViewGroup root;
    @OnLongClick(R.id.babybook_cmts_item_root)
    boolean longClickCmt() {
        // The menu callback picks an action by comparing the chosen label with this array. The
        // array's order therefore fixes which action each entry runs, and if two labels were equal
        // only the first branch would ever match.
        final String[] features = {Global.getString(R.string.duplicate), Global.getString(R.string.delete), Global.getString(R.string.report)};
        // The cast requires the row to sit in a BaseActivityV2 context.
        FragmentManager fm = ((BaseActivityV2) root.getContext()).getSupportFragmentManager();
        LiteMenu
                .Companion
                .newInstance()
                .setData(features)
                .setItemClickListener(str->{
                    if(features[0].equals(str)) {
                        DeviceUtils.copy2Clipboard(mData.getComment().content);
                    }else if(features[1].equals(str)) {
                        deleteCmt();
                    }else if(features[2].equals(str)) {
                        // Reports are keyed by the comment id prefixed with "c_", so comment 42 is
                        // reported as c_42.
                        ReportContentHelper.Companion.show(fm, "c_" + mData.getComment().id);
                    }
                })
                .show(fm);
        return true;
    }

    private void deleteCmt() {
        // Without bound data, an event, or a host of the expected activity type, deletion stops
        // silently.
        if(mData == null || mData.getEvents() == null) return;
        if(!(itemView.getContext() instanceof ActivitySolteFenInterface)) return;
        AlbumSocialActivity activity = (AlbumSocialActivity) itemView.getContext();
        final CommentModel data = mData.getComment();
        // The confirmation dialog appears only for a user who can edit the event or who wrote the
        // comment. For anyone else, the delete entry does nothing.
        if(mData.getEvents().canEditIt() || UserProvider.getUserId() == data.user_id){
            new THTwoDialog.Builder()
                    .setTitle(Global.getString(R.string.delete))
                    .setContent(Global.getString(R.string.delete_comment))
                    .setRightBtnTxt(Global.getString(R.string.confirm))
                    .setCancelable(false)
                    .setConfirmClickListener(new BaseDialog.DialogBtnClickListener() {
                        @Override
                        public void onBtnClicked(BaseDialog dialog, View view) {
                            activity.showDataLoadProgressDialog();
                            // The request runs on the IO scheduler and its callbacks on the main
                            // thread, because they touch dialogs and toasts. The progress dialog
                            // is hidden in both onNext and onError.
                            NormalServerFactory.deleteComment(String.valueOf(data.id))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseRxSubscriber<ResponseBody>() {
                                        @Override
                                        public void onNext(ResponseBody o) {
                                            activity.hideProgressDialog();
                                            THToast.show(R.string.prompt_deleted);

                                            // 2: reload comments only
                                            mUI.getPresenter().asyncLoadLikeAndCmtData(mData.getEvents().id, 2);

                                            // The new count comes from the in-memory event minus
                                            // one, so 5 becomes 4. The change event is posted only
                                            // after that write, so listeners read the updated
                                            // count.
                                            ThreadHelper.runOnBG(()->{
                                                String eId = mData.getEvents().id;
                                                NEventsFactory.getInstance().syncUpdateCmtCount(eId, mData.getEvents().comments_count - 1);

                                                EventBus.getDefault().post(new AlbumEventsChangeEvent(eId));
                                            });
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Runs the base subscriber's error handling first,
                                            // then hides the progress dialog and shows the failure
                                            // toast.
                                            super.onError(e);
                                            activity.hideProgressDialog();
                                            THToast.show(R.string.prompt_deleted_fail);
                                        }
                                    });
                        }
                    })
                    .show(activity.getSupportFragmentManager());
        }
    }

    @OnClick(R.id.babybook_cmts_item_avatar_iv)
    void clickAvatar(View v) {
        if(mData.getEvents() != null) {
            IMember thMember = MemberProvider.getInstance().getMemberByBabyId(mData.getEvents().baby_id);
            // The detail page opens only when the member record for the event's baby is an admin.
            // Otherwise the avatar tap is ignored.
            if(thMember != null && thMember.isAdmin()) {
                // The commenter's numeric user_id is passed as a string by concatenating it with
                // an empty string.
                Intent intent = FamilyDetailActivity.getLaunchActivityIntent(v.getContext(), thMember.getMId(), mData.getComment().user_id + "");
                ((BaseActivityV2) v.getContext()).startActivity(intent);
            }
        }
    }

    @BindView(R.id.babybook_cmts_item_avatar_iv)
    ImageView av;
    @BindView(R.id.babybook_cmts_item_name_tv)
    TextView mNameTv;
    @BindView(R.id.babybook_cmts_item_cmt_tv)
    TextView mContentTv;
    @BindView(R.id.babybook_cmts_item_time_tv)
    TextView mTimeTv;

    public AlbumSocialAdapterCmtVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(AlbumSocialBean data) {
        super.bindData(data);
        setData(data.getComment());
    }

    /**
     * A null comment returns without touching any view.
     */
    public void setData(CommentModel mCmt) {
        if (mCmt != null) {
            // In the Japan branch the avatar is a gender drawable. A comment whose display name
            // equals the "me" label uses the logged-in user's gender instead of the one stored on
            // the comment.
            if(DeviceUtils.isJapan()) {
                int drawableId;
                if(TextUtils.equals(mCmt.display_name, itemView.getContext().getString(R.string.relation_me3))){
                    drawableId = AvatarHelper.loadDrawableByGender(UserProvider.getUser().gender);
                }else{
                    drawableId = AvatarHelper.loadDrawableByGender(mCmt.gender);
                }
                ImageLoaderHelper.getInstance().showCircle(drawableId, av);
            }else {
                if(TextUtils.isEmpty(mCmt.profile_picture)) {
                    // With no profile picture URL, a letter avatar is generated from the display
                    // name.
                    Bitmap bitmap = ImageHelper.getAlphabetAvatar(mCmt.display_name);
                    av.setImageBitmap(bitmap);
                }else {
                    ImageLoaderHelper.getInstance().showCircle(mCmt.profile_picture, av);
                }
            }

            mNameTv.setText(mCmt.display_name);
            mContentTv.setText(mCmt.content);

            // created_at is dereferenced directly, and the time is shown relative to now.
            mTimeTv.setText(DateHelper.getDistanceNowTime(mCmt.created_at.getTime()));
            if (!TextUtils.isEmpty(mCmt.getReply())) {
                // The formatted reply label plus a space is placed before the content. If that
                // prefix is 10 characters long, the colour and bold spans cover indexes 0 to 10
                // and the comment text starts at index 10.
                String replyBaby_to = Global.getString(R.string.replyBaby_to, mCmt.getReply()) + " ";
                String allContent = replyBaby_to + mCmt.content;
                SpannableString sp = new SpannableString(allContent);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the prefix from
                // taking on its style.
                sp.setSpan(new ForegroundColorSpan(ResourceUtils.getColorResource(R.color.reply_text_color)), 0, replyBaby_to.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new StyleSpan(Typeface.BOLD), 0, replyBaby_to.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mContentTv.setText(sp);
            } else {
                mContentTv.setText(mCmt.content);
            }
        }
    }
}
