package com.raldevio.shop.ui.products.album.widgets

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.opengl.GLUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.ShortBuffer
import javax.microedition.khronos.opengles.GL10
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * One album leaf drawn as a grid over its page rect. curl() wraps the part of the leaf behind the
 * curl line around a cylinder of the given radius, so the leaf's far edge ends on the other side
 * of the line, showing its other face.
 *
 * The face towards the viewer shows the front texture, or the back one when the mesh is flipped
 * (the leaf lies on the left); the face turned over shows the other texture, mirrored.
 *
 * @param maxCurlSplits how finely the leaf bends: the grid has 3 times as many cells per side.
 */
class CurlMesh(maxCurlSplits: Int, color: Int) {

    private val mCells = maxOf(maxCurlSplits, 4) * 3
    private val mVertexCount = (mCells + 1) * (mCells + 1)
    private val mIndexCount = mCells * mCells * 6

    private val mPage = CurlPage()
    private val mRect = RectF()
    private var mFlipped = false

    private val mVertices: FloatBuffer = floatBuffer(mVertexCount * 3)
    private val mTexFront: FloatBuffer = floatBuffer(mVertexCount * 2)
    private val mTexBack: FloatBuffer = floatBuffer(mVertexCount * 2)
    private val mIndices: ShortBuffer

    /** GL names of the front and back textures; null until uploaded in the current GL context. */
    private var mTextureIds: IntArray? = null
    private val mHasTexture = BooleanArray(2)

    init {
        // Grid point (c, r) has the page position u = c / cells from the left edge and
        // v = r / cells from the top edge.
        for (r in 0..mCells) {
            for (c in 0..mCells) {
                val i = r * (mCells + 1) + c
                val u = c.toFloat() / mCells
                val v = r.toFloat() / mCells
                mTexFront.put(i * 2, u)
                mTexFront.put(i * 2 + 1, v)
                mTexBack.put(i * 2, 1f - u)
                mTexBack.put(i * 2 + 1, v)
            }
        }
        val bb = ByteBuffer.allocateDirect(mIndexCount * 2)
        bb.order(ByteOrder.nativeOrder())
        mIndices = bb.asShortBuffer()
        // Two triangles per cell, counter-clockwise as seen from the viewer while flat.
        for (r in 0 until mCells) {
            for (c in 0 until mCells) {
                val topLeft = (r * (mCells + 1) + c).toShort()
                val topRight = (topLeft + 1).toShort()
                val bottomLeft = ((r + 1) * (mCells + 1) + c).toShort()
                val bottomRight = (bottomLeft + 1).toShort()
                mIndices.put(bottomLeft).put(bottomRight).put(topRight)
                mIndices.put(bottomLeft).put(topRight).put(topLeft)
            }
        }
        mIndices.position(0)
    }

    private fun floatBuffer(size: Int): FloatBuffer {
        val bb = ByteBuffer.allocateDirect(size * 4)
        bb.order(ByteOrder.nativeOrder())
        return bb.asFloatBuffer()
    }

    fun getTexturePage(): CurlPage = mPage

    /**
     * The leaf lies on the left: its back faces the viewer.
     */
    @Synchronized
    fun setMeshFlipped(flipped: Boolean) {
        if (mFlipped != flipped) {
            mFlipped = flipped
        }
    }

    /**
     * Page rect in scene units, top above bottom.
     */
    @Synchronized
    fun setRect(rect: RectF) {
        mRect.set(rect)
    }

    /**
     * Lays the leaf flat on its rect.
     */
    @Synchronized
    fun reset() {
        for (r in 0..mCells) {
            for (c in 0..mCells) {
                val i = r * (mCells + 1) + c
                mVertices.put(i * 3, mRect.left + mRect.width() * c / mCells)
                mVertices.put(i * 3 + 1, mRect.top + (mRect.bottom - mRect.top) * r / mCells)
                mVertices.put(i * 3 + 2, 0f)
            }
        }
        mVertices.position(0)
    }

