/*
 * Audio entry with an optional start timestamp, plus an auto-play flag that defaults to true and
 * can be changed.
 */
package com.seltanex.soltefen.views.mice2020.beautify.beans

class BBMusicServerBean(
        val audio: BBMusicServerAudio?,
        val start_ts: Long?,
        var _auto_play: Boolean = true
) {
}
