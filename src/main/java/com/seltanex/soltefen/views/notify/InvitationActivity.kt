/*
 * Lists the pending family invitations gathered from GlobalData.bbRequest and lets the user open
 * one in RequestAcceptActivity. The base class drives the setup. initActivityBaseView registers
 * with EventBus and attaches the adapter, loadDataOnCreate fills the list, and onDestroy
 * unregisters. A RequestProcessEvent with a positive eventType rebuilds the list, and the screen
 * closes once no invitations remain.
 */
package com.seltanex.soltefen.views.notify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.ActivityInvitationsBinding
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse
import com.seltanex.soltefen.views.mice2020.invite_and_request.RequestAcceptActivity
import com.seltanex.soltefen.views.mice2020.invite_and_request.RequestProcessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InvitationActivity: BaseActivityV2() {

    companion object {
        @JvmStatic
        fun launchActivity(context: Context) {
            context.startActivity(Intent(context, InvitationActivity::class.java))
        }
    }

    private val adapter: InvitationsAdapter by lazy {
        InvitationsAdapter().run {
            // Only taps on the view button react. The tapped invitation is wrapped alone in a new
            // InvitationForFamiHouse, so the accept screen handles just that one.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.view_button) {
                    val bean = InvitationForFamiHouse().apply {
                        family_invitations = listOf(data[position])
                    }
                    RequestAcceptActivity.launchActivity(this@InvitationActivity, RequestAcceptActivity.EnterBean(bean))
                }
            }
            return@run this
        }
    }

    private lateinit var binding: ActivityInvitationsBinding

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {

    }

    override fun onCreateBase(): Int = 0

    override fun initActivityBaseView() {
        // This pairs with the unregister in onDestroy. Without it, onEvent would never be called.
        EventBus.getDefault().register(this)

        binding = ActivityInvitationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.family_requests)
        binding.recyclerView.adapter = adapter
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun loadDataOnCreate() {
        // Flattens every list in the map's values into one list, and a null map becomes an empty
        // list.
        val data = GlobalData.bbRequest?.let {
            it.values.flatten()
        } ?: emptyList()
        adapter.setList(data)
        // With nothing left to show, for example after the last request is handled, the activity
        // closes itself.
        if (data.isEmpty()) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RequestProcessEvent) {
        if (event.eventType > 0) loadDataOnCreate()
    }
}