    /**
     * Curls the leaf. Points on the curlDir side of the line through curlPos stay flat; a point at
     * distance s behind the line goes round the cylinder (axis on the line, radius above the page)
     * while s < PI * radius, and beyond that lies flat on top, s - PI * radius past the line.
     *
     * @param curlDir unit vector
     */
    @Synchronized
    fun curl(curlPos: PointF, curlDir: PointF, radius: Double) {
        for (r in 0..mCells) {
            for (c in 0..mCells) {
                val i = r * (mCells + 1) + c
                val x = mRect.left + mRect.width().toDouble() * c / mCells
                val y = mRect.top + (mRect.bottom - mRect.top).toDouble() * r / mCells
                val d = (x - curlPos.x) * curlDir.x + (y - curlPos.y) * curlDir.y
                var px = x
                var py = y
                var pz = 0.0
                if (d < 0) {
                    val s = -d
                    val along: Double
                    if (radius <= 0.0) {
                        // a sharp fold
                        along = s
                    } else if (s < PI * radius) {
                        val angle = s / radius
                        along = -radius * sin(angle)
                        pz = radius * (1 - cos(angle))
                    } else {
                        along = s - PI * radius
                        pz = 2 * radius
                    }
                    px = x + curlDir.x * (along + s)
                    py = y + curlDir.y * (along + s)
                }
                mVertices.put(i * 3, px.toFloat())
                mVertices.put(i * 3 + 1, py.toFloat())
                mVertices.put(i * 3 + 2, pz.toFloat())
            }
        }
        mVertices.position(0)
    }

    /**
     * The GL context is new: the textures are uploaded again on the next draw.
     */
    @Synchronized
    fun resetTexture() {
        mTextureIds = null
    }

    @Synchronized
    fun onDrawFrame(gl: GL10) {
        if (mTextureIds == null || mPage.texturesChanged) {
            loadTextures(gl)
        }
        val ids = mTextureIds!!
        // The face towards the viewer shows the side of the leaf that lies up.
        val upSide = if (mFlipped) 1 else 0
        val downSide = 1 - upSide

        gl.glColor4f(1f, 1f, 1f, 1f)
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY)
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY)
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertices)
        gl.glEnable(GL10.GL_CULL_FACE)
        gl.glFrontFace(GL10.GL_CCW)

        gl.glCullFace(GL10.GL_BACK)
        drawSide(gl, ids, upSide, mTexFront)
        // Drawn second, the turned-over part lies on top of the flat part.
        gl.glCullFace(GL10.GL_FRONT)
        drawSide(gl, ids, downSide, mTexBack)

        gl.glDisable(GL10.GL_CULL_FACE)
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY)
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY)
    }

    private fun drawSide(gl: GL10, ids: IntArray, side: Int, texCoords: FloatBuffer) {
        // A side without an image yet is drawn blank white.
        if (mHasTexture[side]) {
            gl.glEnable(GL10.GL_TEXTURE_2D)
            gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[side])
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords)
        } else {
            gl.glDisable(GL10.GL_TEXTURE_2D)
        }
        mIndices.position(0)
        gl.glDrawElements(GL10.GL_TRIANGLES, mIndexCount, GL10.GL_UNSIGNED_SHORT, mIndices)
        gl.glDisable(GL10.GL_TEXTURE_2D)
    }

    private fun loadTextures(gl: GL10) {
        var ids = mTextureIds
        if (ids == null) {
            ids = IntArray(2)
            gl.glGenTextures(2, ids, 0)
            mTextureIds = ids
        }
        mPage.texturesChanged = false
        val sides = intArrayOf(CurlPage.SIDE_FRONT, CurlPage.SIDE_BACK)
        for (i in 0..1) {
            val bitmap = mPage.getTexture(sides[i])
            mHasTexture[i] = bitmap != null && !bitmap.isRecycled
            if (!mHasTexture[i]) continue
            gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[i])
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR.toFloat())
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR.toFloat())
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE.toFloat())
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE.toFloat())
            // GL ES 1 wants power-of-two sizes; the cached page bitmap itself is left as it is.
            val w = potAtLeast(bitmap!!.width)
            val h = potAtLeast(bitmap.height)
            if (w == bitmap.width && h == bitmap.height) {
                GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0)
            } else {
                val scaled = Bitmap.createScaledBitmap(bitmap, w, h, true)
                GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, scaled, 0)
                scaled.recycle()
            }
        }
    }

    private fun potAtLeast(n: Int): Int {
        var p = 1
        while (p < n) p = p shl 1
        return p
    }
}
