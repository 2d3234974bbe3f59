/*
 * Pairs a LikesType with styled text; equality compares both fields.
 */
package com.seltanex.soltefen.views.babybook.beans

import android.text.SpannedString

data class LikesData(val likeType: LikesType, val content: SpannedString)
