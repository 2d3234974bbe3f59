/*
 * Lists visibility choices for an upload. The first three rows (five once expandList is called)
 * are GroupVH option rows whose position is the option index, and any further rows are MemberVH
 * rows for family members. The selected option lives in bean.type, an index into getPrivacyType's
 * mapping; holders read it while binding and change it through setStatus. A group-row tap updates
 * that index and reports the option string to mPrivacyChangeListener, while a member-row tap
 * passes the member id to the bean and saves it.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.upload.LocalGallery.PigUploadPermissionActivity;

import java.util.List;

public class PigUploadPermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives "private", "parents", "myself", "public" or "custom" after a tap on a group row
     * other than the selected one.
     */
    public interface PigUploadPermissionClickListener{
        void onPrivacyChange(String newPrivacy);
    }

    public static final int ITEM_TYPE_GROUP = 1; //普通分组
    public static final int ITEM_TYPE_MEMBER = 2;//自定义成员

    /**
     * Shared selection state: type holds the chosen option index and the bean keeps the custom
     * member selection; holders reach it through mAdapter.bean.
     */
    private final PigUploadPermissionActivity.EnterBean bean;
    private List<IMember> familyMembers;
    /**
     * 1 gives white text in both row kinds; 0 tints the group check marks green or gray.
     */
    private int mode = 0;
    /**
     * Only expandList sets this, and nothing here clears it; it decides both the row count and how
     * many leading rows are groups.
     */
    private boolean isExpandList = false;
    public PigUploadPermissionClickListener mPrivacyChangeListener;
    /**
     * Chooses between the two label texts of option row 2.
     */
    private boolean justMyself = true;
    /**
     * When true, row 2 is drawn with gray name text and its tap is ignored.
     */
    private boolean myselfDisable = false;

    public PigUploadPermissionAdapter(PigUploadPermissionActivity.EnterBean bean) {
        this.bean = bean;
    }

    /**
     * When set, member rows hide the relation description for everyone but the current user.
     */
    boolean multiBaby;
    /**
     * Mutates the given list in place, so it must allow remove and add: the current user is moved
     * to index 0, or, if absent, the member looked up by the logged-in user id is inserted there.
     * For example [A, Me, B] becomes [Me, A, B]. A null list is stored as is, and the expanded
     * list then holds only the five groups.
     */
    public void setFamilyMembers(boolean multiBaby, List<IMember> list) {
        this.multiBaby = multiBaby;
        this.familyMembers = list;
        if(list != null){
            // Move the current user to the top of the list
            IMember m = null;
            for(int index=0; index<list.size(); index++){
                m = list.get(index);
                if(m.isMyself()){
                    // Breaking right after the remove keeps the loop from reading the shifted
                    // list.
                    list.remove(m);
                    break;
                }
                // Cleared on every non-matching step, so m is non-null after the loop only when
                // the current user was found.
                m = null;
            }
            if(m != null){
                list.add(0, m);
            }else{
                list.add(0, MemberProvider.getInstance().getMemberById(UserProvider.getUserId() + ""));
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // default falls through to the member case, so any view type other than ITEM_TYPE_GROUP
        // inflates a member row; group rows also receive bean.getFrom() for their icon tint.
        switch (viewType){
            default:
            case ITEM_TYPE_MEMBER:{
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_permission_member_item, parent, false);
                return new MemberVH(v, this);
            }
            case ITEM_TYPE_GROUP:{
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_permission_group_item, parent, false);
                return new GroupVH(v, this, bean.getFrom());
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same 3-or-5 threshold as getItemViewType, so each cast matches the holder
        // created for that position; members are offset by it, e.g. expanded position 7 shows
        // familyMembers.get(2).
        if(position < (isExpandList ? 5 : 3)){
            ((GroupVH)holder).setData(position, justMyself, myselfDisable);
        }else{
            ((MemberVH)holder).setData(familyMembers.get(position-(isExpandList ? 5 : 3)));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position < (isExpandList ? 5 : 3)){
            return ITEM_TYPE_GROUP;
        }else{
            return ITEM_TYPE_MEMBER;
        }
    }

    @Override
    public int getItemCount() {
        // Collapsed: always 3, hiding option rows 3 and 4 and all members. Expanded: 5 plus the
        // member count, or 5 when the list is null.
        return isExpandList ? familyMembers != null ? familyMembers.size() + 5 : 5 : 3;
    }

    public void setStatus(int type){
        // Without a bean there is nowhere to store the choice, so nothing is redrawn.
        if(bean == null){
            return;
        }

        bean.type = type;
        // Rebinds every row so the old check mark clears and the new one appears.
        notifyDataSetChanged();
    }

    public void setMyselfPrivacyJustMyself(boolean justMyself) {
        // Only option row 2 depends on this label choice, so only that item is rebound, and only
        // on a real change.
        if (this.justMyself != justMyself) {
            this.justMyself = justMyself;
            notifyItemChanged(2);
        }
    }

    public void setMyselfDisable(boolean disable) {
        if (myselfDisable != disable) {
            myselfDisable = disable;
            // Whenever the flag changes, a selection of option 2 is moved to option 3 before the
            // full redraw.
            if (bean.type == 2) {
                bean.type = 3;
            }
            notifyDataSetChanged();
        }
    }

    public String getPrivacyType(){
        // Maps the stored index to the option string; 4 and any value outside 0 to 3 give
        // "custom".
        switch (bean.type){
            case 0:
                return "private";
            case 1:
                return "parents";
            case 2:
                return "myself";
            case 3:
                return "public";
            default:
                return "custom";
        }
    }

    public void setMyselfPrivateOnly(boolean b) {
    }

    public void setGroupPublicOnly(boolean b) {
    }

    public void setShowCustom(boolean b) {
    }

    public PigUploadPermissionActivity.EnterBean getBean(){
        return bean;
    }

    /**
     * Does not redraw; the new mode takes effect as rows are next bound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void expandList(){
        // Reveals option rows 3 and 4 and every family member row.
        isExpandList = true;
        notifyDataSetChanged();
    }

    /**
     * One option row; the adapter position it was bound at is the option index it shows and
     * selects.
     */
    public static class GroupVH extends RecyclerView.ViewHolder {
        @BindView(R.id.mission_permission_group_icon) ImageView mIconIV;
        @BindView(R.id.mission_permission_group_cb) ImageView mCB;
        @BindView(R.id.mission_permission_group_name_tv) TextView mNameTV;
        @BindView(R.id.mission_permission_group_desc_tv) TextView mDescTV;
        PigUploadPermissionAdapter mAdapter;
        /**
         * Compared against "CameraSwitchWaterMarkDialog" to pick a white icon tint instead of dark
         * gray.
         */
        private String from;
        /**
         * Option index from the last bind, read by clickGroupRoot.
         */
        int type;
        private boolean myselfDisable;

        public GroupVH(View itemView, PigUploadPermissionAdapter adp, String from) {
            super(itemView);
            this.mAdapter = adp;
            this.from = from;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Colors are reset to the mode defaults before the per-option switch, so a gray name set
         * for a disabled row on an earlier bind does not stick to a recycled holder; the check
         * state is applied last from bean.type.
         */
        public void setData(int position, boolean justMyself, boolean myselfDisable) {
            type = position;
            this.myselfDisable = myselfDisable;
            if (TextUtils.equals(from, "CameraSwitchWaterMarkDialog")) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(mIconIV.getContext(), R.color.white);
                ImageViewCompat.setImageTintList(mIconIV, colorStateList);
            } else {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(mIconIV.getContext(), R.color.th_gray_dark);
                ImageViewCompat.setImageTintList(mIconIV, colorStateList);
            }
            this.mNameTV.setTextColor(mAdapter.mode== 1?Color.WHITE:ResourceUtils.getColorResource(R.color.th_gray_dark));
            mDescTV.setTextColor(mAdapter.mode== 1?Color.WHITE:ResourceUtils.getColorResource(R.color.th_gray));

            // Applied on every bind so the check view keeps a 10dp left margin.
            ViewHelper.resetLayoutParams(this.mCB)
                    .setLeftMargin(DeviceUtils.dpToPx(10))
                    .requestLayout();
            switch(position){
                case 0:
                    mIconIV.setImageResource(R.drawable.ic_permission_group_family);
                    mNameTV.setText(R.string.rdo_visibility_private);
                    mDescTV.setText(R.string.rdo_visibility_private_desc);
                    break;
                case 1:
                    mIconIV.setImageResource(R.drawable.ic_permission_group_parents);
                    mNameTV.setText(R.string.rdo_visibility_parents);
                    mDescTV.setText(R.string.rdo_visibility_parents_desc);
                    break;
                case 2:
                    mIconIV.setImageResource(R.drawable.ic_permission_group_myself);
                    mNameTV.setText(justMyself ? R.string.rdo_visibility_myself : R.string.rdo_visibility_myself_and_admin);
                    mDescTV.setText(justMyself ? R.string.rdo_visibility_myself_desc : R.string.rdo_visibility_myself_and_admin_desc);
                    if (myselfDisable) {
                        mNameTV.setTextColor(ResourceUtils.getColorResource(R.color.th_gray));
                    }
                    break;
                case 3:
                    mIconIV.setImageResource(R.drawable.ic_permission_group_public);
                    mNameTV.setText(R.string.rdo_visibility_public);
                    mDescTV.setText(R.string.rdo_visibility_public_desc);
                    break;
                default:
                    mIconIV.setImageResource(R.drawable.ic_permission_group_custom);
                    mNameTV.setText(R.string.rdo_visibility_custom);
                    mDescTV.setText(R.string.rdo_visibility_custom_desc);
                    // Custom is grayed out while there are no family members.
                    if (!canCustomGroupEnable()) {
                        mNameTV.setTextColor(ResourceUtils.getColorResource(R.color.th_gray));
                    }
                    break;
            }

            // Checked only when the stored index equals this row's option, e.g. type 4 checks the
            // custom row, which shows only when expanded.
            boolean checked = mAdapter.bean!=null&&mAdapter.bean.type==position;
            mCB.setImageResource(checked? R.drawable.chk_check_bb :   R.drawable.chk_unselected_blue);
            mCB.setAlpha(checked?1f:0.5f);
            // An unchecked mark gets 16dp padding on every side, drawing its icon smaller within
            // the same view; a checked one fills it.
            if(checked)
                mCB.setPadding(0, 0,0,0);
            else
                mCB.setPadding(DeviceUtils.dpToPx(16), DeviceUtils.dpToPx(16),DeviceUtils.dpToPx(16),DeviceUtils.dpToPx(16));
            // Mode 0 tints the check green or gray; any other mode clears the filter so the
            // drawable's own colors show.
            if(mAdapter.mode==0) {
                if (checked)
                    mCB.setColorFilter(ResourceUtils.getColorResource(R.color.th_green));
                else
                    mCB.setColorFilter(ResourceUtils.getColorResource(R.color.th_gray));
            } else {
                mCB.setColorFilter(null);
            }
        }

        private boolean canCustomGroupEnable() {
            // Custom needs at least one family member; a null or empty list disables it.
            return mAdapter.familyMembers != null && mAdapter.familyMembers.size() > 0;
        }

        @OnClick(R.id.mission_permission_group_root)
        void clickGroupRoot(View v){
            // Tapping the already selected option does nothing and does not notify the listener.
            if (type == mAdapter.bean.type) {
                return;
            }
            String typeStr;
            switch(type){
                case 0:
                    typeStr="private";
                    mAdapter.setStatus(0);
                    break;
                case 1:
                    typeStr="parents";
                    mAdapter.setStatus(1);
                    break;
                case 2:
                    // A disabled row 2 returns before any state change or listener call.
                    if (myselfDisable) {
                        return;
                    }
                    typeStr="myself";
                    mAdapter.setStatus(2);
                    break;
                case 3:
                    typeStr="public";
                    mAdapter.setStatus(3);
                    break;
                default:
                    typeStr="custom";
                    // Without members the selection stays unchanged, yet the listener below is
                    // still told "custom".
                    if (canCustomGroupEnable()) {
                        mAdapter.setStatus(4);
                    }
                    break;
            }
            if(mAdapter.mPrivacyChangeListener!=null)
                mAdapter.mPrivacyChangeListener.onPrivacyChange(typeStr);
        }
    }



    /**
     * One family member row, shown only in the expanded list, whose check appears only while
     * custom (type 4) is selected.
     */
    public static class MemberVH extends RecyclerView.ViewHolder {
        @BindView(R.id.mission_permission_member_cb) ImageView mCB;
        @BindView(R.id.mission_permission_member_avatar_iv) ImageView mAvatarIV;
        @BindView(R.id.mission_permission_member_name_tv) TextView mNameTV;
        @BindView(R.id.mission_permission_member_desc_tv) TextView mDescTV;
        private final PigUploadPermissionAdapter mAdapter;
        private IMember member;

        public MemberVH(View itemView, PigUploadPermissionAdapter adapter) {
            super(itemView);
            this.mAdapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        public void setData(IMember member) {
            this.member = member;
            member.showMemberAvatar(mAvatarIV);
            mNameTV.setText(member.getReallyName());

            // The current user is labeled as "me"; otherwise the relation text is hidden when
            // unset or when multiBaby is set, and shown only in the remaining case.
            if(member.isMyself()){
                mDescTV.setText(Global.getString(R.string.relation_me));
                mDescTV.setVisibility(View.VISIBLE);
            } else if(member.isUnsetRelation() || mAdapter.multiBaby) {
                mDescTV.setVisibility(View.GONE);
            } else {
                mDescTV.setText(member.getMDisplayRelation4Baby());
                mDescTV.setVisibility(View.VISIBLE);
            }

            mNameTV.setTextColor(mAdapter.mode== 1?Color.WHITE:ResourceUtils.getAppMainColor());
            mDescTV.setTextColor(mAdapter.mode== 1?Color.WHITE:ResourceUtils.getColorResource(R.color.th_gray));
            float a = 0.5f;
            // The current user always shows as selected at full opacity; others are dimmed to half
            // unless the bean lists them as selected.
            if(mAdapter.bean.isCustomMemberSelected(member.getMId()) || member.isMyself()){
                a = 1;
            }
            mCB.setAlpha(a);
            mCB.setImageResource(mAdapter.bean.isCustomMemberSelected(member.getMId()) || member.isMyself() ? R.drawable.cb_s_c : R.drawable.cb_s_u);
            if(mAdapter.bean.type== 4){
                mCB.setVisibility(View.VISIBLE);
            }else{
                mCB.setVisibility(View.GONE);
            }
            final int indicatorPadding=DeviceUtils.dpToPx(12.0);
            // Left padding of 12dp is set on the row root at each bind.
            itemView.findViewById(R.id.mission_permission_member_root).setPadding(indicatorPadding, 0,0,0);
        }

        @OnClick(R.id.mission_permission_member_root)
        void clickItem(View v){
            // The current user's row can't be changed, matching its always-checked mark.
            if(member.isMyself())return;
            mAdapter.bean.selectCustomMember(member.getMId());
            // Full redraw, since the bean's selection and not this row alone decides every member
            // check; the choice is then saved through the bean.
            mAdapter.notifyDataSetChanged();
            mAdapter.bean.saveType();
        }
    }
}
