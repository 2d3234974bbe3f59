/*
 * Grid constants: three columns, and a cell width equal to the screen width minus twice the
 * spacing, split three ways.
 */
@file:JvmName("FaceScanResultActivityKt")

package com.seltanex.soltefen.views.cow2021.ai

import com.seltanex.soltefen.helper.DeviceUtils

internal const val GRID_SPAN_COUNT = 3
private val GRID_SPACING = DeviceUtils.dpToPx(5.0)
internal val  GRID_WIDTH =  (DeviceUtils.screenWPixels - GRID_SPACING *2)/ GRID_SPAN_COUNT
