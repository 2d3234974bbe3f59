/*
 * Carries one sticker's path, uri, optional color, placement rect, mutable rotation and file type.
 */
package com.seltanex.soltefen.views.mice2020.camera.process.beans

import android.graphics.RectF

class SVideoParameterSticker(val path: String, val uri: String, val color: String?, val rectRate: RectF, var rotate: Int, var file_type: String)
