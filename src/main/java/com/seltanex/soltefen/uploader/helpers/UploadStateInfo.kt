/*
 * Counts upload tasks per state, along with a title and a content string. reset() restores the
 * localized default strings and zeroes every counter. The derived flags and the total are
 * recomputed from the counters on each read.
 */
package com.seltanex.soltefen.uploader.helpers

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global

// counts upload tasks by state
class UploadStateInfo {
    var title: String? = null
    var content: String? = null
    var waiting: Int = 0
    var uploading: Int = 0
    var pause: Int = 0
    var error: Int = 0
    var complete: Int = 0
    var images: Int = 0
    var videos: Int = 0
    var error_img: Int = 0
    var error_vid: Int = 0

    /**
     * Calling reset() here makes title and content start as localized strings from Global rather
     * than null.
     */
    init {
        reset()
    }

    fun reset() {
        title = Global.getString(R.string.more_upload_queue)
        content = Global.getString(R.string.status_loading)
        waiting = 0
        uploading = 0
        pause = 0
        error = 0
        complete = 0
        images = 0
        videos = 0
        error_img = 0
        error_vid = 0
    }

    val isAllTaskPaused: Boolean
        get() = waiting == 0 && uploading == 0 && pause > 0

    /**
     * Paused tasks win over errors: with w=0, u=0, p=1, e=2, isAllTaskPaused is true, so this is
     * false.
     */
    val isAllTaskFail: Boolean
        get() = waiting == 0 && uploading == 0 && error > 0 && !isAllTaskPaused

    val isAllTaskDone: Boolean
        get() = waiting == 0 && uploading == 0 && pause == 0 && error == 0 && complete > 0

    fun hasNotUploadedTask(): Boolean {
        return waiting > 0 || uploading > 0 || pause > 0 || error > 0
    }

    /**
     * Only the five state counters are summed; images, videos, error_img and error_vid are not
     * added.
     */
    val totalTaskCount: Int
        get() = waiting + uploading + pause + error + complete

    override fun toString(): String {
        return "w:" + waiting +
                " u:" + uploading +
                " p:" + pause +
                " e:" + error +
                " c:" + complete
    }
}
