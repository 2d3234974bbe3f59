/*
 * Gives every AIListener callback an empty body, so a subclass overrides only the events it cares
 * about; it is deprecated in favour of the observer interface.
 */
package com.soltefen.ai.listener

import com.soltefen.ai.database.entity.AIFaceEntity

@Deprecated("请使用Observer对象")
open class SimpleAIListener : AIListener {
    override fun onStart() {
    }

    override fun onProgress(
        entity: AIFaceEntity,
        isChild: Boolean,
        progress: Int,
        babyCount: Int,
        adultCount: Int,
        totalCount: Int
    ) {
    }

    /**
     * Does nothing by default, so the counts and entity set are dropped unless a subclass
     * overrides it.
     */
    override fun onCompleted(
        babyCount: Int,
        adultCount: Int,
        totalCount: Int,
        entities: Set<AIFaceEntity>,
    ) {
    }

    override fun onUserStop(
        babyCount: Int,
        adultCount: Int,
        totalCount: Int,
        entities: Set<AIFaceEntity>,
    ) {
    }

    override fun onError(code: Int, message: String) {
    }

    override fun onInsertToDB(entities: Set<AIFaceEntity>) {
    }
}
