/*
 * Hosts sticker views on top of a camera or edit surface and lets the user select, drag, rotate
 * and scale them by touch. On ACTION_DOWN it hit-tests the stickers from the top one down and
 * records the press point and the chosen sticker's box in the pressDown fields. ACTION_MOVE and
 * ACTION_UP then read those fields to move the sticker by layout margins, or to rotate and scale
 * it around the recorded centre. Adding, removing and selecting stickers keep stickerList,
 * mCurrentEditSticker and the view children in step, and post ShowStickerColorMenu and
 * RefreshCameraEffectState on EventBus so other screens can update.
 */
package com.seltanex.soltefen.views.mice2020.camera

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout

import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.helper.ImageHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.models.ShortVideoEditMeta
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean
import com.seltanex.soltefen.views.mice2020.camera.sticker.BBStickerView
import com.seltanex.soltefen.views.mice2020.events.RefreshCameraEffectState
import com.seltanex.soltefen.views.mice2020.events.ShowStickerColorMenu
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity

import velvenor.freedom.os.io.FileUtils

import org.greenrobot.eventbus.EventBus

import kotlin.math.atan2
import kotlin.math.sqrt

class CameraStickerView : FrameLayout {
    var mChangeContentListener: BBSimpleCallback<Boolean>? = null

    // 界面上显示的stickerView
    var stickerList = arrayListOf<BBStickerView>()
    /**
     * Shape code passed to every BBStickerView geometry call; smartResetRatio sets it to 916, 34,
     * 169, 43 or 1.
     */
    @JvmField
    var cameraRatio = 1
    // 当前操作的贴纸
    var mCurrentEditSticker : BBStickerView? = null
    /**
     * Snapshot taken on ACTION_DOWN; MOVE and UP measure offsets, angles and radius from these
     * values, not from the previous event.
     */
    var pressDownPosition: Point = Point()
    var pressDownWidth: Int = 0
    var pressDownHeight: Int = 0
    var pressDownCenterX: Int = 0
    var pressDownCenterY: Int = 0

    /**
     * True when the press began on the selected sticker's scale button, which switches MOVE to
     * rotate-and-scale.
     */
    var isScaleMode: Boolean = false

    var canTouch: Boolean = true

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false here on ACTION_DOWN means no further events of that gesture reach this
        // view.
        if (!canTouch) return false

        mChangeContentListener?.onCallback(true)

