/*
 * Screen where the user picks which family members appear on the timeline and drags them into
 * order. Members are fetched on a background thread, hidden ones are dropped on the UI thread, and
 * the adapter receives them with the saved server sort as the ticked set. Ticking a row toggles
 * its id in a set shared by the adapter and every view holder. Pressing a row's handle reaches
 * ItemTouchHelper through onStartDrag, and SortTouchHelper.onMove reorders the adapter's list.
 * Done saves the ticked ids in list order locally, broadcasts a resort event, sends them to the
 * server and returns to the baby view.
 */
package com.seltanex.soltefen.views.pig2019.timeline.drawer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.base.fragment.BaseFragmentV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.views.familytree.events.TimelineMemberResortEvent;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.commons.collections4.ListUtils;
import org.greenrobot.eventbus.EventBus;

public class PigTimelineMemberSortFragment extends BaseFragmentV2 implements OnStartDragListener {

    @BindView(R.id.empty_view)
    ViewGroup emptyView;
    @BindView(R.id.tv_done)
    TextView mDone;
    @BindView(R.id.pig_timeline_member_sort_rv)
    RecyclerView mRV;
    PigTimelineMemberSortAdapter mAdapter;
    private ItemTouchHelper mTouchHelper;

    /**
     * Leaves without saving; outside Mice2020MainActivity this does nothing.
     */
    @OnClick(R.id.mi_txt_cancel)
    public void cancelSort(View view) {
        if (getActivity() instanceof Mice2020MainActivity) {
            ((Mice2020MainActivity) getActivity()).toBabyViewFragment();
        }
    }

