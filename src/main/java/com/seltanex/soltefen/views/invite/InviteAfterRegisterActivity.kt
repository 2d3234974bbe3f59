/*
 * Shows a screen after registration where the user invites family members to the currently
 * selected member, with one row per relation. loadDataOnCreate fills rows 1 to 4 from the member's
 * peerRelation and stores each row's relation string as the button's plain tag.
 * initActivityBaseView stores a row index under the invite_after_btn1 key, and onClick reads both
 * tags. Every invite goes through inviteFamily, which hands a can_upload permission bean to
 * Pig2019InviteMsgHelper. When that succeeds, onClick fades the row's tip, marks the row invited 2
 * seconds later and reveals the next uninvited row's tip, while the skip button is the only way
 * off the screen.
 */
package com.seltanex.soltefen.views.invite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import com.seltanex.soltefen.app.Constants
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.DataCallback
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.InviteAfterRegisterBinding
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.LocalizationUtils
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.views.familytree.create.widget.NewSelectRelationDialog
import com.seltanex.soltefen.views.invite.model.InviteBabyPermissionBean
import com.seltanex.soltefen.views.pig2019.widgets.Pig2019InviteMsgHelper
import com.soltefen.th_base.utils.AntiShakeUtils
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.thcommon.SharedPreferenceProvider

class InviteAfterRegisterActivity : BaseActivityV2(), View.OnClickListener {

    private val binding by lazy { InviteAfterRegisterBinding.inflate(layoutInflater) }

    override fun onCreateBase(): Int = 0

