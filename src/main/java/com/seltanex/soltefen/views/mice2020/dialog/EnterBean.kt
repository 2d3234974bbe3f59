/*
 * Plain immutable holder with no logic of its own, bundling a mode flag, optional defaults, a
 * source string and two optional callbacks.
 */
package com.seltanex.soltefen.views.mice2020.dialog

import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.views.im.views.map.poi.model.THPoi
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean

/**
 * All properties are constructor-only vals; everything except landMode and from may be null.
 */
class EnterBean(val landMode: Boolean,
                val currentRes: BBStickerV2CoreBean?,
                val defaultTimeS: Long?,
                val defaultCategory: String?,
                val defaultLntlag: THPoi?,
                val from: String,
                val listener: BBSimpleCallback<BBStickerV2CoreBean?>?,
                val dismissListener: BBSimpleCallback<Any?>?)
