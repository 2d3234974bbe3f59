/*
 * Pairs a recent-visits view with its presenter: the view shows loaded data and a progress dialog,
 * and the presenter loads pages by number and clears data.
 */
package com.seltanex.soltefen.views.notification.contracts;

import com.seltanex.soltefen.base.BaseMVPPresenter;
import com.seltanex.soltefen.base.BaseMVPView;
import com.seltanex.soltefen.repository.server.model.RecentVisitServerBean;

public interface RecentVisitContract {

    interface View extends BaseMVPView<Presenter>{
        void refreshData(RecentVisitServerBean data);

        void showProgressDialog();

        void dismissProgressDialog();
    }

    interface Presenter extends BaseMVPPresenter{
        void clearData();
        void loadData(boolean needProgress, int page);
        void destrory();
    }
}
