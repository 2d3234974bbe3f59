package com.seltanex.soltefen.views.ai.data

import android.content.Intent
import java.util.UUID
import org.greenrobot.eventbus.EventBus

data class AvatarTimelineResultState(
    val token: String,
    val timeline: AvatarTimelineState
) {
    // The timeline is handed over as a sticky event; the intent only carries a token that identifies it.
    companion object {
        private const val EXTRA_TOKEN = "avatar_timeline_result_token"

        fun hasSnapshot(data: Intent): Boolean {
            return data.hasExtra(EXTRA_TOKEN)
        }

        fun attach(data: Intent, timeline: AvatarTimelineState) {
            val state = AvatarTimelineResultState(UUID.randomUUID().toString(), timeline)
            // EventBus keeps one sticky event per class, so a newer attach replaces an unclaimed
            // older one.
            EventBus.getDefault().postSticky(state)
            data.putExtra(EXTRA_TOKEN, state.token)
        }

        // Returns the timeline only if the sticky event matches the token and could be removed.
        fun take(data: Intent): AvatarTimelineState? {
            val token = data.getStringExtra(EXTRA_TOKEN) ?: return null
            val eventBus = EventBus.getDefault()
            val state = eventBus.getStickyEvent(AvatarTimelineResultState::class.java) ?: return null
            if (state.token != token) {
                return null
            }
            // Removal fails if another caller already took this event, so each token yields its
            // timeline at most once.
            return if (eventBus.removeStickyEvent(state)) state.timeline else null
        }
    }
}
