package com.seltanex.soltefen.views.familytree.management.contract;

import android.content.Context;

import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.views.familytree.management.beans.FindChildrenServerBean;
import com.seltanex.soltefen.views.familytree.management.presenters.FindChildrenPresenter;

/**
 * View and presenter pair for finding a child by id or link and asking to join its family.
 */
public interface FindChildrenContract {

    interface IView {
        void setPresenter(FindChildrenPresenter presenter);

        Context getContext();

        void showDataLoadProgressDialog();

        void hideProgressDialog();

        /** The first match, or null when nothing was found. */
        void onSearchCallback(FindChildrenServerBean result);

        void showEmptyView(int errorCode, String errorMsg);

        void onSendInviteResult(boolean success);
    }

    interface IPresenter {
        void destory();

        void search(String inputUrl);

        void sendInvite(FindChildrenServerBean inputBean, String desc, THDataCallback callback);
    }
}
