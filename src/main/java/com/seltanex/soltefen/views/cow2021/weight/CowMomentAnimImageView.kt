/*
 * Shows a list of moments as a cycling picture inside a SwitchAnimImageView, with title, subtitle,
 * description and mask overlays that callers toggle. Cycling runs while a ThrottleLastExecutor is
 * held. nextData picks the moment at mIndex modulo the list size and loads its big picture into a
 * hidden image view. Success or failure then asks the executor to run, on the UI thread, the
 * display and the next nextData call. Once release nulls the executor, pending callbacks find it
 * null and the chain stops.
 */
package com.seltanex.soltefen.views.cow2021.weight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.CowMomentAnimIvBinding
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.widgets.SwitchAnimImageView
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.th_base.thread.ThrottleLastExecutor

/**
 * Root and play-button clicks are forwarded to the public listeners, and nothing happens while
 * those listeners are null.
 */
class CowMomentAnimImageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding by lazy {
        CowMomentAnimIvBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var overrideClickListener:View.OnClickListener? = null
    var videoClickListener:View.OnClickListener? = null

    private var mData:List<NMoment>? = null
    private var flashbackId:Long? = null
    private var executor:ThrottleLastExecutor? = null
    /**
     * Keeps growing across rounds; getData wraps it with modulo, so it never has to be reset.
     */
    private var mIndex:Int = 0

    private var animAble = true

    init {
        binding.cowMomentAnimIvRoot.setOnClickListener {
            overrideClickListener?.onClick(it)
        }
        binding.btnPlay.setOnClickListener {
            videoClickListener?.onClick(it)
        }
    }

    /**
     * Acts only while no data is held, so later calls are ignored. With a running executor it
     * shows the first picture and continues the chain; otherwise updateData stores the data and
     * starts cycling.
     */
    fun initData(data: List<NMoment>?) {
        if (mData.isNullOrEmpty()) {
            if (executor != null) {
                mData = data
                if (!mData.isNullOrEmpty()) {
                    showPic(mData!![0].getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL), mData!![0].getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG))
                }
                nextData()
            } else {
                updateData(data)
            }
        }
    }

    fun isInitialized():Boolean {
        return !mData.isNullOrEmpty()
    }

    fun updateData(data:List<NMoment>?) {
        mData = data
        startAnim()
    }

    fun setFlashbackId(id:Long?) {
        flashbackId = id
    }

    fun setTitle(txt:String?) {
        binding.cowMomentAnimIvTitleTv.text = txt
    }

    fun disableAnim(flag:Boolean) {
        animAble = !flag
    }

    fun showPlayBtn(isShow: Boolean) {
        binding.btnPlay.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setSubTitle(txt:String?) {
        if (TextUtils.isEmpty(txt)) {
            binding.cowMomentAnimIvSubTitleTv.visibility = View.GONE
        } else {
            binding.cowMomentAnimIvSubTitleTv.text = txt
            binding.cowMomentAnimIvSubTitleTv.visibility = View.VISIBLE
        }
    }

    fun setDesc(txt: String?) {
        if (TextUtils.isEmpty(txt)) {
            binding.cowMomentAnimIvDescTv.visibility = View.GONE
        } else {
            binding.cowMomentAnimIvDescTv.text = txt
            binding.cowMomentAnimIvDescTv.visibility = View.VISIBLE
        }
    }

    fun showCornerMask(isShow:Boolean) {
        binding.cowMomentAnimIvMask.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * True from resumeAnim until release, since the executor field is the only running flag.
     */
    fun isAnimStaring():Boolean {
        return executor != null
    }

    /**
     * The guard keeps a second executor chain from starting over one that is already running.
     */
    fun startAnim() {
        if (!isAnimStaring() && !mData.isNullOrEmpty()) {
            resumeAnim()
        }
    }

    fun pauseAnim() {
        release()
    }

    /**
     * When animation is disabled, no executor is made and only the first moment's picture is
     * shown, statically.
     */
    fun resumeAnim() {
        if (animAble) {
            if (executor == null) {
                executor = ThrottleLastExecutor(6000)
            }
            executor?.workAsync {
                ThreadHelper.runOnUI {
                    nextData()
                }
            }
            nextData()
        } else {
            val data = getData(0) ?: return
            showPic(data.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL), data.getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG))
        }
    }

    /**
     * Nulling the executor makes every later executor?.workAsync in the load callbacks a no-op,
     * which ends the cycle.
     */
    fun release() {
        executor?.release()
        executor = null
        binding.cowMomentAnimIvv?.recycle()
    }

    /**
     * With three moments starting at mIndex 0, the first call shows item 0, preloads item 1 and
     * leaves mIndex at 2. Later calls load items 2, then 3 % 3 = 0, and so on.
     */
    private fun nextData() {
        var data = getData(mIndex++)
        data ?: return

        // On the first round show the first moment right away and preload the next one
        if (mIndex == 1) {
            showPic(data.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL), data.getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG))
            data = getData(mIndex++)
        }

        // The hidden image view only warms the big picture. The visible switch happens in the
        // success callback, which passes the loaded URL to showPic.
        ImageLoaderHelper.getInstance().resize(data!!.getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG), binding.cowMomentAnimFakeIv, ImageLoaderHelper.IMG_WIDTH_MIDDLE, ImageLoaderHelper.IMG_WIDTH_MIDDLE, object : ImageLoaderListener {
            override fun OnImageLoaderSuccess(imgUrl: String?, bmp: Bitmap?) {
                executor?.workAsync {
                    ThreadHelper.runOnUI {
                        showPic(null, imgUrl)
                        nextData()
                    }
                }
            }

            // On failure it moves on to the next item through the executor as well.
            override fun OnImageLoaderFail(imgUrl: String?, errorCode: Int) {
                executor?.workAsync {
                    ThreadHelper.runOnUI {
                        nextData()
                    }
                }
            }
        })
    }

    fun showBottomMask(isShow: Boolean) {
        if (isShow) {
            binding.cowMomentAnimIvTextRoot.setBackgroundResource(R.drawable.black50_2_transparent)
        } else {
            binding.cowMomentAnimIvTextRoot.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    fun showFullMask(isShow: Boolean) {
        binding.cowFullMaskView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Returns null for a null or empty list, which ends nextData early; any non-negative index
     * wraps into range.
     */
    private fun getData(index:Int):NMoment? {
        if (mData.isNullOrEmpty()) return null

        return mData!![index % mData!!.size]
    }

    /**
     * Returns without changing the view when url is null or empty, and passes animAble so
     * setPicture knows whether to animate.
     */
    private fun showPic(thumb:String?, url:String?) {
        if (TextUtils.isEmpty(url)) return

        binding.cowMomentAnimIvv.setPicture(url!!, animAble)
    }

    fun animView(): SwitchAnimImageView = binding.cowMomentAnimIvv

    fun textLayout(): ConstraintLayout = binding.cowMomentAnimIvTextRoot
}
