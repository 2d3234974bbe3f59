/*
 * Lists members as rows with avatar, name and age, plus an action button. The button is hidden
 * when the adapter was built with hideBtn true. Otherwise it shows "added" or "add", depending on
 * whether MemberProvider already holds a member with that id. Tapping "add" while the network is
 * up opens a chooser between applying to family and inviting as a friend. The choice sends an
 * invitation with the matching family flag and marks the button as sent.
 */
package com.seltanex.soltefen.views.familytree.views.helper;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.views.invite.model.PostInvitationBean;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberDetailBabiesAdapter extends BaseRecycleViewAdapter<IMember, MemberDetailBabiesAdapter.VH> {
    /**
     * Read by each holder in bindData. It is false unless the hideBtn constructor set it, so
     * buttons show by default.
     */
    boolean mHideBtns;

    public MemberDetailBabiesAdapter(boolean hideBtn) {
        mHideBtns = hideBtn;
    }

    public MemberDetailBabiesAdapter() {
    }

    @Override
    public int setLayoutContent(int viewType) {
        return R.layout.member_detail_babies_item;
    }

    @Override
    public void onBaseBindViewHolder(VH holder, int position) {
        // Passes the adapter so the holder can read mHideBtns.
        holder.bindData(this, getDataWithPosition(position));
    }

    @Override
    public VH createNewViewHolder(View v, int viewType) {
        return new VH(v);
    }

    public static class VH extends BaseViewHolder<IMember> {
        @BindView(R.id.add_family_or_friends_item_avatar)
        ImageView avatar;
        @BindView(R.id.add_family_or_friends_item_name)
        TextView name;
        @BindView(R.id.add_family_or_friends_item_age)
        TextView age;
        @BindView(R.id.add_family_or_friends_item_btn)
        TextView btn;

        MemberDetailBabiesAdapter adapter;

        public VH(View itemView) {
            super(itemView);
        }

        public void bindData(MemberDetailBabiesAdapter adapter, IMember data) {
            // The base class receives the row's member. createRelationship later reads its id
            // through mData.
            super.bindData(data);
            this.adapter = adapter;

            data.showMemberAvatar(avatar);
            name.setText(data.getMDisplayName());
            age.setText(data.getMDisplayBirthdayAge());
            // When buttons are hidden, only visibility is set. Text, background and clickability
            // keep whatever was there before.
            if(adapter.mHideBtns) {
                btn.setVisibility(View.GONE);
            }else {
                // A non-null result means the member is already known locally. That branch sets
                // the "added" look but also makes the button GONE and not clickable.
                IMember member = MemberProvider.getInstance().getMemberById(data.getMId());
                if(member != null) {
                    btn.setText(R.string.added);
                    btn.setBackgroundResource(R.drawable.btn_round_rectangle_gray_r22dp);
                    btn.setClickable(false);
                    btn.setVisibility(View.GONE);
                }else {
                    // Holders are recycled, so this branch resets text, background, clickability
                    // and visibility that another member's row may have changed.
                    btn.setText(R.string.add);
                    btn.setBackgroundResource(R.drawable.btn_round_rectangle_yellow_r22dp);
                    btn.setClickable(true);
                    btn.setVisibility(View.VISIBLE);
                }
            }
        }

        @OnClick(R.id.add_family_or_friends_item_btn)
        void clickRoot(View root) {
            // With no network the user sees a toast and no chooser opens.
            if(!NetworkUtils.isNetAvailable()) {
                THToast.show(R.string.prompt_network_off);
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(root.getContext());
            List<String> list = new ArrayList<>();
            list.add(Global.getString(R.string.applyToFamily));
            list.add(Global.getString(R.string.invite_to_friends));
            // Item 0 is the family option and item 1 the friend option, but the click handler
            // matches by text rather than by index.
            final String[] stringItems = list.toArray(new String[list.size()]);

            builder.setItems(stringItems, (dialog, which) -> {
                String item = stringItems[which];
                // Matching the text picks the family flag: true for applying to family, false for
                // inviting as a friend. An item that matches neither sends nothing.
                if (Global.getString(R.string.applyToFamily).equals(item)) {
                    createRelationship(true);
                } else if (Global.getString(R.string.invite_to_friends).equals(item)) {
                    createRelationship(false);
                }
            });
            // The window background is set after show because show is what returns the
            // AlertDialog.
            AlertDialog alert = builder.show();
            alert.getWindow().setBackgroundDrawableResource(R.drawable.white_r20);
        }

        /**
         * Builds a family invitation for this row's member id, with permission_nil set to true and
         * family taken from the choice.
         */
        private void createRelationship(boolean isFamily) {
            PostInvitationBean invitationBean = new PostInvitationBean();
            invitationBean.family_invitation = new PostInvitationBean.InnerFamilyInvitation();
            invitationBean.family_invitation.permission_nil = true;
            invitationBean.family_invitation.invitee_id = mData.getMId();
            invitationBean.family_invitation.family = isFamily;

            // The callback is null, so nothing here reacts to the server's reply. The button
            // switches to the gray "sent" state right after the call and stops taking taps.
            FamilyServerFactory.invite(invitationBean, null);
            btn.setText(R.string.sent);
            btn.setBackgroundResource(R.drawable.btn_round_rectangle_gray_r22dp);
            btn.setClickable(false);
        }
    }
}
