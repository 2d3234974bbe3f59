/*
 * Shows the signed-in user's "me" page: the profile header, a list of entry buttons, unread red
 * dots and a hidden server-switch control. initActivityBaseView sets up the layout and click
 * handlers, and loadDataOnCreate fills in profile data and asks the server whether newer public
 * notices exist. Every entry button goes through clickBtns, which drops rapid repeat taps and
 * opens a screen or runs a local action based on the view id. EventBus events, received on the
 * main thread while the view exists, refresh the profile header and the feedback dot.
 */
package com.seltanex.soltefen.views.pig2019.timeline

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import cn.dreamtobe.kpswitch.util.StatusBarHeightUtil

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.DebugUtils
import com.seltanex.soltefen.base.fragment.BaseFragmentV2
import com.seltanex.soltefen.databinding.Mice2020MineFragmentBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.IntentHelper
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.helper.StringHelper
import com.seltanex.soltefen.helper.SwitchToUriHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.models.event.UpdateUserEvent
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.network.THNetworkHelper
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory
import com.seltanex.soltefen.repository.server.factory.UserServerFactory
import com.seltanex.soltefen.repository.server.model.PublicPostSince
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.MyInfo.MyInfoSettingActivity
import com.seltanex.soltefen.views.MyInfo.NewRateActivity
import com.seltanex.soltefen.views.MyInfo.edit.EditUserInfoActivity
import com.seltanex.soltefen.views.MyInfo.event.RefreshFeedbackUnreadStateEvent
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackHistoryActivity
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity
import com.seltanex.soltefen.views.baby.DealInvitationsQRCodeActivity
import com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity
import com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent
import com.seltanex.soltefen.views.familytree.invite.ScanQRCodeLoginActivity
import com.seltanex.soltefen.views.invite.InviteFamilyGuideActivity
import com.seltanex.soltefen.views.pig2019.chat.share.THNewShareHelper
import com.seltanex.soltefen.views.pig2019.timeline.drawer.PigTimelineMemberSortActivity
import com.seltanex.soltefen.views.pig2019.user.AccountSecurityActivity
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.th_base.media.photos.PhotoTools
import com.soltefen.th_base.utils.AntiShakeUtils
import com.soltefen.thcommon.SharedPreferenceProvider

