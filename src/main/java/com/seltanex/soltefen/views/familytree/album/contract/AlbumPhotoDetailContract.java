package com.seltanex.soltefen.views.familytree.album.contract;

import android.content.Context;

import com.seltanex.soltefen.base.BaseMVPView;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.familytree.album.beans.AlbumPhotoDetailEnterBean;
import com.seltanex.soltefen.views.familytree.album.presenters.AlbumPhotoDetailPresenters;

/**
 * View and presenter pair for the photo detail screen of an album: the presenter loads the
 * moments of the enter bean and acts on one moment; the view shows title, menus and dialogs.
 */
public interface AlbumPhotoDetailContract {

    interface View extends BaseMVPView<AlbumPhotoDetailPresenters> {
        Context getContext();

        void showMoreMenu();

        void setTitle(String mainTitle, String subTitle);

        void showAllComments();

        void showEditCaptionDialog(String defaultCover);

        void showDeleteConfirmDialog();

        void hideProgressDialog();

        /** An empty message closes the screen without a toast. */
        void loadFailed(String err);
    }

    interface Presenter {
        void setData(AlbumPhotoDetailEnterBean data);

        void like(NMoment m);

        void comment(NMoment m);

        void star(NMoment m);

        void edit(NMoment m);

        void destory();

        void share(NMoment m);

        void delete(NMoment m);

        void setCover(NMoment m);

        void download(NMoment m);

        void addTag(NMoment m);

        void editCaption(String caption, NMoment m);
    }
}
