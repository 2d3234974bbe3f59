/*
 * Central feature switches, mostly read from the given or currently selected member's baby config
 * through MemberProvider. Most checks compare against true, so a missing member, baby or config
 * reads as disabled. The 1+9 user flag is cached in memory by setOnPlusNineUser and otherwise read
 * from per-user shared preferences, while visa4Shop is a plain flag cleared by onLogout. Some AI
 * checks also ask MemberProvider.needsAIConfig so that a pending config reads as off.
 */
package com.seltanex.soltefen.app

import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.models.Baby
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.network.THNetworkHelper
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.soltefen.thcommon.SharedPreferenceProvider

object FeatureConfig {

    @JvmStatic
    @Suppress("ConstPropertyName")
    val isOnePlusNineCheckInEnabled
            get() = false

    @JvmStatic
    @Suppress("ConstPropertyName")
    val isShowTimelineBook
            get() = false

    @JvmField
    var visa4Shop: Boolean = false

    @JvmStatic
    fun onLogout(){
        visa4Shop = false
    }

    fun parseShopHost(shopHost: String?): String? {
        var baseUrl = shopHost
        if (baseUrl != null && !baseUrl.endsWith("/")) {
            baseUrl = "$baseUrl/"
        }
        return if (THNetworkHelper.getAPIServerUrl(false).contains("beta")) {
            "https://shop-beta.soltefen.us/"
        } else {
            baseUrl
        }
    }

    @JvmStatic
    fun setOnPlusNineUser(flag: Boolean){
        // Writes the preference and the in-memory flag together so later checks need no preference
        // read.
        SharedPreferenceProvider.getInstance().putUserSPBoolean("1p9_free", flag)
        isUser1p9 = flag
    }

    @JvmStatic
    fun isOnePlusNineUser(): Boolean{
        // Only a cached true short-circuits; false falls through to the stored preference, so a
        // value saved earlier still counts after the process restarts.
        if(isUser1p9)
            return true

        return SharedPreferenceProvider.getInstance().getUserSPBoolean("1p9_free", false)
    }

    @JvmStatic
    private var isUser1p9 = false

    @JvmStatic
    fun isOnePlusNineBaby(babyId: Long): Boolean{
        // Needs both the user-level flag and the baby's flexible_coversion_1v9 config; an unknown
        // baby id gives false.
        val isFreeUser = isOnePlusNineUser()
        if(isFreeUser) {
            val member = MemberProvider.getInstance().getMemberByBabyId(babyId)
            return member?.baby?.config?.flexible_coversion_1v9 == true
        }
        return false
    }

    @JvmStatic
    fun isOnePlusNineFreeBaby(babyId: Long): Boolean{
        val member = MemberProvider.getInstance().getMemberByBabyId(babyId)
        // Unlike isOnePlusNineBaby this ignores the user flag and excludes members whose isMVIP is
        // true; a null isMVIP counts as not MVIP.
        return member?.baby?.config?.flexible_coversion_1v9 == true && member?.isMVIP != true
    }

    @JvmStatic
    fun setWebFeedback(flag: Boolean){
        SharedPreferenceProvider.getInstance().putUserSPBoolean("web_feedback", flag)
    }

    @JvmStatic
    fun isWebFeedback(): Boolean{
        return SharedPreferenceProvider.getInstance().getUserSPBoolean("web_feedback", false)
    }

    @JvmStatic
    fun isRawUpload(member: IMember?): Boolean{
        return isRawUpload(member?.baby)
    }

    @JvmStatic
    fun isRawUpload(baby: Baby?): Boolean{
        return baby?.config?.upload_without_compress == true
    }

    @JvmStatic
    fun isOldBaby(member: IMember?): Boolean {
        return member?.baby?.config?.older_baby == true
    }

