/*
 * Draws a 3D calendar preview with Rajawali. A fixed background quad and a front image sit behind
 * two page objects, and these pages swing around the X axis to flip between photos. The two page
 * slots are reused: mRealItem picks the slot that flips next, and mIndexOfPages records which
 * photo index each slot shows. mState lets only one flip run at a time. Texture reloads are queued
 * under mLock by shouldChangeTexture and applied in onRender, or loaded directly in switchPage
 * halfway through a flip. mState starts as Loading, so flips wait until prepare's swing ends and
 * sets Normal.
 */
package com.raldevio.shop.ui.products.calendar

import android.content.Context
import android.view.MotionEvent
import com.raldevio.shop.R
import com.raldevio.shop.utils.PMImgUtils
import kotlinx.coroutines.runBlocking
import org.rajawali3d.Object3D
import org.rajawali3d.animation.Animation
import org.rajawali3d.animation.Animation3D
import org.rajawali3d.animation.AnimationQueue
import org.rajawali3d.animation.IAnimationListener
import org.rajawali3d.animation.RotateOnAxisAnimation
import org.rajawali3d.materials.Material
import org.rajawali3d.materials.textures.ATexture
import org.rajawali3d.materials.textures.Texture
import org.rajawali3d.math.vector.Vector3
import org.rajawali3d.primitives.Plane
import org.rajawali3d.primitives.ScreenQuad
import org.rajawali3d.renderer.Renderer
import java.util.HashSet
import kotlin.math.abs

class CalendarPreviewRenderer(context: Context) : Renderer(context) {

    /**
     * Fixes the last flippable photo index at 12 in nextPage, whatever the size of mTextureUris.
     */
    private val PHOTO_COUNT = 13

    private val mPages = arrayOfNulls<Object3D>(2)

    private val mTextures = arrayOfNulls<Texture>(2)

    /**
     * Maps slot to photo index: slot 0 shows photo 0 and slot 1 shows photo 1 at start.
     */
    private val mIndexOfPages = intArrayOf(0, 1)

    /**
     * Holds photo indexes, not slots, that wait for a texture reload; onRender drains it.
     */
    private val mShouldChangeIndexes: MutableSet<Int> = HashSet()

    private val mLock: Any = Any()

    /**
     * Slot (0 or 1) of the page that the next forward flip rotates.
     */
    private var mRealItem = 0

    private var mCurrentItem = 0

    /**
     * 所有图片路径
     */
    private var mTextureUris: Array<String?>? = null

    private var mLoadingTextureUri: String? = null

    var hasPrepared: Boolean = false

    private enum class STATE {
        Normal,
        Loading,
        AnimNext,
        AnimPrevious
    }

    private var mState: STATE = STATE.Loading

    /**
     * Target photo index of the last nextPage/previousPage call; at the last photo it stays on
     * mCurrentItem.
     */
    var mIndex = 0

    private var mIsDestroy: Boolean = false

    override fun initScene() {
        try {
            val bg = ScreenQuad()
            bg.setDepthMaskEnabled(false)
            val mat = Material()
            mat.setColorInfluence(0f)
            mat.addTexture(Texture("bg", R.drawable.bg_calendar_preview))
            bg.setMaterial(mat)
            currentScene.addChild(bg)

            val front = Plane(0.8f, 1.2444445f, 1, 1)
            front.setTransparent(true)
            front.setDoubleSided(true)
            val frontMat = Material()
            frontMat.setColorInfluence(0f)
            frontMat.addTexture(Texture("image", R.drawable.image_calendar_preview))
            front.setMaterial(frontMat)
            currentScene.addChild(front)

            // Counts down, so slot 1 is added to the scene before slot 0.
            for (i in mPages.size - 1 downTo 0) {
                val page = Object3D()
                // The page pivot sits at y 0.4 while its planes are moved down by 0.4, so a
                // rotation about X hinges on that line and not on the plane centre.
                page.setPosition(0.0, 0.4, 0.0)


                val back = Plane(0.513333f, 0.766666f, 1, 1)
                back.setPosition(0.0, -0.4, 0.0)
                // Turned 180° and single-sided, so this plane shows only once the page has flipped
                // past edge-on.
                back.setRotY(180.0)
                back.setTransparent(false)
                back.setDoubleSided(false)
                val backMat = Material()
                backMat.setColorInfluence(0f)
                backMat.addTexture(Texture("back", R.drawable.image_calendar_preview_page))
                back.setMaterial(backMat)
                page.addChild(back)

                val pageFront = Plane(0.513333f, 0.766666f, 1, 1)
                pageFront.setPosition(0.0, -0.4, 0.0)
                pageFront.setTransparent(true)
                pageFront.setDoubleSided(true)
                val frontMat = Material()
                frontMat.setColorInfluence(0f)
                // Only the front texture of each slot is kept, because drawByIndex swaps it later;
                // the back keeps its fixed image.
                mTextures[i] = Texture("front", R.drawable.image_calendar_preview_page)
                frontMat.addTexture(mTextures[i])
                pageFront.setMaterial(frontMat)
                page.addChild(pageFront)

                mPages[i] = page
                currentScene.addChild(mPages[i])
            }
        } catch (e: ATexture.TextureException) {
            e.printStackTrace()
        }
        // Runs even when a texture failed above, so the camera is placed whatever the scene holds.
        currentCamera.z = 2.0
    }

