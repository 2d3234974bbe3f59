/*
 * Shows the avatars of a member list, holding at most six entries until it is expanded and
 * redrawing every row at a larger size whenever the expand flag changes. Each holder hides its
 * divider and checkbox, then only fills and sizes the avatar.
 */
package com.seltanex.soltefen.views.ImageTag.upload.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.models.IMember;
import com.soltefen.thcommon.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SelectedUploaderAdapter extends BaseRecycleViewAdapter<IMember, SelectedUploaderAdapter.AddTagUploaderVH> {

    /**
     * Starts as every member passed in, and nothing in this class removes any, so all of them
     * count as selected; duplicates merge by equals and hashCode.
     */
    private final HashSet<IMember> mSelectedMember = new HashSet<>();
    private boolean isExpand = false;

    public SelectedUploaderAdapter(List<IMember> data){
        super(data);
        mSelectedMember.clear();
        mSelectedMember.addAll(data);
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        notifyDataSetChanged();
    }

    public List<IMember> getSelectedMember(){
        // Returns a fresh copy whose order follows the HashSet, not the list.
        return new ArrayList<>(mSelectedMember);
    }

    @Override
    public AddTagUploaderVH createNewViewHolder(View rootView, int viewType) {
        return new AddTagUploaderVH(rootView);
    }

    @Override
    public void onBaseBindViewHolder(AddTagUploaderVH holder, int position) {
        holder.bindData(getDataWithPosition(position), isExpand);
    }

    @Override
    public int getItemCount() {
        // E.g. nine members show six rows collapsed and nine expanded; four members show four
        // either way.
        return mData.size() <= 6 || isExpand ? mData.size() : 6;
    }

    @Override
    public int setLayoutContent(int viewType) {
        return R.layout.add_tag_uploader_item;
    }

    public static class AddTagUploaderVH extends BaseViewHolder<IMember> {

        @BindView(R.id.add_tag_uploader_item_cb_iv)
        ImageView mCB;

        @BindView(R.id.add_tag_uploader_item_avatar_iv)
        ImageView mAvatarIv;

        @BindView(R.id.divider)
        View divider;

        public AddTagUploaderVH(View itemView) {
            super(itemView);
        }

        public void bindData(final IMember data, boolean isExpand) {
            super.bindData(data);
            divider.setVisibility(View.GONE);
            mCB.setVisibility(View.GONE);
            data.showMemberAvatar(mAvatarIv);
            // Expanded avatars are 40 dp square with a 16 dp left margin, collapsed ones 25 dp
            // with a 10 dp margin.
            ViewUtils.setViewWH(mAvatarIv, isExpand ? DeviceUtils.dpToPx(40) : DeviceUtils.dpToPx(25),
                    isExpand ? DeviceUtils.dpToPx(40) : DeviceUtils.dpToPx(25));
            ViewUtils.setViewMargin(mAvatarIv, isExpand ? DeviceUtils.dpToPx(16) : DeviceUtils.dpToPx(10), 0, 0, 0);
        }
    }
}
