/*
 * Shows a horizontal picker of all timeline members, with some preselected, and reports the final
 * choice over EventBus. launchActivity hands the data over as a sticky ViewModel rather than
 * Intent extras. The activity takes and removes it while reading intent data, then builds the
 * adapter from it in loadDataOnCreate. Tapping the empty area closes the screen without posting
 * anything; Done posts a MemberReselectEvent with the selection.
 */
package com.seltanex.soltefen.views.ImageTag.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.ActivityBase;
import com.seltanex.soltefen.base.activity.AppCompatBaseActivity;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.ImageTag.upload.adapter.AddTagUploaderAdapter;
import com.seltanex.soltefen.views.ImageTag.upload.event.MemberReselectEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemberChooseActivity extends ActivityBase {

    /**
     * Screen input: allMembers is a new list copied from the provider, while selectedMembers is
     * the caller's list as passed.
     */
    private static class ViewModel{
        List<IMember> allMembers;
        List<IMember> selectedMembers;

        ViewModel(List<IMember> selected) {
            selectedMembers = selected;

            allMembers = new ArrayList<>(MemberProvider.getInstance().getTimelineShowAllMembers());
        }
    }

    public static void launchActivity(Context context, List<IMember> selected){
        Intent intent = new Intent(context, MemberChooseActivity.class);
        // Posted sticky before startActivity so the new activity can fetch it during creation;
        // EventBus keeps one sticky event per class, so a later launch replaces it.
        EventBus.getDefault().postSticky(new ViewModel(selected));
        context.startActivity(intent);
    }

    @BindView(R.id.RVMembers)
    RecyclerView RVMembers;

    private ViewModel vm;
    private AddTagUploaderAdapter mUploaderAdapter;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // removeStickyEvent reads and clears it in one step, so a later instance cannot pick up
        // the same data; with none present the screen closes at once.
        vm = EventBus.getDefault().removeStickyEvent(ViewModel.class);
        if(vm == null){
            finish();
        }
    }

    @Override
    protected AppCompatBaseActivity.PendingTransitionStyle getPendingTransitionStyle() {
        return AppCompatBaseActivity.PendingTransitionStyle.AnimFade;
    }

    @Override
    protected void initActivityBaseView() {
        setScreenPortrait();
        hideToolbar();
    }

    @Override
    protected void loadDataOnCreate() {
        RVMembers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        mUploaderAdapter = new AddTagUploaderAdapter(vm.allMembers);
        mUploaderAdapter.setSelectedMember(vm.selectedMembers);
        mUploaderAdapter.isFirstExpand = false;
        RVMembers.setAdapter(mUploaderAdapter);
    }

    @OnClick({R.id.layoutSpace, R.id.btnDone})
    void onClick(View view){
        switch (view.getId()){
            case R.id.layoutSpace:
                finish();
                break;
            case R.id.btnDone:
                // Sent as a normal, non-sticky event, so only subscribers registered at this
                // moment receive the selection.
                EventBus.getDefault().post(new MemberReselectEvent(mUploaderAdapter.getSelectedMember()));
                finish();
                break;
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.a_member_choose;
    }

}
