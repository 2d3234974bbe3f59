/*
 * Shows the family members of a main member, where each item is one of three kinds. A real member
 * has a non-"0", non-null mId. An empty slot has mId "0" or null and carries a relationship. A
 * null item is the "invite others" row. Each bind first resets the checkbox, description and
 * avatar, because holders are reused, and then fills in the name, pending label, description and
 * avatar for the item's kind. Taps on slots go to onInviteClick or the invite guide. Taps on real
 * members open a detail screen only when the main member is an admin. The holder copies mainMember
 * on each bind, so changing it affects only rows bound afterwards.
 */
package com.seltanex.soltefen.views.familytree.views.helper

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BaseRecycleViewAdapter
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.models.base.Role
import com.seltanex.soltefen.views.familytree.memberlist.FamilyDetailActivity
import com.seltanex.soltefen.views.familytree.views.MemberDetailActivity
import com.seltanex.soltefen.views.invite.InviteFamilyGuideActivity

class MemberFamilyAdapter : BaseRecycleViewAdapter<IMember, MemberFamilyAdapter.VH>() {
    var mainMember: IMember? = null
        set(value) {
            field = value
        }

    /**
     * Tapping an empty slot calls this with the slot's item (null for the "invite others" row);
     * without it the slot opens the invite guide itself.
     */
    var onInviteClick: ((IMember?) -> Unit)? = null

    /**
     * Every call to setData redraws all rows through notifyDataSetChanged.
     */
    override fun setData(data: MutableList<IMember>?) {
        super.setData(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun createNewViewHolder(rootView: View, viewType: Int): VH = VH(rootView)

    override fun onBaseBindViewHolder(holder: VH, position: Int) {
        holder.setPosition(position)
        // The holder keeps its own copy of mainMember, and its click handler reads that copy.
        holder.bindData(mainMember, getDataWithPosition(position))
    }

    override fun setLayoutContent(viewType: Int): Int = R.layout.member_family_item

    inner class VH(view: View) : BaseViewHolder<IMember>(view) {
        var mainMember: IMember? = null
        /**
         * Captured once per holder from the layout's starting drawable, before any bind. bindData
         * restores it on reused rows whose avatar showMemberAvatar replaced.
         */
        private val defaultAvatar = itemView.findViewById<ImageView>(R.id.ivAvatar).drawable

        init {
            itemView.findViewById<View>(R.id.member_family_item).setOnClickListener {
                // A null item, an mId of "0" and a null mId all count as an empty slot.
                if (null == mData || mData.mId == "0" || mData.mId == null) {
                    val inviteClick = onInviteClick
                    if (inviteClick != null) {
                        inviteClick(mData)
                    } else {
                        // Passes the slot's relationship, which is null for the "invite others"
                        // row, along with the tag "detail_item".
                        InviteFamilyGuideActivity.launchActivity(itemView.context, mainMember?.mId, null, mData?.mRelationship, "detail_item")
                    }
                } else {
                    mainMember?.let {
                        // When mainMember is null or not an admin, taps on real members do
                        // nothing. Children open MemberDetailActivity with the item only. Everyone
                        // else opens FamilyDetailActivity with both the main member and the item.
                        if (it.isAdmin) {
                            if (mData.isChild) {
                                MemberDetailActivity.launchActivity(itemView.context, mData)
                            } else {
                                FamilyDetailActivity.launchActivity(itemView.context, mainMember, mData)
                            }
                        } else {
                            //do nothing
                        }
                    }
                }
            }
        }

        fun bindData(mainMember: IMember?, data: IMember?) {
            super.bindData(data)
            this.mainMember = mainMember
            // Hidden before branching; only the real-member branch turns these views back on.
            itemView.findViewById<View>(R.id.member_family_item_cb).visibility = View.GONE
            itemView.findViewById<View>(R.id.member_family_item_desc).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.ivAvatar).setImageDrawable(defaultAvatar)

            // The pending label is shown only for a non-null item whose isPending is true.
            if (mData != null && mData.isPending) {
                itemView.findViewById<View>(R.id.tvPending).visibility = View.VISIBLE
            } else {
                itemView.findViewById<View>(R.id.tvPending).visibility = View.GONE
            }
            if (null == mData) {
                itemView.findViewById<TextView>(R.id.member_family_item_name).text = Global.getString(R.string.invite_others)
            } else {
                if (mData.mId == "0" || mData.mId == null) {
                    // Any relationship other than these four leaves the name text from the
                    // holder's previous bind.
                    when (mData.mRelationship) {
                        "dad" -> itemView.findViewById<TextView>(R.id.member_family_item_name).text = Global.getString(R.string.invite_dad2)
                        "mom" -> itemView.findViewById<TextView>(R.id.member_family_item_name).text = Global.getString(R.string.invite_mom2)
                        "grandpa" -> itemView.findViewById<TextView>(R.id.member_family_item_name).text = Global.getString(R.string.invite_grandpa2)
                        "grandma" -> itemView.findViewById<TextView>(R.id.member_family_item_name).text = Global.getString(R.string.invite_grandmom1)
                    }
                } else {
                    // This branch applies when the item is the user and the main member is not in
                    // their family. An admin viewing a non-child then gets "friend | role", and
                    // any other case gets "friend" alone. Every other member shows its relation
                    // and role, such as "relation | role".
                    if (mData.isMyself && mainMember != null && !mainMember.isOurFamily) {
                        if (!mData.isChild && mainMember.isAdmin) {
                            itemView.findViewById<TextView>(R.id.member_family_item_desc).text = Global.getString(R.string.friend) + " | " + Role.getRole(mData.permission)
                        } else {
                            itemView.findViewById<TextView>(R.id.member_family_item_desc).text = Global.getString(R.string.friend)
                        }
                    } else {
                        itemView.findViewById<TextView>(R.id.member_family_item_desc).text = mData.getMDisplayRelation4Baby() + " | " + Role.getRole(mData.permission)
                    }
                    mData.showMemberAvatar(itemView.findViewById<ImageView>(R.id.ivAvatar))

                    // A null mainMember counts as not admin here, so the checkbox stays hidden.
                    itemView.findViewById<View>(R.id.member_family_item_cb).visibility = if (mainMember?.isAdmin == true) View.VISIBLE else View.GONE
                    itemView.findViewById<TextView>(R.id.member_family_item_name).text = mData.getMDisplayName4Baby(mainMember?.mId)
                    itemView.findViewById<View>(R.id.member_family_item_desc).visibility = View.VISIBLE
                }
            }
        }
    }
}
