/*
 * Builds and plays a short slideshow video with music from a set of moments, then lets the user
 * save it to the gallery, share it or hand it to the upload screen. The launch helpers post an
 * EnterBean as a sticky EventBus event, and the activity takes it on creation. loadData then picks
 * where the moments come from (data already in the bean, a video-cover request or a tag request),
 * and processData reads the title and moment list out of it. formatPreData shows a blurred
 * preview, downloadCacheData fetches pictures and music, and formatData turns the files into timed
 * engine clips. Playback state is shared by the thumbnail strip, the MP3Player and the userPause
 * flag, while saveVideo renders the clips plus an end frame to a file before saveOp copies or
 * uploads it.
 */
package com.seltanex.soltefen.views.ImageTag.ltd

import android.animation.Animator
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider

import com.brirolio.imageeditor.IEManager
import com.brirolio.imageeditor.IRenderInitListener
import com.brirolio.imageeditor.SaveListener
import com.brirolio.imageeditor.model.Info
import com.brirolio.imageeditor.ops.StickerOperator
import com.brirolio.imageeditor.utils.UiThreadUtil
import com.brirolio.imageeditor.utils.VideoUtil
import com.gyf.immersionbar.ImmersionBar
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.base.DataCallback
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.base.listener.THAnimatorListener
import com.seltanex.soltefen.databinding.ActivityLastTheDayBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageHelper
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.NEvents
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.ImageTag.ltd.dialog.LastTheDayMoreDialog
import com.seltanex.soltefen.views.ImageTag.ltd.helper.LTDMusicHelper
import com.seltanex.soltefen.views.ImageTag.ltd.helper.MP3Player
import com.seltanex.soltefen.views.ImageTag.upload.UploadSettingActivity
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity
import com.seltanex.soltefen.views.cow2021.beans.Music
import com.seltanex.soltefen.views.cow2021.beans.VideoCoverServerItem
import com.seltanex.soltefen.views.invite.InviteFamilyGuideActivity
import com.seltanex.soltefen.views.milestone.bean.TagDetailEntity
import com.soltefen.lego.store.MimeType
import com.seltanex.soltefen.widgets.THToast
import com.seltanex.soltefen.widgets.image2video.ClipThumbAdapter
import com.seltanex.soltefen.widgets.image2video.HorizontalThumbRecyclerView
import com.soltefen.lego.entity.MediaEntity
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.th_base.utils.CollectionUtils
import com.soltefen.th_camera.callback.BBC1PCallback
import com.soltefen.thcommon.thread.BaseRxSubscriber

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import velvenor.freedom.os.io.FileUtils
import velvenor.freedom.os.io.IOHelper

import org.greenrobot.eventbus.EventBus

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Drives the IEManager engine and the thumbnail strip. It also receives the strip's scroll
 * start/end callbacks, which pause and resume playback automatically.
 */
