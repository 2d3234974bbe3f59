/*
 * Holds a tag name and its message, Serializable so it can sit inside VideoTemplateBeanItem.
 */
package com.seltanex.soltefen.repository.server.model

import java.io.Serializable

data class VideoTemplateTag(
    val tag_name :String,
    val message:String,
) : Serializable
