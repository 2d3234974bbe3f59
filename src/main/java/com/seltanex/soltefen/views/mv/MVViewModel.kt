/*
 * Drives the video-template screens: it publishes template lists from a cached JSON string and
 * then from the server, finds downloaded PAG files, fonts and voice tracks through key-value
 * entries named from a prefix plus the template url, and exports a PAG composition to MP4. The
 * export encodes four frame ranges in parallel with MediaCodec through SavePagUtils, then joins
 * the parts with ffmpeg. It also builds a per-baby timeline video on a background executor:
 * startTimelineVideo picks an online template, then either refills saved data through dealVideo or
 * downloads the template and picks random face photos, handing results on through listener
 * objects. The mutable flags and the shared TimelineViewModel.currentTask coordinate that work,
 * and every bail-out inside startTimelineVideo clears timelineVideoGenerating so a later call can
 * start again.
 */
package com.seltanex.soltefen.views.mv

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log
import android.view.Surface
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.base.vm.BaseViewModel
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ext.async
import com.seltanex.soltefen.helper.ext.launch
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.helper.thread.ThreadExecutorHelper
import com.seltanex.soltefen.models.NEvents
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.models.VideoTemplateBean
import com.seltanex.soltefen.moment.NEventsFactory
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.network.THRetrofitCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.mv.helper.TemplateHelper
import com.seltanex.soltefen.views.mv.helper.zoomScale
import com.seltanex.soltefen.views.pig2019.data.TimelineVideoData
import com.seltanex.soltefen.views.pig2019.timeline.helper.TimelineVideoHelper
import com.seltanex.soltefen.views.pig2019.timeline.viewmodel.TimelineViewModel
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.ai.SolteFenAI
import com.soltefen.thcommon.SoltefenKVProvider
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.libpag.PAGFile
import org.libpag.PAGFont
import org.libpag.PAGImage
import org.libpag.PAGLayer
import org.libpag.PAGPlayer
import org.libpag.PAGSurface

/**
 * The key constants are joined to a url or path with an underscore to form key-value keys, for
 * example "PAG_" followed by a template url.
 */
