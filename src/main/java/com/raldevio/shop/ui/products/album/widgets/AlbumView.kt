/*
 * Shows a two-page album with a front and back cover on an OpenGL surface, and lets the user curl
 * pages and swing the covers by touch. Touch events pick a gesture on the first move past the
 * touch slop: a cover flip or a page curl. On release an eased animation starts, and onDrawFrame,
 * called back by CurlRenderer, advances it each frame until the curled mesh drops into the left or
 * right slot and mCurrentIndex changes. Three CurlMesh objects (left, right, curl) swap roles
 * instead of being recreated, and updatePages re-textures them from the PageProvider for the
 * current index and curl state. Nothing is drawn without requestRender, and the host context must
 * be a PMAlbumPreviewActivity for cover moves and a PMBaseActivity for preloading.
 */
package com.raldevio.shop.ui.products.album.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.RectF
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.lifecycleScope
import com.raldevio.shop.base.PMBaseActivity
import com.raldevio.shop.ui.products.album.PMAlbumPreviewActivity
import com.raldevio.shop.utils.RaldeVio
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Serves as its own touch listener, renderer observer and coroutine scope; the scope runs on the
 * main dispatcher and is cancelled when the view leaves the window.
 */
class AlbumView : GLSurfaceView, View.OnTouchListener, CurlRenderer.Observer, CoroutineScope {
    /**
     * Receives the view size and, separately, the page bitmap size that the renderer reports
     * through onPageSizeChanged.
     */
    interface SizeChangedObserver {
        fun onSizeChanged(w: Int, h: Int)
        fun onPageSizeChanged(width: Int, height: Int)
    }

    interface AlbumAnimationListener {
        fun onAnimationRunning()
        fun onAnimationStart()
        fun onAnimationEnd()
    }

    /**
     * The index passed counts two pages per spread: mCurrentIndex * 2 - 1 for the left page and
     * mCurrentIndex * 2 for the right one.
     */
    interface CurlPageGestureListener {
        fun onSingleTap(index: Int)
    }

    /**
     * Forwarded from the renderer's onDrawFrameFinished callback.
     */
    interface DrawFrameListener {
        fun onDrawFrameFinished()
    }

