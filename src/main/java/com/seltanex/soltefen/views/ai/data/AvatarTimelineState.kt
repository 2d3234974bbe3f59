/*
 * Snapshots an avatar timeline into plain value objects and rebuilds it. capture copies each
 * AvatarWeek and its NMoment list field by field into WeekState and PhotoState, along with the
 * baby id, selected week, moment id, next page and an optional Scope. restoreWeeks reverses this
 * and creates fresh NMoment instances, so restored weeks share no moment objects with the captured
 * ones. The picture round-trips through realPicture on capture and setPicture on restore.
 */
package com.seltanex.soltefen.views.ai.data

import com.seltanex.soltefen.models.NMoment

/**
 * Every field except weeks holds exactly the value handed to capture.
 */
data class AvatarTimelineState(
    val babyId: Long,
    val weeks: List<WeekState>,
    val week: Int,
    val momentId: String?,
    val nextPage: Int,
    /** 与 week 配套保存的 Scope，可为 null。 */
    val scope: WeeklyAvatarRepository.Scope? = null
) {
    data class WeekState(
        val week: Int,
        val layout: String?,
        val photos: List<PhotoState>,
        val active: Boolean? = null,
        val updatedAt: String? = null,
        val updatedAtInTs: String? = null
    )

    /**
     * Carries only the NMoment fields that restoreWeeks writes back, so any other moment state is
     * not kept.
     */
    data class PhotoState(
        val id: String,
        val babyId: Long,
        val service: String?,
        val takenAt: Long,
        val original: String?,
        val avatar: String?,
        val beauty: String?,
        val width: Int,
        val height: Int
    )

    /**
     * Weeks and photos keep the order of the stored lists, and an empty weeks list yields an empty
     * result. The moments are copied into a mutable list because AvatarWeek exposes moments as a
     * MutableList.
     */
    fun restoreWeeks(): List<AvatarWeek> {
        return weeks.map { week ->
            val moments = week.photos.map { photo ->
                NMoment().apply {
                    id = photo.id
                    baby_id = photo.babyId
                    service = photo.service
                    taken_at_gmt = photo.takenAt
                    setPicture(photo.original)
                    avatarPicture = photo.avatar
                    avatarBeautyPicture = photo.beauty
                    picture_width = photo.width
                    picture_height = photo.height
                    // Called only after every field, including the picture, has been assigned.
                    init()
                }
            }.toMutableList()
            AvatarWeek(
                week = week.week,
                layout = week.layout,
                moments = moments,
                active = week.active,
                updatedAt = week.updatedAt,
                updatedAtInTs = week.updatedAtInTs
            )
        }
    }

    /**
     * The scope default calls WeeklyAvatarRepository.scope(babyId) only when the argument is
     * omitted. An explicit null is stored as null.
     */
    companion object {
        /** 不传 scope 时按 babyId 解析。 */
        fun capture(
            babyId: Long,
            weeks: List<AvatarWeek>,
            week: Int,
            momentId: String?,
            nextPage: Int,
            scope: WeeklyAvatarRepository.Scope? = WeeklyAvatarRepository.scope(babyId)
        ): AvatarTimelineState {
            // Each PhotoState takes its babyId from the moment itself, not from the babyId
            // parameter, so photos keep whatever baby id their moment carried.
            val stateWeeks = weeks.map { w ->
                WeekState(
                    week = w.week,
                    layout = w.layout,
                    active = w.active,
                    updatedAt = w.updatedAt,
                    updatedAtInTs = w.updatedAtInTs,
                    photos = w.moments.map { m ->
                        PhotoState(
                            id = m.id,
                            babyId = m.babyId,
                            service = m.service,
                            takenAt = m.taken_at_gmt,
                            original = m.realPicture,
                            avatar = m.avatarPicture,
                            beauty = m.avatarBeautyPicture,
                            width = m.picture_width,
                            height = m.picture_height
                        )
                    }
                )
            }
            return AvatarTimelineState(
                babyId = babyId,
                weeks = stateWeeks,
                week = week,
                momentId = momentId,
                nextPage = nextPage,
                scope = scope
            )
        }
    }
}
