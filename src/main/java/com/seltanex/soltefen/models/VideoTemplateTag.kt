/*
 * A serializable template tag that pairs a tag name with a message.
 */
package com.seltanex.soltefen.models

import java.io.Serializable

data class VideoTemplateTag(val tag_name:String, val message:String): Serializable
