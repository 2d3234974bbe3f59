/*
 * Shows a screen for one baby, identified by the "id" extra, that offers two actions: inviting a
 * family member or opening the VIP purchase detail. The companion launcher writes the id and
 * getIntentDataInActivityBase reads it into babyId. initActivityBaseView then builds the view,
 * wires both buttons and records an entry event. Each button records its own event before starting
 * the next screen, and both pass the source tag "overflow_invite".
 */
package com.seltanex.soltefen.views.invite

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.AInviteAfterOverflowBinding
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.repository.provider.BabyProvider
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity
import java.io.Serializable

class InviteAfterOverflowActivity : BaseActivityV2() {
    private var babyId: Long = 0
    private lateinit var binding: AInviteAfterOverflowBinding

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        // A missing or null extra leaves babyId at -1, and every later lookup and event then uses
        // that value.
        babyId = intent.getLongExtra("id", -1)
    }

    override fun initActivityBaseView() {
        binding = AInviteAfterOverflowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideActionBar()
        window.statusBarColor = Color.parseColor("#FFE4E5")

        binding.ivBaseBack.setOnClickListener { finish() }
        binding.btnInvite.setOnClickListener {
            THStatisticsUtils.recordEvent(babyId, "invite_after_overflow_invite")
            // The member id is looked up from babyId on each click rather than stored.
            InviteFamilyGuideActivity.launchActivity(
                this@InviteAfterOverflowActivity,
                MemberProvider.getInstance().getMemberIdByBabyId(babyId),
                null, null, "overflow_invite"
            )
        }
        binding.btnBuy.setOnClickListener {
            THStatisticsUtils.recordEvent(babyId, "invite_after_overflow_buy")
            VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(
                this@InviteAfterOverflowActivity,
                babyId, "overflow_invite"
            )
        }

        val baby = BabyProvider.getInstance().getBabyById(babyId)
        // The string resource is filled with the baby's display name and then parsed as HTML, so
        // markup in the resource shows as styling.
        binding.tvTop.text =
            Html.fromHtml(
                ResourceUtils.getString(R.string.invite_after_overflow_title, baby.displayName),
                Html.FROM_HTML_MODE_LEGACY
            )

        THStatisticsUtils.recordEvent(babyId, "invite_after_overflow_enter")
    }

    override fun onCreateBase(): Int {
        return 0
    }

    override fun loadDataOnCreate() {
    }

    companion object {
        fun launchActivity(context: Context, babyId: Long?) {
            val intent = Intent(context, InviteAfterOverflowActivity::class.java)
            // The nullable Long is stored as a Serializable extra, and getLongExtra reads it back
            // as a long.
            intent.putExtra("id", babyId as Serializable?)
            context.startActivity(intent)
        }
    }
}
