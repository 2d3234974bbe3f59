/*
 * Presents pending family or friend requests one at a time and lets the user accept or reject each
 * one. The request list arrives as a sticky EventBus event posted by launchActivity. When an
 * invitation lists invitee_babies, a horizontal member strip (MemberAdapter) and a pager that
 * cannot be swiped (PermissionAdapter) are both given the same bean list: tapping an avatar turns
 * the pager, and each page edits that bean's relation and permission in place. Accepting checks
 * that relations are set, then sends a RequestAcceptObj through FamilyServerFactory. On success
 * the handled invitation is pruned from GlobalData.bbRequest, a RequestProcessEvent is posted, and
 * toNext moves index to the next invitation or closes the screen.
 */
package com.seltanex.soltefen.views.mice2020.invite_and_request

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.BaseRecycleViewAdapter
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.RequestAcceptActivityBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.LocalizationUtils
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.helper.StringHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.base.Role
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.familytree.create.widget.NewSelectRelationDialog
import com.seltanex.soltefen.views.im.permission.RelationPermissionSettingActivity
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse
import com.seltanex.soltefen.views.invite.model.InviteBabyPermissionBean
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.th_base.utils.CollectionUtils

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

class RequestAcceptActivity : BaseActivityV2() {
    class EnterBean(val request: InvitationForFamiHouse)

    companion object {
        fun launchActivity(context: Context, enterBean: EnterBean) {
            context.apply {
                val intent = Intent(context, RequestAcceptActivity::class.java)
                // The bean travels as a sticky event rather than as Intent extras, so it must be
                // posted before startActivity; getIntentDataInActivityBase removes it again once
                // the screen is created.
                EventBus.getDefault().postSticky(enterBean)
                startActivity(intent)
            }
        }
    }

    /**
     * Horizontal strip of invitee avatars: the bean in currentMember gets a yellow ring, and
     * clickListener receives the tapped position so the caller can turn the pager to the same
     * page.
     */
    inner class MemberAdapter(val clickListener: BBSimpleCallback<Int>) : BaseRecycleViewAdapter<InviteBabyPermissionBean, MemberAdapter.VH>() {
        /**
         * Reset to the first bean on every setData; onActivityResult writes a returned permission
         * into this bean.
         */
        var currentMember: InviteBabyPermissionBean? = null
        val selected = ArrayList<InviteBabyPermissionBean>()

        override fun setData(data: MutableList<InviteBabyPermissionBean>?) {
            super.setData(data)
            // getOrNull leaves currentMember null for a null or empty list instead of throwing.
            this.currentMember = data?.getOrNull(0)
        }

        override fun createNewViewHolder(rootView: View?, viewType: Int): VH {
            return VH(rootView!!)
        }

        override fun onBaseBindViewHolder(holder: VH, position: Int) {
            // The position is stored before binding because the click handler reports mPosition.
            holder.setPosition(position)
            holder.bindData(this, getDataWithPosition(position))
        }

        override fun setLayoutContent(viewType: Int): Int {
            return R.layout.invite_member_item
        }

        inner class VH(view: View): BaseViewHolder<InviteBabyPermissionBean>(view) {
            var adapter: MemberAdapter? = null

            init {
                // Order matters: the tapped bean becomes current, all rows rebind so the ring
                // moves, and only then is the position reported.
                view.findViewById<View>(R.id.invite_member_item).setOnClickListener {
                    adapter?.currentMember = mData
                    adapter?.notifyDataSetChanged()
                    adapter?.clickListener?.onCallback(mPosition)
                }
                view.findViewById<View>(R.id.invite_member_item_cb).visibility = View.GONE
            }

            fun bindData(adapter: MemberAdapter, data: InviteBabyPermissionBean?) {
                super.bindData(data)
                this.adapter = adapter
                ImageLoaderHelper.getInstance().showCircle(data?.profile_picture, itemView.findViewById<ImageView>(R.id.invite_member_item_iv))
                itemView.findViewById<TextView>(R.id.invite_member_item_tv).text = data?.name
                itemView.findViewById<View>(R.id.invite_member_item_cb).isSelected = adapter.selected.contains(data)
                // Uses ==, i.e. the bean's equals, to decide which avatar carries the highlight.
                if (adapter.currentMember == data)
                    itemView.findViewById<View>(R.id.invite_member_item_avatar).setBackgroundResource(R.drawable.circle_yellow)
                else
                    itemView.findViewById<View>(R.id.invite_member_item_avatar).background = null
            }
        }
    }

