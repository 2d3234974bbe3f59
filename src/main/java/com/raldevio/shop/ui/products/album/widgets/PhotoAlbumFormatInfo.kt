/*
 * Describes and looks up photo album page layouts. Gson parses a JSON array of these objects from
 * a raw resource into positions and sizes for images, text, fake texts and a date. The companion
 * object loads that array once, on the first getInstance call, and keeps it until clear(). It
 * caches lookups by format string. The FORMAT_* tables group the format names. indexOfFormat reads
 * a format's position from those tables, and updateFormat swaps a small format for its variant
 * with or without text.
 */
package com.raldevio.shop.ui.products.album.widgets

import android.text.TextUtils
import com.google.gson.Gson
import com.raldevio.shop.R
import com.raldevio.shop.utils.RaldeVio
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Gson fills each property by its field name, so names such as fake_texts must match the JSON keys
 * exactly.
 */
class PhotoAlbumFormatInfo {

    var name: String? = null
    var images: Array<Image>? = null
    var text: Text? = null
    var fake_texts: Array<FakeText>? = null
    var date: Date? = null

    /**
     * x and y stay 0 when the JSON leaves them out.
     */
    open class BasePoint {
        var x: Float = 0.toFloat()
        var y: Float = 0.toFloat()
    }

    /**
     * Adds width and height to the inherited position; Image and FakeText add nothing more.
     */
    open class BaseSize : BasePoint() {
        var w: Float = 0.toFloat()
        var h: Float = 0.toFloat()
    }

    class Image : BaseSize()

    class Text : BaseSize() {
        var single_line: Boolean = false
        var length: Int = 0
    }

    class FakeText : BaseSize()

    class Date : BasePoint() {
        var orientation: String? = null
    }

