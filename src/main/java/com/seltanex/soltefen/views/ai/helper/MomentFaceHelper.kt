/*
 * Runs face detection on a photo through SolteFenAI and returns the chosen faces as a JSON array
 * of five-string arrays. A file path is first compressed into a bitmap. The bitmap is then
 * validated and run through the detector. Child faces are ranked by probability and take up to
 * three slots, and non-child faces fill any that remain. Each chosen face becomes a normalized
 * center and radius. The bitmap is recycled on every path except when the AI is disabled. A
 * separate per-baby timestamp is kept in user shared preferences.
 */
package com.seltanex.soltefen.views.ai.helper

import android.graphics.Bitmap
import android.widget.ImageView
import com.google.gson.Gson
import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.helper.BitmapHelper
import com.seltanex.soltefen.views.ai.data.AIFaceData
import com.soltefen.ai.SolteFenAI
import com.soltefen.ai.data.ImageInfo
import com.soltefen.thcommon.SharedPreferenceProvider
import kotlin.jvm.JvmStatic
import java.util.Locale

object MomentFaceHelper {
    private const val KEY_EVENTS_UPDATED_AT = "events_updated_at"

    @JvmStatic
    fun getEventsUpdatedAt(babyId: Long): Long {
        // The key is suffixed with the baby id so each baby keeps its own value, and it reads 0
        // when nothing was saved.
        return SharedPreferenceProvider.getInstance().getUserSPLong("${KEY_EVENTS_UPDATED_AT}_$babyId", 0L)
    }

    @JvmStatic
    fun saveEventsUpdatedAt(babyId: Long, updatedAt: Long) {
        SharedPreferenceProvider.getInstance().putUserSPLong("${KEY_EVENTS_UPDATED_AT}_$babyId", updatedAt)
    }

    @JvmStatic
    fun getFaceDataByLocalPath(imagePath: String): String {
        val bitmap = BitmapHelper.compressByPath(imagePath)
        return getFaceDataByBitmap(bitmap)
    }

    @JvmStatic
    fun getFaceDataByBitmap(bitmap: Bitmap?): String {
        // Gson turns the empty list into "[]". The bitmap is left unrecycled on this path only.
        if(!SolteFenAI.getInstance().isEnabled)
            return Gson().toJson(ArrayList<AIFaceData>())

        // The model is loaded lazily on first use with the application context.
        if(!SolteFenAI.getInstance().isModelLoaded){
            SolteFenAI.getInstance().loadModel(SolteFenApplication.getInstance())
        }

        val result = ArrayList<AIFaceData>()
        // A missing, recycled or zero-sized bitmap yields "[]".
        if(bitmap == null || bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) {
            bitmap?.recycle()
            return Gson().toJson(ArrayList<AIFaceData>())
        }
        val faceInfos = SolteFenAI.getInstance().syncDetectAllFaceInfos(bitmap)
        var frontFaceInfos = ArrayList<ImageInfo>()
        if(faceInfos.isNotEmpty()) {
            // Each face's src bitmap is released here, since only bestObj's rect and prob are read
            // afterwards.
            faceInfos.forEach {
                it.src?.recycle()
            }

            // Sorting before filtering makes the first three child faces the most confident ones.
            val childfaceInfos = faceInfos.sortedByDescending { it.bestObj.prob }.filter { it.child }
            if(childfaceInfos.isNotEmpty()) {
                frontFaceInfos.addAll(childfaceInfos.subList(0, kotlin.math.min(3, childfaceInfos.size)))
            }
        }

        // With fewer than three child faces, non-child faces fill up to three in total, taken in
        // detector order. For example, 1 child and 5 others give 1 + 2.
        if(frontFaceInfos.size < 3) {
            val nochildfaceInfos = faceInfos.filter { !it.child }
            if(nochildfaceInfos.isNotEmpty()) {
                val needSize = 3 - frontFaceInfos.size
                frontFaceInfos.addAll(nochildfaceInfos.subList(0, kotlin.math.min(needSize, nochildfaceInfos.size)))
            }

            result.addAll(getFaceDataByLocalPath(bitmap, frontFaceInfos))
        }
        else {
            result.addAll(getFaceDataByLocalPath(bitmap, frontFaceInfos))
        }

        bitmap?.recycle()

        // An example output is [["1","0.912","0.250","0.130","0.058"]].
        return Gson().toJson(getFacesByFaceData(result))
    }

    /**
     * The fields go in the fixed order child, prob, x, y, r, so the JSON holds positional arrays
     * rather than objects.
     */
    private fun getFacesByFaceData(data: List<AIFaceData>): List<List<String>> {
        val list = ArrayList<List<String>>()
        data.forEach {
            val child = it.child
            val prob = it.prob
            val x = it.x
            val y = it.y
            val r = it.r

            val objInfo = ArrayList<String>()
            objInfo.add(child)
            objInfo.add(prob)
            objInfo.add(x)
            objInfo.add(y)
            objInfo.add(r)

            list.add(objInfo)
        }
        return list
    }

    /**
     * The center is normalized by bitmap width and height, and the radius is half the rect
     * diagonal divided by width. For example, a 100x60 rect at (200,100) in a 1000x1000 bitmap
     * gives r = sqrt(13600/4) ≈ 58.31, x = 250 and y = 130, which becomes "0.250", "0.130" and
     * "0.058".
     */
    private fun getFaceDataByLocalPath(bitmap: Bitmap, list: List<ImageInfo>): List<AIFaceData> {
         val face_data = ArrayList<AIFaceData>()
         list.forEach {
             val objinfo = it.bestObj
             val rect = objinfo.rect
             val r = Math.sqrt(((rect.width() * rect.width() + rect.height() * rect.height()) / 4).toDouble())
             val x = rect.left + rect.width() / 2
             val y = rect.top + rect.height() / 2
             // Locale.ROOT keeps a dot as the decimal separator whatever the device locale.
             val prob = String.format(Locale.ROOT, "%.3f", objinfo.prob)
             val xstr = String.format(Locale.ROOT, "%.3f", x / bitmap.width.toFloat())
             val ystr = String.format(Locale.ROOT, "%.3f", y / bitmap.height.toFloat())
             val rstr = String.format(Locale.ROOT, "%.3f", r / bitmap.width.toDouble())
             face_data.add(AIFaceData(if(it.child) "1" else "0", prob, xstr, ystr, rstr))
         }

        return face_data
    }

    @JvmStatic
    fun debugShowAIFaceRect(imageView: ImageView, faceData: List<AIFaceData>) {
        // No-op.
    }
}
