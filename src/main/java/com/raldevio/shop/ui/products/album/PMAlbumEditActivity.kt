/*
 * Runs the screen for editing one page of a photo album at a time, with one fragment per page in a
 * ViewPager. The shared PhotoAlbumDataHelper.gAlbumData holds each page's photos, format and text;
 * the format list, text editor, photo picker and drag-to-delete all write into it and then refresh
 * the current page's fragment. Each change marks the page in mEditedPages. Back first closes the
 * text editor, then checks text length, then saves or updates the album on the server; on success
 * it opens the preview activity with the edited-page flags.
 */
package com.raldevio.shop.ui.products.album

import android.content.Context
import android.content.Intent
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.raldevio.shop.R
import com.raldevio.shop.base.PMBaseActivity
import com.raldevio.shop.beans.PMOrderInfo
import com.raldevio.shop.events.PMSelectImgsCallback
import com.raldevio.shop.events.PMSelectImgsEvent
import com.raldevio.shop.databinding.ActivityShopAlbumEditBinding
import com.raldevio.shop.server.PMServerFactory
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.networks.PMServerErr
import com.raldevio.shop.ui.products.album.adapters.AlbumFragmentAdapter
import com.raldevio.shop.ui.products.album.adapters.PhotoAlbumFormatListAdapter
import com.raldevio.shop.ui.products.album.widgets.PhotoAlbumDataHelper
import com.raldevio.shop.ui.products.album.widgets.PhotoAlbumFormatInfo
import com.raldevio.shop.utils.PMImgUtils
import com.raldevio.shop.utils.RaldeVio
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PMAlbumEditActivity : PMBaseActivity<ActivityShopAlbumEditBinding>(ActivityShopAlbumEditBinding::inflate) {

    private var mIsEditMode = false
    private var mTextMaxLength = 0
    /**
     * Sized 37 (84 / 2 = 42, minus 5), one flag per pager index 0 through 36; marked by
     * markCurrentPageAsEdited and passed to the preview as "edited_pages".
     */
    private val mEditedPages = BooleanArray(84 / 2 - 5) { false } // 42 - 5

    override fun initViews() {
        super.initViews()
        binding.guideDone.setOnClickListener {
            binding.editGuide.visibility = View.GONE
        }

        // Centres the format list vertically when it is shorter than the RecyclerView. The first
        // child's top margin is set equal to its bottom margin, and half the leftover height is
        // added to it. Example: margins 10 and height 80 give 100 per item; 3 items make 300 in a
        // 600 view, so topMargin becomes 10 + (600 - 300) / 2 = 160.
        binding.formatList.layoutManager = object : androidx.recyclerview.widget.LinearLayoutManager(this) {
            override fun onItemsChanged(recyclerView: androidx.recyclerview.widget.RecyclerView) {
                if (childCount > 0) {
                    val child = getChildAt(0)!!
                    val params = child.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = params.bottomMargin
                    val itemHeight = params.topMargin + params.height + params.bottomMargin
                    val totalHeight = itemHeight * recyclerView.adapter!!.itemCount
                    if (totalHeight < height) {
                        params.topMargin += (height - totalHeight) / 2
                    }
                }
            }
        }
        binding.formatList.adapter = PhotoAlbumFormatListAdapter(this, 1, PhotoAlbumDataHelper.gAlbumData?.type ?: 0)
        binding.formatList.addOnItemTouchListener(object : androidx.recyclerview.widget.RecyclerView.OnItemTouchListener {
            // Reports true only on onSingleTapUp, so scrolls and flings pass through to the list
            // and only taps select a format.
            private val mDetector = GestureDetector(this@PMAlbumEditActivity, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return true
                }
            })

            // A tap on an item selects that format, scrolls to it and stores it as the current
            // page's format. It then redraws that page and marks it edited. Returning true
            // consumes the tap.
            override fun onInterceptTouchEvent(rv: androidx.recyclerview.widget.RecyclerView, e: MotionEvent): Boolean {
                val child = rv.findChildViewUnder(e.x, e.y)
                if (child != null && mDetector.onTouchEvent(e)) {
                    val position = rv.getChildPosition(child)
                    (rv.adapter as PhotoAlbumFormatListAdapter).setCurrentItem(position)
                    rv.smoothScrollToPosition(position)

                    val style = (rv.adapter as PhotoAlbumFormatListAdapter).formatType
                    PhotoAlbumDataHelper.gAlbumData?.setFormat(binding.viewPager.currentItem, style, position)
                    getFragment(binding.viewPager.currentItem).refresh()

                    markCurrentPageAsEdited()
                    return true
                }
                return false
            }

            override fun onTouchEvent(rv: androidx.recyclerview.widget.RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        binding.viewPager.setAdapter(AlbumFragmentAdapter(supportFragmentManager))
        binding.viewPager.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Re-syncs the format list and buttons to the newly shown page; checkText is true, so
            // a page whose text is longer than its format allows shows a toast.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                refreshFormatList(true)
                refreshButton()
            }
        })
        binding.viewPager.setCurrentItem(intent.getIntExtra("PAGE", 0))

        binding.editTextGuide.setOnClickListener {
            binding.editTextGuide.visibility = View.GONE
        }
        binding.editTextCancel.setOnClickListener {
            editTextEnd(false)
        }
        binding.editTextDone.setOnClickListener {
            editTextEnd(true)
        }
        binding.addPhoto.setOnClickListener { addPhoto() }
        binding.editText.setOnClickListener { editText() }
        binding.done.setOnClickListener { onBackPressed() }

        EventBus.getDefault().register(this)
    }

    override fun loadDataOnCreate() {
        binding.editTextStoryList.layoutManager = LinearLayoutManager(this)
        showGuide()
    }

    /**
     * Shows the edit guide only the first time: the cached flag is read on the IO dispatcher, and
     * the flag is saved and the guide shown back on the UI thread.
     */
    private fun showGuide() {
        lifecycleScope.launch(Dispatchers.IO) {
            val showed = RaldeVio.getCacheBool("AlbumMakeGuide")?.firstOrNull() ?: false
            runOnUiThread {
                if (!showed) {
                    RaldeVio.saveCacheBool("AlbumMakeGuide", true)
                    binding.editGuide.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * A page holds at most 3 photos, so the picker is asked for the remaining room, e.g. 1 photo
     * already on the page gives 3 - 1 = 2. The result comes back through onEvent.
     */
    private fun addPhoto() {
        val imgCount = PhotoAlbumDataHelper.gAlbumData?.photosOfPage(binding.viewPager.currentItem)?.size ?: 0
        if (imgCount < 3) {
            EventBus.getDefault().post(PMSelectImgsEvent(PMAlbumEditActivity::class.java.name, PhotoAlbumDataHelper.gAlbumData?.getSelectedPhotoIDs(), 1, 3 - imgCount, PhotoAlbumDataHelper.gAlbumData?.babyId?.toLongOrNull()))
        } else {
            RaldeVio.toast(getString(R.string.photo_album_hint_8))
        }
    }

    /**
     * Opens the text editor for the current page. The maximum length is the length of the format's
     * template text, which the hint also shows. The caret is placed after the existing text.
     */
    fun editText() {
        binding.editTextGuide.visibility = View.VISIBLE
        val index = binding.viewPager.currentItem
        val info = PhotoAlbumDataHelper.gAlbumData?.formatInfoOfPage(index)
        binding.textEditorHint.text = getString(R.string.photo_album_editor_hint_1, info?.text?.length)
        mTextMaxLength = info?.text?.length ?: 0
        val text = PhotoAlbumDataHelper.gAlbumData?.textOfPage(index)
        binding.textEditor.setText(text)
        text?.let {
            binding.textEditor.setSelection(text.length)
        }

        resizeStoryListHeight()

        binding.editTextLayout.visibility = View.VISIBLE
        mIsEditMode = true
    }

    /**
     * The page fragment comes from the pager adapter's instantiateItem and is cast to
     * PMAlbumEditFragment, so any other fragment type throws ClassCastException.
     */
    private fun getFragment(index: Int): PMAlbumEditFragment {
        return binding.viewPager.adapter!!.instantiateItem(binding.viewPager, index) as PMAlbumEditFragment
    }

    /**
     * With done, text longer than mTextMaxLength only shows a toast and returns, leaving the
     * editor open. Otherwise newlines become spaces before the text is stored. In every other case
     * the editor and keyboard are hidden and edit mode ends.
     */
    private fun editTextEnd(done: Boolean) {
        if (done) {
            if (binding.textEditor.text.length > mTextMaxLength) {
                RaldeVio.toast(getString(R.string.photo_album_toast_text_length))
                return
            }
            val index = binding.viewPager.currentItem
            val fragment = getFragment(index)
            val text = binding.textEditor.text.toString().replace('\n', ' ')
            PhotoAlbumDataHelper.gAlbumData?.setText(index, text)
            fragment.refresh()
            markCurrentPageAsEdited()
        }
        binding.editTextLayout.visibility = View.INVISIBLE
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.textEditor.windowToken, 0)
        mIsEditMode = false
    }

    fun markCurrentPageAsEdited() {
        mEditedPages[binding.viewPager.currentItem] = true
    }

    /**
     * Syncs the controls once the window exists; checkText stays false here, so opening the screen
     * shows no length toast.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        refreshFormatList(false)
        refreshButton()
    }

    /**
     * formatType follows the page's photo count, except that an empty page uses 3: counts 1, 2 and
     * 3 map to themselves and 0 maps to 3. The selected item is found from the page's stored
     * format and the album type.
     */
    private fun refreshFormatList(checkText: Boolean = false) {
        val imgCount = PhotoAlbumDataHelper.gAlbumData?.photosOfPage(binding.viewPager.currentItem)?.size ?: 0
        val imgType = if (imgCount == 0) 3 else imgCount
        val adapter = binding.formatList.adapter as PhotoAlbumFormatListAdapter
        adapter.formatType = imgType
        val style = PhotoAlbumDataHelper.gAlbumData?.formatOfPage(binding.viewPager.currentItem)
        adapter.setCurrentItem(PhotoAlbumFormatInfo.indexOfFormat(style, PhotoAlbumDataHelper.gAlbumData?.type ?: 0))
        adapter.notifyDataSetChanged()

        if (checkText) {
            checkTextLength()
        }
    }

    /**
     * A full page (3 photos) dims the add button. With no photos, the text button is hidden and
     * the add button sits 30dp from the bottom; otherwise it sits 111dp up.
     */
    private fun refreshButton() {
        val imgCount = PhotoAlbumDataHelper.gAlbumData?.photosOfPage(binding.viewPager.currentItem)?.size ?: 0
        binding.addPhoto.alpha = if (imgCount == 3) 0.5f else 1f

        val lp = binding.addPhoto.layoutParams as RelativeLayout.LayoutParams
        if (imgCount == 0) {
            binding.editText.visibility = View.INVISIBLE
            lp.bottomMargin = RaldeVio.dpToPx(this, 30f)
        } else {
            binding.editText.visibility = View.VISIBLE
            lp.bottomMargin = RaldeVio.dpToPx(this, 111f)
        }
        binding.addPhoto.requestLayout()
    }

    /**
     * Compares the stored text of the current page with the template text length of its format;
     * returns false and shows a toast when the text is longer.
     */
    private fun checkTextLength(): Boolean {
        val text = PhotoAlbumDataHelper.gAlbumData?.textOfPage(binding.viewPager.currentItem)
        val textLength = text?.length ?: 0
        val originLength = PhotoAlbumDataHelper.gAlbumData?.formatInfoOfPage(binding.viewPager.currentItem)?.text?.length ?: 0
        if (textLength > originLength) {
            RaldeVio.toast(getString(R.string.photo_album_toast_text_length))
            return false
        }
        return true
    }

    /**
     * If gAlbumData is null, ordered() == false is false, so control reaches updateAlbum, whose
     * null orderId falls back to a plain back press. A null ordered() takes the same update path.
     */
    override fun onBackPressed() {
        if (mIsEditMode) {
            editTextEnd(false)
        } else if (checkTextLength()) {
            if (PhotoAlbumDataHelper.gAlbumData?.ordered() == false) {
                saveAlbum()
            } else {
                updateAlbum()
            }
        }
    }

    /**
     * Shared by save and update. A success with a null order does nothing. Otherwise it stores the
     * order, resets the edit state, clears the album cache for the baby and opens the preview.
     */
    private val doneCallback = object: PMNetworkCallback<PMOrderInfo>() {
        override fun dataLoadSuccess(code: Int, t: PMOrderInfo?) {
            if (t == null) return
            PhotoAlbumDataHelper.gAlbumData?.setOrderInfo(t)
            PhotoAlbumDataHelper.gAlbumData?.resetEditState()
            RaldeVio.saveCacheStr("ALBUM_CACHE_${PhotoAlbumDataHelper.gAlbumData?.babyId}", null) // 清除缓存数据
            backToPreview()
        }

        override fun dataLoadFail(code: Int, err: PMServerErr?) {
            RaldeVio.toast(err.toString())
        }
    }

    /**
     * An album with no create info is not sent and the screen simply closes.
     */
    private fun saveAlbum() {
        val createInfo = PhotoAlbumDataHelper.gAlbumData?.generatePhotoAlbumCreateInfo()
        if (createInfo != null) {
            PMServerFactory.savePhotoAlbum(createInfo, doneCallback)
        } else {
            super.onBackPressed()
        }
    }

    private fun updateAlbum() {
        val orderId = PhotoAlbumDataHelper.gAlbumData?.orderCustomizeId()
        val createInfo = PhotoAlbumDataHelper.gAlbumData?.generatePhotoAlbumCreateInfo()
        if (orderId != null && createInfo != null) {
            PMServerFactory.updatePhotoAlbum(orderId, createInfo, doneCallback)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Unregisters from EventBus, which initViews registered, then calls recycle on the album data
     * with this activity's class name.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        PhotoAlbumDataHelper.gAlbumData?.recycle(PMAlbumEditActivity::class.java.name)
    }

    /**
     * Sets mOwner to the preview activity's class name before finish(), so this happens before
     * onDestroy calls recycle with this activity's name. The extras pass the current page, the
     * edited-page flags, the album type and the shelf flag.
     */
    private fun backToPreview() {
        PhotoAlbumDataHelper.gAlbumData?.mOwner = PMAlbumPreviewActivity::class.java.name
        val intent = Intent(this, PMAlbumPreviewActivity::class.java)
        intent.putExtra("from_edit_activity", true)
        intent.putExtra("PAGE", binding.viewPager.currentItem)
        intent.putExtra("edited_pages", mEditedPages)
        intent.putExtra("preview_type", PhotoAlbumDataHelper.gAlbumData?.type as Serializable?)
        intent.putExtra("FROM_SHELF", getIntent().getBooleanExtra("FROM_SHELF", false))
        startActivityForResult(intent, 0)
        finish()
    }

    /**
     * While dragging, the delete target replaces the format list. The current page's fragment,
     * cast to View.OnDragListener, handles drops on it.
     */
    fun dragStart() {
        binding.dragToDelete.visibility = View.VISIBLE
        binding.formatList.visibility = View.INVISIBLE
        binding.delete.setOnDragListener(getFragment(binding.viewPager.currentItem) as View.OnDragListener)
    }

    /**
     * Restores the normal layout and the delete button background. The controls are refreshed only
     * when a photo was removed, but the page is marked edited in either case.
     */
    fun dragEnd(delete: Boolean) {
        binding.delete.setOnDragListener(null)
        binding.dragToDelete.visibility = View.INVISIBLE
        binding.formatList.visibility = View.VISIBLE
        binding.delete.setBackgroundResource(R.mipmap.bg_photo_album_delete_normal)

        if (delete) {
            refreshFormatList(true)
            refreshButton()
        }
        markCurrentPageAsEdited()
    }

    /**
     * Called on the main thread with the photos picked after addPhoto.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PMSelectImgsCallback) {
        // Clears the cached image entry keyed by baby id, album type and the pager index plus 2,
        // then adds the photos to the current page and refreshes the controls.
        val cacheKey = String.format("album_%s_%s_%s", PhotoAlbumDataHelper.gAlbumData?.babyId, PhotoAlbumDataHelper.gAlbumData?.type, binding.viewPager.currentItem + 2)
        PMImgUtils.save2H3cCache(cacheKey, null)
        getFragment(binding.viewPager.currentItem).addPhotos(event.images)
        refreshFormatList(true)
        refreshButton()
        markCurrentPageAsEdited()
    }

    private fun resizeStoryListHeight() {
    }
}
