/*
 * Drives the main screen's startup work and reacts to app-wide events on its behalf. init() runs
 * once per instance: it registers with EventBus and a broadcast receiver, starts background
 * statistics, upload, auth, update and invitation checks, and may post an upload reminder. Every
 * @Subscribe handler runs on the main thread and turns posted events into dialogs, menu refreshes
 * or throttled upload-token reloads. destory() reverses the registrations and checks each one
 * first, so it also copes with an instance whose init() never ran. loadFamilyInvitations merges
 * server invitations per baby into the shared GlobalData.bbRequest map and passes a recommend bean
 * to its callback.
 */
package com.seltanex.soltefen.views.mice2020.home.presenters

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.app.THWorker
import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.base.BaseUIHelper
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.helper.MmkvHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.models.event.THSystemDialogEvent
import com.seltanex.soltefen.monitor.THMonitorUtils
import com.seltanex.soltefen.moment.models.UploadTokenFile
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.network.THNetworkHelper
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory
import com.seltanex.soltefen.repository.server.factory.UserServerFactory
import com.seltanex.soltefen.repository.server.model.AuthUserModel
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.repository.server.model.VideoPriceModel
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager
import com.seltanex.soltefen.views.MyInfo.event.RefreshFeedbackUnreadStateEvent
import com.seltanex.soltefen.views.VideoSpace.helper.THPurchaseHelper
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VipResourceHelper
import com.seltanex.soltefen.views.VideoSpace.widgets.OnGoogleConsumedCallback
import com.seltanex.soltefen.views.cow2021.ai.events.ShowNewUserUploadDialogEvent
import com.seltanex.soltefen.views.cow2021.dialogs.CowUpload2InviteDialog
import com.seltanex.soltefen.views.cow2021.dialogs.CowUpload4NewUserDialog
import com.seltanex.soltefen.views.familytree.circle.recommend.RecommendModel
import com.seltanex.soltefen.views.familytree.recommend.FamilyRecommendActivity
import com.seltanex.soltefen.views.home.MainHome.event.ShowDeleteDialogEvent
import com.seltanex.soltefen.views.home.MainHome.event.UploadTaskFinishEvent
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse
import com.seltanex.soltefen.views.mice2020.ai.MiceFaceDetectHelper
import com.seltanex.soltefen.views.mice2020.events.AsyncLoadSVG
import com.seltanex.soltefen.views.mice2020.events.RefreshUploadTokenEvent
import com.seltanex.soltefen.views.mice2020.helper.RateHelper
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity
import com.seltanex.soltefen.views.notification.NotificationManager
import com.seltanex.soltefen.views.notify.event.InvitationAcceptedEvent
import com.seltanex.soltefen.views.pig2019.widgets.Pig2019InviteMsgHelper
import com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity
import com.seltanex.soltefen.views.upload.LocalGallery.helper.LegoScanReceiver
import com.soltefen.lego.store.MimeType
import com.seltanex.soltefen.widgets.DialogRenewVIP
import com.seltanex.soltefen.widgets.THAlbumWidgetProvider
import com.seltanex.soltefen.widgets.THSystemDialog
import com.blankj.utilcode.util.LogUtils
import com.soltefen.sentinel.StatisticsProcessor
import com.soltefen.th_base.app.AppStatusEvent
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.thcommon.SharedPreferenceProvider
import com.soltefen.thcommon.notification.NotificationHelper
import com.soltefen.thcommon.thread.BaseRxSubscriber

import java.util.concurrent.TimeUnit

