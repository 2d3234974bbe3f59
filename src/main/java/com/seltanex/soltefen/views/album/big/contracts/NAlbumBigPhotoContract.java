package com.seltanex.soltefen.views.album.big.contracts;

import android.content.Context;

import com.seltanex.soltefen.base.BaseMVPView;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.views.album.big.NAlbumBigPhotoVPItemFragment;
import com.seltanex.soltefen.views.album.big.beans.NAlbumBigPhotoEnterBean;
import com.seltanex.soltefen.views.album.big.presenters.NAlbumBigPhotoPresenter;

/**
 * The full-screen photo viewer as its presenter sees it: the moments shown, the page, the
 * progress dialogs, and switching to the next or previous date.
 */
public interface NAlbumBigPhotoContract {

    interface View extends BaseMVPView<NAlbumBigPhotoPresenter> {
        Context getContext();

        NAlbumBigPhotoEnterBean getEnterBean();

        void showSwitchDataByDateLoading();

        void resetScrollToChangeBarStatus();

        void resetEvent(boolean nextDate, NEvents nEvent);

        void reloadVP();

        int getCurrentVPIndex();

        NAlbumBigPhotoVPItemFragment getCurrentFragment();

        void setCurrentVPIndex(int index);

        boolean isOriginalShowing();

        void showWaitingUncancelDialog();

        void hideProgressDialog();
    }
}