import java.net.HttpURLConnection
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Mice2020MeFragment: BaseFragmentV2() {

    /**
     * Inflated once, on first access, with the fragment's own layoutInflater. onCreateView then
     * hands back this same root view each time it is called.
     */
    private val binding by lazy { Mice2020MineFragmentBinding.inflate(layoutInflater) }

    /**
     * Notice timestamp the user has already seen, read from the app preference
     * "PublicPostRedPoint". It is sent to the server as the "since" value and also put into the
     * notice page URL.
     */
    var latestPublicPostSince : Long = 0
    /**
     * Newest notice timestamp returned by the server. It stays 0 until the red-point request
     * succeeds, and it is stored as the seen value when the notice page is opened.
     */
    var newPublicPostSince : Long = 0

    companion object {
        /**
         * The argument bundle is empty, so the fragment needs nothing from its caller.
         */
        fun newInstance(): Fragment {
            return Mice2020MeFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreateBase(): Int {
        return 0
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {}

    override fun initActivityBaseView() {
        // The version text comes from a literal string passed into the formatted resource, not
        // from the package info.
        binding.pigMineVersionTv.text = Global.getString(R.string.label_aboutus_version, "5.1.6");
        // The bar is made taller by the status bar height and padded at the top by the same
        // amount, so its content sits below the status bar while its background fills behind it.
        val statusBarHeight = StatusBarHeightUtil.getStatusBarHeight(context)

        ViewHelper.resetLayoutParams(binding.mineActionBar)
            .setHeight(DeviceUtils.getActionBarHeight() + statusBarHeight)
            .requestLayout();
        binding.mineActionBar.setPadding(
            binding.mineActionBar.getPaddingLeft(),
            statusBarHeight,
            binding.mineActionBar.getPaddingRight(), 0
        );

        // A long press copies the current user's email to the clipboard, and returning true stops
        // the normal click from also firing.
        binding.meSettingInfoBtn.setOnLongClickListener {
            DeviceUtils.copy2Clipboard(UserProvider.getUser().email)
            true
        }

        //  click
        binding.mineTitle.setOnClickListener { v -> clickBtns(v) }
        // Every button listed here is dispatched by view id in clickBtns, so a button added here
        // also needs a branch there.
        binding.meSettingInfoBtn.setOnClickListener { v -> clickBtns(v) }
        binding.miceAddBabyOrPetBtn.setOnClickListener { v -> clickBtns(v) }
        binding.pigMineVipBtn.setOnClickListener { v -> clickBtns(v) }
        binding.pigMineVersionBtn.setOnClickListener { v -> clickBtns(v) }
        binding.pigMineUploadQueueBtn.setOnClickListener { v -> clickBtns(v) }
        binding.pigMineAccountBtn.setOnClickListener { v -> clickBtns(v) }
        binding.pigMineRateBtn.setOnClickListener { v -> clickBtns(v) }
        binding.pigMineShareBtn.setOnClickListener { v -> clickBtns(v) }
        binding.pigMemberOrderBtn.setOnClickListener { v -> clickBtns(v) }
        binding.pigMinePostBtn.setOnClickListener { v -> clickBtns(v) }
        binding.pigMineSettingBtn.setOnClickListener { v -> clickBtns(v) }
        binding.pigMineFeedbackBtn.setOnClickListener { v -> clickBtns(v) }
        binding.mineQrBtn.setOnClickListener { v -> clickBtns(v) }

        // DEBUG
        binding.mineDebugBtn.setOnClickListener { v ->
            if (DebugUtils.DEBUG_FORCED_WEB?.run {
                    this.contains("beta")
                } == true) {
                DebugUtils.DEBUG_FORCED_WEB = null
                SharedPreferenceProvider.getInstance().removeAppSP("DEBUG_SERVER")
            } else {
                DebugUtils.DEBUG_FORCED_WEB = "https://beta.server.example/"
                SharedPreferenceProvider.getInstance().putAppSPString("DEBUG_SERVER", DebugUtils.DEBUG_FORCED_WEB)
            }
            THNetworkHelper.resetNetwork()
            checkDebugState()
            THToast.debugShow("切换成功：\n" + THNetworkHelper.getAPIServerUrl(false))
        }
        binding.mineDebugBtn.setOnLongClickListener {
            // The callback only re-checks the debug button after the user picks a server locale.
            THNetworkHelper.showSwitchServerLocalDialog(activity, object: BBSimpleCallback<String> {
                override fun onCallback(t: String?) {
                    checkDebugState()
                }
            })
            true
        }

        binding.btnScan.setOnClickListener { v->
            ScanQRCodeLoginActivity.launchActivity(context)
        }

        // Elevation grows in step with scrolling and reaches its maximum after one action bar
        // height. With an action bar of 168 px, scrolling 84 px gives alr 0.5, so the elevation is
        // half of 8 dp in pixels.
        binding.pigMineScroll.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            var alr = scrollY / DeviceUtils.getActionBarHeight().toFloat()
            if (alr > 1) alr = 1f
            binding.mineActionBar.setElevation(DeviceUtils.dpToPx(8.0) * alr)
        }

        // Shows the settings red dot only when a newer app version is known to exist.
        binding.miceMineSettingUnread.visibility = if(DeviceUtils.hasNewAppVersion()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The VIP entry is shown only when isJapan returns true.
        binding.pigMineVipBtn.visibility = if(DeviceUtils.isJapan()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        checkInviteFamilyGuide()
    }

    /**
     * Refreshes local UI state first, then makes the network request for the notice red dot.
     */
    override fun loadDataOnCreate() {
        refreshPersonalInfo()
        refreshUnreadInfo()
        checkDebugState()

        latestPublicPostSince = SharedPreferenceProvider.getInstance().getAppSPLong("PublicPostRedPoint", 0);
        UserServerFactory.getPublicPostRedPoint(latestPublicPostSince, object :
            THDataCallback<PublicPostSince?>() {
            override fun dataLoadSuccess(code: Int, data: PublicPostSince?) {
                // The reply can arrive after the fragment is destroyed, and touching binding then
                // would update a view that is gone.
                if(isDestroyed) return
                newPublicPostSince = data?.new_since ?: 0
                // The dot is only turned on here, never off. For example, a stored value of 100
                // and a server value of 150 show the dot, while a null reply becomes 0 and leaves
                // the dot as it was.
                if (newPublicPostSince > latestPublicPostSince) {
                    binding.miceMinePostUnread.visibility = View.VISIBLE
                }
            }

            override fun dataLoadFail(errorCode: Int, e: ServerError?) {
            }
        })

    }

    /**
     * Always hides the debug button, whatever the server state is, so the debug toggle above
     * cannot be reached through the UI.
     */
    fun checkDebugState() {
        binding.mineDebugBtn.visibility = View.GONE
    }

    /**
     * "SETTING_INVITE_SHOW" at 0 hides the invite entry. Any positive value shows it, and 2 also
     * means the user has already tapped it, so its red dot stays hidden. For other positive values
     * the dot keeps its visibility from the layout.
     */
    private fun checkInviteFamilyGuide() {
        if(SharedPreferenceProvider.getInstance().getUserSPInt("SETTING_INVITE_SHOW", 0) > 0){
            // A tap marks the entry as seen (value 2) before anything else, and posts the
            // feedback-refresh event so other subscribers can re-read their unread state.
            binding.pigMemberInviteBtn.setOnClickListener { v->
                SharedPreferenceProvider.getInstance().putUserSPInt("SETTING_INVITE_SHOW", 2)
                EventBus.getDefault().post(RefreshFeedbackUnreadStateEvent());
                binding.pigMemberInviteRp.visibility = View.GONE
                val members = MemberProvider.getInstance().timelineShowMembers
                var m = MemberProvider.getInstance().currentSelectedMember
                // 优先使用当前选中的宝宝,否则取时间线中的第一个宝宝
                if (m == null || !m.isChild) {
                    m = null
                    for (temp in members) {
                        if (temp!!.isChild) {
                            m = temp
                            break
                        }
                    }
                }
                // If no child member exists, the tap only marks the entry as seen and opens
                // nothing.
                if (m != null) {
                    InviteFamilyGuideActivity.launchActivity(context, m.mId, null, null, "setting");
                }
            }
            binding.pigMemberInviteBtn.visibility = View.VISIBLE
            if(SharedPreferenceProvider.getInstance().getUserSPInt("SETTING_INVITE_SHOW", 0) == 2){
                binding.pigMemberInviteRp.visibility = View.GONE
            }
        } else {
            binding.pigMemberInviteBtn.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration follows the view's lifecycle and is paired with unregister in
        // onDestroyView. Because of this, the @Subscribe handlers below, which touch binding, run
        // only while the view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result is handled by request code alone, and only when the path in "output" points
        // to an existing photo. It updates the cached user and the member that represents the
        // user, then uploads the new avatar.
        if (requestCode == 8000) {
            val newAvatar = data?.getStringExtra("output")
            if (PhotoTools.checkPhotoExistsBG(newAvatar)) {
                UserProvider.getUser().profile_picture = newAvatar;
                val myself = MemberProvider.getInstance().getMemberById(UserProvider.getUserId().toString());
                if (myself != null) {
                    myself.mAvatar = newAvatar;
                    // This fragment also subscribes to MemberUpdateEvent, so this post leads to a
                    // second refreshPersonalInfo call besides the direct one below.
                    EventBus.getDefault().post(MemberUpdateEvent(myself));
                }
                refreshPersonalInfo();

                UserServerFactory.updateAvatar(newAvatar, null);
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                             之下都是这里自己的方法                                                      //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private fun refreshPersonalInfo() {
        // With no signed-in user, only the name and email are cleared; the avatar and VIP badge
        // keep whatever they showed before.
        if (UserProvider.hasUser()) {
            val user = UserProvider.getUser()

            if (TextUtils.isEmpty(user.avatar)) {
                binding.meSettingAvatar.setImageResource(R.drawable.avatar_camera_add)
            } else {
                user.showAvatar(binding.meSettingAvatar)
            }

            binding.pigMineNameTv.setTextColor(ResourceUtils.getColorResource(R.color.grey_6))
            binding.pigMineNameTv.setText(user.name)
            binding.mineEditTv.visibility = View.VISIBLE
            binding.pigMineEmailTv.text = user.phoneOrEmail

            //处理vip用户头像显示
            val myself: IMember? = MemberProvider.getInstance().getMemberById(UserProvider.getUserId().toString())
            // The VIP diamond is drawn only when the user also exists as a member, found by the
            // user id as a string.
            myself?.showVIPDiamond(binding.pigMineVipIv);
        } else {
            binding.pigMineNameTv.text = null
            binding.pigMineEmailTv.text = null
        }
    }

    private fun refreshUnreadInfo() {
        // Reads a user-scoped flag, so the dot reflects the account that is currently signed in;
        // RefreshFeedbackUnreadStateEvent triggers this re-read.
        binding.miceMineFeedbackUnread.visibility =
            if (SharedPreferenceProvider.getInstance().getUserSPBoolean("FEEDBACK_UNREAD", false))
                View.VISIBLE
            else
                View.GONE
    }


    /**
     * An HTTP 200 reply with update info starts the Play Core in-app update flow through the main
     * activity, with update type 0 and request code 988. A 400 reply shows a "no update" toast,
     * and any other code or a failure shows nothing.
     */
    private fun questNewVersion() {
        NormalServerFactory.availableUpdateVersion(object : THDataCallback<AppUpdateInfo?>() {
            override fun dataLoadSuccess(code: Int, info: AppUpdateInfo?) {
                when (code) {
                    HttpURLConnection.HTTP_OK -> {
                        if (info != null) {
                            try {
                                val appUpdateManager =
                                    AppUpdateManagerFactory.create(SolteFenApplication.getInstance())
                                appUpdateManager.startUpdateFlowForResult(
                                        info,
                                        0,
                                        GlobalData.gAppMainActivity,
                                        988
                                    )
                            } catch (e: Throwable) {
                                // Any error while starting the update flow is only logged, so the
                                // user sees no feedback.
                                e.printStackTrace()
                            }
                        }
                    }
                    HttpURLConnection.HTTP_BAD_REQUEST -> THToast.show(
                        Global.getString(
                            R.string.dlg_update_about_message_no
                        )
                    )
                }
            }

            override fun dataLoadFail(code: Int, e: ServerError?) {}
        })
    }

    private fun publicPost() {
        // The URL carries the previously seen timestamp, so the page receives the value from
        // before this visit is recorded.
        val url = StringHelper.joinUrl(THNetworkHelper.getWebServerUrl(false), THNetworkHelper.getServerLocal(), "notices/notice_list_page.html?since=" + latestPublicPostSince)

        SwitchToUriHelper.switchTo(context, Uri.parse(url), "main_webview")
        // Marks notices up to the server's value as seen. If the red-point request never
        // succeeded, 0 is written, and the next check compares against 0.
        SharedPreferenceProvider.getInstance().putAppSPLong("PublicPostRedPoint", newPublicPostSince);
        latestPublicPostSince = newPublicPostSince
        binding.miceMinePostUnread.visibility = View.GONE;
        THStatisticsUtils.recordEventOnlyToOurServer("public_post_enter", null)
    }

    private fun clickBtns(v: View) {
        // Taps that come too close together are dropped before dispatch.
        if (AntiShakeUtils.isInvalidClick(v)) return
        when (v.id) {
            // 头像区域
            R.id.me_setting_info_btn -> EditUserInfoActivity.launchActivity(v.context)

            //add member
            R.id.mice_add_baby_or_pet_btn -> CreateMemberActivity.launchActivity(v.context, false)

            // 标题栏的按钮
            R.id.mine_title -> showDebugInfo()
            R.id.mine_qr_btn -> {
                // Casts the context to Activity, so this button must be hosted in an Activity
                // context.
                DealInvitationsQRCodeActivity.launchActivity(v.context as Activity, "settings")
            }

            R.id.pig_member_order_btn -> PigTimelineMemberSortActivity.launchActivity(v.context)
            // 下面区域
            R.id.pig_mine_account_btn -> AccountSecurityActivity.launchActivity(v.context)
            R.id.pig_mine_upload_queue_btn -> IntentHelper.startUploadQueueActivity(v.context)
            // Passes -1 as the baby id when no member is selected.
            R.id.pig_mine_vip_btn -> VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(v.context, MemberProvider.getInstance().currentSelectedMember?.babyId ?: -1L, "settings")
            R.id.pig_mine_setting_btn -> MyInfoSettingActivity.launchActivity(v.context)
            R.id.pig_mine_rate_btn -> NewRateActivity.launchActivity(v.context, "setting")
            R.id.pig_mine_share_btn -> {
                THStatisticsUtils.recordEventOnlyToFB("SHARE_APP_WITH_FRIENDS")
                var shareUrl: String = "https://play.google.com/store/apps/details?id=com.seltanex.soltefen.bbmemo"
                val locale: String = Locale.getDefault().toString()
                // Appends the default locale as the store language. For example, a default locale
                // of en_US gives "&hl=en_US", and an empty locale string leaves the URL unchanged.
                shareUrl = if (locale.isNotEmpty()) {
                    "$shareUrl&hl=$locale"
                } else {
                    shareUrl
                }

                // The fragment's context must be an AppCompatActivity for this cast to succeed.
                THNewShareHelper.shareUrl(context as AppCompatActivity, "SHARE_SYSTEM", shareUrl).share();
            }
            R.id.pig_mine_post_btn -> publicPost()
            R.id.pig_mine_version_btn -> questNewVersion()
            R.id.pig_mine_feedback_btn -> FeedbackHistoryActivity.launchActivity(v.context)
        }
    }

    private fun showDebugInfo() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MemberUpdateEvent) {
        // Only an update to the member representing the signed-in user changes the profile header.
        if (event != null && event.member != null && event.member.isMyself) {
            refreshPersonalInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateUserEvent) {
        // A user update always redraws the header, with no filtering.
        refreshPersonalInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshFeedbackUnreadStateEvent) {
        // Re-reads the feedback flag after another screen changes it.
        refreshUnreadInfo()
    }
}