    /**
     * One page per invitee with relation and album-permission controls; edits are written straight
     * into the bound bean and into the activity's data.family.
     */
    inner class PermissionAdapter: BaseRecycleViewAdapter<InviteBabyPermissionBean, PermissionAdapter.VH>() {

        override fun createNewViewHolder(rootView: View?, viewType: Int): VH {
            return VH(rootView!!)
        }

        override fun onBaseBindViewHolder(holder: VH, position: Int) {
            holder.setPosition(position)
            holder.bindData(this, getDataWithPosition(position))
        }

        override fun setLayoutContent(viewType: Int): Int {
            return R.layout.invite_permission_item
        }

        inner class VH(view: View): BaseViewHolder<InviteBabyPermissionBean>(view) {
            private var adapter: PermissionAdapter? = null

            init {
                // mData is read when the button is clicked, so the dialog opens on whatever
                // relation the bean holds at that moment.
                view.findViewById<View>(R.id.invite_member_relation_btn).setOnClickListener { inviteMemberRelationClick(mData?.relation) }
                view.findViewById<View>(R.id.invite_member_permission_btn).setOnClickListener { inviteMemberPermissionClick() }
            }

            fun bindData(adapter: PermissionAdapter, data: InviteBabyPermissionBean?) {
                super.bindData(data)
                this.adapter = adapter
                val invitation = this@RequestAcceptActivity.data
                val family = invitation?.family
                // Runs before the permission default below, so it also recomputes data.family from
                // this page's relation on every bind. Trace: relation "friend" with a null
                // permission becomes "can_view" here, so the "can_upload" default is skipped.
                refreshRelationship(data?.relation)
                if (invitation != null && family != null) invitation.family = family
                if(data?.permission==null){
                    data?.permission="can_upload"
                }
                // French builds use LocalizationUtils to add an article to the name inside the
                // title.
                if (DeviceUtils.isFrance())
                    itemView.findViewById<TextView>(R.id.invite_member_permission_title).text = Global.getString(R.string.album_permission_to, LocalizationUtils.getArticleString(data?.name, true))
                else
                    itemView.findViewById<TextView>(R.id.invite_member_permission_title).text = Global.getString(R.string.album_permission_to, data?.name)
                itemView.findViewById<TextView>(R.id.invite_member_relation_title).text = Global.getString(R.string.relation_2sb, data?.name)
                itemView.findViewById<TextView>(R.id.invite_member_album_permission_tv1).text = Role.getRole(data?.permission)
                itemView.findViewById<TextView>(R.id.invite_member_album_permission_tv2).text = Role.getPermissionDescWithRole(data?.permission, data?.name)
            }

            /**
             * An empty relation shows a gray placeholder; any other value shows the localized
             * relation in dark gray.
             */
            fun refreshRelationship(relationship: String?) {
                if (TextUtils.isEmpty(relationship)) {
                    itemView.findViewById<TextView>(R.id.invite_member_relation_btn).text = Global.getString(R.string.dlg_relationship2)
                    itemView.findViewById<TextView>(R.id.invite_member_relation_btn).setTextColor(ResourceUtils.getColorResource(R.color.th_gray))
                }else{
                    itemView.findViewById<TextView>(R.id.invite_member_relation_btn).text = StringHelper.getMemberInternationalizingRelation(null, null, relationship)
                    itemView.findViewById<TextView>(R.id.invite_member_relation_btn).setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark))
                }
                // "friend" marks the invitation as non-family and caps the permission: can_manage,
                // can_upload or null becomes can_view, and an existing can_view is kept. Every
                // other non-empty relation marks it as family.
                if (relationship == "friend") {
                    this@RequestAcceptActivity.data?.family = false
                    if (mData.permission == "can_manage" || mData.permission == "can_upload" || mData.permission == null) {
                        mData.permission = "can_view"
                        itemView.findViewById<TextView>(R.id.invite_member_album_permission_tv1).text = Role.getRole(mData?.permission)
                        itemView.findViewById<TextView>(R.id.invite_member_album_permission_tv2).text = Role.getPermissionDescWithRole(mData?.permission, mData?.name)
                    }
                } else {
                    this@RequestAcceptActivity.data?.family = true
                }
                // Stored last so the bean matches the button; reallyProcessInvitation checks this
                // field before accepting.
                mData?.relation=relationship
            }

            fun inviteMemberRelationClick(defaultRelation: String?) {
                // The cast requires the item to be hosted in an AppCompatActivity; the chosen
                // relation goes back through refreshRelationship so text, permission and family
                // flag stay consistent.
                NewSelectRelationDialog.showDialog((itemView.context as AppCompatActivity).supportFragmentManager,
                        Global.getString(R.string.relation_2sb, mData?.name), null, Global.getString(R.string.set_relationship), null, defaultRelation, true) {
                    refreshRelationship(it)
                }
            }

