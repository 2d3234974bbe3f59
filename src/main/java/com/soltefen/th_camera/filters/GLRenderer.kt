/*
 * Shows camera frames on a GLSurfaceView. analyze converts each camera ImageProxy from YUV into a
 * reused RGB bitmap, rotates it (and mirrors it for the front camera) into a new bitmap, and
 * publishes it through currentFrameBmp, which requests a render. onDrawFrame runs on the GL
 * thread, creates a GLCanvas for the current filter shader if needed, and draws the latest frame
 * followed by the filter bitmaps. applyFilter swaps the shader and extra bitmaps by discarding the
 * canvas, and GL cleanup is queued so it runs on the GL thread.
 */
package com.soltefen.th_camera.filters

import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.Size
import androidx.camera.core.ImageProxy
import com.soltefen.th_camera.utils.YuvToRgbConverter
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class GLRenderer(private val gLSurfaceView: GLSurfaceView) :
    GLSurfaceView.Renderer {
    private var inputBmp: Bitmap? = null
    private var filterFragment: String? = null
    private var filterBmp: Array<Bitmap?>? = null
    private var glCanvas: GLCanvas? = null
    /**
     * It is volatile because analyze writes it and onDrawFrame reads it on the GL thread. In
     * RENDERMODE_WHEN_DIRTY, assigning it is what triggers a new frame.
     */
    @Volatile
    var currentFrameBmp: Bitmap? = null
        set(value) {
            field = value
            gLSurfaceView.requestRender()
        }

    init {
        // Asks GLSurfaceView to keep the EGL context across pause so the canvas's program and
        // textures stay valid. The device may still drop the context.
        gLSurfaceView.preserveEGLContextOnPause = true
        // The client version must be set before setRenderer, and renderMode only after it.
        gLSurfaceView.setEGLContextClientVersion(2)
        gLSurfaceView.setRenderer(this)
        gLSurfaceView.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    val converter = YuvToRgbConverter(gLSurfaceView.context)
    var lastFpsTimestamp: Long = System.currentTimeMillis()
    var frameCounter = 0

    /**
     * A null fragment selects the default shader. Null or recycled entries in bmps are skipped at
     * draw time.
     */
    fun applyFilter(fragment: String?, bmps: Array<Bitmap?>?) {
        filterFragment = fragment
        filterBmp = bmps
        // Dropping the canvas makes the next onDrawFrame rebuild it with the new fragment shader
        // on the GL thread; the old one's program and textures are freed there too.
        glCanvas?.apply {
            gLSurfaceView.queueEvent { release() }
            glCanvas = null
        }
    }

    fun startPreview() {

    }

    fun stopPreview() {
        gLSurfaceView.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // The canvas is created here so its GL setup runs on the GL thread with a current context.
        generateGLCanvas()
        currentFrameBmp?.apply {
            // The frame goes first so it sets the scaling and sits in unit 0. Filter bitmaps
            // follow in order, skipping null or recycled ones; for example, [null, b] puts b in
            // unit 1. A recycled frame leaves the list empty, so nothing is drawn.
            val bitmaps = mutableListOf<Bitmap>().apply {
                currentFrameBmp?.let {
                    if (!it.isRecycled) add(it)
                }
                if (size <= 0) return@apply
                filterBmp?.let {
                    if (it.isNotEmpty()) {
                        it.forEach { bmp ->
                            if (bmp != null && !bmp.isRecycled) {
                                add(bmp)
                            }
                        }
                    }
                }
            }.toTypedArray()
            if (bitmaps.isNotEmpty()) {
                glCanvas?.draw(bitmaps, gLSurfaceView.width.toFloat(), gLSurfaceView.height.toFloat())
            }
        }
    }

    private fun generateGLCanvas() {
        if (glCanvas == null)
            glCanvas = GLCanvas(filterFragment)
    }


    fun analyze(
        image: ImageProxy,
        isFrontCamera: Boolean,
        previewRatio: Size,
    ) {
        // The bitmap is allocated from the first image's size and reused by every later
        // conversion.
        if (inputBmp == null) {
            inputBmp = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        }
        val imageHeight = image.height
        // use closes the ImageProxy once converted, handing the buffer back to the camera.
        image.use {
            converter.yuvToRgb(image.image!!, inputBmp!!)
        }
        val matrix = Matrix()
        matrix.postRotate(image.imageInfo.rotationDegrees.toFloat())
        if (isFrontCamera) {
            matrix.postScale(-1f, 1f)
            matrix.postTranslate(0f, imageHeight.toFloat())
        }
        inputBmp!!.let { bitmap ->
            val bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // The previous frame is recycled on the GL thread after being replaced.
            val previousBmp = currentFrameBmp
            currentFrameBmp = bmp
            // Recycling is queued to the GL thread, which runs queued events and onDrawFrame one
            // at a time, so it cannot happen mid-draw.
            previousBmp?.let { gLSurfaceView.queueEvent { it.recycle() } }
        }
    }
}
