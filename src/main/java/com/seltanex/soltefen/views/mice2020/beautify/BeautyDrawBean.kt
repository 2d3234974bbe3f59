/*
 * Pairs an optional list of drawn paths with a bitmap and an input flag, and all three fields can
 * be reassigned.
 */
package com.seltanex.soltefen.views.mice2020.beautify

import android.graphics.Bitmap
import com.seltanex.soltefen.widgets.CustomDrawView

class BeautyDrawBean(var path: List<CustomDrawView.BBPath>?, var bmp: Bitmap, var isInput: Boolean)
