/*
 * Draws a full-screen quad textured with one or more bitmaps through a single GLES 2.0 program,
 * with the first bitmap's aspect ratio deciding how the picture is fitted to the surface.
 * Construction fills the vertex and texture-coordinate buffers, compiles the program and looks up
 * the attribute and sampler locations, so it must happen on a thread with a current GL context.
 * Each draw rewrites the texture coordinates, uploads each bitmap into its own reusable texture
 * slot, binds bitmap i to texture unit i and draws a four-vertex triangle strip. Release frees the
 * program and the textures on the GL thread.
 */
package com.soltefen.th_camera.filters

import android.graphics.Bitmap
import android.opengl.GLES20
import com.soltefen.th_camera.beans.VertexArray
import com.soltefen.th_camera.utils.OpenGlUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * When defaultFragmentShader is null the built-in fragment shader is used. A custom one must use
 * the varying names declared in vertexShaderCode.
 */
class GLCanvas(val defaultFragmentShader: String?) {
    private lateinit var verticesBuffer: FloatBuffer
    private lateinit var textureBuffer: FloatBuffer
    /**
     * The clip-space corners are ordered bottom-left, bottom-right, top-left, top-right, so a
     * four-vertex triangle strip covers the whole viewport with two triangles.
     */
    private val vertices = floatArrayOf(
        -1f, -1f,
        1f, -1f,
        -1f, 1f,
        1f, 1f
    )

    /**
     * Here t runs opposite to y (1 at the bottom vertices, 0 at the top). adjustImageScaling keeps
     * only the s values and replaces t on every draw.
     */
    private val textureVertices = floatArrayOf(
        0f, 1f,
        1f, 1f,
        0f, 0f,
        1f, 0f
    )

    var program = -1
        private set
    var vertexArray: VertexArray? = null
    /**
     * Entry i holds the sampler uniform location that receives texture unit i.
     */
    private lateinit var glUniformTextures: IntArray
    private var glAttribPosition = -1
    private var glAttribTextureCoordinate = -1

    // Additional bitmap texture ids, -1 until a texture has been created
    private val mBmpTextureIds = Array(10) { -1 }

    /**
     * Passes positions and coordinates through unchanged. textureCoordinate2 repeats the same
     * coordinates for fragment shaders that declare it.
     */
    private val vertexShaderCode = "" +
            "attribute vec4 position;" +
            "attribute vec4 inputTextureCoordinate;" +
            "varying vec2 textureCoordinate;" +
            "varying vec2 textureCoordinate2;" +
            "void main(){" +
            "    gl_Position = position;" +
            "    textureCoordinate = inputTextureCoordinate.xy;" +
            "    textureCoordinate2 = inputTextureCoordinate.xy;" +
            "}"

    /**
     * Samples only inputImageTexture, so with this shader only the first bitmap is visible.
     */
    private val fragmentShaderCode = "" +
            "varying highp vec2 textureCoordinate;" +
            "uniform sampler2D inputImageTexture;" +
            "void main()" +
            "{" +
            "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);" +
            "}"

    init {
        initializeBuffers()
        initializeProgram()
    }

