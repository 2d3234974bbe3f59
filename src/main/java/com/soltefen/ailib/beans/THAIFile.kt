/*
 * Holds one Room row per media item, keyed by its URI string, with its capture time, record time
 * and face feature vectors. Vectors are stored in the text column featuresStr as Arrays.toString
 * blocks joined by "|". The ignored features list and uri are rebuilt lazily from that text and
 * from key when first read after loading. setFeatures sets the list, the count and the text
 * together.
 */
package com.soltefen.ailib.beans

import android.net.Uri
import android.text.TextUtils
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Arrays

@Entity(tableName = "thaifile")
class THAIFile {
    var taken: Long? = null
    @Ignore
    var uri: Uri? = null
        get() {
            // uri is not a column, so a row loaded from the database starts with null here and
            // gets it from key on first access.
            if (field == null) {
                field = Uri.parse(key)
            }
            return field
        }
        private set
    var recordTime: Long? = null
    @PrimaryKey
    lateinit var key: String

    constructor(uri: Uri, taken: Long?) {
        key = uri.toString()
        this.uri = uri
        this.taken = taken
        this.recordTime = System.currentTimeMillis()
    }

    fun isVideo(): Boolean {
        return key.contains("video", true)
    }

    var feature_model_name: String? = null
    var featuresStr: String = ""
    // Parsed lazily from featuresStr, e.g. "[1.0, 2.0]|[3.0, 4.0]"
    @Ignore
    var features: ArrayList<FloatArray>? = null
        get() {
            if (field != null) return field
            if (!TextUtils.isEmpty(featuresStr)) {
                field = ArrayList<FloatArray>()
                featuresStr.split("|").forEach {
                    try {
                        // Strips the brackets Arrays.toString adds, then splits on commas; Float
                        // parsing accepts the space after each comma, and a block that fails to
                        // parse is skipped by the catch.
                        val strs = it.substring(1, it.length - 1).split(",")
                        val ft = FloatArray(strs.size)
                        strs.forEachIndexed { index, s ->
                            ft[index] = s.toFloat()
                        }
                        field!!.add(ft)
                    } catch (e: Exception) {
                    }
                }
                return field
            }
            return null
        }
    var featuresCount: Int = 0

    fun setFeatures(modelName: String?, features: ArrayList<FloatArray>) {
        feature_model_name = modelName
        this.features = features
        featuresCount = features.size
        // An empty list leaves featuresStr unchanged; one vector is stored with no separator.
        if (features.size == 1) {
            featuresStr = Arrays.toString(features[0])
        } else if (features.size > 1) {
            featuresStr = ""
            for ((index, fs) in features.iterator().withIndex()) {
                featuresStr += "|" + Arrays.toString(fs)
                // The break comes after index 7 is appended, so at most eight vectors reach the
                // text while featuresCount keeps the full size; ten vectors give eight blocks and
                // a count of 10.
                if (index > 6) break
            }
            // Drops the leading "|" added before the first block.
            featuresStr = featuresStr.substring(1)
        }
    }

    /**
     * Used by Room; key is lateinit and must be assigned before any read.
     */
    constructor() {
        recordTime = System.currentTimeMillis()
    }
}
