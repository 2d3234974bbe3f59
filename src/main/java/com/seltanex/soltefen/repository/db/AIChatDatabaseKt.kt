/*
 * Lets any Context reach the shared chat database as a property.
 */
@file:JvmName("AIChatDatabaseKt")

package com.seltanex.soltefen.repository.db

import android.content.Context

val Context.aiChatDatabase: AIChatDatabase
    get() = AIChatDatabase.get(applicationContext)
