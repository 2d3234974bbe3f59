/*
 * Keeps a layer of sticker views over a camera preview and manages its lifecycle. It inflates that
 * layer from a ViewStub on first use, adds and removes stickers by category, and re-lays them out
 * between portrait and rotated landscape. It also renders SVG stickers in a WebView and saves the
 * captured bitmap as a PNG. Finally, it stores and restores a per-member default sticker list in
 * shared preferences. The shared state is stickerRoot, which stays null until initStickerRoot
 * runs, plus currentViewRotate and defaultStickersCache. Disk, preference and network work runs on
 * ThreadHelper's IO or background threads, and results are posted back to the UI thread.
 */
package com.seltanex.soltefen.views.mice2020.camera.config

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.children

import com.google.gson.reflect.TypeToken
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.StringHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.models.ShortVideoEditMeta
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.MediaProcessFactory
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean
import com.seltanex.soltefen.views.mice2020.camera.CameraStickerView
import com.seltanex.soltefen.views.mice2020.camera.sticker.BBStickerView
import com.seltanex.soltefen.views.mice2020.camera.sticker.IBBStickerClickEvent
import com.seltanex.soltefen.views.mice2020.camera.sticker.StickerEditActivity
import com.seltanex.soltefen.views.mice2020.events.ShowStickerColorMenu
import com.soltefen.th_base.media.photos.PhotoTools
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.th_camera.views.BBCRecordView
import com.soltefen.thcommon.SharedPreferenceProvider

import velvenor.freedom.os.io.FileUtils
import velvenor.freedom.os.io.IOHelper

import org.greenrobot.eventbus.EventBus

/**
 * The camera passed in is handed to CameraBaseController. Ratio codes 1, 34 and 169 pick root
 * heights of screen width, screen width times 4/3, and screen width times 9/16.
 */
