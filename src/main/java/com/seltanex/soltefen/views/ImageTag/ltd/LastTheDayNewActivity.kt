/*
 * Plays a generated memory video: a PAG animation built from a member's moments, in step with a
 * MediaPlayer track, and lets the user save, share or upload the rendered result. Entry data comes
 * from a sticky EventBus event. After the permission request, the view model drives a chain of
 * LiveData results: moment data, then a template path loaded into pagFile, then a finish signal
 * that fills in text and starts playback. Exports run through vm.saveVideo in SYNC, SAVE or SHARE
 * mode and come back through separate observers. The mLoadingStatus string decides which controls
 * are visible and whether play and replay taps are honoured.
 */
package com.seltanex.soltefen.views.ImageTag.ltd

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.base.DataCallback
import com.seltanex.soltefen.base.activity.BaseMVVMActivity
import com.seltanex.soltefen.databinding.ActivityLastTheDayNewBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.ImageTag.ltd.dialog.LastTheDayMoreDialog
import com.seltanex.soltefen.views.ImageTag.ltd.vm.LastTheDayNewViewModel
import com.seltanex.soltefen.views.ImageTag.upload.UploadSettingActivity
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialActivity
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialEnterBean
import com.seltanex.soltefen.views.invite.InviteFamilyGuideActivity
import com.soltefen.lego.store.MimeType
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.lego.entity.MediaEntity

import org.greenrobot.eventbus.EventBus
import org.libpag.PAGFile
import org.libpag.PAGView

import java.io.File

import kotlin.math.abs

class LastTheDayNewActivity : BaseMVVMActivity<LastTheDayNewViewModel>(), View.OnClickListener {

    /**
     * Values for mLoadingStatus that setLoadingStatus switches on; play and replay taps work only
     * in FINISH.
     */
    companion object {
        const val LOADING_ENTRY = "ENTRY"
        const val LOADING_SAVE = "SAVE"
        const val LOADING_FINISH = "FINISH"
    }

    override fun onCreateBase(): Int {
        return 0
    }