        event.run {
            var rect: Rect? = null
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isScaleMode = false

                    pressDownPosition.set(event.x.toInt(), event.y.toInt())
                    // Deselects first and hides the colour menu; a hit below selects again and
                    // posts the menu for the new sticker.
                    clearCurrentStickerForce()

                    var find = false
                    // Reversed so the sticker added last, which is drawn on top, wins; firstOrNull
                    // stops at the first lambda that returns true.
                    stickerList.reversed().firstOrNull lit@{
                        val positionRect = it.getPositionRect(cameraRatio)
                        // Reassigned for each sticker tested, so after the loop it holds the
                        // result for the selected sticker, or false when none was hit.
                        isScaleMode = it.getScaleBtnRect(cameraRatio).contains(pressDownPosition.x, pressDownPosition.y)

                        // The scale button can lie outside the sticker box, so a hit on either one
                        // selects the sticker.
                        if(positionRect.contains(pressDownPosition.x, pressDownPosition.y) || isScaleMode) {
                            pressDownWidth = positionRect.width()
                            pressDownHeight = positionRect.height()
                            pressDownCenterX = positionRect.centerX()
                            pressDownCenterY = positionRect.centerY()

                            find = true
                            mCurrentEditSticker = it
                            it.setEditState(true)
                            mCurrentEditSticker?.sticker?.clearVState()
                            EventBus.getDefault().post(ShowStickerColorMenu(context, it.sticker.can_change_color, it.sticker.default_color))
                            return@lit true
                        }
                        else
                            return@lit false
                    }

                    // When nothing is hit the event falls through to super, whose result decides
                    // whether later events arrive. When a sticker is hit, returning true claims
                    // the gesture.
                    if(!find)
                        EventBus.getDefault().post(ShowStickerColorMenu(context, false, null))
                    else
                        return true
                }
                MotionEvent.ACTION_MOVE -> {
                    val x = event.x.toInt() - pressDownPosition.x
                    val y = event.y.toInt() - pressDownPosition.y
                    rect = mCurrentEditSticker?.getPositionRect(cameraRatio)

                    if(isScaleMode) {
                        // Safe only while isScaleMode stays tied to a sticker being selected on
                        // ACTION_DOWN.
                        val m1 = mCurrentEditSticker!!
                        // Rotation is the change in angle around the centre from the press point
                        // to the finger. For example, pressing right of centre (angle 0) and
                        // moving to straight below gives atan2(+dy, 0) = π/2, which is 90°
                        // clockwise on screen.
                        val degreeMode = atan2(
                            event.y - pressDownCenterY.toDouble(),
                            event.x - pressDownCenterX.toDouble()
                        )
                        val degree1 = atan2(
                            pressDownPosition.y - pressDownCenterY.toDouble(),
                            pressDownPosition.x - pressDownCenterX.toDouble()
                        )
                        val rotation = (degreeMode - degree1) * (180 / Math.PI)
                        // rotate is the base angle kept from earlier gestures; ACTION_UP stores
                        // the new total back into it.
                        m1.rotation = rotation.toFloat() + m1.rotate

                        // Half-diagonal of the unscaled sticker: 200×100 gives sqrt(100²+50²) ≈
                        // 111.8, so a finger 223.6 px from the centre means scale 2.0.
                        val originZ = sqrt(m1.getOriginalWidth(cameraRatio) / 2.0 * m1.getOriginalWidth(cameraRatio) / 2 +
                            m1.getOriginalHeight(cameraRatio) / 2.0 * m1.getOriginalHeight(cameraRatio) / 2)
                        val dragRadius = sqrt(
                            (event.x - pressDownCenterX).toDouble() * (event.x - pressDownCenterX) +
                            (event.y - pressDownCenterY).toDouble() * (event.y - pressDownCenterY)
                        )
                        // Below 0.3 the scale is clamped. Above 2.0 the event is dropped, but the
                        // rotation set above still applies.
                        var scale = dragRadius / originZ
                        if(scale < 0.3) scale = 0.3
                        else if (scale > 2.0) return true

                        // Keeps the scaled box centred on the press-down centre: centre x 500,
                        // width 200 and scale 1.5 give left = 500 − 150 = 350.
                        val x0 = pressDownCenterX.toDouble() - (1.0 * m1.getOriginalWidth(cameraRatio) / 2) * scale
                        val y0 = pressDownCenterY.toDouble() - (1.0 * m1.getOriginalHeight(cameraRatio) / 2) * scale
                        m1.setStickerPosition(x0.toInt(), y0.toInt())
                        // The value passed is relative to the sticker's parent scale, not
                        // absolute.
                        mCurrentEditSticker?.setSale(scale.toFloat() / m1.sticker.getParentScale())
                    } else {
                        // Drag path: moves the view through its layout margins while the finger is
                        // down; the model position is committed on ACTION_UP.
                        mCurrentEditSticker?.let { ViewHelper.resetLayoutParams(it) }?.run {
                            setLeftMargin((rect?.left ?: 0) + x)
                            setTopMargin((rect?.top ?: 0) + y)
                            requestLayout()
                        }
                    }
                }
                // Commits the gesture: scale mode saves the view rotation as the base angle, and
                // drag mode writes the final top-left into the sticker.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if(isScaleMode) {
                        isScaleMode = false
                        mCurrentEditSticker?.let { it.setRotate(it.rotation) }
                    }else {
                        val m = mCurrentEditSticker
                        if (m != null) {
                            val x = event.x.toInt() - pressDownPosition.x
                            val y = event.y.toInt() - pressDownPosition.y
                            rect = m.getPositionRect(cameraRatio)

                            m.setStickerPosition(rect.left + x, rect.top + y)
                        }
                    }
                }
            }
        }

        return super.onTouchEvent(event)
    }

    fun addStickerView(stickerView: BBStickerView?, selected: Boolean) {
        // Runs even for a null argument, so any current selection is always dropped.
        clearCurrentStickerForce()
        stickerView ?: return

        // A second copy with the same id and the same l_y is ignored; counter and location
        // stickers skip this check.
        for (view in stickerList) {
            if (view.sticker.getFId() == stickerView.sticker.getFId()) {
                //counter sticker 和 location sticker 不在这里去重
                if(!stickerView.sticker.isCounterSticker() &&
                        !stickerView.sticker.isLocationSticker()) {
                    if(view.sticker.l_y == stickerView.sticker.l_y)
                        return
                }
            }
        }

        // A counter sticker whose id and l_y match an existing one only reloads that view; a
        // location sticker is always added again.
        if(stickerView.sticker.isCounterSticker() || stickerView.sticker.isLocationSticker()) {
            stickerView.sticker.l_4_restore = true
            val sameIdSticker = stickerList.firstOrNull{it -> it.sticker.getFId() == stickerView.sticker.getFId() }
            if(sameIdSticker != null) {
                // location sticker被覆盖，新增一个就行了；另外counter sticker如果值没变，也不用重新添加，只需要重新load就行了。
                if(!stickerView.sticker.isLocationSticker() && sameIdSticker.sticker.l_y == stickerView.sticker.l_y) {
                    sameIdSticker.reload()
                    return
                }
            }
        }

        // Outside edit mode only one sticker per category is kept. removeSticker also deletes the
        // old sticker's local directory.
        if (!isEditMode()) {
            val sameCategorySticker = stickerList.firstOrNull { it ->
                it.sticker.category == stickerView.sticker.category
            }
            sameCategorySticker?.run {
                removeSticker(this)
            }
        }

        GlobalData.resetStickerColor(isEditMode(), stickerView.sticker)

        // 重置主贴纸宽高
        val param = stickerView.resetPosition(width, height, cameraRatio, null)
        addView(stickerView, param)
        stickerList.add(stickerView)
        stickerView.rotation = stickerView.rotate.toFloat()

        // 默认选中增加的贴纸
        if (selected && stickerView.sticker.can_change_color) {
            stickerView.setEditState(true)
            EventBus.getDefault().post(ShowStickerColorMenu(context, stickerView.sticker.can_change_color, stickerView.sticker.default_color))
            mCurrentEditSticker = stickerView
        }

        EventBus.getDefault().post(RefreshCameraEffectState())

        //添加到view的时候，加入一个小动画
        if(!isEditMode()) {
            // Bounce of 1 → 1.2 → 1 → 1.15 → 1 scale, starting after 800 ms and lasting 800 ms;
            // shown only on the camera screen.
            ValueAnimator.ofFloat(1f, 1.2f, 1.0f, 1.15f, 1f).apply {
                addUpdateListener {
                    val value = it.animatedValue as Float
                    stickerView.scaleX = value
                    stickerView.scaleY = value
                }
                startDelay = 800
                duration = 800
                interpolator = AccelerateInterpolator()
            }.start()
        }
    }

    fun resetAllStickerPosition(oldViewHeight: Int?) {
        if(stickerList.isEmpty()) return
        // With a known old height the params are recomputed against it at once, with no animation.
        if(oldViewHeight != null) {
            for (stick in stickerList) {
                stick.layoutParams = stick.resetPosition(width, oldViewHeight, cameraRatio, stick.layoutParams as LayoutParams)
            }
        } else {
            //如果屏幕比例，自适应调整，添加个动画
            val array: Array<ValueAnimator?> = arrayOfNulls(stickerList.size)
            stickerList.forEachIndexed { index, view ->
                val l = view.layoutParams as LayoutParams
                // In this branch oldViewHeight is null, so the new params use the current height.
                // Only topMargin is animated; the other fields land on the first update.
                val fromMargin = l.topMargin

                //找到新的layout param
                val resetPosition = view.resetPosition(width, oldViewHeight
                        ?: height, cameraRatio, view.layoutParams as LayoutParams)

                array[index] = ValueAnimator.ofInt(fromMargin, resetPosition.topMargin).apply {
                    addUpdateListener {
                        resetPosition.topMargin = it.animatedValue as Int
                        view.layoutParams = resetPosition
                    }
                }
            }

            //开始动画
            array.forEach {
                it?.start() }
        }
    }

    fun removeSticker(stickerView: BBStickerView?): Boolean {
        // The return value tells the caller whether no stickers remain, even when there is nothing
        // to remove.
        stickerView ?: return stickerList.isEmpty()
        removeView(stickerView)
        stickerList.remove(stickerView)
        // Deletes the sticker's downloaded files, so a removed sticker cannot be added again from
        // the same bean without fetching them first.
        FileUtils.delete(stickerView.sticker.getLocalDirPath(null))

        clearCurrentStickerForce()

        EventBus.getDefault().post(RefreshCameraEffectState())
        return stickerList.isEmpty()
    }

    fun clearCurrentStickerForce() {
        mCurrentEditSticker?.setEditState(false)
        mCurrentEditSticker = null
        EventBus.getDefault().post(ShowStickerColorMenu(context, false, null))
    }

    /**
     * Turns off only the visual edit state; mCurrentEditSticker stays set and no menu event is
     * posted.
     */
    fun clearCurrentStickerForceSaveColor() {
        mCurrentEditSticker?.setEditState(false)
    }

    /**
     * Unlike removeSticker, this deletes no local files and leaves mCurrentEditSticker unchanged.
     */
    fun clearAllSticker() {
        removeAllViews()
        stickerList.apply {
            clear()
        }

        EventBus.getDefault().post(RefreshCameraEffectState())

        EventBus.getDefault().post(ShowStickerColorMenu(context, false, null))
    }

    fun hasSticker(): Boolean {
        return stickerList.isNotEmpty()
    }

    /**
     * Returns null rather than an empty list; the items are the beans held by the live views.
     */
    fun getAllStickerBeans(): List<BBStickerV2CoreBean>? {
        return if (stickerList.isNotEmpty()) {
            val temp = arrayListOf<BBStickerV2CoreBean>()
            stickerList.forEach {
                temp.add(it.sticker)
            }
            temp
        } else {
            null
        }
    }

    fun getAllStickerCounts(): Int{
        return stickerList.size
    }

    fun setCameraRatio(ratio: Int) {
        cameraRatio = ratio
    }

    /**
     * Maps height/width to a code. For example, 1920/1080 ≈ 1.78 gives 916, 1440/1080 ≈ 1.33 gives
     * 34, 1080/1920 = 0.5625 gives 169, 0.75 gives 43, and exactly 1 gives 1. The parameters
     * shadow the view's own width and height.
     */
    fun smartResetRatio(width: Int, height: Int) {
        val ratio = height.toFloat() / width
        if(ratio > 1.5f) {
            cameraRatio = 916
        } else if(ratio > 1f) {
            cameraRatio = 34
        } else if(ratio < 0.6) {
            cameraRatio = 169
        } else if(ratio < 1f) {
            cameraRatio = 43
        } else {
            cameraRatio = 1
        }
    }

    fun getAllStickers4Edit(): Array<ShortVideoEditMeta.Sticker?>? {
        return if (stickerList.isNotEmpty()) {
            var index = 0
            val stickers = arrayOfNulls<ShortVideoEditMeta.Sticker>(stickerList.size)
            stickerList.forEach {
                // The second argument is 1.0 when this container is unrotated and 1.7777778
                // otherwise.
                stickers[index++] = ShortVideoEditMeta.Sticker(it, if(rotation == 0f) 1.0f else 1.7777778f)
            }
            stickers
        } else {
            null
        }
    }

    /**
     * Renders this container, with every sticker as it is currently drawn, into a bitmap.
     */
    fun getStickerSnapshot(): Bitmap {
        return ImageHelper.convertViewToBmp(this)
    }

    /**
     * A null colour falls back to white. The colour is then stored in GlobalData and the sticker's
     * edit state is turned off while it stays current.
     */
    fun changeCurrentStickerColor(color: String?) {
        mCurrentEditSticker?.changeColor(color ?: "#FFFFFF")

        GlobalData.setStickerColor(isEditMode(), mCurrentEditSticker?.sticker)
        clearCurrentStickerForceSaveColor()
    }

    /**
     * Edit mode means any host context other than Mice2020MainActivity; the camera screen is the
     * only non-edit case.
     */
    fun isEditMode(): Boolean {
        return context !is Mice2020MainActivity
    }
}