    override fun initActivityBaseView() {
        setContentView(binding.root)
        hideActionBar()
        // Records in the boost preferences that this launch came through the register-invite path,
        // before any button can be tapped.
        SharedPreferenceProvider.getInstance().boostSP.putInt("LAUNCH_TYPE", Constants.LAUNCH_TYPE_REGISTER_INVITE)
        // Skip records an event only when a member is selected, then opens the main screen with 0
        // and finishes, so this activity leaves the back stack.
        binding.inviteAfterSkipBtn.setOnClickListener {
            val baby = MemberProvider.getInstance().currentSelectedMember
            baby?.let {
                THStatisticsUtils.recordEvent(baby.babyId, "register_invite_skip")
            }
            Global.faceDetachLaunchMain(this, 0)
            finish()
        }
        // Rows 2 to 4 share onClick, which needs both the relation string in the plain tag and the
        // row index set below.
        binding.inviteAfterBtn2.setOnClickListener(this)
        binding.inviteAfterBtn3.setOnClickListener(this)
        binding.inviteAfterBtn4.setOnClickListener(this)
        // The fifth row lets the user pick any relation in a dialog; its invite passes a null
        // callback, so no row is marked invited or animated for it.
        binding.inviteAfterBtn5.setOnClickListener {
            if(AntiShakeUtils.isInvalidClick(it))
                return@setOnClickListener
            val baby = MemberProvider.getInstance().currentSelectedMember
            val title = Global.getString(com.seltanex.soltefen.R.string.relation_2sb, baby?.mDisplayName)
            NewSelectRelationDialog.showDialog4Register(supportFragmentManager, title, title) { relation ->
                inviteFamily(relation!!, null)
            }
        }

        // Row indexes 1 to 3 go under a separate tag key so they don't clash with the relation
        // string later put in the plain tag; onClick compares them with the Int values 1, 2 and 3.
        binding.inviteAfterBtn2.setTag(com.seltanex.soltefen.R.id.invite_after_btn1, 1)
        binding.inviteAfterBtn3.setTag(com.seltanex.soltefen.R.id.invite_after_btn1, 2)
        binding.inviteAfterBtn4.setTag(com.seltanex.soltefen.R.id.invite_after_btn1, 3)

        // Swallow the back press: leaving this screen goes through the skip button only
        onBackPressedDispatcher.addCallback(this) {

        }
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {

    }

    /**
     * Without a selected member only the title, the in-law rows 3 and 4 and row 5 are filled, and
     * everything else stays as laid out.
     */
    override fun loadDataOnCreate() {
        val baby = MemberProvider.getInstance().currentSelectedMember
        baby?.let {
            THStatisticsUtils.recordEvent(it.babyId, "register_invite_enter")

            ImageLoaderHelper.getInstance().show(baby.mAvatar, binding.registerCreateBabyImg1Iv)
            // Only a non-VIP member with at most one family member gets the register tip; a VIP,
            // or a member with 2 or more family members, gets the general invite text.
            if(!baby.isMVIP) {
                if(baby.familyMembersCount <= 1) {
                    binding.inviteFamilyGuideDescTv.setText(com.seltanex.soltefen.R.string.register_invite_fhd_tip)
                } else {
                    binding.inviteFamilyGuideDescTv.setText(com.seltanex.soltefen.R.string.invite_sbs_family_desc)
                }
            } else {
                binding.inviteFamilyGuideDescTv.setText(com.seltanex.soltefen.R.string.invite_sbs_family_desc)
            }

            // peerRelation is the user's relation to the member: mom offers dad in row 2, dad
            // offers mom plus grandpa and grandma, and any other value hides row 2 with its
            // divider; a null peerRelation leaves the row 1 avatar and row 2 as laid out.
            if(baby.peerRelation != null) {
                if(LocalizationUtils.isMomStr(baby.peerRelation)) {
                    binding.inviteAfterIv1.setImageResource(com.seltanex.soltefen.R.drawable.avatar_female)
                    binding.inviteAfterTv2.text = Global.getString(com.seltanex.soltefen.R.string.relation_dad)
                    binding.inviteAfterTip2.text = Global.getString(com.seltanex.soltefen.R.string.invit_sb_tips, Global.getString(com.seltanex.soltefen.R.string.relation_dad))
                    binding.inviteAfterBtn2.tag = "dad"
                } else if(LocalizationUtils.isDadStr(baby.peerRelation)) {
                    binding.inviteAfterIv1.setImageResource(com.seltanex.soltefen.R.drawable.avatar_male)
                    binding.inviteAfterTv2.text = Global.getString(com.seltanex.soltefen.R.string.relation_mom)
                    binding.inviteAfterTip2.text = Global.getString(com.seltanex.soltefen.R.string.invit_sb_tips, Global.getString(com.seltanex.soltefen.R.string.relation_mom))
                    binding.inviteAfterBtn2.tag = "mom"

                    binding.inviteAfterTv3.text = Global.getString(com.seltanex.soltefen.R.string.relation_grandpa)
                    binding.inviteAfterTip3.text = Global.getString(com.seltanex.soltefen.R.string.invit_sb_tips, Global.getString(com.seltanex.soltefen.R.string.relation_grandpa))
                    binding.inviteAfterBtn3.tag = "grandpa"

                    binding.inviteAfterTv4.text = Global.getString(com.seltanex.soltefen.R.string.relation_grandma)
                    binding.inviteAfterTip4.text = Global.getString(com.seltanex.soltefen.R.string.invit_sb_tips, Global.getString(com.seltanex.soltefen.R.string.relation_grandma))
                    binding.inviteAfterBtn4.tag = "grandma"
                } else {
                    // For relations other than mom and dad, the avatar gender follows
                    // Global.isMale.
                    val id = if(Global.isMale(baby.peerRelation)) com.seltanex.soltefen.R.drawable.avatar_male else com.seltanex.soltefen.R.drawable.avatar_female
                    binding.inviteAfterIv1.setImageResource(id)
                    binding.inviteAfterDivider.visibility = View.GONE
                    binding.inviteAfterBtn2.visibility = View.GONE
                }
            }
            // Row 1 always describes the user, appending the member's display relation in
            // brackets.
            binding.inviteAfterTv1.text = Global.getString(com.seltanex.soltefen.R.string.relation_me3) + " (" + baby.displayPeerRelation + ")"
        }
        // Runs even without a selected member, in which case a null name goes to getArticleString.
        binding.inviteFamilyGuideTitleTv.text = LocalizationUtils.maybeDealEnglishSS(Global.getString(com.seltanex.soltefen.R.string.invite_sbs_family, LocalizationUtils.getArticleString(baby?.mName, true)))

        // These lines run after the peerRelation branch and give rows 3 and 4 the in-law
        // relations unless the current member is dad.
        if(baby?.peerRelation == null || !LocalizationUtils.isDadStr(baby.peerRelation)) {
            // Example: peerRelation mom gives row 2 dad, row 3 grandpa_law and row 4 grandma_law,
            // while peerRelation dad keeps grandpa and grandma from the branch above.
            binding.inviteAfterTv3.text = Global.getString(com.seltanex.soltefen.R.string.relation_grandpa_law)
            binding.inviteAfterTip3.text = Global.getString(com.seltanex.soltefen.R.string.invit_sb_tips, Global.getString(com.seltanex.soltefen.R.string.relation_grandpa_law))
            binding.inviteAfterBtn3.tag = "grandpa_law"

            binding.inviteAfterTv4.text = Global.getString(com.seltanex.soltefen.R.string.relation_grandma_law)
            binding.inviteAfterTip4.text = Global.getString(com.seltanex.soltefen.R.string.invit_sb_tips, Global.getString(com.seltanex.soltefen.R.string.relation_grandma_law))
            binding.inviteAfterBtn4.tag = "grandma_law"
        }

        binding.inviteAfterTv5.text = Global.getString(com.seltanex.soltefen.R.string.other_family)
    }

    /**
     * Each invite is recorded, then sent with a one-entry can_upload list for the current member.
     * The boolean tells the helper whether the relation is anything but friend, and the caller's
     * from extra is passed along. callback fires only when inviteBySource returns true.
     */
    private fun inviteFamily(relation: String, callback: DataCallback<String>?) {
        val baby = MemberProvider.getInstance().currentSelectedMember
        baby?.let {
            THStatisticsUtils.recordEvent(baby.babyId, "register_invite_action", "relation", relation)
        }
        val bean = InviteBabyPermissionBean("can_upload", getShareMemberList("can_upload", relation))

        if(Pig2019InviteMsgHelper.getInstance().inviteBySource(this, UserProvider.getUserId().toString(), "SHARE_MORE", relation != "friend", bean, intent.getStringExtra("from"))) {
            callback?.dataLoadSuccess(relation)
        }
        // Whatever the helper returns, the skip button turns into a grey Next button after the
        // first invite attempt.
        binding.inviteAfterSkipBtn.setText(com.seltanex.soltefen.R.string.next)
        binding.inviteAfterSkipBtn.setTextColor(ResourceUtils.getColorResource(com.seltanex.soltefen.R.color.grey_11))
    }

    /**
     * Builds a single-element list holding the currently selected member as is, with the given
     * permission and relation.
     */
    private fun getShareMemberList(permission: String, relation: String): List<InviteBabyPermissionBean> {
        val list: MutableList<InviteBabyPermissionBean> = ArrayList()
        val bean = InviteBabyPermissionBean(MemberProvider.getInstance().currentSelectedMember)
        bean.permission = permission
        bean.relation = relation
        list.add(bean)
        return list
    }

    /**
     * The plain tag holds the relation string sent to inviteFamily; on success the row-index tag
     * picks which row to animate, and a view without index 1 to 3 changes nothing.
     */
    override fun onClick(v: View) {
        if(AntiShakeUtils.isInvalidClick(v))
            return

        inviteFamily(v.tag.toString(), object : DataCallback<String> {
            override fun dataLoadSuccess(t: String, vararg info: Any) {
                // For row 2 the tip fades at once. Two seconds later the row gets a male or female
                // avatar by the invited relation and its check view, and then the tip of row 3, or
                // else row 4, is shown if that row is not yet invited.
                if (v?.getTag(com.seltanex.soltefen.R.id.invite_after_btn1) == 1) {
                    binding.inviteAfterTip2.animate().alpha(0.0f).start()
                    // The row content changes 2000 ms after the tip fade starts.
                    ThreadHelper.postOnUIDelayed({
                        this@InviteAfterRegisterActivity.change2Invited(binding.inviteAfterIv2,
                            if (Global.isMale(t)) com.seltanex.soltefen.R.drawable.avatar_male else com.seltanex.soltefen.R.drawable.avatar_female,
                            binding.inviteAfterTv2,
                            t, binding.inviteAfterCb2, v)
                        if (binding.inviteAfterCb3.visibility != View.VISIBLE) {
                            binding.inviteAfterTip3.animate().alpha(1.0f).start()
                        } else if (binding.inviteAfterCb4.visibility != View.VISIBLE) {
                            binding.inviteAfterTip4.animate().alpha(1.0f).start()
                        }
                    }, 2000)
                } else if (v?.getTag(com.seltanex.soltefen.R.id.invite_after_btn1) == 2) {
                    // Rows 3 and 4 use fixed grandpa and grandma avatars. Row 2 counts as done
                    // when its button is hidden or its check shows, and then the other grandparent
                    // row's tip appears if that row is uninvited; otherwise row 2's tip comes
                    // back. Example: with peerRelation mom, inviting grandpa_law first marks row 3
                    // and fades row 2's tip back in.
                    binding.inviteAfterTip3.animate().alpha(0.0f).start()
                    ThreadHelper.postOnUIDelayed({
                        this@InviteAfterRegisterActivity.change2Invited(binding.inviteAfterIv3, com.seltanex.soltefen.R.drawable.avatar_grandpa, binding.inviteAfterTv3, t, binding.inviteAfterCb3, v)
                        if (binding.inviteAfterBtn2.visibility != View.VISIBLE || binding.inviteAfterCb2.visibility == View.VISIBLE) {
                            if (binding.inviteAfterCb4.visibility != View.VISIBLE) {
                                binding.inviteAfterTip4.animate().alpha(1.0f).start()
                            }
                        } else {
                            binding.inviteAfterTip2.animate().alpha(1.0f).start()
                        }
                    }, 2000)
                } else if(v?.getTag(com.seltanex.soltefen.R.id.invite_after_btn1) == 3) {
                    // This mirrors the row 3 case with rows 3 and 4 swapped.
                    binding.inviteAfterTip4.animate().alpha(0.0f).start()
                    ThreadHelper.postOnUIDelayed({
                        this@InviteAfterRegisterActivity.change2Invited(binding.inviteAfterIv4, com.seltanex.soltefen.R.drawable.avatar_grandma, binding.inviteAfterTv4, t, binding.inviteAfterCb4, v)
                        if (binding.inviteAfterBtn2.visibility != View.VISIBLE || binding.inviteAfterCb2.visibility == View.VISIBLE) {
                            if (binding.inviteAfterCb3.visibility != View.VISIBLE) {
                                binding.inviteAfterTip3.animate().alpha(1.0f).start()
                            }
                        } else {
                            binding.inviteAfterTip2.animate().alpha(1.0f).start()
                        }
                    }, 2000)
                }
            }

            override fun dataLoadFail(vararg info: Any) {}
        })
    }

    /**
     * Marks a row invited: sets the avatar and shows the check view cb, which later onClick
     * branches read to find uninvited rows. It also replaces the label with the member's localized
     * relation text, or clears it when no member is selected.
     */
    private fun change2Invited(iv: ImageView, res: Int, tv: TextView, relation: String, cb: View, root: View) {
        iv.setImageResource(res)
        cb.visibility = View.VISIBLE
        val bean = MemberProvider.getInstance().currentSelectedMember
        tv.text = bean?.getInternationalizingRelation(null, relation)
    }

    override fun onBackPressed() {

    }

    companion object {
        /**
         * Starts the screen from any Context with no extras, so the from extra read in
         * inviteFamily is null on this path.
         */
        fun launchActivity(context: Context) {
            context.startActivity(Intent(context, InviteAfterRegisterActivity::class.java))
        }
    }
}
