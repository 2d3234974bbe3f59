package com.raldevio.shop.ui.products.album.widgets

import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.opengl.GLSurfaceView
import android.opengl.GLU
import android.os.Handler
import android.os.Message
import com.raldevio.shop.R
import java.util.Vector
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * OpenGL ES [GLSurfaceView.Renderer] drawing the album covers and the curl meshes.
 */
class CurlRenderer(
    val mAlbum: AlbumView,
    observer: Observer?,
    listener: RemoteLoadingListener?
) : GLSurfaceView.Renderer {
    enum class Cover {
        FIRST,
        SECOND
    }

    enum class CurlState {
        NONE,
        LEFT,
        RIGHT
    }

    /**
     * Observer for the renderer.
     */
    interface Observer {
        /**
         * Called from onDrawFrame before anything is drawn.
         */
        fun onDrawFrame()

        /**
         * Called from onDrawFrame when the drawing is done.
         */
        fun onDrawFrameFinished()

        /**
         * Called when SurfaceView is created.
         */
        fun onSurfaceCreated()

        /**
         * Called when page size changes.
         *
         * @param width  Page content width in pixels.
         * @param height Page content height in pixels.
         */
        fun onPageSizeChanged(width: Int, height: Int)
    }

    /**
     * Event message queue for the observer.
     */
    class EventQueue(private val mObserver: Observer) : Handler(), Observer {
        companion object {
            private const val FRAME = 0
            private const val SIZE = 1
            private const val CREATE = 2
            private const val FRAME_FINISHED = 3
        }

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                FRAME -> mObserver.onDrawFrame()
                FRAME_FINISHED -> mObserver.onDrawFrameFinished()
                SIZE -> mObserver.onPageSizeChanged(msg.arg1, msg.arg2)
                CREATE -> mObserver.onSurfaceCreated()
                else -> super.handleMessage(msg)
            }
        }

        override fun onDrawFrame() {
            sendMessage(obtainMessage(FRAME))
        }

        override fun onDrawFrameFinished() {
            sendMessage(obtainMessage(FRAME_FINISHED))
        }

        override fun onPageSizeChanged(width: Int, height: Int) {
            sendMessage(obtainMessage(SIZE, width, height))
        }

        override fun onSurfaceCreated() {
            sendMessage(obtainMessage(CREATE))
        }
    }

    private val mCurlMeshes = Vector<CurlMesh>()
    private val mViewRect = RectF()
    private val mMargins = RectF() // Left, Top, Right, Bottom
    private var mViewportWidth = 0
    private var mViewportHeight = 0
    private val mPageRectLeft = RectF()
    private val mPageRectRight = RectF()
    private var mBackgroundColor = 0
    private val mFirstCover: HardSurface
    private val mSecondCover: HardSurface
    private val mObserver: EventQueue

    private var mInitialized = false
    private var mShouldRefreshCover = false
    private var txFromFirstCover = 0f
    private var txFromSecondCover = 0f

    init {
        // Throws if observer is null, even though the parameter type allows it.
        mObserver = EventQueue(observer!!)
        mFirstCover = HardSurface(listener)
        mFirstCover.setAngleOffset(180f)
        mSecondCover = HardSurface(listener)
    }

    val offset: Float get() = 0.08f

    /**
     * Draws the first cover, shifted by its current horizontal translation.
     */
    private fun drawFirstCover(gl: GL10) {
        gl.glPushMatrix()
        gl.glTranslatef(txFromFirstCover, 0f, 0f)
        mFirstCover.draw(gl)
        gl.glPopMatrix()
    }

    private fun drawPhotos(gl: GL10) {
        gl.glPushMatrix()
        // Photo leafs are drawn shifted 0.03 to the right of the covers.
        gl.glTranslatef(0.03f, 0f, 0f)
        for (mesh in mCurlMeshes) {
            mesh.onDrawFrame(gl)
        }
        gl.glPopMatrix()
    }

    /**
     * Draws the second cover, shifted by its current horizontal translation.
     */
    private fun drawSecondCover(gl: GL10) {
        gl.glPushMatrix()
        gl.glTranslatef(txFromSecondCover, 0f, 0f)
        mSecondCover.draw(gl)
        gl.glPopMatrix()
    }

    /**
     * Requests both covers to be reset on the next drawn frame.
     */
    fun refreshCover() {
        mShouldRefreshCover = true
    }

    /**
     * Add a curl mesh for rendering, removing any earlier occurrence first.
     *
     * @param mesh CurlMesh to be added for rendering.
     */
    @Synchronized
    fun addCurlMesh(mesh: CurlMesh, from: Int) {
        // Removing every occurrence first keeps each mesh in the list at most once.
        removeCurlMesh(mesh, 13)
        mCurlMeshes.add(mesh)
    }

    /**
     * Remove a curl mesh from rendering.
     *
     * @param mesh CurlMesh to be removed from rendering.
     */
    @Synchronized
    fun removeCurlMesh(mesh: CurlMesh, from: Int) {
        while (mCurlMeshes.remove(mesh));
    }

    /**
     * Returns the cover rectangle.
     *
     * @param cover Cover to get the rectangle.
     * @return RectF cover rectangle coordinates.
     */
    fun getCoverRect(cover: Cover?): RectF? {
        return when (cover) {
            Cover.FIRST -> mFirstCover.boundsRect
            Cover.SECOND -> mSecondCover.boundsRect
            else -> null
        }
    }

    /**
     * Returns the page rectangle.
     *
     * @param curlState Page side to get the rectangle.
     * @return RectF page rectangle coordinates.
     */
    fun getPageRect(curlState: CurlState): RectF? {
        // Returns null for CurlState.NONE.
        return if (curlState == CurlState.LEFT) {
            mPageRectLeft
        } else if (curlState == CurlState.RIGHT) {
            mPageRectRight
        } else {
            null
        }
    }

    fun moveCover(point: PointF?, cover: Cover?): Float {
        var angle = 0f

        when (cover) {
            Cover.FIRST -> {
                mAlbum.isSecondCoverFlipped = false
                angle = mFirstCover.moveCover(point!!)
                // Angle 0 gives no shift and angle 180 shifts the cover 0.07 to the left.
                txFromFirstCover = (-0.07f * angle) / 180
            }

            Cover.SECOND -> {
                mAlbum.isSecondCoverFlipped = false
                angle = mSecondCover.moveCover(point!!)
                txFromSecondCover = (-0.07f * angle) / 180
            }

            else -> {}
        }

        return angle
    }

    fun moveCover(rotation: Float, cover: Cover?) {
        when (cover) {
            Cover.FIRST -> {
                mAlbum.isSecondCoverFlipped = false
                mFirstCover.moveCover(rotation)
                // Rotation 0 gives a shift of 0.07 and rotation 180 gives 0.
                txFromFirstCover = (1 - rotation / 180) * 0.07f
            }

            Cover.SECOND -> {
                mAlbum.isSecondCoverFlipped = false
                mSecondCover.moveCover(rotation)
                // Rotation 0 gives no shift and rotation 180 gives 0.07.
                txFromSecondCover = (rotation / 180) * 0.07f
            }

            else -> {}
        }
    }

    @Synchronized
    override fun onDrawFrame(gl: GL10) {
        // These calls post messages, so the observer runs on the Handler's looper thread rather
        // than the GL thread.
        mObserver.onDrawFrame()
        // The reset needs the GL handle, so refreshCover only sets a flag and the reset happens
        // here on the GL thread. The flag is cleared before the reset runs.
        if (mShouldRefreshCover) {
            mShouldRefreshCover = false
            mFirstCover.reset(gl)
            mSecondCover.reset(gl)
        }
        /* Clear screen. */
        gl.glClearColor(
            Color.red(mBackgroundColor) / 255f,
            Color.green(mBackgroundColor) / 255f,
            Color.blue(mBackgroundColor) / 255f,
            Color.alpha(mBackgroundColor) / 255f
        )
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT)
        gl.glLoadIdentity()
        // Raises the scene by offset and pushes it 6.2 units away, inside the 0.1..100 clip range
        // set in onSurfaceChanged.
        gl.glTranslatef(0.0f, offset, -6.2f)

        // Draw order is the only thing deciding which layer covers which. Reordering these calls
        // changes what is visible.
        if (!mAlbum.isFirstCoverFlipping && mAlbum.isFirstCoverFlipped) {
            if (!mAlbum.isSecondCoverFlipped && !mAlbum.isSecondCoverFlipping) {
                // CASE 1: 1st cover open, 2nd cover at rest: photo leafs are drawn above both covers
                drawFirstCover(gl)
                drawSecondCover(gl)
                drawPhotos(gl)
            } else {
                // CASE 2: 1st cover open, 2nd cover flipping or flipped: photo leafs lie between the covers
                drawFirstCover(gl)
                drawPhotos(gl)
                drawSecondCover(gl)
            }
        } else {
            // CASE 3: 1st cover is flipping or not flipped: it is drawn above everything else
            drawSecondCover(gl)
            drawPhotos(gl)
            drawFirstCover(gl)
        }

        mObserver.onDrawFrameFinished()
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        gl.glViewport(0, 0, width, height)
        mViewportWidth = width
        mViewportHeight = height
        val ratio = width.toFloat() / height.toFloat()
        // The view spans -ratio..ratio across and 1..-1 down. Because top > bottom, RectF.height()
        // is negative.
        mViewRect.top = 1.0f
        mViewRect.bottom = -1.0f
        mViewRect.left = -ratio
        mViewRect.right = ratio
        updatePageRects(gl)
        gl.glMatrixMode(GL10.GL_PROJECTION)
        gl.glLoadIdentity()
        GLU.gluPerspective(gl, 20.0f, ratio, 0.1f, 100.0f)
        gl.glMatrixMode(GL10.GL_MODELVIEW)
        gl.glLoadIdentity()
    }

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        // Clearing the rects here lets updatePageRects rebuild them once onSurfaceChanged supplies
        // a size.
        mInitialized = false
        mPageRectLeft.setEmpty()
        mPageRectRight.setEmpty()
        mViewRect.setEmpty()
        mFirstCover.reset(gl)
        mSecondCover.reset(gl)
        gl.glEnable(GL10.GL_LINE_SMOOTH)
        // Depth testing is off, so overlap between covers and photo leafs depends entirely on the
        // draw order in onDrawFrame.
        gl.glDisable(GL10.GL_DEPTH_TEST)
        gl.glShadeModel(GL10.GL_SMOOTH)
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST)
        gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST)
        // Polygon smooth hint
        gl.glHint(3155, GL10.GL_NICEST)
        mObserver.onSurfaceCreated()
    }

    /**
     * Set background/"paper" color.
     *
     * @param color Color as 0xAARRGGBB
     */
    fun setBackgroundColor(color: Int) {
        mBackgroundColor = color
    }

    /**
     * Set margins (or padding).
     *
     * @param left   left margin
     * @param top    top margin
     * @param right  right margin
     * @param bottom bottom margin
     */
    @Synchronized
    fun setMargins(left: Float, top: Float, right: Float, bottom: Float) {
        mMargins[left, top, right] = bottom
    }

    /**
     * Translates screen coordinates into view coordinates.
     */
    fun translate(pt: PointF) {
        // Maps pixel x from 0..mViewportWidth onto mViewRect.left..right. With a 1080x1920
        // viewport the left edge is -0.5625 and the width is 1.125, so x = 540 becomes 0.
        pt.x = mViewRect.left + mViewRect.width() * pt.x / mViewportWidth
        // mViewRect.height() is negative (bottom - top = -2), so this works out to 1 - 2 * y /
        // mViewportHeight. Pixel y = 0 maps to 1 and y = mViewportHeight maps to -1.
        pt.y = mViewRect.top - -mViewRect.height() * pt.y / mViewportHeight
    }

    private fun updatePageRects(gl: GL10) {
        // Runs only once the view rect has a size, and only once per surface. onSurfaceCreated
        // clears mInitialized so the cover bitmaps are set again for the new context.
        if (mViewRect.width() == 0f || mViewRect.height() == 0f || mInitialized) {
            return
        }
        val pageArea = RectF(mViewRect)

        // The page is square, with side = view width / 2.5. For a 1.125-wide view that gives 0.45,
        // with top 0.225 and bottom -0.225.
        val width = pageArea.width() / 2.5f
        pageArea.top = width / 2
        pageArea.bottom = -pageArea.top

        // For the flipping cover(s)
        var pageRect = RectF(0f, pageArea.top, width, pageArea.bottom)
        val firstPageRect = RectF(pageRect)
        // The first cover sits directly left of the second, and the two share the x = 0 edge.
        firstPageRect.offset(-pageRect.width(), 0f)
        mFirstCover.setBounds(firstPageRect)
        mSecondCover.setBounds(pageRect)

        // For the photo/artwork leafs that are flipped
        mPageRectRight.set(pageRect)
        // height() is negative here, so these two lines move top and bottom inward by 4.6% each.
        // The next line trims 7.8% off the right edge.
        mPageRectRight.top += mPageRectRight.height() * 0.046f
        mPageRectRight.bottom -= mPageRectRight.height() * 0.046f
        mPageRectRight.right -= mPageRectRight.width() * 0.078f
        mPageRectLeft.set(mPageRectRight)
        mPageRectLeft.offset(-mPageRectRight.width(), 0f)
        // Converts view units back to pixels. Both heights are negative because top > bottom, so
        // their product stays positive.
        val pageWidth = (mPageRectRight.width() * (mViewportWidth / mViewRect.width())).toInt()
        val pageHeight = (mPageRectRight.height() * (mViewportHeight / mViewRect.height())).toInt()
        mObserver.onPageSizeChanged(pageWidth, pageHeight)

        // Flipping rect.
        var toFlipRect = floatArrayOf(
            0f, 1f, // Bottom left (V1)
            1f, 1f, // Bottom right (V2)
            0f, 0f, // Top left (V3)
            1f, 0f, // Top right (V4)
            1f, 1f,
            0f, 1f,
            1f, 0f,
            0f, 0f

        )
        // Both covers get the same UV arrays.
        val coords = toFlipRect.copyOf(toFlipRect.size)
        mFirstCover.setUVS(toFlipRect, coords)

        var imageLeftPreviewResId = 0 ;
        var imageRightPreviewResId = 0;
        var imageBackPreviewResId = 0;


        val coverBitmap  = mAlbum.getCoverBitmap()



        if (mAlbum.isStandard()) {

            imageLeftPreviewResId = R.drawable.image_album_standard_preview_left ;
            imageRightPreviewResId = R.drawable.image_album_standard_preview_right;
            imageBackPreviewResId = R.drawable.image_album_standard_preview_back;

        } else {

            imageLeftPreviewResId = R.drawable.image_album_preview_left;
            imageRightPreviewResId =R.drawable.image_album_preview_right ;
            imageBackPreviewResId = R.drawable.image_album_preview_back ;

        }


        mFirstCover.setBitmaps(
            gl,
            DeferedLocalBitmap(mAlbum.getContext(), imageLeftPreviewResId, 0),
            coverBitmap
        )

        mSecondCover.setUVS(toFlipRect, coords)

        mSecondCover.setBitmaps(
            gl,
            DeferedLocalBitmap(mAlbum.getContext(), imageRightPreviewResId, 1),
        DeferedLocalBitmap(mAlbum.getContext(), imageBackPreviewResId, 2)
        )

        mInitialized = true
    }

    /**
     * For a view x coordinate, returns its relative distance from the right edge
     * of the view rect (1 at the left edge, 0 at the right edge).
     */
    fun getViewPosOffset(x: Float): Float {
        // x at mViewRect.left gives 1, the centre gives 0.5, and the right edge gives 0.
        return 1f - (x - mViewRect.left) / mViewRect.width()
    }
}
