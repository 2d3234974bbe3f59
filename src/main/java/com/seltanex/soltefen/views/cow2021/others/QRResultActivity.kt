/*
 * Takes the text of a scanned QR code and decides what to do with it. launchActivity passes the
 * source and content as extras, which getIntentDataInActivityBase reads before loadDataOnCreate
 * sorts the content. An id link or a 6–10 digit number starts a family search that shows an invite
 * card. A "qrcode_" prefix hands off to web login, and anything else is shown as copyable text. A
 * search that fails, finds nothing or has no network also falls back to text, and a successful
 * invite sets RESULT_OK and closes the screen.
 */
package com.seltanex.soltefen.views.cow2021.others

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.QrResultActivityBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.StringHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.auth.login.Scan2LoginWebActivity
import com.seltanex.soltefen.views.familytree.management.beans.FindChildrenServerBean
import com.seltanex.soltefen.views.familytree.model.MemberInvitationBean
import com.seltanex.soltefen.views.invite.model.InviteBabyPermissionBean
import com.seltanex.soltefen.views.invite.model.PostInvitationBean
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.th_base.network.NetworkUtils
import com.soltefen.thcommon.SharedPreferenceProvider

class QRResultActivity : BaseActivityV2(){
    /**
     * Inflated on first access; initActivityBaseView installs its root as the content view.
     */
    private val binding: QrResultActivityBinding by lazy { QrResultActivityBinding.inflate(layoutInflater) }
    /**
     * Both fields are lateinit and are assigned only in getIntentDataInActivityBase, so that call
     * must come before any other method reads them.
     */
    private lateinit var mFrom: String
    private lateinit var mContent: String

    companion object {
        /**
         * Only content is checked here: empty content shows a toast and starts nothing, while an
         * empty source still launches and the new screen finishes itself. Activity callers get a
         * result under request code 301; other contexts start it without a result.
         */
        fun launchActivity(context: Context, from: String, content: String) {
            if(TextUtils.isEmpty(content)) {
                THToast.show(R.string.prompt_qrcode_error)
                return
            }
            val intent = Intent(context, QRResultActivity::class.java).apply {
                putExtra("from", from)
                putExtra("tag", content)
            }
            if(context is Activity) {
                context.startActivityForResult(intent, 301)
            }else {
                context.startActivity(intent)
            }
        }
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        // A missing extra becomes "", so the emptiness check below covers both absent and empty
        // values.
        mFrom = intent.getStringExtra("from") ?: ""
        mContent = intent.getStringExtra("tag") ?: ""
        // finish() does not return from the caller, so loadDataOnCreate repeats this check to
        // avoid processing the empty values.
        if(TextUtils.isEmpty(mFrom) || TextUtils.isEmpty(mContent))
            finish()
    }

    override fun initActivityBaseView() {
        setContentView(binding.root)
        // Records the entry event with the caller-supplied source.
        THStatisticsUtils.recordEventOnlyToFB("qrcode_result_enter", "from", mFrom)
    }

    override fun loadDataOnCreate() {
        if(TextUtils.isEmpty(mFrom) || TextUtils.isEmpty(mContent))
            return
        //Process the QR Code
        if(TextUtils.isEmpty(mContent))
            return
        // The id is the URI path with every "/b-" removed, so a path of "/b-123456" gives
        // "123456".
        if(mContent.contains("//id.") && mContent.contains("/b-")) {
            val uri = Uri.parse(mContent)
            processBabyId(uri.path!!.replace("/b-", ""))
        } else if(StringHelper.isAllNumber(mContent) && mContent.length>5 && mContent.length<11) {     //宝宝的ID都是5位以上，11位以下的数字
            processBabyId(mContent)
        } else if(mContent.startsWith("qrcode_")) {                   //网页扫码登录
            scan2LoginWeb(mContent)
        } else {
            //纯文字
            processText(mContent)
        }
    }

    /**
     * Offline, the id itself is shown as text, which for a link is the stripped id rather than the
     * scanned string. Online, the progress dialog is hidden on both callback paths. An empty list
     * or a failure shows the full scanned content with an error toast, and otherwise only the
     * first match is used.
     */
    private fun processBabyId(babyId: String){
        if(!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.network_error)
            processText(babyId)
            return
        }
        showDataLoadProgressDialog()
        BabyServerFactory.familySearch(babyId, object : THDataCallback<List<FindChildrenServerBean>>() {
            override fun dataLoadSuccess(code: Int, bean: List<FindChildrenServerBean>?) {
                hideProgressDialog()
                if(bean.isNullOrEmpty()) {
                    processText(mContent)
                    THToast.show(R.string.prompt_qrcode_error)
                } else
                    showInvite(bean[0])
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {
                hideProgressDialog()
                processText(mContent)
                THToast.show(R.string.prompt_qrcode_error)
            }
        })
    }