            fun inviteMemberPermissionClick() {
                // The settings screen receives the admin flag only when the invitee is a known
                // member, that member is an admin and the invitation is a family one; its result
                // comes back through onActivityResult.
                val member = MemberProvider.getInstance().getMemberById(mData?.id?.toString())
                RelationPermissionSettingActivity.launchActivity(itemView.context as AppCompatActivity, mData?.permission, member != null && member.isAdmin() && this@RequestAcceptActivity.data?.isFamily() == true)
            }
        }
    }

    /**
     * Inflated lazily on first access, which happens in initActivityBaseView's setContentView.
     */
    private val binding: RequestAcceptActivityBinding by lazy { RequestAcceptActivityBinding.inflate(layoutInflater) }

    /**
     * Position of the invitation being shown within family_invitations; data always holds that
     * element.
     */
    var index = 0
    var data: InvitationForFamiHouse.Invitation? = null
    var enterBean: EnterBean? = null

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        try {
            // Exceptions are swallowed and enterBean stays null; data is then null and
            // loadDataOnCreate finishes the screen.
            enterBean = EventBus.getDefault().removeStickyEvent(EnterBean::class.java)
        } catch (e: Throwable) {
        }
        data = enterBean?.request?.family_invitations?.get(index)
    }

    override fun initActivityBaseView() {
        setContentView(binding.root)
        setNavBarTransparent()
        binding.requestAcceptBtn.setOnClickListener { accept() }
        binding.requestAcceptCancelBtn.setOnClickListener { cancel() }
        // Because the navigation bar is transparent, the bottom padding adds its height plus 5dp,
        // so the buttons sit above it.
        binding.requestAcceptBottomMenuRoot.setPadding(0, DeviceUtils.dpToPx(10.0), 0, DeviceUtils.getNavigationBarHeight(this@RequestAcceptActivity) + DeviceUtils.dpToPx(5.0))
        // Shakes the accept button once, 500 ms after the layout is set up.
        binding.requestAcceptBtn.postDelayed({
            binding.requestAcceptBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_twice_anim))
        }, 500)
    }

    /**
     * toNext calls this again for each following invitation, so title, header and both adapters
     * are rebuilt from the new data.
     */
    override fun loadDataOnCreate() {
        if (data == null) {
            finish()
            return
        }
        THStatisticsUtils.recordEventOnlyToFB("req_acc_enter")
        data?.apply {
            if (isFamily())
                setTitle(R.string.family_request)
            else
                setTitle(R.string.friend_request)
            user.showAvatar(binding.requestAcceptAvatarIv)
            binding.requestAcceptNameTv.text = user.display_name
            binding.requestAcceptDescTv.text = user.email
            binding.requestAcceptDescTv2.text = long_message
            // The pager can only be turned by tapping avatars in the strip.
            binding.requestMemberVp.isUserInputEnabled = false
            if (invitee_babies.isNullOrEmpty()) {
                binding.requestMemberRv.visibility = View.GONE
                binding.requestMemberVp.visibility = View.GONE
            } else {
                binding.requestMemberRv.layoutManager = LinearLayoutManager(this@RequestAcceptActivity, LinearLayoutManager.HORIZONTAL, false)
                // Positions always come from a bound VH, so the non-null assertion holds for taps.
                binding.requestMemberRv.adapter = MemberAdapter(object : BBSimpleCallback<Int> {
                    override fun onCallback(t: Int?) {
                        binding.requestMemberVp.setCurrentItem(t!!, true)
                    }
                })
                val memberAdapter = binding.requestMemberRv.adapter as MemberAdapter
                // The strip and the pager get the same list, so permission and relation edits on a
                // page are the values later sent by reallyProcessInvitation.
                memberAdapter.setData(data?.invitee_babies)
                binding.requestMemberRv.adapter?.notifyDataSetChanged()

                binding.requestMemberVp.adapter = PermissionAdapter()
                val permissionAdapter = binding.requestMemberVp.adapter as PermissionAdapter
                permissionAdapter.setData(data?.invitee_babies)
                binding.requestMemberVp.adapter?.notifyDataSetChanged()
            }
        }
        // Code 0 reports that the invitation was displayed; the success callback posts 1 for
        // accept and 2 for reject.
        EventBus.getDefault().post(RequestProcessEvent(0, data!!))
    }

    override fun onCreateBase(): Int {
        return 0
    }

    /**
     * Uses peer_permission when it is non-empty; otherwise family invitations get "can_upload" and
     * others "can_view".
     */
    private fun getPermission(): String? {
        return if (TextUtils.isEmpty(data?.peer_permission))
            if (data?.isFamily() == true)
                "can_upload"
            else
                "can_view"
        else
            data!!.peer_permission!!
    }

    private fun accept() {
        reallyProcessInvitation(true, data)
    }

    private fun cancel() {
        reallyProcessInvitation(false, data)
    }

    /**
     * Only accepting is validated. Without invitees the invitation's own relation is required.
     * With invitees, the first bean lacking a relation is named in a tip shown for one second, and
     * nothing is sent.
     */
    private fun reallyProcessInvitation(isAccept: Boolean, invitation: InvitationForFamiHouse.Invitation?) {
        if (isAccept) {
            if (invitation?.invitee_babies.isNullOrEmpty()) {
                if (TextUtils.isEmpty(data?.relation)) {
                    THToast.show(R.string.must_choose_relatioinship)
                    return
                }
            } else {
                invitation?.invitee_babies?.forEach {
                    if (TextUtils.isEmpty(it?.relation)) {
                        binding.requestMemberTips.text = Global.getString(R.string.relationship_required, it.name)
                        binding.requestMemberTips.visibility = View.VISIBLE
                        ThreadHelper.postOnUIDelayed({ binding.requestMemberTips.visibility = View.GONE }, 1000)
                        // Non-local return from the inline forEach, which leaves
                        // reallyProcessInvitation entirely.
                        return
                    }
                }
            }
        }

        showDataLoadProgressDialog()
        val babies = ArrayList<RequestAcceptObj.Baby>()
        // Per-invitee entries are built only on accept; a reject sends an empty babies list.
        if (isAccept)
            invitation?.invitee_babies?.forEach {
                babies.add(RequestAcceptObj.Baby(
                        it.id.toString(),
                        it.permission,
                        it.relation,
                        invitation.isFamily()
                ))
            }
        // With no entries, family, relation and peer_permission come from the invitation itself.
        // Otherwise family is true only if every entry is family and the top-level relation and
        // permission are null. Example: rejecting an invitation with two invitees sends no
        // entries, the invitation's relation, peer_permission and status "rejected".
        val d = RequestAcceptObj(RequestAcceptObj.Invitation(
                if (babies.isEmpty()) (invitation?.isFamily()
                        ?: false) else babies.all { it.family },
                if (babies.isEmpty()) invitation?.relation else null,
                if (babies.isEmpty()) invitation?.peer_permission else null,
                if (isAccept) "accepted" else "rejected",
                babies))
        THStatisticsUtils.recordEventOnlyToFB("A_family_req_ace", "type", if (isAccept) "ace" else "ign")
        // A missing invitation sends id 0.
        FamilyServerFactory.replyFollowRequestNew2(invitation?.id ?: 0, d, object : THDataCallback<ResponseBody>() {
            override fun dataLoadSuccess(code: Int, d: ResponseBody?) {
                // bbRequest maps group keys to invitation lists; the handled invitation is removed
                // by id from each list.
                GlobalData.bbRequest?.apply{
                    if(!CollectionUtils.isEmpty(this)){
                        //去掉已处理的邀请
                        for(list in this.values){
                            for(item in list){
                                if(invitation!= null && item.id==invitation.id){
                                    list.remove(item);
                                    // Breaking right after the removal keeps the loop from
                                    // advancing its iterator over the modified list.
                                    break;
                                }
                            }
                        }
                        //去掉Group Name
                        val deleteList= HashMap<String,List<InvitationForFamiHouse.Invitation>>()
                        for(entry in this.entries){
                            if(entry.value==null || entry.value.isNullOrEmpty()){
                                deleteList.put(entry.key, entry.value)
                            }
                        }
                        for(key in deleteList.keys){
                            remove(key);
                        }
                    }
                }
                // Posted before toNext replaces data, so listeners receive the invitation that was
                // just handled.
                EventBus.getDefault().post(RequestProcessEvent(if (isAccept) 1 else 2, data!!))
                if (isAccept) {
                    // Every entry of the invitation's babies field is registered for timeline
                    // sorting only after an accept.
                    invitation?.babies?.forEach { MemberProvider.getInstance().addServerTimelineSort("${it.id}") }
                }
                hideProgressDialog()
                toNext()
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {
                // On failure only the dialog is hidden; index and data are unchanged, so the same
                // invitation stays on screen for another try.
                hideProgressDialog()
            }
        })
    }

    fun toNext() {
        // Moves to the next invitation while one remains; after the last one the screen closes.
        if (index + 1 < (enterBean?.request?.family_invitations?.size ?: 0)) {
            index++
            data = enterBean?.request?.family_invitations?.get(index)
            loadDataOnCreate()
        } else {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The returned permission goes into the strip's current bean. Tapping an avatar sets both
        // the highlight and the pager page, so this is the bean of the visible page, and the pager
        // is refreshed to show it.
        if (requestCode == RelationPermissionSettingActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val adapter = binding.requestMemberRv.adapter as MemberAdapter
            adapter.currentMember?.permission = intent?.getStringExtra("permission")
            binding.requestMemberVp.adapter?.notifyDataSetChanged()
        }
    }
}