    private fun initializeBuffers() {
        // The buffer is direct and in native byte order because GL reads it from native memory, at
        // 4 bytes per float.
        verticesBuffer = ByteBuffer.allocateDirect(vertices.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
        verticesBuffer.put(vertices).position(0)

        textureBuffer = ByteBuffer.allocateDirect(textureVertices.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
        textureBuffer.put(textureVertices).position(0)
    }

    private fun initializeProgram() {
        program = OpenGlUtils.loadProgram(vertexShaderCode, defaultFragmentShader ?: fragmentShaderCode)
        glAttribPosition = GLES20.glGetAttribLocation(program, "position")
        glAttribTextureCoordinate = GLES20.glGetAttribLocation(program, "inputTextureCoordinate")
        // Slots 0..9 look up inputImageTexture1..inputImageTexture10. GL returns -1 for names the
        // shader does not declare, and glUniform1i ignores location -1.
        glUniformTextures = IntArray(10).also {
            it.indices.forEach { i ->
                it[i] = GLES20.glGetUniformLocation(program, "inputImageTexture${i + 1}")
            }
        }
        // Slot 0 is then replaced by the unnumbered sampler, so unit 0 feeds inputImageTexture and
        // unit 1 feeds inputImageTexture2. For example, the third bitmap lands in unit 2 and
        // reaches inputImageTexture3.
        glUniformTextures[0] = GLES20.glGetUniformLocation(program, "inputImageTexture")
    }

    /**
     * sfWidth and sfHeight are the surface size. An empty array returns before any GL call.
     */
    fun draw(bitmaps: Array<Bitmap>, sfWidth: Float, sfHeight: Float) {
        if (bitmaps.isEmpty()) return
        adjustImageScaling(bitmaps[0], sfWidth, sfHeight)
        GLES20.glUseProgram(program)
        // The position is reset because GL reads client-side arrays from the buffer's current
        // position.
        verticesBuffer.position(0)
        GLES20.glVertexAttribPointer(
            glAttribPosition,
            2,
            GLES20.GL_FLOAT,
            false,
            0,
            verticesBuffer
        )
        GLES20.glEnableVertexAttribArray(glAttribPosition)
        textureBuffer.position(0)
        GLES20.glVertexAttribPointer(
            glAttribTextureCoordinate,
            2,
            GLES20.GL_FLOAT,
            false,
            0,
            textureBuffer
        )
        GLES20.glEnableVertexAttribArray(glAttribTextureCoordinate)

        for (i in bitmaps.indices) {
            // The slot's previous id is passed back so an existing texture can be reused, and the
            // returned id is stored for the next draw and for release.
            mBmpTextureIds[i] = OpenGlUtils.applyBitmap2Texture(
                mBmpTextureIds[i],
                bitmaps[i],
                false
            )
        }
        for (i in bitmaps.indices) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBmpTextureIds[i])
            GLES20.glUniform1i(glUniformTextures[i], i)
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(glAttribPosition)
        GLES20.glDisableVertexAttribArray(glAttribTextureCoordinate)
        // Unbinds only the texture on the last active unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        if (vertexArray == null) vertexArray = VertexArray(vertices)
        vertexArray!!.setVertexAttribPointer(0, glAttribPosition, 2, 4 * 4)
        vertexArray!!.setVertexAttribPointer(2, glAttribTextureCoordinate, 2, 4 * 4)
    }

    /**
     * Frees the program and the bitmap textures. Must run on the GL thread.
     */
    fun release() {
        GLES20.glDeleteProgram(program)
        mBmpTextureIds.forEach { OpenGlUtils.deleteTexture(it) }
    }

    /**
     * Only the t coordinates change. scaleRate is the surface's height-to-width ratio divided by
     * the bitmap's, and it decides whether rows are cropped or the image is shrunk vertically.
     */
    private fun adjustImageScaling(bitmap: Bitmap, svWidth: Float, svHeight: Float) {
        // zoom content
        val widthRatio: Float = svWidth / bitmap.width
        val heightRatio: Float = svHeight / bitmap.height
        val scale = Math.min(widthRatio, heightRatio)
        val dstWidth = Math.round(bitmap.width * scale)
        val dstHeight = Math.round(bitmap.height * scale)
        // For example, a 1080x1920 surface with a 1080x2400 bitmap gives 0.8, so t runs from 0.1
        // to 0.9 and 10% is cropped at the top and at the bottom. A rate above 1 pushes t outside
        // 0..1, and what appears there depends on the texture's wrap mode.
        val scaleRate = svHeight * bitmap.width / svWidth / bitmap.height
        val tMin: Float = (1 - scaleRate) / 2
        val tMax: Float = 1 - tMin
        // The bottom vertices get tMax and the top ones tMin, which keeps the same vertical
        // orientation as textureVertices.
        val adjustedTextureVertices = floatArrayOf(
            textureVertices[0],  // x1
            tMax,  // y1
            textureVertices[2],  // x2
            tMax,  // y2
            textureVertices[4],  // x3
            tMin,  // y3
            textureVertices[6],  // x4
            tMin,  // y4
        )
        // clear resets the position and limit so all eight floats fit. The position is then
        // returned to 0 for GL.
        textureBuffer.clear()
        textureBuffer.put(adjustedTextureVertices).position(0)
    }
}
