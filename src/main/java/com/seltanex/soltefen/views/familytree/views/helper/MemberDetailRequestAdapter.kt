/*
 * Lists the join requests tied to one member and opens the accept screen when a row is tapped.
 * Each row shows the sender's avatar, name and message, plus a tips marker that stays hidden once
 * a per-user preference flag for that member and invitation is set. On tap, the holder marks the
 * invitation read and stores that flag. It then wraps the single invitation in an
 * InvitationForFamiHouse, launches RequestAcceptActivity and hides the marker. The adapter hands
 * its constructor member to each holder in bindData, and the click handler depends on that bind
 * having run first.
 */
package com.seltanex.soltefen.views.familytree.views.helper

import android.view.View
import android.widget.TextView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseRecycleViewAdapter
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse.Invitation
import com.seltanex.soltefen.views.mice2020.invite_and_request.RequestAcceptActivity
import com.soltefen.thcommon.SharedPreferenceProvider

import java.util.ArrayList

/**
 * The mId of member becomes part of every read-flag key this adapter writes and reads.
 */
class MemberDetailRequestAdapter(val member: IMember) : BaseRecycleViewAdapter<Invitation, MemberDetailRequestAdapter.VH>() {

    override fun createNewViewHolder(rootView: View, viewType: Int): VH = VH(rootView)

    override fun onBaseBindViewHolder(holder: VH, position: Int) {
        holder.setPosition(position)
        holder.bindData(member, getDataWithPosition(position))
    }

    override fun setLayoutContent(viewType: Int): Int = R.layout.member_detail_request_item

    inner class VH(view: View) : BaseViewHolder<Invitation>(view) {
        /**
         * Assigned only in bindData, so a click that reaches the handler before any bind would
         * throw an uninitialized-property error.
         */
        lateinit var mainMember: IMember

        init {
            itemView.findViewById<View>(R.id.member_detail_request_item).setOnClickListener {
                mData.l_is_read = true
                // For example, mId "12" and invitation id "7" give the key "REQ_12_7"; bindData
                // reads the same key.
                SharedPreferenceProvider.getInstance().putUserSPBoolean("REQ_${mainMember.mId}_${mData.id}", true)
                val house = InvitationForFamiHouse()
                house.family_invitations = ArrayList<Invitation>()
                house.family_invitations.add(mData)
                RequestAcceptActivity.launchActivity(itemView.context, RequestAcceptActivity.EnterBean(house))
                // The marker is hidden here directly, so the row looks read at once without
                // waiting for a rebind.
                itemView.findViewById<View>(R.id.member_detail_request_item_tips).visibility = View.GONE
            }
        }

        fun bindData(mainMember: IMember, data: Invitation) {
            super.bindData(data)
            this.mainMember = mainMember
            // An absent key reads as false, so an invitation never tapped shows the marker.
            itemView.findViewById<View>(R.id.member_detail_request_item_tips).visibility = if(SharedPreferenceProvider.getInstance().getUserSPBoolean("REQ_${mainMember.mId}_${data.id}", false)) View.GONE else View.VISIBLE
            // A null user leaves the avatar untouched and sets the title to null, which shows as
            // empty.
            data.user?.showAvatar(itemView.findViewById(R.id.member_detail_request_item_iv))
            itemView.findViewById<TextView>(R.id.member_detail_request_item_title).text = data.user?.display_name
            itemView.findViewById<TextView>(R.id.member_detail_request_item_desc).text = data.message
        }
    }
}