class LastTheDayActivity : BaseActivityV2(), View.OnClickListener, IRenderInitListener,
    ClipThumbAdapter.OnThumbScrollListener {
    /**
     * The binding is inflated on first use, which happens in initActivityBaseView through
     * setContentView.
     */
    private val binding: ActivityLastTheDayBinding by lazy {
        ActivityLastTheDayBinding.inflate(layoutInflater)
    }
    /**
     * Looping music player. formatData or the replay button creates it, and playback completion or
     * onDestroy releases it. Several branches treat null as "music has ended".
     */
    internal var mMp3Player: MP3Player? = null
    //联网下载的音乐文件
    private var musicFile: File? = null
    //默认值为false，视频播放停止类型，false：自动停止，true：用户手动关闭
    private var userPause = false
    /**
     * The save overlay's cancel button. It and the next three views are looked up once, when
     * saveVideo first inflates the overlay.
     */
    private var btnCancel: TextView? = null
    internal var progressView: ProgressBar? = null
    internal var tvProgress: TextView? = null
    /**
     * The inflated save overlay. While it is visible, lifecycle pauses/resumes, the back key and
     * strip completion leave playback controls alone.
     */
    internal var saveView: View? = null
    /**
     * Subscription for the background copy into the gallery, so cancel can unsubscribe it.
     */
    private var subscription: Subscription? = null
    /**
     * The launch parameters, taken from EventBus. A null value makes loadDataOnCreate and loadData
     * finish the activity.
     */
    private var enterBean: EnterBean? = null
    /**
     * The rendered MP4. Once it exists, later saves skip rendering and go straight to saveOp with
     * hadFile = true.
     */
    private var videoFile: File? = null

    //预加载过程产生错误，这种情况下需要点击预下载按钮重新加载
    private var mErrorState = false

    /**
     * removeStickyEvent returns the bean and removes it. The bean is consumed by this instance
     * only, and a later read returns null.
     */
    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        keepScreen()
        enterBean = EventBus.getDefault().removeStickyEvent(EnterBean::class.java)
    }

    /**
     * Runs full screen with transparent status and navigation bars. The back and more buttons are
     * pushed down by the status bar height so they are not hidden under it.
     */
    override fun initActivityBaseView() {
        setContentView(binding.root)
        hideActionBar()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        ImmersionBar.with(this)
            .transparentBar()
            .transparentNavigationBar()
            .init()
        ViewHelper.resetLayoutParams(binding.btnBack)
            .setTopMargin(ImmersionBar.getStatusBarHeight(this))
            .requestLayout()
        ViewHelper.resetLayoutParams(binding.btnMore)
            .setTopMargin(ImmersionBar.getStatusBarHeight(this))
            .requestLayout()
        binding.ltdPreloadRoot.setOnClickListener(this)
        binding.ltdRoot.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.btnMore.setOnClickListener(this)
        binding.btnPreviewPlay.setOnClickListener(this)
        binding.btnPause.setOnClickListener(this)
        binding.previewView.setOnClickListener(this)
        binding.thumbRv.setOnThumbScrollListener(this)

        // On non-1080p screens the play button is raised by 40dp.
        if (!DeviceUtils.is1080p())
            ViewHelper.resetLayoutParams(binding.btnPreviewPlay)
                .setBottomMargin(DeviceUtils.dpToPx(40.0))
                .requestLayout()
    }

    /**
     * The engine is initialised, started and attached to the preview before any data loads, so
     * formatData can add clips to it. This activity is passed as the render-init listener.
     */
    override fun loadDataOnCreate() {
        if (enterBean == null) {
            finish()
            return
        }
        IEManager.getInstance().init(applicationContext)
        IEManager.getInstance().startEngine()
        IEManager.getInstance().attachPreview(binding.previewView, this)
        loadData()
    }

    /**
     * Chooses the data source. Moments already carried in the bean are used directly unless a
     * tagId is set. A bean with an openUri stops without a request. Otherwise a missing tagId
     * fetches a video cover by dataId (0 when null), and a tagId fetches the tag's moments on the
     * IO scheduler. Every success path ends in processData and every failure in showLoadError.
     */
    private fun loadData() {
        enterBean ?: run {
            finish()
            return
        }

        // With no tagId, the data already held (a tag's or an event's moments) is processed
        // directly. A bean with only a dataId fetches its video cover below.
        if ((!CollectionUtils.isEmpty(enterBean?.tag?.moments)
                    || enterBean?.events?.moments != null
                    && (enterBean?.events as NEvents).moments.isNotEmpty())
            && enterBean?.tagId.isNullOrEmpty()) {
            processData()
            return
        }

        // A bean built from a URI reaches this point only when it carries no moments, and it loads
        // nothing further.
        if (enterBean?.openUri != null) {
            return
        }
        if (TextUtils.isEmpty(enterBean?.tagId)) {
            ImageTagServiceFactory.getVideoCover(enterBean?.dataId ?: 0L, object : THDataCallback<VideoCoverServerItem>() {
                override fun dataLoadSuccess(code: Int, t: VideoCoverServerItem?) {
                    enterBean?.vcsi = t
                    processData()
                }

                override fun dataLoadFail(code: Int, serverError: ServerError?) {
                    showLoadError()
                }
            })
        } else {
            // The tag request needs the baby id, which is looked up from the bean's member id.
            // Results are delivered on the main thread so processData can touch views.
            ImageTagServiceFactory.getMomentsByTag(
                enterBean?.tagId,
                MemberProvider.getInstance().getBabyIdByMemberId(enterBean?.memberId)
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseRxSubscriber<TagDetailEntity?>() {
                    override fun onNext(t: TagDetailEntity?) {
                        enterBean?.tag = t
                        processData()
                    }

                    override fun onError(e: Throwable?) {
                        showLoadError()
                    }
                })
        }
    }

    /**
     * Resets the preload UI to the loading state with progress 0. It then reads the title,
     * subtitle, moments and, for video covers only, the music list from whichever bean field is
     * set, checked in the order events, tag, vcsi, yyd. With none set it shows the error state.
     * The moment list is handed to formatPreData on a background thread.
     */
    private fun processData() {
        mErrorState = false
        binding.ltdPreloadRoot.visibility = View.VISIBLE
        // The loading panel fades in over 1000 ms only when it is fully transparent. Otherwise it
        // is shown at once.
        if (binding.ltdPreloadPbRoot.alpha == 0f) {
            binding.ltdPreloadPbRoot.animate().alpha(1f)
                .setListener(object : THAnimatorListener() {
                    override fun onAnimationFinish(animation: Animator?) {
                        super.onAnimationFinish(animation)
                        binding.ltdPreloadPbTv.setText(R.string.status_loading)
                    }
                })
                .setDuration(1000).start()
        } else {
            binding.ltdPreloadPbRoot.alpha = 1f
            binding.ltdPreloadPbTv.setText(R.string.status_loading)
        }
        binding.ltdPreloadPbRoot.visibility = View.VISIBLE
        binding.loadingProgressPb.setProgress(0)
        binding.loadingTvProgress.setText("0")
        var data: List<NMoment>? = null
        var mus: MutableList<Music>? = null
        // For an event, the title is the member's display name (empty when there is no member id
        // or member) and the subtitle is the album age date.
        if (enterBean?.events != null) {
            data = (enterBean?.events as NEvents).moments

            var familyName = ""
            enterBean?.memberId?.let {
                if (!it.isNullOrEmpty()) {
                    familyName = MemberProvider.getInstance().getMemberById(it)?.mDisplayName ?: ""
                }
            }
            var yearInfo: String? = (enterBean?.events as NEvents).albumAgeDate
            setTitleInfo(familyName, yearInfo)
        } else if (enterBean?.tag != null) {
            // For a tag, the subtitle is a plural photo count such as "12 photos" built from
            // pictures_count. A count of 0 or a missing tag gives no subtitle.
            val count = (enterBean?.tag as TagDetailEntity).tag?.pictures_count ?: 0
            var tagName = (enterBean?.tag as TagDetailEntity).tag?.getTagName()
            setTitleInfo(
                tagName, if (count > 0) Global.getQuantityString(
                    R.plurals.label_photo_num_normal,
                    count,
                    count
                ) else null
            )
            data = (enterBean?.tag as TagDetailEntity).moments
        } else if (enterBean?.vcsi != null) {
            setTitleInfo(
                (enterBean?.vcsi as VideoCoverServerItem).title,
                (enterBean?.vcsi as VideoCoverServerItem).subtitle
            )
            (enterBean?.vcsi as VideoCoverServerItem).moments?.sort()
            ViewHelper.removeRecyclerViewAnim(binding.thumbRv)
            data = (enterBean?.vcsi as VideoCoverServerItem).moments
            mus = (enterBean?.vcsi as VideoCoverServerItem).musics
        } else if (enterBean?.yyd != null) {
            // YesterYearDetail builds its title and subtitle from the bean's openUri.
            setTitleInfo((enterBean!!.yyd as YesterYearDetail).getTitle(enterBean!!.openUri),
                (enterBean!!.yyd as YesterYearDetail).getSubTitle(enterBean!!.openUri))
            data = (enterBean?.yyd as YesterYearDetail).getMoments()
        } else {
            showLoadError()
            return
        }

        //start build video
        THStatisticsUtils.recordEventOnlyToOurServer("Cover_MV", binding.ltdTitleTv.text?.toString())

        val finalData = data
        // The callback can fire on the background thread after the activity is gone, so it checks
        // isDestroyed and then hops to the UI thread to start the download.
        ThreadHelper.runOnBG {
            formatPreData(
                finalData,
                object : BBC1PCallback<List<NMoment>?> {
                    override fun onBBC1PCallback(t: List<NMoment>?) {
                        if (isDestroyed) {
                            return
                        }

                        runOnUiThread { downloadCacheData(t, mus) }
                    }
                })
        }
    }

    /**
     * Long texts get smaller fonts, in sp. A 10-character title drops from 28 to 18, and a
     * 17-character subtitle drops from 17 to 15.
     */
    private fun setTitleInfo(title: String?, subTitle: String?) {
        binding.ltdTitleTv.setText(title)
        binding.ltdSubTitleTv.setText(subTitle)
        if ((title?.length ?: 0) > 9) {
            binding.ltdTitleTv.setTextSize(18f)
        } else {
            binding.ltdTitleTv.setTextSize(28f)
        }
        if ((subTitle?.length ?: 0) > 16) {
            binding.ltdSubTitleTv.setTextSize(15f)
        } else {
            binding.ltdSubTitleTv.setTextSize(17f)
        }
    }

    /**
     * Marks the error state so a tap on the preload root retries. The message replaces the loading
     * text and the progress panel is hidden.
     */
    private fun showLoadError(errorInfo: String? = null) {
        mErrorState = true
        binding.ltdPreloadRoot.visibility = View.VISIBLE
        binding.ltdPreloadPbTv.text = errorInfo ?: getString(R.string.label_state_error)
        binding.ltdPreloadPbRoot.visibility = View.GONE
    }

    /**
     * The callback is invoked first, so the download starts before the preview work below. An
     * empty or null list still reaches the callback, where downloadCacheData turns it into a toast
     * and finish, but nothing more happens here.
     */
    private fun formatPreData(data: List<NMoment>?, callback: BBC1PCallback<List<NMoment>?>?) {
        callback?.onBBC1PCallback(data)

        if (CollectionUtils.isEmpty(data)) {
            return
        }
        val moments = mutableListOf<Info>()
        val count = data!!.size
        for (i in 0 until count) {
            data[i].let {
                moments.add(Info(
                    it.id,
                    it.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL),
                    it.picture_width,
                    it.picture_height,
                    0
                ))
            }
        }

        // The first moment sets the preview. Its small picture is blurred into the preload
        // background, and its large picture fills the placeholder view.
        runOnUiThread {
            data[0].let {
                ImageLoaderHelper.getInstance().showBlur(
                    it.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL),
                    binding.ltdPreloadBg,
                    4,
                    15
                )
                binding.ivFakeView.let { v ->
                    val params = v.layoutParams as ConstraintLayout.LayoutParams
                    // Landscape pictures get a 4:3 placeholder. Portrait and square ones (width
                    // not greater than height) get 3:4.
                    if (it.picture_width > it.picture_height) {
                        params.dimensionRatio = "4:3"
                    } else {
                        params.dimensionRatio = "3:4"
                    }
                    v.layoutParams = params

                    ImageLoaderHelper.getInstance().show(
                        it.getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG),
                        v,
                        null
                    )
                }
            }
        }
    }

    /**
     * Downloads every moment's picture and the optional music. The callbacks report progress, then
     * either pass the downloaded files to formatData or close the screen.
     */
    internal fun downloadCacheData(data: List<NMoment>?, mus: MutableList<Music>?) {
        if (CollectionUtils.isEmpty(data)) {
            THToast.show(R.string.data_load_failed)
            finish()
            return
        }

        LTDMusicHelper.downloadMomentAndMusic(this,
            data as List<NMoment>,
            mus,
            object : LTDMusicHelper.DownloadCallBack {
                override fun start() {

                }

                // The fraction becomes a whole percent for the text and ten times that for the
                // bar. For example, 0.456 gives p = 45, so the text reads "45" and the bar gets
                // 450.
                override fun progress(progress: Float) {
                    if (isDestroyed) {
                        return
                    }

                    val p = (progress * 100).toInt()
                    binding.loadingProgressPb.setProgress(p * 10)
                    binding.loadingTvProgress.setText(p.toString())
                }

                override fun complete(result: LTDMusicHelper.Result) {
                    if (isDestroyed) {
                        return
                    }

                    // An empty result map keeps the screen open in the error state, so a tap can
                    // retry. result.music may be absent, in which case no music plays.
                    if (result.data.isEmpty()) {
                        showLoadError(getString(R.string.label_state_error))
                    } else {
                        musicFile = result.music
                        formatData(result.data)
                    }
                }

                override fun downloadFail() {
                    THToast.show(R.string.data_load_failed)
                    finish()
                }
            })
    }

    /**
     * Turns the downloaded files, in map insertion order, into engine clips with fixed durations
     * and random transitions, and feeds the same list and total length to the thumbnail strip. If
     * the preview is already initialised, it also adds the title sticker, renders the first frame
     * and starts the music.
     */
    private fun formatData(files: LinkedHashMap<String, File>?) {
        if (isDestroyed) {
            return
        }

        if (files == null || CollectionUtils.isEmpty(files)) {
            THToast.show(R.string.data_load_failed)
            finish()
            return
        }

        // Sum of all clip durations in ms. The strip uses it as the full timeline length.
        var totalCount = 0L
        var count = 0
        var data = mutableListOf<Info>()

        files.values.forEach { f ->
            val info = VideoUtil.getImageSize(this@LastTheDayActivity, f.absolutePath)
            // forEach is inline, so this return leaves formatData itself. Clips added before an
            // unreadable image stay in the engine, and the strip never receives data.
            if (info == null) {
                return
            }

            //单片段时长12s，2~3个片段平分12s，更多片段时首段4.8s、其余每段3s
            val size = files.size
            // Timing depends on the total file count and the clip's position. With 5 files the
            // first clip gets 4800 ms and the others 3000 ms each, for 16800 ms in total. With 2
            // files each gets 6000 ms.
            val duration = when (size) {
                1 -> 12000L
                2 -> 6000L
                3 -> 4000L
                else -> {
                    if (count == 0) {
                        4800L
                    } else {
                        3000L
                    }
                }
            }

            totalCount += duration
            info.setDuration(duration)
            data.add(info)
            IEManager.getInstance().addClip(info, duration)
            // A 1500 ms transition is set after each clip except the last, indexed by the clip's
            // position and chosen from the clip's fullscreen flag.
            if (count != files.size - 1) {
                IEManager.getInstance().setTransition(
                    count,
                    VideoUtil.getRandomTransition(info.fullscreen),
                    1500,
                    false
                )
            }
            count++
        }

        binding.thumbRv.setData(data, totalCount)

        if (binding.previewView.hadInit()) {
            addTextSticker()
            IEManager.getInstance().renderFirstFrame(this)
            // Music starts only when the downloaded file exists and no player is running yet. It
            // loops until playback completes or the activity is destroyed.
            if (!FileUtils.isFileExists(musicFile?.absolutePath) || mMp3Player != null) {
                return
            }
            mMp3Player = MP3Player(this, Uri.fromFile(musicFile))
            mMp3Player!!.setLoop(true)
            mMp3Player!!.play()
            binding.ltdRoot.keepScreenOn = true
        }
    }

    /**
     * Views are changed inside a UI-thread post, so the caller's thread does not matter. The
     * preload cover fades to transparent and is then set to GONE. The strip is wired to seek the
     * engine and then started, which begins playback.
     */
    override fun init() {
        ThreadHelper.runOnUI {
            binding.ltdPreloadRoot.visibility = View.GONE
            binding.btnBack.visibility = View.GONE
            binding.ivFakeView.visibility = View.GONE
            binding.ltdPreloadRoot.animate().alpha(0f)
                .setListener(object : THAnimatorListener() {
                    override fun onAnimationFinish(animation: Animator?) {
                        super.onAnimationFinish(animation)
                        binding.ltdPreloadRoot.visibility = View.GONE
                    }
                })
                .start()

            binding.thumbRv.setOnClipScrollListener(object :
                HorizontalThumbRecyclerView.OnClipScrollListener {
                // The strip reports its position in ms, and the engine seeks to the same time,
                // keeping the picture in sync while scrolling or auto-playing.
                override fun scroll(progress: Float, currentDuration: Long) {
                    // seek engine according to the seconds
                    IEManager.getInstance().seek(currentDuration)
                }

                // At the end, the music is destroyed so that replay builds a fresh player. The
                // replay layout replaces the strip unless the save overlay is showing.
                override fun scrollComplete() {
                    // playback finished: release the music and show the replay button
                    mMp3Player?.destroy()
                    mMp3Player = null

                    if (saveView == null || saveView!!.visibility != View.VISIBLE) {
                        binding.btnPause.visibility = View.VISIBLE
                        binding.thumbRv.visibility = View.INVISIBLE
                        binding.thumbViewLine.visibility = View.GONE
                        binding.btnPreviewPlay.visibility = View.GONE
                    }
                }
            })
            binding.thumbRv.start()
        }
    }

    /**
     * A single handler serves the back, more, play/pause and replay buttons, taps on the root or
     * preview (which toggle the controls), and the retry tap on the preload root.
     */
    override fun onClick(v: View?) {
        if (v == binding.btnBack) {
            onBackPressed()
        } else if (v == binding.btnMore) {
            // Without a member id, the more dialog does not open.
            val mId = enterBean?.memberId ?: return
            val dialog = LastTheDayMoreDialog(
                this,
                MemberProvider.getInstance().getMemberById(mId),
                null
            )
            dialog.setOnDialogItemClickListener(object : LastTheDayMoreDialog.OnDialogItemClickListener {
                override fun onCancel() {
                    // Closing the dialog resumes automatically, so a pause the user made before
                    // stays in effect.
                    clickResume(false)
                }

                override fun onCustomBtn1Click() {

                }

                override fun saveLocal() {
                    saveVideo(true, null)
                    THStatisticsUtils.recordEvent(
                        MemberProvider.getInstance().getBabyIdByMemberId(mId),
                        "mv_more_action",
                        "value",
                        "save"
                    )
                }

                override fun saveTimeline() {
                    saveVideo(false, null)
                    THStatisticsUtils.recordEvent(
                        MemberProvider.getInstance().getBabyIdByMemberId(mId),
                        "mv_more_action",
                        "value",
                        "upload"
                    )
                }

                override fun shareFamily() {
                    // The Elvis operator binds tighter than ">", so a missing member counts as 0
                    // family members and goes to the invite page. With more than one member, the
                    // video is saved to the gallery and then offered through a share chooser.
                    if (MemberProvider.getInstance()
                            .getMemberById(enterBean?.memberId)?.getFamilyMembersCount() ?: 0 > 1) {
                        saveVideo(true, object : BBC1PCallback<String> {
                            override fun onBBC1PCallback(path: String?) {
                                val shareIntent = Intent()
                                shareIntent.setAction(Intent.ACTION_SEND)
                                shareIntent.setType("video/mp4")
                                // path is the string that saveFileToDCIM returned: a content URI on
                                // Q and above, a file path below it, shared through the FileProvider.
                                shareIntent.putExtra(
                                    Intent.EXTRA_STREAM,
                                    if (DeviceUtils.isUpAsQ()) Uri.parse(path)
                                    else FileProvider.getUriForFile(this@LastTheDayActivity, "com.seltanex.soltefen.bbmemo.provider", File(path))
                                )
                                startActivity(
                                    Intent.createChooser(
                                        shareIntent,
                                        Global.getString(R.string.label_on_this_day_share_family)
                                    )
                                )
                            }
                        })
                    } else {
                        InviteFamilyGuideActivity.launchActivity(
                            this@LastTheDayActivity,
                            enterBean?.memberId, null, null, "LTD"
                        )
                        THStatisticsUtils.recordEvent(
                            MemberProvider.getInstance().getBabyIdByMemberId(mId),
                            "mv_more_action",
                            "value",
                            "share"
                        )
                    }
                }
            })
            dialog.show()
            // A hidden replay button means playback is active, so opening the dialog pauses it as
            // an automatic pause.
            if (binding.btnPause.visibility == View.GONE) {
                clickPause(false)
            }
        } else if (v == binding.ltdRoot || v == binding.previewView) {
            // Taps do nothing until the strip can scroll, that is, until playback has been set up.
            if (!binding.thumbRv.isCanScroll) {
                return
            }

            // Toggles all controls together. An invisible strip means the controls are hidden, so
            // they are shown, and otherwise hidden.
            if (binding.thumbRv.visibility == View.INVISIBLE) {
                binding.thumbRv.visibility = View.VISIBLE
                binding.thumbViewLine.visibility = View.VISIBLE
                binding.btnPreviewPlay.visibility = View.VISIBLE
                binding.btnBack.visibility = View.VISIBLE
                binding.btnMore.visibility = View.VISIBLE
            } else {
                binding.thumbRv.visibility = View.INVISIBLE
                binding.thumbViewLine.visibility = View.GONE
                binding.btnPreviewPlay.visibility = View.GONE
                binding.btnBack.visibility = View.GONE
                binding.btnMore.visibility = View.GONE
            }
        } else if (v == binding.btnPreviewPlay) {
            // The play button's action follows the strip's auto-play state: pause while playing,
            // resume otherwise.
            if (binding.thumbRv.isAutoPlayState) {
                clickPause(true)
            } else {
                clickResume(true)
            }
        } else if (v == binding.btnPause) {
            if (!binding.previewView.hadInit()) {
                return
            }

            if (binding.previewView.hadInit()) {
                binding.thumbRv.replay()
            }
            // Replay rebuilds the looping player that scrollComplete destroyed, if the music file
            // still exists. clickResume below starts it.
            if (mMp3Player == null && musicFile != null && musicFile!!.exists()) {
                mMp3Player = MP3Player(this, Uri.fromFile(musicFile))
                mMp3Player!!.setLoop(true)
            }
            clickResume(true)

            binding.btnPause.visibility = View.GONE
            // After replay, the strip and play button reappear only if the other controls are
            // currently shown.
            if (binding.btnBack.visibility == View.VISIBLE) {
                binding.thumbRv.visibility = View.VISIBLE
                binding.thumbViewLine.visibility = View.VISIBLE
                binding.btnPreviewPlay.visibility = View.VISIBLE
            }
        } else if (v == binding.ltdPreloadRoot && mErrorState) {
            loadData()
        }
    }

    /**
     * Starts the strip, the music and the screen-on flag. An automatic resume (byUser false) is
     * skipped after a user pause, so lifecycle and scroll events cannot override it. Without a
     * player, the replay layout is shown first.
     */
    internal fun clickResume(byUser: Boolean) {
        if (!binding.thumbRv.isCanScroll) {
            return
        }

        if (mMp3Player == null) {
            binding.btnPause.visibility = View.VISIBLE
            binding.thumbRv.visibility = View.INVISIBLE
            binding.thumbViewLine.visibility = View.GONE
            binding.btnPreviewPlay.visibility = View.GONE
        }

        // 如果是自动触发，且用户手动点了暂停，则跳过
        if (byUser || !userPause) {
            // Any resume that gets through clears the user-pause mark.
            userPause = false
            if (binding.previewView.hadInit()) {
                binding.thumbRv.start()
            }
            binding.ltdRoot.keepScreenOn = true

            mMp3Player?.play()
            binding.btnPreviewPlay.setImageResource(R.drawable.image2video_ic_pause)
        }
    }

    /**
     * A tap on a page pauses playback as the user's own pause.
     */
    internal fun childClickPause() {
        clickPause(true)
    }

    /**
     * Has an effect only while the strip is scrollable and auto-playing. It records whether the
     * user caused the pause, which later decides whether automatic resumes are allowed.
     */
    private fun clickPause(byUser: Boolean) {
        if (!binding.thumbRv.isCanScroll || !binding.thumbRv.isAutoPlayState) {
            return
        }
        userPause = byUser
        if (binding.previewView.hadInit()) {
            binding.thumbRv.stop()
        }

        mMp3Player?.pause()
        binding.ltdRoot.keepScreenOn = false
        binding.btnPreviewPlay.setImageResource(R.drawable.image2video_ic_play)
    }

    /**
     * Leaving the screen pauses as an automatic pause, unless a save is in progress, which keeps
     * its own state.
     */
    override fun onPause() {
        super.onPause()
        if (saveView == null || saveView!!.visibility != View.VISIBLE) {
            clickPause(false)
        }
    }

    /**
     * Returning resumes only if the user had not paused by hand, and not while the save overlay is
     * showing.
     */
    override fun onResume() {
        super.onResume()
        if (saveView == null || saveView!!.visibility != View.VISIBLE) {
            clickResume(false)
        }
    }

    /**
     * Player, engine and views are released after the base teardown. The preview is detached from
     * the engine before the engine stops.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMp3Player?.destroy()
        IEManager.getInstance().detachPreview(binding.previewView)
        IEManager.getInstance().stopEngine()
        binding.previewView.release()
        binding.thumbRv.release()
    }

    /**
     * Renders the hidden title layout to a bitmap and overlays it in white near the top-left
     * corner (5% across, 4% down) for 3300 ms. It is handed to the engine with 0 and false.
     */
    private fun addTextSticker() {
        val sticker = StickerOperator.Builder()
            .sticker(ImageHelper.convertViewToBmp(binding.llFakeText))
            .position(0.05f, 0.04f)
            .color(255f, 255f, 255f)
            .setDuration(3300)
            .build()
        IEManager.getInstance().addOperator(0, sticker, false)
    }

    /**
     * Shows the save overlay with progress reset to 0, then either reuses the already rendered
     * file or appends a 2000 ms end frame and renders a new MP4 before calling saveOp. Every exit
     * path removes the end frame again so the preview is unchanged.
     */
    private fun saveVideo(sync2Gallery: Boolean, callback: BBC1PCallback<String>?) {
        // The overlay's ViewStub is inflated once. Later calls only make it visible again.
        if (saveView == null) {
            saveView = binding.viewSaveVideo.inflate()
            tvProgress = saveView!!.findViewById(R.id.tv_progress)
            progressView = saveView!!.findViewById(R.id.progress_ring)
            btnCancel = saveView!!.findViewById(R.id.btn_cancel)
            if (!DeviceUtils.is1080p()) {
                btnCancel?.setPadding(0, 0, 0, DeviceUtils.dpToPx(40.0))
                ViewHelper.resetLayoutParams(btnCancel)
                    .setHeight(DeviceUtils.dpToPx(90.0))
                    .requestLayout()
            }
            // An empty listener makes the overlay consume taps so the views behind it do not
            // react.
            saveView!!.setOnClickListener { }
            // Cancel stops rendering on an IO thread and unsubscribes the gallery copy, whose loop
            // also ends once the engine reports it can no longer save. Playback resumes directly,
            // without clickResume, so userPause is left as it was.
            btnCancel?.setOnClickListener {
                ThreadHelper.runOnIO { IEManager.getInstance().cancelSaveVideo() }
                IEManager.getInstance().removeEndFrame()
                saveView?.visibility = View.GONE
                subscription?.let {
                    if (!it.isUnsubscribed) {
                        it.unsubscribe()
                    }
                }
                binding.ltdRoot.keepScreenOn = true
                mMp3Player?.play()
                binding.thumbRv.start()
            }
        } else {
            saveView!!.visibility = View.VISIBLE
        }
        if (binding.btnPause.visibility == View.VISIBLE) {
            binding.btnPause.visibility = View.GONE
        }
        tvProgress?.text = "0"
        progressView?.progress = 0
        if (videoFile != null && videoFile!!.exists()) {
            saveOp(sync2Gallery, true, callback)
        } else {
            // add end frame
            val endFrame = Info(R.drawable.image2video_video_end_frame)
            IEManager.getInstance().addClip(endFrame, 2000)
            // The output is screen width by 4/3 of it. A 1080-pixel-wide screen gives 1080 × 1440.
            val width = DeviceUtils.screenWPixels
            IEManager.getInstance().saveAsVideo(
                width,
                (width / 3.0f * 4).toInt(),
                0,
                File(
                    LTDMusicHelper.getSaveVideoDir(this@LastTheDayActivity),
                    "${System.currentTimeMillis()}.mp4"
                ),
                musicFile?.absoluteFile,
                0,
                object : SaveListener() {
                    // The last whole percent shown, so the views are touched only when the value
                    // changes.
                    private var lastProgress = 0
                    override fun onSaveProgress(progress: Float) {
                        super.onSaveProgress(progress)

                        // The reported fraction is scaled to percent, and any value above 100 is
                        // dropped.
                        val p = progress * 100
                        if (p > 100) {
                            return
                        }

                        // When a gallery copy follows, rendering fills only the first two thirds
                        // of the ring. Half-rendered (p = 50) shows 33, and the copy then moves it
                        // from about 66 to 100.
                        val tProgress = if (sync2Gallery) {
                            p * 0.667f
                        } else p
                        if (lastProgress != tProgress.toInt()) {
                            lastProgress = tProgress.toInt()
                            tvProgress?.text = lastProgress.toString()
                            progressView?.progress = lastProgress * 10
                        }
                    }

                    // The file is kept in videoFile so later saves skip rendering, then saveOp
                    // continues with hadFile = false for the progress mapping.
                    override fun onSaved(file: File?) {
                        videoFile = file
                        saveOp(sync2Gallery, false, callback)
                    }

                    // The failure is logged to statistics, playback resumes automatically and the
                    // overlay is removed.
                    override fun onSaveFailed(errCode: Int, msg: String?, t: Throwable?) {
                        THStatisticsUtils.recordEventOnlyToOurServer(
                            "last_the_day",
                            msg,
                            t.toString()
                        )

                        THToast.show(R.string.toast_on_this_day_save_video_failed)
                        clickResume(false)
                        IEManager.getInstance().removeEndFrame()
                        saveView?.visibility = View.GONE
                    }
                })
        }
    }

    /**
     * A gallery save copies videoFile into the public gallery after a permission request. It then
     * toasts success or passes the stored location to the share callback. The timeline path
     * instead checks the member's payment state and opens either the VIP page or the upload screen
     * with the video as one moment.
     */
    private fun saveOp(sync2Gallery: Boolean, hadFile: Boolean, callback: BBC1PCallback<String>?) {
        if (sync2Gallery) {
            // Permission is requested through the base class with tag 112. Denial cleans up the
            // same way as a failed save.
            requestPermissionByTag(112, object : DataCallback<Boolean> {
                override fun dataLoadFail(vararg info: Any?) {
                    THToast.show(R.string.no_permission_storage_content)
                    clickResume(false)
                    IEManager.getInstance().removeEndFrame()
                    saveView?.visibility = View.GONE
                }

                override fun dataLoadSuccess(t: Boolean?, vararg info: Any?) {
                    // The copy runs on the IO scheduler inside map, and the result is delivered on
                    // the main thread. The subscription is kept for cancel.
                    subscription = Observable.just(videoFile)
                        .map { saveFileToDCIM(it, hadFile, progressView, tvProgress) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : BaseRxSubscriber<String?>() {
                            override fun onNext(s: String?) {
                                // An empty or null result, which comes from a missing file or a
                                // cancelled copy, is ignored here.
                                if (!TextUtils.isEmpty(s)) {
                                    // Below Q the copy is a plain file, so the gallery is told
                                    // about the new path. On Q and above the MediaStore insert
                                    // already registers it.
                                    if (!DeviceUtils.isUpAsQ()) {
                                        ImageHelper.updateGallery(s)
                                    }

                                    clickResume(false)
                                    IEManager.getInstance().removeEndFrame()
                                    saveView?.visibility = View.GONE
                                    if (callback != null) {
                                        callback.onBBC1PCallback(s)
                                    } else {
                                        THToast.show(R.string.toast_on_this_day_save_local_success)
                                    }
                                }
                            }

                            override fun onError(e: Throwable?) {
                                THToast.show(Global.getString(R.string.toast_on_this_day_save_local_fail) + e?.message)
                                clickResume(false)
                                IEManager.getInstance().removeEndFrame()
                                saveView?.visibility = View.GONE
                            }
                        }
                        )
                }
            })
        } else {
            // With no member, only playback is resumed before returning.
            val member =
                MemberProvider.getInstance().getMemberById(enterBean?.memberId) ?: run {
                    clickResume(false)
                    return
                }
            // Members whose baby needs payment are sent to the VIP detail page instead of the
            // upload screen.
            if (member.baby.isNeedMoney) {
                clickResume(false)
                IEManager.getInstance().removeEndFrame()
                saveView?.visibility = View.GONE
                VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(
                    this, member.babyId, "post_photos"
                )
                return
            }

            // Describes the rendered file as a media entity. Its duration is the engine's total
            // duration, and its time is the current time.
            val entity = MediaEntity.Builder()
                .mimeType(MimeType.fileToType(videoFile?.absolutePath))
                .createTime(System.currentTimeMillis())
                .duration(IEManager.getInstance().totalDuration)
                .localPath(videoFile?.absolutePath)
                .build()
            val moments = mutableListOf<NMoment>()
            moments.add(NMoment.createByMediaEntity(entity))
            // The upload screen gets the moment list, and the target member is passed through this
            // global.
            GlobalData.gDefaultToUploaderMemberId = member.mId
            UploadSettingActivity.launchActivity(this, moments)
            IEManager.getInstance().removeEndFrame()
            saveView?.visibility = View.GONE
            clickResume(false)
        }
    }

    /**
     * Absolute path of the public DCIM directory. It is read each time the property is used.
     */
    private val dcim: String get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath

    //relativePath为true时返回相对路径（供MediaStore使用），否则返回绝对路径；目录创建失败时退回DCIM
    private fun getDownloadFileDir(relativePath: Boolean, folder: String?): String {
        // In relative mode, with an empty folder, the result is "DCIM" + separator + app name, in
        // the form MediaStore expects for RELATIVE_PATH.
        val path = if (relativePath) Environment.DIRECTORY_DCIM else dcim
        val _path = StringBuilder().append(path)
            .append(File.separator)
            .append(Global.getString(R.string.app_name))
            .apply { if (!TextUtils.isEmpty(folder)) this.append(folder) }
            .toString()

        // Outside Android Q storage mode the directory is created when missing. If mkdirs fails,
        // the bare DCIM path is returned instead.
        if (!DeviceUtils.isAndroidQStorageMode()) {
            val filePath = File(_path)
            if (!filePath.exists()) {
                val mkRst = filePath.mkdirs()

                return if (!mkRst) {
                    path
                } else {
                    _path
                }
            }
        }
        return _path
    }

    /**
     * Returns the camera photo directory from FileUtils, with the filename appended when one is
     * given, creating the directory if needed. It shows a toast and returns null when storage is
     * unusable or the directory cannot be created.
     */
    private fun getDCIMPathOld(filename: String?, allowReadonly: Boolean): String? {
        // With allowReadonly false, any storage that is not writable fails here. Readable-only
        // storage passes only when allowReadonly is true.
        if (!IOHelper.isExternalStorageWriteable() && (!allowReadonly || !IOHelper.isExternalStorageReadable())) {
            if (!IOHelper.isExternalStorageWriteable()) {
                THToast.show(R.string.prompt_sd_card_error)
            }
            THToast.show(R.string.io_exception)
            return null
        }

        val stringBuilder = StringBuilder()
        stringBuilder.append(FileUtils.getSystemCameraTakePhotoFilePath())
        val pathFile = File(stringBuilder.toString())
        // A SecurityException from mkdirs is treated as success, so the path is still returned.
        val dirCreated =
            pathFile.exists() || try {
                pathFile.mkdirs()
            } catch (se: SecurityException) {
                true
            }
        if (dirCreated) {
            return if (TextUtils.isEmpty(filename)) {
                stringBuilder.toString()
            } else {
                stringBuilder.toString() + File.separator + filename
            }
        }
        THToast.show(R.string.io_exception)
        return null
    }

    /**
     * Copies the rendered video into the gallery on a background thread. It returns the content
     * URI string on Q and above, or the file path below Q, and "" when the source file is missing.
     * Cancellation, seen through canSaveVideo, stops the copy, deletes what was written and
     * returns null.
     */
    internal fun saveFileToDCIM(file: File?, hadFile: Boolean, progressBar: ProgressBar?, tvProgress: TextView?): String? {
        if (!FileUtils.isFileExists(file?.absolutePath)) {
            return ""
        }

        // The relative DCIM path is used only for the MediaStore RELATIVE_PATH below.
        val dcimPath = getDownloadFileDir(true, "")
        if (DeviceUtils.isUpAsQ()) {
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file?.name ?: "")
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dcimPath)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            val resolver = SolteFenApplication.getInstance().contentResolver
            // Creates the gallery entry first. The bytes are then streamed into it through the
            // resolver.
            val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)

            // 插入图库
            if (uri != null) {
                var inputStream: InputStream? = null
                var outputStream: OutputStream? = null
                try {
                    inputStream = FileInputStream(file)
                    outputStream = resolver.openOutputStream(uri)
                    var byteCount = 0
                    if (outputStream != null) {
                        val buffer = ByteArray(1024)
                        var bytes: Int
                        // available() on a file stream gives its remaining size, which is the
                        // whole file before the first read, and serves as the denominator for
                        // progress.
                        val totalSize = inputStream.available()
                        var lastProgress = 0
                        bytes = inputStream.read(buffer)
                        // Copies 1024 bytes at a time. The loop ends at end of file or as soon as
                        // saving has been cancelled.
                        while (bytes > 0 && IEManager.getInstance().canSaveVideo()) {
                            byteCount += bytes
                            outputStream.write(buffer, 0, bytes)
                            if (progressBar != null) {
                                // With a fresh render (hadFile false) the copy covers 66.7 to 100.
                                // Halfway gives 0.667 + 0.1665, which shows 83. A reused file runs
                                // from 0 to 100. Views are updated through a UI-thread post only
                                // when the whole percent changes.
                                var progress = byteCount * 1.0f / totalSize
                                if (!hadFile) {
                                    progress = 0.667f + progress * 0.333f
                                }
                                progress *= 100
                                val current = progress.toInt()
                                if (lastProgress != current) {
                                    lastProgress = current
                                    UiThreadUtil.post {
                                        progressBar.progress = current * 10
                                        tvProgress?.text = current.toString()
                                    }
                                }
                            }
                            bytes = inputStream.read(buffer)
                        }
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                    resolver.delete(uri, null, null)
                    throw t
                } finally {
                    try {
                        outputStream?.flush()
                        outputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            // A cancelled copy deletes the new gallery entry and returns null, which saveOp then
            // ignores.
            return if (!IEManager.getInstance()
                    .canSaveVideo()
            ) { //保存被取消时删除已写入的视频
                resolver.delete(uri!!, null, null)
                null
            } else {
                uri.toString()
            }
        }

        // Below Q, the file is copied under its own name into the camera directory from
        // getDCIMPathOld.
        val newPath = getDCIMPathOld(file?.name, false)
        var fis: FileInputStream? = null
        var fos: FileOutputStream? = null
        var progress = 0
        try {
            fis = FileInputStream(file)
            val buffer = ByteArray(1024)
            fos = FileOutputStream(newPath)
            var lastProgress = 0
            val totalSize = fis.available()
            var len = fis.read(buffer)
            // The same chunked copy, progress mapping and cancellation check as the MediaStore
            // branch, writing to a plain file.
            while (len != -1 && IEManager.getInstance().canSaveVideo()) {
                progress += len
                fos.write(buffer, 0, len)
                if (progressBar != null) {
                    var p = progress * 1.0f / totalSize
                    if (!hadFile) {
                        p = 0.667f + p * 0.333f
                    }
                    p *= 100
                    val current = p.toInt()
                    if (lastProgress != current) {
                        lastProgress = current
                        UiThreadUtil.post {
                            progressBar.progress = current * 10
                            tvProgress?.text = current.toString()
                        }
                    }
                }
                len = fis.read(buffer)
            }
        } catch (e: IOException) {
            // An IOException deletes the partial copy and is rethrown to the caller.
            e.printStackTrace()
            newPath?.let { File(it).delete() }
            throw e
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // On cancellation the partial file is deleted and null is returned. Otherwise the caller
        // gets the new path.
        return if (!IEManager.getInstance()
                .canSaveVideo()
        ) { //保存被取消时删除已写入的视频
            File(newPath).delete()
            null
        } else {
            newPath
        }
    }

    /**
     * Back is ignored while the save overlay is visible, so the user must use its cancel button.
     */
    override fun onBackPressed() {
        if (saveView != null && saveView!!.visibility == View.VISIBLE) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Dragging the strip pauses as an automatic pause, and releasing it resumes. A pause the user
     * made before dragging therefore survives the drag.
     */
    override fun thumbScrollStart() {
        clickPause(false)
    }

    override fun thumbScrollEnd() {
        clickResume(false)
    }

    override fun onCreateBase(): Int = 0

    /**
     * Launch parameters passed through EventBus. memberId, dataId, tagId and openUri choose the
     * loading path. tag, yyd, vcsi and events hold the loaded data, and the loaders fill tag and
     * vcsi later.
     */
    class EnterBean(
            val memberId: String?,
            val dataId: Long?,
            val tagId: String?,
            val openUri: Uri?,
            var tag: TagDetailEntity? = null,
            var yyd: YesterYearDetail? = null,
            var vcsi: VideoCoverServerItem? = null,
            var events: NEvents? = null
    )

    companion object {
        /**
         * Starts the screen for a video cover fetched by dataId.
         */
        fun launchActivity(context: Context, memberId: String, dataId: Long?) {
            val intent = getLaunchIntent(context, memberId, dataId = dataId)
            context.startActivity(intent)
        }

        /**
         * Starts the screen for a tag whose moments are requested by tagId.
         */
        fun launchActivity(context: Context, memberId: String, tagId: String) {
            val intent = getLaunchIntent(context, memberId, tagId = tagId)
            context.startActivity(intent)
        }

        /**
         * Starts the screen with an event's moments already in hand, so no request is made.
         */
        fun launchActivity(context: Context, memberId: String, events: NEvents) {
            val intent = getLaunchIntent(context, memberId, events = events)
            context.startActivity(intent)
        }

        /**
         * A null tag starts nothing.
         */
        fun launchActivity(context: Context, memberId: String, tag: TagDetailEntity?) {
            tag ?: return
            val intent = getLaunchIntent(context, memberId, tag = tag)
            context.startActivity(intent)
        }

        /**
         * Plays the baby's avatar moments as one MV in the order given, carried like an event's
         * moments. An empty list starts nothing.
         */
        fun launchAvatarTimeline(context: Context, moments: List<NMoment>) {
            if (moments.isEmpty()) return
            // The moments are copied into a new list that becomes the event's moment list.
            val events = NEvents().apply { this.moments = ArrayList(moments) }
            // The member is found from the first moment's baby id.
            val memberId = MemberProvider.getInstance().getMemberIdByBabyId(moments[0].baby_id)
            context.startActivity(getLaunchIntent(context, memberId, events = events))
        }

        /**
         * Builds a launch intent from a deep link. The member comes from the baby_id query
         * parameter, and a missing parameter looks up baby id 0.
         */
        fun getLaunchIntent(context: Context?, url: Uri?): Intent {
            val babyId = url?.getQueryParameter("baby_id")?.toLong()
            val memberId = MemberProvider.getInstance().getMemberIdByBabyId(babyId ?: 0L)
            return getLaunchIntent(context, memberId, openUri = url)
        }

        fun getLaunchIntent(
            context: Context?,
            memberId: String?,
            dataId: Long? = null,
            tagId: String? = null,
            openUri: Uri? = null,
            tag: TagDetailEntity? = null,
            events: NEvents? = null
        ): Intent {
            // A null context yields an empty Intent and posts no bean.
            context ?: run {
                return Intent()
            }
            val intent =
                Intent(context, LastTheDayActivity::class.java).apply {
                    // The bean is posted as a sticky event when the intent is built, before
                    // startActivity. EventBus keeps one sticky event per class, so the most
                    // recently built intent's bean is the one the activity takes.
                    EventBus.getDefault().postSticky(
                        EnterBean(
                            memberId,
                            dataId,
                            tagId,
                            openUri = openUri,
                            tag,
                            events = events
                        )
                    )
                }
            return intent
        }
    }
}
