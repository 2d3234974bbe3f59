/*
 * Holds a page of server video-cover items, with the next flag and the since cursor. memberId maps
 * the first usable baby id to a member, or gives null when getBabyId returns -1.
 */
package com.seltanex.soltefen.views.cow2021.beans

import com.seltanex.soltefen.repository.provider.MemberProvider

class VideoCoverServerBean(
    val list: ArrayList<VideoCoverServerItem>?,
    var next: Boolean?,
    var since: String?
) {
    fun getBabyId(): Long {
        if (list == null || list.size == 0) return -1
        var babyId: Long = -1
        for (item in list) {
            if (item.moments == null || item.moments.size == 0) continue
            // The first moment whose baby_id is positive supplies its babyId. The inner break ends
            // only this item's loop, so the check after it stops the outer loop.
            for (item2 in item.moments) {
                if (item2.baby_id > 0) {
                    babyId = item2.babyId
                    break
                }
            }
            if (babyId != -1L) {
                break
            }
        }
        return babyId
    }

    val memberId: String?
        get() {
            val babyId = getBabyId()
            return if (babyId != -1L) MemberProvider.getInstance().getMemberIdByBabyId(babyId) else null
        }
}
