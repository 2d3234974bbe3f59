/*
 * Implements every AIObserver callback as a no-op returning Unit, so a subclass can override only
 * the events it needs instead of all six.
 */
package com.soltefen.ai.observer

import com.soltefen.ai.database.entity.AIFaceEntity

open class SimpleAIObserver : AIObserver {
    override fun onStart() = Unit

    override fun onProgress(
        entity: AIFaceEntity,
        isChild: Boolean,
        progress: Int,
        babyCount: Int,
        adultCount: Int,
        totalCount: Int
    ) = Unit

    override fun onCompleted(
        babyCount: Int,
        adultCount: Int,
        totalCount: Int,
        entities: Set<AIFaceEntity>
    ) = Unit

    override fun onUserStop(
        babyCount: Int,
        adultCount: Int,
        totalCount: Int,
        entities: Set<AIFaceEntity>
    ) = Unit

    /**
     * Errors are ignored by default; override this to react to the error code and message.
     */
    override fun onError(code: Int, message: String) = Unit

    override fun onInsertToDB(entities: Set<AIFaceEntity>) = Unit
}