    @OnClick(R.id.tv_done)
    public void sortDone(View view) {
        // Stored locally and announced before the server call, so listeners of
        // TimelineMemberResortEvent read the new sort without waiting for the network; the null
        // callback means the server result is not handled.
        List<String> list = mAdapter.getSelectedMemberAndSort();
        MemberProvider.getInstance().saveServerTimelineSort(list);
        EventBus.getDefault().post(new TimelineMemberResortEvent());
        UserServerFactory.updateTimelineMemberSort(list, null);
        THStatisticsUtils.recordEventOnlyToOurServer("timeline_member_sort", list != null ? list.toString() : null);
        if (getActivity() instanceof Mice2020MainActivity) {
            ((Mice2020MainActivity) getActivity()).toBabyViewFragment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initActivityBaseView builds the helper and adapter; checkSortChange and onStartDrag rely
        // on them, so those calls work only while the view exists.
        mTouchHelper = null;
        mAdapter = null;
    }

    @Override
    public int onCreateBase() {
        return R.layout.mice_timeline_member_sort_fragment;
    }

    @Override
    protected void initActivityBaseView() {
        if (getActivity() instanceof Mice2020MainActivity) {
            // Under Mice2020MainActivity the root is pushed down by the status bar height.
            View root = getView().findViewById(R.id.baby_sort_root);
            root.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        }
        mRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PigTimelineMemberSortAdapter();
        mRV.setAdapter(mAdapter);
        // The callback works on the same adapter instance the list shows, so its moves change the
        // data that sortDone reads.
        mTouchHelper = new ItemTouchHelper(new SortTouchHelper(mAdapter));
        mTouchHelper.attachToRecyclerView(mRV);
        if (DeviceUtils.isFrance()) {
            mDone.setText(R.string.sure);
        }
    }

    @Override
    protected void loadDataOnCreate() {
        ThreadHelper.runOnBG(() -> {
            List<IMember> list = MemberProvider.getInstance().getTimelineShowAllMembers();
            ThreadHelper.runOnUI(() -> {
                // The fragment may be gone by the time the member query finishes; in that case the
                // result is dropped.
                if (isDestroyed) {
                    return;
                }
                //去除不显示的成员
                for (int i = list.size() - 1; i >= 0; i--) {
                    IMember member = list.get(i);
                    if (!member.isShow()) {
                        list.remove(member);
                    }
                }
                // The saved server sort becomes the initial ticked set, while the row order is the
                // order in which getTimelineShowAllMembers returned the members.
                mAdapter.setData(MemberProvider.getInstance().getServerTimelineSort(), list);
                if (CollectionUtils.isEmpty(list)) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                // A large negative scroll brings the list back toward its top.
                mRV.smoothScrollBy(0, -10000);
            });
        });
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle intent) {

    }

    public boolean checkSortChange() {
        return mAdapter.checkDataChange();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mTouchHelper.startDrag(viewHolder);
    }

    /**
     * Holds the member rows plus a LinkedHashSet of ticked member ids; originData and originSet
     * are snapshots taken in setData that checkDataChange compares against.
     */
    public class PigTimelineMemberSortAdapter extends BaseRecycleViewAdapter<IMember, PigTimelineMemberSortVH> {
        LinkedHashSet<String> selectedSet = new LinkedHashSet<>();
        LinkedHashSet<String> originSet = new LinkedHashSet<>();
        List<IMember> originData = new ArrayList<>();

        /**
         * Both checks depend on order, because ListUtils.isEqualList walks each collection in
         * iteration order. Unticking member a and ticking it again turns {a, b} into {b, a}, which
         * counts as a change even though the same members are ticked.
         */
        public boolean checkDataChange() {
            return !ListUtils.isEqualList(mData, originData) || !ListUtils.isEqualList(selectedSet, originSet);
        }

        @Override
        public PigTimelineMemberSortVH createNewViewHolder(View itemView, int viewType) {
            return new PigTimelineMemberSortVH(itemView);
        }

        @Override
        public void onBaseBindViewHolder(PigTimelineMemberSortVH viewHolder, int position) {
            IMember member = getDataWithPosition(position);
            viewHolder.bindData(member, selectedSet);
        }

        /**
         * Returns ticked ids in the current row order, not in the order they were ticked, and
         * skips ticked ids of members not in the list. With nothing ticked, the result is a
         * one-element list holding an empty string, never an empty list.
         */
        public List<String> getSelectedMemberAndSort() {
            List<String> selectedList = new ArrayList<>();
            if (mData != null) {
                for (IMember member : mData) {
                    if (selectedSet.contains(member.getMId())) {
                        selectedList.add(member.getMId());
                    }
                }
            }
            //全部未选中时添加一个空值
            if (selectedList.isEmpty()) {
                selectedList.add("");
            }
            return selectedList;
        }

        /**
         * Null or empty ids clear the ticked set; otherwise the ids are added to whatever the set
         * already holds. The snapshots are taken afterwards, so the state right after setData
         * counts as unchanged.
         */
        public void setData(List<String> selectedIds, List<IMember> members) {
            super.setData(members);
            if (selectedIds == null || selectedIds.isEmpty()) {
                selectedSet.clear();
            } else {
                for (String id : selectedIds) {
                    selectedSet.add(id);
                }
            }
            originData.clear();
            originData.addAll(members);
            originSet.clear();
            originSet.addAll(selectedSet);
            notifyDataSetChanged();
        }

        /**
         * A dragged row is taken out at fromPosition and put back at toPosition.
         */
        public void onItemMoved(int fromPosition, int toPosition) {
            // Null data or a position outside the list is ignored.
            if (mData == null || fromPosition < 0 || toPosition < 0
                    || fromPosition >= mData.size() || toPosition >= mData.size()) {
                return;
            }
            // Example: in [A, B, C], a move from 0 to 2 removes A to leave [B, C], then inserts it
            // at index 2 to give [B, C, A].
            mData.add(toPosition, mData.remove(fromPosition));
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public int setLayoutContent(int viewType) {
            return R.layout.pig_timeline_member_sort_item;
        }
    }

    /**
     * The set passed to bindData is the adapter's own ticked set, so the toggles in clickRoot
     * change the selection the adapter reports.
     */
    public class PigTimelineMemberSortVH extends BaseViewHolder<IMember> {
        @BindView(R.id.pig_timeline_member_sort_root)
        ViewGroup mRoot;
        @BindView(R.id.pig_timeline_member_sort_cb)
        ImageView mCB;
        @BindView(R.id.pig_timeline_member_sort_avatar)
        ImageView mAvatar;
        @BindView(R.id.pig_2019_album_member_avatar_add)
        ImageView mVipTip;
        @BindView(R.id.pig_timeline_member_sort_name)
        TextView mNameTV;
        @BindView(R.id.pig_timeline_member_sort_age)
        TextView mAgeTV;
        @BindView(R.id.pig_timeline_member_sort_bar)
        ImageView mSortBar;
        HashSet<String> mSet;

        public PigTimelineMemberSortVH(View itemView) {
            super(itemView);
        }

        public void bindData(IMember data, HashSet<String> set) {
            super.bindData(data);
            mSet = set;
            if (set.contains(data.getMId())) {
                mCB.setImageResource(R.drawable.chk_check_green);
            } else {
                mCB.setImageResource(R.drawable.chk_uncheck_green);
            }
            data.showMemberAvatar(mAvatar);
            mNameTV.setText(data.getMName());
            // Visibility is reset first because rows are recycled and an earlier bind may have
            // hidden the age. A member with an unset relation and no age hides the field; any
            // other member shows its age or empty text.
            mAgeTV.setVisibility(View.VISIBLE);
            if (data.isUnsetRelation()) {
                if (data.getMDisplayBirthdayAge() != null) {
                    mAgeTV.setText(data.getMDisplayBirthdayAge());
                } else {
                    mAgeTV.setVisibility(View.GONE);
                }
            } else {
                mAgeTV.setText(data.getMDisplayBirthdayAge() != null ? data.getMDisplayBirthdayAge() : "");
            }
            data.showVIPDiamond(mVipTip);
            // Because long-press drag is off, a press on the handle starts the drag at once;
            // returning false leaves the touch event unconsumed.
            mSortBar.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    PigTimelineMemberSortFragment.this.onStartDrag(this);
                }
                return false;
            });
        }

        @OnClick(R.id.pig_timeline_member_sort_root)
        void clickRoot(View view) {
            // Toggles this member's id in the shared set, then rebinds to redraw the checkbox.
            if (mSet.contains(mData.getMId())) {
                mSet.remove(mData.getMId());
            } else {
                mSet.add(mData.getMId());
            }
            bindData(mData, mSet);
        }
    }

    /**
     * Allows only vertical drags and no swipes; with long-press dragging disabled, a drag starts
     * only through startDrag.
     */
    public static class SortTouchHelper extends ItemTouchHelper.Callback {
        PigTimelineMemberSortAdapter adapter;

        public SortTouchHelper(PigTimelineMemberSortAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // The adapter moves the row first; returning true tells ItemTouchHelper the move took
            // place so it keeps tracking the drag.
            adapter.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }
    }

    /**
     * Starts PigTimelineMemberSortActivity from any Context with no extras.
     */
    public static void launchActivity(Context activity) {
        Intent intent = new Intent(activity, PigTimelineMemberSortActivity.class);
        activity.startActivity(intent);
    }
}
