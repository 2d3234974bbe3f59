package com.seltanex.soltefen.views.familytree.management.contract;

import android.content.Context;

import com.seltanex.soltefen.views.familytree.management.presenters.FamilyMemberManagementPresenter;

/**
 * The family member management screen as its presenter sees it.
 */
public interface FamilyMemberManagementContract {

    interface View {
        void setPresenter(FamilyMemberManagementPresenter presenter);

        Context getContext();

        /** Reloads every list of the screen. */
        void loadData();

        /** Reloads the family members; true also asks the server. */
        void loadFamilyData(boolean fromServer);

        void refreshHeader();
    }
}
