/*
 * Draws a two-sided textured quad with OpenGL ES 1.x. setBounds writes four strip vertices into a
 * direct buffer and repeats them as a second four. draw renders the first four with back faces
 * culled and the second four with front faces culled, so each side shows its own texture. The two
 * images come from deferred bitmaps and are uploaded into two texture names, either at once by
 * setBitmaps or on the next draw after setBitmapsDelayed.
 */
package com.raldevio.shop.ui.products.album.widgets

import android.graphics.Bitmap
import android.graphics.RectF
import android.opengl.GLUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.opengles.GL10

class FlatMesh(rl: RemoteLoadingListener?) {

    private val mLoadingListener: RemoteLoadingListener? = rl
    /**
     * Slot 0 feeds texture name 0, which is drawn on the front. Slot 1 feeds name 1, drawn on the
     * back. Slots are kept after upload so that reset can upload them again.
     */
    private val mDefered = arrayOfNulls<DeferedBitmap>(2)

    private val mFrontVertices: Array<Vertex> = Array(4) { Vertex() }
    /**
     * Holds eight s,t pairs, but the front pass reads only pairs 0 to 3. By default, left-bottom,
     * right-bottom, left-top and right-top get (0,1), (1,1), (0,0) and (1,0).
     */
    private val texCoords = floatArrayOf(
        0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f
    )
    /**
     * The back pass starts at vertex 4, so only pairs 4 to 7 are read. By default these are the
     * front pairs with s mirrored to 1-s, so (0,1) becomes (1,1).
     */
    private val texCoordsBack = floatArrayOf(
        0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f
    )

    private lateinit var mTextureBuffer: FloatBuffer

    private lateinit var mTextureBufferBack: FloatBuffer

    private lateinit var mVerticesBuffer: FloatBuffer

    private val mRGBA = FloatArray(4)

    /**
     * Becomes true on the first setColor call and is never reset.
     */
    private var mDrawColor = false

    private var mShouldLoadTexture = false

    private var mShouldWrapTexture = false

    private var mTextures: IntArray? = null
    val boundsRect = RectF()

    init {
        init()
    }

    /**
     * Writes the vertex at float i and again 12 floats later, so front vertex k and back vertex
     * k+4 always share a position. For i=3 this fills floats 3 to 5 and 15 to 17.
     */
    private fun addVertexToBuffer(vertex: Vertex, i: Int) {
        mVerticesBuffer.put(i, vertex.mPosX.toFloat())
        mVerticesBuffer.put(i + 1, vertex.mPosY.toFloat())
        mVerticesBuffer.put(i + 2, vertex.mPosZ.toFloat())
        mVerticesBuffer.put(i + 12, vertex.mPosX.toFloat())
        mVerticesBuffer.put(i + 13, vertex.mPosY.toFloat())
        mVerticesBuffer.put(i + 14, vertex.mPosZ.toFloat())
    }

