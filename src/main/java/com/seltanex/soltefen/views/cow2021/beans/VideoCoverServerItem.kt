/*
 * Describes one server video-cover item and builds a label of its photo and video counts.
 * dataCount uses the server's moments_count totals when present and otherwise counts the moments
 * itself, then caches the text in mDataCount.
 */
package com.seltanex.soltefen.views.cow2021.beans

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.models.BabyMomentsModel
import com.seltanex.soltefen.models.NMoment
import java.util.Date

class VideoCoverServerItem(
    val id: Long?,
    val created_at: Date?,
    val type: String?,
    val babyId: Long?,
    val title: String?,
    val subtitle: String?,
    val moments: MutableList<NMoment>?,
    var moments_count: BabyMomentsModel? = null,
    var musics: MutableList<Music>? = null
) {
    private var mDataCount: String? = null

    val dataCount: String?
        get() {
            // With no moments, the last cached label is returned as is, null if none was ever
            // built, even when moments_count is set.
            if (moments == null || moments.isEmpty()) return mDataCount
            var i: Int
            var num: Int
            if (moments_count != null) {
                i = moments_count!!.pictures_count
                num = moments_count!!.videos_count
            } else {
                num = 0
                i = 0
                for (momentsBean in moments) {
                    if (momentsBean.isVideo) {
                        num++
                    } else {
                        i++
                    }
                }
            }
            // Example: 3 photos and 1 video give the photo plural, " + ", then the video plural.
            // Zero of both gives an empty string, not null.
            mDataCount = if (i > 0 && num > 0) {
                (Global.getQuantityString(R.plurals.label_photo_num_normal, i, i)
                    .toString() + " + "
                    + Global.getQuantityString(R.plurals.label_video_num_normal, num, num))
            } else if (i > 0) {
                Global.getQuantityString(R.plurals.label_photo_num_normal, i, i)
            } else if (num > 0) {
                Global.getQuantityString(R.plurals.label_video_num_normal, num, num)
            } else {
                ""
            }
            return mDataCount
        }
}
