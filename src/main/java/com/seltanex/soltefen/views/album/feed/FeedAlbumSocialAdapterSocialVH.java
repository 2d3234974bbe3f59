/*
 * Drives the social bar under a feed item: the like button with its count, the comment count, and
 * the comment button. Tapping like opens a LikePopup to choose a like type. The choice goes to
 * clickLikeBtn, which updates the model and button at once, posts the change, and restores the old
 * state if the request fails. The comment button hands the item's event to the hosting
 * FeedAlbumSocialActivity to open its comment bar. Both paths use mData from BaseViewHolder and
 * the adapter, which only the two-argument bindData sets.
 */
package com.seltanex.soltefen.views.album.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.db.dba.NotificationV2DBA;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.NotificationV2Model;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.babybook.beans.LikesType;
import com.seltanex.soltefen.views.babybook.widget.LikePopup;
import com.seltanex.soltefen.views.familytree.model.FamilyFeedsServerBean;
import com.seltanex.soltefen.widgets.THToast;
import com.seltanex.soltefen.widgets.like.LikeButton;
import com.seltanex.soltefen.widgets.like.OnLikeListener;
import com.soltefen.th_base.network.NetworkUtils;

import java.util.List;

public class FeedAlbumSocialAdapterSocialVH extends BaseViewHolder<FeedAlbumSocialAdapterItemBean> {
    @BindView(R.id.album_social_adapter_social_bar)
    ViewGroup mSocialBar;
    @BindView(R.id.babybook_social_like_iv)
    LikeButton mLikeIV;
    @BindView(R.id.babybook_social_cmt_count_tv)
    TextView mCmtTV;
    @BindView(R.id.babybook_social_shareBtn)
    ViewGroup layoutShareBtn;

    /**
     * Set only by bindData(adapter, data) and null until then. A successful like request and a
     * comment click both call methods on it.
     */
    private FeedAlbumSocialAdapter adapter;

    public FeedAlbumSocialAdapterSocialVH(View itemView) {
        super(itemView);
        // The share button is hidden for every item, and the bar itself gets a 10dp start margin.
        layoutShareBtn.setVisibility(View.GONE);
        ViewHelper.resetLayoutParams(mSocialBar).setStartMargin(DeviceUtils.dpToPx(10)).requestLayout();

        // Neither callback changes the like state directly. Both open the type popup, and the
        // state changes only in clickLikeBtn once a type is picked.
        mLikeIV.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                ImageView iconView = likeButton.getIcon();
                int[] location = new int[2];
                // location receives the icon's top-left corner in window coordinates as [x, y];
                // the popup is shown at that point.
                iconView.getLocationInWindow(location);

                // The current type is captured when the popup opens, and the popup preselects it.
                String like_type = mData.getEventData().like_type;
                new LikePopup(mLikeIV.getContext())
                        .selectedByStr(like_type)
                        .onClick((likesType, popup) -> {
                            popup.dismiss();
                            // Picking the type already set passes like=false, which removes the
                            // like. Picking another type passes true. For example, if the current
                            // type is "love", picking "love" calls clickLikeBtn(false, love).
                            clickLikeBtn(!TextUtils.equals(like_type, likesType.getValue()), likesType);
                            return null;
                        })
                        .show(location[0], location[1]);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                ImageView iconView = likeButton.getIcon();
                int[] location = new int[2];
                iconView.getLocationInWindow(location);

                // In the unliked state nothing is preselected, so any choice adds a like of that
                // type.
                new LikePopup(mLikeIV.getContext())
                        .selected(null)
                        .onClick((likesType, popup) -> {
                            popup.dismiss();
                            clickLikeBtn(true, likesType);
                            return null;
                        })
                        .show(location[0], location[1]);
            }
        });
    }

    @Override
    public void bindData(FeedAlbumSocialAdapterItemBean data) {
        super.bindData(data);

        if(data != null && data.getData() != null) {
            // resetCommentLike runs before the likes and comment count are read, so the display
            // reflects its result.
            data.getEventData().resetCommentLike();
            showLikesInfo();
            showCmtsInfo();
        }
    }

    public void bindData(FeedAlbumSocialAdapter adapter, FeedAlbumSocialAdapterItemBean data) {
        // The adapter is stored before binding, so callbacks that start from this binding can
        // reach it.
        this.adapter = adapter;
        bindData(data);
    }

    private void showLikesInfo() {
        refreshLike();
        mLikeIV.setLiked(mData.getEventData().getIsLike(), false);
    }

    private void refreshLike() {
        List<LikesModel> likesData = mData.getEventData().getLikes();
        // A null list counts as zero. Three likes give the label "Like · 3" joined by a middle
        // dot; zero gives the plain label.
        int likeCount = likesData == null ? 0 : likesData.size();
        if(likeCount > 0) {
            mLikeIV.setText(Global.getString(R.string.like) + " \u00b7 " + likeCount);
        }else {
            mLikeIV.setText(Global.getString(R.string.like));
        }
    }

    private void showCmtsInfo() {
        int cmtCount = mData.getEventData().comments_count;
        if(cmtCount > 0) {
            // For example, 5 comments show " · 5". A count of zero or less clears the text, so a
            // recycled holder does not keep an old count.
            mCmtTV.setText(" \u00b7 " + cmtCount);
        }else {
            mCmtTV.setText(null);
        }
    }

    /**
     * Offline, the method only shows a toast and nothing changes. Online, the update is
     * optimistic: the model, the animated button and the count label change first, then the
     * request is posted.
     */
    void clickLikeBtn(boolean like, LikesType likesType) {
        if(!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.prompt_network_off);
            return;
        }

        final FamilyFeedsServerBean.FamilyFeedsBean data = mData.getEventData();
        // The previous like flag and type are saved before they are overwritten, so the failure
        // callback can restore both.
        final boolean wasLiked = data.getIsLike();
        final String wasType = data.like_type;
        data.setIsLike(like, true, likesType.getValue());
        mLikeIV.setLiked(like, true);
        refreshLike();
        // data.isLike is the value setIsLike has just written, so the server receives the new
        // state.
        NEventsFactory.getInstance().postEventLikeOrDislike(data.user_upload_id, data.isLike, 12, likesType.getValue(), new THDataCallback<LikesModel>() {
            @Override
            public void dataLoadSuccess(int code, LikesModel baseModel) {
                NotificationV2Model model = data.model;
                if(model != null) {
                    // The cached notification, if the event has one, is written back to the local
                    // database after the server accepts the change.
                    NotificationV2DBA.getInstance().updateNotification(model);
                }
                adapter.refreshLike(mData);
            }

            @Override
            public void dataLoadFail(int code, ServerError baseModel) {
                THToast.show(R.string.request_failed);
                // The failure path restores the saved flag and type, resets the button without
                // animation, and recounts the likes.
                data.setIsLike(wasLiked, true, wasType);
                mLikeIV.setLiked(wasLiked, false);
                refreshLike();
            }
        });
    }

    @OnClick(R.id.babybook_social_cmtBtn)
    void clickCmtBtn(View view) {
        if(!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.prompt_network_off);
            return;
        }
        // The click acts only when the view's context is FeedAlbumSocialActivity. The event is
        // given to the activity first, then the comment bar opens for this item's adapter index,
        // and the adapter records the same index.
        if(view.getContext() instanceof FeedAlbumSocialActivity) {
            FeedAlbumSocialActivity activity = (FeedAlbumSocialActivity) view.getContext();
            activity.mCmtBean = mData.getEventData();
            activity.showCmtBar(mData.getAdapterIndex());
            adapter.setClickCmtIndex(mData.getAdapterIndex());
        }
    }
}
