/*
 * Shows a dialog listing babies in a ListView and reports the one the user taps. It uses the list
 * given to the constructor. If that list is empty, processData fills it from MemberProvider with
 * the babies of timeline members that belong to the user's own family, skipping members without
 * one. Tapping a row passes that Baby to the DialogListener, if one is set, and then always
 * dismisses the dialog. processData expects initView to have bound ll first.
 */
package com.seltanex.soltefen.widgets;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.util.CollectionUtils;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.widgets.adapter.BabyListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BabySelectDialog extends BaseDialog {
    private DialogListener mListener;
    private List<Baby> babyDataList = new ArrayList<>();
    ListView ll;

    /**
     * Starts with an empty list, so processData loads the babies from MemberProvider.
     */
    public BabySelectDialog() {

    }

    public BabySelectDialog(List<Baby> babies) {
        this.babyDataList = babies;
    }

    public interface DialogListener {
        void onBabySelected(Baby b);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        ll = (ListView) rootView.findViewById(R.id.baby_select_ll);
    }

    @Override
    public void processData() {
        super.processData();
        // An empty list given by a caller is filled in place, so the caller's list object receives
        // these babies.
        if (CollectionUtils.isEmpty(babyDataList)) {
            Collection<IMember> memberList = MemberProvider.getInstance().getTimelineShowMembers();
            if (!CollectionUtils.isEmpty(memberList)) {
                for (IMember member : memberList) {
                    if (member.isOurFamily()) {
                        Baby baby = member.getBaby();
                        if (baby != null) {
                            babyDataList.add(baby);
                        }
                    }
                }
            }
        }

        BabyListAdapter babyListAdapter = new BabyListAdapter();
        babyListAdapter.setBabies(babyDataList);
        ll.setAdapter(babyListAdapter);
        // The tapped position indexes babyDataList directly, which relies on the adapter showing
        // rows in the same order as that list.
        ll.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener != null) {
                mListener.onBabySelected(babyDataList.get(position));
            }
            dismiss();
        });
    }

    @Override
    public int getLayoutInflate() {
        return R.layout.baby_select_dialog;
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }

    public void setListener(DialogListener listener) {
        mListener = listener;
    }

    /**
     * Takes the provider path, since no list is given.
     */
    public static void showDialog(FragmentManager fragmentManager, DialogListener listener) {
        BabySelectDialog dialog = new BabySelectDialog();
        dialog.setListener(listener);
        dialog.show(fragmentManager);
    }

    public static void showDialog(List<Baby> babies, FragmentManager fragmentManager, DialogListener listener) {
        BabySelectDialog dialog = new BabySelectDialog(babies);
        dialog.setListener(listener);
        dialog.show(fragmentManager);
    }
}
