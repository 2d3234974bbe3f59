/*
 * Looks up a baby by the code it was opened with, shows that baby, and lets the user send a family
 * invitation to the baby's owner. launch hands over the code through a sticky EventBus event, and
 * getIntentDataInActivityBase takes it back out. loadDataOnCreate hides the content and shows a
 * spinner. searchBaby then queries the server, showBaby fills the views from the first result, and
 * send posts the invitation. A failed search or an empty result shows a toast and closes the
 * screen.
 */
package com.seltanex.soltefen.views.pig2019.timeline.timelinebook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.TimelineBookSendRequestBinding
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.User
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.familytree.management.beans.FindChildrenServerBean
import com.seltanex.soltefen.views.familytree.model.MemberInvitationBean
import com.seltanex.soltefen.views.familytree.model.UserEntity
import com.seltanex.soltefen.views.invite.model.InviteBabyPermissionBean
import com.seltanex.soltefen.views.invite.model.PostInvitationBean
import com.seltanex.soltefen.widgets.THToast
import org.greenrobot.eventbus.EventBus

class TimelineBookSendRequestActivity : BaseActivityV2() {

    private lateinit var binding: TimelineBookSendRequestBinding

    private var enterBean: EnterBean? = null

    companion object {
        /**
         * The code travels as a sticky event rather than an Intent extra. It is posted before
         * startActivity so that it is already waiting when the new activity reads it. Posting
         * another EnterBean before the first is read replaces it.
         */
        fun launch(context: Context, babyCode: String?) {
            val intent = Intent(context, TimelineBookSendRequestActivity::class.java)
            EventBus.getDefault().postSticky(EnterBean(babyCode))
            context.startActivity(intent)
        }
    }

    class EnterBean(val babyCode: String?)

    override fun onCreateBase() = 0

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        // removeStickyEvent both returns and clears the event, so a later launch cannot pick up a
        // stale code. If nothing was posted, enterBean stays null.
        enterBean = EventBus.getDefault().removeStickyEvent(EnterBean::class.java)
    }

    override fun initActivityBaseView() {
        binding = TimelineBookSendRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBaseBack.setOnClickListener {
            finish()
        }

        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(true)
            .navigationBarEnable(true)
            .init()
        hideActionBar()
    }

    override fun loadDataOnCreate() {
        // Without an EnterBean there is no code to search for, so the screen closes before any
        // view is touched.
        if (enterBean == null) {
            finish()
            return
        }

        // All content views stay hidden until showBaby reveals them, so empty fields never show
        // while the search is running.
        binding.loAvatar.visibility = View.GONE
        binding.tvName.visibility = View.GONE
        binding.tvAge.visibility = View.GONE
        binding.tvDesc.visibility = View.GONE
        binding.btnSend.visibility = View.GONE
        binding.pgbLoading.visibility = View.VISIBLE

        searchBaby()
    }

    private fun searchBaby() {
        BabyServerFactory.familySearch(enterBean?.babyCode, object : THDataCallback<List<FindChildrenServerBean>>() {
            override fun dataLoadSuccess(code: Int, bean: List<FindChildrenServerBean>?) {
                // A null list counts as empty. When the server returns several matches, only the
                // first is shown and the rest are ignored.
                if (bean.isNullOrEmpty()) {
                    THToast.show(R.string.load_failed)
                    finish()
                } else {
                    showBaby(bean[0])
                }
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {
                THToast.show(R.string.load_failed)
                finish()
            }
        })
    }

    private fun showBaby(bean: FindChildrenServerBean) {
        // The server user is wrapped in UserEntity, which supplies the avatar, name and age text
        // used below.
        val baby = UserEntity(bean.user as User)

        binding.pgbLoading.visibility = View.GONE
        binding.loAvatar.visibility = View.VISIBLE
        binding.tvName.visibility = View.VISIBLE
        binding.tvAge.visibility = View.VISIBLE
        binding.tvDesc.visibility = View.VISIBLE
        binding.btnSend.visibility = View.VISIBLE

        ImageLoaderHelper.getInstance().show(baby.getAvatar(), binding.ivAvatar)
        binding.tvName.text = baby.getName()
        binding.tvAge.text = baby.getMDisplayBirthdayAge(true)
        binding.tvDesc.text = ResourceUtils.getString(R.string.apply_family_from_timeline_book, baby.getName())

        // The owner is already a family member: no request can be sent
        var owner = MemberProvider.getInstance().getMemberById(bean.owner.mId)
        if (owner != null) {
            // In this case the button stays visible but dimmed to half opacity, and it never gets
            // a click listener.
            binding.btnSend.setEnabled(false)
            binding.btnSend.setAlpha(0.5f)
            return
        }

        binding.btnSend.setEnabled(true)
        binding.btnSend.setAlpha(1.0f)
        binding.btnSend.setOnClickListener {
            send(bean)
        }
    }

    private fun send(bean: FindChildrenServerBean) {
        THStatisticsUtils.recordEventOnlyToFB("qr_result_send")
        // Disabling the button prevents sending the same invitation twice; a failed request
        // enables it again.
        binding.btnSend.setEnabled(false)
        binding.btnSend.setAlpha(0.5f)

        // The invitation names the owner as invitee, with family and permission_nil set to true.
        // invitee_babies holds only the babies whose mId is in l_SelectedBabies. For example,
        // babies A, B and C with a selection of [B] give a list holding just B. The list is
        // created on first use, so it stays null when nothing is selected or either list is null.
        val invitation = PostInvitationBean().apply {
            family_invitation = PostInvitationBean.InnerFamilyInvitation().apply {
                permission_nil = true
                invitee_id = bean.owner.mId
                family = true
                if (bean.babies != null && bean.l_SelectedBabies != null && bean.l_SelectedBabies.isNotEmpty()) {
                    bean.babies.forEach {
                        if (bean.l_SelectedBabies.contains(it.mId)) {
                            if (invitee_babies == null) invitee_babies = ArrayList()
                            invitee_babies.add(InviteBabyPermissionBean(it))
                        }
                    }
                }
            }
        }
        FamilyServerFactory.invite(invitation, object : THDataCallback<MemberInvitationBean>() {
            override fun dataLoadSuccess(code: Int, data: MemberInvitationBean?) {
                // After success the button stays disabled, so the same request cannot be sent
                // again from this screen.
                THToast.show(R.string.success)
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {
                THToast.show(R.string.request_failed)
                binding.btnSend.setEnabled(true)
                binding.btnSend.setAlpha(1.0f)
            }
        })
    }
}
