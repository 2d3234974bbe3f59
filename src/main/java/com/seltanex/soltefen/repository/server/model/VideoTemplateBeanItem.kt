/*
 * A video template entry that is Serializable together with its VideoTemplateTag list.
 */
package com.seltanex.soltefen.repository.server.model

import java.io.Serializable
import java.util.ArrayList

/**
 * All ten fields are non-null, and equality and hashing compare every one of them.
 */
data class VideoTemplateBeanItem(
    val id: String,
    val use_count: Int,
    val category: String,
    val count: Int,
    val cover: String,
    val title: String,
    val url: String,
    val version: String,
    val scale: Float,
    val tags: ArrayList<VideoTemplateTag>,
) : Serializable
