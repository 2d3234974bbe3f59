/*
 * Edits one sticker before it is placed. The sticker arrives as a sticky EventBus event, and the
 * screen then lets the user change a count, a date or a location, depending on the sticker kind.
 * PNG stickers preview through the image loader. Other stickers render in a WebView that is
 * rebuilt on every reload, and count changes reach that preview through a debounced
 * PublishSubject. Confirming always goes through done(), which reports the choice to the server,
 * posts the edited sticker back as a sticky event and finishes with RESULT_OK.
 */
package com.seltanex.soltefen.views.mice2020.camera.sticker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.webkit.WebViewClient
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.activity.AppCompatBaseActivity
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.StickerEditActivityBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.MediaProcessFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.im.views.map.poi.model.THPoi
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean
import com.seltanex.soltefen.views.mice2020.dialog.FakeIOSDateSelectDialog
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.th_camera.callback.BBC2PCallback
import com.soltefen.thcommon.thread.BaseRxSubscriber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import velvenor.freedom.tools.KeyboardUtil
import org.greenrobot.eventbus.EventBus
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject

class StickerEditActivity : BaseActivityV2() {
    /**
     * Inflated on first access; setContentView in initActivityBaseView is the first use, and the
     * keyboard listener and click handlers reach the same instance later.
     */
    private val binding: StickerEditActivityBinding by lazy {
        StickerEditActivityBinding.inflate(layoutInflater)
    }

    /**
     * Stays null until getIntentDataInActivityBase takes it from the sticky event; many later
     * paths use !!, so they depend on launchActivity having posted that event.
     */
    private var sticker: BBStickerV2CoreBean? = null
    private var isDynamicSticker = false
    override fun getPendingTransitionStyle(): AppCompatBaseActivity.PendingTransitionStyle? {
        return AppCompatBaseActivity.PendingTransitionStyle.AnimFade
    }
    var webview: WebView? = null
    var color: String? = null
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * While the keyboard shows, the bottom bar gets a bottom margin equal to the keyboard height
     * and the preview moves up 120dp; both reset to 0 when it hides.
     */
    var keyboardStateListener: KeyboardUtil.OnKeyboardStateChangeListener = KeyboardUtil.OnKeyboardStateChangeListener { isShow, keyboardHeight ->
        ViewHelper.resetLayoutParams(binding.stickerEditBottomBar)
            .setBottomMargin(if (!isShow) 0 else keyboardHeight).requestLayout()
        binding.stickerEditCenterView.animate().translationY(if (isShow) -DeviceUtils.dpToPx(120.0).toFloat() else 0f).start()
    }
    /**
     * Counter stickers keep their date in count_num as text in this pattern, so parsing in
     * showDateEditDialog and formatting in the dialog callback must agree on it.
     */
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Holds the last value passed to reloadSticker, so repeated identical non-null requests can be
     * skipped.
     */
    private var latestCCC: String? = null
    /**
     * Created on the first reloadSticker call; every later count change is pushed into it.
     */
    var reloadPS: PublishSubject<String>? = null



    companion object {
        /**
         * The sticker travels as a sticky event instead of intent extras, and it is posted before
         * the start so the new screen can remove it. From an Activity it starts with request code
         * 776, so that caller gets RESULT_OK from done(); other contexts get no result back.
         */
        fun launchActivity(context: Context, sticker: BBStickerV2CoreBean) {
            EventBus.getDefault()
                .postSticky(StickerEditEnterBean(sticker))
            if (context is Activity) {
                context.startActivityForResult(
                    Intent(context, StickerEditActivity::class.java),
                    776
                )
            } else {
                context.startActivity(Intent(context, StickerEditActivity::class.java))
            }
        }
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        // removeStickyEvent returns the event and clears it at once, so a later opening cannot
        // pick up this sticker again.
        val bean =
            EventBus.getDefault().removeStickyEvent(StickerEditEnterBean::class.java)
        sticker = bean?.sticker
    }

