/*
 * Shows an AI-generated story for one event. It reads the event from the local database first and
 * binds the title, text, signature and cover. It then asks the server for the same event and
 * rebinds with the fuller image list. Images sit in a ViewPager2 whose dot indicator is rebuilt on
 * each image update and recolored on each page change. Sharing loads the first image on an IO
 * thread, saves it as a JPEG in a cache folder and opens a system chooser through a FileProvider
 * URI, and the chooser's pick arrives as an EventBus event that is recorded only while a share is
 * pending.
 */
package com.seltanex.soltefen.views.ai

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.seltanex.soltefen.base.SystemShareBroadcastReceiver
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.AiStoryActivityBinding
import com.seltanex.soltefen.databinding.AiStoryImageItemBinding
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.helper.ImageHelper
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.LocalizationUtils
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.NEvents
import com.seltanex.soltefen.models.event.SystemShareClickedEvent
import com.seltanex.soltefen.moment.NEventsFactory
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.ai.data.AiStoryServerModel
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.th_base.thread.ThreadHelper
import java.io.File
import java.util.Date
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reads the "event_id" extra set by getIntent; with a null or empty id nothing is loaded and the
 * screen keeps its layout defaults.
 */
class AiStoryActivity : BaseActivityV2() {
    /**
     * First accessed by setContentView in initActivityBaseView, so the layout is inflated there.
     */
    private val binding by lazy { AiStoryActivityBinding.inflate(layoutInflater) }
    /**
     * The click lambda forwards the adapter position to openPhotoViewer, which clamps it against
     * storyImageUrls.
     */
    private val imageAdapter by lazy {
        StoryImageAdapter { openPhotoViewer(it) }
    }
    private var eventId: String? = null
    /**
     * Stays null until a local or server event arrives, so a share click recorded before that
     * carries a null baby id.
     */
    private var babyId: Long? = null
    /**
     * Kept in step with the adapter's list; the photo viewer gets a copy of it and sharing uses
     * its first entry.
     */
    private val storyImageUrls = mutableListOf<String>()
    /**
     * Set while a share image is prepared so repeated taps are ignored; cleared when the chooser
     * starts or the share fails.
     */
    private var isSharing = false
    /**
     * True from the chooser launch until the first SystemShareClickedEvent, so only one chosen
     * target is logged per launch.
     */
    private var waitingShareResult = false

    companion object {
        fun launchActivity(context: Context, eventId: String?) {
            context.startActivity(getIntent(context, eventId))
        }

        fun getIntent(context: Context, eventId: String?): Intent {
            return Intent(context, AiStoryActivity::class.java).apply {
                putExtra("event_id", eventId)
            }
        }
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        eventId = intent.getStringExtra("event_id")
    }

    override fun loadDataOnCreate() {
        // 数据全部在 initActivityBaseView 和 loadLocalEvent 里处理
    }

    override fun initActivityBaseView() {
        setContentView(binding.root)
        hideActionBar()
        hideActionBarShadow()
        // Paired with the isRegistered check in onDestroy.
        EventBus.getDefault().register(this)

        // Bar height is the action bar size plus the status bar inset, and the top padding keeps
        // the content below the status bar; an action bar of 147px and an inset of 63px give a
        // 210px bar with 63px top padding. Returning CONSUMED stops the insets from reaching child
        // views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.loTopBar) { v, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val layoutParams = v.layoutParams
            layoutParams.height = resources.getDimensionPixelSize(com.seltanex.soltefen.R.dimen.action_bar_size) + statusBarHeight
            v.layoutParams = layoutParams
            v.setPadding(v.paddingLeft, statusBarHeight, v.paddingRight, v.paddingBottom)
            WindowInsetsCompat.CONSUMED
        }

