/*
 * Describes one video template: URLs, counts, scale, optional tags and an optional editable cover.
 * It implements Serializable, and so does its tag type.
 */
package com.seltanex.soltefen.models

import java.io.Serializable
import java.util.ArrayList

data class VideoTemplateBean(
        val id: String,
        val use_count: Int,
        val category: String,
        val count: Int,
        val cover: String,
        val title: String,
        val url: String,
        val version: Int,
        val scale: Float,
        val tags:ArrayList<VideoTemplateTag>?,
        val editable: Boolean,
        val editable_cover: EditableCover?
):Serializable