    private fun drawBackFace(gl: GL10) {
        mTextures?.let { gl.glBindTexture(GL10.GL_TEXTURE_2D, it[1]) }
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBufferBack)
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 4, 4)
    }

    private fun drawFrontFace(gl: GL10) {
        mTextures?.let { gl.glBindTexture(GL10.GL_TEXTURE_2D, it[0]) }
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer)
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4)
    }

    private fun init() {
        val buffer = ByteBuffer.allocateDirect(texCoords.size * 4)
        buffer.order(ByteOrder.nativeOrder())
        mTextureBuffer = buffer.asFloatBuffer()
        mTextureBuffer.put(texCoords)
        // put leaves the position at 16, and GL reads from the current position, so the buffer is
        // rewound.
        mTextureBuffer.position(0)
        mTextureBufferBack = ByteBuffer.allocateDirect(texCoordsBack.size * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer()
        mTextureBufferBack.put(texCoordsBack)
        mTextureBufferBack.position(0)
        // front and back face: 8 vertices of 3 floats each
        val vbb = ByteBuffer.allocateDirect(96)
        vbb.order(ByteOrder.nativeOrder())
        mVerticesBuffer = vbb.asFloatBuffer()
        mVerticesBuffer.position(0)
    }

    /**
     * Needs a current GL context. The two names are generated only once. A null slot leaves its
     * texture as it was. Repeat wrapping applies once setUVS has run. Each bitmap is recycled
     * right after its level-0 upload, which copies the pixels into GL, so a later upload calls get
     * again.
     */
    private fun loadGLTexture(gl: GL10) {
        val textures = mTextures
        if (textures == null) {
            mTextures = IntArray(2)
            gl.glGenTextures(2, mTextures, 0)
        }
        for (i in 0..1) {
            if (mDefered[i] != null) {
                gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextures!![i])
                if (mShouldWrapTexture) {
                    gl.glTexParameterf(
                        GL10.GL_TEXTURE_2D,
                        GL10.GL_TEXTURE_WRAP_S,
                        GL10.GL_REPEAT.toFloat()
                    )
                    gl.glTexParameterf(
                        GL10.GL_TEXTURE_2D,
                        GL10.GL_TEXTURE_WRAP_T,
                        GL10.GL_REPEAT.toFloat()
                    )
                } else {
                    gl.glTexParameterf(
                        GL10.GL_TEXTURE_2D,
                        GL10.GL_TEXTURE_WRAP_S,
                        GL10.GL_CLAMP_TO_EDGE.toFloat()
                    )
                    gl.glTexParameterf(
                        GL10.GL_TEXTURE_2D,
                        GL10.GL_TEXTURE_WRAP_T,
                        GL10.GL_CLAMP_TO_EDGE.toFloat()
                    )
                }
                gl.glTexParameterf(
                    GL10.GL_TEXTURE_2D,
                    GL10.GL_TEXTURE_MIN_FILTER,
                    GL10.GL_LINEAR.toFloat()
                )
                gl.glTexParameterf(
                    GL10.GL_TEXTURE_2D,
                    GL10.GL_TEXTURE_MAG_FILTER,
                    GL10.GL_LINEAR.toFloat()
                )
                val photo: Bitmap? = mDefered[i]!!.get(mLoadingListener)
                GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, photo, 0)
                photo?.recycle()
            }
        }
    }

    fun draw(gl: GL10) {
        gl.glEnable(GL10.GL_BLEND)
        gl.glFrontFace(GL10.GL_CCW)
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY)
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY)
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer)
        if (mDrawColor) {
            gl.glColor4f(
                mRGBA[0],
                mRGBA[1],
                mRGBA[2],
                mRGBA[3]
            )
        }
        // The flag is cleared before loading, so each setBitmapsDelayed call causes one upload on
        // the GL thread.
        if (mShouldLoadTexture) {
            mShouldLoadTexture = false
            loadGLTexture(gl)
        }
        if (mTextures != null) {
            gl.glEnable(GL10.GL_TEXTURE_2D)
        }
        // Both halves have the same winding, so any triangle faces one way. Culling back faces
        // shows the front half only from the front, and culling front faces shows the back half
        // only from behind.
        gl.glEnable(GL10.GL_CULL_FACE)
        gl.glCullFace(GL10.GL_BACK)
        drawFrontFace(gl)
        gl.glCullFace(GL10.GL_FRONT)
        drawBackFace(gl)
        gl.glDisable(GL10.GL_CULL_FACE)
        if (mTextures != null) {
            gl.glDisable(GL10.GL_TEXTURE_2D)
        }
        if (mDrawColor) {
            gl.glColor4f(1f, 1f, 1f, 1f)
        }
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY)
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY)
        gl.glDisable(GL10.GL_BLEND)
    }

    /**
     * Generates new names and uploads both stored slots again.
     */
    fun reset(gl: GL10) {
        mTextures = null
        setBitmaps(gl, mDefered[0], mDefered[1])
    }

    fun setBitmaps(gl: GL10, defBitmap: DeferedBitmap?, defBitmap2: DeferedBitmap?) {
        mDefered[0] = defBitmap
        mDefered[1] = defBitmap2
        loadGLTexture(gl)
    }

    /**
     * Unlike setBitmaps, a null argument keeps the old slot here.
     */
    fun setBitmapsDelayed(defBitmap: DeferedBitmap?, defBitmap2: DeferedBitmap?) {
        mShouldLoadTexture = true
        defBitmap?.let { mDefered[0] = it }
        defBitmap2?.let { mDefered[1] = it }
    }

    /**
     * Vertices follow strip order. For bounds (0,0,2,1) the x,y pairs are (0,1), (2,1), (0,0) and
     * (2,0). The z value comes from each Vertex unchanged.
     */
    fun setBounds(bounds: RectF) {
        mFrontVertices[0].mPosX = bounds.left.toDouble()
        mFrontVertices[0].mPosY = bounds.bottom.toDouble()
        mFrontVertices[1].mPosX = bounds.right.toDouble()
        mFrontVertices[1].mPosY = bounds.bottom.toDouble()
        mFrontVertices[2].mPosX = bounds.left.toDouble()
        mFrontVertices[2].mPosY = bounds.top.toDouble()
        mFrontVertices[3].mPosX = bounds.right.toDouble()
        mFrontVertices[3].mPosY = bounds.top.toDouble()
        boundsRect.set(bounds)
        for (i in 0 until mFrontVertices.size) {
            addVertexToBuffer(mFrontVertices[i], i * 3)
        }
        mVerticesBuffer.position(0)
    }

    fun setColor(red: Float, green: Float, blue: Float, alpha: Float) {
        mRGBA[0] = red
        mRGBA[1] = green
        mRGBA[2] = blue
        mRGBA[3] = alpha
        mDrawColor = true
    }

    /**
     * Both arrays need at least 16 floats. Absolute puts leave the buffer positions at 0.
     */
    fun setUVS(s: FloatArray, s2: FloatArray) {
        mShouldWrapTexture = true
        for (i in 0..15) {
            texCoords[i] = s[i]
            mTextureBuffer.put(i, s[i])
            texCoordsBack[i] = s2[i]
            mTextureBufferBack.put(i, s2[i])
        }
    }
}
