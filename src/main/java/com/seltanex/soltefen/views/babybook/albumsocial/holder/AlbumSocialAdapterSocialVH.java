/*
 * Binds the like, comment and share row of an album moment and handles taps on it. bindData draws
 * the like label, the heart state and the comment count from the moment held in mData. A tap on
 * the heart opens a LikePopup, and the chosen type goes to clickLikeBtn. clickLikeBtn updates the
 * moment and the row at once, saves the new state to the local store on a background thread, then
 * posts it to the server; on failure it puts back the state it captured first. While the current
 * baby is not uploaded, each tap only posts an AlbumSocialLocalEvent.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.LocalTimelineHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.event.AlbumSocialLocalEvent;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialBean;
import com.seltanex.soltefen.views.babybook.beans.LikesType;
import com.seltanex.soltefen.views.babybook.event.AlbumEventsChangeEvent;
import com.seltanex.soltefen.views.babybook.helper.LikeHelper;
import com.seltanex.soltefen.views.babybook.widget.LikePopup;
import com.seltanex.soltefen.widgets.THToast;
import com.seltanex.soltefen.widgets.like.LikeButton;
import com.seltanex.soltefen.widgets.like.OnLikeListener;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;

import org.greenrobot.eventbus.EventBus;

public class AlbumSocialAdapterSocialVH extends BaseAlbumSocialVH {
    @BindView(R.id.like_button)                         LikeButton mLikeIV;
    @BindView(R.id.babybook_social_cmt_count_tv)        TextView mCmtTV;
    @BindView(R.id.babybook_social_cmt_tv)              TextView mCommitTV;
    @BindView(R.id.babybook_social_shareBtn)            ViewGroup layoutShareBtn;

    public AlbumSocialAdapterSocialVH(View itemView) {
        super(itemView);

        // The upload check runs once, when the holder is created, so a holder keeps whichever
        // listener it got here even if that state changes later.
        if(LocalTimelineHelper.currentBabyIsUploaded()){
            mLikeIV.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    // The popup preselects the current like type. Picking that same type again
                    // passes false and removes the like, while picking another type passes true
                    // and switches to it.
                    LikesType type = LikeHelper.toLikeType(mData.getEvents().like_type);
                    new LikePopup(mLikeIV.getContext())
                            .selected(type)
                            .setOffsetX(-DeviceUtils.dpToPx(30))
                            .setOffsetY(DeviceUtils.dpToPx(6))
                            .onClick((itemType, popWindow) -> {
                                popWindow.dismiss();
                                clickLikeBtn(type != itemType,itemType);
                                return null;
                            })
                            .show(likeButton.getIcon());
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    // With no like yet, nothing is preselected, and any choice becomes a like of
                    // that type.
                    new LikePopup(mLikeIV.getContext())
                            .selected(null)
                            .setOffsetX(-DeviceUtils.dpToPx(30))
                            .setOffsetY(DeviceUtils.dpToPx(6))
                            .onClick((likesType, popWindow) -> {
                                popWindow.dismiss();
                                clickLikeBtn(true,likesType);
                                return null;
                            })
                            .show(likeButton.getIcon());
                }
            });
        }else{
            mLikeIV.setOnClickListener(v->{
                showLocalSnackBar();
            });
        }
    }

    private static void showLocalSnackBar(){
        // Every blocked tap in this holder, on the heart, comment or share, posts this same event
        // key.
        EventBus.getDefault().post(new AlbumSocialLocalEvent("album_social_local_social"));
    }

    @Override
    public void bindData(AlbumSocialBean bean) {
        super.bindData(bean);

        // Returns before drawing when there is no bean or no moment, so the row keeps whatever
        // text it showed before.
        if(bean == null || bean.getEvents() == null){
            return;
        }

        showLikesInfo();
        showCmtsInfo();
    }

    /**
     * With 3 likes the label is the like string, a middle dot and 3, in that order for
     * left-to-right layouts and reversed for right-to-left ones; with 0 or fewer likes it is the
     * like string alone.
     */
    private void showLikesInfo() {
        NEvents moment = mData.getEvents();
        int likeCount = moment.likes_count;
        if (likeCount > 0) {
            if (DeviceUtils.isRtl()) {
                mLikeIV.setText(likeCount + " \u00b7 " + Global.getString(R.string.like));
            } else {
                mLikeIV.setText(Global.getString(R.string.like) + " \u00b7 " + likeCount);
            }
        } else {
            mLikeIV.setText(Global.getString(R.string.like));
        }
        mLikeIV.setLiked(moment.getIsLike(),false);
    }

    /**
     * The count view shows " · N" only when N is above 0 and is cleared otherwise. The separate
     * label switches between singular and plural only when isFrance or isGermany is true, for
     * example comment for 1 and comments for 2; in every other case it is left as it was.
     */
    private void showCmtsInfo() {
        int cmtsCount = mData.getEvents().comments_count;
        if (cmtsCount > 0) {
            mCmtTV.setText(" \u00b7 " + cmtsCount);
            if (DeviceUtils.isFrance() || DeviceUtils.isGermany()) {
                if (cmtsCount > 1) {
                    mCommitTV.setText(R.string.comments);
                } else {
                    mCommitTV.setText(R.string.comment);
                }
            }
        } else {
            mCmtTV.setText(null);
        }
    }

    @OnClick(R.id.babybook_social_cmtBtn)
    void clickCmtBtn() {
        if(!LocalTimelineHelper.currentBabyIsUploaded()){
            showLocalSnackBar();
            return;
        }
        // An id in UUID form is treated as a moment still uploading and gets the uploading
        // message; the same check guards sharing and liking.
        if (StringHelper.isUUID(mData.getEvents().id)) {
            THToast.show(R.string.image_edit_uploading);
            return;
        }
        if (mUI != null) {
            mUI.showCmtInput();
        }
    }

    @OnClick(R.id.babybook_social_shareBtn)
    void shareBtn() {
        if(!LocalTimelineHelper.currentBabyIsUploaded()){
            showLocalSnackBar();
            return;
        }
        if (StringHelper.isUUID(mData.getEvents().id)) {
            THToast.show(R.string.image_edit_uploading);
            return;
        }

        if (mUI != null) {
            mUI.shareEvent(mData.getEvents().id);
        }
    }

    /**
     * Applies the like optimistically, after the network and id checks; if either check fails,
     * nothing changes. It expects mUI to have been set through the two-argument bindData, since it
     * is used here without a null check.
     */
    void clickLikeBtn(boolean isLike, LikesType likeType) {
        if (!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.prompt_network_off);
            return;
        }

        if (StringHelper.isUUID(mData.getEvents().id)) {
            THToast.show(R.string.image_edit_uploading);
            return;
        }

        NEvents moment = mData.getEvents();
        // Captured before setIsLike changes the moment, so dataLoadFail can restore both the flag
        // and the type.
        final boolean wasLiked = moment.getIsLike();
        final String wasType = moment.like_type;
        moment.setIsLike(isLike,true,likeType.getValue());
        mUI.refreshLike();// 刷新列表
        mLikeIV.setLiked(isLike,true);// 刷新爱心

        // Draws the label from likes_count as read after setIsLike, using the same layout rules as
        // showLikesInfo.
        if(moment.likes_count > 0){
            if (DeviceUtils.isRtl()) {
                mLikeIV.setText(moment.likes_count + " \u00b7 " + Global.getString(R.string.like));
            } else {
                mLikeIV.setText(Global.getString(R.string.like) + " \u00b7 " + moment.likes_count);
            }
        }else{
            mLikeIV.setText(Global.getString(R.string.like));
        }
        // The comment-like reset, the local store write and the AlbumEventsChangeEvent run off the
        // main thread and do not wait for the server reply.
        ThreadHelper.runOnBG(()->{
            moment.resetCommentLike();
            NEventsFactory.getInstance().syncUpdateLikeState(moment.id, moment.likes_count, isLike,likeType.getValue(), moment.comment_likes_str);
            EventBus.getDefault().post(new AlbumEventsChangeEvent(moment.id));
        });// 更新数据库


        // Sends moment.isLike as it stands after the change above, with the value of the chosen
        // type.
        NEventsFactory.getInstance().postEventLikeOrDislike(moment.id, moment.isLike, 9, likeType.getValue(), new THDataCallback<LikesModel>() {
            @Override
            public void dataLoadSuccess(int code, LikesModel newData) {
                // On success the row is redrawn from the moment, and the presenter is asked to
                // reload likes and comments for this moment.
                showLikesInfo();

                mUI.getPresenter().asyncLoadLikeAndCmtData(moment.id, 1);
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {
                THToast.show(R.string.fail);
                // Restores the state from before the request in both the heart and the model,
                // then redraws the count.
                mLikeIV.setLiked(wasLiked,false);
                moment.setIsLike(wasLiked, true, wasType);
                mUI.refreshLike();
                showLikesInfo();
            }
        });
    }
}
