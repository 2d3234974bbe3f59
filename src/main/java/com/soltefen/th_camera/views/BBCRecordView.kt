/*
 * Hosts a CameraX session inside a FrameLayout and draws the preview itself. An ImageAnalysis
 * analyzer on backExecutor converts each YUV frame to ARGB, rotates it and posts it to a
 * GPUImageView, which applies the chosen filter. startPreview gets the camera provider.
 * resetCamera then rebuilds and rebinds the use cases, and switchCamera, startRecording and
 * stopRecording all go through it: photo mode binds ImageCapture and video mode binds
 * VideoCapture. Photos and frame grabs are rotated for horizontalMode, mirrored for the front
 * camera and cropped to the ratio code in cameraRate. Touches become tap-to-focus, flip swipes and
 * pinch-zoom reports.
 */
package com.soltefen.th_camera.views

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.media.MediaActionSound
import android.media.MediaPlayer
import android.net.Uri
import android.opengl.GLSurfaceView
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.Size
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.VideoCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.google.gson.Gson
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.th_camera.R
import com.soltefen.th_camera.beans.AliConfigBean
import com.soltefen.th_camera.beans.BBCFilter
import com.soltefen.th_camera.beans.BBCSticker
import com.soltefen.th_camera.callback.BBC1PCallback
import com.soltefen.th_camera.callback.BBCFlipListener
import com.soltefen.th_camera.callback.BBCTakePhotoCallback
import com.soltefen.th_camera.callback.BBCTakeVideoCallback
import com.soltefen.th_camera.callback.BBCZoomListener
import com.soltefen.th_camera.filters.GLRenderer
import com.soltefen.th_camera.filters.GPUImage4AliFilter
import com.soltefen.th_camera.recoder.IBBCRecorder
import com.soltefen.th_camera.utils.BBCDeviceUtils
import com.soltefen.th_camera.utils.BBCImgUtils
import com.soltefen.th_camera.utils.YuvToRgbConverter

import io.microshow.rxffmpeg.RxFFmpegSubscriber

import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

import kotlin.math.abs
import kotlin.math.sqrt

class BBCRecordView : FrameLayout, IBBCRecorder {

    /**
     * 1 selects the back camera in resetCamera and any other value selects the front one; 0 is the
     * value the mirroring branches test for.
     */
    private var cameraType: Int = 1
    /**
     * Light code that coverFlashModeType turns into a CameraX flash mode: 2 is on, 0 is off, and
     * anything else is auto.
     */
    private var flashType: Int = 1
    /**
     * Ratio code 43, 916, 34, 169 or 1, stored by setCameraRatioType, which turns any unknown code
     * into 1.
     */
    private var cameraRate: Int = 34
    /**
     * Runs the analyzer, the photo-capture callbacks and the video-save callbacks off the main
     * thread. onDestroy shuts it down and nothing recreates it, so the view cannot be restarted
     * after that.
     */
    private var backExecutor = Executors.newSingleThreadExecutor()
    private var cameraX: Camera? = null
    private var imgCapture: ImageCapture? = null
    private var videoCapture: VideoCapture? = null
    private var imageAnalysis: ImageAnalysis? = null
    /**
     * Main-thread executor; the focus result listener runs on it.
     */
    private var cameraExecutor: Executor? = null
    private var focusView: View? = null
    private var pressPosition: Point? = null
    private var doublePressDistence: Int = 0//两指距离
    private var pressZoom: Float = 0f//缩放比例
    /**
     * Set when a second pointer lands and cleared only by the next ACTION_DOWN, so lifting the
     * fingers after a pinch triggers neither focus nor flip.
     */
    private var isDoubleFinge: Boolean = false
    private var flipListener: BBCFlipListener? = null
    private var zoomListener: BBCZoomListener? = null
    var focusListener: BBC1PCallback<PointF>? = null//点击对焦触发，在主线程
    private var gpuImageView: GPUImageView? = null
    private var glPreview: GLSurfaceView? = null
    /**
     * Set by switchCamera. The first frame analyzed after the rebind fires it once with true, on
     * the backExecutor thread, and the analyzer then clears it.
     */
    private var switchCameraCallback: BBC1PCallback<Boolean>? = null
    /**
     * Reusable ARGB target for the analyzer. The analyzer writes it and getCurrentFrameBmp copies
     * it, and each does so while holding this bitmap's monitor.
     */
    private var gpuImageBmp: Bitmap? = null
    private var filteredBmp: Bitmap? = null
    /**
     * Last value given to setZoom; a new pinch multiplies from it.
     */
    private var zoomRatio: Float = 0f
    /**
     * True from a takePicture call until its capture callback reports success or error.
     */
    var isTakePictureProcessing = false
        private set

    private var takeSound = true
    private var cameraView: PreviewView? = null
    internal var glRender: GLRenderer? = null
    /**
     * Created next to the replacement lifecycle owner in resetCamera; the binding itself uses that
     * owner's InfiniteLifeOwner, not this registry.
     */
    var infiniteLifeOwner: LifecycleRegistry? = null
    /**
     * 0 means upright; a negative or positive value selects one of the two sideways orientations.
     * Rotations multiply it by 90 degrees, so -1 and 1 are the values they expect.
     */
    var horizontalMode = 0
    private var horizontalBack = false
    private var gpuImageConverter: YuvToRgbConverter? = null
    /**
     * Last analysis frame, kept on the device family chosen by a BBCDeviceUtils brand check;
     * forceResume closes it.
     */
    var imageProxy4Samsung: ImageProxy? = null
    /**
     * When true, the view renders through a CameraX PreviewView; this getter returns false.
     */
    private val useCameraXPreview: Boolean
        get() = false

    /**
     * When PreviewView is off, true picks GPUImageView over GLSurfaceView; this getter returns
     * true.
     */
    private val useGPUImagePreview: Boolean
        get() = true


    /**
     * Adds the one preview child chosen by the two switches, sized to fill the view (-1 is
     * MATCH_PARENT). No camera is opened until startPreview.
     */
    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        cameraExecutor = ContextCompat.getMainExecutor(context)