        binding.ivBack.setOnClickListener { finish() }
        binding.tvShare.setOnClickListener {
            THStatisticsUtils.recordEvent(babyId, "ai_story_detail_share_click")
            shareStory()
        }
        binding.vpStoryImages.adapter = imageAdapter
        // Recolors the dots whenever the user swipes to another page.
        binding.vpStoryImages.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectIndicator(position)
            }
        })

        // Loading starts here because loadDataOnCreate is left empty.
        loadLocalEvent()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    private fun loadLocalEvent() {
        val localEventId = eventId.takeIf { it.isNullOrEmpty().not() } ?: return
        // The database read runs on IO and the binding on UI. The server request follows whether
        // or not a local event was found, so a successful server result replaces the local
        // content.
        ThreadHelper.runOnIO {
            val localEvent = NEventsFactory.getInstance().getEventByIDInDB(localEventId)
            ThreadHelper.runOnUI {
                localEvent?.let {
                    babyId = it.babyId
                    bindFromLocal(it)
                }
                requestEventFromServer(localEventId)
            }
        }
    }

    /**
     * A local event gives at most one cover image, so the indicator stays hidden. An empty title
     * or content leaves the current text untouched.
     */
    private fun bindFromLocal(event: NEvents) {
        if (!TextUtils.isEmpty(event.ai_story_title)) {
            binding.tvStoryHeadline.text = event.ai_story_title
        }
        if (!TextUtils.isEmpty(event.ai_story_content)) {
            binding.tvStoryDesc.text = event.ai_story_content
        }
        bindSignature(event)
        updateStoryImages(
            buildList {
                if (!TextUtils.isEmpty(event.ai_story_cover)) add(event.ai_story_cover)
            },
            showIndicatorByCount = false
        )
    }

    /**
     * Failures are ignored and leave whatever the local bind showed. The enter statistic is
     * recorded only when the server returns non-null data.
     */
    private fun requestEventFromServer(eventId: String) {
        NEventsFactory.getInstance().getEventFromServer(eventId, object : THDataCallback<NEvents>() {
            override fun dataLoadSuccess(code: Int, data: NEvents?) {
                data ?: return
                babyId = data.babyId
                THStatisticsUtils.recordEvent(babyId, "ai_story_detail_enter")
                bindFromServer(data)
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {
            }
        })
    }

    /**
     * Cover images are used if the story has any, otherwise the local cover field, and picks are
     * appended after them; blank URLs are skipped. For example, two cover URLs, one of them blank,
     * plus three picks give four pages with a visible indicator.
     */
    private fun bindFromServer(event: NEvents) {
        val story = event.ai_story
        if (!TextUtils.isEmpty(story?.title)) {
            binding.tvStoryHeadline.text = story?.title
        }
        if (!TextUtils.isEmpty(story?.story)) {
            binding.tvStoryDesc.text = story?.story
        }
        bindSignature(event)

        val images = mutableListOf<String>()
        if (!story?.cover?.images.isNullOrEmpty()) {
            story?.cover?.images?.forEach {
                if (!TextUtils.isEmpty(it.url)) {
                    images.add(it.url!!)
                }
            }
        } else if (!TextUtils.isEmpty(event.ai_story_cover)) {
            images.add(event.ai_story_cover)
        }

        if (!story?.picks.isNullOrEmpty()) {
            story?.picks?.forEach {
                if (!TextUtils.isEmpty(it.url)) {
                    images.add(it.url!!)
                }
            }
        }

        updateStoryImages(images, showIndicatorByCount = true)
    }

    private fun bindSignature(event: NEvents) {
        // Months are split into years and remaining months, so 27 months become 2 years and 3
        // months. An empty age text leaves only the date.
        val ageText = LocalizationUtils.getAgeStrYMD((event.months / 12), (event.months % 12), event.days, true)
        val dateText = DateHelper.prettifyDate(Date(event.taken_at_gmt))
        binding.tvStoryDate.text = if (!TextUtils.isEmpty(ageText)) {
            "$ageText · $dateText"
        } else {
            dateText
        }
    }

    /**
     * Resets to the first page, and swiping is disabled for zero or one image. The indicator
     * appears only for server data with more than one image. INVISIBLE keeps the indicator's
     * layout space.
     */
    private fun updateStoryImages(imageUrls: List<String>, showIndicatorByCount: Boolean) {
        storyImageUrls.clear()
        storyImageUrls.addAll(imageUrls)
        imageAdapter.setData(imageUrls)
        binding.vpStoryImages.setCurrentItem(0)
        binding.vpStoryImages.isUserInputEnabled = imageUrls.size > 1

        if (showIndicatorByCount && imageUrls.size > 1) {
            binding.loIndicator.visibility = View.VISIBLE
            setupIndicator(imageUrls.size)
            selectIndicator(0)
        } else {
            binding.loIndicator.visibility = View.INVISIBLE
            binding.loIndicator.removeAllViews()
        }
    }

    private fun setupIndicator(count: Int) {
        // Clears the old dots so that repeated updates don't add up.
        binding.loIndicator.removeAllViews()
        repeat(count) {
            binding.loIndicator.addView(createDot())
        }
    }

    private fun createDot(): View {
        return View(this).apply {
            // Dots are 6dp with 5dp margins on each side; at density 2.0 that gives a 12px dot
            // with 10px margins.
            val size = (6 * resources.displayMetrics.density).roundToInt()
            val margin = (5 * resources.displayMetrics.density).roundToInt()
            layoutParams = ViewGroup.MarginLayoutParams(size, size).apply {
                marginStart = margin
                marginEnd = margin
            }
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(this@AiStoryActivity, com.seltanex.soltefen.R.color.grey_29))
            }
        }
    }

    /**
     * Children whose background is not a GradientDrawable are skipped. A position at or past the
     * count leaves every dot grey.
     */
    private fun selectIndicator(position: Int) {
        val count = binding.loIndicator.childCount
        for (index in 0 until count) {
            val dot = binding.loIndicator.getChildAt(index).background as? GradientDrawable ?: continue
            dot.setColor(
                ContextCompat.getColor(
                    this,
                    if (index == position) com.seltanex.soltefen.R.color.th_pink else com.seltanex.soltefen.R.color.grey_29
                )
            )
        }
    }

    private fun openPhotoViewer(position: Int) {
        // The position is clamped to the list, and the list is copied so later rebinding does not
        // change what the viewer received.
        if (storyImageUrls.isEmpty()) return
        AiStoryPhotoViewerActivity.launchActivity(
            this,
            ArrayList(storyImageUrls),
            position.coerceIn(0, storyImageUrls.lastIndex),
            babyId
        )
    }

    private fun shareStory() {
        // With no first image yet, a loading toast is shown instead. The description text is read
        // here on the UI thread before the IO work starts.
        if (isSharing) return
        val shareImageUrl = storyImageUrls.firstOrNull()
        if (shareImageUrl.isNullOrEmpty()) {
            THToast.show(com.seltanex.soltefen.R.string.status_loading)
            return
        }

        isSharing = true
        val shareText = binding.tvStoryDesc.text?.toString().orEmpty()
        ThreadHelper.runOnIO {
            // Runs off the main thread because buildShareImageFile loads the bitmap synchronously.
            val image = buildShareImageFile(shareImageUrl)
            ThreadHelper.runOnUI {
                // A missing or unsaved file ends the share with a failure toast and clears
                // isSharing.
                if (image == null || !image.exists()) {
                    isSharing = false
                    THToast.show(com.seltanex.soltefen.R.string.prompt_share_failed)
                    return@runOnUI
                }
                try {
                    val shareUri = FileProvider.getUriForFile(
                        this@AiStoryActivity,
                        "com.seltanex.soltefen.bbmemo.provider",
                        image
                    )
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "image/jpeg"
                        putExtra(Intent.EXTRA_STREAM, shareUri)
                        putExtra(Intent.EXTRA_TEXT, shareText)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // The chooser reports the chosen target through this PendingIntent's
                    // IntentSender; FLAG_MUTABLE lets the system fill in the chosen component.
                    val callbackIntent = Intent(this@AiStoryActivity, SystemShareBroadcastReceiver::class.java)
                    val callback = PendingIntent.getBroadcast(
                        this@AiStoryActivity,
                        20,
                        callbackIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                    // Set before startActivity and reset in the catch block if the launch throws.
                    waitingShareResult = true
                    startActivity(
                        Intent.createChooser(
                            shareIntent,
                            getString(com.seltanex.soltefen.R.string.label_share),
                            callback.intentSender
                        )
                    )
                } catch (_: Exception) {
                    waitingShareResult = false
                    THToast.show(com.seltanex.soltefen.R.string.prompt_share_failed)
                } finally {
                    // Clears the guard on both success and failure, so another share can start
                    // once the chooser is shown.
                    isSharing = false
                }
            }
        }
    }

    /**
     * Delivered on the main thread; logs the package and class name of the chosen share target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSystemShareClicked(event: SystemShareClickedEvent) {
        if (!waitingShareResult) return
        waitingShareResult = false
        THStatisticsUtils.recordEvent(
            babyId,
            "ai_story_detail_share",
            "platform",
            event.packageName,
            "component",
            event.className
        )
    }

    override fun onCreateBase(): Int = 0

    /**
     * Returns null when the bitmap load or the save fails. externalCacheDir can be null, and then
     * the internal cache is used. A timestamped name gives each share its own file, saved at
     * quality 90.
     */
    private fun buildShareImageFile(imageUrl: String?): File? {
        val bitmap = ImageLoaderHelper.getInstance().syncGetBmp(imageUrl) ?: return null
        val cacheRoot = externalCacheDir ?: cacheDir
        val shareDir = File(cacheRoot, "share").apply {
            if (!exists()) mkdirs()
        }
        val outputPath = File(shareDir, "ai_story_share_${System.currentTimeMillis()}.jpg").absolutePath
        val savedPath = ImageHelper.saveBitmapToFile(bitmap, outputPath, 90, false)
        return if (savedPath.isNullOrEmpty()) null else File(savedPath)
    }

    /**
     * Holds its own copy of the URL list and reports clicks by adapter position.
     */
    private class StoryImageAdapter(
        private val onImageClick: (Int) -> Unit
    ) : RecyclerView.Adapter<StoryImageAdapter.StoryImageVH>() {
        private val images = mutableListOf<String>()

        fun setData(data: List<String>) {
            images.clear()
            images.addAll(data)
            // Rebinds every page, since the whole list is replaced at once.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryImageVH {
            val binding = AiStoryImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return StoryImageVH(binding)
        }

        override fun onBindViewHolder(holder: StoryImageVH, position: Int) {
            holder.bind(images[position])
            // The click captures the position bound here, which openPhotoViewer clamps before use.
            holder.itemView.setOnClickListener { onImageClick(position) }
        }

        override fun getItemCount(): Int = images.size

        class StoryImageVH(private val binding: AiStoryImageItemBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(imageUrl: String) {
                ImageLoaderHelper.getInstance().show(imageUrl, binding.ivStoryImage)
            }
        }
    }
}
