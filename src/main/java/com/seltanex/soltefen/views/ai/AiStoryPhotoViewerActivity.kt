/*
 * Shows a full-screen, black, swipeable gallery of image URLs taken from the launching intent, and
 * lets the user save the visible image to the device. getIntentDataInActivityBase fills imageUrls
 * and currentIndex, and initActivityBaseView then hands them to the pager adapter and the top bar,
 * so the intent must be read first. Each page change updates currentIndex, the "n/total" label and
 * the preloading of neighbouring pages. The more button opens a one-item menu whose download
 * action saves the image at currentIndex on an IO thread. isDownloading blocks overlapping saves
 * until the UI-thread callback clears it.
 */
package com.seltanex.soltefen.views.ai

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.chrisbanes.photoview.PhotoView
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.AiStoryPhotoViewerActivityBinding
import com.seltanex.soltefen.helper.ImageHelper
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.views.album.BottomMenuDialog
import com.seltanex.soltefen.views.album.singleDetail.singleDetailFragment.MenuItem
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.th_base.media.photos.PhotoTools
import com.soltefen.th_base.thread.ThreadHelper
import velvenor.freedom.os.io.IOHelper

class AiStoryPhotoViewerActivity : BaseActivityV2() {
    private val binding by lazy { AiStoryPhotoViewerActivityBinding.inflate(layoutInflater) }

    private val imageUrls = ArrayList<String>()
    private var currentIndex = 0
    private var viewerBabyId: Long? = null
    /**
     * Set just before an IO save starts and cleared on the UI thread after it ends, so a second
     * tap during a save is ignored.
     */
    private var isDownloading = false

    private val pagerAdapter = StoryPhotoPagerAdapter()

    companion object {
        private const val EXTRA_URLS = "extra_urls"
        private const val EXTRA_INDEX = "extra_index"
        private const val EXTRA_BABY_ID = "extra_baby_id"

        // A null babyId is stored as 0, and getIntentDataInActivityBase turns that back into null.
        fun getIntent(context: Context, imageUrls: ArrayList<String>, startIndex: Int, babyId: Long?): Intent {
            return Intent(context, AiStoryPhotoViewerActivity::class.java).apply {
                putStringArrayListExtra(EXTRA_URLS, imageUrls)
                putExtra(EXTRA_INDEX, startIndex)
                putExtra(EXTRA_BABY_ID, babyId ?: 0L)
            }
        }

        fun launchActivity(context: Context, imageUrls: ArrayList<String>, startIndex: Int, babyId: Long?) {
            context.startActivity(getIntent(context, imageUrls, startIndex, babyId))
        }
    }

    override fun onCreateBase(): Int {
        return 0
    }

    override fun loadDataOnCreate() {
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        val ids = intent.getStringArrayListExtra(EXTRA_URLS) ?: arrayListOf()
        imageUrls.clear()
        // Empty strings are dropped, so positions in imageUrls shift against the caller's list
        // when it held empty entries.
        imageUrls.addAll(ids.filter { it.isNotEmpty() })
        // Clamps the start index. With 3 URLs an index of 7 becomes 2. With no URLs lastIndex is
        // -1, which is raised to 0, so the range is 0..0.
        currentIndex = intent.getIntExtra(EXTRA_INDEX, 0).coerceIn(0, imageUrls.lastIndex.coerceAtLeast(0))
        // Any stored id of 0 or below becomes null.
        viewerBabyId = intent.getLongExtra(EXTRA_BABY_ID, 0L).takeIf { it > 0 }
    }

    override fun initActivityBaseView() {
        enableEdgeToEdge()
        setContentView(binding.root)
        hideActionBar()
        hideActionBarShadow()

        window.decorView.setBackgroundColor(Color.BLACK)

        window.statusBarColor = Color.BLACK
        window.navigationBarColor = Color.BLACK
        // Content draws behind the system bars, so the top bar gets its own inset padding below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller?.isAppearanceLightStatusBars = false
        controller?.isAppearanceLightNavigationBars = false

        // Pads only the top of the bar by the system-bar inset so its buttons sit below the status
        // bar. Returning CONSUMED keeps the insets from reaching the bar's children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.loTopBar) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, bars.top, v.paddingRight, v.paddingBottom)
            WindowInsetsCompat.CONSUMED
        }

        binding.ivBack.setOnClickListener { finish() }
        binding.ivMore.setOnClickListener { options() }

