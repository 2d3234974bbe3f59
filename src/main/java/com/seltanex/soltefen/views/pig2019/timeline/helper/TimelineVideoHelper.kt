/*
 * Keeps per-baby timeline video state, partly in memory and partly in a key-value store. Each
 * stored key is a prefix joined to the baby id, for example baby 42 gives timeline_video_data_42.
 * Video data goes to both the in-memory map and app storage, while the show flag lives in user
 * storage.
 */
package com.seltanex.soltefen.views.pig2019.timeline.helper

import com.google.gson.Gson
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.pig2019.data.TimelineVideoData
import com.soltefen.thcommon.SoltefenKVProvider

object TimelineVideoHelper {
    const val KEY_TIMELINE_VIDEO_DATA = "timeline_video_data"
    private const val KEY_TIMELINE_VIDEO_SHOW = "timeline_video_show"
    private const val KEY_TIMELINE_VIDEO_GENERATE_TIME = "timeline_video_generate_time"
    private const val KEY_LAST_EVENT_TAKEN = "last_timeline_video_event_taken"
    private const val KEY_LAST_TEMPLATE_ID = "last_timeline_video_template_id"

    private val gson: Gson by lazy {
        Gson()
    }

    /**
     * In-memory cache keyed by baby id. getData reads only this map, never storage, so it returns
     * only what setData or saveDataToLocal put here in this process.
     */
    private val map: MutableMap<Long, TimelineVideoData?> = mutableMapOf()

    @JvmStatic
    fun saveDataToLocal(babyId: Long, data: TimelineVideoData?) {
        setData(babyId, data)
        // Gson writes a null data as the JSON text null, so a null is stored rather than the key
        // being removed.
        SoltefenKVProvider.getInstance().putAppKVString("${KEY_TIMELINE_VIDEO_DATA}_$babyId", gson.toJson(data))
    }

    @JvmStatic
    fun setData(babyId: Long, data: TimelineVideoData?) {
        map[babyId] = data
    }

    @JvmStatic
    fun getData(babyId: Long) = map[babyId]

    @JvmStatic
    fun getShowTimelineVideo(babyId: Long) = SoltefenKVProvider.getInstance().getUserKVBoolean("${KEY_TIMELINE_VIDEO_SHOW}_$babyId", true)

    @JvmStatic
    fun saveShowTimelineVideo(babyId: Long, show: Boolean) {
        SoltefenKVProvider.getInstance().putUserKVBoolean("${KEY_TIMELINE_VIDEO_SHOW}_$babyId", show)
    }

    @JvmStatic
    fun getLastGenerateTime(babyId: Long): Long {
        // Returns 0 when no time has been saved for this baby.
        return SoltefenKVProvider.getInstance().getAppKVLong("${KEY_TIMELINE_VIDEO_GENERATE_TIME}_$babyId", 0L)
    }

    @JvmStatic
    fun saveLastGenerateTime(babyId: Long, showTime: Long) {
        SoltefenKVProvider.getInstance().putAppKVLong("${KEY_TIMELINE_VIDEO_GENERATE_TIME}_$babyId", showTime)
    }

    @JvmStatic
    fun getLastEventTaken(babyId: Long): Long {
        return SoltefenKVProvider.getInstance().getAppKVLong("${KEY_LAST_EVENT_TAKEN}_$babyId", 0L)
    }

    @JvmStatic
    fun saveLastEventTaken(babyId: Long, eventTaken: Long) {
        SoltefenKVProvider.getInstance().putAppKVLong("${KEY_LAST_EVENT_TAKEN}_$babyId", eventTaken)
    }

    @JvmStatic
    fun clearTimelineVideo() {
        // Removes the template id plus each timeline member's event-taken and generate-time keys.
        // The video data and show flags are kept. An exception stops the loop and is only printed,
        // so removals done before it stay.
        try {
            SoltefenKVProvider.getInstance().removeAppKV(KEY_LAST_TEMPLATE_ID)
            val members = MemberProvider.getInstance().getTimelineShowAllMembers()
            members.forEach {
                SoltefenKVProvider.getInstance().removeAppKV("${KEY_LAST_EVENT_TAKEN}_${it.getBabyId()}")
                SoltefenKVProvider.getInstance().removeAppKV("${KEY_TIMELINE_VIDEO_GENERATE_TIME}_${it.getBabyId()}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
