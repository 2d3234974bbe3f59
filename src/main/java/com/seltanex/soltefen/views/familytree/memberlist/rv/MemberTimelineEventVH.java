package com.seltanex.soltefen.views.familytree.memberlist.rv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.babybook.beans.LikesType;
import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineEvent;
import com.seltanex.soltefen.widgets.like.LikeButton;
import com.seltanex.soltefen.widgets.like.OnLikeListener;

import java.util.List;

/**
 * Common part of the timeline rows that show one event (album or diary): the header with the date
 * and the baby's age, and the footer with the author, the comment button and the like button.
 * The subclasses draw the content and the likes/comments list.
 */
public abstract class MemberTimelineEventVH extends BaseViewHolder<MemberTimelineEvent> {

    TextView mTitleTV;
    TextView mSubTitleTV;
    TextView mAuthorTV;
    ImageView cmtIV;
    TextView mCmtTV;
    LikeButton mLikeIV;

    /**
     * Every event of the timeline, handed to the event page so it can page through them.
     */
    protected List<NEvents> mAllData;

    /**
     * Index of the shown event in the timeline data, read by the video autoplay scan.
     */
    public int position;

    public MemberTimelineEventVH(View itemView) {
        super(itemView);
        if (cmtIV != null) {
            cmtIV.setOnClickListener(v -> clickRoot(v.getContext(), true));
        }
        if (mCmtTV != null) {
            mCmtTV.setOnClickListener(v -> clickRoot(v.getContext(), true));
        }
        if (mLikeIV != null) {
            mLikeIV.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    clickLike(true);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    clickLike(false);
                }
            });
        }
    }

    public void bindData(int index, MemberTimelineEvent data, List<NEvents> allData) {
        setPosition(index);
        position = index;
        mAllData = allData;
        bindData(data);
    }

    @Override
    public void bindData(MemberTimelineEvent data) {
        super.bindData(data);
        if (data == null || data.getData() == null) {
            return;
        }
        if (mTitleTV != null) {
            mTitleTV.setText(data.getPhotoDateStr());
        }
        if (mSubTitleTV != null) {
            mSubTitleTV.setText(data.getBirthdayAgeStr());
        }
        if (mAuthorTV != null) {
            mAuthorTV.setText(data.getAuthor());
        }
        refreshMomentsCount(data);
        refreshFooter();
    }

    /**
     * Hook for the rows that show how many photos and videos the event holds.
     */
    protected void refreshMomentsCount(MemberTimelineEvent data) {
    }

    /**
     * The like button shows my like and the count; the comment text shows the comment count.
     */
    void refreshFooter() {
        if (mData == null || mData.getData() == null) {
            return;
        }
        if (mLikeIV != null) {
            mLikeIV.setLiked(mData.isMeLiked(), false);
            int likeCount = mData.getLikeCount();
            mLikeIV.setText(likeCount > 0 ? String.valueOf(likeCount) : Global.getString(R.string.like));
        }
        if (mCmtTV != null) {
            int cmtCount = mData.getCmtCount();
            mCmtTV.setText(cmtCount > 0 ? String.valueOf(cmtCount) : "");
        }
    }

    /**
     * The like is shown at once and sent to the server; a failure puts the former state back.
     */
    void clickLike(final boolean isLike) {
        if (mData == null || mData.getData() == null || mData.isNoSocialFeedItem()) {
            refreshFooter();
            return;
        }
        final NEvents event = mData.getData();
        final String type = LikesType.Like.getValue();
        event.setIsLike(isLike, true, type);
        refreshFooter();
        refreshLikeAndComment();
        NEventsFactory.getInstance().postEventLikeOrDislike(event.id, isLike, 9, type, new THDataCallback<LikesModel>() {
            @Override
            public void dataLoadSuccess(int code, LikesModel newData) {
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {
                event.setIsLike(!isLike, true, type);
                if (mData != null && mData.getData() == event) {
                    refreshFooter();
                    refreshLikeAndComment();
                }
            }
        });
    }

    abstract void refreshLikeAndComment();

    abstract void clickRoot(Context context, boolean openKeyboard);
}
