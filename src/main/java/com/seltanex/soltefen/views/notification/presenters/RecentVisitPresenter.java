/*
 * Loads recent visits page by page through RecentVisitManager and pushes each result to the view.
 * A member, set at construction or through setMember, limits loading to that member's baby;
 * without one, all recent visits load. isLoadingData allows one request at a time: loadData drops
 * calls while it is set, and the done callback or clearData resets it.
 */
package com.seltanex.soltefen.views.notification.presenters;

import com.seltanex.soltefen.base.BaseUIHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.server.model.RecentVisitServerBean;
import com.seltanex.soltefen.views.notification.RecentVisitManager;
import com.seltanex.soltefen.views.notification.contracts.RecentVisitContract;

public class RecentVisitPresenter extends BaseUIHelper<RecentVisitContract.View> implements RecentVisitContract.Presenter {

    /**
     * Set when a request starts; cleared when its result arrives or the data is cleared.
     */
    private boolean isLoadingData = false;

    public RecentVisitPresenter(RecentVisitContract.View ui) {
        super(ui);
        // Registers this presenter with the view so the view can call back into it.
        ui.setPresenter(this);
    }

    private IMember member;
    public RecentVisitPresenter(RecentVisitContract.View ui, IMember member) {
        super(ui);
        ui.setPresenter(this);
        this.member = member;
    }

    public void setMember(IMember member) {
        this.member = member;
    }

    @Override
    public void clearData() {
        RecentVisitManager.getInstance().clearData();
        // The request cleared above never reports back, so the next load must not wait for it.
        isLoadingData = false;
        getUI().refreshData(null);
    }

    @Override
    public void loadData(boolean needProgress, int page) {
        // A call made during a load is ignored along with its page number, not queued.
        if(isLoadingData)
            return;

        isLoadingData = true;
        if ( needProgress )
            getUI().showProgressDialog();

        if (member != null) {
            // Uses member.getBabyId(); the callbacks in both branches do the same work.
            RecentVisitManager.getInstance().loadBabyRecentData(member.getBabyId(), page, new RecentVisitManager.RecentVisitManagerListener() {
                @Override
                public void onRecentVisitLoadDone(RecentVisitServerBean data) {
                    if ( needProgress )
                        getUI().dismissProgressDialog();
                    // Passes the result to the view before clearing the flag, so a loadData call
                    // made from inside refreshData is still ignored.
                    getUI().refreshData(data);
                    isLoadingData = false;
                }

                // Unread counts are not used by this presenter.
                @Override
                public void onRecentVisitUnreadCountGet(int count) {
                }
            });
        } else {
            RecentVisitManager.getInstance().loadData(page, new RecentVisitManager.RecentVisitManagerListener() {
                @Override
                public void onRecentVisitLoadDone(RecentVisitServerBean data) {
                    if ( needProgress )
                        getUI().dismissProgressDialog();
                    getUI().refreshData(data);
                    isLoadingData = false;
                }

                @Override
                public void onRecentVisitUnreadCountGet(int count) {
                }
            });
        }
    }

    /**
     * Both destroy hooks do nothing.
     */
    @Override
    public void destory() {
    }

    @Override
    public void destrory() {
    }
}