        binding.vpPhotos.adapter = pagerAdapter
        // Keeps up to two pages on each side of the current one laid out.
        binding.vpPhotos.offscreenPageLimit = 2
        pagerAdapter.setData(imageUrls)

        // Passing false jumps without a smooth-scroll animation. The page callback is registered
        // only afterwards, so the top bar and preload are run by hand for the start page.
        binding.vpPhotos.setCurrentItem(currentIndex, false)
        updateTopBar(currentIndex)
        preloadAround(currentIndex)

        binding.vpPhotos.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
                updateTopBar(position)
                preloadAround(position)
            }
        })
    }

    private fun updateTopBar(index: Int) {
        if (imageUrls.isEmpty()) {
            binding.tvTopIndex.text = ""
            return
        }
        // Shown one-based: index 0 of 3 URLs reads "1/3".
        binding.tvTopIndex.text = "${index + 1}/${imageUrls.size}"
    }

    private fun preloadAround(index: Int) {
        preloadAt(index - 1)
        preloadAt(index + 1)
    }

    /**
     * getOrNull makes the edges a no-op: at index 0 the -1 neighbour returns null. The bitmap is
     * requested with no callback, so nothing here uses the result.
     */
    private fun preloadAt(index: Int) {
        val url = imageUrls.getOrNull(index) ?: return
        ImageLoaderHelper.getInstance().asyncGetBmp(url, null)
    }

    /**
     * The id 2 given to the single menu item is the value the click handler matches to start a
     * download.
     */
    private fun options() {
        val list = mutableListOf(
            MenuItem(
                2,
                com.seltanex.soltefen.R.drawable.item_photo_action_download,
                Global.getString(com.seltanex.soltefen.R.string.download)
            )
        )
        BottomMenuDialog.show(
            this,
            list
        ) { item ->
            when (item?.id) {
                2 -> {
                    // The event is recorded on every tap, even when downloadCurrent then returns
                    // early.
                    THStatisticsUtils.recordEvent(viewerBabyId, "ai_story_viewer_download")
                    downloadCurrent()
                }
            }
        }
    }

    private fun downloadCurrent() {
        if (isDownloading) return
        // The URL is read before the thread switch, so swiping during the save does not change
        // which image is saved.
        val url = imageUrls.getOrNull(currentIndex) ?: return
        isDownloading = true

        ThreadHelper.runOnIO {
            val bitmap: Bitmap? = ImageLoaderHelper.getInstance().syncGetBmp(url)
            var filePath: String? = null
            // A failed fetch leaves filePath null, and the existence check below decides success
            // for both cases.
            if (bitmap != null)
                filePath = ImageHelper.saveBitmapToDCIM(bitmap)

            val isSuccess = PhotoTools.checkPhotoExistsBG(filePath)
            if (isSuccess) {
                // The media notification is sent only after the saved file is confirmed to exist.
                IOHelper.notifyByDownloadMedia(filePath, false, "", 0L)
            }
            // The toast and the flag reset go back to the UI thread. Resetting isDownloading here,
            // after the result, is what lets the next download start.
            ThreadHelper.runOnUI {
                THToast.show(if (isSuccess) com.seltanex.soltefen.R.string.save_to_device else com.seltanex.soltefen.R.string.fail)
                isDownloading = false
            }
        }
    }

    /**
     * Pager adapter whose pages are bare PhotoView instances built in code, one per URL.
     */
    private class StoryPhotoPagerAdapter :
        RecyclerView.Adapter<StoryPhotoPagerAdapter.StoryPhotoVH>() {
        private val items = mutableListOf<String>()

        fun setData(data: List<String>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryPhotoVH {
            val iv = PhotoView(parent.context)
            iv.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            iv.setBackgroundColor(Color.BLACK)
            iv.scaleType = ImageView.ScaleType.FIT_CENTER
            return StoryPhotoVH(iv)
        }

        override fun onBindViewHolder(holder: StoryPhotoVH, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        class StoryPhotoVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The cast holds because onCreateViewHolder only ever builds PhotoView items.
             */
            private val ivPhoto: PhotoView = itemView as PhotoView

            fun bind(url: String) {
                // Clears the recycled view first so the previous page's image is not shown while
                // the new URL loads.
                ivPhoto.setImageDrawable(null)
                ImageLoaderHelper.getInstance().show(url, ivPhoto)
            }
        }
    }
}
