package com.seltanex.soltefen.views.pig2019.home.contract;

import android.content.Context;

import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.views.pig2019.home.presenters.PigTimelineMemberSortPresenter;

import java.util.List;

/**
 * The timeline member sort screen as its presenter sees it.
 */
public interface PigTimelineMemberSortContract {

    interface View {
        void setPresenter(PigTimelineMemberSortPresenter presenter);

        Context getContext();

        /** Shows the members that can be put on the timeline. */
        void refreshData(List<IMember> list);
    }
}
