/*
 * Lets the user choose which family members appear on the timeline and in what order. The
 * presenter loads the members and passes them to refreshData, where the saved server sort marks
 * which members are selected. Tapping a row toggles its selection in a set shared by the adapter
 * and every row holder. Dragging a row reorders the adapter's list through SortTouchHelper. The
 * done button sends the selected ids, in the current list order, to the server; on success it
 * saves the returned order, posts TimelineMemberResortEvent and closes.
 */
package com.seltanex.soltefen.views.pig2019.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.familytree.events.TimelineMemberResortEvent;
import com.seltanex.soltefen.views.pig2019.home.contract.PigTimelineMemberSortContract;
import com.seltanex.soltefen.views.pig2019.home.presenters.PigTimelineMemberSortPresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PigTimelineMemberSortActivity
        extends BaseActivityV2
        implements PigTimelineMemberSortContract.View {

    @BindView(R.id.pig_timeline_member_sort_rv) RecyclerView mRV;
    PigTimelineMemberSortAdapter mAdapter;
    PigTimelineMemberSortPresenter mPresenter;
    private ItemTouchHelper mTouchHelper;

    @Override
    public int onCreateBase() {
        return R.layout.pig_timeline_member_sort_activity;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    protected void initActivityBaseView() {
        setNavBarColorRes(R.color.th_pageBG);
        mRV.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PigTimelineMemberSortAdapter();
        mRV.setAdapter(mAdapter);

        // The touch helper gets the same adapter instance that the RecyclerView shows, so drags
        // change the displayed list.
        mTouchHelper = new ItemTouchHelper(new SortTouchHelper(mAdapter, this));
        mTouchHelper.attachToRecyclerView(mRV);
    }

    @Override
    protected void loadDataOnCreate() {
        // mPresenter is assigned only in setPresenter, so the presenter must have called it before
        // loadData runs.
        new PigTimelineMemberSortPresenter(this);
        mPresenter.loadData();
        THStatisticsUtils.recordEventOnlyToOurServer("timeline_album_board", null);
    }

    @Override
    public void setPresenter(PigTimelineMemberSortPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshData(List<IMember> list) {
        // The saved ids decide which check marks are set; the row order is the one the presenter
        // supplied.
        mAdapter.setData(MemberProvider.getInstance().getServerTimelineSort(), list);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tag_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.done_btn) {
            showDataLoadProgressDialog();
            UserServerFactory.updateTimelineMemberSort(mAdapter.getSelectedMemberAndSort(), new THDataCallback<User>() {
                @Override
                public void dataLoadSuccess(int code, User data) {
                    // The ids returned by the server are stored, not the list that was sent.
                    MemberProvider.getInstance().saveServerTimelineSort(data.timeline_family_ids);
                    EventBus.getDefault().post(new TimelineMemberResortEvent());
                    hideProgressDialog();
                    finish();
                }

                @Override
                public void dataLoadFail(int errorCode, ServerError error) {
                    hideProgressDialog();
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launchActivity(Context context){
        Intent intent = new Intent(context, PigTimelineMemberSortActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Allows vertical drags only; the swipe directions are 0, so no swipe is ever started and
     * onSwiped stays empty.
     */
    public static class SortTouchHelper extends ItemTouchHelper.Callback{
        PigTimelineMemberSortAdapter adapter;
        PigTimelineMemberSortActivity activity;

        public SortTouchHelper(PigTimelineMemberSortAdapter adapter, PigTimelineMemberSortActivity activity){
            this.adapter = adapter;
            this.activity = activity;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder sourceViewHolder, @NonNull RecyclerView.ViewHolder targetViewHolder) {
            // Each drag step moves the adapter's data at once; returning true tells
            // ItemTouchHelper the move was applied.
            adapter.onItemMoved(sourceViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());

            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }
    }

    public class PigTimelineMemberSortAdapter extends BaseRecycleViewAdapter<IMember, PigTimelineMemberSortVH>{
        /**
         * Holds the ids of checked members; this same set instance is passed to each row holder,
         * which changes it on tap.
         */
        HashSet<String> selectedSet = new HashSet<>();

        @Override
        public int setLayoutContent(int viewType) {
            return R.layout.pig_timeline_member_sort_item;
        }

        @Override
        public PigTimelineMemberSortVH createNewViewHolder(View v, int viewType) {
            return new PigTimelineMemberSortVH(v);
        }

        @Override
        public void onBaseBindViewHolder(PigTimelineMemberSortVH viewHolder, int position) {
            IMember member = getDataWithPosition(position);
            viewHolder.bindData(member, selectedSet);
        }

        /**
         * Returns the selected ids in mData order, so the dragged order becomes the sort sent to
         * the server; for example, the list [C,A,B] with A and C selected gives [C,A]. When
         * nothing is selected, the result holds one empty string, so it is never empty.
         */
        public List<String> getSelectedMemberAndSort(){
            List<String> list = new ArrayList<>();

            if(mData != null){
                for(IMember m : mData){
                    if(selectedSet.contains(m.getMId())){
                        list.add(m.getMId());
                    }
                }
            }

            if(list.isEmpty()){
                list.add("");
            }

            return list;
        }

        public void setData(List<String> ids, List<IMember> data){
            super.setData(data);

            // A non-empty id list is added to the set without clearing it first, so ids from an
            // earlier call stay selected, and the set ignores duplicates.
            if(ids == null || ids.isEmpty()){
                selectedSet.clear();
            }else{
                for(String id : ids){
                    selectedSet.add(id);
                }
            }

            notifyDataSetChanged();
        }

        /**
         * A dragged row is taken out at fromPosition and put back at toPosition.
         */
        public void onItemMoved(int fromPosition, int toPosition) {
            // Missing data or any position out of range leaves the list unchanged.
            if (mData == null || fromPosition < 0 || toPosition < 0
                    || fromPosition >= mData.size() || toPosition >= mData.size()) {
                return;
            }
            // The row is removed and then inserted: for [A,B,C,D], moving 0 to 2 gives [B,C,A,D].
            // toPosition stays valid after the removal because it is at most the new size.
            mData.add(toPosition, mData.remove(fromPosition));
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    public class PigTimelineMemberSortVH extends BaseViewHolder<IMember>{
        @BindView(R.id.pig_timeline_member_sort_root)
        ViewGroup   mRoot;
        @BindView(R.id.pig_timeline_member_sort_cb)
        ImageView   mCB;
        @BindView(R.id.pig_timeline_member_sort_avatar)
        ImageView   mAvatar;
        @BindView(R.id.pig_timeline_member_sort_name)
        TextView    mNameTV;
        @BindView(R.id.pig_timeline_member_sort_age)
        TextView    mAgeTV;
        @BindView(R.id.pig_timeline_member_sort_bar)
        ImageView   mSortBar;

        /**
         * Refers to the adapter's selectedSet and is set again on every bind.
         */
        HashSet<String> mSet;

        public PigTimelineMemberSortVH(View v) {
            super(v);
        }

        public void bindData(IMember data, HashSet<String> set){
            super.bindData(data);
            mSet = set;

            // A checked member also shows the sort bar.
            if(set.contains(data.getMId())){
                mCB.setImageResource(R.drawable.chk_check_green);
                mSortBar.setVisibility(View.VISIBLE);
            }else{
                mCB.setImageResource(R.drawable.chk_uncheck_green);
                mSortBar.setVisibility(View.GONE);
            }

            data.showMemberAvatar(mAvatar);
            mNameTV.setText(data.getMName());
            mAgeTV.setVisibility(View.VISIBLE);
            // The user's own row shows their relation label; other rows show the member's birthday
            // age.
            if(data.isMyself()){
                mAgeTV.setText(data.getDisplayRelation());
            }else{
                mAgeTV.setText(data.getMDisplayBirthdayAgeLite());
            }
        }

        @OnClick(R.id.pig_timeline_member_sort_root)
        void clickRoot(View v){
            if(mSet.contains(mData.getMId())){
                mSet.remove(mData.getMId());
            }else{
                mSet.add(mData.getMId());
            }
            bindData(mData, mSet);
        }
    }
}
