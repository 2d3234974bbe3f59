/*
 * Lists the members shown on the timeline as selectable avatar rows. On a background thread,
 * reload reads the members and the current member id from MemberProvider, picks a default member,
 * and posts a TimelineMemberChangeEvent if that member differs from the current one. It then
 * switches to the UI thread, replaces the list, refreshes every row and reports the new count.
 * Each row shows an avatar, a name, an age or a "me" label, a highlight for the selected member
 * and a red dot for unseen invitations. Tapping a row closes the drawer and posts a change event
 * for that member.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.BBSimpleCallback;
import com.seltanex.soltefen.base.BaseHolder;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse;
import com.seltanex.soltefen.views.mice2020.events.CloseDrawerEvent;
import com.seltanex.soltefen.views.mice2020.events.TimelineMemberChangeEvent;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Pig2019AlbumMemberAdapter extends RecyclerView.Adapter<Pig2019AlbumMemberAdapter.ViewHolder> {

    /**
     * Written only on the UI thread inside reload; it stays null until the first reload finishes,
     * and getItemCount treats null as zero rows.
     */
    private List<IMember> members;

    /**
     * The list the rows show, made from the timeline's members; subclasses may copy or reorder it.
     */
    protected List<IMember> prepareDisplayMembers(List<IMember> source) {
        return source;
    }

    public void reload(BBSimpleCallback<Integer> emptyCallback) {
        // The provider reads and the choice of default member run off the UI thread; the adapter's
        // list is touched only in the block posted back to the UI thread.
        ThreadHelper.runOnBG(() -> {
            List<IMember> targetMembers = MemberProvider.getInstance().getTimelineShowMembers();
            if(!CollectionUtils.isEmpty(targetMembers)) {
                IMember firstMember = null;
                String currentMemberId = MemberProvider.getInstance().getLatestCurrentMemberId();
                // The current member wins outright and ends the loop. Otherwise the first non-null
                // member is kept unless a later member is under 12 while the kept one has no age
                // or is 12 or older. For example, ages 30, 5 and 3 with no current id among them
                // select the member aged 5.
                for (IMember member : targetMembers) {
                    if(member == null)  continue;
                    if(member.getMId().equals(currentMemberId)) {
                        firstMember = member;
                        break;
                    }else if(firstMember == null) {
                        firstMember = member;
                    }else if(member.getMAge() != null && member.getMAge() < 12 &&(firstMember.getMAge() == null || firstMember.getMAge() >= 12)) {
                        firstMember = member;
                    }
                }
                // No event is posted when the chosen member is already the current one, so a
                // reload by itself does not trigger a member switch.
                if(firstMember != null && !firstMember.getMId().equals(currentMemberId)) {
                    EventBus.getDefault().post(new TimelineMemberChangeEvent(firstMember.getMId()));
                }
            }else {
                // With no members, the selected id is cleared and no change event is posted.
                MemberProvider.getInstance().setCurrentSelectedMemberId(null);
            }

            ThreadHelper.runOnUI(() -> {
                // An override of prepareDisplayMembers therefore runs on the UI thread.
                members = prepareDisplayMembers(targetMembers);
                notifyDataSetChanged();
                if(emptyCallback!=null) {
                    // The count reported is 0 when the prepared list is null.
                    emptyCallback.onCallback(members != null ? members.size() : 0);
                }
            });
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pig_2019_album_member_vh, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(CollectionUtils.isEmpty(members)) {
            holder.bindData(null);
        }else {
            // A position beyond getItemCount binds null, which bindData ignores.
            holder.bindData(position<getItemCount() ? members.get(position) : null);
        }
    }

    @Override
    public int getItemCount() {
        return (members!=null && !members.isEmpty())?members.size():0;
    }

    public static class ViewHolder extends BaseHolder {

        @BindView(R.id.pig_2019_album_member_vh_root)
        ViewGroup memberVHRoot;
        @BindView(R.id.mice_2020_timeline_header_red_point)
        View red;
        @BindView(R.id.pig_2019_album_member_avatar_add)
        ImageView addView;
        @BindView(R.id.pig_2019_album_member_avatar_bg)
        View mAvatarBG;
        @BindView(R.id.pig_2019_album_member_avatar_iv)
        ImageView mAvatarIV;
        @BindView(R.id.pig_2019_album_member_vh_tv)
        TextView mNameTV;
        @BindView(R.id.pig_2019_album_member_vh_tv_age)
        TextView mAgeTV;

        private IMember member;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(IMember iMember) {
            // On null the method returns before touching any view, so the row keeps whatever it
            // showed before.
            if(iMember == null)   return;

            member = iMember;

            // The red dot and the selection state are reset first because holders are reused for
            // other members.
            red.setVisibility(View.GONE);
            memberVHRoot.setSelected(false);
            member.showMemberAvatar(mAvatarIV);
            mNameTV.setText(member.getMName());
            if (member.isMyself()) {
                mAgeTV.setText(Global.getString(R.string.relation_me));
            } else {
                mAgeTV.setText(member.getMDisplayBirthdayAge());
            }
            // Selection here is judged by getCurrentSelectedMemberId, while reload and clickRoot
            // compare against getLatestCurrentMemberId.
            if (member.getMId().equals(MemberProvider.getInstance().getCurrentSelectedMemberId())) {
                mAvatarBG.setVisibility(View.VISIBLE);
                memberVHRoot.setSelected(true);
            } else {
                mAvatarBG.setVisibility(View.INVISIBLE);
                //显示邀请红点
                if (GlobalData.bbRequest != null && GlobalData.bbRequest.containsKey(member.getMId())) {
                    List<InvitationForFamiHouse.Invitation> invitationList = GlobalData.bbRequest.get(member.getMId());
                    if (invitationList != null && !invitationList.isEmpty()) {
                        for (InvitationForFamiHouse.Invitation inv : invitationList) {
                            // The dot shows if any invitation lacks a true user preference flag
                            // "REQ_<member id>_<invitation id>". For example, member m1 with
                            // invitation ids 4 and 7 needs both REQ_m1_4 and REQ_m1_7 set to stay
                            // dot-free. The selected member never reaches this check.
                            boolean hadShowed = SharedPreferenceProvider.getInstance().getUserSPBoolean("REQ_" + member.getMId() + "_" + inv.id, false);
                            if (!hadShowed) {
                                red.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                }
            }

            // Runs for every non-null member, selected or not.
            member.showVIPDiamond(addView);
        }

        @OnClick(R.id.pig_2019_album_member_vh_root)
        void clickRoot(View view) {
            // Taps rejected by AntiShakeUtils do nothing, not even close the drawer.
            if (AntiShakeUtils.isInvalidClick(view)) return;

            //切换选中账号
            EventBus.getDefault().post(new CloseDrawerEvent());
            // The drawer closes on every accepted tap, but the change event is posted only when
            // this row's member is not already the current one.
            if(member != null && !member.getMId().equals(MemberProvider.getInstance().getLatestCurrentMemberId())) {
                EventBus.getDefault().post(new TimelineMemberChangeEvent(member.getMId()));
            }
        }
    }
}