class CameraStickerController(private val rootView: View, camera: BBCRecordView) :
    CameraBaseController(camera) {

    /**
     * Holds member ids that took the first-time recommendation path in loadDefaultStickersByMember
     * during this controller's life. A later load for such a member does not merge recommended
     * stickers into the saved list. It is created lazily on the IO thread.
     */
    private var defaultStickersCache: HashSet<String>? = null

    /**
     * This stays null until initStickerRoot inflates the stub. Most members below use ?. and do
     * nothing, or return null or 0, while it is null.
     */
    var stickerRoot: CameraStickerView? = null

    /**
     * This starts at 6, so a first setLayoutByRotate(6) changes nothing. Only a different rotate
     * value triggers a relayout.
     */
    private var currentViewRotate = 6

    /**
     * The stub is looked up only while stickerRoot is null, because after inflation the ViewStub
     * is gone from the hierarchy. The second block runs on every call, so calling this on a hidden
     * root shows it again and resets sticker positions.
     */
    fun initStickerRoot(){
        if (stickerRoot == null){
            val rootVS = rootView.findViewById<ViewStub>(R.id.mice_camera_stick_vs)
            // Making a ViewStub visible inflates its layout in place, and that layout is what
            // provides cam_sticker_view_root.
            rootVS.visibility = View.VISIBLE
            stickerRoot = rootView.findViewById(R.id.cam_sticker_view_root)
            stickerRoot!!.setCameraRatio(camera.getCameraRatioType())
        }
        if (stickerRoot == null || stickerRoot!!.visibility != View.VISIBLE){
            showStickerRoot()
            resetAllStickerPosition()
        }
    }

    fun showStickerRoot(){
        stickerRoot?.visibility = View.VISIBLE
    }

    fun hideStickerRoot(){
        stickerRoot?.visibility = View.INVISIBLE
    }

    fun isStickerRootVisiable(): Boolean{
        return stickerRoot != null && stickerRoot!!.visibility == View.VISIBLE
    }

    /**
     * The layout is re-fit to the current camera ratio. A root wider than the screen, such as the
     * 16:9 landscape layout, is hidden and its stickers are fitted to the screen width. Otherwise
     * the root gets null and chooses its own bounds.
     */
    fun resetAllStickerPosition(){
        if (stickerRoot == null) {
            return
        }

        stickerRoot!!.setCameraRatio(camera.getCameraRatioType())
        if (stickerRoot!!.width > DeviceUtils.screenWPixels){
            hideStickerRoot()
            stickerRoot!!.resetAllStickerPosition(DeviceUtils.screenWPixels)
        }else{
            stickerRoot!!.resetAllStickerPosition(null)
        }
    }

    /**
     * Calls with an unchanged rotate value, or before the root exists, do nothing. Any current
     * selection is cleared and the root is hidden before relayout, and it stays hidden until
     * initStickerRoot or showStickerRoot shows it again.
     */
    fun setLayoutByRotate(rotate: Int) {
        if (stickerRoot != null && currentViewRotate != rotate){
            stickerRoot?.clearCurrentStickerForce()
            hideStickerRoot()
            when (rotate) {
                // This is the return to portrait. The root rotation is reset and the root is
                // re-fit to the camera ratio. After 500 ms each sticker restores the state saved
                // by saveVState. A sticker with no saved state instead has its scale divided by
                // 16/9, so a scale of 1.7777778 becomes 1.0.
                6 -> {
                    //横屏至竖屏
                    val cameraRatio = camera.getCameraRatioType()
                    // Scales are read by list position in the delayed block, so stickerList is
                    // expected to keep its order and size during the 500 ms delay.
                    var stickerScaleArray = ArrayList<Float>()
                    var originSSArray = ArrayList<Rect>()
                    val stickerCount = stickerRoot?.stickerList?.size ?: 0
                    if (stickerCount > 0){
                        stickerRoot!!.stickerList.forEach {
                            stickerScaleArray.add(it.sticker.l_scale)
                            originSSArray.add(Rect(ViewHelper.resetLayoutParams(it).leftMargin,
                                ViewHelper.resetLayoutParams(it).topMargin, ViewHelper.resetLayoutParams(it).leftMargin + it.width, ViewHelper.resetLayoutParams(it).topMargin + it.height))
                        }
                    }

                    stickerRoot!!.rotation = 0f
                    stickerRoot!!.setCameraRatio(cameraRatio)
                    ViewHelper.resetLayoutParams(stickerRoot).setHeight(0).setWidth(0).requestLayout()
                    ThreadHelper.postOnUIDelayed({
                        val width = DeviceUtils.screenWPixels
                        val height = when(cameraRatio){
                            34 -> (DeviceUtils.screenWPixels * 4 / 3)
                            169 -> (DeviceUtils.screenWPixels * 9 / 16)
                            else -> DeviceUtils.screenWPixels
                        }
                        var i = 0
                        stickerRoot!!.stickerList.forEach {
                            // restoreState returning false means no portrait state is stored for
                            // this sticker, so the fallback scaling is used.
                            if (!it.sticker.restoreState()){
                                val scale = stickerScaleArray[i]
                                it.setSale(scale / 1.7777778f)
                            }
                            i += 1
                        }
                        ThreadHelper.postOnUIDelayed({}, 300)
                    }, 500)
                }
                // This handles portrait to landscape. isV is true only when leaving portrait.
                // Going from 1 to 3 or back only flips the rotation and does not scale the
                // stickers again.
                1, 3 -> {
                    //竖屏到横屏
                    val isV = (currentViewRotate == 6)
                    val cameraRatio = stickerRoot!!.cameraRatio

                    var stickerScaleArray = ArrayList<Float>()
                    var originSSArray = ArrayList<Rect>()
                    val stickerCount = stickerRoot?.stickerList?.size ?: 0
                    if (stickerCount > 0){
                        stickerRoot!!.stickerList.forEach {
                            // Portrait state is saved before any change so that the case for 6 can
                            // restore it later.
                            it.sticker.saveVState()

                            stickerScaleArray.add(it.sticker.l_scale)
                            originSSArray.add(Rect(ViewHelper.resetLayoutParams(it).leftMargin,
                                ViewHelper.resetLayoutParams(it).topMargin, ViewHelper.resetLayoutParams(it).leftMargin + it.width, ViewHelper.resetLayoutParams(it).topMargin + it.height))
                        }
                    }

                    // The root is laid out with a height of screen width and a width of screen
                    // width times 16/9, then rotated a quarter turn to fill the landscape screen.
                    // For a 1080-pixel screen the root is 1920 by 1080.
                    ViewHelper.resetLayoutParams(stickerRoot).setHeight(DeviceUtils.screenWPixels).setWidth(DeviceUtils.screenWPixels * 16 / 9).requestLayout()
                    stickerRoot!!.setCameraRatio(169)
                    stickerRoot!!.rotation = if (rotate == 1) 90f else -90f
                    if (isV){
                        //4:3或者1:1也要转为16:9
                        val width = DeviceUtils.screenWPixels
                        // This is the height of the portrait root being left. On a 1080-pixel
                        // screen it is 1440 for 34, 607 for 169 (integer division), and 1080
                        // otherwise.
                        val height = when(cameraRatio){
                            34 -> (DeviceUtils.screenWPixels * 4 / 3)
                            169 -> (DeviceUtils.screenWPixels * 9 / 16)
                            else -> DeviceUtils.screenWPixels
                        }
                        var i = 0
                        stickerRoot!!.stickerList.forEach {
                            val scale = stickerScaleArray[i] * 1.7777778f
                            val it_ssr = originSSArray[i]
                            val it_y_top = it_ssr.top
                            val it_y_bot = height - (it_ssr.top + it_ssr.height())
                            // A sticker within height/5 of the bottom edge, and nearer the bottom
                            // than the top, keeps its bottom gap. One near the top keeps its
                            // scaled top. Anything else is centered vertically. Example with
                            // height 1440: top 1200 and height 100 leave a gap of 140, which is
                            // under 288, so y = 1080 - 140 - 177.8 = 762.
                            val y = if (it_y_bot < it_y_top && it_y_bot < height/5){
                                //在底部
                                width - (height - (it_ssr.top + it_ssr.height())) - it_ssr.height() * 1.7777778f
                            } else if (it_y_top < it_y_bot && it_y_top < height/5){
                                //文字在上方
                                it_ssr.top * 1.7777778f
                            }else{
                                (width - it_ssr.height() * 1.7777778f)/2
                            }
                            // x is scaled by 16/9 to match the wider root, so a left margin of 100
                            // becomes 177.
                            it.setStickerPosition((it_ssr.left * 1.7777778f).toInt(), y.toInt())
                            it.setSale(scale)
                            i += 1
                        }
                    }

                }
            }
            // The rotation is recorded only after a relayout, so repeated events with the same
            // value are ignored.
            currentViewRotate = rotate
        }
    }

    /**
     * Calls made while a picture is being taken or a video is recording are ignored. A null
     * sticker removes the age, height and weight category stickers and adds nothing.
     */
    fun addSticker(
        sticker: BBStickerV2CoreBean?,
        defaultDate: Long?,
        selected: Boolean
    ) {
        if(camera.isTakePictureProcessing || camera.isRecording()){
            return
        }

        if (sticker == null) {
            clearAllStickersExcludeSign()
            return
        }
        // Size is fitted first because the position fit takes the fitted size.
        sticker.size?.fitToDevice(null)
        sticker.position?.fitToDevice(sticker.size)
        // A counter sticker that has not been confirmed opens StickerEditActivity instead of being
        // placed. Defaults restored in loadDefaultStickersByMember are marked confirmed, so they
        // skip this step.
        if (sticker.isCounterSticker() && !sticker.l_count_sticker_confirm && !sticker.isFallInLoveSticker()){
            StickerEditActivity.launchActivity(rootView.context, sticker)
        } else {
            // At most one sticker per category is kept by removing any existing one first. An
            // empty or null category removes every sticker.
            removeBBStickerByType(sticker.category)
            initStickerRoot()
            val event = object : IBBStickerClickEvent {
                override fun bbStickerClickEvent(v: View?, sticker: BBStickerView?) {
                    // The close button removes its own sticker. ShowStickerColorMenu with false is
                    // posted only when that removal reports success.
                    if (v!!.id == R.id.bb_sticker_close_btn) {
                        if (removeBBSticker(sticker))
                            EventBus.getDefault().post(ShowStickerColorMenu(camera.context, false, null))
                    }
                }
            }

            val newSticker = BBStickerView(camera.context, sticker, event)
            stickerRoot!!.setCameraRatio(camera.getCameraRatioType())
            stickerRoot!!.addStickerView(newSticker, selected)
            // The added sticker is synced to history under the currently selected member id.
            MediaProcessFactory.syncStickerHistory(sticker, MemberProvider.getInstance().currentSelectedMemberId)
        }
    }

    /**
     * A direct child WebView carrying tag_first counts as an SVG render in progress, because
     * asyncLoadSVGSticker sets that tag. Without an activity the search covers stickerRoot only,
     * and a null root means false.
     */
    fun isAsyncLoadingSVG(activity: Activity?):Boolean{
        val root = if (activity == null){
            stickerRoot
        }else{
            ViewHelper.getRootViewFromActivity(activity) as ViewGroup
        }
        if (root == null){
            return false
        }

        root.children.forEach {
            if (it is WebView){
                if (it.getTag(R.id.tag_first) != null){
                    return true
                }
            }
        }
        return false
    }

    /**
     * The steps are: create and tag a WebView, hide the root, clear the sticker's local directory,
     * write the SVG cache, then load its URI on the UI thread. onPageFinished then captures the
     * page and saves it. sticker must be non-null.
     */
    fun asyncLoadSVGSticker(activity: Activity?, sticker: BBStickerV2CoreBean?, defaultDate: Long?, callback: BBSimpleCallback<BBStickerV2CoreBean>?){
        initStickerRoot()

        val context = activity ?: stickerRoot!!.context
        var webView = ViewHelper.getSVGRender(context, null) as WebView
        webView.setTag(R.id.tag_first, sticker)

        hideStickerRoot()

        // The old output directory is deleted before rendering, so a previous image0.png cannot
        // stand in for the new render.
        FileUtils.delete(sticker!!.getLocalDirPath(defaultDate))
        var ddd = 0L
        sticker.asyncSaveSVGCache(defaultDate, object : BBSimpleCallback<String>{
            override fun onCallback(t: String?) {
                // ddd captures the animation duration parsed from the SVG text and passes it on to
                // saveRenderedStickerBitmap.
                ddd = StringHelper.getAnimDurationMSFromSVG(t)
                ThreadHelper.runOnUI {
                    webView.loadUrl(sticker.getSVGUri(defaultDate)!!)
                }
            }
        })

        val root = if (activity == null){
            stickerRoot
        }else{
            ViewHelper.getRootViewFromActivity(activity) as ViewGroup
        }

        val size = sticker.getSize_2()
        // StickerEditActivity supplies its own WebView, which is not added to the root. In every
        // other case the new WebView is added to the root at the size from getSize_2.
        if (activity is StickerEditActivity){
            webView = activity.webview!!
        }else{
            root!!.addView(
                webView, ViewGroup.LayoutParams(
                    size.width,
                    size.height
                )
            )
        }

        webView.webViewClient = object : WebViewClient(){
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                saveRenderedStickerBitmap(ddd, sticker, defaultDate, webView, callback)
            }
        }
    }

    /**
     * After the save, only a WebView still carrying tag_first is detached from its parent. If the
     * bitmap is null or recycled, saveBmp4Sticker does not call back, so neither detaching nor the
     * caller's callback happens.
     */
    private fun saveRenderedStickerBitmap(
        t: Long,
        sticker: BBStickerV2CoreBean,
        defaultDate: Long?,
        webView: WebView,
        callback: BBSimpleCallback<BBStickerV2CoreBean>?
    ) {
        // The WebView is captured into a bitmap on the UI thread, and the result is written on the
        // IO thread into the sticker's local directory.
        val bitmap = ViewHelper.loadBitmapFromView(webView)
        ThreadHelper.runOnIO {
            val localPath = sticker.getLocalDirPath(defaultDate)!!
            saveBmp4Sticker(
                bitmap,
                localPath,
                object : BBSimpleCallback<String> {
                    override fun onCallback(t: String?) {
                        if (webView.getTag(R.id.tag_first) != null) {
                            (webView.parent as? ViewGroup)?.removeView(webView)
                        }
                        callback?.onCallback(sticker)
                    }
                })
        }
    }

    /**
     * Matching views are collected into a copy first because removeSticker changes stickerList
     * during the loop. The return value is the result of the last matching removal. Any throwable
     * is swallowed, and ret then keeps its last value.
     */
    fun removeBBStickerByType(type: String?): Boolean {
        var ret = false
        try {
            val needDeleteViews = ArrayList<BBStickerView?>()
            val allStickers = allStickers
            if (allStickers != null) {
                needDeleteViews.addAll(allStickers)
                for (v in needDeleteViews) {
                    if (TextUtils.isEmpty(type) || type == v?.sticker?.category) {
                        ret = removeBBSticker(v)
                    }
                }
            }
        } catch (t: Throwable) {
        }
        return ret
    }

    /**
     * stickerRoot must be non-null. The callers shown here reach this only after the root exists.
     */
    fun removeBBSticker(view: BBStickerView?): Boolean {
        return stickerRoot!!.removeSticker(view)
    }

    val allStickerBeans: List<BBStickerV2CoreBean>?
    get(){
        return stickerRoot?.getAllStickerBeans()
    }

    val allStickers: List<BBStickerView>?
        get() = stickerRoot?.stickerList

    fun getAllStickersCount(): Int {
        return stickerRoot?.stickerList?.size ?: 0
    }

    val allStickers4Edit: Array<ShortVideoEditMeta.Sticker?>?
    get() = stickerRoot?.getAllStickers4Edit()

    /**
     * This returns false while the root is hidden, even if stickers are still attached.
     */
    fun hasSticker(): Boolean{
        if (isStickerRootVisiable() && stickerRoot != null){
            val result = stickerRoot!!.hasSticker()
            if (result)
                return true
        }
        return false
    }

    fun changeCurrentStickerColor(color: String?){
        stickerRoot?.changeCurrentStickerColor(color)
    }

    fun getStickerSnapshot(): Bitmap? {
        return stickerRoot?.getStickerSnapshot()
    }

    fun clearCurrentStickerForce() {
        stickerRoot?.clearCurrentStickerForce()
    }

    fun clearAllStickersExcludeSign(){
        removeBBStickerByType("age")
        removeBBStickerByType("height")
        removeBBStickerByType("weight")
    }

    fun clearAllStickers() {
        removeBBStickerByType(null)
    }

    /**
     * Stickers that already have a cache for their default date are skipped. Edit state is turned
     * off before capture, the bitmap is taken on the calling thread, and the file write runs in
     * the background with no callback.
     */
    fun saveStickers(){
        val stickers = allStickers
        if (stickers != null && stickers.isNotEmpty()){
            //先保存成本地，再设置缓存
            stickers.forEach {
                if (!it.sticker.hasAliCache(it.sticker.l_default_date_ms)){
                    it.setEditState(false)
                    val bitmap = ViewHelper.loadBitmapFromView(it)
                    ThreadHelper.runOnBG {
                        saveBmp4Sticker(bitmap, it.sticker.getLocalDirPath(it.sticker.l_default_date_ms), null)
                    }
                }
            }
        }
    }

    fun setStickerCanTouch(canTouch: Boolean){
        stickerRoot?.canTouch = canTouch
    }

    /**
     * This runs on IO, and the callback fires on UI only for a non-empty result. The first-time
     * path is used when no saved JSON exists or the global gFirstStickerRecommend flag is true.
     * That path sets the flag, caches the member, and fetches recommendations, storing
     * DEFAULT_STICKERS_FLAG for the member when the response is non-null. Otherwise the saved list
     * is merged with the current recommendation.
     */
    fun loadDefaultStickersByMember(memberId: String, stickerRootRate: Int, callback: BBSimpleCallback<List<BBStickerV2CoreBean>>?){
        ThreadHelper.runOnIO {
            val key = "DEFAULT_STICKERS_${memberId}"
            val localString = SharedPreferenceProvider.getInstance().userSP.getString(key, null)

            val newFlag = GlobalData.gFirstStickerRecommend
            val result: ArrayList<BBStickerV2CoreBean>? = if (localString == null || newFlag == true){
                GlobalData.gFirstStickerRecommend = true
                if (defaultStickersCache == null){
                    defaultStickersCache = HashSet()
                }

                defaultStickersCache?.add(memberId)
                MediaProcessFactory.recommendationStickers(
                    MemberProvider.getInstance().getBabyIdByMemberId(memberId),
                    true)?.also {
                    SharedPreferenceProvider.getInstance().putUserSPBoolean("DEFAULT_STICKERS_FLAG_$memberId", true)
                }?.getRecommendStickers()
            }else {
                // A pending stickerRecommendationId is used once and then cleared. Later loads
                // fetch with false.
                val recommendId = if (GlobalData.stickerRecommendationId != null) {
                    MediaProcessFactory.recommendationStickers(
                        MemberProvider.getInstance().getBabyIdByMemberId(memberId), GlobalData.stickerRecommendationId!!
                    ).also {
                        GlobalData.stickerRecommendationId = null
                    }
                }else{
                    MediaProcessFactory.recommendationStickers(
                        MemberProvider.getInstance().getBabyIdByMemberId(memberId),
                        false)
                }

                val recommendStickers: ArrayList<BBStickerV2CoreBean>? = recommendId?.getRecommendStickers()
                var list = Global.getGson().fromJson(
                    localString, object :
                        TypeToken<ArrayList<BBStickerV2CoreBean>>() {}.type
                ) as ArrayList<BBStickerV2CoreBean>?
                if (list == null){
                    list = ArrayList<BBStickerV2CoreBean>()
                }

                // Saved stickers tied to a different recommendation id are dropped, while stickers
                // with a null l_recommend_id are kept. If the fetch returned nothing, every tagged
                // sticker is dropped.
                list.iterator().also {
                    while (it.hasNext()){
                        val s = it.next()
                        if (s.l_recommend_id != null && s.l_recommend_id != recommendId?.getRecommendId()){
                            it.remove()
                        }
                    }
                }

                // Each recommended sticker is added once per feature id. While
                // RECOMMEND_STICKER_USED_ is unset (default true) it replaces any saved sticker of
                // the same category. Then the preference is set to false.
                if (defaultStickersCache?.contains(memberId) != true && recommendStickers != null) {
                    for (s : BBStickerV2CoreBean in recommendStickers) {
                        s.l_recommend_id = recommendId?.getRecommendId()
                        if (SharedPreferenceProvider.getInstance().getAppSPBoolean("RECOMMEND_STICKER_USED_"+s.getFId(), true)){
                            val iterator = list?.iterator()
                            while (iterator?.hasNext() == true) {
                                val s_temp = iterator?.next()
                                if (s_temp?.category == s.category){
                                    iterator.remove()
                                }
                            }
                            list.add(s)
                        }

                        SharedPreferenceProvider.getInstance().putAppSPBoolean("RECOMMEND_STICKER_USED_"+s.getFId(), false)
                    }
                }
                list
            }

            if (result != null && result.isNotEmpty()){
                // OGH is the 4:3 root height used by saved coordinates. Stickers in the top third
                // keep their y, those in the middle third are centered in the target height OGW,
                // and those in the bottom third keep their bottom gap. For ratio 34, positions are
                // left unchanged.
                val OGH = DeviceUtils.screenWPixels * 4 / 3.0f
                for (s in result) {
                    if (s.isCounterSticker()){
                        s.l_count_sticker_confirm = true
                    }
                }
                when (stickerRootRate) {
                    1 -> {
                        val OGW = DeviceUtils.screenWPixels.toFloat()
                        for (s in result) {
                            if (s.getY(34) < OGH / 3.0f){
                                //在视图上部，保持原样
                            }else if (s.getY(34) < OGH * 2 / 3.0f){ //在视图中部，垂直居中
                                s.l_y = (OGW - s.getHeight(1))/2
                            }else{//在视图下部，保持与底部的距离
                                // Example on a 1080-pixel screen: if getY(1) is 1200 and
                                // getHeight(1) is 100, the gap is 1440 - 100 - 1200 = 140, so l_y
                                // = 1080 - 140 - 100 = 840.
                                s.l_y = OGW - (OGH - s.getHeight(1) - s.getY(1)) - s.getHeight(1)
                            }
                        }
                    }
                    169 -> {
                        val OGW = DeviceUtils.screenWPixels * 9/16.0f
                        for (s in result) {
                            if (s.getY(34) < OGH / 3.0f){
                                //在视图上部，保持原样
                            }else if (s.getY(34) < OGH * 2 / 3.0f){ //在视图中部，垂直居中
                                s.l_y = (OGW - s.getHeight(169))/2
                            }else{//在视图下部，保持与底部的距离
                                s.l_y = OGW - (OGH - s.getHeight(169) - s.getY(169)) - s.getHeight(169)
                            }
                        }
                    }
                }
                ThreadHelper.runOnUI { callback?.onCallback(result)}
            }
        }
    }

    /**
     * Stickers are copied so the live beans stay untouched, and the copies are converted back to
     * 4:3 coordinates. An empty or null list clears the stored JSON only when
     * DEFAULT_STICKERS_FLAG is set for the member. Without that flag the previous list is kept.
     */
    fun saveDefaultStickersByMember(memberId: String, stickers: List<BBStickerV2CoreBean>?, stickerRootRatio: Int, isHorizontal: Boolean){
        ThreadHelper.runOnBG {
            var json = ""
            if (stickers == null || stickers.isEmpty()){
                //没有标识位就不清空
                if (!SharedPreferenceProvider.getInstance().getUserSPBoolean("DEFAULT_STICKERS_FLAG_$memberId", false)){
                    return@runOnBG
                }
            }else{
                val list = ArrayList<BBStickerV2CoreBean>()
                for (s in stickers) {
                    val copy = BBStickerV2CoreBean(s)
                    list.add(copy)
                    copy.l_4_restore = true

                    // A landscape layout is scaled by 9/16, which undoes the 16/9 enlargement
                    // applied in setLayoutByRotate, and is then treated as ratio 169.
                    val rate_ = if (isHorizontal){
                        copy.l_x = copy.l_x!! * 9/16.0f
                        copy.l_y = copy.l_y!! * 9/16.0f
                        copy.l_width = copy.l_width!! * 9/16.0f
                        copy.l_height = copy.l_height!! * 9/16.0f
                        169
                    }else{
                        stickerRootRatio
                    }
                    val OGW = when (rate_) {
                        1 -> DeviceUtils.screenWPixels.toFloat()
                        //4:3保持原样就可以，不用调整
                        34 -> continue
                        169 -> DeviceUtils.screenWPixels * 9 / 16.0f
                        else -> 0f
                    }
                    // 换算到4:3视图的y坐标
                    val OGH = DeviceUtils.screenWPixels * 4 / 3.0f
                    val realY = copy.getY(rate_)
                    val realH = copy.getHeight(rate_)
                    // A cached position is reused: -1 keeps y, 0 centers it, and 1 keeps the
                    // bottom gap. Without a cached position, one is chosen from the sticker center
                    // and saved. Example for 169 on 1080 pixels: OGW 607.5, y 500 and height 80
                    // give center 540, which is past 405, so bottom gap 27.5 gives l_y = 1440 - 80
                    // - 27.5 = 1332.5.
                    val position = copy.l_sticker_position_4_v2v
                    val realBot = OGW - (realY + realH)

                    if (position == -1) {
                        //use y
                    }else if (position == 0) {
                        copy.l_y = (OGH - realH)/2
                    }else if (position == 1){
                        copy.l_y = OGH - realH - realBot
                    }else{
                        val centerY = realY + realH / 2
                        val newPosition = if (centerY < OGW / 3.0f){ //在视图上部，保持原样
                            -1
                        }else if (centerY < OGW * 2 / 3.0f){ //在视图中部，垂直居中
                            copy.l_y = (OGH - realH)/2
                            0
                        }else{ //在视图下部，保持与底部的距离
                            copy.l_y = OGH - realH - realBot
                            1
                        }
                        copy.saveV2VPosition(newPosition)
                    }
                }

                json = Global.getGson().toJson(list)
            }
            // The JSON is written under the same key that loadDefaultStickersByMember reads.
            SharedPreferenceProvider.getInstance().userSP.putString("DEFAULT_STICKERS_${memberId}", json)
        }
    }

    companion object{
        /**
         * This runs on the calling thread. It writes image0.png at quality 100 and copies the raw
         * ali_config into the directory as config.json. It then posts the directory path to
         * uiCallback on UI. A null directory, or a null or recycled bitmap, writes nothing and
         * skips the callback.
         */
        fun saveBmp4Sticker(bmp: Bitmap?, saveDirPath: String?, uiCallback: BBSimpleCallback<String>?){
            if (saveDirPath == null){
                return
            }

            if (bmp != null && !bmp.isRecycled) {
                PhotoTools.saveBitmapToFile(
                    saveDirPath + "/image0.png",
                    bmp, 100
                )
                IOHelper.copyFilesFromRaw(
                    SolteFenApplication.getInstance(),
                    R.raw.ali_config,
                    "config.json",
                    saveDirPath
                )
                ThreadHelper.runOnUI { uiCallback?.onCallback(saveDirPath) }
            }
        }
    }
}
