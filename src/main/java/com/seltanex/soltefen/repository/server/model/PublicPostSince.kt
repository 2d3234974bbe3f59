/*
 * Pairs a non-null unread_count with a non-null new_since Long.
 */
package com.seltanex.soltefen.repository.server.model

class PublicPostSince(
    val unread_count:Int,
    val new_since: Long
)
