/*
 * Decides when AI caption entry points show for events and moments, and syncs four per-baby AI
 * toggles with the server. Timeline eligibility holds up to three event ids for one baby and user,
 * so it must be refreshed through updateTimelineEligibility before timeline checks pass. Setting
 * updates and family config fetches capture a CaptionAiSession and drop their callbacks once the
 * user or token has changed. The settingRevisions and configRequests maps hold in-flight requests,
 * and EventBus events tell listeners when eligibility, settings or config change.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.caption_ai

import android.content.Context

import com.seltanex.soltefen.helper.StringHelper
import com.seltanex.soltefen.models.Baby
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.models.NEvents
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.repository.server.factory.ServerServiceFactory
import com.seltanex.soltefen.views.familytree.model.FamilyRelation
import com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CaptionAiHelper {
    /**
     * Only these fields pass updateSetting's check, and hasSettings probes exactly these.
     */
    val settingKeys = listOf(
        "allow_ai_caption",
        "allow_ai_yesteryear",
        "allow_baby_avatar_timeline",
        "allow_baby_sticker",
    )

    /**
     * Empty set, empty user id and Long.MIN_VALUE mean no timeline recorded, so isEligible fails
     * until updateTimelineEligibility runs.
     */
    private var eligibleEventIds: Set<String> = emptySet()
    private var timelineUserId: String = ""
    private var timelineBabyId: Long = Long.MIN_VALUE

    // Latest request revision per "userId:memberId:field"; responses of older requests are ignored.
    private val settingRevisions = mutableMapOf<String, Int>()

    // Pending family config requests per "userId:babyId:field".
    private val configRequests = mutableMapOf<String, CaptionAiSession>()

    /**
     * Clears the recorded timeline, then posts an event so views check eligibility again and hide
     * the entry points.
     */
    @JvmStatic
    fun resetTimelineEligibility() {
        eligibleEventIds = emptySet()
        timelineUserId = ""
        timelineBabyId = Long.MIN_VALUE
        EventBus.getDefault().post(CaptionAiEligibilityChangedEvent())
    }

    /**
     * Keeps the first three distinct ids, in list order, of this baby's events that have pictures.
     * For example, events [A with 0 pictures, B, B, C, D, E] give {B, C, D}. It also records the
     * user, so eligibility lapses after an account switch.
     */
    @JvmStatic
    fun updateTimelineEligibility(babyId: Long, events: List<NEvents>?) {
        val userId = UserProvider.getUserId().toString()
        timelineUserId = userId
        timelineBabyId = babyId
        eligibleEventIds = events.orEmpty()
            .asSequence()
            .filter { it.pictures_count > 0 && it.babyId == babyId }
            .map { it.id }
            .distinct()
            .take(3)
            .toSet()
        EventBus.getDefault().post(CaptionAiEligibilityChangedEvent())
    }

    /**
     * The selected member's baby, the recorded baby and the recorded user must all still match the
     * request.
     */
    private fun isEligible(babyId: Long, eventId: String?): Boolean {
        val member = MemberProvider.getInstance().currentSelectedMember ?: return false
        return timelineUserId == UserProvider.getUserId().toString() &&
            member.babyId == babyId &&
            timelineBabyId == babyId &&
            eventId != null &&
            eventId in eligibleEventIds
    }

    /**
     * Returns null for an unknown field or a null baby, and hasSettings treats null as a flag that
     * is not set.
     */
    fun settingValue(baby: Baby?, field: String): Boolean? = when (field) {
        "allow_ai_caption" -> baby?.allow_ai_caption
        "allow_ai_yesteryear" -> baby?.allow_ai_yesteryear
        "allow_baby_avatar_timeline" -> baby?.allow_baby_avatar_timeline
        "allow_baby_sticker" -> baby?.allow_baby_sticker
        else -> null
    }

    /**
     * Unknown fields are ignored, so nothing is written.
     */
    private fun setValue(baby: Baby, field: String, value: Boolean) {
        when (field) {
            "allow_ai_caption" -> baby.allow_ai_caption = value
            "allow_ai_yesteryear" -> baby.allow_ai_yesteryear = value
            "allow_baby_avatar_timeline" -> baby.allow_baby_avatar_timeline = value
            "allow_baby_sticker" -> baby.allow_baby_sticker = value
        }
    }

    @JvmStatic
    fun hasSettings(memberId: String?): Boolean {
        val baby = MemberProvider.getInstance().getMemberById(memberId)?.baby
        return settingKeys.any { settingValue(baby, it) != null }
    }

    @JvmStatic
    fun isEnabled(memberId: String?): Boolean =
        MemberProvider.getInstance().getMemberById(memberId)?.baby?.allow_ai_caption == true

    /**
     * Invalid input or a stale session reports false without sending a request. Each call bumps
     * the revision for its key. If call 1 gets revision 1 and call 2 gets revision 2 before 1
     * answers, response 1 sees 2 != 1 and reports false.
     */
    fun updateSetting(memberId: String, field: String, enabled: Boolean, completed: (Boolean) -> Unit) {
        val session = CaptionAiSession.capture()
        val member = MemberProvider.getInstance().getMemberById(memberId)
        if (!session.isCurrent || member == null || !member.canUpload() ||
            settingValue(member.baby, field) == null || field !in settingKeys
        ) {
            completed(false)
            return
        }
        val babyId = member.babyId
        val requestKey = "${session.userId}:$memberId:$field"
        val revision = (settingRevisions[requestKey] ?: 0) + 1
        settingRevisions[requestKey] = revision
        // The server expects the toggle nested under a "baby" object.
        ServerServiceFactory.getBabyService().updateAIFeatureSettings(babyId.toString(), mapOf("baby" to mapOf(field to enabled)), session).enqueue(object : Callback<Baby?> {
            override fun onResponse(call: Call<Baby?>, response: Response<Baby?>) {
                // Closes any error body so the response is released, since it is never read.
                response.errorBody()?.close()
                val currentMember = MemberProvider.getInstance().getMemberById(memberId)
                if (currentMember == null ||
                    !session.isCurrent || settingRevisions[requestKey] != revision ||
                    currentMember.babyId != babyId
                ) {
                    completed(false)
                    return
                }
                // Moves the revision past this request, so no other callback holding revision N
                // can match afterwards.
                settingRevisions[requestKey] = revision + 1
                if (response.isSuccessful) {
                    val baby = currentMember.baby ?: run {
                        completed(false)
                        return
                    }
                    // Prefers the server's returned value and falls back to the requested one when
                    // the body lacks the field.
                    val value = settingValue(response.body(), field) ?: enabled
                    setValue(baby, field, value)
                    currentMember.setBaby(baby)
                    MemberProvider.getInstance().updateMemberCache(currentMember)
                    // The avatar-timeline and sticker toggles are family config fields. A
                    // successful write settles them, so any pending config request key (keyed by
                    // baby id) is dropped.
                    val isConfig = field == "allow_baby_avatar_timeline" || field == "allow_baby_sticker"
                    if (isConfig) {
                        configRequests.remove("${session.userId}:$babyId:$field")
                    }
                    if (isConfig || field == "allow_ai_caption") {
                        MemberProvider.getInstance().cacheAISetting(babyId, field, value)
                    }
                    EventBus.getDefault().post(ChangeAiCaptionEnableEvent(memberId))
                    if (isConfig) {
                        EventBus.getDefault().post(BabyAIConfigChanged(memberId, field))
                        // Enabling a config field may unblock other pending config fields, so
                        // their fetch is retried.
                        if (value) retryPendingAIConfig(memberId)
                    } else {
                        EventBus.getDefault().post(MemberUpdateEvent(currentMember))
                    }
                }
                // A response that is handled but unsuccessful still reports false, and the cached
                // member stays unchanged.
                completed(response.isSuccessful)
            }

            // Advances the revision only if this request is still the latest, so a newer request's
            // revision is not disturbed.
            override fun onFailure(call: Call<Baby?>, t: Throwable) {
                if (session.isCurrent && settingRevisions[requestKey] == revision) {
                    settingRevisions[requestKey] = revision + 1
                }
                completed(false)
            }
        })
    }

    /**
     * For each config field the provider still marks as needing config, this decides whether the
     * member's local data can settle it now. A missing explicit value defaults to true.
     */
    @JvmStatic
    fun acceptPendingFamilyConfig(member: IMember) {
        val baby = member.baby ?: return
        val members = MemberProvider.getInstance()
        listOf("allow_baby_avatar_timeline", "allow_baby_sticker").forEach { field ->
            if (!members.needsAIConfig(member.babyId, field)) return@forEach
            val requestKey = "${UserProvider.getUserId()}:${member.babyId}:$field"
            val explicit = settingValue(baby, field)
            val effective = configValue(baby, field)
            // Settles the field when it is explicitly off, when the config holds a value, or when
            // no current fetch is in flight. With no fetch, avatar timeline also needs a config
            // object. For example, avatar timeline with explicit null, config null and no request
            // is skipped, while sticker in the same state is accepted as true.
            val needsRefresh = explicit == false || effective != null ||
                (configRequests[requestKey]?.isCurrent != true &&
                    (field != "allow_baby_avatar_timeline" || baby.config != null))
            if (!needsRefresh) return@forEach
            configRequests.remove(requestKey)
            acceptConfig(member, field, explicit ?: true, effective)
        }
    }

    /**
     * Any field other than avatar timeline reads the sticker flag.
     */
    private fun configValue(baby: Baby, field: String): Boolean? =
        if (field == "allow_baby_avatar_timeline") baby.config?.baby_avatar_timeline
        else baby.config?.open_baby_sticker

    /**
     * Mutates the member's own baby object in place before the provider records the accepted value
     * and configured value.
     */
    private fun acceptConfig(member: IMember, field: String, value: Boolean, configuredValue: Boolean?) {
        setValue(member.baby, field, value)
        MemberProvider.getInstance().acceptAIConfig(member, field, value, configuredValue)
        EventBus.getDefault().post(BabyAIConfigChanged(member.mId, field))
    }

    /**
     * Fetches family detail only for the fields still needing config that have no current request,
     * and marks them with this session so repeated calls do not send duplicates.
     */
    @JvmStatic
    fun retryPendingAIConfig(memberId: String?) {
        val members = MemberProvider.getInstance()
        val member = members.getMemberById(memberId) ?: return
        val session = CaptionAiSession.capture()
        if (!session.isCurrent) return
        val babyId = member.babyId
        val fields = listOf("allow_baby_avatar_timeline", "allow_baby_sticker")
            .filter { members.needsAIConfig(babyId, it) }
            .associateWith { "${session.userId}:$babyId:$it" }
            .filterValues { configRequests[it]?.isCurrent != true }
        if (fields.isEmpty()) return
        fields.values.forEach { configRequests[it] = session }
        ServerServiceFactory.getFamilyTreeService().getFamilyDetailById(member.mId).enqueue(object : Callback<FamilyRelation?> {
            override fun onResponse(call: Call<FamilyRelation?>, response: Response<FamilyRelation?>) {
                response.errorBody()?.close()
                val relation = response.body()
                val currentMember = members.getMemberById(memberId)
                fields.forEach { (field, requestKey) ->
                    if (configRequests[requestKey] !== session) return@forEach
                    configRequests.remove(requestKey)
                    val baby = relation?.baby ?: return@forEach
                    val explicit = settingValue(baby, field)
                    // Avatar timeline without a config object stays pending unless it is
                    // explicitly off.
                    val configuredMissing = baby.config == null && field == "allow_baby_avatar_timeline"
                    if (configuredMissing && explicit != false) return@forEach
                    // Re-checks the session, the member and every baby id, because the user, the
                    // selection or the data may have changed while the request ran.
                    if (!session.isCurrent ||
                        currentMember?.baby == null ||
                        currentMember.babyId != babyId ||
                        baby.id != babyId ||
                        relation.babyId != babyId ||
                        !members.needsAIConfig(babyId, field)
                    ) return@forEach
                    acceptConfig(currentMember, field, explicit ?: true, configValue(baby, field))
                }
            }

            // Clears only this session's entries so a later retry can start.
            override fun onFailure(call: Call<FamilyRelation?>, t: Throwable) {
                fields.values.forEach {
                    if (configRequests[it] === session) configRequests.remove(it)
                }
            }
        })
    }

    /**
     * Local events and ids that StringHelper.isUUID accepts are excluded. The event also needs
     * pictures, and its baby's member must allow upload with AI captions enabled.
     */
    @JvmStatic
    fun canShow(events: NEvents?): Boolean =
        events != null && !events.isLocal && !StringHelper.isUUID(events.id) && canDescribeEvent(events)

    private fun canDescribeEvent(events: NEvents): Boolean {
        if (events.pictures_count <= 0) return false
        val member = MemberProvider.getInstance().getMemberByBabyId(events.babyId) ?: return false
        return member.canUpload() && isEnabled(member.mId)
    }

    /**
     * Adds two conditions to canShow's event checks: the caption must be empty, and the event must
     * be one of the recorded eligible timeline events.
     */
    @JvmStatic
    fun canShowOnTimeline(events: NEvents?): Boolean =
        events != null && canDescribeEvent(events) && events.caption.isNullOrEmpty() && isEligible(events.babyId, events.id)

    @JvmStatic
    fun canShowMoment(moment: NMoment?): Boolean {
        if (moment == null || !moment.isPicture || !moment.canEditByUser()) return false
        val member = MemberProvider.getInstance().getMemberByBabyId(moment.babyId) ?: return false
        return member.canUpload() && isEnabled(member.mId)
    }

    /**
     * Resolves a resource id by name in this package. getIdentifier returns 0 when no resource
     * matches.
     */
    @JvmStatic
    fun asset(context: Context, name: String, type: String = "drawable"): Int =
        context.resources.getIdentifier(name, type, context.packageName)
}