    override fun initActivityBaseView() {
        setContentView(binding.root)

        setStatucBarColor(R.color.black)
        setNavBarColorRes(R.color.black)

        // The typed text is stored unvalidated; done() re-parses the field. Returning false leaves
        // the keyboard's default Done handling in place.
        binding.stickerEditCountEt.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sticker?.count_num = binding.stickerEditCountEt.text.toString()
            }
            false
        }

        binding.stickerEditSubBtn.setOnClickListener {
            // Unparseable or empty text counts as 0; after decrementing, the value is clamped to
            // 1. For example, "1" becomes 0, then 1, and empty becomes -1, then 1.
            var count = 0;
            try {
                count = binding.stickerEditCountEt.text.toString().toInt()
            } catch (e: Exception) {

            }

            count--
            if(count < 1) count = 1;

            binding.stickerEditCountEt.setText(count.toString())
            sticker?.count_num = count.toString()
            reloadSticker(count.toString())
        }
        binding.stickerEditAddBtn.setOnClickListener {
            // Incrementing wraps past the upper bound: "99999" becomes 100000, then 1, and empty
            // text becomes 1.
            var count = 0;
            try {
                count = binding.stickerEditCountEt.text.toString().toInt()
            } catch (e: Exception) {

            }

            count++
            if(count > 99999) count = 1;

            binding.stickerEditCountEt.setText(count.toString())
            sticker?.count_num = count.toString()
            reloadSticker(count.toString())
        }
        binding.stickerEditDoneBtn.setOnClickListener {
            done()
        }
        binding.editStickerCancelBtn.setOnClickListener { onBackPressed() }
        binding.btnCancelEditLocation.setOnClickListener { onBackPressed() }
        // Takes the search field's text as the location and confirms directly, without the server
        // update that refreshLocation performs.
        binding.btnConfirmEditLocation.setOnClickListener {
            sticker?.setLocation(binding.vLocationSearch.text)
            done()
        }
        // The keyboard Done key and the POI selection set in loadDataOnCreate both go through
        // refreshLocation.
        binding.vLocationSearch.keyDoneListener = object : BBSimpleCallback<THPoi> {
            override fun onCallback(t: THPoi?) {
               refreshLocation(t)
            }
        }
    }

    /**
     * The previous WebView is stopped, detached and destroyed before a new one is built, so each
     * reload starts from a fresh page.
     */
    private fun createWebview() {
        webview?.stopLoading()
        webview?.let {
            binding.stickerEditCenterView.removeView(webview)
            it.destroy()
        }
        // ACTION_UP on the preview opens the date editor through editSticker; returning false lets
        // the WebView still handle the touch.
        webview = ViewHelper.getSVGRender(this, View.OnTouchListener { v, event ->
            if(event.action == MotionEvent.ACTION_UP) {
                editSticker()
            }
            return@OnTouchListener false
        })
        // Inserted at index 0, so it sits beneath the center view's other children, as a square
        // two thirds of the screen width (1080px gives 720x720).
        binding.stickerEditCenterView.addView(webview, 0, ViewGroup.LayoutParams(DeviceUtils.screenWPixels * 2 / 3, DeviceUtils.screenWPixels * 2 / 3))
        webview!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // The color is applied after the page finishes, and only when the sticker allows
                // color changes.
                if(sticker?.can_change_color == true) {
                    ViewHelper.svgRenderChangeColor(view, color)
                }
                super.onPageFinished(view, url)
                // The progress bar is hidden only when the page's tag matches the current sticker
                // id, which reloadSticker sets before loadUrl.
                if(view.getTag(R.id.tag_first) == sticker?.getFId()) {
                    binding.stickerEditCenterPb.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateBase(): Int {
        return 0
    }

    /**
     * color starts from the sticker default. Mark stickers get the count bar plus the keyboard
     * listener and focus the field after 1000ms to raise the keyboard. Location stickers show the
     * location panel. All other stickers hide the bar and open the date dialog at once.
     */
    override fun loadDataOnCreate() {
        color = sticker?.default_color
        reloadSticker(sticker?.count_num)

        if (sticker?.isMarkSticker() == true) {
            if(!TextUtils.isEmpty(sticker?.count_num)) {
                binding.stickerEditCountEt.setText(sticker?.count_num)
            }
            binding.stickerEditBottomBar.visibility = View.VISIBLE
            layoutListener = KeyboardUtil.setKeyboardListerToView(
                this,
                findViewById(R.id.sticker_edit_root),
                keyboardStateListener
            )
            ThreadHelper.postOnUIDelayed(Runnable {
                with(binding) {
                    stickerEditCountEt.requestFocus()
                    stickerEditCountEt.setSelection(binding.stickerEditCountEt.length())
                    showSoftInput(binding.stickerEditCountEt)
                }
            }, 1000)
        } else if (sticker?.isLocationSticker() == true) {
            binding.loEditLocation.visibility = View.VISIBLE
            binding.vLocationSearch.setDefault(sticker!!.getLocation())
            binding.vLocationSearch.setShowCancel(false)
            binding.vLocationSearch.setOnSelectPoiListener {
                refreshLocation(it)
            }
        } else {

            binding.stickerEditBottomBar.visibility = View.GONE
            editSticker()
        }

        // PNG stickers load directly, so the progress bar goes away now. For others, the WebView
        // made here gets its first URL only from the debounced reload started above.
        if (sticker?.isPNG() == true) {
            ImageLoaderHelper.getInstance().showNoCache(sticker!!.getPNGUrl(null), binding.stickerEditIv)

            binding.stickerEditCenterPb.visibility = View.GONE
        } else {
            createWebview()
        }

        if (sticker?.isLocationSticker() == true) {
            // For location stickers, the preview is shifted up 130dp after a 600ms delay.
            ThreadHelper.postOnUIDelayed(Runnable {
                binding.stickerEditCenterView.translationY = -DeviceUtils.dpToPx(130.0).toFloat()
            }, 600)
        }
    }

    fun refreshLocation(it: THPoi?) {
        // A null POI is ignored. On success, only the size is copied from the server's sticker,
        // l_width and l_height are cleared, and done() confirms. A failure leaves the screen open
        // with no message.
        if(it != null) {
            MediaProcessFactory.updateLocationSticker(
                sticker!!.getFId(),
                null,
                it,
                MemberProvider.getInstance().currentSelectedMember,
                object : THDataCallback<BBStickerV2CoreBean>() {
                    override fun dataLoadSuccess(code: Int, newSticker: BBStickerV2CoreBean?) {
                        sticker?.setLocation(it.name)
                        sticker?.size = newSticker?.size
                        sticker?.l_width = null
                        sticker?.l_height = null
                        done()
                    }

                    override fun dataLoadFail(code: Int, reason: ServerError?) {

                    }

                })
        }
    }

    /**
     * Removes the keyboard listener, cancels the debounce subscription so a pending reload cannot
     * touch released views, and destroys the WebView.
     */
    override fun onDestroy() {
        KeyboardUtil.recycleKeyboardListener(
            findViewById<View>(R.id.sticker_edit_root),
            layoutListener
        )
        reloadSub?.unsubscribe()
        webview?.let {
            binding.stickerEditCenterView.removeView(it)
            it.destroy()
        }
        super.onDestroy()
    }

    private var latestUrl: String? = null
    private var reloadSub: Subscription? = null
    /**
     * The same non-null value as last time returns early, while null always passes. The debounce
     * keeps only the last value within 600ms: taps giving 3, 4 and 5 in quick succession cause one
     * reload with "5". Because debounce emits off the main thread, observeOn moves the view work
     * back onto it.
     */
    fun reloadSticker(ccc: String?) {
        if(latestCCC == ccc && ccc != null) return
        latestCCC = ccc

        if(reloadPS == null) {
            reloadPS = PublishSubject.create()
            reloadSub = reloadPS!!.debounce(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseRxSubscriber<String>() {
                    override fun onNext(t: String?) {
                        // The count is written into the sticker before its PNG URL or SVG URI is
                        // built here.
                        sticker?.count_num = t


                        if(sticker?.isPNG() == true) {
                            ImageLoaderHelper.getInstance().showNoCache(sticker?.getPNGUrl(null), binding.stickerEditIv)
                        } else {
                            // Each SVG reload builds a new WebView and shows the progress bar. The
                            // sticker id tag lets onPageFinished know when to hide that bar.
                            createWebview()

                            binding.stickerEditCenterPb.visibility = View.VISIBLE
                            latestUrl = sticker?.getSVGUri(null)
                            webview?.setTag(R.id.tag_first, sticker?.getFId())
                            webview?.loadUrl(latestUrl!!)
                        }
                    }
                })
        }

        reloadPS?.onNext(ccc)
    }

    private fun editSticker() {
        // Only an explicit false opens the dialog; a null sticker does nothing. Mark stickers
        // never get it, even when the preview is tapped.
        if(sticker?.isMarkSticker() == false) {
            showDateEditDialog()
        }
    }

    /**
     * Counter-up stickers get a start-date title with isUp true, counter-down stickers an end-date
     * title with false, and others an end-date title with null. An empty or unparseable count_num
     * gives a null date, so the dialog gets no initial time.
     */
    private fun showDateEditDialog() {
        var title: String
        var date: Date?
        var isUp: Boolean?
        when {
            sticker!!.isCounterUpSticker() -> {
                title = Global.getString(R.string.start_date)
                try {
                    date = sdf.parse(sticker!!.count_num)
                    isUp = true
                } catch (e: Throwable) {
                    e.printStackTrace()

                    date = null
                    isUp = true
                }
            }
            sticker!!.isCounterDownSticker() -> {
                title = Global.getString(R.string.end_date)

                try {
                    date = sdf.parse(sticker!!.count_num)
                    isUp = false
                } catch (e: Throwable) {
                    e.printStackTrace()

                    date = null
                    isUp = false
                }
            }
            else -> {
                title = Global.getString(R.string.end_date)

                try {
                    date = sdf.parse(sticker!!.count_num)
                    isUp = null
                } catch (e: Throwable) {
                    e.printStackTrace()

                    date = null
                    isUp = null
                }
            }
        }



        FakeIOSDateSelectDialog(this, title, date?.time, isUp, object : BBC2PCallback<Long, Boolean>() {
            override fun onBBC2PCallback(t: Long?, s: Boolean?) {
                // A null time closes the screen without a result. Otherwise the chosen day is
                // stored, and done() runs only when the second value is true; if it is false, the
                // screen stays open.
                if (t == null) {
                    finish()
                } else {
                    sticker?.count_num = sdf.format(Date(t))
                    if(s!!) {
                        done()
                    }
                }
            }

        }).show()
    }

    private fun done() {
        // For mark stickers the field is re-read, and a value below 1 or unparseable text shows a
        // toast and aborts without finishing.
        if (sticker!!.isMarkSticker()) {
            var count = 0;
            try {
                count = binding.stickerEditCountEt.text.toString().toInt()
            } catch (e: Exception) {

            }

            if(count < 1) {
                THToast.show(R.string.please_input_count)
                return
            }
            sticker!!.count_num = count.toString()
        }


        // Reports the chosen sticker to the server with the action "choose", then marks it as
        // confirmed.
        MediaProcessFactory.callServerUsedMarkSticker(
            MemberProvider.getInstance().currentSelectedMember.babyId,
            sticker,
            "choose"
        )

        sticker!!.l_count_sticker_confirm = true
        // The outgoing sticky event uses the same bean class as the incoming one, but it has
        // l_count_sticker_confirm set.
        EventBus.getDefault().postSticky(StickerEditEnterBean(sticker!!))
        setResult(Activity.RESULT_OK)
        finish()
    }
}
