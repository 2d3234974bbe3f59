/*
 * Wraps its constructor arguments in a nested Moment exposed as moment.
 */
package com.seltanex.soltefen.moment.models

import com.seltanex.soltefen.models.ShortVideoEditMeta

class MomentBeautyEditBean {
    val moment: Moment

    constructor(width: Int, height: Int, pic: String?, video: String?, edit: ShortVideoEditMeta) {
        // Argument order differs: width and height come first here but third and fourth in Moment.
        moment = Moment(pic, video, width, height, edit)
    }

    inner class Moment(val beauty_picture: String?, val beauty_video: String?,
                       val beauty_picture_width: Int?,
                       val beauty_picture_height: Int?,
                       val edits: ShortVideoEditMeta)
}
