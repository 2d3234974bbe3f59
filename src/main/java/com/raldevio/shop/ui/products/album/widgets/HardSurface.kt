/*
 * Places one FlatMesh by translating it and rotating it about the y axis, then draws it twice so
 * that colour and alpha blend separately. moveCover turns a horizontal point into an angle, and
 * the other setters pass through to the mesh.
 */
package com.raldevio.shop.ui.products.album.widgets

import android.graphics.PointF
import android.graphics.RectF
import javax.microedition.khronos.opengles.GL10

class HardSurface(rl: RemoteLoadingListener?) {

    private val mSurfaceMesh: FlatMesh
    private var offsetAlfa = 0f
    var xTranslation = 0f
    var yRotation = 0f
    var yTranslation = 0f
    var zTranslation = 0f

    init {
        mSurfaceMesh = FlatMesh(rl)
    }

    val boundsRect: RectF
        get() = mSurfaceMesh.boundsRect

    /**
     * Changes the current matrix with no push or pop. The first pass writes RGB only with
     * source-alpha blending (770, 771). The second pass writes alpha only, adding to it (1, 1).
     */
    fun draw(gl: GL10) {
        gl.glColorMask(
            false,
            false,
            false,
            true
        )
        gl.glTranslatef(this.xTranslation, this.yTranslation, this.zTranslation)
        gl.glRotatef(this.yRotation, 0f, 1f, 0f)
        gl.glColorMask(
            true,
            true,
            true,
            false
        )
        gl.glBlendFunc(770, 771)
        mSurfaceMesh.draw(gl)
        gl.glColorMask(
            false,
            false,
            false,
            true
        )
        gl.glBlendFunc(1, 1)
        mSurfaceMesh.draw(gl)
        gl.glColorMask(
            true,
            true,
            true,
            true
        )
        gl.glColorMask(
            true,
            true,
            true,
            true
        )
    }

    fun moveCover(point: PointF): Float {
        // The ratio x/width is the cosine of the angle. For x = width/2, acos(0.5) is 60 degrees,
        // so d = -60 and yRotation = offset - 60. A ratio of 1 or more gives 0, and -1 or less
        // gives -180. The return value leaves out the offset.
        val acos = point.x.toDouble() / mSurfaceMesh.boundsRect.width().toDouble()
        val acos2 = Math.acos(acos)
        var d = -if (acos >= 1.0) {
            0.0
        } else if (acos <= -1.0) {
            180.0
        } else {
            acos2 * 180.0 / Math.PI
        }

        yRotation = (d + offsetAlfa.toDouble()).toFloat()
        return d.toFloat()
    }

    fun moveCover(angle: Float) {
        yRotation = angle
    }

    fun reset(gl: GL10) {
        mSurfaceMesh.reset(gl)
    }

    fun setAngleOffset(angle: Float) {
        offsetAlfa = angle
        yRotation = angle
    }

    fun setBitmaps(gl: GL10, defBitmap: DeferedBitmap?, defBitmap2: DeferedBitmap?) {
        mSurfaceMesh.setBitmaps(gl, defBitmap, defBitmap2)
    }

    fun setBounds(bounds: RectF) {
        mSurfaceMesh.setBounds(bounds)
    }

    fun setColor(red: Float, green: Float, blue: Float, alpha: Float) {
        mSurfaceMesh.setColor(red, green, blue, alpha)
    }

    fun setUVS(s: FloatArray, s2: FloatArray) {
        mSurfaceMesh.setUVS(s, s2)
    }
}