    @JvmStatic
    fun isShow14DayRefund(member: IMember?): Boolean {
        // A Korean device and the older_baby config are checked first, then a logged-in user is
        // required.
        if (DeviceUtils.isKorea() && isOldBaby(member)){
            val user = UserProvider.getUser()
            if (user != null) {
                val createTime = user.created_at.time
                // Only accounts created after the cutoff and within the last 14 days
                if (createTime > 1767196800000L) {
                    // 1209600 seconds times 1000 is 14 days in milliseconds, so an account made 13
                    // days ago passes and one made 15 days ago fails.
                    if (createTime + 1209600L * 1000L > System.currentTimeMillis()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    @JvmStatic
    fun isAiTags(): Boolean {
        return isAiTags(MemberProvider.getInstance().currentSelectedMember)
    }

    @JvmStatic
    fun isAiTags(member: IMember?): Boolean {
        return member?.baby?.config?.ai_tag == true
    }

    @JvmStatic
    fun debugShowAiTagName(tagName: String?): String? {
        return debugShowAiTagName(tagName, MemberProvider.getInstance().currentSelectedMember)
    }

    @JvmStatic
    fun debugShowAiTagName(tagName: String?, member: IMember?): String? {
        //Make sure that we always get the member's ai config first.
        isAiTags(member)
        // The tag name comes back unchanged whatever the AI tag config says.
        return tagName
    }

    @JvmStatic
    fun isAiPortrait(): Boolean {
        return isAiPortrait(MemberProvider.getInstance().currentSelectedMember)
    }

    @JvmStatic
    fun isAiPortrait(member: IMember?): Boolean {
        return member?.baby?.config?.ai_portrait == true
    }

    @JvmStatic
    fun isAiStory(member: IMember?): Boolean {
        return member?.baby?.config?.ai_story == true
    }

    @JvmStatic
    fun isAiStoryEnable(member: IMember?): Boolean {
        return member?.baby?.allow_ai_story == true
    }

    @JvmStatic
    fun isAiStoryShow(): Boolean {
        val member = MemberProvider.getInstance().currentSelectedMember
        // Shown only when both the config flag ai_story and the baby-level allow_ai_story are
        // true.
        return isAiStory(member) && isAiStoryEnable(member)
    }

    @JvmStatic
    fun isAiAvatar(): Boolean {
        val member = MemberProvider.getInstance().currentSelectedMember
        //if baby data or baby config is missing then don't show it.
        return weeklyExpressionsEnabled(member) == true
    }

    /** @return
     * true if feature is enabled
     * false if feature is unavailable
     * null if feature isn't initialized
     */
    @JvmStatic
    fun weeklyExpressionsEnabled(member: IMember?): Boolean? {
        // config is the baby object here; a missing member or baby returns null, the uninitialized
        // case.
        val config = member?.baby ?: return null
        // An explicit false permission wins before the pending check, while a null permission
        // falls through.
        if (config.allow_baby_avatar_timeline == false) return false
        return if (MemberProvider.getInstance().needsAIConfig(member.babyId, "allow_baby_avatar_timeline")) {
            // when config is pending return false so it can't be used before initialized
            false
        } else {
            // Can itself be null when the baby has no config or the flag is unset.
            config.config?.baby_avatar_timeline
        }
    }

    /** @return
     * true if baby stickers are enabled
     * false if baby stickers are disabled
     */
    @JvmStatic
    fun babyStickersEnabled(member: IMember?): Boolean {
        if (member == null) return false

        val provider = MemberProvider.getInstance()
        // Prefers the provider's stored copy of the member, but only if it still points to the
        // same baby; otherwise the passed member's baby is used, and no baby at all gives false.
        val memberById = provider.getMemberById(member.mId)?.takeIf { it.babyId == member.babyId }
        val baby = memberById?.baby ?: member.baby ?: return false
        // Enabled unless allow_baby_sticker or open_baby_sticker is explicitly false or the AI
        // config is still pending; null flags count as allowed, so both null with nothing pending
        // gives true.
        return baby.allow_baby_sticker != false &&
                !(baby.config?.open_baby_sticker == false || provider.needsAIConfig(member.babyId, "allow_baby_sticker"))
    }
}
