/*
 * Hosts the camera view in binding.mice2020MainCv, passing it the activity's resume, pause and
 * destroy calls and turning EventBus events into calls on it. The activity registers with EventBus
 * in loadDataOnCreate and unregisters in onDestroy, and every @Subscribe handler runs on the main
 * thread. Some handlers post further events that this activity also handles, such as the watermark
 * dialog posting TimelineMemberChangeEvent. showNoPermission lazily inflates a permission overlay
 * shared by a camera step and a location step, and later calls reuse its views. onActivityResult
 * feeds an edited sticker from a sticky event into the same handler as Add2StickerEvent.
 */
package com.seltanex.soltefen.views.cow2021

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.DataCallback
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.base.listener.DialogVisibleListener
import com.seltanex.soltefen.databinding.CowCameraActivityBinding
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.views.familytree.events.MemberAddEvent
import com.seltanex.soltefen.views.familytree.events.MemberCacheRefreshEvent
import com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent
import com.seltanex.soltefen.views.im.chat.THLocation
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBResServerBean
import com.seltanex.soltefen.views.mice2020.camera.CameraSwitchWaterMarkDialog
import com.seltanex.soltefen.views.mice2020.camera.sticker.StickerEditEnterBean
import com.seltanex.soltefen.views.mice2020.dialog.VideoFilterDialog
import com.seltanex.soltefen.views.mice2020.events.Add2StickerEvent
import com.seltanex.soltefen.views.mice2020.events.CameraEffectViewShowEvent
import com.seltanex.soltefen.views.mice2020.events.ClickTakeEffectEvent
import com.seltanex.soltefen.views.mice2020.events.CloseFilterGuide
import com.seltanex.soltefen.views.mice2020.events.ControlBtnsShowOrHideEvent
import com.seltanex.soltefen.views.mice2020.events.GetLocationPermissionEvent
import com.seltanex.soltefen.views.mice2020.events.OnCameraRateChanged
import com.seltanex.soltefen.views.mice2020.events.RestoreCameraState
import com.seltanex.soltefen.views.mice2020.events.ShowCameraWaterMarkChangeDialog
import com.seltanex.soltefen.views.mice2020.events.ShowFilterDialogEvent
import com.seltanex.soltefen.views.mice2020.events.ShowHidePermissionRootEvent
import com.seltanex.soltefen.views.mice2020.events.ShowPropsDialogEvent
import com.seltanex.soltefen.views.mice2020.events.ShowStickerColorMenu
import com.seltanex.soltefen.views.mice2020.events.TakePhotoEvent
import com.seltanex.soltefen.views.mice2020.events.TakeVideoEvent
import com.seltanex.soltefen.views.mice2020.events.TimelineMemberChangeEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CowCameraActivity : BaseActivityV2() {

    /**
     * Inflated on first access, which is initActivityBaseView reading binding.root; every later
     * use shares that same instance.
     */
    private val binding: CowCameraActivityBinding by lazy {
        CowCameraActivityBinding.inflate(layoutInflater)
    }

    override fun initActivityBaseView() {
        setContentView(binding.root)
        hideActionBar()
        setNavBarTransparent()
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {

    }

    /**
     * Pairs with the unregister in onDestroy; events posted before this call or after that
     * unregister never reach the handlers below.
     */
    override fun loadDataOnCreate() {
        EventBus.getDefault().register(this)
    }

    override fun onCreateBase(): Int {
        return 0
    }

    /**
     * The embedded camera view gets the same resume, pause and destroy calls as the activity, each
     * after the super call.
     */
    override fun onResume() {
        super.onResume()
        binding.mice2020MainCv.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mice2020MainCv.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering before the camera view's onDestroy means no handler below is invoked after
        // this point.
        EventBus.getDefault().unregister(this)
        binding.mice2020MainCv.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 776 with RESULT_OK is handled. removeStickyEvent both returns and
        // clears the sticky StickerEditEnterBean, and its sticker goes to the Add2StickerEvent
        // handler by a direct call, not by a post.
        if (requestCode == 776 && resultCode == Activity.RESULT_OK) {
            val sticker = EventBus.getDefault().removeStickyEvent(StickerEditEnterBean::class.java).sticker
            onEvent(Add2StickerEvent(sticker))
        }
    }

    companion object {
        /**
         * Uses a plain intent with no extras, which matches the empty getIntentDataInActivityBase.
         */
        fun launchActivity(context: Context) {
            context.startActivity(Intent(context, CowCameraActivity::class.java))
        }
    }

    /**
     * Both stay null until showNoPermission first inflates the stub; after that they are reused,
     * so the stub is inflated at most once.
     */
    private var noPermissionRoot: ViewGroup? = null
    private var videoView: VideoView? = null

    // Shows the permission overlay: camera first, then location; hides it once both are granted
    fun showNoPermission(camera: Boolean, gps: Boolean) {
        // Inside the anonymous DataCallback objects below, this refers to the callback itself, so
        // the captured activity is used to call requestPermission and openAppSettings.
        val activity = this
        if (!camera) {
            // Camera step: the overlay is built only while noPermissionRoot is null, so the button
            // listener, video URI and loop listener are set just once. The image view is hidden in
            // this step.
            if (noPermissionRoot == null) {
                binding.mice2020NoCameraPermissionVs.inflate()
                noPermissionRoot = findViewById(R.id.mice_2020_no_camera_permission_root)
                val image = findViewById<View>(R.id.mice_2020_no_camera_permission_context_iv)
                image.visibility = View.GONE
                findViewById<View>(R.id.no_permission_btn1).setOnClickListener {
                    THStatisticsUtils.recordEventOnlyToFB("authorization_camera_authorized")
                    val startTime = System.currentTimeMillis()
                    activity.requestPermission(object : DataCallback<Boolean> {
                        override fun dataLoadSuccess(item: Boolean?, vararg info: Any?) {
                            val activityStartTime = System.currentTimeMillis()
                            if (!item!!) {
                                // A denial that returns almost at once means the system dialog was not shown
                                if (activityStartTime - startTime < 400) {
                                    // Example: a request started at 1000 ms and denied at 1250 ms
                                    // is 250 ms apart, under 400, so the app settings screen
                                    // opens. A denial at 1600 ms does nothing.
                                    activity.openAppSettings()
                                }
                            } else {
                                THLocation.getLocation(activity, false)
                            }
                        }

                        override fun dataLoadFail(vararg info: Any?) {}
                    }, Manifest.permission.CAMERA)
                }
                videoView = findViewById(R.id.mice_2020_no_camera_permission_video_view)
                val uri = Uri.parse("android.resource://" + packageName + "/2131886108")
                videoView!!.setVideoURI(uri)
                // Restarting the video on completion keeps it looping for as long as the overlay
                // is shown.
                videoView!!.setOnCompletionListener {
                    videoView!!.start()
                }
            }
            // These lines run on every call with camera false, including repeat calls after the
            // overlay exists, so the video restarts and the show event and statistics record are
            // sent again each time.
            videoView!!.start()
            noPermissionRoot!!.visibility = View.VISIBLE
            EventBus.getDefault().post(ShowHidePermissionRootEvent(true))
            THStatisticsUtils.recordEventOnlyToFB("authorization_page_show")
        } else if (!gps) {
            if (noPermissionRoot == null) {
                binding.mice2020NoCameraPermissionVs.inflate()
                noPermissionRoot = findViewById(R.id.mice_2020_no_camera_permission_root)
                if (videoView == null) {
                    videoView = findViewById(R.id.mice_2020_no_camera_permission_video_view)
                    val uri = Uri.parse("android.resource://" + packageName + "/2131886108")
                    videoView!!.setVideoURI(uri)
                    videoView!!.setOnCompletionListener {
                        videoView!!.start()
                    }
                }
            }
            // The title, text and image switch to the location version on every call, overwriting
            // what the camera step set.
            val title = findViewById<TextView>(R.id.mice_2020_no_camera_permission_title_tv)
            title.setText(R.string.permission_gps_title)
            val content = findViewById<TextView>(R.id.mice_2020_no_camera_permission_context_tv)
            content.setText(R.string.permission_gps_content)
            findViewById<View>(R.id.mice_2020_no_camera_permission_context_iv).visibility = View.VISIBLE

            // Replacing the listener means a tap now requests ACCESS_FINE_LOCATION instead of
            // CAMERA, with the same 400 ms check before opening app settings.
            findViewById<View>(R.id.no_permission_btn1).setOnClickListener {
                val startTime = System.currentTimeMillis()
                activity.requestPermission(object : DataCallback<Boolean> {
                    override fun dataLoadSuccess(item: Boolean?, vararg info: Any?) {
                        val activityStartTime = System.currentTimeMillis()
                        if (!item!!) {
                            if (activityStartTime - startTime < 400) {
                                activity.openAppSettings()
                            }
                        } else {
                            THLocation.getLocation(activity, false)
                        }
                    }

                    override fun dataLoadFail(vararg info: Any?) {}
                }, Manifest.permission.ACCESS_FINE_LOCATION)
            }
            videoView!!.start()
            noPermissionRoot!!.visibility = View.VISIBLE
            EventBus.getDefault().post(ShowHidePermissionRootEvent(true))
            THStatisticsUtils.recordEventOnlyToFB("authorization_page_show")
        } else if (noPermissionRoot != null) {
            noPermissionRoot!!.visibility = View.GONE
            EventBus.getDefault().post(ShowHidePermissionRootEvent(false))
        }
    }

    /**
     * The flag is passed inverted: showing the effect view hides the operation menu, and hiding it
     * shows the menu again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(item: CameraEffectViewShowEvent) {
        if (item.show) {
            binding.mice2020MainCv.showOperationMenu(false)
        } else {
            binding.mice2020MainCv.showOperationMenu(true)
        }
    }

    /**
     * Looks up the member by the event's memberId and hides the control menu while the watermark
     * dialog is visible. A member picked there is posted as TimelineMemberChangeEvent with its
     * mId, which the handler below turns into switchOwner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(item: ShowCameraWaterMarkChangeDialog) {
        CameraSwitchWaterMarkDialog.showDialog(supportFragmentManager, MemberProvider.getInstance().getMemberById(item.memberId), object : DialogVisibleListener {
            override fun onDialogShow() {
                binding.mice2020MainCv.showOrHideControlMenu(false)
            }

            override fun onDialogDismiss() {
                binding.mice2020MainCv.showOrHideControlMenu(true)
            }

        }, object : DataCallback<IMember> {
            override fun dataLoadFail(vararg info: Any?) {
            }

            override fun dataLoadSuccess(t: IMember?, vararg info: Any?) {
                EventBus.getDefault().post(TimelineMemberChangeEvent(t?.mId))
            }
        })
    }

    /**
     * Hides the control menu before opening the filter dialog. If filterController is null, the
     * current filter passed is null and a picked filter is not applied. The dismiss listener set
     * afterwards brings the menu back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowFilterDialogEvent) {
        binding.mice2020MainCv.showOrHideControlMenu(false)
        val dialog = VideoFilterDialog.showDialog(supportFragmentManager, binding.mice2020MainCv.filterController?.currentFilter, object : BBSimpleCallback<BBResServerBean?> {
            override fun onCallback(t: BBResServerBean?) {
                binding.mice2020MainCv.filterController?.applyFilter(true, t)
            }
        })
        dialog.dismissListener = object : BBSimpleCallback<Any> {
            override fun onCallback(t: Any?) {
                binding.mice2020MainCv.showOrHideControlMenu(true)
            }
        }
    }

    /**
     * Hides the control menu, then opens the sticker dialog with null and false; this handler
     * never shows the menu again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowPropsDialogEvent) {
        binding.mice2020MainCv.showOrHideControlMenu(false)
        binding.mice2020MainCv.reallyShowStickerDialog(null, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ClickTakeEffectEvent) {
        binding.mice2020MainCv.showOrHideFilterGuideAnim(false)
    }

    /**
     * TimelineMemberChangeEvent, MemberCacheRefreshEvent and MemberAddEvent refresh the owner
     * unconditionally, while MemberUpdateEvent has extra conditions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TimelineMemberChangeEvent) {
        binding.mice2020MainCv.switchOwner()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MemberCacheRefreshEvent) {
        binding.mice2020MainCv.switchOwner()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GetLocationPermissionEvent) {
        binding.mice2020MainCv.loadRecommendStickers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnCameraRateChanged) {
        binding.mice2020MainCv.stickerController.resetAllStickerPosition()
    }

    /**
     * Refreshes only when the updated member is the user and the selected member id equals the
     * user id as a string; updates to other members are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MemberUpdateEvent) {
        if (event.member.isMyself && MemberProvider.getInstance().currentSelectedMemberId == UserProvider.getUserId().toString()) {
            binding.mice2020MainCv.switchOwner()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MemberAddEvent) {
        binding.mice2020MainCv.switchOwner()
    }

    /**
     * Records A_sVideo_Record only when the controls are being hidden; show events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ControlBtnsShowOrHideEvent) {
        if (!event.show) {
            THStatisticsUtils.recordEventOnlyToFB("A_sVideo_Record")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RestoreCameraState) {
        binding.mice2020MainCv.restoreAllState()
    }

    /**
     * Has the same effect as ClickTakeEffectEvent: both hide the filter guide animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloseFilterGuide) {
        binding.mice2020MainCv.showOrHideFilterGuideAnim(false)
    }

    /**
     * Capture events are forwarded to the camera view, and TakeVideoEvent passes its record flag
     * through unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TakePhotoEvent) {
        binding.mice2020MainCv.takePhoto()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TakeVideoEvent) {
        binding.mice2020MainCv.takeVideo(event.record)
    }

    /**
     * Passes the event's flag and default color through to the camera view's showStickerColors.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowStickerColorMenu) {
        binding.mice2020MainCv.showStickerColors(event.flag, event.defaultColor)
    }

    /**
     * Reached both from EventBus posts and directly from onActivityResult; it adds the sticker
     * with null and false as the other arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Add2StickerEvent) {
        binding.mice2020MainCv.stickerController.addSticker(event.sticker, null, false)
    }
}