    /**
     * Both public constructors end in init(ctx), which runs after every property initializer and
     * the init block, so job and eventsFlow already exist when the renderer is built.
     */
    constructor(ctx: Context) : super(ctx) {
        init(ctx)
        setWillNotDraw(false)
    }

    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
        init(ctx)
    }

    /**
     * defStyle is accepted but not passed on; this delegates to the two-argument constructor.
     */
    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : this(ctx, attrs)

    /**
     * Clears isAnimationRunning first, which lets refresh() through again, then notifies the
     * listener on the main thread.
     */
    private fun dispatchAnimationEnd() {
        isAnimationRunning = false
        if (mAnimationListener != null) {
            runOnUiThread { mAnimationListener!!.onAnimationEnd() }
        }
    }

    private fun dispatchAnimationRunning() {
        isAnimationRunning = true
        if (mAnimationListener != null) {
            runOnUiThread { mAnimationListener!!.onAnimationRunning() }
        }
    }

    /**
     * Dispatch can happen from renderer callbacks, so listener calls go through the Activity's UI
     * thread or, for other contexts, through the view's message queue.
     */
    private fun runOnUiThread(runnable: Runnable) {
        if (context is Activity) {
            (context as Activity).runOnUiThread(runnable)
        } else {
            post(runnable)
        }
    }

    /**
     * Obtained on the first ACTION_DOWN, then reused and cleared at the start of each gesture.
     */
    private var mVelocityTracker: VelocityTracker? = null
    /**
     * Length of the release animation in ms; every release sets it to 125 before animating.
     */
    private var mAnimationDurationTime = 300.toLong()
    private var mAnimationListener: AlbumAnimationListener? = null
    /**
     * Pointer position at release; the animation eases from here toward mAnimationTarget.
     */
    private val mAnimationSource = PointF()

    private var mAnimationStartTime: Long = 0

    private val mAnimationTarget = PointF()
    /**
     * Holds SET_CURL_TO_LEFT or SET_CURL_TO_RIGHT, chosen on release; it decides how the meshes
     * are swapped when the animation ends.
     */
    private var mAnimationTargetEvent = 0
    /**
     * True while onDrawFrame advances a release animation; onTouch refuses all events during that
     * time.
     */
    private var mAnimate = false
    private val mCurlDir = PointF()
    private val mCurlPos = PointF()
    /**
     * Side the current curl started from, or NONE when no page is curling; it also selects the
     * index layout in updatePages.
     */
    private var mCurlState = CurlRenderer.CurlState.NONE
    /**
     * Where the drag began, in renderer coordinates; when a curl starts, its x is moved to the
     * outer edge of the page being curled.
     */
    private val mDragStartPos = PointF()
    /**
     * Constant false, so the pressure fed into the curl radius is always 0.8.
     */
    private val mEnableTouchPressure = false
    /**
     * Time of the last reported tap; taps within 500 ms of it are ignored.
     */
    private var lastTapTime = 0L

    private var mCurlPageGestureListener: CurlPageGestureListener? = null

    private var mRenderer: CurlRenderer? = null
    /**
     * A cover counts as flipped once it has settled at 180 degrees; getCurrentPage adds one for
     * each flipped cover.
     */
    var isFirstCoverFlipped = false
    var isSecondCoverFlipped = false
    /**
     * Constant true, so the left page mesh is always added to the renderer.
     */
    private val mRenderLeftPage = true
    private var mSizeChangedObserver: SizeChangedObserver? = null
    private var mPageProvider: PageProvider? = null
    /**
     * Spread index. The right page shows provider page mCurrentIndex and the left page
     * mCurrentIndex - 1; setCurrentIndex keeps it within 0..getPageCount().
     */
    private var mCurrentIndex = 0
    /**
     * Cover moved by the last moveCover call; read when a cover animation settles.
     */
    private var mCurrCover = CurlRenderer.Cover.FIRST

    /**
     * startCurl and the end of an animation swap these three references, so the mesh already
     * showing a page becomes the curl without being reloaded.
     */
    private var mPageLeft: CurlMesh? = null
    private var mPageRight: CurlMesh? = null

    private var mDrawFrameListener: DrawFrameListener? = null

    private var mPageCurl: CurlMesh? = null
    /**
     * Page bitmap size from the renderer. It is -1 until onPageSizeChanged, and updatePages does
     * nothing while either value is not positive.
     */
    private var mPageBitmapWidth = -1
    private var mPageBitmapHeight = -1
    /**
     * Latest pointer position, already translated by the renderer, plus the pressure used for the
     * curl radius.
     */
    private val mPointerPos = PointerPosition()

    companion object {
        // Values for mAnimationTargetEvent.
        private const val SET_CURL_TO_LEFT = 1
        private const val SET_CURL_TO_RIGHT = 2
    }

    fun getCurrentIndex(): Int {
        return mCurrentIndex
    }

    /**
     * Clamps the index to 0..page count; a negative index or a missing provider gives 0. If the
     * front cover is not yet flipped, it is set to angle 0 and marked flipped. The back cover is
     * then moved by comparing the requested index with the clamped one. With 10 pages, index 12
     * becomes 10, and since 12 > 10 the back cover turns to 180; index 4 with the back cover
     * flipped turns it back to 0.
     */
    fun setCurrentIndex(index: Int) {
        mCurrentIndex = if (mPageProvider != null && index >= 0) {
            min(index.toDouble(), mPageProvider!!.getPageCount().toDouble()).toInt()
        } else {
            0
        }
        if (!isFirstCoverFlipped) {
            mRenderer?.moveCover(0f, CurlRenderer.Cover.FIRST)
            isFirstCoverFlipped = true
        }
        if (index > mCurrentIndex && !isSecondCoverFlipped) {
            mRenderer?.moveCover(180f, CurlRenderer.Cover.SECOND)
            isSecondCoverFlipped = true
        } else if (
            mPageProvider != null
            && index < mPageProvider!!.getPageCount()
            && isSecondCoverFlipped
        ) {
            mRenderer?.moveCover(0f, CurlRenderer.Cover.SECOND)
            isSecondCoverFlipped = false
        }
        RaldeVio.e("ROBIN TO: $mCurrentIndex")
        updatePages()
        requestRender()
        dispatchAnimationEnd()
    }

    /**
     * Adds one for each flipped cover to the spread index; with index 3 and both covers flipped
     * this returns 5.
     */
    fun getCurrentPage(): Int {
        var i = mCurrentIndex
        if (isFirstCoverFlipped) i += 1
        if (isSecondCoverFlipped) i += 1
        return i
    }

    /**
     * Last cover angle returned by the renderer; its absolute value reaching 0 or 180 ends a cover
     * animation.
     */
    private var mAngle = 0f
    /**
     * Set when a drag grabs a cover; while it is true, moves and animation frames drive the cover
     * instead of a page curl.
     */
    var isFirstCoverFlipping = false
    var isSecondCoverFlipping = false
    var isAnimationRunning = false

    /**
     * True between ACTION_DOWN and ACTION_UP/CANCEL; refresh() is skipped while it is set.
     */
    private var isTouching = false
    /**
     * Horizontal velocity in pixels per second from the last ACTION_MOVE, used to detect a fling
     * on release.
     */
    private var last_velocity_x = 0f

    /**
     * Requests an RGBA surface with 8 bits per channel and no depth or stencil buffer. The surface
     * sits above the window and is translucent, so views behind it show through transparent
     * pixels. With RENDERMODE_WHEN_DIRTY a frame is drawn only after requestRender, so every state
     * change here must request one.
     */
    private fun init(ctx: Context) {
        setEGLConfigChooser(8, 8, 8, 8, 0, 0)
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSLUCENT)

        // When the renderer finishes a remote load, it triggers refreshCover.
        val renderer = CurlRenderer(this, this, object : RemoteLoadingListener {
            override fun onLoadingComplete() {
                refreshCover()
            }
        })
        mRenderer = renderer
        setRenderer(renderer)
        renderMode = RENDERMODE_WHEN_DIRTY
        setOnTouchListener(this)
        mPageLeft = CurlMesh(10, Color.BLUE)
        mPageRight = CurlMesh(10, Color.GREEN)
        mPageCurl = CurlMesh(10, Color.RED)
    }

    /**
     * Does nothing until the host PMAlbumPreviewActivity reports its textures done; the cast
     * throws for any other context. The renderer turns the pointer position into a cover angle,
     * which is stored in mAngle and reported to the listener as an absolute value.
     */
    private fun moveCover(cover: CurlRenderer.Cover) {
        if (!(context as PMAlbumPreviewActivity).mGenerateTextureDone) {
            return
        }
        mCurrCover = cover
        mAngle = mRenderer!!.moveCover(mPointerPos.mPos, cover)
        mOnCoverMovedListener?.onCoverMoved(cover, abs(mAngle))
        requestRender()
        dispatchAnimationRunning()
    }

    /**
     * Time is eased with t = 1 - u^3(3 - 2u), where u = 1 - elapsed/duration. Elapsed 0 gives 0,
     * half the duration gives 0.75 and the full duration gives 1, so the pointer moves fast at
     * first and slows near the target.
     */
    override fun onDrawFrame() {
        if (!mAnimate) return
        val currentTime = System.currentTimeMillis()
        mPointerPos.mPos.set(mAnimationSource)
        var t = 1.0f - (currentTime - mAnimationStartTime).toFloat() / mAnimationDurationTime
        t = 1.0f - t * t * t * (3 - 2 * t)
        mPointerPos.mPos.x += (mAnimationTarget.x - mAnimationSource.x) * t
        mPointerPos.mPos.y += (mAnimationTarget.y - mAnimationSource.y) * t

        // Cover animations have no time limit here. They end only when the renderer returns an
        // angle of exactly 0 or 180, and in this branch only 180 marks the moved cover flipped.
        if (isFirstCoverFlipping || isSecondCoverFlipping) {
            if (isFirstCoverFlipping) {
                moveCover(CurlRenderer.Cover.FIRST)
                // Cleared while moving, so the cover reads as unflipped until it settles at 180.
                isFirstCoverFlipped = false
            } else {
                moveCover(CurlRenderer.Cover.SECOND)
                isSecondCoverFlipped = false
            }
            if (abs(mAngle) == 180f || abs(mAngle) == 0f) {
                isFirstCoverFlipping = false
                isSecondCoverFlipping = false
                mAnimate = false
                if (abs(mAngle) == 180f) {
                    if (mCurrCover == CurlRenderer.Cover.FIRST) {
                        isFirstCoverFlipped = true
                    } else {
                        isSecondCoverFlipped = true
                    }
                }
                dispatchAnimationEnd()
            }
        } else if (currentTime >= mAnimationStartTime + mAnimationDurationTime) {
            if (mAnimationTargetEvent == SET_CURL_TO_RIGHT) {
                // Switch curled page to right.
                mPageCurl!!.setMeshFlipped(false)
                // The curl mesh becomes the flat right page, and the old right mesh is removed and
                // becomes the next curl mesh.
                val curl = mPageCurl!!
                val right = mPageRight!!
                curl.setRect(mRenderer!!.getPageRect(CurlRenderer.CurlState.RIGHT)!!)
                curl.reset()
                mRenderer!!.removeCurlMesh(right, 1)

                mPageCurl = right
                mPageRight = curl
                // A curl started from the left that falls back right undoes one spread; a right
                // curl that returns right keeps the index.
                if (mCurlState == CurlRenderer.CurlState.LEFT) {
                    --mCurrentIndex
                }
            } else if (mAnimationTargetEvent == SET_CURL_TO_LEFT) {
                // Switch curled page to left.
                mPageCurl!!.setMeshFlipped(true)
                val curl = mPageCurl!!
                val left = mPageLeft!!
                curl.setRect(mRenderer!!.getPageRect(CurlRenderer.CurlState.LEFT)!!)
                curl.reset()
                mRenderer!!.removeCurlMesh(left, 2)
                if (!mRenderLeftPage) {
                    mRenderer!!.removeCurlMesh(curl, 3)
                }

                // A right curl that lands left completes a forward turn, so the index advances; a
                // left curl that returns left keeps it.
                mPageCurl = left
                mPageLeft = curl
                if (mCurlState == CurlRenderer.CurlState.RIGHT) {
                    ++mCurrentIndex
                }
            }
            // Reset before the render request so the next touch can start a new curl.
            mCurlState = CurlRenderer.CurlState.NONE
            mAnimate = false
            dispatchAnimationEnd()
            requestRender()
        } else {
            // Still animating: moves the curl to the eased pointer position.
            updateCurlPos(mPointerPos)
        }
    }

    override fun onDrawFrameFinished() {
        mDrawFrameListener?.onDrawFrameFinished()
    }

    /**
     * Called once the renderer knows the page bitmap size; this is the first point at which
     * updatePages can load textures.
     */
    override fun onPageSizeChanged(width: Int, height: Int) {
        mPageBitmapWidth = width
        mPageBitmapHeight = height
        updatePages()
        requestRender()
        mSizeChangedObserver?.onPageSizeChanged(width, height)
    }

    public override fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
        super.onSizeChanged(w, h, ow, oh)
        requestRender()
        mSizeChangedObserver?.onSizeChanged(w, h)
    }

    /**
     * Each mesh's texture is reset when the GL surface is created, since textures from an earlier
     * context are no longer valid.
     */
    override fun onSurfaceCreated() {
        mPageLeft!!.resetTexture()
        mPageRight!!.resetTexture()
        mPageCurl!!.resetTexture()
    }

    // On touch event
    override fun onTouch(view: View, me: MotionEvent): Boolean {
        // No dragging during animation at the moment.
        if (mAnimate || mPageProvider == null) return false
        // Ignores events whose action index is past the first pointer.
        if (me.actionIndex > 0) return false

        // Both rectangles share the renderer coordinates that mPointerPos has after translate.
        val pageRect = mRenderer!!.getPageRect(CurlRenderer.CurlState.RIGHT)!!
        val pageRectLeft = mRenderer!!.getPageRect(CurlRenderer.CurlState.LEFT)!!

        // Store pointer position.
        mPointerPos.mPos.set(me.x, me.y)
        // Converts view coordinates into the renderer's coordinate space in place.
        mRenderer!!.translate(mPointerPos.mPos)
        if (mEnableTouchPressure) {
            mPointerPos.mPressure = me.pressure
        } else {
            mPointerPos.mPressure = 0.8f
        }

        when (me.action) {
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
                // Kept in view coordinates, unlike mPointerPos, because it is compared with the
                // raw me.x and me.y to measure the slop.
                mFirstEventPos.set(PointF(me.x, me.y))
                mPossibleTapGesture = true

                // get velocity tracker
                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain()
                }
                mVelocityTracker!!.clear()
                mVelocityTracker!!.addMovement(me)
                last_velocity_x = 0f

                // Remember the drag start; ignore touches beside a closed cover.
                mDragStartPos.set(mPointerPos.mPos)
                // Refuses the gesture by returning false in two cases. The first is spread 0 with
                // the front cover closed and the touch left of the right page. The second is the
                // last spread with the back cover flipped and the touch right of the left page.
                if (mCurrentIndex != 0
                    || isFirstCoverFlipped
                    || mDragStartPos.x >= pageRect.left
                ) {
                    if (mCurrentIndex == mPageProvider!!.getPageCount()
                        && isSecondCoverFlipped
                        && mDragStartPos.x > pageRectLeft.right
                    ) {
                        return false
                    }
                } else {
                    return false
                }
            }
            // The first move beyond the touch slop decides the gesture; later moves only follow
            // it.
            MotionEvent.ACTION_MOVE -> {
                val distance_x = mFirstEventPos.x - me.x
                val distance_y = mFirstEventPos.y - me.y

                // If moving more than allowed, mPossibleTapGesture=false
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                // Compares squared distances to avoid a square root. With a slop of 8 pixels, the
                // finger must reach a squared distance above 64.
                if (mPossibleTapGesture
                    && distance_x * distance_x + distance_y * distance_y > touchSlop * touchSlop
                ) {
                    mPossibleTapGesture = false
                    // Cover grabs are checked before page curls, so when a cover can be grabbed,
                    // no page is curled.
                    if (canFlipFirstCover()) {
                        isFirstCoverFlipped = false
                        isFirstCoverFlipping = true
                        moveCover(CurlRenderer.Cover.FIRST)
                        return true
                    }
                    if (canFlipSecondCover()) {
                        isSecondCoverFlipped = false
                        isSecondCoverFlipping = true
                        moveCover(CurlRenderer.Cover.SECOND)
                        return true
                    }
                    // A page can curl only with the front cover open and the back cover closed. A
                    // touch left of the right page curls the left page back; otherwise the right
                    // page curls forward. Each happens only if such a page exists.
                    if (isFirstCoverFlipped && !isSecondCoverFlipped) {
                        if (mDragStartPos.x < pageRect.left && mCurrentIndex > 0) {
                            // Moving the drag start to the outer page edge makes the curl
                            // direction measured from there.
                            mDragStartPos.x = pageRectLeft.left
                            startCurl(CurlRenderer.CurlState.LEFT)
                        } else if (mDragStartPos.x >= pageRect.left
                            && mCurrentIndex < mPageProvider!!.getPageCount()
                        ) {
                            mDragStartPos.x = pageRect.right
                            startCurl(CurlRenderer.CurlState.RIGHT)
                        }
                    } else {
                        // Any other state drops the gesture.
                        mCurlState = CurlRenderer.CurlState.NONE
                        mAnimate = false
                        return false
                    }

                    // have we started dragging the page somewhere?
                    return mCurlState != CurlRenderer.CurlState.NONE
                } else {
                    mVelocityTracker!!.addMovement(me)
                    // A unit of 1000 gives pixels per second, matching the 500 threshold used on
                    // release.
                    mVelocityTracker!!.computeCurrentVelocity(1000)
                    last_velocity_x = mVelocityTracker!!.xVelocity
                    if (!isFirstCoverFlipped && isFirstCoverFlipping) {
                        moveCover(CurlRenderer.Cover.FIRST)
                        return true
                    } else if (!isSecondCoverFlipped && isSecondCoverFlipping) {
                        moveCover(CurlRenderer.Cover.SECOND)
                        return true
                    } else if (isFirstCoverFlipped && !isSecondCoverFlipped
                        && mCurlState != CurlRenderer.CurlState.NONE
                    ) {
                        updateCurlPos(mPointerPos)
                    }
                    return true
                }
            }
            // A release that never left the slop is a tap; otherwise a running curl or cover drag
            // is animated to an edge.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isTouching = false
                if (mPossibleTapGesture) {
                    // Taps within 500 ms of the previous reported tap are ignored.
                    if (System.currentTimeMillis() - lastTapTime > 500) {
                        lastTapTime = System.currentTimeMillis()
                        // With mCurrentIndex 3, a tap on the left page reports 5 and a tap on the
                        // right page reports 6.
                        if (isOnRect(pageRectLeft, mPointerPos.mPos)) {
                            mCurlPageGestureListener?.onSingleTap(mCurrentIndex * 2 - 1)
                        } else if (isOnRect(pageRect, mPointerPos.mPos)) {
                            mCurlPageGestureListener?.onSingleTap(mCurrentIndex * 2)
                        }
                    }
                } else if (mCurlState != CurlRenderer.CurlState.NONE
                    || isFirstCoverFlipping
                    || isSecondCoverFlipping
                ) {
                    // The animation keeps the drag start's y and uses a page edge for x.
                    mAnimationSource.set(mPointerPos.mPos)
                    mAnimationStartTime = System.currentTimeMillis()
                    mAnimate = true
                    // animate the page to the flung or nearest edge:
                    mAnimationTarget.set(mDragStartPos)
                    // A fling faster than 500 px/s picks the side by its direction. Otherwise the
                    // side depends on whether the pointer is right of the right page's left edge.
                    // A release at -800 px/s goes left even with the pointer over the right page.
                    if (last_velocity_x < -500 || last_velocity_x > 500) {
                        if (last_velocity_x < 0) {
                            mAnimationTarget.x = pageRectLeft.left
                            mAnimationTargetEvent = SET_CURL_TO_LEFT
                            mAnimationDurationTime = 125
                        } else {
                            mAnimationTarget.x = pageRect.right
                            mAnimationTargetEvent = SET_CURL_TO_RIGHT
                            mAnimationDurationTime = 125
                        }
                    } else if (mPointerPos.mPos.x > pageRect.left) {
                        mAnimationTarget.x = pageRect.right
                        mAnimationTargetEvent = SET_CURL_TO_RIGHT
                        mAnimationDurationTime = 125 // flip duration
                    } else {
                        mAnimationTarget.x = pageRectLeft.left
                        mAnimationTargetEvent = SET_CURL_TO_LEFT
                        mAnimationDurationTime = 125 // flip duration
                    }

                    requestRender()
                }
            }
        }
        return true
    }

    /**
     * Cancelling the job stops the debounce collector and any emit still pending in this scope.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job.cancel()
    }

    /**
     * Parent of every coroutine launched in this view's scope.
     */
    private val job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    /**
     * Has no replay; emitted values serve only to time the debounce.
     */
    private val eventsFlow = MutableSharedFlow<String>()

    /**
     * The first call refreshes at once. Later calls feed the flow, so a refresh happens 3 seconds
     * after the last call in a burst.
     */
    private fun emitEvent(event: String) {
        if (isFirstEmitEvent) {
            isFirstEmitEvent = false
            refreshDebounce()
        } else {
            launch { eventsFlow.emit(event) }
        }
    }
    /**
     * Declared after job, coroutineContext and eventsFlow, so they are initialized when this block
     * runs. It starts a main-thread collector that calls refreshDebounce once no event has arrived
     * for 3000 ms.
     */
    init {
        eventsFlow
            .debounce(3000)
            .onEach { refreshDebounce() }
            .launchIn(this)
    }

    /**
     * Requests made while animating or touching are dropped, not queued.
     */
    fun refresh() {
        if (!isAnimationRunning && !isTouching)
            emitEvent("")
    }

    fun refreshDebounce() {
        updatePages()
        requestRender()
    }

    /**
     * Uses the same texture-ready gate and host cast as moveCover.
     */
    fun refreshCover() {
        if (!(context as PMAlbumPreviewActivity).mGenerateTextureDone) {
            return
        }

        mRenderer?.refreshCover()
        requestRender()
    }

    fun setAnimationListener(animationListener: AlbumAnimationListener?) {
        mAnimationListener = animationListener
    }

    /**
     * Forwards the color to the renderer's clear color instead of the view background.
     */
    override fun setBackgroundColor(color: Int) {
        if (isInEditMode) {
            return
        }
        mRenderer!!.setBackgroundColor(color)
        requestRender()
    }

    /**
     * Clamps the curl so the page stays attached at the spine, then normalizes the direction and
     * curls the mesh; a zero-length direction lays the page flat instead.
     */
    private fun setCurlPos(curlPos: PointF, curlDir: PointF, radius: Double) {

        // First reposition curl so that page doesn't 'rip off' from book
        if (mCurlState == CurlRenderer.CurlState.RIGHT) {
            // For a right curl, a position past the outer edge leaves the page flat, and a
            // position left of the spine is pinned to it.
            val pageRect = mRenderer!!.getPageRect(CurlRenderer.CurlState.RIGHT)
            if (curlPos.x >= pageRect!!.right) {
                mPageCurl!!.reset()
                requestRender()
                return
            }
            if (curlPos.x < pageRect.left) {
                curlPos.x = pageRect.left
            }
            // yt is where the curl line, which runs through curlPos at right angles to curlDir,
            // meets the spine x = left. If that falls above top or below bottom, the direction is
            // replaced by one perpendicular to the vector from that spine corner to curlPos, so
            // the line passes through the corner instead.
            if (curlDir.y != 0f) {
                val mm = curlPos.x - pageRect.left
                val yt = mm * curlDir.x / curlDir.y + curlPos.y
                if (curlDir.y < 0f && yt < pageRect.top) {
                    curlDir.x = curlPos.y - pageRect.top
                    curlDir.y = pageRect.left - curlPos.x
                } else if (curlDir.y > 0f && yt > pageRect.bottom) {
                    curlDir.x = pageRect.bottom - curlPos.y
                    curlDir.y = curlPos.x - pageRect.left
                }
            }
        } else if (mCurlState == CurlRenderer.CurlState.LEFT) {
            val pageRect = mRenderer!!.getPageRect(CurlRenderer.CurlState.LEFT)
            if (curlPos.x <= pageRect!!.left) {
                mPageCurl!!.reset()
                requestRender()
                return
            }
            if (curlPos.x > pageRect.right) {
                curlPos.x = pageRect.right
            }
            if (curlDir.y != 0f) {
                val mm = curlPos.x - pageRect.right
                val yt = mm * curlDir.x / curlDir.y + curlPos.y
                if (curlDir.y < 0f && yt < pageRect.top) {
                    curlDir.x = pageRect.top - curlPos.y
                    curlDir.y = curlPos.x - pageRect.right
                } else if (curlDir.y > 0f && yt > pageRect.bottom) {
                    curlDir.x = curlPos.y - pageRect.bottom
                    curlDir.y = pageRect.right - curlPos.x
                }
            }
        }
        // A direction of (3, 4), for example, has length 5 and becomes (0.6, 0.8).
        val dist =
            sqrt((curlDir.x * curlDir.x + curlDir.y * curlDir.y).toDouble())
        if (dist == 0.0) {
            mPageCurl!!.reset()
        } else {
            curlDir.x /= dist.toFloat()
            curlDir.y /= dist.toFloat()
            mPageCurl!!.curl(curlPos, curlDir, radius)
        }
        requestRender()
    }

    fun setOnCoverMovedListener(listener: OnCoverMovedListener?) {
        mOnCoverMovedListener = listener
    }

    private var mOnCoverMovedListener: OnCoverMovedListener? = null

    fun setCurlPageGestureListener(listener: CurlPageGestureListener?) {
        mCurlPageGestureListener = listener
    }

    fun setDrawFrameListener(listener: DrawFrameListener?) {
        mDrawFrameListener = listener
    }

    fun setMargins(left: Float, top: Float, right: Float, bottom: Float) {
        mRenderer!!.setMargins(left, top, right, bottom)
    }

    /**
     * Resets to spread 0 and loads textures at once if the page size is already known.
     */
    fun setPageProvider(pageProvider: PageProvider) {
        mPageProvider = pageProvider
        mCurrentIndex = 0
        updatePages()
        requestRender()
    }

    fun getCoverBitmap(): DeferedBitmap? {
        return if (mPageProvider != null) {
            mPageProvider!!.getCoverBitmap()
        } else null
    }

    /**
     * Adds 2 for the covers to the provider's page count; returns 0 without a provider.
     */
    fun getPageCount(): Int {
        return if (mPageProvider != null) {
            mPageProvider!!.getPageCount() + 2
        } else 0

    }

    /**
     * During a cover flip this is the angle as a fraction of 180, so 90 degrees gives 0.5.
     * Otherwise the renderer maps the pointer x to an offset. One is subtracted when the drag
     * began left of the right page.
     */
    fun getPosOffset(): Float {
        var mOffset = if (isFirstCoverFlipping || isSecondCoverFlipping) {
            abs(mAngle / 180f)
        } else {
            mRenderer!!.getViewPosOffset(mPointerPos.mPos.x)
        }
        if (mDragStartPos.x < mRenderer!!.getPageRect(CurlRenderer.CurlState.RIGHT)!!.left) mOffset -= 1.0f
        return mOffset
    }

    fun isStandard(): Boolean {
        if (mPageProvider != null) {
            return mPageProvider!!.isStandard()
        }
        return false
    }

    fun setSizeChangedObserver(observer: SizeChangedObserver?) {
        mSizeChangedObserver = observer
    }

    /**
     * Removes every mesh from the renderer first. The mesh already showing the page to be curled
     * is then swapped into mPageCurl, so it needs no new texture, and the freed mesh is loaded
     * with the page that will be uncovered.
     */
    private fun startCurl(curlState: CurlRenderer.CurlState) {
        when (curlState) {
            // For a right curl, the old right mesh (page mCurrentIndex) becomes the curl, and the
            // new right mesh gets mCurrentIndex + 1 when that page is within the count.
            CurlRenderer.CurlState.RIGHT -> {
                mRenderer!!.removeCurlMesh(mPageLeft!!, 4)
                mRenderer!!.removeCurlMesh(mPageRight!!, 5)
                mRenderer!!.removeCurlMesh(mPageCurl!!, 6)

                val temp = mPageRight
                mPageRight = mPageCurl
                mPageCurl = temp

                mPageRight!!.setMeshFlipped(false)
                mPageCurl!!.setMeshFlipped(false)
                if (mCurrentIndex > 0) {
                    mPageLeft!!.setMeshFlipped(true)
                    mPageLeft!!.setRect(mRenderer!!.getPageRect(CurlRenderer.CurlState.LEFT)!!)
                    mPageLeft!!.reset()
                    if (mRenderLeftPage) {
                        mRenderer!!.addCurlMesh(mPageLeft!!, 1)
                    }
                }

                if (mCurrentIndex < mPageProvider!!.getPageCount() - 1) {
                    updatePage(mPageRight!!.getTexturePage(), mCurrentIndex + 1)
                    mPageRight!!.setRect(mRenderer!!.getPageRect(CurlRenderer.CurlState.RIGHT)!!)
                    mPageRight!!.reset()
                    mRenderer!!.addCurlMesh(mPageRight!!, 2)
                    // preload the next two pages
                    var ctx = context as PMBaseActivity<*>

                    // Preloads pages mCurrentIndex + 2 and + 3 on the IO dispatcher in the host
                    // activity's lifecycle scope, so the host must be a PMBaseActivity.
                    ctx.lifecycleScope.launch(Dispatchers.IO) {
                        mPageProvider?.preLoadPage(mPageBitmapWidth, mPageBitmapHeight, mCurrentIndex + 2)
                        mPageProvider?.preLoadPage(mPageBitmapWidth, mPageBitmapHeight, mCurrentIndex + 3)
                    }
                }
                mPageCurl!!.setRect(mRenderer!!.getPageRect(CurlRenderer.CurlState.RIGHT)!!)
                mPageCurl!!.reset()
                mRenderer!!.addCurlMesh(mPageCurl!!, 3)
                mCurlState = CurlRenderer.CurlState.RIGHT
            }
            // For a left curl, the old left mesh (page mCurrentIndex - 1) becomes the curl, and
            // the new left mesh gets mCurrentIndex - 2 when mCurrentIndex > 1; the right mesh
            // keeps its texture.
            CurlRenderer.CurlState.LEFT -> {
                mRenderer!!.removeCurlMesh(mPageLeft!!, 7)
                mRenderer!!.removeCurlMesh(mPageRight!!, 8)
                mRenderer!!.removeCurlMesh(mPageCurl!!, 9)

                var temp = mPageLeft
                mPageLeft = mPageCurl
                mPageCurl = temp
                mPageLeft!!.setMeshFlipped(true)
                mPageCurl!!.setMeshFlipped(true)
                if (mCurrentIndex > 1) {
                    updatePage(mPageLeft!!.getTexturePage(), mCurrentIndex - 2)
                    mPageLeft!!.setRect(mRenderer!!.getPageRect(CurlRenderer.CurlState.LEFT)!!)
                    mPageLeft!!.reset()
                    if (mRenderLeftPage) {
                        mRenderer!!.addCurlMesh(mPageLeft!!, 4)
                    }
                }

                if (mCurrentIndex < mPageProvider!!.getPageCount()) {
                    mPageRight!!.setMeshFlipped(false)
                    mPageRight!!.setRect(mRenderer!!.getPageRect(CurlRenderer.CurlState.RIGHT)!!)
                    mPageRight!!.reset()
                    mRenderer!!.addCurlMesh(mPageRight!!, 5)
                }
                // The curl mesh starts on the right rect if a left curl is already set, otherwise
                // on the left rect.
                if (mCurlState == CurlRenderer.CurlState.LEFT) {
                    mPageCurl!!.setRect(mRenderer!!.getPageRect(CurlRenderer.CurlState.RIGHT)!!)
                } else {
                    mPageCurl!!.setRect(mRenderer!!.getPageRect(CurlRenderer.CurlState.LEFT)!!)
                }
                mPageCurl!!.reset()
                mRenderer!!.addCurlMesh(mPageCurl!!, 6)
                mCurlState = CurlRenderer.CurlState.LEFT
            }
            else -> {}
        }
    }

    /**
     * Derives the curl radius and position from the drag vector. With pressure fixed at 0.8, the
     * radius is a fifteenth of the page width: width 300 gives radius 20 and a curled length of
     * about 62.8.
     */
    private fun updateCurlPos(pointerPos: PointerPosition) {

        // Curl radius from page width and touch pressure.
        val pageRect = mRenderer!!.getPageRect(CurlRenderer.CurlState.RIGHT)
        var radius = pageRect!!.width() / 3.0 * max((1.0f - pointerPos.mPressure).toDouble(), 0.0)
        mCurlPos.set(pointerPos.mPos)
        if (mCurlState == CurlRenderer.CurlState.RIGHT || mCurlState == CurlRenderer.CurlState.LEFT) {
            mCurlDir.x = mCurlPos.x - mDragStartPos.x
            mCurlDir.y = mCurlPos.y - mDragStartPos.y
            val dist = sqrt((mCurlDir.x * mCurlDir.x + mCurlDir.y * mCurlDir.y).toDouble()).toFloat()
            val pageWidth = mRenderer!!.getPageRect(CurlRenderer.CurlState.RIGHT)!!.width()
            // Length of the curled part of the page.
            var curlLen = radius * Math.PI
            // Near the end of a drag across two page widths the curl shrinks. With width 300 and
            // curlLen 62.8, a distance of 580 exceeds 537.2, so curlLen becomes 20 and the radius
            // about 6.4.
            if (dist > pageWidth * 2 - curlLen) {
                curlLen = max((pageWidth * 2 - dist).toDouble(), 0.0)
                radius = curlLen / Math.PI
            }
            // Once the drag exceeds the curled length, the curl sits halfway back: at distance 200
            // with curlLen 62.8 it moves 68.6 toward the drag start. Shorter drags push it forward
            // by radius * sin(pi * sqrt(dist / curlLen)).
            if (dist >= curlLen) {
                val translate = (dist - curlLen) / 2
                mCurlPos.x -= (mCurlDir.x * translate / dist).toFloat()
                mCurlPos.y -= (mCurlDir.y * translate / dist).toFloat()
            } else {
                val angle = Math.PI * Math.sqrt(dist / curlLen)
                val translate: Double = radius * Math.sin(angle)
                mCurlPos.x += (mCurlDir.x * translate / dist).toFloat()
                mCurlPos.y += (mCurlDir.y * translate / dist).toFloat()
            }
        }
        setCurlPos(mCurlPos, mCurlDir, radius)
        // Marks the animation running and notifies the listener at each step.
        dispatchAnimationRunning()
    }

    /**
     * Resets the page and asks the provider to fill it for the given index at the current bitmap
     * size.
     */
    private fun updatePage(page: CurlPage, index: Int) {
        page.reset()
        mPageProvider?.updatePage(
            page,
            mPageBitmapWidth,
            mPageBitmapHeight,
            index
        )
    }

    /**
     * Rebuilds all meshes from scratch: each is removed from the renderer, then re-textured and
     * re-added if its index lies within 0..count - 1.
     */
    private fun updatePages() {
        if (mPageProvider == null
            || mPageBitmapWidth <= 0
            || mPageBitmapHeight <= 0
        ) return
        mRenderer?.removeCurlMesh(mPageLeft!!, 10)
        mRenderer?.removeCurlMesh(mPageRight!!, 10)
        mRenderer?.removeCurlMesh(mPageCurl!!, 10)

        // Index layout per curl state, taking mCurrentIndex 3: NONE gives right 3, left 2 and no
        // curl; RIGHT gives right 4, left 2, curl 3; LEFT gives right 3, left 1, curl 2.
        var rightIndex = mCurrentIndex
        var curlIndex = mCurrentIndex - 1
        val leftIndex: Int

        // Handle curl left or right
        if (mCurlState == CurlRenderer.CurlState.LEFT) {
            leftIndex = mCurrentIndex - 2
        } else if (mCurlState == CurlRenderer.CurlState.RIGHT) {
            leftIndex = curlIndex
            curlIndex = mCurrentIndex
            rightIndex++
        } else {
            leftIndex = curlIndex
            curlIndex = -1
        }

        // right page
        if (rightIndex >= 0) {
            if (rightIndex < mPageProvider!!.getPageCount()) {
                // Runs once, when spread 0 is first built, loading pages 2 and 1 into the left and
                // curl meshes on the right rect. At index 0 with no curl, the later left and curl
                // steps are skipped, so these meshes stay in the renderer until the next rebuild.
                if (isPreLoad && rightIndex == 0) {
                    isPreLoad = false

                    updatePage(
                        mPageLeft!!.getTexturePage(),
                        2
                    )
                    mPageLeft!!.setRect(mRenderer!!.getPageRect(CurlRenderer.CurlState.RIGHT)!!)
                    mPageLeft!!.reset()
                    mRenderer!!.addCurlMesh(mPageLeft!!, 3)

                    updatePage(
                        mPageCurl!!.getTexturePage(),
                        1
                    )
                    mPageCurl!!.setRect(mRenderer!!.getPageRect(CurlRenderer.CurlState.RIGHT)!!)
                    mPageCurl!!.reset()
                    mRenderer!!.addCurlMesh(mPageCurl!!, 3)
                }

                updatePage(
                    mPageRight!!.getTexturePage(),
                    rightIndex
                )
                if (mPageRight != null) {
                    mPageRight!!.setMeshFlipped(false)
                }
                if (mPageRight != null) {
                    mPageRight!!.setRect(mRenderer!!.getPageRect(CurlRenderer.CurlState.RIGHT)!!)
                }
                if (mPageRight != null) {
                    mPageRight!!.reset()
                }
                // Add right side to renderer
                if (mRenderer != null) {
                    mRenderer!!.addCurlMesh(mPageRight!!, 7)
                }
            }
        }

        // left page
        if (leftIndex >= 0) {
            if (leftIndex < mPageProvider!!.getPageCount()) {
                updatePage(
                    mPageLeft!!.getTexturePage(),
                    leftIndex
                )
                if (mPageLeft != null) {
                    mPageLeft!!.setMeshFlipped(true)
                }
                if (mPageLeft != null) {
                    mPageLeft!!.setRect(mRenderer!!.getPageRect(CurlRenderer.CurlState.LEFT)!!)
                }
                if (mPageLeft != null) {
                    mPageLeft!!.reset()
                }
                // Add left side to renderer
                if (mRenderLeftPage && mRenderer != null) {
                    mRenderer!!.addCurlMesh(mPageLeft!!, 8)
                }
            }
        }

        // curling pages
        if (curlIndex >= 0) {
            if (curlIndex < mPageProvider!!.getPageCount()) {
                updatePage(
                    mPageCurl!!.getTexturePage(),
                    curlIndex
                )
                // A curl from the right lies unflipped on the right rect; otherwise it lies
                // flipped on the left rect.
                if (mCurlState == CurlRenderer.CurlState.RIGHT) {
                    if (mPageCurl != null) {
                        mPageCurl!!.setMeshFlipped(false)
                    }
                    if (mPageCurl != null) {
                        mPageCurl!!.setRect(mRenderer!!.getPageRect(CurlRenderer.CurlState.RIGHT)!!)
                    }
                } else {
                    if (mPageCurl != null) {
                        mPageCurl!!.setMeshFlipped(true)
                    }
                    if (mPageCurl != null) {
                        mPageCurl!!.setRect(mRenderer!!.getPageRect(CurlRenderer.CurlState.LEFT)!!)
                    }
                }
                if (mPageCurl != null) {
                    mPageCurl!!.reset()
                }
                // Add curl page to renderer
                if (mRenderer != null) {
                    mRenderer!!.addCurlMesh(mPageCurl!!, 9)
                }
            }
        }
    }

    private val mFirstEventPos = PointF() // touch-down position, used to tell taps from drags

    /**
     * Accepts points with x in (left, right] and y in (bottom, top], so it matches only rects
     * whose top is numerically greater than their bottom.
     */
    fun isOnRect(rect: RectF, point: PointF): Boolean {
        return point.x > rect.left && point.x <= rect.right && point.y > rect.bottom && point.y <= rect.top
    }

    /**
     * True from ACTION_DOWN until the pointer leaves the touch slop.
     */
    private var mPossibleTapGesture = true

    /**
     * A closed front cover can be grabbed on the SECOND cover rect; an open one can be grabbed
     * only on the FIRST cover rect, and only at spread 0.
     */
    fun canFlipFirstCover(): Boolean {
        var canFlip = false
        if (!isFirstCoverFlipped &&
            isOnRect(mRenderer!!.getCoverRect(CurlRenderer.Cover.SECOND)!!, mPointerPos.mPos)
        ) {
            canFlip = true
        }
        if (isFirstCoverFlipped &&
            isOnRect(mRenderer!!.getCoverRect(CurlRenderer.Cover.FIRST)!!, mPointerPos.mPos) &&
            mCurrentIndex == 0
        ) {
            canFlip = true
        }
        return canFlip
    }

    /**
     * The back cover can be grabbed while closed on the SECOND cover rect at the last spread, or
     * on the FIRST cover rect when both covers are flipped.
     */
    fun canFlipSecondCover(): Boolean {
        var canFlip = false
        if (!isSecondCoverFlipped &&
            mPageProvider != null &&
            mCurrentIndex == mPageProvider!!.getPageCount() &&
            isOnRect(mRenderer!!.getCoverRect(CurlRenderer.Cover.SECOND)!!, mPointerPos.mPos)
        ) {
            canFlip = true
        }
        if (isFirstCoverFlipped && isSecondCoverFlipped &&
            isOnRect(mRenderer!!.getCoverRect(CurlRenderer.Cover.FIRST)!!, mPointerPos.mPos)
        ) {
            canFlip = true
        }
        return canFlip
    }

    /**
     * Makes the first refresh() run immediately instead of waiting for the debounce.
     */
    private var isFirstEmitEvent = true

    /**
     * Cleared by the first updatePages call that builds spread 0.
     */
    private var isPreLoad = true

    private inner class PointerPosition {
        var mPos = PointF()
        var mPressure = 0f
    }

    /**
     * Source of page content. updatePages uses indices 0..getPageCount() - 1, and startCurl calls
     * preLoadPage off the main thread.
     */
    interface PageProvider {
        fun getPageCount(): Int
        fun getCoverBitmap(): DeferedBitmap?
        fun updatePage(page: CurlPage?, width: Int, height: Int, index: Int)
        fun isStandard(): Boolean
        suspend fun preLoadPage(width: Int, height: Int, index: Int)
    }
}