import velvenor.freedom.tools.LogHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class Mice2020MainPresenter(view: Mice2020MainActivity): BaseUIHelper<Mice2020MainActivity>(view) {
    /**
     * Guards init(): EventBus throws when the same subscriber is registered twice. destory() never
     * resets it, so this instance cannot be initialised again.
     */
    private var initFlag = false
    /**
     * Set only by foreground AppStatusEvents, so a background event leaves the previous activity
     * in place.
     */
    private var currentActivity: Activity? = null
    /**
     * Lives only until the purchase helper reports its init finished; that callback destroys it
     * and clears this field.
     */
    private var mPurchaseGoogleHelper: THPurchaseHelper? = null
    private var legoScanReceiver: LegoScanReceiver? = null
    /**
     * Created by the first RefreshUploadTokenEvent and then reused, so the 15-second throttle
     * covers every later event.
     */
    private var tokenPublish: PublishSubject<Any>? = null
    //本次启动已展示过期提示的宝宝
    private var vipExpireDialogShownBabySet: MutableSet<Long> = HashSet()
    fun init() {
        if (initFlag){
            return
        }
        initFlag = true
        EventBus.getDefault().register(this)
        checkGooglePlayPaymentState()
        // Startup statistics and upload resumption stay off the main thread; uploads are restarted
        // only when the manager reports it is paused.
        ThreadHelper.runOnBG {
            StatisticsProcessor.getInstance().setSignUpFromUsed();
            StatisticsProcessor.getInstance().postLaunchStatistics(false, null, null)
            if( THUploadTaskManager.getInstance().isPause)
                THUploadTaskManager.getInstance().startAllTask();
            else THUploadTaskManager.getInstance();
        }

        // Runs only for an account created today less than 20 minutes ago whose per-user flag has
        // not been stored. For example, an account made 10 minutes ago passes and one made 25
        // minutes ago does not. The flag key includes the user id, so each user triggers this once
        // per install.
        if ((UserProvider.getUser() != null)
            && (UserProvider.getUser().created_at != null)
            && DateHelper.isToday(UserProvider.getUser().created_at.time)
            && ((System.currentTimeMillis() - UserProvider.getUser().created_at.time) < 20 * 60 * 1000)
            && !SharedPreferenceProvider.getInstance().appSP.contains("IS_REGISTERED_"+UserProvider.getUserId())) {
            SharedPreferenceProvider.getInstance().putAppSPBoolean("IS_REGISTERED_"+ UserProvider.getUserId(), true)
            // The server is notified 3 seconds later on the UI thread, after the flag is already
            // written.
            ThreadHelper.postOnUIDelayed({ UserServerFactory.notifyServerRegisterDone() }, 3000)
            Global.readTimeCapsuleGuide()
        }

        ThreadHelper.runOnBG {
            THMonitorUtils().recordLaunchTimes().recordAppInstallTime().autoReport()
            val curTime = System.currentTimeMillis()
            // Rewrites the stamp only when 3 hours (10,800,000 ms) have passed since the stored
            // value. The default of 0 means the first launch always writes it.
            if ((curTime - SharedPreferenceProvider.getInstance().getAppSPLong("LAST_CHECK_UPDATE_VERSION_TIME", 0)) >= 3 * 60 * 60 * 1000) {
                SharedPreferenceProvider.getInstance().putAppSPLong("LAST_CHECK_UPDATE_VERSION_TIME", curTime)
            }
        }

        // The setting defaults to true, so the reminder check runs until the user turns it off.
        if (SharedPreferenceProvider.getInstance().getAppSPBoolean("notify_upload_reminder", true)) {
            checkLongDayUpload()
        }

        // Covers registration days 0 through 6 inclusive; day 0 also records the channel event
        // below.
        if (UserProvider.hasUser() && UserProvider.getUser().getRegistrationDays() >= 0
            && UserProvider.getUser().getRegistrationDays() < 7) {
            if (UserProvider.getUser().getRegistrationDays() == 0) {
                // Any failure while reading the manifest metadata, including a missing metaData
                // bundle, is caught so startup goes on.
                try {
                    val applicationInfo: ApplicationInfo = SolteFenApplication.getInstance()
                        .getPackageManager().getApplicationInfo(
                            SolteFenApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA
                        )
                    THStatisticsUtils.recordEventOnlyToFB(
                        "pig_main_page_f_show", "channel",
                        applicationInfo.metaData.getString("UMENG_CHANNEL")
                    )
                } catch (e: Throwable) {
                }
            }
            THStatisticsUtils.recordEventOnlyToOurServer(
                "A_family_version_DAU", "" + UserProvider.getUser().getRegistrationDays(),
                "" + MemberProvider.getInstance().getMyDirectLineFamilyCount()
            )
        }

        NotificationManager.getInstance().loadData(false, null)

        val crashTime = MiceFaceDetectHelper.getCrashTime()
        UserServerFactory.authAsync(
                (MiceFaceDetectHelper.uploadCrashTime() != crashTime && crashTime > 0),
                object : THDataCallback<AuthUserModel>() {
                    override fun dataLoadSuccess(code: Int, t: AuthUserModel?) {
                        t?.let {
                            LogUtils.d("setIsOpenAi 11 dumbledore_tab: ${t.dumbledore_tab} t: ${t}")
                            // The AI switch is stored from the auth response; a null model changes
                            // nothing.
                            MmkvHelper.setIsOpenAi(it.dumbledore_tab)
                        }
                    }

                    override fun dataLoadFail(code: Int, serverError: ServerError?) {}
                })
        MiceFaceDetectHelper.uploadCrashTime(crashTime)

        NormalServerFactory.availableUpdateVersion(null)
        THWorker.saveLatestBackNoticeTime(System.currentTimeMillis())

        ThreadHelper.runOnBG {
            checkInviteFamilyGuide()
        }
        // Preloading waits 5 seconds so it does not compete with the rest of startup.
        ThreadHelper.postOnUIDelayed({ VipResourceHelper.preload() }, 5000)

        val filter = IntentFilter()
        filter.addAction("com.soltefen.lego.load_db_completed")
        legoScanReceiver = LegoScanReceiver()
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this broadcast. The receiver is
        // unregistered in destory().
        ContextCompat.registerReceiver(getUI(), legoScanReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        //初始化MVVM
        SolteFenApplication.getInstance().vm.getVideoTemp()

        // getUI()!! throws if the activity is already gone when init() runs.
        THAlbumWidgetProvider.update(getUI()!!.baseContext)
    }

    /**
     * Runs on a background thread. It first resets SETTING_INVITE_SHOW to 0, then restores it only
     * when the timeline holds exactly one child: a previous value of 2 or more becomes 2, anything
     * lower becomes 1. For example, a stored 3 with one child gives 2, while two children leave 0.
     * It ends by posting RefreshFeedbackUnreadStateEvent, which the handler below receives on the
     * main thread.
     */
    private fun checkInviteFamilyGuide() {
        val showInvite = SharedPreferenceProvider.getInstance().getUserSPInt("SETTING_INVITE_SHOW", 0)
        SharedPreferenceProvider.getInstance().putUserSPInt("SETTING_INVITE_SHOW", 0)
        val timeline = MemberProvider.getInstance().getTimelineShowMembers()
        var child = 0
        var firstChild: IMember? = null
        if(!timeline.isNullOrEmpty()){
            for (m in timeline) {
                if(m.isChild()){
                    val count: Int = m.getFamilyMembersCount()
                    child++
                    if(firstChild == null) firstChild = m
                }
            }
            if(child == 1 && firstChild != null){
                if(showInvite >= 2) SharedPreferenceProvider.getInstance().putUserSPInt("SETTING_INVITE_SHOW", 2)
                else SharedPreferenceProvider.getInstance().putUserSPInt("SETTING_INVITE_SHOW", 1)
            }
        }
        //刷新未读状态
        EventBus.getDefault().post(RefreshFeedbackUnreadStateEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshUploadTokenEvent){
        // throttleFirst passes the first event in each 15-second window and drops the rest. Events
        // at 0 s, 5 s and 16 s therefore refresh at 0 s and 16 s only.
        if(tokenPublish == null){
            tokenPublish = PublishSubject.create()
            tokenPublish!!.throttleFirst(15L, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(object: BaseRxSubscriber<Any?>(){
                    override fun onNext(o: Any?) {
                        // Clearing the cached token first makes the following fetch go to the
                        // server.
                        UploadTokenFile.setUploadTokenInMemory(null)
                        UploadTokenFile.getTokenFromServer("event")
                    }
                })
        }
        tokenPublish!!.onNext(Any())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowNewUserUploadDialogEvent){
        CowUpload4NewUserDialog.showIt(getUI()!!.supportFragmentManager, event.from, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowDeleteDialogEvent){
        // Shows at most one renew dialog per baby ID while this presenter lives; the set is kept
        // only in memory.
        if(!vipExpireDialogShownBabySet.contains(event.babyID)){
            DialogRenewVIP(getUI(), event.babyID).show()
            vipExpireDialogShownBabySet.add(event.babyID)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: THSystemDialogEvent){
        // Dialogs launch only while the activity is resuming, and only when a bean is waiting in
        // GlobalData.
        if (!getUI()!!.isResuming) {
            return
        }
        if (GlobalData.gTHSystemDialogBean == null) {
            return
        }
        THSystemDialog.launch(GlobalData.gTHSystemDialogBean, getUI()!!.supportFragmentManager)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UploadTaskFinishEvent?){
        // Every finished upload task offers both the invite dialog and the rate dialog.
        CowUpload2InviteDialog.showIt(getUI()!!.supportFragmentManager)
        RateHelper.showRateDialog(getUI(), "main_activity")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshFeedbackUnreadStateEvent) {
        // Does nothing when getUI() returns null.
        getUI()?.refreshMenu3UnreadState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppStatusEvent) {
        if (event.isForeground) {
            currentActivity = event.currentActivity
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InvitationAcceptedEvent) {
        // Two seconds after an accepted invitation, the pager is moved back to index 0.
        ThreadHelper.postOnUIDelayed({ getUI().setCurrentVPIndex(0, false) }, 2000)
    }

    private fun checkGooglePlayPaymentState() {
        // Starts the purchase helper only when an auth token exists. Its init callback tears it
        // down straight away, so it exists just for the startup payment check.
        if (!TextUtils.isEmpty(THNetworkHelper.getAuthToken())) {
            mPurchaseGoogleHelper = THPurchaseHelper(getUI(), null, object : OnGoogleConsumedCallback<VideoPriceModel> {
                override fun onPurchaseInitFinish() {
                    if (mPurchaseGoogleHelper != null) {
                        mPurchaseGoogleHelper!!.onDestroy()
                        mPurchaseGoogleHelper = null
                    }
                }

                override fun onGoogleConsumed(babyId: Long, model: VideoPriceModel, vararg errors: Any?) {}
            })
        }
    }

    /**
     * Counts whole days since the last upload with integer division; a missing timestamp defaults
     * to now and gives 0 days. Thresholds are checked from the largest down, and the loop stops at
     * the first one reached. That threshold notifies only if it is above the last one alerted.
     * Example: 10 days since the last upload with 3 stored matches 7, notifies and stores 7; at 12
     * days, 7 is not below 7, so nothing is sent.
     */
    private fun checkLongDayUpload() {
        val daysTmp = intArrayOf(3, 7, 15, 30)
        val now = System.currentTimeMillis()
        val dayCount = ((now - SharedPreferenceProvider.getInstance().getUserSPLong("LAST_UPLOAD_TIME", now)) / (1000 * 60 * 60 * 24)).toInt()
        for (i in daysTmp.indices.reversed()) {
            if (dayCount >= daysTmp[i]) {
                if (SharedPreferenceProvider.getInstance().getUserSPInt("LAST_UPLOAD_TIME_ALERT_DAY", 0) < daysTmp[i]) {
                    SharedPreferenceProvider.getInstance().putUserSPInt("LAST_UPLOAD_TIME_ALERT_DAY", daysTmp[i])
                    val intent: Intent = SimplePhotoLocalGridActivity.getLaunchActivityIntent(getUI(), false, MimeType.ofAll(), 100, null, "timeline_card")
                    NotificationHelper.sendTextNotificationToSpecifyChannel("bebememo_core", 101, Global.getString(R.string.app_name), Global.getString(R.string.label_long_time_no_upload, daysTmp[i]), intent)
                }
                break
            }
        }
    }

    /**
     * Each step is checked first, so it can run even if init() was skipped or has already been
     * undone.
     */
    override fun destory() {
        if (legoScanReceiver != null) {
            getUI()!!.unregisterReceiver(legoScanReceiver)
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (mPurchaseGoogleHelper != null) {
            mPurchaseGoogleHelper!!.onDestroy()
        }
        mPurchaseGoogleHelper = null
        Pig2019InviteMsgHelper.getInstance().release()
    }

    /**
     * Does nothing on failure or on an empty list. Otherwise it ensures GlobalData.bbRequest
     * exists, then does its work on a background thread, and the callback also runs there.
     */
    fun loadFamilyInvitations(callback: (FamilyRecommendActivity.EnterBean) -> Unit) {
        FamilyServerFactory.getInvitations(object : THDataCallback<InvitationForFamiHouse?>() {
            override fun dataLoadSuccess(code: Int, data: InvitationForFamiHouse?) {
                if (GlobalData.bbRequest == null) {
                    GlobalData.bbRequest = HashMap()
                }
                if (data?.family_invitations != null && data.family_invitations.size > 0) {
                    ThreadHelper.runOnBG {
                        val bean = FamilyRecommendActivity.EnterBean("email")
                        bean.data = ArrayList()
                        for (invitation in data.family_invitations) {
                            // Invitations with invitee babies go into the per-baby map. Those with
                            // only babies become recommend entries in the bean.
                            if (invitation?.invitee_babies != null) {
                                for (bb in invitation.invitee_babies) {
                                    // Read state comes from a preference keyed by baby and
                                    // invitation id. It is reassigned for each baby, so the last
                                    // baby's flag is the one kept.
                                    invitation.l_is_read = SharedPreferenceProvider.getInstance().getUserSPBoolean("REQ_" + bb.id + "_" + invitation.id, false)
                                    if (!GlobalData.bbRequest.containsKey("" + bb.id)) {
                                        val bbList: MutableList<InvitationForFamiHouse.Invitation> = ArrayList<InvitationForFamiHouse.Invitation>()
                                        bbList.add(invitation)
                                        GlobalData.bbRequest["" + bb.id] = bbList
                                    } else {
                                        val bbList: MutableList<InvitationForFamiHouse.Invitation> = GlobalData.bbRequest["" + bb.id]!!
                                        // Prevents duplicates: an invitation is added to a baby's
                                        // list only if no entry with the same id is already there.
                                        var findInMap = false
                                        for (bbBad in bbList) {
                                            if (bbBad.id == invitation.id) {
                                                findInMap = true
                                                break
                                            }
                                        }
                                        if (!findInMap) {
                                            bbList.add(invitation)
                                        }
                                    }
                                }
                            } else if (invitation?.babies != null) {
                                bean.data.add(RecommendModel(invitation))
                            }
                        }
                        callback(bean)
                    }
                }
            }

            override fun dataLoadFail(code: Int, error: ServerError?) {}
        })
    }

    /**
     * Walks members in server timeline order and returns the first child whose birthday
     * DateHelper.isThisDay accepts. m is cleared at the end of every iteration that does not
     * match, so it is null when nothing matches; a null sort array also gives null.
     */
    val babyBirthdayMember: IMember?
        get() {
            val array = MemberProvider.getInstance().getServerTimelineSort()
                ?: return null
            var m: IMember? = null
            run {
                for (mid in array) {
                    m = MemberProvider.getInstance().getMemberById(mid)
                    if (m != null && m.isChild()) {
                        val birthday = m.getMBirthday()
                        if (birthday != null && DateHelper.isThisDay(birthday)) {
                            break
                        }
                    }
                    m = null
                }
            }
            if (m != null) {
                LogHelper.e("rowan", "birthday=" + m.getMDisplayBirthdayAge())
                return m
            }
            return null
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AsyncLoadSVG) {
    }
}
