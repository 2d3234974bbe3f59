/*
 * Data class holding one styled comment text; equality compares the content.
 */
package com.seltanex.soltefen.views.babybook.beans

import android.text.SpannedString

data class CmtData(val content: SpannedString)
