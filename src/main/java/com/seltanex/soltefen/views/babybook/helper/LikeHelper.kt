/*
 * Maps the reaction type strings carried by comments, likes and notifications to LikesType values,
 * then turns those into display text, colored spannable labels or drawable ids. Every string-based
 * entry point goes through toLikeType first, so a null, empty or unrecognised type gives null, an
 * empty SpannedString or icon id 0 instead of an exception.
 */
package com.seltanex.soltefen.views.babybook.helper

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import com.seltanex.soltefen.R
import com.seltanex.soltefen.models.CommentModel
import com.seltanex.soltefen.repository.server.model.LikesModel
import com.seltanex.soltefen.repository.server.model.NotificationV2Model
import com.seltanex.soltefen.views.babybook.beans.LikesType
import kotlin.jvm.JvmStatic

object LikeHelper {
    @JvmStatic
    fun toLikeType(type: String?): LikesType? {
        if(type.isNullOrEmpty()) return null

        // Exact, case-sensitive comparison against each constant's value; the first match wins.
        for(t in LikesType.values()) {
            if(t.value == type) return t
        }

        return null
    }

    @JvmStatic
    fun toTypeString(likesType: LikesType?): String? {
        return likesType?.value
    }

    @JvmStatic
    fun getLikeStrByType(context: Context, likesType: LikesType?): String? {
        if(likesType == null) return null

        // Like keeps this default text and the other three types overwrite it; all four resources
        // are read on every call whichever type is chosen.
        var str:String? = context.getString(R.string.like_default)
        val cute = context.getString(R.string.like_cute)
        val funny = context.getString(R.string.like_funny)
        val stunned = context.getString(R.string.like_stunned)

        when(likesType) {
            LikesType.Like -> {}
            LikesType.Cute -> str = cute
            LikesType.Funny -> str = funny
            LikesType.Stunned -> str = stunned
        }

        return str
    }

    @JvmStatic
    fun getLikeStrByTypeStr(context: Context, type: String?): String? {
        val likesType = LikeHelper.toLikeType(type) ?: return null

        return getLikeStrByType(context, likesType)
    }

    @JvmStatic
    fun buildLikeString(context: Context, type: String?, displayName: String? = null): SpannedString {
        val likeType = LikeHelper.toLikeType(type)
        // An unknown type yields empty text rather than a display name followed by a dangling
        // separator.
        if(likeType==null) return SpannedString(SpannableStringBuilder())

        val sb = SpannableStringBuilder()
        if(displayName != null) {
            sb.append(displayName)
            sb.append(context.getString(R.string.symbol_content_split))
        }

        // The reaction word starts after the name and separator, so only the word gets colored;
        // e.g. a 5-character name and a 1-character separator give start 6.
        val start = sb.length
        val likeStr = getLikeStrByType(context, likeType)
        sb.append(likeStr)
        // likeStr cannot be null here because likeType is non-null. Like is colored like_secondary
        // and every other type like_primary.
        sb.setSpan(if(likeType == LikesType.Like) ForegroundColorSpan(context.getColor(R.color.like_secondary)) else
            ForegroundColorSpan(context.getColor(R.color.like_primary)), start, start + likeStr!!.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return SpannedString(sb)
    }

    @JvmStatic
    fun buildLikeString(context: Context, model: CommentModel): SpannedString {
        return LikeHelper.buildLikeString(context, model.type, model.display_name)
    }

    @JvmStatic
    fun buildLikeString(context: Context, model: LikesModel): SpannedString {
        return LikeHelper.buildLikeString(context, model.type, model.display_name)
    }

    @JvmStatic
    fun buildLikeString(context: Context, model: NotificationV2Model): SpannedString {
        // Notifications pass no display name, so the result is the colored reaction word alone.
        return LikeHelper.buildLikeString(context, model.like_type, null)
    }

    @JvmStatic
    @JvmOverloads
    fun buildLikeIcon(likesType: LikesType, isSmall: Boolean = true): Int {
        var resId = when(likesType) {
            LikesType.Like -> {
                if(isSmall) R.drawable.icon_like_default_small else R.drawable.icon_like_default
            }
            LikesType.Cute -> {
                if(isSmall) R.drawable.icon_like_cute_small else R.drawable.icon_like_cute
            }
            LikesType.Funny -> {
                if(isSmall) R.drawable.icon_like_funny_small else R.drawable.icon_like_funny
            }
            LikesType.Stunned -> {
                if(isSmall) R.drawable.icon_like_stunned_small else R.drawable.icon_like_stunned
            }
        }

        return resId
    }

    @JvmStatic
    fun buildLikeIcon(type: String?, isSmall: Boolean = true): Int {
        // Callers get 0 rather than a drawable id for a missing or unknown type and must check
        // before using it as a resource.
        val likeType = LikeHelper.toLikeType(type) ?: return 0

        return buildLikeIcon(likeType, isSmall)
    }
}