    /**
     * index is a slot, not a photo index; a null or recycled bitmap falls back to
     * mLoadingTextureUri before the GL texture is replaced.
     */
    private suspend fun drawByIndex(index: Int, uri: String?) {
        var bitmap = PMImgUtils.loadBmpByUrl(uri)
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = PMImgUtils.loadBmpByUrl(mLoadingTextureUri)
        }

        mTextures[index]?.setBitmap(bitmap)
        mTextureManager.replaceTexture(mTextures[index])
    }

    override fun onRender(ellapsedRealtime: Long, deltaTime: Double) {
        super.onRender(ellapsedRealtime, deltaTime)

        // Cheap size check without the lock, then a second check under mLock before changing the
        // set.
        if (mShouldChangeIndexes.size > 0) {
            synchronized(mLock) {
                if (mShouldChangeIndexes.size > 0) {
                    // Reloads only photos that some slot shows; a queued index that matches no
                    // slot stays in the set.
                    for (i in mTextures.indices) {
                        val realIndex: Int = mIndexOfPages[i]
                        if (mShouldChangeIndexes.contains(realIndex)) {
                            mShouldChangeIndexes.remove(realIndex)
                            // Blocks the render thread until the bitmap has loaded.
                            runBlocking {
                                drawByIndex(i, mTextureUris?.get(realIndex))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called once per flip, when interpolated time passes 0.5.
     */
    private fun switchPage() {
        // Forward: the slot being flipped, e.g. 0. Backward: mRealItem has already been swapped,
        // so this is the other slot.
        val toIndex = if (mState == STATE.AnimNext) mRealItem else switchInt(mRealItem)

        // Removing both pages and adding mPages[toIndex] first changes their draw order halfway
        // through the turn.
        currentScene.removeChild(mPages[0])
        currentScene.removeChild(mPages[1])
        currentScene.addChild(mPages[toIndex])
        currentScene.addChild(mPages[switchInt(toIndex)])

        //图片路径的坐标
        val toCoo = if (mState == STATE.AnimNext) mCurrentItem + 2 else mCurrentItem
        // Skipped past the list's end; a null list counts as empty.
        if (toCoo < (mTextureUris?.size ?: 0)) {
            mIndexOfPages[mRealItem] = toCoo
            runBlocking {
                drawByIndex(mRealItem, mTextureUris?.get(toCoo))
            }
        }
    }

    /**
     * Swaps 0 and 1; any other input gives abs(i - 1).
     */
    private fun switchInt(i: Int) = abs(i - 1)

    fun prepare() {
        // Runs once, only after the scene exists and before destroy.
        if (mIsDestroy || hasPrepared || !sceneInitialized) {
            return
        }
        hasPrepared = true
        val aq = AnimationQueue()

        aq.registerListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                mState = STATE.Normal
            }
        })

        // Tilts slot 0 by 45° for 300 ms and plays it back once in reverse; the queue listener
        // then sets Normal and enables flipping.
        val anim = RotateOnAxisAnimation(Vector3.X, 45.0)
        anim.setDurationMilliseconds(300)
        anim.setTransformable3D(mPages[0])
        anim.repeatMode = Animation.RepeatMode.REVERSE
        anim.setRepeatCount(1)
        aq.addAnimation(anim)

        currentScene.registerAnimation(aq)

        try {
            if (mIsDestroy) return
            aq.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * No-op base listener. mSwitched belongs to each instance, and every flip builds a new one, so
     * switchPage fires once per flip.
     */
    open class SimpleAnimationListener : IAnimationListener {
        var mSwitched = false
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationUpdate(animation: Animation, interpolatedTime: Double) {}
    }

    /**
     * Queues no reload; textures change only on later requests or flips.
     */
    fun setTextureUris(textureUris: Array<String?>) {
        mTextureUris = textureUris
    }

    fun setLoadingTextureUri(loadingTextureUri: String?) {
        mLoadingTextureUri = loadingTextureUri
        // Queues photo 0 so it is redrawn, with the loading image as fallback.
        shouldChangeTexture(0)
    }

    /**
     * Takes a photo index; onRender applies it only while a slot maps to it.
     */
    fun shouldChangeTexture(targetIndex: Int) {
        synchronized(mLock) { mShouldChangeIndexes.add(targetIndex) }
    }

    /**
     * Shared by all flips; it returns the state to Normal when the animation ends.
     */
    private val mAnimEndListener: SimpleAnimationListener = object : SimpleAnimationListener() {
        override fun onAnimationEnd(animation: Animation) {
            super.onAnimationEnd(animation)
            mState = STATE.Normal
        }
    }

    fun nextPage() {
        if (mState === STATE.Normal) {
            mState = STATE.AnimNext

            val anim: Animation3D
            // At the last photo, a short 30° bounce played back once replaces a real flip.
            if (mCurrentItem == PHOTO_COUNT - 1) {
                mIndex = mCurrentItem
                anim = RotateOnAxisAnimation(Vector3.X, 30.0)
                anim.setDurationMilliseconds(200)
                anim.repeatMode = Animation.RepeatMode.REVERSE
                anim.setRepeatCount(1)
                anim.registerListener(mAnimEndListener)
            } else {
                mIndex = mCurrentItem + 1
                anim = RotateOnAxisAnimation(Vector3.X, 360.0)
                anim.setDurationMilliseconds(1000)
                anim.registerListener(mAnimEndListener)
                anim.registerListener(object : SimpleAnimationListener() {
                    override fun onAnimationUpdate(animation: Animation, interpolatedTime: Double) {
                        if (!mSwitched && interpolatedTime > 0.5) {
                            mSwitched = true
                            switchPage()

                        }
                        // Bookkeeping runs only on the update whose interpolated time equals
                        // exactly 1.0.
                        if (java.lang.Double.compare(interpolatedTime, 1.0) == 0) {
                            // E.g. photo 0 on slot 0 becomes photo 1 on slot 1, and slot 1 then
                            // flips next.
                            mCurrentItem += 1
                            mRealItem = switchInt(mRealItem)
                            mIndexOfPages[mRealItem] = mCurrentItem

                            mState = STATE.Normal
                        }
                    }
                })
            }
            anim.setTransformable3D(mPages[mRealItem])
            currentScene.registerAnimation(anim)
            anim.play()
        }
    }

    fun previousPage() {
        if (mState !== STATE.Normal) return
        // The first photo cannot go back.
        if (mCurrentItem <= 0) return

        // Bookkeeping changes before the animation, unlike nextPage. E.g. photo 3 becomes 2, slots
        // swap, and the new slot turns by -360°.
        mIndex = --mCurrentItem
        mRealItem = switchInt(mRealItem)
        mIndexOfPages[mRealItem] = mCurrentItem
        mState = STATE.AnimPrevious

        val anim = RotateOnAxisAnimation(Vector3.X, -360.0)
        anim.setDurationMilliseconds(1000)
        anim.registerListener(mAnimEndListener)
        anim.registerListener(object : SimpleAnimationListener() {
            override fun onAnimationUpdate(animation: Animation, interpolatedTime: Double) {
                if (!mSwitched && interpolatedTime > 0.5) {
                    mSwitched = true
                    switchPage()
                }
            }
        })

        anim.setTransformable3D(mPages[mRealItem])
        currentScene.registerAnimation(anim)
        anim.play()
    }

    /**
     * mIsDestroy blocks later prepare calls. The loop walks a copy of the children, so removeChild
     * does not disturb iteration.
     */
    fun destroy() {
        mIsDestroy = true
        val iterator = currentScene.childrenCopy.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            next.destroy()
            currentScene.removeChild(next)
        }
    }

    /**
     * Offsets and touches do nothing here; pages move only through nextPage and previousPage.
     */
    override fun onOffsetsChanged(
        xOffset: Float,
        yOffset: Float,
        xOffsetStep: Float,
        yOffsetStep: Float,
        xPixelOffset: Int,
        yPixelOffset: Int
    ) {

    }

    override fun onTouchEvent(event: MotionEvent) {

    }
}