        if (useCameraXPreview) {
            cameraView = PreviewView(context)
            addView(cameraView, -1, -1)
        } else {
            if (useGPUImagePreview) {
                gpuImageView = GPUImageView(context)
                gpuImageView?.setScaleType(GPUImage.ScaleType.CENTER_INSIDE)
                addView(gpuImageView, -1, -1)
            } else {
                glPreview = GLSurfaceView(context)
                addView(glPreview, -1, -1)
                glRender = GLRenderer(glPreview!!)
            }
        }
        // Zoom starts at 1x, so the first pinch multiplies from the unzoomed state.
        zoomRatio = 1f
        pressZoom = 1f
        takeSound = true
    }

    override fun setZoomListener(zoomListener: BBCZoomListener?) {
        this.zoomListener = zoomListener
    }

    override fun setFlipListener(flipListener: BBCFlipListener?) {
        this.flipListener = flipListener
    }

    override fun setCamera(type: Int) {
        TODO("Not yet implemented")
    }

    override fun addSticker(image: BBCSticker?) {
        TODO("Not yet implemented")
    }

    /**
     * Returns silently without camera permission, so the caller must obtain it and then call
     * again.
     */
    override fun startPreview() {
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The provider arrives asynchronously. This listener runs on the main thread, stores the
        // provider and binds photo mode; until then resetCamera has no provider and binds nothing.
        cameraProviderFuture.addListener(Runnable {
            this.cameraProvider = cameraProviderFuture.get()
            resetCamera(false)
        }, ContextCompat.getMainExecutor(context))
    }

    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Rebuilds the capture, video and analysis use cases from cameraType, flashType, cameraRate
     * and horizontalMode. It then unbinds everything and binds either VideoCapture with analysis
     * (loadVideo) or ImageCapture with analysis. A change to any of those settings takes effect
     * only through this call. Binding failures are caught and logged, including a context that is
     * not a LifecycleOwner.
     */
    private fun resetCamera(loadVideo: Boolean) {
        // Reapplies the ratio code; on its first run this also sizes the view.
        setCameraRatioType(cameraRate);

        var preview: Preview? = null

        if (useCameraXPreview) {
            preview = Preview.Builder().build()
            preview?.setSurfaceProvider(cameraView!!.surfaceProvider)
        }

        val cameraSelector = if (cameraType == 1) {
            CameraSelector.DEFAULT_BACK_CAMERA
        } else {
            CameraSelector.DEFAULT_FRONT_CAMERA
        }

        imgCapture = ImageCapture.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setFlashMode(coverFlashModeType(flashType))
            .build()

        // Video rotation follows horizontalMode: negative gives ROTATION_90, positive gives
        // ROTATION_270 and zero gives ROTATION_0.
        val mRotation = when {
            horizontalMode < 0 -> {
                Surface.ROTATION_90
            }
            horizontalMode > 0 -> {
                Surface.ROTATION_270
            }
            else -> {
                Surface.ROTATION_0
            }
        }
        videoCapture = VideoCapture.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setTargetRotation(mRotation)
            .build()

        // Analysis asks for 720x960, or 360x480 on one device family; CameraX picks the closest
        // size the camera supports.
        var imgSize = Size(720, 960)
        if (BBCDeviceUtils.isOPPO()) {
            imgSize = Size(360, 480)
        }
        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so slow conversion
        // lowers the frame rate instead of building a queue.
        imageAnalysis =
            ImageAnalysis.Builder()
                .setTargetResolution(imgSize)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()

        imageAnalysis?.setAnalyzer(backExecutor, ImageAnalysis.Analyzer { imageProxy ->
            if (BBCDeviceUtils.isSamsung()) {
                imageProxy4Samsung = imageProxy
            }
            if (switchCameraCallback != null) {
                switchCameraCallback?.onBBC1PCallback(true)
            }
            switchCameraCallback = null

            if (useGPUImagePreview) {
                // One bitmap is reused while the frame size stays the same, so each frame
                // overwrites the previous one.
                val bmp = allocateBitmap4GPUImage(imageProxy.width, imageProxy.height)
                if (gpuImageConverter == null) {
                    gpuImageConverter = YuvToRgbConverter(context)
                }

                // use closes the ImageProxy after conversion, which lets the next frame through.
                // The lock keeps getCurrentFrameBmp from copying a half-written bitmap.
                imageProxy.use {
                    synchronized(bmp) {
                        gpuImageConverter!!.yuvToRgb(it.image!!, bmp)
                    }
                }

                // Frames are turned 90 degrees, and front-camera frames are also flipped along y
                // after that turn.
                var matrix = Matrix().apply { postRotate(90f) }
                if (cameraType == 0) {
                    matrix.postScale(1f, -1f)
                }
                // Each frame gives the view its own rotated bitmap, so the next frame can
                // overwrite the shared conversion bitmap.
                val rotatedBmp = Bitmap.createBitmap(
                    bmp,
                    0, 0,
                    bmp.width, bmp.height,
                    matrix,
                    true
                )
                // The analyzer runs on backExecutor, so the image is posted to the view's thread.
                gpuImageView?.post {
                    gpuImageView?.setImage(rotatedBmp)
                }
            } else {
                glRender?.analyze(
                    imageProxy,
                    cameraType == 0,
                    getOutputRatioByCameraRatio(true, null, null)
                )
            }
        })
        try {
            // Must unbind the use-cases before rebinding them
            cameraProvider?.unbindAll()
            // Binding is tied to the host's lifecycle, so the context must be a LifecycleOwner.
            var owner: LifecycleOwner? = context as LifecycleOwner
            if (BBCDeviceUtils.isSamsung()) {
                // On one device family, binding uses a lifecycle that always reports RESUMED and
                // ignores observers. The camera is therefore not stopped by the activity pausing
                // or stopping and stays bound until unbindAll.
                owner = object : LifecycleOwner { override val lifecycle: Lifecycle get() = InfiniteLifeOwner() }
                infiniteLifeOwner = LifecycleRegistry(owner)
            }
            // Photo and video modes exclude each other: while recording, ImageCapture is not
            // bound.
            if (loadVideo) {
                cameraX = cameraProvider?.bindToLifecycle(
                    owner!!,
                    cameraSelector,
                    videoCapture,
                    imageAnalysis
                )
            } else {
                // The analyzer feeds the preview, so analysis is bound next to ImageCapture; with
                // PreviewView enabled, the Preview use case takes its place.
                cameraX = cameraProvider?.bindToLifecycle(
                    owner!!, cameraSelector,
                    imgCapture,
                    if (useCameraXPreview) preview!! else imageAnalysis
                )
            }
        } catch (exc: Exception) {
            Log.e("H5c", "Use case binding failed", exc)
        }
    }

    private fun isLowDevice(): Boolean {
        return !BBCDeviceUtils.isHighPerformanceDevice()
    }

    /**
     * Returns gpuImageBmp, allocating a new ARGB_8888 bitmap only when there is none yet or the
     * frame size has changed.
     */
    private fun allocateBitmap4GPUImage(width: Int, height: Int): Bitmap {
        if (gpuImageBmp != null) {
            if (gpuImageBmp!!.width != width || gpuImageBmp!!.height != height) {
                gpuImageBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            }
        } else {
            gpuImageBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
        return gpuImageBmp!!
    }

    /**
     * Closes the analysis frame kept for one device family, if there is one; onResume calls it.
     */
    fun forceResume() {
        imageProxy4Samsung?.close()
    }

    /**
     * Records the filter, then applies it to the preview. A filter counts only when its path holds
     * config.json. Otherwise the GPUImage preview gets a pass-through GPUImageFilter and the GL
     * renderer gets nulls.
     */
    override fun applyFilter(filter: BBCFilter?) {
        this.currentFilter = filter
        if (useGPUImagePreview) {
            val hasFilter = File("${filter?.path}/config.json").exists()
            if (hasFilter) {
                gpuImageView?.filter = GPUImage4AliFilter.create(filter!!.path) as GPUImageFilter
            } else {
                gpuImageView?.filter = GPUImageFilter()
            }
        } else {
            if (filter != null && filter.path != null &&
                File(filter.path!! + "/config.json").exists()
            ) {
                //激活滤镜
                val jsonStr = BBCImgUtils.getStringFromFile(File(filter.path + "/config.json"))
                if (!TextUtils.isEmpty(jsonStr)) {
                    // Parses config.json into the shader and bitmap inputs the GL renderer takes.
                    val config = Gson().fromJson(jsonStr, AliConfigBean::class.java)
                    glRender?.applyFilter(config.getGLES(), config.getBitmaps(filter.path))
                } else {
                    glRender?.applyFilter(null, null)
                }
            } else {
                glRender?.applyFilter(null, null)
            }
        }
    }

    var currentFilter: BBCFilter? = null
        private set

    /**
     * Delivers the preview as a bitmap. With a GL surface, the surface is read, and a null read
     * falls back to the renderer's last frame. Otherwise the result is a GPUImageView capture with
     * the filter drawn in, or the PreviewView bitmap.
     */
    override fun getPreviewBmp(callback: BBC1PCallback<Bitmap?>) {
        if (glPreview != null) {
            BBCImgUtils.getBmpFromSurfaceView(glPreview!!, object : BBC1PCallback<Bitmap> {
                override fun onBBC1PCallback(bitmap: Bitmap?) {
                    var p = bitmap
                    if (p == null) {
                        p = glRender?.currentFrameBmp
                    }

                    callback.onBBC1PCallback(p)
                }
            })
        } else if (useGPUImagePreview) {
            callback.onBBC1PCallback(gpuImageView?.capture())
        } else {
            callback.onBBC1PCallback(cameraView?.bitmap)
        }
    }

    override fun onResume() {
        forceResume()
    }

    override fun onPause() {
    }

    override fun onStop() {
        TODO("Not yet implemented")
    }

    /**
     * Unbinds the camera and shuts down backExecutor; tasks already queued there still run.
     */
    override fun onDestroy() {
        cameraProvider?.unbindAll()
        backExecutor.shutdown()
        flipListener = null
    }

    override fun stopPreview() {
        glRender?.stopPreview()
    }

    /**
     * Only one capture runs at a time. Further calls return early until onCaptureSuccess or
     * onError clears the flag.
     */
    override fun takePicture(callback: BBCTakePhotoCallback?) {
        if (isTakePictureProcessing) {
            return
        }
        isTakePictureProcessing = true

        if (takeSound) {
            playTakePhotoSound()
        }

        // Snapshot of the orientation when the shutter is pressed, so turning the device during
        // capture does not change how this photo is rotated.
        val takePhotoHoriMode = horizontalMode
        // The callback runs on backExecutor, so the bitmap work and the user callback both happen
        // off the main thread.
        imgCapture?.takePicture(
            backExecutor,
            object : ImageCapture.OnImageCapturedCallback() {

                override fun onCaptureSuccess(imageProxy: ImageProxy) {
                    // Conversion may return null; a null bitmap skips all processing and reaches
                    // the callback unchanged.
                    var originBmp = BBCImgUtils.imageProxyToBitmap(imageProxy)
                    if (originBmp != null && !originBmp.isRecycled) {
                        // Where isStrangeDevice holds, mirroring and rotation are drawn by hand
                        // and the sensor's rotationDegrees is not used. Other devices rotate by
                        // rotationDegrees plus the orientation in one matrix.
                        if (BBCDeviceUtils.isStrangeDevice()) {
                            if (cameraType == 0) {
                                val mirrorBmp = Bitmap.createBitmap(
                                    originBmp.width,
                                    originBmp.height,
                                    Bitmap.Config.ARGB_8888
                                )
                                val canvas = Canvas(mirrorBmp)
                                val matrix = Matrix()
                                // Scaling x by -1 moves the image into negative x, and translating
                                // by the width brings it back onto the canvas.
                                matrix.postScale(-1f, 1f)
                                matrix.postTranslate(mirrorBmp.width.toFloat(), 0f)
                                canvas.drawBitmap(originBmp, matrix, null)
                                originBmp.recycle()
                                originBmp = mirrorBmp
                            }

                            if (takePhotoHoriMode != 0) {
                                //只处理横竖屏，不处理倒着
                                val rotatedBmp = Bitmap.createBitmap(
                                    originBmp.height,
                                    originBmp.width,
                                    Bitmap.Config.ARGB_8888
                                )
                                val canvas = Canvas(rotatedBmp)
                                val matrix = Matrix()
                                // The canvas has width and height swapped. For mode -1, the -90
                                // degree turn moves the image into negative y, so it is shifted
                                // down by the new height. For mode 1, the 90 degree turn moves it
                                // into negative x, so it is shifted right by the new width. For
                                // example, 4000x3000 becomes 3000x4000.
                                matrix.postRotate(90f * takePhotoHoriMode)
                                if (takePhotoHoriMode < 0) {
                                    matrix.postTranslate(0f, rotatedBmp.height.toFloat())
                                } else {
                                    matrix.postTranslate(rotatedBmp.width.toFloat(), 0f)
                                }
                                canvas.drawBitmap(originBmp, matrix, null)
                                originBmp.recycle()
                                originBmp = rotatedBmp
                            }
                        } else {
                            var matrix = Matrix()
                            // The center rotation combines the sensor's rotation with the
                            // orientation: rotationDegrees 90 with mode -1 gives 0 degrees, and
                            // with mode 1 gives 180.
                            val rotationDegree = imageProxy.imageInfo.rotationDegrees.toFloat()
                            if (takePhotoHoriMode != 0 || rotationDegree != 0f) {
                                matrix.postRotate(
                                    rotationDegree + takePhotoHoriMode * 90,
                                    originBmp.width / 2f,
                                    originBmp.height / 2f
                                )
                            }

                            val w = originBmp.width
                            val h = originBmp.height
                            // Devices that are not high-performance are scaled so the longer side
                            // becomes 1080 on normal-performance devices and 720 otherwise. For
                            // 4000x3000 at 1080, the scale is 0.27, which gives about 1080x810.
                            if (isLowDevice()) {
                                var targetWidth = 720f
                                if (BBCDeviceUtils.isNormalPerformanceDevice()) {
                                    targetWidth = 1080f
                                }
                                var scale = targetWidth / Math.max(w, h)
                                // The front camera is mirrored in the same matrix: across x when
                                // takePhotoHoriMode is 0, and across y when it is nonzero.
                                if (cameraType == 0) {
                                    if (takePhotoHoriMode != 0) {
                                        matrix.postScale(
                                            scale,
                                            -scale,
                                            originBmp.width / 2f,
                                            originBmp.height / 2f
                                        )
                                    } else {
                                        matrix.postScale(
                                            -scale,
                                            scale,
                                            originBmp.width / 2f,
                                            originBmp.height / 2f
                                        )
                                    }
                                } else {
                                    matrix.postScale(
                                        scale,
                                        scale,
                                        originBmp.width / 2f,
                                        originBmp.height / 2f
                                    )
                                }
                            } else if (cameraType == 0) {
                                // Full-size front-camera photos get only the mirror, on the same
                                // choice of axis as above.
                                if (takePhotoHoriMode != 0) {
                                    matrix.postScale(1f, -1f, 0f, originBmp.height.toFloat())
                                } else {
                                    matrix.postScale(-1f, 1f, originBmp.width.toFloat(), 0f)
                                }
                            }
                            // createBitmap fits the transformed bounds into the new bitmap, so the
                            // pivots used above do not shift the output. It may return the source
                            // itself when the matrix changes nothing, so the original is recycled
                            // only when a new bitmap comes back.
                            val rotatedBmp = Bitmap.createBitmap(
                                originBmp,
                                0, 0,
                                originBmp.width, originBmp.height,
                                matrix,
                                true
                            )
                            if (rotatedBmp != originBmp) {
                                originBmp.recycle()
                                originBmp = rotatedBmp
                            }
                        }

                        // Crops to the ratio code, or to 16:9 when sideways, and recycles the
                        // uncropped bitmap whenever a new one is made.
                        originBmp = cutBmpByRatio(takePhotoHoriMode, originBmp, true)
                    }

                    callback?.onTakePhotoCallback(originBmp, null, 0, null)
                    // The base implementation closes the ImageProxy and releases its buffer.
                    super.onCaptureSuccess(imageProxy)
                    // Cleared only after the user callback returns, so a takePicture call made
                    // from inside the callback is ignored.
                    isTakePictureProcessing = false
                }

                override fun onError(exception: ImageCaptureException) {
                    // A failure reaches the caller as a null bitmap.
                    callback?.onTakePhotoCallback(null, null, 0, null)
                    isTakePictureProcessing = false
                }
            })
    }

    /**
     * Crops a bitmap to the output size for the current ratio code, or to 16:9 when
     * takePhotoHoriMode is nonzero, and scales the centered crop into a new bitmap of that size.
     * Here height holds the crop's horizontal span and width its vertical span. Returns null for
     * null or recycled input. In portrait, when the output size already equals the input, it
     * returns the input itself, and the input is recycled only when a new result is made.
     */
    fun cutBmpByRatio(
        takePhotoHoriMode: Int,
        originBmp: Bitmap?,
        recycle: Boolean
    ): Bitmap? {
        var originBmp = originBmp
        if (originBmp == null || originBmp.isRecycled) {
            return null
        }
        // Portrait example with code 1, a 3000x4000 photo and an output of 1080x1080: height =
        // 3000 and width = 1080 * 3000 / 1080 = 3000, so rows 500 to 3500 at full width are scaled
        // to 1080x1080.
        var height = originBmp.height * 3 / 4
        var size = getOutputRatioByCameraRatio(false, originBmp.width, originBmp.height)
        var width = size.height * height / size.width
        // Sideways, the full width is kept and the 16:9 size picks the rows. For 4000x3000 with a
        // 1920x1080 output, width = 1080 * 4000 / 1920 = 2250, so rows 375 to 2625 are kept.
        if (takePhotoHoriMode != 0) {
            height = originBmp.width

            // Asks for the code 169 size so it comes out 16:9, leaving the selected code as it is.
            size = getOutputRatioByCameraRatio(false, originBmp.width, originBmp.height, 169)

            width = size.height * height / size.width
        } else {
            if (size.width == originBmp.width && size.height == originBmp.height) {
                return originBmp
            }
        }
        var cutY = (originBmp.height - width) / 2
        var y = cutY + width
        // On one device family the band is trimmed further: its top moves down by 2 dp and its
        // bottom up by 4 dp.
        if (BBCDeviceUtils.isSamsung()) {
            cutY = cutY + BBCDeviceUtils.dp2px(context, 2)
            y = y - BBCDeviceUtils.dp2px(context, 4)
        }
        // The destination is the full output size, so the cropped band is scaled rather than
        // copied pixel for pixel.
        val result = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(
            originBmp,
            Rect((originBmp.width - height) / 2, cutY, (originBmp.width - height) / 2 + height, y),
            Rect(0, 0, canvas.width, canvas.height), null
        )
        if (recycle) {
            originBmp.recycle()
        }
        return result
    }

    @Deprecated(
        message = "用cutBmpByRatio方法会人为缩小照片尺寸，只是小概率崩溃，不知道为啥下面这个不缩小尺寸的方案会导致app容易崩溃，感觉是OOM，但是日志又不像"
    )
    /**
     * Alternate crop that keeps the source resolution. It cuts a centered rectangle at the target
     * width-to-height ratio (16:9 when sideways, otherwise from the ratio code) and copies it
     * without scaling. For code 1 and 3000x4000, the ratio 0.75 is below 1, so rows 500 to 3500
     * remain as 3000x3000. It returns the input unchanged and unrecycled when the ratio is within
     * 0.1 of the target or the code is unknown. takePicture uses cutBmpByRatio instead.
     */
    fun cutBmpByRatio2(
        takePhotoHoriMode: Int,
        originBmp: Bitmap?,
        recycle: Boolean
    ): Bitmap? {
        var originBmp = originBmp
        if (originBmp == null || originBmp.isRecycled) {
            return null
        }

        val ratio = if (takePhotoHoriMode != 0) {
            169
        } else {
            getCameraRatioType()
        }

        var originRatio = originBmp.width.toFloat() / originBmp.height
        val rect = Rect()
        val targetRatio = when (ratio) {
            1 -> 1f
            34 -> 0.75f
            43 -> 1.33f
            169 -> 1.77f
            916 -> 0.56f
            else -> {
                return originBmp
            }
        }
        if (Math.abs(originRatio - targetRatio) < 0.1) {
            return originBmp
        }
        if (originRatio > targetRatio) {
            val cut = originBmp.height * targetRatio
            val x = ((originBmp.width - cut) / 2).toInt()
            rect.set(x, 0, originBmp.width - x, originBmp.height)
        } else {
            val cut = originBmp.width / targetRatio
            val y = ((originBmp.height - cut) / 2).toInt()
            rect.set(0, y, originBmp.width, originBmp.height - y)
        }
        val result = Bitmap.createBitmap(
            rect.width(), rect.height(), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(result)
        canvas.drawBitmap(originBmp, rect, Rect(0, 0, canvas.width, canvas.height), null)
        if (recycle) {
            originBmp.recycle()
        }
        return result
    }


    private var isRecording = false
    /**
     * Rebinds the camera in video mode first, so recording runs on a freshly bound VideoCapture.
     * The callback runs on backExecutor: on success it gets the absolute output path, on failure
     * null and the error message. Missing parent directories are created before recording starts.
     */
    override fun startRecording(
        videoOutputFilePath: String,
        callback: BBCTakeVideoCallback?
    ) {
        isRecording = true
        if (takeSound) {
            playTakeVideoSound()
        }

        resetCamera(true)

        val videoOutputFile = File(videoOutputFilePath)
        if (!videoOutputFile.parentFile.exists()) {
            videoOutputFile.parentFile.mkdirs()
        }
        val options = VideoCapture.OutputFileOptions.Builder(videoOutputFile).build()
        videoCapture?.startRecording(
            options,
            backExecutor,
            object : VideoCapture.OnVideoSavedCallback {
                override fun onVideoSaved(outputFileResults: VideoCapture.OutputFileResults) {
                    callback?.onTakeVideoCallback(
                        videoOutputFile.absolutePath,
                        0,
                        null
                    )
                }

                override fun onError(
                    videoCaptureError: Int,
                    message: String,
                    cause: Throwable?
                ) {
                    callback?.onTakeVideoCallback(
                        null,
                        0,
                        message
                    )
                }
            })
    }

    override fun setOutputPath(path: String) {
        TODO("Not yet implemented")
    }

    /**
     * Stops the recording and then rebinds photo mode; the saved or failed result arrives later
     * through the callback given to startRecording.
     */
    override fun stopRecording() {
        if (takeSound) {
            playStopVideoSound()
        }
        videoCapture?.stopRecording()
        resetCamera(false)
        isRecording = false
    }

    override fun cancelRecording() {
        TODO("Not yet implemented")
    }

    override fun finishRecording() {
        TODO("Not yet implemented")
    }

    override fun isRecording(): Boolean {
        return isRecording
    }

    override fun getCameraType(): Int {
        return cameraType
    }

    /**
     * VideoFinalizeSubscriber disposes this when an FFmpeg run finishes, fails or is cancelled.
     */
    internal var ffSub: RxFFmpegSubscriber? = null
    /**
     * Stores the camera code and the callback before rebinding, because resetCamera reads
     * cameraType and the analyzer fires the callback on its first frame.
     */
    override fun switchCamera(
        cameraType: Int,
        switchCallback: BBC1PCallback<Boolean>?
    ) {
        this.cameraType = cameraType
        this.switchCameraCallback = switchCallback
        resetCamera(false)
    }

    /**
     * Resizes the view only once. The tag acts as a marker, so any non-null tag, including one set
     * elsewhere, skips the resize. The height becomes 4/3 of the layout width, or of the screen
     * width when the layout width is below 1, as MATCH_PARENT and WRAP_CONTENT are; a width of
     * 1080 gives 1440. layoutParams must already be set.
     */
    override fun setCameraRatio(ratio: Float) {
        if (tag == null) {
            tag = ""
            val screenWidth =
                if (layoutParams.width < 1) BBCDeviceUtils.getScreenWidth(context) else layoutParams.width
            layoutParams.height = screenWidth * 4 / 3
            requestLayout()
        }
    }

    /**
     * Stores the code and passes its width-to-height value on; unknown codes fall back to 1, which
     * is square.
     */
    override fun setCameraRatioType(ratioType: Int) {
        when (ratioType) {
            43 -> {
                cameraRate = 43
                setCameraRatio(1.3333334f)
            }
            916 -> {
                cameraRate = 916
                setCameraRatio(0.5625f)
            }
            34 -> {
                cameraRate = 34
                setCameraRatio(0.75f)
            }
            169 -> {
                cameraRate = 169
                setCameraRatio(1.7777778f)
            }
            else -> {
                cameraRate = 1
                setCameraRatio(1f)
            }
        }
    }

    override fun getCameraRatioType(): Int {
        return cameraRate;
    }

    private fun getOutputRatioByCameraRatio(
        isVideo: Boolean,
        targetWidth: Int?,
        targetHeight: Int?
    ): Size {
        return getOutputRatioByCameraRatio(isVideo, targetWidth, targetHeight, getCameraRatioType())
    }

    /**
     * Output size for a ratio code. Video sizes are fixed per code. For photos on a
     * high-performance device, a given size within 0.1 of the code's ratio is kept as it is;
     * otherwise the size is built from baseLen as its short side.
     */
    private fun getOutputRatioByCameraRatio(
        isVideo: Boolean,
        targetWidth: Int?,
        targetHeight: Int?,
        ratioType: Int
    ): Size {
        // baseLen stays 1080 only on normal-performance devices with a width above 1080. Otherwise
        // it is the width, capped at 720 on devices that are not high-performance. With no width,
        // 1080 is used, so a low device gets 720.
        val width = targetWidth ?: 1080
        var baseLen = 1080
        if (!BBCDeviceUtils.isNormalPerformanceDevice() || width <= 1080) {
            baseLen = if (isLowDevice() && width > 720) {
                720
            } else {
                width
            }
        }
        // a given size that already fits the ratio is kept as it is
        val targetRatio = if (targetWidth != null && targetHeight != null) {
            targetWidth.toFloat() / targetHeight
        } else {
            null
        }
        // Photo examples with baseLen 1080: 43 gives 1440x1080, 916 gives 1080x1920, 34 gives
        // 1080x1440, 169 gives 1920x1080, and any other code gives 1080x1080.
        when (ratioType) {
            43 -> {
                if (targetRatio != null && Math.abs(1.3333334f - targetRatio) < 0.1
                    && BBCDeviceUtils.isHighPerformanceDevice() && !isVideo
                ) {
                    return Size(targetWidth!!, targetHeight!!)
                }
                return if (isVideo) {
                    Size(960, 720)
                } else {
                    Size(baseLen * 4 / 3, baseLen)
                }
            }
            916 -> {
                if (targetRatio != null && Math.abs(0.5625f - targetRatio) < 0.1
                    && BBCDeviceUtils.isHighPerformanceDevice() && !isVideo
                ) {
                    return Size(targetWidth!!, targetHeight!!)
                }
                return if (isVideo) {
                    Size(720, 1280)
                } else {
                    Size(baseLen, baseLen * 16 / 9)
                }
            }
            34 -> {
                if (targetRatio != null && Math.abs(0.75f - targetRatio) < 0.1
                    && BBCDeviceUtils.isHighPerformanceDevice() && !isVideo
                ) {
                    return Size(targetWidth!!, targetHeight!!)
                }
                return if (isVideo) {
                    Size(720, 960)
                } else {
                    Size(baseLen, baseLen * 4 / 3)
                }
            }
            169 -> {
                if (targetRatio != null && Math.abs(1.7777778f - targetRatio) < 0.1
                    && BBCDeviceUtils.isHighPerformanceDevice() && !isVideo
                ) {
                    return Size(targetWidth!!, targetHeight!!)
                }
                return if (isVideo) {
                    Size(1280, 720)
                } else {
                    Size(baseLen * 16 / 9, baseLen);
                }
            }
            else -> {
                if (targetRatio != null && Math.abs(1f - targetRatio) < 0.1
                    && BBCDeviceUtils.isHighPerformanceDevice() && !isVideo
                ) {
                    return Size(targetWidth!!, targetHeight!!)
                }
                return if (isVideo) {
                    Size(720, 720)
                } else {
                    Size(baseLen, baseLen)
                }
            }
        }
    }

    /**
     * Returns a copy of the latest unfiltered analysis frame, optionally cropped to the ratio
     * code. The copy is made under the lock the analyzer writes with: turned -90 degrees in
     * portrait, copied unchanged when sideways. With cut, the crop is scaled into 0.66 of the
     * output size. Without a cut, the GL path returns the renderer's own bitmap, not a copy.
     */
    fun getCurrentFrameBmp(cut: Boolean): Bitmap? {
        val outputSize = getOutputRatioByCameraRatio(false, null, null)
        val ratioType = getCameraRatioType()
        var bmp: Bitmap? = if (useGPUImagePreview) {
            gpuImageBmp
        } else {
            glRender?.currentFrameBmp
        }

        if (bmp == null || bmp.isRecycled) {
            return null
        }

        if (useGPUImagePreview) {
            synchronized(bmp!!) {
                if (horizontalMode == 0) {
                    bmp = BBCImgUtils.rotateBmp(-90, bmp!!)
                } else {
                    bmp = Bitmap.createBitmap(bmp!!)
                }
            }
        }
        if (!cut) {
            return bmp
        }
        // crop the frame to the current camera ratio
        val resault = Bitmap.createBitmap(
            (outputSize.width * 0.66f).toInt(),
            (outputSize.height * 0.66).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(resault)
        val l = bmp!!.width
        var h = bmp.height
        // Keeps the full width and a centered band: 9/16 of the width for code 169, the width
        // itself for code 1, and all rows otherwise. A 720x960 frame with code 169 keeps rows 277
        // to 682, and an output of 1920x1080 gives a 1267x712 result.
        if (ratioType == 169) {
            h = l * 9 / 16
        } else if (ratioType == 1) {
            h = l
        }
        val y = (bmp.height - h) / 2
        canvas.drawBitmap(
            bmp,
            Rect(0, y, bmp.width, y + h),
            Rect(0, 0, resault.width, resault.height),
            null
        )

        return resault
    }

    /**
     * Delivers the filtered preview frame. On the GPUImage path, the callback runs on the caller's
     * thread: sideways, the capture is turned upright without cropping; in portrait, it is cropped
     * to the ratio code. On the GL path, the surface read is rotated and cropped on an IO thread
     * and delivered there, and a null or recycled read delivers null.
     */
    fun getCurrentBeautyFrameBmp(callback: BBC1PCallback<Bitmap?>) {
        if (useGPUImagePreview) {
            if (horizontalMode != 0) {
                callback.onBBC1PCallback(
                    BBCImgUtils.rotateBmp(
                        if (horizontalMode < 0) -90 else 90,
                        gpuImageView!!.capture()
                    )
                )
            } else {
                callback.onBBC1PCallback(cutBmpByRatio(horizontalMode, gpuImageView!!.capture(), true))
            }
            return
        }
        BBCImgUtils.getBmpFromSurfaceView(glPreview!!, object : BBC1PCallback<Bitmap> {
            override fun onBBC1PCallback(bitmap: Bitmap?) {
                if (bitmap != null && !bitmap.isRecycled) {
                    ThreadHelper.runOnIO {
                        var bmp: Bitmap = bitmap
                        if (horizontalMode != 0) {
                            val rotatedBmp = Bitmap.createBitmap(
                                bmp.height,
                                bmp.width,
                                Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(rotatedBmp)
                            val matrix = Matrix()
                            // Same swapped-canvas rotation as in takePicture.
                            matrix.postRotate(horizontalMode * 90f)
                            if (horizontalMode < 0) {
                                matrix.postTranslate(0f, rotatedBmp.height.toFloat())
                            } else {
                                matrix.postTranslate(rotatedBmp.width.toFloat(), 0f)
                            }
                            canvas.drawBitmap(bmp, matrix, null)
                            bmp.recycle()
                            bmp = rotatedBmp
                        }
                        callback.onBBC1PCallback(cutBmpByRatio(horizontalMode, bmp, true))
                    }
                    return
                }
                callback.onBBC1PCallback(null)
            }
        })
    }

    /**
     * xRatio and yRatio are used as pixel positions in this view: onTouchEvent passes event.x and
     * event.y, the margins center the 65 dp box on them, and the metering factory is sized to the
     * view. The box shows white, shrinks to 0.7, turns yellow if focus succeeds and hides after
     * 800 ms. focusListener is told at once, not after the result.
     */
    override fun setFocus(xRatio: Float, yRatio: Float) {
        val params: ViewGroup.LayoutParams
        if (focusView == null) {
            focusView = View(context)
            addView(focusView)
            params = FrameLayout.LayoutParams(
                BBCDeviceUtils.dp2px(context, 65),
                BBCDeviceUtils.dp2px(context, 65)
            )
        } else {
            focusView!!.visibility = View.VISIBLE
            params = focusView!!.layoutParams
        }
        var param = params as FrameLayout.LayoutParams
        param.topMargin = (yRatio - param.height / 2).toInt()
        param.marginStart = (xRatio - param.width / 2).toInt()
        focusView?.layoutParams = param

        //开始对焦
        focusView?.setBackgroundResource(R.drawable.rect_focus_white)
        focusView?.scaleX = 1f
        focusView?.scaleY = 1f
        focusView?.animate()?.scaleX(0.7f)?.scaleY(0.7f)?.start()
        this.postDelayed({
            focusView?.visibility = View.GONE
        }, 800)

        // Autofocus and exposure are both metered at the same point.
        val factory = SurfaceOrientedMeteringPointFactory(width.toFloat(), height.toFloat())
        val autoFocusPoint = factory.createPoint(xRatio, yRatio)
        val action =
            FocusMeteringAction.Builder(autoFocusPoint, FocusMeteringAction.FLAG_AF)
                .addPoint(
                    autoFocusPoint,
                    FocusMeteringAction.FLAG_AE
                ) // could have many
                // auto calling cancelFocusAndMetering in 6 seconds
                .setAutoCancelDuration(6, TimeUnit.SECONDS)
                .build()
        // With no bound camera, cameraX is null and no metering starts, though the box still
        // animates.
        val future = cameraX?.cameraControl?.startFocusAndMetering(action)
        // Runs on the main executor; failures and cancellations are ignored.
        future?.addListener({
            try {
                val result = future.get()
                if (result.isFocusSuccessful) {
                    focusView?.setBackgroundResource(R.drawable.rect_focus_yellow)
                }
                Log.e("H5c", "对焦:" + result.isFocusSuccessful + "=" + xRatio + "=" + yRatio)
            } catch (e: Throwable) {
            }
        }, cameraExecutor!!)

        focusListener?.onBBC1PCallback(PointF(xRatio, yRatio))
    }

    override fun resizePreviewSize(width: Int, height: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Stores the ratio and applies it to the bound camera. A pinch in onTouchEvent only reports a
     * value to zoomListener, so the camera zooms only when this method is called.
     */
    override fun setZoom(rate: Float) {
        this.zoomRatio = rate
        cameraX?.cameraControl?.setZoomRatio(rate)
    }

    private var maSound: MediaActionSound? = null
    override fun setShutterSound(enable: Boolean) {
        takeSound = enable
    }

    /**
     * MediaPlayer.create returns null when the file can't be played, so the player calls throw
     * and MediaActionSound plays instead. MediaActionSound is created once and reused.
     */
    fun playTakePhotoSound() {
        try {
            val mp =
                MediaPlayer.create(
                    context,
                    Uri.parse("file:///system/media/audio/ui/camera_click.ogg")
                )
            // The player releases itself when playback ends.
            mp.setOnCompletionListener { it.release() }
            mp.start()
        } catch (e: Throwable) {
            if (maSound == null) {
                maSound = MediaActionSound()
            }
            maSound?.play(MediaActionSound.SHUTTER_CLICK)
        }
    }

    /**
     * Same fallback as playTakePhotoSound, using the recording-start cue.
     */
    fun playTakeVideoSound() {
        try {
            val mp =
                MediaPlayer.create(
                    context,
                    Uri.parse("file:///system/media/audio/ui/VideoRecord.ogg")
                )
            mp.setOnCompletionListener { it.release() }
            mp.start()
        } catch (e: Throwable) {
            if (maSound == null) {
                maSound = MediaActionSound()
            }
            maSound?.play(MediaActionSound.START_VIDEO_RECORDING)
        }
    }

    /**
     * Same fallback as playTakePhotoSound, using the recording-stop cue.
     */
    fun playStopVideoSound() {
        try {
            val mp =
                MediaPlayer.create(
                    context,
                    Uri.parse("file:///system/media/audio/ui/VideoStop.ogg")
                )
            mp.setOnCompletionListener { it.release() }
            mp.start()
        } catch (e: Throwable) {
            if (maSound == null) {
                maSound = MediaActionSound()
            }
            maSound?.play(MediaActionSound.STOP_VIDEO_RECORDING)
        }
    }

    fun getZoom(): Float {
        return this.zoomRatio
    }

    /**
     * Updates the bound ImageCapture at once; resetCamera reuses flashType when it rebuilds that
     * use case.
     */
    override fun setLight(lightType: Int) {
        flashType = lightType
        imgCapture?.flashMode = coverFlashModeType(lightType)
    }

    override fun getLightType(): Int {
        return flashType
    }

    /**
     * Returns true for every event, so the view keeps receiving the move and up events of any
     * gesture it starts. With one finger, the release decides between a flip swipe and a tap to
     * focus. With two fingers, moves report a zoom value to zoomListener.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                isDoubleFinge = false
                pressPosition = Point(event.x.toInt(), event.y.toInt())
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                isDoubleFinge = true
                // A pinch scales from the zoom in effect when the second finger lands.
                pressZoom = getZoom()
                val l =
                    sqrt((event.getX(0) - event.getX(1)).toDouble() * (event.getX(0) - event.getX(1)) + (event.getY(
                        0
                    ) - event.getY(1)) * (event.getY(0) - event.getY(1)))
                doublePressDistence = l.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDoubleFinge) {
                    if (event.pointerCount > 1) {
                        val l =
                            sqrt((event.getX(0) - event.getX(1)).toDouble() * (event.getX(0) - event.getX(1)) + (event.getY(
                                0
                            ) - event.getY(1)) * (event.getY(0) - event.getY(1)))
                        // A distance below 1 pixel cannot serve as a divisor, so the current
                        // distance becomes the base instead.
                        if (doublePressDistence < 1) {
                            doublePressDistence = l.toInt()
                        } else {
                            // Example: at zoom 2, fingers moving from 200 to 300 pixels apart give
                            // 3. Results are clamped to the range 1 to 10.
                            val scale = l / doublePressDistence
                            val nowZoom = pressZoom * scale
                            var zoom = nowZoom
                            if (zoom < 1) {
                                zoom = 1.0
                            } else if (zoom > 10) {
                                zoom = 10.0
                            }
                            zoomListener?.onZoom(zoom.toFloat())
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!isDoubleFinge) {
                    // In portrait, a move that is more horizontal than vertical and longer than 10
                    // dp is a flip, with a leftward move as isLeft. Every other release focuses at
                    // the release point.
                    if (horizontalMode == 0 && abs(event.y - pressPosition!!.y) < 1.0 * abs(
                            event.x - pressPosition!!.x
                        ) && abs(
                            event.x - pressPosition!!.x
                        ) > BBCDeviceUtils.dp2px(context, 10)
                    ) {
                        val isLeft = (event.x - pressPosition!!.x < 0)
                        flipListener?.onFlip(isLeft)
                    } else if (horizontalMode != 0 && abs(event.x - pressPosition!!.x) < 1.0 * abs(
                            event.y - pressPosition!!.y
                        )
                    ) {
                        // Sideways, a mainly vertical move longer than 10 dp flips: upward is
                        // isLeft for mode -1 and reversed for other modes. Shorter vertical moves
                        // and mainly horizontal moves focus.
                        if (abs(
                                event.y - pressPosition!!.y
                            ) > BBCDeviceUtils.dp2px(context, 10)
                        ) {
                            val isLeft = (event.y - pressPosition!!.y < 0)
                            flipListener?.onFlip(
                                if (horizontalMode == -1) isLeft else !isLeft
                            )
                        } else {
                            setFocus(event.x, event.y)
                        }
                    } else {
                        setFocus(event.x, event.y)
                    }
                }
            }
        }
        super.onTouchEvent(event)
        return true
    }

    private fun coverFlashModeType(lightType: Int): Int {
        return when (lightType) {
            2 -> ImageCapture.FLASH_MODE_ON
            0 -> ImageCapture.FLASH_MODE_OFF
            else -> ImageCapture.FLASH_MODE_AUTO
        }
    }

    /**
     * Lifecycle that always reports RESUMED and keeps no observers, so anything bound to it never
     * hears of a state change.
     */
    inner class InfiniteLifeOwner : Lifecycle() {

        override val currentState: State
            get() = State.RESUMED

        override fun addObserver(observer: LifecycleObserver) {
        }

        override fun removeObserver(observer: LifecycleObserver) {
        }
    }
}
