/*
 * Declares the view side of the album social screen, tied to AlbumSocialPresenter through
 * BaseMVPView. It covers refreshing the list, likes and comments, showing or hiding the comment
 * input, reply targets, sharing and titles. It also has getters through which the presenter reads
 * the entry data, event date parts, pager index and itself.
 */
package com.seltanex.soltefen.views.babybook.albumsocial;

import com.seltanex.soltefen.base.BaseMVPView;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.NEvents;

public interface AlbumSocialContract {

    interface View extends BaseMVPView<AlbumSocialPresenter> {

        void refreshList();

        void refreshLike();

        void refreshCmt();

        void initCmtAndLike();

        void hideInputCmtBar();

        void replaySb(CommentModel model);

        void clearReplySomeone();

        void showCmtInput();

        void showInputCmtBar();

        AlbumSocialEnterBean getEnterBean();

        Integer[] getEventMonthAndDays();

        CommentModel getReplySomeone();

        void shareEvent(String url);

        void setTitleByDate(String date,String desc);

        int getVPIndex();

        void setEvent(NEvents events,boolean canEditCaption);

        AlbumSocialPresenter getPresenter();

        void finishActivity();
    }
}
