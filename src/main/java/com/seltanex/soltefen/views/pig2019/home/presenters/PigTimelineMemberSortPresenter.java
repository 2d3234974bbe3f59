package com.seltanex.soltefen.views.pig2019.home.presenters;

import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.pig2019.home.contract.PigTimelineMemberSortContract;
import com.soltefen.th_base.thread.ThreadHelper;

import java.util.List;

/**
 * The presenter registers itself with the view as soon as it is built, so the view can call back
 * into it right away.
 */
public class PigTimelineMemberSortPresenter {
    private final PigTimelineMemberSortContract.View mView;

    public PigTimelineMemberSortPresenter(PigTimelineMemberSortContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

    /**
     * Members are read on a background thread; the hidden ones are dropped and the rest handed to
     * the view on the UI thread.
     */
    public void loadData() {
        ThreadHelper.runOnBG(() -> {
            List<IMember> list = MemberProvider.getInstance().getTimelineShowAllMembers();
            for (int i = list.size() - 1; i >= 0; i--) {
                if (!list.get(i).isShow()) {
                    list.remove(i);
                }
            }
            ThreadHelper.runOnUI(() -> mView.refreshData(list));
        });
    }
}
