/*
 * Top-level accessor, exposed to Java as AIDatabaseKt, for the shared database.
 */
@file:JvmName("AIDatabaseKt")

package com.soltefen.ai.database

import android.content.Context

fun getAiDatabase(context: Context): AIDatabase = AIDatabase.get(context.applicationContext)
