/*
 * Shows a single-choice list of privacy groups and, while the list contains "custom", one row per
 * family member that can be ticked to build a custom audience. The adapter keeps the shared
 * selection state: the index of the chosen group and the set of ticked member ids. Both inner view
 * holders read and change that state from their click listeners. After a click they send partial
 * refreshes with a Boolean payload, so bound rows only redraw their check marks through
 * refreshSelected. Callers read the result with getCustomSelected and learn of group changes
 * through the action registered with onClickGroup.
 */
package com.seltanex.soltefen.views.baby.changePrivacy.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.databinding.MissionPermissionGroupItemBinding
import com.seltanex.soltefen.databinding.MissionPermissionMemberItemBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.repository.provider.UserProvider

class ChangePrivacyAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Group rows always come before member rows, so each type also marks a range of adapter
         * positions.
         */
        const val ITEM_GROUP = 0
        const val ITEM_MEMBER = 1
    }

    /**
     * Group keys in display order; a group's index here is also its adapter position.
     */
    private val privacyItems = mutableListOf<String>()
    /**
     * Member rows start at adapter position privacyItems.size and are counted only while "custom"
     * is in privacyItems.
     */
    private val familyMembers = mutableListOf<IMember>()
    /**
     * Ids of ticked members; nothing in this adapter clears it, so ticks outlive group changes and
     * new member lists.
     */
    private val customSelected = mutableSetOf<String>()
    /**
     * Index into privacyItems of the chosen group, or -1 when none is chosen; setPrivacyList does
     * not reset it.
     */
    private var selected = -1
    /**
     * Called with the new group index and its key whenever the chosen group changes.
     */
    private var onClickGroupAction: ((selected:Int, privacyData:String)->Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == ITEM_GROUP) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.mission_permission_group_item, parent, false)
            GroupVH(v)
        }else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.mission_permission_member_item, parent, false)
            MemberVH(v)
        }
    }

    override fun getItemCount(): Int {
        // Example: items ["public", "private", "custom"] with 4 members give 3 + 4 = 7 rows;
        // without "custom" only the 3 group rows remain.
        return privacyItems.size+(if(isShowCustom()) familyMembers.size else 0)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload the two-argument overload runs and the row is fully bound.
        if(payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        }else{
            // A Boolean payload comes from the notify calls in the click listeners and only asks
            // the row to redraw its selection marks.
            if(payloads[0] is Boolean) {
                if(holder is GroupVH) {
                    holder.refreshSelected()
                }else if(holder is MemberVH) {
                    holder.refreshSelected()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder.itemViewType == ITEM_GROUP) {
            (holder as GroupVH).bindData(privacyItems[position])
        }else {
            // Example: with 3 group items, position 5 maps to familyMembers[2].
            val realPos = position-privacyItems.size
            (holder as MemberVH).bindData(familyMembers[realPos], position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The privacy items get group rows and later positions member rows, matching the member
        // offset in onBindViewHolder.
        return if(position >= privacyItems.size)
            ITEM_MEMBER
        else
            ITEM_GROUP
    }

    // Only the "custom" group has a member list; the current user is always part of it
    fun getCustomSelected() : ArrayList<String> {
        // Returns an empty list when no group is chosen or the chosen group is not "custom";
        // otherwise the user's id comes first, then ticked ids in the order they were added.
        return if(selected == -1 || privacyItems[selected] != "custom")
            arrayListOf()
        else {
            val list = arrayListOf<String>()
            list.add(UserProvider.getUserId().toString())
            list.addAll(customSelected)
            list
        }
    }

    /**
     * Replaces any earlier action and returns the adapter so the call can be chained.
     */
    fun onClickGroup(action: (selected:Int, privacyData:String)->Unit) : ChangePrivacyAdapter {
        onClickGroupAction = action
        return this
    }

    fun setPrivacyList(data: Collection<String>) {
        privacyItems.clear()
        privacyItems.addAll(data)
        // The row count may change (member rows come and go with "custom"), so the whole list is
        // refreshed.
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so edits made through it are not followed by any notify
     * call.
     */
    fun getPrivacyList() : MutableList<String> = privacyItems

    fun setFamilyMembers(data: Collection<IMember>) {
        familyMembers.clear()
        familyMembers.addAll(data)
        // Members often arrive after the group rows alone were laid out, so rows are added, not
        // only changed, and the whole list is refreshed.
        notifyDataSetChanged()
    }

    /**
     * Decides whether member rows are counted at all.
     */
    fun isShowCustom() : Boolean = privacyItems.contains("custom")

    inner class GroupVH(_v: View) : RecyclerView.ViewHolder(_v) {

        // Bound lazily from itemView on first use and then reused across binds of this holder.
        private val binding: MissionPermissionGroupItemBinding by lazy {
            MissionPermissionGroupItemBinding.bind(itemView)
        }
        // Kept so refreshSelected can compare this row's key with the chosen one.
        private var privacy : String? = null

        fun bindData(privacy: String) {
            this.privacy = privacy
            binding.root.setOnClickListener {
                val oldSelected = selected
                // The index comes from indexOf, so duplicate keys would resolve to the first
                // match.
                selected = privacyItems.indexOf(privacy)
                // Tapping the group that is already chosen sends no refresh and no callback.
                if(selected == oldSelected)
                    return@setOnClickListener

                // The new and old group rows get the Boolean payload and only update their check
                // marks.
                notifyItemChanged(selected, true)
                if(oldSelected != -1) {
                    notifyItemChanged(oldSelected, true)
                }
                // On a switch to or from "custom", member rows are rebound without a payload so
                // their checkbox visibility follows the new group.
                if(privacy == "custom" || (oldSelected != -1 && privacyItems[oldSelected] == "custom")) {
                    notifyItemRangeChanged(privacyItems.size, familyMembers.size)
                }
                onClickGroupAction?.invoke(selected, privacy)
            }
            // The checkbox margin is set on every bind because holders are recycled.
            ViewHelper.resetLayoutParams(binding.missionPermissionGroupCb).setLeftMargin(DeviceUtils.dpToPx(10)).requestLayout()

            // Any key not listed here, "custom" included, gets the custom icon and texts.
            when(privacy){
                "myself" -> {
                    binding.missionPermissionGroupIcon.setImageResource(R.drawable.ic_permission_group_myself)
                    binding.missionPermissionGroupNameTv.setText(R.string.rdo_visibility_myself)
                    binding.missionPermissionGroupDescTv.setText(R.string.rdo_visibility_myself_desc)
                }
                "public" -> {
                    binding.missionPermissionGroupIcon.setImageResource(R.drawable.ic_permission_group_public)
                    binding.missionPermissionGroupNameTv.setText(R.string.rdo_visibility_public)
                    binding.missionPermissionGroupDescTv.setText(R.string.rdo_visibility_public_desc)
                }
                "private" -> {
                    binding.missionPermissionGroupIcon.setImageResource(R.drawable.ic_permission_group_family)
                    binding.missionPermissionGroupNameTv.setText(R.string.rdo_visibility_private)
                    binding.missionPermissionGroupDescTv.setText(R.string.rdo_visibility_private_desc)
                }
                "parents" -> {
                    binding.missionPermissionGroupIcon.setImageResource(R.drawable.ic_permission_group_parents)
                    binding.missionPermissionGroupNameTv.setText(R.string.rdo_visibility_parents)
                    binding.missionPermissionGroupDescTv.setText(R.string.rdo_visibility_parents_desc)
                }
                else -> {
                    binding.missionPermissionGroupIcon.setImageResource(R.drawable.ic_permission_group_custom)
                    binding.missionPermissionGroupNameTv.setText(R.string.rdo_visibility_custom)
                    binding.missionPermissionGroupDescTv.setText(R.string.rdo_visibility_custom_desc)
                }
            }
            refreshSelected()
        }

        fun refreshSelected() {
            // Compares keys rather than positions; the bounds check covers a stale index after
            // setPrivacyList shortened the list.
            val isCurrent = selected != -1
                    && selected < privacyItems.size
                    && privacy != null
                    && privacy == privacyItems[selected]

            // Chosen: checked image, full alpha, no padding, green tint; otherwise the unselected
            // image with 16dp padding, half alpha and gray tint.
            binding.missionPermissionGroupCb.setImageResource(
                if(isCurrent) {
                    R.drawable.chk_check_bb
                }else{
                    R.drawable.chk_unselected_blue
                })
            binding.missionPermissionGroupCb.alpha = if(isCurrent) 1f else 0.5f
            if(isCurrent)
                binding.missionPermissionGroupCb.setPadding(0, 0, 0, 0)
            else
                binding.missionPermissionGroupCb.setPadding(DeviceUtils.dpToPx(16), DeviceUtils.dpToPx(16), DeviceUtils.dpToPx(16), DeviceUtils.dpToPx(16))
            if(isCurrent)
                binding.missionPermissionGroupCb.setColorFilter(ResourceUtils.getColorResource(R.color.th_green))
            else
                binding.missionPermissionGroupCb.setColorFilter(ResourceUtils.getColorResource(R.color.th_gray))
        }
    }

    inner class MemberVH(_v: View) : RecyclerView.ViewHolder(_v) {

        private val binding: MissionPermissionMemberItemBinding by lazy {
            MissionPermissionMemberItemBinding.bind(itemView)
        }
        private var member : IMember? = null

        /**
         * position is the adapter position captured for the click listener. With a null member the
         * row keeps whatever an earlier bind left.
         */
        fun bindData(member: IMember?, position: Int) {
            this.member = member
            if(member == null)
                return
            binding.root.setOnClickListener {
                // The user's own row can't be toggled; it always shows as ticked, and
                // getCustomSelected adds the user's id on its own.
                if(member.isMyself)
                    return@setOnClickListener
                // Unticking redraws only this row; the group stays "custom" even when the set
                // becomes empty.
                if(customSelected.contains(member.mId)) {
                    customSelected.remove(member.mId)
                    notifyItemChanged(position, true)
                }else {
                    customSelected.add(member.mId)
                    val selectedPrivacy = if(selected != -1) privacyItems[selected] else null
                    // Picking a member switches the group selection to "custom"
                    if(selectedPrivacy != "custom") {
                        val oldSelected = selected
                        // Member rows exist only while "custom" is in privacyItems, so indexOf
                        // finds it here.
                        selected = privacyItems.indexOf("custom")
                        // Member rows are fully rebound so their checkboxes become visible under
                        // "custom".
                        notifyItemRangeChanged(privacyItems.size, familyMembers.size)
                        notifyItemChanged(selected, true)
                        if(oldSelected != -1) {
                            notifyItemChanged(oldSelected, true)
                        }
                        // The callback reports the switch as if the "custom" group had been
                        // tapped.
                        onClickGroupAction?.invoke(selected, "custom")
                    }else{
                        // Already under "custom", only this row's check mark changes.
                        notifyItemChanged(position, true)
                    }
                }
            }

            member.showMemberAvatar(binding.missionPermissionMemberAvatarIv)
            binding.missionPermissionMemberNameTv.setText(member.reallyName)

            if(member.isMyself) {
                binding.missionPermissionMemberDescTv.setText(Global.getString(R.string.relation_me))
                binding.missionPermissionMemberDescTv.setVisibility(View.VISIBLE)
            }else if(member.isUnsetRelation) {
                binding.missionPermissionMemberDescTv.setVisibility(View.GONE)
            }else {
                binding.missionPermissionMemberDescTv.setText(member.mDisplayRelation4Baby)
                binding.missionPermissionMemberDescTv.setVisibility(View.VISIBLE)
            }

            binding.missionPermissionMemberNameTv.setTextColor(ResourceUtils.getAppMainColor())
            binding.missionPermissionMemberDescTv.setTextColor(ResourceUtils.getColorResource(R.color.th_gray))

            // The user's own row and ticked members show the checked image at full alpha; the rest
            // are half transparent.
            binding.missionPermissionMemberCb.alpha = if(member.isMyself || customSelected.contains(member.mId)) 1f else 0.5f
            binding.missionPermissionMemberCb.setImageResource(if(member.isMyself || customSelected.contains(member.mId)) R.drawable.cb_s_c else R.drawable.cb_s_u)
            // Checkboxes are visible only while "custom" is the chosen group.
            binding.missionPermissionMemberCb.visibility = if(selected != -1 && privacyItems[selected] == "custom") View.VISIBLE else View.GONE

            // Indents member rows by 67dp so they sit under the group rows.
            itemView.findViewById<View>(R.id.mission_permission_member_root).setPadding(DeviceUtils.dpToPx(67.0), 0, 0, 0)
        }

        fun refreshSelected() {
            // A ticked id shows as checked; otherwise only the user's own row does.
            if(member != null && customSelected.contains(member!!.mId)) {
                binding.missionPermissionMemberCb.setImageResource(R.drawable.cb_s_c)
                binding.missionPermissionMemberCb.alpha = 1f
                return
            }
            binding.missionPermissionMemberCb.setImageResource(if(member!!.isMyself) R.drawable.cb_s_c else R.drawable.cb_s_u)
            binding.missionPermissionMemberCb.alpha = if(member!!.isMyself) 1f else 0.5f
        }
    }

}
