package com.seltanex.soltefen.views.ImageTag.upload.adapter;

import android.view.View;
import android.widget.ImageView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.soltefen.thcommon.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Members to upload to; a tap selects or unselects one. A collapsible list shows the first
 * three members until expandList. isFirstExpand picks the large avatar style.
 */
public class AddTagUploaderAdapter extends BaseRecycleViewAdapter<IMember, AddTagUploaderAdapter.AddTagUploaderVH> {

    private static final int COLLAPSED_COUNT = 3;

    private final HashSet<IMember> mSelectedMember = new HashSet<>();
    private final boolean isCollapsible;
    private boolean isExpandList = false;
    public boolean isFirstExpand = true;
    private onSelectedArrayChangeListener mChangeListener;

    public interface onSelectedArrayChangeListener {
        void onChanged(IMember selectedMember, HashSet<IMember> selectedArray);
    }

    public AddTagUploaderAdapter(List<IMember> data) {
        this(data, false);
    }

    public AddTagUploaderAdapter(List<IMember> data, boolean isCollapsible) {
        super(data);
        this.isCollapsible = isCollapsible;
    }

    public void setChangeListener(onSelectedArrayChangeListener listener) {
        mChangeListener = listener;
    }

    public void setSelectedMember(List<IMember> members) {
        mSelectedMember.clear();
        if (members != null) {
            mSelectedMember.addAll(members);
        }
        notifyDataSetChanged();
    }

    /**
     * The selected members in list order.
     */
    public List<IMember> getSelectedMember() {
        List<IMember> result = new ArrayList<>();
        if (mData != null) {
            for (IMember member : mData) {
                if (mSelectedMember.contains(member)) {
                    result.add(member);
                }
            }
        }
        return result;
    }

    public void expandList() {
        isExpandList = true;
        notifyDataSetChanged();
    }

    /**
     * Off the UI thread: false when a selected baby is no longer among the babies known here.
     */
    public boolean checkSelectedBabiesInBG() {
        for (IMember member : getSelectedMember()) {
            long babyId = member.getBabyId();
            if (babyId > 0 && BabyProvider.getInstance().getBabyById(babyId) == null) {
                return false;
            }
        }
        return true;
    }

    private void toggle(IMember member) {
        if (!mSelectedMember.remove(member)) {
            mSelectedMember.add(member);
        }
        notifyDataSetChanged();
        if (mChangeListener != null) {
            mChangeListener.onChanged(member, mSelectedMember);
        }
    }

    @Override
    public AddTagUploaderVH createNewViewHolder(View rootView, int viewType) {
        return new AddTagUploaderVH(rootView);
    }

    @Override
    public void onBaseBindViewHolder(AddTagUploaderVH holder, int position) {
        IMember member = getDataWithPosition(position);
        holder.bindData(member, mSelectedMember.contains(member), isFirstExpand);
        holder.itemView.setOnClickListener(v -> toggle(member));
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        return isCollapsible && !isExpandList ? Math.min(count, COLLAPSED_COUNT) : count;
    }

    @Override
    public int setLayoutContent(int viewType) {
        return R.layout.add_tag_uploader_item;
    }

    public static class AddTagUploaderVH extends BaseViewHolder<IMember> {

        ImageView mCB;
        ImageView mAvatarIv;
        View divider;

        public AddTagUploaderVH(View itemView) {
            super(itemView);
            mCB = itemView.findViewById(R.id.add_tag_uploader_item_cb_iv);
            mAvatarIv = itemView.findViewById(R.id.add_tag_uploader_item_avatar_iv);
            divider = itemView.findViewById(R.id.divider);
        }

        public void bindData(final IMember data, boolean selected, boolean isExpand) {
            super.bindData(data);
            divider.setVisibility(View.GONE);
            mCB.setVisibility(View.VISIBLE);
            mCB.setSelected(selected);
            data.showMemberAvatar(mAvatarIv);
            ViewUtils.setViewWH(mAvatarIv, isExpand ? DeviceUtils.dpToPx(40) : DeviceUtils.dpToPx(25),
                    isExpand ? DeviceUtils.dpToPx(40) : DeviceUtils.dpToPx(25));
            ViewUtils.setViewMargin(mAvatarIv, isExpand ? DeviceUtils.dpToPx(16) : DeviceUtils.dpToPx(10), 0, 0, 0);
        }
    }
}
