/*
 * Screen where a user picks a source photo and an AI portrait template, then submits a generation
 * task and shows its progress. loadDataOnCreate calls queryTheme(false), which fetches the server
 * model, and loadTheme then fills in the theme text, any preselected photo and the templates.
 * loadMoment runs face detection off the UI thread, and toggleEnableCreate decides whether
 * creation is allowed from selectMomentId, selectTemplateId and selectFaceValid. doCreate stores a
 * start timestamp in shared preferences. The timer started by showLoading turns that timestamp
 * into a percentage and, late in the task, polls queryTheme(true) until the status changes.
 * EventBus events from the themes screen change the template or start creation; registration
 * happens in initActivityBaseView and ends in onDestroy.
 */
package com.seltanex.soltefen.views.ai

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.AiPortraitCreateActivityBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.helper.ext.insetsFull
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory
import com.seltanex.soltefen.repository.server.model.Photo
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.ai.data.AiPortraitCreateServerModel
import com.seltanex.soltefen.views.ai.event.AiPortraitTemplateConfirmEvent
import com.seltanex.soltefen.views.ai.event.AiPortraitTemplateSelectEvent
import com.seltanex.soltefen.views.upload.OnlineGallery.OnlineGalleryActivity
import com.soltefen.ai.SolteFenAI
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.thcommon.SharedPreferenceProvider
import com.soltefen.thcommon.thread.BaseRxSubscriber
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class AiPortraitCreateActivity : BaseActivityV2() {
    private val binding by lazy {
        AiPortraitCreateActivityBinding.inflate(layoutInflater)
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {}
    override fun onCreateBase() = 0

    companion object {
        var fromTag = "ai_portrait_create"
        /**
         * Integer math in this order, evaluated once when the companion is initialized: a 1080 px
         * screen gives 1080*16/30 = 576, *9 = 5184, /16 = 324 px.
         */
        var templateWidth = DeviceUtils.screenWPixels * 16 / 30 * 9 / 16
        /**
         * Side padding that centers three template widths on screen: with 1080 px it is (1080 -
         * 972) / 2 = 54 px.
         */
        var templatePadding = (DeviceUtils.screenWPixels - templateWidth * 3) / 2

        fun getIntent(context: Context, babyId: Long?, from: String?): Intent {
            return Intent(context, AiPortraitCreateActivity::class.java).apply {
                putExtra("baby_id", babyId)
                putExtra("from", from)
            }
        }

        fun launchActivity(context: Context, babyId: Long?, from: String?) {
            context.startActivity(getIntent(context, babyId, from))
        }
    }

    var serverModel: AiPortraitCreateServerModel? = null
    var babyId: Long? = null
    var from: String? = null
    var selectMomentId: String? = null
    var selectThemeId: String? = null
    var selectTemplateId: String? = null
    /**
     * Cached result of toggleEnableCreate, read by the create button's click listener.
     */
    var enableCreate = false

    var adapter = AiPortraitTemplateAdapter()

    /**
     * Written by loadMoment and stays false until detection finishes, so creation is blocked until
     * a photo has been checked.
     */
    var selectFaceValid: Boolean? = false //有且只有一张人脸。非手动选择的时候，无需该判定
    /**
     * True once the user picked a photo from the gallery; this makes the face check strict and
     * switches the hint text and color.
     */
    var manualSelect: Boolean? = false
    /**
     * Registered as a field initializer because the result launcher must be registered before the
     * activity starts. Takes the first returned Photo, builds an NMoment only to derive a display
     * URL sized to the screen width, and runs the photo through face detection.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val list = it.data?.getParcelableArrayExtra("photos")
            val item = list?.get(0) as Photo
            val moment = NMoment()
            selectMomentId = item.id.toString()
            moment.service = item.service
            moment.setPicture(item.picture)
            manualSelect = true
            loadMoment(moment.getPicture4Timeline(DeviceUtils.screenWPixels))
        }
    }

    override fun initActivityBaseView() {
        binding.root.insetsFull()
        setContentView(binding.root)
        setTitle(R.string.ai_portrait)
        window.setBackgroundDrawableResource(R.color.white)
        setStatucBarColor(R.color.white)
        setActionbarColorRes(R.color.white)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
        }
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

        // Paired with the unregister in onDestroy; the two onEvent methods receive events only
        // between these calls.
        EventBus.getDefault().register(this)

        // A missing extra reads as 0, and queryTheme and doCreate pass this value on.
        babyId = intent.getLongExtra("baby_id", 0L)
        from = intent.getStringExtra("from")

        // INVISIBLE rather than GONE keeps the layout stable until loadTheme or loadMoment reveals
        // these views.
        binding.apply {
            tvThemeName.visibility = View.INVISIBLE
            tvThemeDesc.visibility = View.INVISIBLE
            loSelectOrigin.visibility = View.INVISIBLE
            ivOrigin.visibility = View.INVISIBLE
            tvHint.visibility = View.INVISIBLE
        }

        // Nothing is selected yet, so this first call disables the create button, the template
        // list and the "more" controls.
        toggleEnableCreate()

        binding.rvTemplates.apply {
            layoutManager = LinearLayoutManager(this@AiPortraitCreateActivity, LinearLayoutManager.HORIZONTAL, false)
            setPadding(templatePadding, 0, templatePadding, 0)
            adapter = this@AiPortraitCreateActivity.adapter
        }

        binding.apply {
            loOriginal.setOnClickListener { toSelectOrigin() }
            ivMore.setOnClickListener { toAllThemes() }
            tvMore.setOnClickListener { toAllThemes() }
            btnCreate.setOnClickListener {
                if (!enableCreate) {
                    return@setOnClickListener
                }
                THStatisticsUtils.recordEvent(babyId, "art_portrait_start_create", "templateId", selectTemplateId, "from", "create")
                doCreate()
            }
            tvLater.setOnClickListener { finish() }
            // Setting a listener, even null, makes the loading overlay clickable, so it consumes
            // taps instead of passing them to the views underneath.
            loLoading.setOnClickListener(null)
        }
    }

    override fun loadDataOnCreate() {
        THStatisticsUtils.recordEvent(babyId, "art_portrait_create_enter", "from", from)
        queryTheme(false)
    }

    /**
     * With intervalQuery false this is the initial load: a "generating" status resumes the
     * progress UI, and the theme is loaded in every case. With true it is a poll from the timer:
     * "generated" opens the result screen, "normal" stops loading, and any other status leaves the
     * timer running. A null model or a failed request changes nothing.
     */
    fun queryTheme(intervalQuery: Boolean) {
        NormalServerFactory.getAiPortraitStatus(babyId!!, null, object : THDataCallback<AiPortraitCreateServerModel>() {
            override fun dataLoadSuccess(code: Int, model: AiPortraitCreateServerModel?) {
                serverModel = model
                if (serverModel == null) {
                    return
                }
                if (intervalQuery) {
                    if ("generated" == serverModel?.status) {
                        //生成成功,跳到结果页
                        toResult(serverModel?.taskId)
                        // The delay keeps the loading overlay up while the result screen opens.
                        ThreadHelper.postOnUIDelayed({
                            hideLoading()
                        }, 1000)
                        return
                    } else if ("normal" == serverModel?.status) {
                        hideLoading()
                        return
                    }
                } else {
                    if ("generating" == serverModel?.status) {
                        //生成中，等等中
                        showLoading()
                    }
                    loadTheme()
                }
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {
            }
        })
    }

    /**
     * A moment supplied by the server becomes the preselected source with manualSelect still
     * false; without one, the prompt to pick a photo is shown. The first template of the theme is
     * selected by default.
     */
    fun loadTheme() {
        binding.tvThemeName.visibility = View.VISIBLE
        binding.tvThemeDesc.visibility = View.VISIBLE
        binding.tvThemeName.text = serverModel?.theme?.name
        binding.tvThemeDesc.text = serverModel?.theme?.description

        if (serverModel?.moment != null) {
            binding.tvHint.visibility = View.VISIBLE
            selectMomentId = serverModel?.moment?.id
            loadMoment(serverModel?.moment?.picture_url)
        } else {
            binding.loSelectOrigin.visibility = View.VISIBLE
            binding.tvSelectOrigin.text = Html.fromHtml(ResourceUtils.getString(R.string.ai_portrait_select_origin_tip), 0)
        }
        serverModel?.theme?.templates?.let {
            adapter.setTheme(serverModel?.theme?.id)
            adapter.setData(serverModel?.theme?.templates!!)
            selectThemeId = serverModel?.theme?.id
            val id = serverModel?.theme?.templates!![0].id
            selectTemplateId = id
            adapter.setSelected(id!!)
        }
    }

    /**
     * The photo is downloaded and scanned on the IO thread, and the result is applied on the UI
     * thread. Zero or several faces mark the photo valid only when it was not picked manually, and
     * then the uncropped image is shown.
     */
    fun loadMoment(url: String?) {
        if (manualSelect == true) {
            binding.tvHint.text = ResourceUtils.getString(R.string.ai_portrait_origin_select_tip)
        } else {
            binding.tvHint.text = ResourceUtils.getString(R.string.ai_portrait_hint_photo_selected)
        }
        binding.tvHint.visibility = View.VISIBLE
        ThreadHelper.runOnIO {
            try {
                val bitmap = ImageLoaderHelper.getInstance().syncGetBmp(url)
                val ai = SolteFenAI.getInstance()
                val infos = ai.syncDetectAllFaceInfos(bitmap!!)
                if (infos.isEmpty() || infos.size > 1) {
                    //没有人脸、多个人脸
                    selectFaceValid = manualSelect != true
                    loadMomentBackup(url)
                    return@runOnIO
                }
                selectFaceValid = true
                val rect = infos[0].bestObj.rect
                val centerPair = Pair(rect.centerX().toInt(), rect.centerY().toInt())

                //从center切bitmap
                val bw: Int = bitmap.getWidth()
                val bh: Int = bitmap.getHeight()
                val l: Int = centerPair.first
                val t: Int = centerPair.second
                val r: Int = centerPair.first
                val b: Int = centerPair.second
                // These give the distance from the face center to the nearest edge on each axis,
                // so the crop is the largest rectangle centered on the face that fits the bitmap.
                // For example, 1000x800 with center (300,500) gives dx=300 and dy=300, which crops
                // from (0,200) at 600x600.
                var dx = l.coerceAtMost(bw - r)
                var dy = t.coerceAtMost(bh - b)
                // A center lying on an edge gives a zero width or height, which createBitmap
                // rejects; the catch below then shows the full image.
                val croppedBitmap: Bitmap = Bitmap.createBitmap(bitmap, centerPair.first - dx, centerPair.second - dy, dx * 2, dy * 2)

                ThreadHelper.runOnUI {
                    binding.ivOrigin.setImageBitmap(croppedBitmap)
                    binding.ivOrigin.visibility = View.VISIBLE
                    toggleEnableCreate()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A detection or loading error does not block creation: the photo counts as valid
                // and is shown uncropped.
                selectFaceValid = true
                loadMomentBackup(url)
            }
        }
    }

    /**
     * Posts to the UI thread because it is called from the IO block in loadMoment.
     */
    fun loadMomentBackup(url: String?) {
        ThreadHelper.runOnUI {
            ImageLoaderHelper.getInstance().show(url, binding.ivOrigin)
            binding.ivOrigin.visibility = View.VISIBLE
            toggleEnableCreate()
        }
    }

    /**
     * The gallery is limited to exactly one image, and the result comes back through launcher.
     */
    fun toSelectOrigin() {
        val intent = Intent(this, OnlineGalleryActivity::class.java)
        intent.putExtra("baby_id", babyId)
        intent.putExtra("min_image_number", 1)
        intent.putExtra("max_image_number", 1)
        launcher.launch(intent)
    }

    fun toAllThemes() {
        AiPortraitThemesActivity.launchActivity(this, babyId)
    }

    fun toResult(taskId: String?) {
        AiPortraitResultActivity.launchActivity(this, babyId, taskId, "create")
    }

    /**
     * Creation requires a photo, a template and a valid face. The template list and the "more"
     * controls are enabled or dimmed together with the button, and notifyDataSetChanged rebinds
     * the rows so the adapter's enabled flag takes effect.
     */
    fun toggleEnableCreate() {
        enableCreate = selectMomentId != null && selectTemplateId != null && selectFaceValid == true
        binding.apply {
            btnCreate.isEnabled = enableCreate
            // Red only when a manually picked photo failed the single-face check.
            if (manualSelect == true && selectFaceValid == false) {
                tvHint.setTextColor(ResourceUtils.getColorResource(R.color.th_red))
            } else {
                tvHint.setTextColor(ResourceUtils.getColorResource(R.color.grey_19))
            }
        }
        if (enableCreate) {
            adapter.enabled = true
            binding.apply {
                tvMore.isEnabled = true
                tvMore.alpha = 1F
                ivMore.isEnabled = true
                ivMore.alpha = 1F
            }
        } else {
            adapter.enabled = false
            binding.apply {
                tvMore.isEnabled = false
                tvMore.alpha = 0.5F
                ivMore.isEnabled = false
                ivMore.alpha = 0.5F
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * The button is disabled until either callback runs, so repeated taps do not send duplicate
     * requests.
     */
    fun doCreate() {
        binding.btnCreate.isEnabled = false
        NormalServerFactory.createAiPortrait(babyId!!, selectMomentId, selectThemeId, selectTemplateId, object : THDataCallback<ResponseBody?>() {
            override fun dataLoadSuccess(code: Int, t: ResponseBody?) {
                // startTimer reads this timestamp, so reopening the screen during generation
                // resumes the percentage instead of restarting it.
                SharedPreferenceProvider.getInstance().putAppSPLong("ai_portrait_task_start", System.currentTimeMillis())
                showLoading()
                binding.btnCreate.isEnabled = true
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {
                binding.btnCreate.isEnabled = true
            }
        })
    }

    /**
     * The loading layout replaces the button, and the timer lives exactly as long as this state.
     */
    fun showLoading() {
        binding.btnCreate.visibility = View.INVISIBLE
        binding.loLoading.visibility = View.VISIBLE
        startTimer()
    }

    fun hideLoading() {
        binding.btnCreate.visibility = View.VISIBLE
        binding.loLoading.visibility = View.INVISIBLE
        releaseTimer()
    }

    //<editor-fold desc="new process loading">
    var timer: Subscription? = null
    /**
     * Read from preferences by startTimer; the elapsed time since this value drives the
     * percentage.
     */
    var taskStartAt: Long = 0
    var intervalCount = 0
    /**
     * Expected task duration in ms; it is the 100% point of the progress estimate.
     */
    var taskTotalTime = 60000L

    fun showLoadingPercent(percent: Int) {
        binding.tvLoading.text = "${ResourceUtils.getString(R.string.ai_portrait_loading_title)} (${percent}%)"
    }

    /**
     * Does nothing if a timer already runs. Without a stored start, the current time is used and
     * progress starts at 0%. It ticks once per second on the main thread. After 50 s, p =
     * 50000*100/60000 = 83, which is above 80, so every third tick triggers a status poll. From 60
     * s on, p exceeds 99 and the display stays at 99.
     */
    fun startTimer() {
        if (timer != null) {
            return
        }
        taskStartAt = SharedPreferenceProvider.getInstance().getAppSPLong("ai_portrait_task_start", System.currentTimeMillis())
        intervalCount = 0
        timer = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseRxSubscriber<Any?>() {
                    override fun onNext(o: Any?) {
                        // Counts ticks since this timer started, so the polls fall on ticks 3, 6,
                        // 9 and so on once p is above 80.
                        ++intervalCount
                        // 按预计总时长计算百分比
                        val p = ((System.currentTimeMillis() - taskStartAt) * 100 / taskTotalTime).toInt()
                        if (p > 80 && intervalCount % 3 == 0) {
                            //超过80%后，每3秒查询一次状态
                            queryTheme(true)
                        }
                        //同时，数值最多99；即便是已经完成，但是可能还没请求回来，数值也卡在99
                        showLoadingPercent(if (p > 99) 99 else p)
                    }
                })
    }

    /**
     * Clearing the field lets a later startTimer create a new subscription.
     */
    fun releaseTimer() {
        if (timer != null) {
            timer!!.unsubscribe()
            timer = null
        }
    }
//</editor-fold>

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiPortraitTemplateSelectEvent) {
        // The selection is applied only while isResuming is true; the confirm event below has no
        // such guard.
        if (isResuming) {
            selectThemeId = event.themeId
            selectTemplateId = event.templateId
            adapter.setSelected(event.templateId)
            adapter.notifyDataSetChanged()
            toggleEnableCreate()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiPortraitTemplateConfirmEvent) {
        selectThemeId = event.themeId
        selectTemplateId = event.templateId
        adapter.setSelected(event.templateId)
        adapter.notifyDataSetChanged()
        THStatisticsUtils.recordEvent(babyId, "art_portrait_start_create", "templateId", selectTemplateId, "from", "themes")
        doCreate()
    }

    /**
     * Stops event delivery and timer ticks so neither touches the binding after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        releaseTimer()
    }
}
