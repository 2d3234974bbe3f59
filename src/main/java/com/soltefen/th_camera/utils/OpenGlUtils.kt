package com.soltefen.th_camera.utils

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import android.util.Log

/**
 * GL helpers for the camera filters. They must run on a thread with a current GL context.
 */
object OpenGlUtils {
    private const val TAG = "OpenGlUtils"
    const val NO_TEXTURE = -1

    /**
     * Compiles and links the two shaders.
     *
     * @return the program id, or 0 when a shader fails to compile or the program to link
     */
    @JvmStatic
    fun loadProgram(vertexSource: String, fragmentSource: String): Int {
        val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)
        if (vertexShader == 0) return 0
        val fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        if (fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader)
            return 0
        }
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
        val linked = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0)
        // The shaders stay attached to the program; deleting them here only frees them with it.
        GLES20.glDeleteShader(vertexShader)
        GLES20.glDeleteShader(fragmentShader)
        if (linked[0] == 0) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program))
            GLES20.glDeleteProgram(program)
            return 0
        }
        return program
    }

    private fun loadShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val compiled = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
        if (compiled[0] == 0) {
            Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader))
            GLES20.glDeleteShader(shader)
            return 0
        }
        return shader
    }

    /**
     * Uploads bitmap into textureId, or into a new texture when textureId is NO_TEXTURE.
     *
     * @return the texture id holding the bitmap
     */
    @JvmStatic
    fun applyBitmap2Texture(textureId: Int, bitmap: Bitmap, recycle: Boolean): Int {
        val id: Int
        if (textureId == NO_TEXTURE) {
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            id = textures[0]
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        } else {
            id = textureId
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id)
        }
        // texImage2D also takes a bitmap of another size than the texture had before.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        if (recycle) {
            bitmap.recycle()
        }
        return id
    }

    @JvmStatic
    fun deleteTexture(textureId: Int) {
        if (textureId != NO_TEXTURE) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        }
    }
}
