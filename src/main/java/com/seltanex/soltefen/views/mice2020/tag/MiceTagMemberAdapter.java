/*
 * Lists members in a RecyclerView through the base adapter's hooks. Every view type gets the same
 * member layout and a VH built from it, and binding hands each position's IMember to that holder.
 * Tapping a row posts a TimelineMemberChangeEvent carrying the member's id on the default EventBus
 * instead of changing the selection directly.
 */
package com.seltanex.soltefen.views.mice2020.tag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.mice2020.events.TimelineMemberChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class MiceTagMemberAdapter extends BaseRecycleViewAdapter<IMember, MiceTagMemberAdapter.VH> {
    @Override
    public VH createNewViewHolder(View view, int viewType) {
        return new VH(view);
    }

    @Override
    public void onBaseBindViewHolder(VH holder, int position) {
        holder.bindData(getDataWithPosition(position));
    }

    @Override
    public int setLayoutContent(int viewType) {
        return R.layout.pig_2019_album_member_vh;
    }

    public static class VH extends BaseViewHolder<IMember> {

        @BindView(R.id.pig_2019_album_member_avatar_bg)
        View cv;
        @BindView(R.id.pig_2019_album_member_avatar_iv)
        ImageView iv;
        @BindView(R.id.pig_2019_album_member_vh_tv)
        TextView tv;
        @BindView(R.id.pig_2019_album_member_avatar_add)
        ImageView addView;

        public VH(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(IMember iMember) {
            super.bindData(iMember);

            // Highlights the row whose member id matches the provider's currently selected id.
            // INVISIBLE rather than GONE keeps the row's layout the same either way.
            cv.setVisibility(iMember.getMId().equals(MemberProvider.getInstance().getCurrentSelectedMemberId()) ? View.VISIBLE : View.INVISIBLE);
            iMember.showMemberAvatar(iv);
            tv.setText(iMember.getMDisplayName());

            // A current VIP gets the VIP badge. Otherwise, any positive expiration value shows the
            // expired badge, and with neither the badge takes no space.
            if(iMember.isMVIP()) {
                addView.setImageResource(R.drawable.timeline_member_vip);
                addView.setVisibility(View.VISIBLE);
            }
            else if(iMember.getMVIPExpiration() > 0) {
                addView.setImageResource(R.drawable.bb_vip_expired);
                addView.setVisibility(View.VISIBLE);
            }
            else {
                addView.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.pig_2019_album_member_vh_root)
        void clickRoot(View view) {
            // The id comes from mData, the member held by the base holder; the event's listeners
            // decide what the change does.
            EventBus.getDefault().post(new TimelineMemberChangeEvent(mData.getMId()));
        }
    }
}