    /**
     * Each call replaces the shown text and the click listener, so a click copies exactly the
     * string passed in, under the clip label "bebe_clip".
     */
    private fun processText(content: String){
        THStatisticsUtils.recordEventOnlyToFB("qr_result_show", "type", "txt")
        binding.qrResultTv.text = content
        binding.qrResultTv.visibility = View.VISIBLE
        binding.qrResultTv.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("bebe_clip", content)
            clipboard.setPrimaryClip(clipData)
            THToast.show(R.string.copyToClipboardDone)
        }
    }

    /**
     * Fills the invite card with the owner's avatar, name and birthday, and hides the cancel
     * button. The send button is widened with 30dp start and end margins. It is disabled and drawn
     * at half opacity when MemberProvider already holds a member with the owner's id, and enabled
     * at full opacity otherwise.
     */
    private fun showInvite(bean: FindChildrenServerBean){
        THStatisticsUtils.recordEventOnlyToFB("qr_result_show", "type", "code")
        binding.layoutResult.findChildrenResultSendBtn.setOnClickListener {
            // send() sets RESULT_OK and finishes once the server has taken the request, so a caller
            // that used startActivityForResult sees the result; on a failure the screen stays.
            send(bean)
        }

        binding.qrResultMember.visibility = View.VISIBLE
        ViewHelper.resetLayoutParams(binding.layoutResult.findChildrenResultSendBtn).setStartMargin(DeviceUtils.dpToPx(30.0)).setEndMargin(DeviceUtils.dpToPx(30.0)).requestLayout()
        binding.layoutResult.findChildrenResultSendBtn.visibility = View.VISIBLE
        binding.layoutResult.findChildrenResultCancelBtn.visibility = View.GONE
        binding.layoutResult.findChildrenResultAvatarTipsTv.visibility = View.VISIBLE
        binding.layoutResult.findChildrenResultAvatarNameTv.visibility = View.VISIBLE
        binding.layoutResult.findChildrenResultAvatarBirthdayTv.visibility = View.VISIBLE
        binding.layoutResult.findChildrenResultAvatarIv.visibility = View.VISIBLE
        bean.owner.showMemberAvatar(binding.layoutResult.findChildrenResultAvatarIv)
        binding.layoutResult.findChildrenResultAvatarNameTv.text = bean.owner.mDisplayName
        binding.layoutResult.findChildrenResultAvatarBirthdayTv.text = bean.owner.mDisplayBirthdayAge
        binding.layoutResult.findChildrenResultAvatarTipsTv.text = Global.getString(
            R.string.apply_to_join_family,
            StringHelper.getSomebodysStr(bean.owner.mDisplayName)
        )
        //已经在某个宝宝名下了，禁用申请按钮
        if(MemberProvider.getInstance().getMemberById(bean.owner.mId)!=null) {
            binding.layoutResult.findChildrenResultSendBtn.isEnabled = false
            binding.layoutResult.findChildrenResultSendBtn.alpha = 0.5f
        }else {
            binding.layoutResult.findChildrenResultSendBtn.isEnabled = true
            binding.layoutResult.findChildrenResultSendBtn.alpha = 1f
        }
    }

    /**
     * Builds a family invitation addressed to the owner's id, with permission_nil and family set
     * to true.
     */
    private fun send(bean: FindChildrenServerBean){
        THStatisticsUtils.recordEventOnlyToFB("qr_result_send")

        val bean_local = PostInvitationBean()
        bean_local.family_invitation = PostInvitationBean.InnerFamilyInvitation()
        bean_local.family_invitation.permission_nil = true
        bean_local.family_invitation.invitee_id = bean.owner.mId
        bean_local.family_invitation.family = true
        // invitee_babies is filled only with babies whose id is in l_SelectedBabies. With babies
        // A, B, C and a selection of [B], the list holds one entry for B. The loop walks babies,
        // so a repeated selected id adds no extra entry, and the list is left untouched when
        // nothing matches.
        if(bean.babies != null && bean.l_SelectedBabies != null && bean.l_SelectedBabies.isNotEmpty()){
            for(e in bean.babies){
                if(bean.l_SelectedBabies.contains(e.mId)) {
                    if (bean_local.family_invitation.invitee_babies == null) {
                        bean_local.family_invitation.invitee_babies = ArrayList()
                    }
                    bean_local.family_invitation.invitee_babies.add(InviteBabyPermissionBean(e))
                }
            }
        }
        showDataLoadProgressDialog()
        FamilyServerFactory.invite(bean_local, object : THDataCallback<MemberInvitationBean>() {
            override fun dataLoadSuccess(code: Int, data: MemberInvitationBean?) {
                hideProgressDialog()
                THToast.show(R.string.success)
                // Stores LAUNCH_TYPE as -4 in boostSP before closing, so the value is written only
                // after a successful invite.
                SharedPreferenceProvider.getInstance().boostSP.putInt("LAUNCH_TYPE", -4)
                setResult(Activity.RESULT_OK)
                finish()
            }

            // On failure the screen stays open with the same card, so the user can press send
            // again.
            override fun dataLoadFail(code: Int, serverError: ServerError?) {
                hideProgressDialog()
                THToast.show(R.string.request_failed)
            }
        })
    }

    /**
     * Finishing right after the hand-off means leaving web login does not return to this screen.
     */
    private fun scan2LoginWeb(qrcode: String) {
        Scan2LoginWebActivity.launchActivity(this, qrcode)
        finish()
    }

    /**
     * The view comes from setContentView(binding.root) in initActivityBaseView, not from this
     * returned value.
     */
    override fun onCreateBase(): Int = 0
}
