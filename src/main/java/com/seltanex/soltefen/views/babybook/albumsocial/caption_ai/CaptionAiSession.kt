/*
 * Captures the user id and auth token at request time, so a callback can tell whether the same
 * signed-in session is still active before applying results.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.caption_ai

import com.seltanex.soltefen.network.THNetworkHelper
import com.seltanex.soltefen.repository.provider.UserProvider

class CaptionAiSession private constructor(
    val userId: String,
    val token: String,
) {
    /**
     * Fails for user ids "0" and "-1", for an empty token, and once either value changes.
     */
    val isCurrent: Boolean
        get() = userId != "0" && userId != "-1" && token.isNotEmpty() &&
            userId == UserProvider.getUserId().toString() &&
            token == THNetworkHelper.getAuthToken().orEmpty()

    companion object {
        fun capture(): CaptionAiSession =
            CaptionAiSession(UserProvider.getUserId().toString(), THNetworkHelper.getAuthToken().orEmpty())
    }
}
