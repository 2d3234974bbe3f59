/*
 * Lists members as tappable rows and tracks the selection as a set of member ids. A tap toggles
 * that row's id and redraws every row. When a listener is set, the tap also reports the tapped
 * member together with every loaded member whose id is in the set. The set is the same object
 * passed to setSelectedMember and returned by getSelectedMember, so taps change the caller's set
 * in place.
 */
package com.seltanex.soltefen.views.upload.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.models.IMember;

import java.util.HashSet;

public class PostMemberAdapter extends BaseRecycleViewAdapter<IMember, PostMemberAdapter.VH> {

    private ChangeListener mListener;
    /**
     * Stays null until it is set or the first tap creates it, and null counts as nothing selected.
     */
    private HashSet<String> selectedSet;

    @Override
    public int setLayoutContent(int itemType) {
        return R.layout.post_member_adapter;
    }

    @Override
    public VH createNewViewHolder(View v, int itemType) {
        return new VH(v);
    }

    @Override
    public void onBaseBindViewHolder(VH holder, int position) {
        holder.bindData(getDataWithPosition(position),this);
    }

    public void setSelectedMember(HashSet<String> s) {
        selectedSet = s;
    }

    public void setChangeListener(ChangeListener changeListener) {
        mListener = changeListener;
    }

    public HashSet<String> getSelectedMember() {
        return selectedSet;
    }

    public static class VH extends BaseViewHolder<IMember> {
        @BindView(R.id.post_member_adapter_iv)
        ImageView iv;
        @BindView(R.id.post_member_adapter_tv)
        TextView tv;
        @BindView(R.id.post_member_adapter_cb)
        View cb;

        PostMemberAdapter adapter;

        public VH(View itemView) {
            super(itemView);
        }

        /**
         * Keeps the adapter so clickRoot can reach the shared selection and listener. The check
         * view is shown only when this member's id is in the set.
         */
        public void bindData(IMember data, PostMemberAdapter adapter) {
            super.bindData(data);
            this.adapter = adapter;
            data.showMemberAvatar(iv);
            tv.setText(data.getMDisplayName());
            cb.setVisibility(adapter.selectedSet != null && adapter.selectedSet.contains(data.getMId()) ? View.VISIBLE : View.GONE);
        }

        @OnClick(R.id.post_member_adapter_root)
        void clickRoot(View v) {
            if (adapter.selectedSet == null) {
                adapter.selectedSet = new HashSet<>();
            }
            if (adapter.selectedSet.contains(mData.getMId())) {
                adapter.selectedSet.remove(mData.getMId());
            } else {
                adapter.selectedSet.add(mData.getMId());
            }
            // Rebinds all rows so every check view matches the updated set.
            adapter.notifyDataSetChanged();
            if (adapter.mListener != null) {
                // Ids in the set that match no loaded member are left out of the reported members.
                HashSet<IMember> members = new HashSet<>();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    IMember m = adapter.getDataWithPosition(i);
                    if (adapter.selectedSet.contains(m.getMId())) {
                        members.add(m);
                    }
                }
                adapter.mListener.onItemSelected(mData, members);
            }
        }
    }

    public interface ChangeListener {
        void onItemSelected(IMember newItem, HashSet<IMember> selectedSet);
    }
}
