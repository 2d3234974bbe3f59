/*
 * Builds a GPUImage filter from a folder holding a config.json and image files, and binds those
 * images as extra textures for its fragment shader. create parses the config, takes only the first
 * filter entry's fragment source and decodes each listed image into a bitmap list whose order
 * matches the shader's sampler uniforms. onInit looks up the extra coordinate attribute and the
 * sampler locations named inputImageTexture2 onward. onInitialized queues one texture upload per
 * bitmap on texture unit 3+i. onDrawArraysPre binds those units before each draw. onDestroy
 * deletes the textures and recycles the bitmaps.
 */
package com.soltefen.th_camera.filters

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.text.TextUtils
import com.google.gson.Gson
import com.soltefen.th_camera.beans.AliConfigBean
import com.soltefen.th_camera.utils.BBCImgUtils
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils
import jp.co.cyberagent.android.gpuimage.util.Rotation
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil

class GPUImage4AliFilter(
        fragment: String,
        // mask图，依次对应本文件中inputImageTexture2起的uniform
        private var bmps: ArrayList<Bitmap?>?
) : GPUImageFilter(VERTEX_SHADER, fragment) {
    /**
     * Location of inputTextureCoordinate2 in the linked program; it stays 0 until onInit runs.
     */
    private var filterSecondTextureCoordinateAttribute = 0
    /**
     * Ten locations, inputImageTexture2 through inputImageTexture11, where index i pairs with
     * bmps[i].
     */
    private lateinit var glUniformTextures: IntArray
    /**
     * Direct buffer holding eight floats, four vertices of x,y for the second coordinate set;
     * setRotation replaces it.
     */
    private var texture2CoordinatesBuffer: ByteBuffer? = null

    // 这里写死一段用于绘图的texture
    private var filterSourceTextures: Array<Int> = Array(10) { -1 }

    init {
        // Fills texture2CoordinatesBuffer at construction so the first draw already has
        // coordinates to point the attribute at.
        setRotation(Rotation.NORMAL, false, false)
    }

    override fun onInit() {
        super.onInit()
        filterSecondTextureCoordinateAttribute = GLES20.glGetAttribLocation(program, "inputTextureCoordinate2")
        glUniformTextures = IntArray(SOURCE_COUNT + 1)
        for (i in glUniformTextures.indices) {
            // With i = 0 this looks up inputImageTexture2, so mask i is read by sampler number i +
            // 2.
            glUniformTextures[i] = GLES20.glGetUniformLocation(program, "inputImageTexture${i + 2}")
        }
        GLES20.glEnableVertexAttribArray(filterSecondTextureCoordinateAttribute)
    }

    override fun onInitialized() {
        super.onInitialized()
        if (bmps == null || bmps!!.isEmpty()) return
        // Queued with runOnDraw so the upload happens on the GL thread before the next draw, when
        // a context is current.
        runOnDraw {
            for ((i, bmp) in bmps!!.withIndex()) {
                // Skips slots that are already loaded and entries that are null or recycled; those
                // slots keep -1.
                if (filterSourceTextures[i] == -1 && bmp != null && !bmp.isRecycled) {
                    // Unit 3+i must match the unit that onDrawArraysPre binds and passes to the
                    // sampler uniform.
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + i)
                    // Passing -1 creates a new texture, and false keeps the bitmap alive, so
                    // recycleBitmap still owns it.
                    filterSourceTextures[i] = OpenGlUtils.loadTexture(bmp, -1, false)
                }
            }
        }
    }

    /**
     * Recycles each bitmap and empties the list, after which onDrawArraysPre binds nothing and
     * onInitialized uploads nothing.
     */
    fun recycleBitmap() {
        if (bmps != null && bmps!!.isNotEmpty()) {
            for (bmp in bmps!!) {
                bmp?.recycle()
            }
            bmps!!.clear()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        for ((i, _) in filterSourceTextures.withIndex()) {
            // Resets the slot to -1 so that a later onInitialized would upload that index again.
            GLES20.glDeleteTextures(1, intArrayOf(filterSourceTextures[i]), 0)
            filterSourceTextures[i] = -1
        }

        recycleBitmap()
    }

    override fun onDrawArraysPre() {
        var i = 0
        GLES20.glEnableVertexAttribArray(filterSecondTextureCoordinateAttribute)
        if (bmps != null && bmps!!.isNotEmpty()) {
            // mask图从纹理单元3开始绑定
            for (bmp in bmps!!) {
                // i advances for every entry, null ones included, so bitmap, texture slot, unit
                // and uniform stay on the same index.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + i)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filterSourceTextures[i])
                GLES20.glUniform1i(glUniformTextures[i], 3 + i)
                i++
            }
        }

        // Rewinds to the first byte so GL reads all four vertex pairs from the start.
        texture2CoordinatesBuffer?.position(0)
        // Two floats per vertex, and a stride of 0 means the pairs are tightly packed.
        GLES20.glVertexAttribPointer(filterSecondTextureCoordinateAttribute, 2, GLES20.GL_FLOAT, false, 0, texture2CoordinatesBuffer)
    }

    /**
     * Sets only the second coordinate set; the main texture coordinates are managed by the parent
     * filter.
     */
    fun setRotation(rotation: Rotation, flipHorizontal: Boolean, flipVertical: Boolean) {
        val rotatedTex = TextureRotationUtil.getRotation(rotation,
                flipHorizontal, flipVertical)
        // 4 bytes per float times 8 floats; native byte order is what GL expects when reading the
        // floats.
        val buffer = ByteBuffer.allocateDirect(4 * 8)
                .order(ByteOrder.nativeOrder())
        val fb: FloatBuffer = buffer.asFloatBuffer()
        // Writes through the float view, so the backing ByteBuffer receives the data while its own
        // position stays 0.
        fb.put(rotatedTex)
        fb.flip()
        texture2CoordinatesBuffer = buffer
    }

    companion object {
        /**
         * Passes the position through and forwards both coordinate sets unchanged to the fragment
         * shader.
         */
        private const val VERTEX_SHADER = "" +
                "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                "attribute vec4 inputTextureCoordinate2;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec2 textureCoordinate2;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
                "}"
        private val fragmentShaderCode = "" +
                "varying highp vec2 textureCoordinate;" +
                "uniform sampler2D inputImageTexture;" +
                "" +
                "void main()" +
                "{" +
                "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);" +
                "}"

        /**
         * Plus one gives the ten sampler slots that onInit looks up.
         */
        private const val SOURCE_COUNT = 9

        fun create(aliFilterPath: String): GPUImage4AliFilter? {
            val configJsonPath = "$aliFilterPath/config.json"
            val configJsonString = BBCImgUtils.getStringFromFile(File(configJsonPath))
            var config: AliConfigBean? = null
            if (!TextUtils.isEmpty(configJsonString)) {
                config = Gson().fromJson(configJsonString, AliConfigBean::class.java)
            }
            // Returns null when the file is missing or empty, or when the config has no filters.
            if (config == null || config.filters.isNullOrEmpty()) return null

            val filter = config.filters!![0]
            var bmps: ArrayList<Bitmap?>? = null
            if (!filter.images.isNullOrEmpty()) {
                bmps = ArrayList()
                filter.images?.let {
                    for (image in it) {
                        val imgPath = "$aliFilterPath/$image"
                        // decodeFile yields null for an unreadable image; the null is still added
                        // so later images keep their uniform index.
                        val bitmap: Bitmap? = BitmapFactory.decodeFile(imgPath)
                        bmps!!.add(bitmap)
                    }
                }
            }
            // Throws if the first filter has no fragment source.
            return GPUImage4AliFilter(filter.fragment!!, bmps)
        }
    }
}