    /**
     * The enter bean is handed over as a sticky event, and removing it consumes it so a later
     * launch cannot reuse it. If none was posted the activity finishes, and loadData returns early
     * because enterBean stays uninitialised.
     */
    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        EventBus.getDefault().removeStickyEvent(LastTheDayActivity.EnterBean::class.java).let { it ->
            if (it != null) {
                enterBean = it
            } else {
                finish()
            }
        }
    }

    /**
     * Set from the sticky event first, then replaced by the fuller bean that dataLoadData
     * delivers.
     */
    private lateinit var enterBean: LastTheDayActivity.EnterBean

    /**
     * Inflated lazily on first access, which is the setContentView call in initActivityBaseView.
     */
    private val binding: ActivityLastTheDayNewBinding by lazy { ActivityLastTheDayNewBinding.inflate(layoutInflater) }

    private lateinit var pagView: PAGView
    private lateinit var pagFile: PAGFile
    private lateinit var mBtnBack: View
    private lateinit var mBtnMore: View
    private lateinit var mPlayView: View
    private lateinit var mReplayView: View
    private lateinit var mLoadingView: View
    private lateinit var mLoadingProgressBar: ProgressBar
    private lateinit var mTvLoadingProgress: TextView
    private lateinit var mShare: View
    private lateinit var mAlbum: View
    private lateinit var mCancel: TextView
    private lateinit var mRootView: View
    private lateinit var mVisibilityView: View
    private lateinit var mLoadingText: TextView
    /**
     * Created in initActivityBaseView and released in onDestroy; every use goes through a
     * null-safe call.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True only while the user has paused through pausePlay; onResume will not restart the track
     * while it is set.
     */
    private var playPause: Boolean = false
    /**
     * Starts true and is set back to true when the animation ends, so onResume restarts the track
     * only mid-playback.
     */
    private var playEnd: Boolean = true
    /**
     * An empty string means no export has finished yet. A non-empty path lets later clicks reuse
     * the file instead of calling saveVideo again.
     */
    private var cacheVideoPath: String = ""
    private var localVideoPath: String = ""
    private var mLoadingStatus = LOADING_FINISH

    /**
     * All clickable views share this activity as listener, so onClick dispatches on view id.
     */
    override fun initActivityBaseView() {
        setContentView(binding.root)
        hideActionBar()
        setStatucBarColor(R.color.black)
        pagView = findViewById(R.id.pag_view)
        mBtnBack = findViewById(R.id.btn_back)
        mBtnMore = findViewById(R.id.btn_more)
        mLoadingView = findViewById(R.id.ltd_preload_pb_root)
        mLoadingProgressBar = findViewById(R.id.loading_progress_pb)
        mTvLoadingProgress = findViewById(R.id.loading_tv_progress)
        mShare = findViewById(R.id.ltd_share_btn)
        mAlbum = findViewById(R.id.ltd_album_btn)
        mRootView = findViewById(R.id.root_view)
        mVisibilityView = findViewById(R.id.visiable_view)
        mPlayView = findViewById(R.id.iv_play)
        mReplayView = findViewById(R.id.iv_replay)
        mLoadingText = findViewById(R.id.loading_text)
        mCancel = findViewById(R.id.cancel)

        mediaPlayer = MediaPlayer()
        mCancel.setOnClickListener(this)
        mBtnMore.setOnClickListener(this)
        mBtnBack.setOnClickListener(this)
        mShare.setOnClickListener(this)
        mAlbum.setOnClickListener(this)
        mRootView.setOnClickListener(this)
        mPlayView.setOnClickListener(this)
        mReplayView.setOnClickListener(this)
    }

    /**
     * Observers form a chain. dataLoadData calls getVideoTemp, pagFilePath loads the template, and
     * loadFinishData starts playback. The permission request at the end sets it in motion.
     */
    override fun loadData() {
        if (!::enterBean.isInitialized) return

        vm.pagFilePath.observe(this) {
            // loadFinishData reads pagFile, so this observer must have fired first or the lateinit
            // access would throw.
            pagFile = PAGFile.Load(it)
            vm.dealVideo(pagFile)
        }

        vm.loadFinishData.observe(this) {
            vm.dealText(pagFile, enterBean.memberId ?: "", enterBean)
            pagView.setComposition(pagFile)
            // reset returns the player to idle so setDataSource is accepted even if a player was
            // already set up.
            mediaPlayer?.apply { reset();setDataSource(it) }
            setLoadingStatus(LOADING_FINISH)
            startPlayVideo()
        }

        vm.progressData.observe(this) { progress ->
            if (progress in 0..100) {
                mLoadingProgressBar.progress = progress * 10
                mTvLoadingProgress.text = progress.toString()
            }
        }

        vm.saveFinishData.observe(this) {
            cacheVideoPath = it
            setLoadingStatus(LOADING_FINISH)
        }

        vm.saveToLocal.observe(this) {
            localVideoPath = it
            setLoadingStatus(LOADING_FINISH)
        }

        vm.shareVideoData.observe(this) { filePath ->
            localVideoPath = filePath
            setLoadingStatus(LOADING_FINISH)
            shareToOutSide(filePath)
        }

        vm.syncToTimeLine.observe(this) { filePath ->
            setLoadingStatus(LOADING_FINISH)
            syncToTimeLine(filePath)
        }

        vm.loadingFailedData.observe(this) {
            // Only code 1 is treated as recoverable: the overlay is dismissed and the screen
            // stays. Null or any other code closes the activity.
            if (it == null || it != 1) {
                finish()
            } else {
                setLoadingStatus(LOADING_FINISH)
            }
        }

        vm.dataLoadData.observe(this) {
            enterBean = it
            // A tag takes precedence over vcsi as the source of both the moments and the
            // statistics label; vcsi is used only when tag is null.
            enterBean.tag?.let { tag ->
                vm.setData(tag.moments)
                THStatisticsUtils.recordEventOnlyToOurServer("Cover_MV", tag.tag.tagName)
            } ?: run {
                vm.setData(enterBean.vcsi?.moments)
                THStatisticsUtils.recordEventOnlyToOurServer("Cover_MV", enterBean.vcsi?.title)
            }

            // The first moment's small picture, blurred, becomes the background while the template
            // loads.
            if (vm.data?.isNotEmpty() == true) {
                ImageLoaderHelper.getInstance().showBlur(vm.data?.get(0)?.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL), binding.lastTheDayBg)
            }

            vm.getVideoTemp()
        }

        // Loading starts only once request 112 is granted, and the progress overlay is reset to 0.
        // Denial closes the screen.
        requestPermissionByTag(112, object : DataCallback<Boolean> {
            override fun dataLoadSuccess(aBoolean: Boolean?, vararg params: Any?) {
                vm.getMomentData(enterBean)
                setLoadingStatus(LOADING_ENTRY)
                mLoadingProgressBar.progress = 0
                mTvLoadingProgress.text = "0"

            }

            override fun dataLoadFail(vararg params: Any?) {
                finish()
            }
        })
    }

    /**
     * The overlay is hidden first. Both tracks start together only once the MediaPlayer reports
     * prepared, and the screen is kept on while they play.
     */
    private fun startPlayVideo() {
        mLoadingView.visibility = View.GONE
        mediaPlayer?.apply {
            prepareAsync()
            setOnPreparedListener {
                it.start()
                pagView.play()
                binding.rootView.keepScreenOn = true
            }
        }

        pagView.addListener(object : PAGView.PAGViewListener {
            // Stays 0 if onAnimationStart never fired, which onAnimationEnd reports as
            // "mv_play_no_start".
            var onStartTime: Long = 0L
            override fun onAnimationStart(p0: PAGView?) {
                onStartTime = System.currentTimeMillis()
                playEnd = false
            }

            override fun onAnimationEnd(p0: PAGView?) {
                if (onStartTime == 0L) {
                    THStatisticsUtils.recordEvent(MemberProvider.getInstance().getBabyIdByMemberId(enterBean.memberId), "mv_play_no_start")
                } else {
                    val duration = System.currentTimeMillis() - onStartTime
                    // PAGView.duration() is in microseconds, so dividing by 1000 gives
                    // milliseconds to compare with wall-clock time. For example, 30,000,000 µs
                    // becomes 30,000 ms; an elapsed 31,500 ms differs by 1,500, which is over
                    // 1,000, so the event is recorded.
                    if (abs((pagView.duration() / 1000) - (duration)) > 1000) {
                        THStatisticsUtils.recordEvent(MemberProvider.getInstance().getBabyIdByMemberId(enterBean.memberId),"mv_play_e_duration","duration",pagView.duration().toString())
                    }
                }
                binding.rootView.keepScreenOn = false
                // isPlaying can throw IllegalStateException when the player is not in a valid
                // state. Seeking to 0 before pausing lets the replay button start the track from
                // the beginning.
                try {
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                        mediaPlayer?.seekTo(0)
                        mediaPlayer?.pause()
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                // Marks playback as ended so onResume does not restart the track, and shows the
                // replay button.
                playEnd = true
                mReplayView.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(p0: PAGView?) {
            }

            override fun onAnimationRepeat(p0: PAGView?) {
            }

            override fun onAnimationUpdate(p0: PAGView?) {
            }

        })
    }

    private fun shareToOutSide(filePath: String) {
        // The chooser always offers the file as video/mp4, titled with the share-to-family label.
        val textIntent = Intent(Intent.ACTION_SEND)
        textIntent.type = "video/mp4"
        // A content URI on Q and above, a file path below it, shared through the FileProvider.
        textIntent.putExtra(Intent.EXTRA_STREAM, if (DeviceUtils.isUpAsQ()) Uri.parse(filePath)
            else FileProvider.getUriForFile(this, "com.seltanex.soltefen.bbmemo.provider", File(filePath)))
        startActivity(Intent.createChooser(textIntent, Global.getString(R.string.label_on_this_day_share_family)))
    }

    /**
     * Nothing happens for an unknown member. A member whose baby needs payment is sent to the VIP
     * page with source "post_photos" instead of uploading.
     */
    private fun syncToTimeLine(filePath: String) {
        val baby = MemberProvider.getInstance().getMemberById(enterBean.memberId)
        baby?.apply {
            if (baby.baby.isNeedMoney) {
                VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(this@LastTheDayNewActivity, baby.babyId, "post_photos")
                return
            }
            // The exported file is wrapped as a single MediaEntity, then a one-item NMoment list,
            // for the upload settings screen.
            val mediaEntity = MediaEntity.Builder().mimeType(MimeType.fileToType(filePath)).createTime(System.currentTimeMillis()).duration(pagView.duration()).localPath(filePath).build()

            val list = ArrayList<NMoment>()
            list.add(NMoment.createByMediaEntity(mediaEntity))
            // The global default uploader is set to this member before the upload screen opens.
            GlobalData.gDefaultToUploaderMemberId = baby.mId
            UploadSettingActivity.launchActivity(this@LastTheDayNewActivity, list)
        }
    }

    /**
     * FINISH hides the overlay and cancel button, then initBottomView decides share and album
     * visibility again. ENTRY shows the overlay with generic loading text and no cancel. SAVE
     * shows the save tip and the cancel button, which calls vm.cancelSave.
     */
    private fun setLoadingStatus(status: String) {
        mLoadingStatus = status
        when (status) {
            LOADING_FINISH -> {
                mCancel.visibility = View.GONE
                mLoadingView.visibility = View.GONE
                mBtnMore.visibility = View.VISIBLE
                mShare.visibility = View.VISIBLE
                mAlbum.visibility = View.VISIBLE
                initBottomView()
            }
            LOADING_ENTRY -> {
                mLoadingView.visibility = View.VISIBLE
                mLoadingText.setText(R.string.status_loading)
                mBtnMore.visibility = View.GONE
                mShare.visibility = View.GONE
                mAlbum.visibility = View.GONE
            }
            LOADING_SAVE -> {
                mCancel.visibility = View.VISIBLE
                mLoadingView.visibility = View.VISIBLE
                mLoadingText.setText(R.string.label_on_this_day_save_video_tip)
                mBtnMore.visibility = View.GONE
                mShare.visibility = View.GONE
                mAlbum.visibility = View.GONE
            }
        }
    }

    /**
     * Both buttons are hidden first, so an unknown member leaves neither visible. Share appears
     * when the member can upload or has at most two family members. Album appears only when there
     * is no tagId and vcsi type is "on_this_day". Example: no tagId, type "on_this_day", cannot
     * upload, three family members shows album and hides share.
     */
    private fun initBottomView() {
        mShare.visibility = View.GONE
        mAlbum.visibility = View.GONE
        val baby = MemberProvider.getInstance().getMemberById(enterBean.memberId) ?: return
        if (enterBean.tagId != null) {
            if (baby.canUpload()) {
                mShare.visibility = View.VISIBLE
            } else {
                if (baby.familyMembersCount <= 2) {
                    mShare.visibility = View.VISIBLE
                }
            }
        } else {
            if (enterBean.vcsi?.type == "on_this_day") {
                mAlbum.visibility = View.VISIBLE
                if (baby.canUpload()) {
                    mShare.visibility = View.VISIBLE
                } else {
                    if (baby.familyMembersCount <= 2) {
                        mShare.visibility = View.VISIBLE
                    }
                }
            } else {
                if (baby.canUpload()) {
                    mShare.visibility = View.VISIBLE
                } else {
                    if (baby.familyMembersCount <= 2) {
                        mShare.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }
            // Playback pauses before the dialog opens. The dialog is shown only when the bean has
            // a memberId, and only saveTimeline and saveLocal act.
            R.id.btn_more -> {
                pausePlay()
                enterBean.run {
                    memberId?.let { mId ->
                        LastTheDayMoreDialog(this@LastTheDayNewActivity, MemberProvider.getInstance().getMemberById(mId), null, false)
                            .apply {
                                setOnDialogItemClickListener(object : LastTheDayMoreDialog.OnDialogItemClickListener {
                                    override fun shareFamily() {
                                    }

                                    override fun saveTimeline() {
                                        // Reuses the file from saveFinishData if one exists;
                                        // otherwise it exports in SYNC mode, and the view model's
                                        // result reaches syncToTimeLine through its observer.
                                        if (cacheVideoPath != "") {
                                            syncToTimeLine(cacheVideoPath)
                                        } else {
                                            vm.saveVideo(pagFile, "SYNC")
                                            setLoadingStatus(LOADING_SAVE)
                                            mLoadingProgressBar.progress = 0
                                            mTvLoadingProgress.text = "0"
                                        }
                                        THStatisticsUtils.recordEvent(MemberProvider.getInstance().getBabyIdByMemberId(mId), "mv_more_action", "value", "upload")
                                    }

                                    override fun saveLocal() {
                                        // A finished local save only shows the toast; otherwise it
                                        // exports in SAVE mode, and saveToLocal stores the path.
                                        if (localVideoPath != "") {
                                            THToast.show(R.string.saveDraftSuccess)
                                        } else {
                                            vm.saveVideo(pagFile, "SAVE")
                                            setLoadingStatus(LOADING_SAVE)
                                            mLoadingProgressBar.progress = 0
                                            mTvLoadingProgress.text = "0"
                                        }
                                        THStatisticsUtils.recordEvent(MemberProvider.getInstance().getBabyIdByMemberId(mId), "mv_more_action", "value", "save")
                                    }

                                    override fun onCustomBtn1Click() {
                                    }

                                    override fun onCancel() {
                                    }
                                })
                            }.show()
                    }
                }
            }
            R.id.ltd_share_btn -> {
                pausePlay()
                // A member with at most one family member is sent to the invite flow instead, and
                // the share stops there.
                MemberProvider.getInstance().getMemberById(enterBean.memberId)?.let {
                    if (it.familyMembersCount <= 1) {
                        InviteFamilyGuideActivity.launchActivity(this, enterBean.memberId, null, null, "last_day")
                        THStatisticsUtils.recordEventOnlyToOurServer("mv_more_action", "invite")
                        return
                    }
                }
                // Reuses the saved file; otherwise it exports in SHARE mode, and shareVideoData
                // opens the chooser once the file is ready.
                if (localVideoPath != "") {
                    shareToOutSide(localVideoPath)
                } else {
                    vm.saveVideo(pagFile, "SHARE")
                    setLoadingStatus(LOADING_SAVE)
                    mLoadingProgressBar.progress = 0
                    mTvLoadingProgress.text = "0"
                }
                THStatisticsUtils.recordEventOnlyToOurServer("mv_more_action", "share")
            }
            R.id.ltd_album_btn -> {
                THStatisticsUtils.recordEventOnlyToOurServer("mv_more_action", "event")
                // Opens the album for the first moment's event id; if vm.data is null, a null id
                // is passed.
                AlbumSocialActivity.launchActivity(this, AlbumSocialEnterBean(vm.data?.get(0)?.eventId))
            }
            R.id.root_view -> {
                // Tapping anywhere on the root toggles mVisibilityView between shown and hidden.
                if (mVisibilityView.visibility == View.GONE) {
                    mVisibilityView.visibility = View.VISIBLE
                } else {
                    mVisibilityView.visibility = View.GONE
                }
            }
            R.id.iv_play -> {
                // Ignored while loading or saving. Both tracks resume only if the animation is not
                // already playing, and clearing playPause lets onResume restart the track again.
                if (mLoadingStatus != LOADING_FINISH) return
                mPlayView.visibility = View.GONE
                if (!pagView.isPlaying) {
                    playPause = false
                    pagView.play()
                    mediaPlayer?.start()
                    binding.rootView.keepScreenOn = true
                }
            }
            R.id.iv_replay -> {
                // Both tracks start again from where onAnimationEnd left the player, which was
                // seeked to 0.
                if (mLoadingStatus != LOADING_FINISH) return
                mReplayView.visibility = View.GONE
                mediaPlayer?.start()
                pagView.play()
                binding.rootView.keepScreenOn = true
            }
            R.id.cancel -> {
                vm.cancelSave()
            }
            else -> {}
        }
    }

    /**
     * Only a running animation sets playPause and shows the play button, but keep-screen-on is
     * cleared every time.
     */
    private fun pausePlay() {
        if (pagView.isPlaying) {
            playPause = true
            mPlayView.visibility = View.VISIBLE
            pagView.stop()
            mediaPlayer?.pause()
        }
        binding.rootView.keepScreenOn = false
    }

    override fun initViewModel(): LastTheDayNewViewModel {
        return ViewModelProvider(this).get(LastTheDayNewViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Only the MediaPlayer is restarted here; the PAG view is left as it was.
        if (!playEnd && !playPause) {
            mediaPlayer?.start()
        }

    }

    override fun onPause() {
        super.onPause()
        // Only the MediaPlayer is paused; the PAG view and playPause are left unchanged.
        if (null != mediaPlayer && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the player if it is playing, then releases it, so it cannot be used after the
        // activity is destroyed.
        mediaPlayer?.apply {
            if (isPlaying) {
                stop()
            }
            release()
        }
    }
}
