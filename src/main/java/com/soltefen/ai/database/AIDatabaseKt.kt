@file:JvmName("AIDatabaseKt")

package com.soltefen.ai.database

import android.content.Context

/**
 * Each access returns the shared singleton rather than building a new database.
 */
val Context.aiDatabase: AIDatabase
    get() = AIDatabase.get(applicationContext)
