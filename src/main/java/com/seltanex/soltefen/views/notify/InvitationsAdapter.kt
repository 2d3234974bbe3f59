/*
 * Renders each invitation as a row with the sender's display name and message. It registers the
 * view button as a child click target, so the hosting screen's item-child listener receives those
 * taps.
 */
package com.seltanex.soltefen.views.notify

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.ItemInvitationsBinding
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse

class InvitationsAdapter: BaseQuickAdapter<InvitationForFamiHouse.Invitation, BaseViewHolder>(R.layout.item_invitations) {

    init {
        addChildClickViewIds(R.id.view_button)
    }

    override fun convert(holder: BaseViewHolder, item: InvitationForFamiHouse.Invitation) {
        ItemInvitationsBinding.bind(holder.itemView).run {
            nameTextView.text = item.user.display_name
            messageTextView.text = item.message
        }
    }
}
