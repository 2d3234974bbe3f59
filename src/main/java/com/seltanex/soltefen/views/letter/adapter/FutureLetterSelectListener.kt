/*
 * Callbacks for tapping, multi-selecting and editing time capsules in a list.
 */
package com.seltanex.soltefen.views.letter.adapter

import com.seltanex.soltefen.models.TimeCapsule

interface FutureLetterSelectListener {
    fun longClickMutiSelect(item: TimeCapsule?)
    fun clickView(item: TimeCapsule?)
    fun writeLetter()
    fun editReceiveEmail(item: TimeCapsule?)
}
