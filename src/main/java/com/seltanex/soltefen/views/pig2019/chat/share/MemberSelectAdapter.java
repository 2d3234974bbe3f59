/*
 * Shows family members to pick for sharing, plus optional trailing action rows. The constructor
 * turns the member list into view models and drops the member whose ID matches the provider's
 * currently selected member. It then appends an invite row and a share-out row unless they are
 * hidden, and sizes selectArr to that final list so the two stay parallel by index. Only member
 * rows show a selection mark: a tap on one toggles its flag and notifies the listener, while the
 * action rows just forward to the listener. getSelectUserid reads the flags back as numeric user
 * IDs.
 */
package com.seltanex.soltefen.views.pig2019.chat.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.soltefen.th_base.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import velvenor.freedom.tools.LogHelper;

public class MemberSelectAdapter extends RecyclerView.Adapter<MemberSelectAdapter.MemberVH> {

    private final List<MemberViewModel> vmList;
    /**
     * One flag per row of vmList, index for index; its length is fixed at construction, so vmList
     * must not change size afterwards.
     */
    private final boolean[] selectArr;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MemberSelectAdapter(List<IMember> allMemberList, boolean hideAddBtn, boolean hideOtherShareBtn) {
        setHideOtherShareBtn(hideOtherShareBtn);
        vmList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(allMemberList)) {
            for (IMember member : allMemberList) {
                // Skips the member whose ID equals the provider's current one, so three members
                // with one match give two member rows.
                if (!member.getMId().equals(MemberProvider.getInstance().getCurrentSelectedMemberId()))
                    vmList.add(new MemberViewModel(member));
            }
        }
        if (!hideAddBtn) {
            MemberViewModel vm = new MemberViewModel();
            vm.isInvite = true;
            vmList.add(vm);
        }
        if (!hideOtherShareBtn) {
            MemberViewModel vm = new MemberViewModel();
            vm.isShareOut = true;
            vmList.add(vm);
        }
        // Sized after the action rows are added, so their indexes exist in the array, but a tap
        // never toggles them.
        selectArr = new boolean[vmList.size()];
    }

    public void setHideOtherShareBtn(boolean b) {
    }

    public List<Long> getSelectUserid() {
        List<Long> ret = new ArrayList<>();
        for (int i = 0; i < selectArr.length; i++) {
            if (selectArr[i]) {
                // Stays 0 when the member ID does not parse as a long, and that 0 is still added
                // to the result.
                long userid = 0;
                try {
                    userid = Long.parseLong(vmList.get(i).member.getMId());
                } catch (Exception e) {
                    LogHelper.e(e.getMessage());
                }
                ret.add(userid);
            }
        }
        return ret;
    }

    @NonNull
    @Override
    public MemberVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_view_member_select, parent, false);
        return new MemberVH(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MemberVH holder, final int position) {
        MemberViewModel vm = vmList.get(position);
        // Rows are recycled, so the avatar and selection mark are reset here, and each branch sets
        // only what it needs.
        holder.imgAvatar.setImageResource(0);
        holder.imgSelect.setVisibility(View.GONE);
        if (vm.isInvite) {
            holder.tvMemberName.setText(R.string.add_family);
            holder.imgAvatar.setImageResource(R.drawable.icon_share_invite_family);
        } else if (vm.isShareOut) {
            holder.tvMemberName.setText(R.string.others);
            holder.imgAvatar.setImageResource(R.drawable.icon_share_other_way);
        } else {
            holder.imgSelect.setVisibility(View.VISIBLE);
            holder.tvMemberName.setText(vm.member.getMDisplayName());
            vmList.get(position).member.showMemberAvatar(holder.imgAvatar);
            holder.imgSelect.setSelected(selectArr[position]);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row at the position captured when this row was bound.
                MemberViewModel vm = vmList.get(position);
                if (vm.isInvite
                        || vm.isShareOut) {
                    if (vm.isInvite) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onInviteClick();
                        }
                    } else if (vm.isShareOut) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onShareOutClick();
                        }
                    }
                } else {
                    // Flips the flag and rebinds only this row, so the mark's selected state
                    // follows the flag.
                    selectArr[position] = !selectArr[position];
                    notifyItemChanged(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onMemberClick();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return vmList == null ? 0 : vmList.size();
    }

    public static class MemberVH extends RecyclerView.ViewHolder {

        @BindView(R.id.img_member_avatar) public ImageView imgAvatar;
        @BindView(R.id.img_member_select) public ImageView imgSelect;
        @BindView(R.id.tvMemberName) public TextView tvMemberName;

        public MemberVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnItemClickListener {

        void onMemberClick();

        void onInviteClick();

        void onShareOutClick();
    }
}
