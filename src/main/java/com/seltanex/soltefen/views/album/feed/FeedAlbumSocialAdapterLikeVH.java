/*
 * Shows the likes row of one feed item in the album social list. The row shows a CmtLikeView
 * filled with the item's likes, or is hidden when there are none to show.
 */
package com.seltanex.soltefen.views.album.feed;

import android.graphics.drawable.Drawable;
import android.view.View;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.views.babybook.widget.likes.CmtLikeView;

import java.util.List;

public class FeedAlbumSocialAdapterLikeVH extends BaseViewHolder<FeedAlbumSocialAdapterItemBean> {
    @BindView(R.id.babybook_social_likesView)
    CmtLikeView mLikesView;

    private final Drawable likeDrawable;

    public FeedAlbumSocialAdapterLikeVH(View itemView) {
        super(itemView);
        // Sets a 26dp start margin and a 15dp end margin on the whole item view once, at
        // construction. requestLayout makes the new margins take effect.
        ViewHelper.resetLayoutParams(itemView).setStartMargin(DeviceUtils.dpToPx(26)).setEndMargin(DeviceUtils.dpToPx(15)).requestLayout();

        likeDrawable = itemView.getResources().getDrawable(R.drawable.n_album_social_adapter_social_like_tv_ic);
        likeDrawable.setBounds(0, 0, likeDrawable.getIntrinsicWidth(), likeDrawable.getIntrinsicHeight());
    }

    /**
     * The row is hidden in three cases: a null item, null event data, or a null or empty likes
     * list. Hiding it explicitly matters because a recycled holder may still be visible from an
     * earlier item.
     */
    public void bindData(FeedAlbumSocialAdapterItemBean data, boolean hadCmt) {
        super.bindData(data);
        if(data == null || data.getEventData() == null) {
            mLikesView.setVisibility(View.GONE);
        }else {
            List<LikesModel> likesData = data.getEventData().getLikes();
            if(likesData != null && !likesData.isEmpty()) {
                mLikesView.setVisibility(View.VISIBLE);
                mLikesView.setLikesData(likesData);
            }else {
                mLikesView.setVisibility(View.GONE);
            }
        }
    }
}