    companion object {

        /**
         * Drops the loaded array and every cached lookup, so the next getInstance call reads a raw
         * resource again and honours its type argument.
         */
        fun clear() {
            instance = null
            cache.clear()
        }

        const val FORMAT_101 = "101"
        const val FORMAT_102 = "102"
        const val FORMAT_103 = "103"
        const val FORMAT_201 = "201"
        const val FORMAT_202 = "202"
        const val FORMAT_203 = "203"
        const val FORMAT_301 = "301"
        const val FORMAT_302 = "302"
        const val FORMAT_303 = "303"
        const val FORMAT_304 = "304"


        const val FORMAT_10101 = "10101"
        const val FORMAT_10201 = "10201"
        const val FORMAT_10202 = "10202"
        const val FORMAT_10203 = "10203"

        const val FORMAT_10301 = "10301"

        const val FORMAT_20101 = "20101"
        const val FORMAT_20201 = "20201"
        const val FORMAT_20202 = "20202"
        const val FORMAT_20203 = "20203"
        const val FORMAT_20301 = "20301"
        const val FORMAT_20302 = "20302"

        const val FORMAT_30101 = "30101"
        const val FORMAT_30102 = "30102"
        const val FORMAT_30201 = "30201"
        const val FORMAT_30301 = "30301"

        const val FORMAT_30401 = "30401"
        const val FORMAT_30402 = "30402"
        const val FORMAT_30403 = "30403"

        /**
         * Rows of standard formats; indexOfFormat returns a format's position inside its row, so
         * "202" gives 1.
         */
        val FORMAT_STANDARD = arrayOf(arrayOf(FORMAT_101, FORMAT_102, FORMAT_103), arrayOf(FORMAT_201, FORMAT_202, FORMAT_203), arrayOf(FORMAT_301, FORMAT_302, FORMAT_303, FORMAT_304))
        /**
         * Three groups, each split into sub-arrays of variants; indexOfFormat returns the index of
         * the sub-array and updateFormat picks a variant within one sub-array.
         */
        val FORMAT_SMALL =
            arrayOf(arrayOf(arrayOf(FORMAT_10101), arrayOf(FORMAT_10201, FORMAT_10202, FORMAT_10203), arrayOf(FORMAT_10301)),
                arrayOf(arrayOf(FORMAT_20101), arrayOf(FORMAT_20201, FORMAT_20202, FORMAT_20203), arrayOf(FORMAT_20301, FORMAT_20302)),
                arrayOf(arrayOf(FORMAT_30101, FORMAT_30102), arrayOf(FORMAT_30201), arrayOf(FORMAT_30301), arrayOf(FORMAT_30401, FORMAT_30402, FORMAT_30403)))


        /**
         * The whole parsed array, loaded by the first getInstance call and kept until clear().
         */
        private var instance: Array<PhotoAlbumFormatInfo>? = null
        /**
         * Keyed by the format string as passed, including any leading 'F'; only formats whose name
         * was found are stored.
         */
        private val cache = HashMap<String, PhotoAlbumFormatInfo>()


        private fun readRaw(rawId: Int): String {
            // Throws if the application reference is null; use closes the resource stream even
            // when reading fails.
            val inputStream = RaldeVio.application!!.resources.openRawResource(rawId)
            return inputStream.use { readStream(it) }
        }

        private fun readStream(inputStream: InputStream): String {
            var string = ""
            val byteArrayOutputStream = ByteArrayOutputStream()
            // Copies one byte at a time; any error while reading leaves string empty, so the
            // caller gets "" instead of an exception.
            try {
                var read = inputStream.read()
                while (read != -1) {
                    byteArrayOutputStream.write(read)
                    read = inputStream.read()
                }
                // Decodes the bytes with the platform default charset.
                string = byteArrayOutputStream.toString()
            } catch (ignored: Throwable) {
            } finally {
                try {
                    byteArrayOutputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            return string
        }

        /**
         * Checks the cache first, then searches the loaded array by name; a miss or a null format
         * returns the first entry uncached, or null if the parsed array is empty.
         */
        fun getInstance(format: String?, type: Int): PhotoAlbumFormatInfo? {
            if (format != null) {
                val cacheInfo = cache[format]
                if (cacheInfo != null) {
                    return cacheInfo
                }
            }
            // type is read only here, while nothing is loaded; 4 selects the standard file and any
            // other value the small one.
            if (instance == null) {
                val json: String
                if (type == 4) {
                    json = readRaw(R.raw.album_standard_format)
                } else {
                    json = readRaw(R.raw.album_small_format)
                }
                instance = Gson().fromJson<Array<PhotoAlbumFormatInfo>>(json, Array<PhotoAlbumFormatInfo>::class.java)
            }
            // A leading 'F' is stripped before matching against the format names
            val name = if (format?.firstOrNull() == 'F') format?.substring(1) else format
            if (format != null && instance != null) {
                for (info in instance!!) {
                    if (info.name == name) {
                        // Stored under the original key, so "F10201" and "10201" become separate
                        // cache entries for the same object.
                        cache[format] = info
                        return info
                    }
                }
            }
            return instance?.firstOrNull()
        }

        /**
         * Returns the column of the format within its row for type 4, or the index of the
         * sub-array holding it otherwise; "20302" sits in FORMAT_SMALL[1][2] and yields 2. Null or
         * unknown formats give 0.
         */
        fun indexOfFormat(format: String?, type: Int): Int {
            if (format == null) {
                return 0
            }
            if (type == 4) {
                run {
                    var i = 0
                    val length = FORMAT_STANDARD.size
                    while (i < length) {
                        val info = FORMAT_STANDARD[i]
                        var j = 0
                        val length1 = info.size
                        while (j < length1) {
                            val s = info[j]
                            if (format == s) {
                                return j
                            }
                            j++
                        }
                        i++
                    }
                }
            } else {
                var i = 0
                val length = FORMAT_SMALL.size
                while (i < length) {
                    val info = FORMAT_SMALL[i]
                    var j = 0
                    val length1 = info.size
                    while (j < length1) {
                        if (contains(info[j], format)) {
                            return j
                        }
                        j++
                    }
                    i++
                }
            }
            return 0
        }

        /**
         * Empty text picks the first entry of the format's sub-array, otherwise left picks the
         * second and right the third; "10202" with empty text becomes "10201", and with text and
         * left false becomes "10203".
         */
        fun updateFormat(oldFormat: String?, text: String?, left: Boolean): String? {
            var newFormat: String? = oldFormat
            if (contains(FORMAT_SMALL[0][1], oldFormat)) {
                newFormat =
                        if (TextUtils.isEmpty(text)) FORMAT_SMALL[0][1][0] else if (left) FORMAT_SMALL[0][1][1] else FORMAT_SMALL[0][1][2]
            } else if (contains(FORMAT_SMALL[1][1], oldFormat)) {
                newFormat =
                        if (TextUtils.isEmpty(text)) FORMAT_SMALL[1][1][0] else if (left) FORMAT_SMALL[1][1][1] else FORMAT_SMALL[1][1][2]
            } else if (contains(FORMAT_SMALL[1][2], oldFormat)) {
                // Two-entry sub-arrays ignore left: non-empty text always gives the second entry,
                // so "20301" becomes "20302".
                newFormat =
                        if (TextUtils.isEmpty(text)) FORMAT_SMALL[1][2][0] else FORMAT_SMALL[1][2][1]
            } else if (contains(FORMAT_SMALL[2][0], oldFormat)) {
                newFormat =
                        if (TextUtils.isEmpty(text)) FORMAT_SMALL[2][0][0] else FORMAT_SMALL[2][0][1]
            } else if (contains(FORMAT_SMALL[2][3], oldFormat)) {
                newFormat =
                        if (TextUtils.isEmpty(text)) FORMAT_SMALL[2][3][0] else if (left) FORMAT_SMALL[2][3][1] else FORMAT_SMALL[2][3][2]
            }
            // Formats in none of the listed sub-arrays, null included, come back unchanged.
            return newFormat
        }

        /**
         * Exact string match; a null format matches nothing.
         */
        private fun contains(ids: Array<String>, format: String?): Boolean {
            if (format != null) {
                for (id in ids) {
                    if (format == id) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
