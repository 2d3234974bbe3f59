/*
 * Holds the inputs for a timeline video: baby id, template, audio path, moments, a file path and a
 * taken value, and loads a PAG file from that path unless isVe is set.
 */
package com.seltanex.soltefen.views.pig2019.data

import com.google.gson.annotations.Expose
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.models.VideoTemplateBean
import org.libpag.PAGFile

data class TimelineVideoData(
    var babyId: Long = -1,
    var template: VideoTemplateBean? = null,
    var audioPath: String? = null,
    val info: MutableList<NMoment> = mutableListOf(),
    val filePath: String? = null,
    var taken: Long = 0,
    var isVe: Boolean = false,
) {
    /**
     * Transient and not exposed, so Gson leaves this loaded object out of serialization and
     * deserialization.
     */
    @Transient
    @Expose(serialize = false, deserialize = false)
    var pagFile: PAGFile? = null

    fun getPagFileFromPath(): PAGFile? {
        if (isVe) return null

        return PAGFile.Load(filePath)
    }
}