@SuppressLint("StaticFieldLeak")
open class MVViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        const val KEY_MV_TEMPLATE = "MV_TEMPLATE"
        const val KEY_PAG_PREFIX = "PAG"
        const val KEY_VE_PREFIX = "VE"
        const val KEY_PAG_VOICE_PREFIX = "PAG_VOICE"
        const val VE_CACHE_FOLDER_NAME = "ves"
        const val PAG_CACHE_FOLDER_NAME = "pags"

        /**
         * Reporting levels, in rising order. A statistics event is sent only when
         * reportedTimelineVideoProgress is below its level, so each event goes out at most once
         * per instance and never after a higher level.
         */
        private const val REPORT_TIMELINE_VIDEO_TEMPLATE_NOT = 0
        private const val REPORT_TIMELINE_VIDEO_TEMPLATE_START = 1
        private const val REPORT_TIMELINE_VIDEO_TEMPLATE_NOT_ENOUGH = 2
        private const val REPORT_TIMELINE_VIDEO_TEMPLATE_CONFIG = 3

        const val SHOW_MV_MAKER_GUIDE = "SHOW_MV_MAKER_GUIDE"

        /**
         * A single shared monitor for generateSurfaceFrame, so the parallel SavePagUtils instances
         * render one frame at a time.
         */
        private const val LOCK = "0"
    }

    /**
     * Only rises through the REPORT_ levels; for example, once "config" (3) is recorded,
     * "not_enough" (2) can no longer be sent.
     */
    internal var reportedTimelineVideoProgress = REPORT_TIMELINE_VIDEO_TEMPLATE_NOT
    /**
     * Counts draws in getRandomCovers to bound its recursion; fillPagImages resets it to 0 before
     * each fill.
     */
    private var randomCoversLimitCount = 0
    /**
     * Makes fillImageInfos give up when true; fillPagImages sets it to false before filling.
     */
    internal var timelineVideoFillDone = false
    @Volatile
    internal var timelineVideoGenerating = false
    /**
     * Set by stopTimelineVideo and cleared by startTimelineVideo; only fillPagImages and
     * fillImageInfos check it.
     */
    private var timelineVideoIntercept = false
    /**
     * Baby ids for which startTimelineVideo returns at once; the expired path removes the id
     * again.
     */
    internal val timelineVideoGenerated = mutableSetOf<Long>()

    /**
     * Default MutableSharedFlow settings keep no replay, so lists emitted while nobody collects
     * are dropped, and emit suspends until current collectors take the value.
     */
    private val _templates = MutableSharedFlow<List<VideoTemplateBean>>()
    val templates: Flow<List<VideoTemplateBean>> = _templates

    private val _mvTemplates = MutableSharedFlow<List<VideoTemplateBean>>()
    val mvTemplates: Flow<List<VideoTemplateBean>> = _mvTemplates

    /**
     * Downloaded PAG templates live under filesDir, while the exported videos below go to
     * cacheDir.
     */
    val pagFolderPath by lazy { context.filesDir.absolutePath + File.separator + PAG_CACHE_FOLDER_NAME }

    private val pagOutputFolder by lazy { context.cacheDir.absolutePath + File.separator + PAG_CACHE_FOLDER_NAME }
    internal val pagOutputVideoPath by lazy { pagOutputFolder + File.separator + "template_video.mp4" }

    val veFolderPath by lazy { context.filesDir.absolutePath + File.separator + VE_CACHE_FOLDER_NAME }
    private val veOutputFolder by lazy { context.cacheDir.absolutePath + File.separator + VE_CACHE_FOLDER_NAME }
    private val veOutputVideoPath by lazy { veOutputFolder + File.separator + "ve_template_video.mp4" }

    /**
     * Writes false unless told otherwise; isShowGuide reads true until something is stored.
     */
    fun setShowGuide(isShow: Boolean = false) {
        SoltefenKVProvider.getInstance().putAppKVBoolean(SHOW_MV_MAKER_GUIDE, isShow)
    }

    fun isShowGuide(): Boolean {
        return SoltefenKVProvider.getInstance().getAppKVBoolean(SHOW_MV_MAKER_GUIDE, true)
    }

    /**
     * Emits the cached list first, if the stored JSON parses, then asks the server. A null or
     * unparsable string leaves the list null, so nothing cached is emitted and the request still
     * runs.
     */
    fun getVideoTemplates() {
        try {
            val content = SoltefenKVProvider.getInstance().getAppKVString(KEY_MV_TEMPLATE, null)
            var listOfTemplate: List<VideoTemplateBean>? = null
            try {
                listOfTemplate = Gson().fromJson(content, object : TypeToken<List<VideoTemplateBean>>() {}.type)
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            if (listOfTemplate != null) {
                launch {
                    observeTemplateList(listOfTemplate)
                }
            }
        } catch (e: Throwable) {
            // ignore
        }

        // The success path hands the fresh list to dataLoadSuccess inside a coroutine; failure
        // only shows a toast with the server message or "error".
        NormalServerFactory.getVideoTemplates().enqueue(THRetrofitCallback<List<VideoTemplateBean>>(object : THDataCallback<List<VideoTemplateBean>>() {
            override fun dataLoadSuccess(code: Int, t: List<VideoTemplateBean>) {
                launch {
                    this@MVViewModel.dataLoadSuccess(t)
                }
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {
                THToast.show(serverError?.error ?: "error")
            }
        }))
    }

    /**
     * Collectors of templates get the full list, and collectors of mvTemplates get only items
     * whose editable is exactly true; a null editable is left out.
     */
    @SuppressLint("CheckResult")
    internal suspend fun observeTemplateList(beans: List<VideoTemplateBean>) {
        _templates.emit(beans)
        _mvTemplates.emit(beans.filter { it.editable == true })
    }

    /**
     * Returns an empty string when no voice track is stored for the path.
     */
    fun getVoiceFilePathByPagFilePath(path: String): String {
        return SoltefenKVProvider.getInstance().getAppKVString("${KEY_PAG_VOICE_PREFIX}_$path", "")
    }

    /**
     * The query part of the url is cut off before the lookup, so "a.pag?v=2" and "a.pag" share the
     * key "PAG_a.pag". The stored path counts only if it names an existing regular file.
     */
    fun getOriginalTemplateFile(url: String, isVe: Boolean): File? {
        if (url.isEmpty()) return null

        val prefix = if (isVe) KEY_VE_PREFIX else KEY_PAG_PREFIX
        SoltefenKVProvider.getInstance().getAppKVString("${prefix}_${url.substringBefore("?")}", null)?.let {
            if (it.isNotEmpty()) {
                val file = File(it)
                if (file.exists() && file.isFile) return file
            }
        }
        return null
    }

    /**
     * The key uses the whole url, with no query stripping, and returns an empty list when no PAG
     * path is stored for it.
     */
    fun getFontPathByPagUrl(url: String): List<String> {
        if (url.isEmpty()) return emptyList()

        val fontList = mutableListOf<String>()
        SoltefenKVProvider.getInstance().getAppKVString("${KEY_PAG_PREFIX}_$url", null)?.let { pagFilePath ->
            return getFontsPathByPagFilePath(pagFilePath)
        }

        return fontList
    }

    /**
     * Fonts are looked up as .ttf or .otf files in the same folder as the PAG file. The extension
     * match is case-sensitive, so "b.ttf" is included and "c.OTF" is not; a missing file, a null
     * or empty path, or an unreadable folder all give an empty list.
     */
    fun getFontsPathByPagFilePath(pagFilePath: String?): List<String> {

        if (!pagFilePath.isNullOrEmpty()) {
            val pagFile = File(pagFilePath)
            if (!pagFile.exists()) return emptyList()

            val baseFloder: File? = pagFile.parentFile
            baseFloder?.let {
                return baseFloder.listFiles()?.filter {
                    it.extension == "ttf" || it.extension == "otf"
                }?.map {
                    it.absolutePath
                } ?: emptyList()
            }
        }

        return emptyList()
    }

    /**
     * Returns the stored path only when it names an existing regular file; otherwise it returns
     * null, including when the key is absent.
     */
    fun getOriginalPagFilePath(url: String): String? {
        if (url.isEmpty()) return null

        SoltefenKVProvider.getInstance().getAppKVString("${KEY_PAG_PREFIX}_$url", null)?.let {
            if (it.isNotEmpty()) {
                val file = File(it)
                if (file.exists() && file.isFile) return it
            }
            return null
        }
        return null
    }

    /**
     * The elvis return skips PAGFile.Load entirely when no usable local path exists.
     */
    fun getPagFile(url: String): PAGFile? {
        return PAGFile.Load(getOriginalPagFilePath(url) ?: return null)
    }

    /**
     * Runs inside the async helper and scans every editable image and text slot. It swaps the slot
     * whose first layer is named app_logo for the app icon scaled by zoomScale, and sets the
     * app_name text to the app name string. The action runs after both passes.
     */
    fun replaceAppLogoAndName(pagFile: PAGFile, action: () -> Unit) {
        async {
            for (i in 0 until pagFile.numImages()) {
                // Index 0 takes the first layer bound to this editable index, so every editable
                // index needs at least one layer.
                if (pagFile.getLayersByEditableIndex(i, PAGLayer.LayerTypeImage)[0].layerName() == "app_logo") {
                    val logo = PAGImage.FromBitmap(BitmapFactory.decodeResource(SolteFenApplication.getInstance().resources, R.drawable.round_app_icon))
                    pagFile.replaceImage(i, logo.zoomScale())
                }
            }
            for (i in 0 until pagFile.numTexts()) {
                if (pagFile.getLayersByEditableIndex(i, PAGLayer.LayerTypeText)[0].layerName() == "app_name") {
                    val textData = pagFile.getTextData(i)
                    textData.text = context.getString(R.string.app_name)
                    pagFile.replaceText(i, textData)
                }
            }
            action()
        }
    }

    /**
     * Needs at least four PAGFile objects, one per encoder, because a PAGFile drives a single
     * player. The frame count comes from the first file only. onProgress runs on worker threads,
     * and the final result arrives through the ffmpeg subscriber or the catch block.
     */
    suspend fun savePagToLocal(scope: CoroutineScope, pagFile: List<PAGFile>, onProgress: (Int) -> Unit, onSuccess: (String?) -> Unit, onFailed: (String) -> Unit) {
        // The duration is in microseconds; for example, 10,000,000 µs at 30 fps gives 300 frames,
        // split into ranges 0–75, 75–150, 150–225 and 225–300.
        val totalFrames = (pagFile[0].duration() * pagFile[0].frameRate() / 1000000).toInt()

        withContext(Dispatchers.IO) {
            delay(300)

            // Encode four segments in parallel, then join them with ffmpeg
            val d1 = async {
                // Only this first part starts at frame 0, so only it reports progress, up to about
                // 92.
                encoderVideo(scope, "part1", pagFile[0], 0, totalFrames / 4, onProgress)
            }

            val d2 = async {
                encoderVideo(scope, "part2", pagFile[1], totalFrames / 4, totalFrames / 2, onProgress)
            }

            val d3 = async {
                encoderVideo(scope, "part3", pagFile[2], totalFrames / 2, totalFrames * 3 / 4, onProgress)
            }

            val d4 = async {
                encoderVideo(scope, "part4", pagFile[3], totalFrames * 3 / 4, totalFrames, onProgress)
            }

            // The list is rebuilt from scratch so paths from an earlier export are not
            // concatenated again.
            val txtFile = File(pagOutputFolder + File.separator + "mp4list.txt")
            if (txtFile.exists()) txtFile.delete()
            try {
                txtFile.parentFile?.let {
                    if (!it.exists()) it.mkdirs()
                }
                txtFile.createNewFile()
                val bw = BufferedWriter(FileWriter("${pagOutputFolder}${File.separator}mp4list.txt"))
                bw.use { writer ->
                    writer.write("file \'${d1.await()}\'\n")
                    // Only the first segment reports progress; keep it moving while the rest finish
                    val showProgress = launch {
                        // Starts at 92 and increments before reporting, so listeners see 93
                        // through 99, one step every 500 ms, and it stops after seven steps or
                        // when cancelled.
                        var progress = 92
                        while (isActive && progress < 99) {
                            delay(500)
                            progress++
                            onProgress(progress)
                        }
                    }
                    // The awaits run in segment order, so the concat list keeps frame order even
                    // if later parts finish first.
                    writer.write("file \'${d2.await()}\'\n")
                    writer.write("file \'${d3.await()}\'\n")
                    writer.write("file \'${d4.await()}\'\n")
                    showProgress.cancel()
                }

                // "-f concat" reads the list, "-safe 0" lets it hold absolute paths, and "-c copy"
                // joins the streams without re-encoding. The argument array comes from splitting
                // on spaces, so both paths must be free of spaces.
                val cmdLine = "ffmpeg -y -f concat -safe 0 -i ${pagOutputFolder}${File.separator}mp4list.txt -c copy $pagOutputVideoPath"
                Log.v("FFmpegExtractor", cmdLine)

                RxFFmpegInvoke.getInstance().setDebug(true)
                RxFFmpegInvoke.getInstance()
                        .runCommandRxJava(cmdLine.split(" ").toTypedArray())
                        .subscribe(object : RxFFmpegSubscriber() {
                            override fun onFinish() {
                                // onSuccess comes only from ffmpeg finishing, and onFailed from
                                // cancel or error, or when writing the list throws.
                                onSuccess(pagOutputVideoPath)
                            }

                            override fun onProgress(progress: Int, progressTime: Long) {
                            }

                            override fun onCancel() {
                                onFailed("cancel")
                            }

                            override fun onError(message: String?) {
                                onFailed(message ?: "error")
                            }
                        })
            } catch (e: Exception) {
                e.printStackTrace()
                onFailed(e.message ?: "error")
            }
        }
    }

    /**
     * Does nothing here; subclasses can override it.
     */
    open fun cancelSaveToLocal() {
    }

    /**
     * Returns the expected output path whether or not encoding completed, because errors are only
     * printed. A failed part therefore shows up only when ffmpeg reads the list.
     */
    internal fun encoderVideo(scope: CoroutineScope, name: String, pagFile: PAGFile, startFrame: Int, endFrame: Int, onProgress: (Int) -> Unit): String {
        val pagUtils = SavePagUtils()
        try {
            pagUtils.prepareEncoder(pagFile, name)
            // Seeds the bar at 1 so the first part shows movement before any frame is encoded.
            if (startFrame == 0) onProgress(1)
            for (i in startFrame until endFrame) {
                if (!scope.isActive) break
                // The value is scaled to 92 over this part's end frame and only reported once it
                // passes 4. For endFrame 75, frame 5 is the first report (460/75 = 6), and the
                // last is 74·92/75 = 90.
                if (startFrame == 0 && i * 92 / endFrame > 4) onProgress(i * 92 / endFrame)
                // Output is drained without waiting for end of stream before each new frame, so
                // the encoder's output buffers do not fill up and stall rendering.
                pagUtils.drainEncoder(false)
                pagUtils.generateSurfaceFrame(pagFile, i)
            }
            // Still runs after a cancel breaks the loop, so the frames already written are
            // finalized.
            pagUtils.drainEncoder(true)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                pagUtils.releaseEncoder()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return pagOutputFolder + File.separator + "output_$name.mp4"
    }

    @Synchronized
    fun startTimelineVideo(babyId: Long) {
        if (timelineVideoGenerated.contains(babyId) || timelineVideoGenerating) {
            return
        }
        timelineVideoGenerating = true
        timelineVideoIntercept = false
        // All template work runs on the timeline executor; a null online template only clears the
        // flag.
        ThreadExecutorHelper.timelineExecutor().submit {
            getVipMemorialTemplateOnline(babyId)?.let { templateBean ->
                val editData = templateBean.editable_cover ?: run {
                    timelineVideoGenerating = false
                    return@submit
                }
                val videoConfig = editData.parseInfo()?.config ?: run {
                    timelineVideoGenerating = false
                    return@submit
                }
                // The expiry value is in seconds and is multiplied by 1000 below.
                val expireTime = videoConfig.expire

                val lastGenerateTime = TimelineVideoHelper.getLastGenerateTime(babyId)
                // Expired when nothing was generated yet (last time 0) or when the last run is
                // older than the expiry. For example, with a 86400 s expiry and a last run two
                // days ago, now − 86,400,000 ms is past the last time, so it is expired.
                val isExpired = !(lastGenerateTime != 0L && System.currentTimeMillis() - expireTime.toLong() * 1000 <= lastGenerateTime)

                // The model is loaded before the task check below, even when that check then bails
                // out.
                if (!SolteFenAI.getInstance().isModelLoaded) {
                    SolteFenAI.getInstance().loadModel(context)
                }
                // A currentTask above 3 means other work owns the shared slot; otherwise this
                // claims it as 3 and stops the scanner.
                if (TimelineViewModel.currentTask > 3) {
                    timelineVideoGenerating = false
                    return@submit
                }

                SolteFenAI.getInstance().stopScan()
                TimelineViewModel.currentTask = 3

                if (isExpired) {
                    timelineVideoGenerated.remove(babyId)
                    // Clearing the saved data means a rebuild always starts from a fresh template
                    // and new photos.
                    TimelineVideoHelper.saveDataToLocal(babyId, null)

                    var needShow = true
                    // For this use only, the video is marked to be shown, but it is built only for
                    // a non-VIP baby whose space overflows; a missing baby ends the run.
                    if (videoConfig.use_for == "space_over_flow") {
                        TimelineVideoHelper.saveShowTimelineVideo(babyId, true)

                        needShow = MemberProvider.getInstance().getMemberByBabyId(babyId).baby?.run {
                            !isVipAccount() && space_overflow
                        } ?: run {
                            timelineVideoGenerating = false
                            TimelineViewModel.currentTask = -1
                            return@submit
                        }
                    }

                    if (!needShow) {
                        timelineVideoGenerating = false
                        TimelineViewModel.currentTask = -1
                    } else {
                        if (reportedTimelineVideoProgress < REPORT_TIMELINE_VIDEO_TEMPLATE_START) {
                            THStatisticsUtils.recordEventOnlyToOurServer("timeline_template_vip", "start")
                            reportedTimelineVideoProgress = REPORT_TIMELINE_VIDEO_TEMPLATE_START
                        }
                        downloadTemplateOrFillImages(templateBean, babyId)
                    }
                } else {
                    if (reportedTimelineVideoProgress < REPORT_TIMELINE_VIDEO_TEMPLATE_START) {
                        THStatisticsUtils.recordEventOnlyToOurServer("timeline_template_vip", "start")
                        reportedTimelineVideoProgress = REPORT_TIMELINE_VIDEO_TEMPLATE_START
                    }
                    try {
                        // The saved TimelineVideoData is read as JSON; an empty or unparsable
                        // string leads to null data or an exception, and both end the run.
                        val content = SoltefenKVProvider.getInstance().getAppKVString("timeline_video_data_$babyId", "")
                        val data = Gson().fromJson(content, TimelineVideoData::class.java)
                        if (data == null || data.template == null) {
                            TimelineViewModel.currentTask = -1
                            timelineVideoGenerating = false
                            return@submit
                        }
                        // Saved VE data is not rebuilt here; the run just ends.
                        if (data.isVe) {
                            TimelineViewModel.currentTask = -1
                            timelineVideoGenerating = false
                        } else {
                            val pagFile = data.getPagFileFromPath() ?: run {
                                TimelineViewModel.currentTask = -1
                                timelineVideoGenerating = false
                                return@submit
                            }
                            data.pagFile = pagFile
                            if (reportedTimelineVideoProgress < REPORT_TIMELINE_VIDEO_TEMPLATE_CONFIG) {
                                THStatisticsUtils.recordEventOnlyToOurServer("timeline_template_vip", "config")
                                reportedTimelineVideoProgress = REPORT_TIMELINE_VIDEO_TEMPLATE_CONFIG
                            }
                            // The template is non-null at this point because of the check above.
                            // Reaching this level records "config" once.
                            dealVideo(pagFile, data, StartTimelineVideoCallback(data, data.template!!, this@MVViewModel, babyId, pagFile))
                        }
                    } catch (e: Exception) {
                        TimelineViewModel.currentTask = -1
                        timelineVideoGenerating = false
                        e.printStackTrace()
                    }
                }
            } ?: run {
                timelineVideoGenerating = false
            }
        }
    }

    /**
     * A category ending in "_ve" marks a VE template. A cached PAG file goes straight to image
     * filling, while a cached VE file just returns. Otherwise the template is downloaded, and
     * TemplateDownloadListener continues the flow.
     */
    private fun downloadTemplateOrFillImages(template: VideoTemplateBean, babyId: Long) {
        val isVe = template.category.endsWith("_ve")
        getOriginalTemplateFile(template.url, isVe)?.let { file ->
            if (file.exists()) {
                if (!isVe) fillPagImages(babyId, template, PAGFile.Load(file.absolutePath))
                return
            }
        }
        val model = TemplateHelper.getViewModel()
        model.listener(TemplateDownloadListener(template, this@MVViewModel, babyId, model)).downloadTemplateFile(template.url, isVe)
    }

    /**
     * Returns at once after stopTimelineVideo, releasing the shared task slot.
     */
    @SuppressLint("CheckResult")
    internal fun fillPagImages(babyId: Long, template: VideoTemplateBean, pagFile: PAGFile) {
        if (timelineVideoIntercept) {
            timelineVideoGenerating = false
            TimelineViewModel.currentTask = -1
            return
        }
        ThreadExecutorHelper.timelineExecutor().submit {
            val imageInfos = mutableListOf<NMoment>()
            // The last-event time is read on the executor and passed through to the listener
            // together with the chosen photos.
            val lastEventTaken = TimelineVideoHelper.getLastEventTaken(babyId)
            timelineVideoFillDone = false
            randomCoversLimitCount = 0
            fillImageInfos(babyId, template.count, lastEventTaken, imageInfos, FillPagImagesListener(this@MVViewModel, template, pagFile, babyId))
        }
    }

    /**
     * Registers the template's fonts before any text changes, then fills each editable text slot
     * by the name of its first layer. A missing member returns before any text is replaced.
     */
    fun replaceTimelineVideoText(babyId: Long, item: VideoTemplateBean, pagFile: PAGFile, infos: List<NMoment>) {
        getFontPathByPagUrl(item.url).let {
            for (path in it) {
                PAGFont.RegisterFont(path)
            }
        }
        val friend = MemberProvider.getInstance().getMemberByBabyId(babyId) ?: return
        for (i in 0 until pagFile.numTexts()) {
            val textId = pagFile.getLayersByEditableIndex(i, PAGLayer.LayerTypeText)[0].layerName()
            if (textId == "app_name") {
                val textData = pagFile.getTextData(i)
                textData.text = context.getString(R.string.app_name)
                pagFile.replaceText(i, textData)
            } else if (textId.startsWith("photo_date_")) {
                // The number after the second underscore is 1-based and is clamped to the last
                // photo; for example, "photo_date_7" with 5 photos gives key 6, which becomes
                // index 4.
                val key = Integer.parseInt(textId.split("_")[2]) - 1
                val contentIndex = if (key >= infos.size) {
                    infos.size - 1
                } else key
                val textData = pagFile.getTextData(i)
                textData.text = DateHelper.prettifyDate(Date(infos[contentIndex].taken_at_gmt))
                pagFile.replaceText(i, textData)
            } else if (textId.startsWith("photo_age_")) {
                // Uses the same numbering and clamping as photo_date_, but shows the baby's age at
                // the photo time.
                val key = Integer.parseInt(textId.split("_")[2]) - 1
                val contentIndex = if (key >= infos.size) {
                    infos.size - 1
                } else key
                val textData = pagFile.getTextData(i)
                textData.text = getBirthdayAgeStr(babyId, infos[contentIndex].taken_at_gmt)
                pagFile.replaceText(i, textData)
            } else {
                when (textId) {
                    "baby_name" -> {
                        val textData = pagFile.getTextData(i)
                        textData.text = friend.mName ?: ""
                        pagFile.replaceText(i, textData)
                    }
                    "title" -> {
                        val textData = pagFile.getTextData(i)
                        textData.text = item.title
                        pagFile.replaceText(i, textData)
                    }
                    "title_2" -> {
                        // This slot is deliberately set to an empty string.
                        val textData = pagFile.getTextData(i)
                        textData.text = ""
                        pagFile.replaceText(i, textData)
                    }
                    "description" -> {
                        val textData = pagFile.getTextData(i)
                        // Uses the baby's nickname from a fresh member lookup rather than
                        // friend.mName.
                        textData.text = SolteFenApplication.getInstance().resources.getString(R.string.text_exclusive_memory, MemberProvider.getInstance().getMemberByBabyId(babyId).baby.nickname)
                        pagFile.replaceText(i, textData)
                    }
                    "date" -> {
                        val textData = pagFile.getTextData(i)
                        textData.text = DateHelper.prettifyDate(Date(infos[0].taken_at_gmt))
                        pagFile.replaceText(i, textData)
                    }
                    "baby_yesteryear" -> {
                        val textData = pagFile.getTextData(i)
                        // The suffix placed between the nickname and the "on this day" string
                        // depends on the device language and is empty for other languages.
                        val pad = when {
                            DeviceUtils.isEnglish() -> {
                                "\'s"
                            }
                            DeviceUtils.isKorea() -> {
                                "의 "
                            }
                            DeviceUtils.isJapan() -> {
                                "の"
                            }
                            else -> ""
                        }
                        textData.text = "${friend.baby.nickname}$pad${context.getString(R.string.on_this_day)}"
                        pagFile.replaceText(i, textData)
                    }
                    "create_date" -> {
                        val textData = pagFile.getTextData(i)
                        textData.text = DateHelper.prettifyDate(friend.createdDate)
                        pagFile.replaceText(i, textData)
                    }
                    "timeline_description" -> {
                        val textData = pagFile.getTextData(i)
                        // The string is formatted with the baby's picture and video counts.
                        textData.text = context.getString(R.string.video_templete_vip_upload_desc, friend.baby.moments.pictures_count, friend.baby.moments.videos_count)
                        pagFile.replaceText(i, textData)
                    }
                    "create_days" -> {
                        val days = UserProvider.getUser()?.created_at?.let {
                            DateHelper.getGapCount(it, Date())
                        }
                        // Skipped when the user or the creation date is missing, or when the day
                        // gap is not above 0, leaving the template's own text.
                        if ((days ?: 0) > 0) {
                            val textData = pagFile.getTextData(i)
                            textData.text = "Bebememo에 가입한 지 ${days}일째"
                            pagFile.replaceText(i, textData)
                        }
                    }
                    else -> pagFile.replaceText(i, pagFile.getTextData(i))
                }
            }
        }
    }

    private fun getBirthdayAgeStr(babyId: Long, time: Long): String {
        return DateHelper.getAge(babyId, Date(time))
    }

    /**
     * Makes a single pass: it gives up on interception or a finished fill, and needs at least
     * count events before drawing random covers.
     */
    @SuppressLint("CheckResult")
    private fun fillImageInfos(babyId: Long, count: Int, taken: Long, imageInfos: MutableList<NMoment>, callback: (Long, List<NMoment>) -> Unit) {
        if (timelineVideoFillDone || timelineVideoIntercept) {
            timelineVideoGenerating = false
            TimelineViewModel.currentTask = -1
            return
        }
        // A list that is already full is passed on in its current order, without sorting.
        if (imageInfos.size >= count) {
            callback.invoke(taken, imageInfos)
            TimelineViewModel.currentTask = -1
            timelineVideoGenerating = false
            return
        }
        val eventsList = NEventsFactory.getInstance().getAllEventsIgnoreDiary(babyId, 0L)
        // Too few events records "not_enough" once and releases the task slot.
        if (eventsList.size < count) {
            if (reportedTimelineVideoProgress < REPORT_TIMELINE_VIDEO_TEMPLATE_NOT_ENOUGH) {
                THStatisticsUtils.recordEventOnlyToOurServer("timeline_template_vip", "not_enough")
                reportedTimelineVideoProgress = REPORT_TIMELINE_VIDEO_TEMPLATE_NOT_ENOUGH
            }
            TimelineViewModel.currentTask = -1
            timelineVideoGenerating = false
            return
        }
        // The history is new for each call, so indexes drawn here repeat only within this call.
        val historyRandom = mutableSetOf<Int>()
        getRandomCovers(eventsList, count, historyRandom, imageInfos)
        if (imageInfos.size >= count) {
            // The chosen photos are sorted oldest first before the listener gets them.
            callback.invoke(taken, imageInfos.sortedBy { it.taken_at_gmt })
        } else {
            TimelineViewModel.currentTask = -1
            timelineVideoGenerating = false
        }
    }

    /**
     * Fills image slots named photo_N from data.info[N−1] and counts the other slots up front. The
     * callback fires, through getPagVoice, only when the replaced photos plus the other slots
     * reach numImages. A single bitmap failure stops further replacement, so the callback is then
     * not invoked, and a null data does nothing.
     */
    internal fun dealVideo(pagFile: PAGFile, data: TimelineVideoData?, callback: (path: String) -> Unit) {
        var noImageCount = 0
        var replacedCount = 0
        var hasNoImageReplace = false
        data?.let {
            var imageIdInfo: String
            // Non-photo layers are counted up front; photo layers are counted once replaced
            for (i in 0 until pagFile.numImages()) {
                // Slots not starting with "photo_" count as done at once; app_logo also receives
                // the scaled app icon.
                imageIdInfo = pagFile.getLayersByEditableIndex(i, PAGLayer.LayerTypeImage)[0].layerName()

                if (!imageIdInfo.startsWith("photo_")) {
                    if (imageIdInfo == "app_logo") {
                        val logo = PAGImage.FromBitmap(BitmapFactory.decodeResource(SolteFenApplication.getInstance().resources, R.drawable.round_app_icon))
                        pagFile.replaceImage(i, logo.zoomScale())
                        noImageCount++
                    } else {
                        noImageCount++
                    }
                }
            }

            for (i in 0 until pagFile.numImages()) {
                if (hasNoImageReplace) break

                val image = pagFile.getLayersByEditableIndex(i, PAGLayer.LayerTypeImage)[0]
                imageIdInfo = image.layerName()
                if (imageIdInfo.startsWith("photo_")) {
                    val key = try {
                        // "photo_3" maps to index 2; a name whose second part is not a number
                        // falls back to the slot index.
                        imageIdInfo.split("_")[1].toInt() - 1
                    } catch (e: Exception) {
                        i
                    }
                    // createPAGImage runs its callbacks before returning, so the count check
                    // happens while the loop is still running.
                    createPAGImage(key, data, { bitmap ->
                        pagFile.replaceImage(i, PAGImage.FromBitmap(bitmap).zoomScale())
                        replacedCount++
                        if (replacedCount + noImageCount >= pagFile.numImages()) {
                            getPagVoice(pagFile, callback)
                        }
                    }, {
                        hasNoImageReplace = true
                    })
                }
            }
        }
    }

    /**
     * An index outside data.info yields a null picture, and any exception from loading calls
     * onFailed instead of onSuccess.
     */
    private fun createPAGImage(index: Int, data: TimelineVideoData?, onSuccess: (bitmap: Bitmap) -> Unit, onFailed: () -> Unit) {
        try {
            val picture = data?.info?.getOrNull(index)?.getPicture(false, ImageLoaderHelper.IMG_WIDTH_MIDDLE)
            onSuccess.invoke(ImageLoaderHelper.getInstance().syncGetBmp(picture))
        } catch (e: Exception) {
            e.printStackTrace()
            onFailed.invoke()
        }
    }

    /**
     * Runs in viewModelScope on the IO dispatcher, so the callback is dropped if the ViewModel is
     * cleared first. It receives an empty string when no voice is stored.
     */
    internal fun getPagVoice(pagFile: PAGFile, callback: (pagFilePath: String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            callback(SoltefenKVProvider.getInstance().getAppKVString("${KEY_PAG_VOICE_PREFIX}_${pagFile.path()}", ""))
        }
    }

    /**
     * Recursive draw with replacement from eventList, which must be non-empty; fillImageInfos
     * ensures at least count events.
     */
    private fun getRandomCovers(eventList: MutableList<NEvents>, count: Int, randomHistories: MutableSet<Int>, imageInfos: MutableList<NMoment>) {

        // The limit allows count·4 + 1 draws; for count 3 the counter may reach 12, so up to 13
        // draws, including repeats and empty events.
        if (randomCoversLimitCount > count*4) return

        randomCoversLimitCount++
        val random = (0 until eventList.size).random()

        // A repeated index still uses up a draw before trying again.
        if (randomHistories.contains(random)) {
            getRandomCovers(eventList, count, randomHistories, imageInfos)
        } else {
            randomHistories.add(random)
            // Only still photos from the event's covers are considered, and only those with baby
            // faces are added. One event can add several photos, so the list may end up longer
            // than count.
            val images = eventList[random].getCoverMoments()
                .filter { !it.isVideo() }
            if (images.isEmpty()) {
                getRandomCovers(eventList, count, randomHistories, imageInfos)
            } else {
                for (item in images) {
                    if (item.hasBabyFaces()) {
                        imageInfos.add(item)
                    }
                }

                if (imageInfos.size < count) {
                    getRandomCovers(eventList, count, randomHistories, imageInfos)
                }
            }
        }
    }

    /**
     * Picks the local template with the highest id among the two VIP memorial categories, or null
     * when none exist.
     */
    private fun getVipMemorialTemplate(): VideoTemplateBean? {
        TemplateHelper.getVideoTemplatesFromLocal()?.let { list ->
            if (list.isNotEmpty()) {
                list.filter { it.category == "vipmemorial" || it.category == "vipmemorial_ve" }.sortedByDescending { it.id }.let { filterList ->
                    return filterList.getOrNull(0)
                }
            }
        }
        return null
    }

    /**
     * Only Korean-locale devices get an online template; the first non-empty entry is used.
     * startTimelineVideo calls this on the executor thread.
     */
    private fun getVipMemorialTemplateOnline(babyId: Long): VideoTemplateBean? {
        if (!DeviceUtils.isKorea()) {
            return null
        }
        return NormalServerFactory.getVipTemplates(babyId)?.takeIf { it.isNotEmpty() }?.getOrNull(0)
    }

    /**
     * Only sets the flag; photo filling and its callers check it, while running encodes and
     * dealVideo continue.
     */
    fun stopTimelineVideo() {
        timelineVideoIntercept = true
    }

    /**
     * One instance encodes one frame range: prepareEncoder, then drainEncoder and
     * generateSurfaceFrame per frame, then drainEncoder(true), then releaseEncoder.
     */
    private inner class SavePagUtils {

        private var mEncoder: MediaCodec? = null
        private var pagPlayer: PAGPlayer? = null
        private var mMuxer: MediaMuxer? = null
        private var mBufferInfo: MediaCodec.BufferInfo? = null
        /**
         * Set to -1 in prepareEncoder and assigned when the muxer adds its track.
         */
        private var mTrackIndex = 0
        private var mMuxerStarted = false
        private var mInputSurface: Surface? = null

        /**
         * 8 Mbit/s AVC at 30 fps, with a key frame every 10 seconds.
         */
        private val mBitRate = 8000000
        private val mimeType: String = MediaFormat.MIMETYPE_VIDEO_AVC
        private val frameRate = 30
        private val iframeInterval = 10

        fun prepareEncoder(pagFile: PAGFile, name: String = "template_video") {
            mBufferInfo = MediaCodec.BufferInfo()
            var width = pagFile.width()
            var height = pagFile.height()
            // The encoder needs even dimensions
            if (width % 2 == 1) {
                // For example, a 1081×1921 composition encodes at 1080×1920.
                width -= 1
            }
            if (height % 2 == 1) {
                height -= 1
            }
            val format = MediaFormat.createVideoFormat(mimeType, width, height)
            // Surface input means frames come from the PAG player drawing into the encoder's input
            // surface, not from filled byte buffers.
            format.setInteger(
                    MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
            )
            format.setInteger(MediaFormat.KEY_BIT_RATE, mBitRate)
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iframeInterval)
            try {
                // Prefers a named H.264 encoder and falls back to any encoder for the MIME type.
                mEncoder = getH264Encoder() ?: MediaCodec.createEncoderByType(mimeType)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // configure must run before createInputSurface, and the surface must exist before
            // start.
            mEncoder!!.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            if (pagPlayer == null) {
                mInputSurface = mEncoder!!.createInputSurface()
                val pagSurface = PAGSurface.FromSurface(mInputSurface)
                pagPlayer = PAGPlayer()

                pagPlayer?.let { play ->
                    play.setSurface(pagSurface)
                    play.setComposition(pagFile)
                    play.setProgress(0.0)
                }
            }

            mEncoder!!.start()

            // The part file name matches the path encoderVideo returns, and an older file is
            // deleted first.
            val filePath = pagOutputFolder + File.separator + "output_$name.mp4"
            if (File(filePath).exists()) File(filePath).delete()
            mMuxer = try {
                MediaMuxer(filePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            } catch (ioe: IOException) {
                throw RuntimeException("MediaMuxer creation failed", ioe)
            }

            mTrackIndex = -1
            mMuxerStarted = false
        }

        private fun getH264Encoder(): MediaCodec? {
            val mediaCodecList = MediaCodecList(MediaCodecList.ALL_CODECS)
            for (info in mediaCodecList.codecInfos) {
                if (!info.isEncoder) continue
                val supportedTypes = info.supportedTypes
                var found = false
                for (supportedType in supportedTypes) {
                    if (supportedType == mimeType) {
                        found = true
                        break
                    }
                }
                if (!found) continue
                // Picks the first encoder that lists the AVC type and has "h264" in its name; null
                // leads to the fallback in prepareEncoder.
                if (info.name.contains("h264")) {
                    return MediaCodec.createByCodecName(info.name)
                }
            }

            return null
        }

        /**
         * encoderVideo catches anything thrown here. A muxer that never started is only released,
         * and the encoder, muxer, player and its surfaces are released in any case, even when a
         * stop throws.
         */
        fun releaseEncoder() {
            try {
                if (mEncoder != null) {
                    try {
                        // Nested try/finally blocks keep the release of each resource from being
                        // skipped when an earlier stop throws.
                        mEncoder!!.stop()
                    } finally {
                        mEncoder!!.release()
                        mEncoder = null
                    }
                }
            } finally {
                try {
                    if (mMuxerStarted) {
                        mMuxer?.stop()
                    }
                } finally {
                    mMuxer?.release()
                    mMuxer = null
                    mMuxerStarted = false
                    pagPlayer?.surface?.release()
                    pagPlayer?.release()
                    pagPlayer = null
                    mInputSurface?.release()
                    mInputSurface = null
                }
            }
        }

        /**
         * With endOfStream false, it returns as soon as no output is ready. With true, it signals
         * end of input and keeps waiting until the end-of-stream buffer arrives.
         */
        fun drainEncoder(endOfStream: Boolean) {
            if (endOfStream) {
                mEncoder!!.signalEndOfInputStream()
            }
            var encoderOutputBuffers = mEncoder!!.outputBuffers
            while (true) {
                // Timeout in microseconds: 600000 / 30 = 20,000 µs, so each dequeue waits at most
                // 20 ms.
                val encoderStatus =
                        mEncoder!!.dequeueOutputBuffer(mBufferInfo!!, (600000 / frameRate).toLong())
                if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    if (!endOfStream) {
                        break
                    }
                    continue
                }
                if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    encoderOutputBuffers = mEncoder!!.outputBuffers
                    continue
                }
                if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The muxer can start only once the encoder reports its real output format, so
                    // its single track is added and started here; a second format change throws.
                    if (!mMuxerStarted) {
                        val newFormat = mEncoder!!.outputFormat
                        mTrackIndex = mMuxer!!.addTrack(newFormat)
                        mMuxer!!.start()
                        mMuxerStarted = true
                    } else {
                        throw RuntimeException("format changed twice")
                    }
                    continue
                }
                // Any other negative status is ignored and the loop polls again.
                if (encoderStatus < 0) {
                    continue
                }
                val encodeData = encoderOutputBuffers[encoderStatus]
                        ?: throw RuntimeException(
                                "encoderOutputBuffer " + encoderStatus + " was null"
                        )
                // Codec config data already reaches the muxer through the output format, so its
                // size is zeroed and it is not written as a sample.
                if (mBufferInfo!!.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                    mBufferInfo!!.size = 0
                }
                if (mBufferInfo!!.size != 0) {
                    if (!mMuxerStarted) {
                        throw RuntimeException("muxer hasn't started")
                    }

                    encodeData.position(mBufferInfo!!.offset)
                    encodeData.limit(mBufferInfo!!.offset + mBufferInfo!!.size)

                    mMuxer!!.writeSampleData(mTrackIndex, encodeData, mBufferInfo!!)
                }

                // Each dequeued buffer is returned to the codec, including skipped ones, so the
                // encoder keeps buffers to work with.
                mEncoder!!.releaseOutputBuffer(encoderStatus, false)
                if (mBufferInfo!!.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    break
                }
            }
        }

        /**
         * Maps the frame index to a fraction of the whole composition, then draws that frame into
         * the encoder surface.
         */
        fun generateSurfaceFrame(pagFile: PAGFile, frameIndex: Int) {
            val totalFrames = (pagFile.duration() * pagFile.frameRate() / 1000000).toInt()
            // For example, frame 150 of 300 gives 0.5, and an index past the end wraps around by
            // the modulo.
            val progress = (frameIndex % totalFrames) * 1.0f / totalFrames
            if (progress >= 100) return
            // Setting progress and flushing happen together under the shared lock, so frames from
            // the parallel encoders are drawn one after another.
            synchronized(LOCK) {
                pagPlayer!!.setProgress(progress.toDouble())
                pagPlayer!!.flush()
            }

        }
    }
}
