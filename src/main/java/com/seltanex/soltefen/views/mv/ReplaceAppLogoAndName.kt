/*
 * Puts the app's round icon into the editable image whose first layer is named app_logo, and the
 * app name into the editable text whose first layer is named app_name, then runs the callback on
 * the main thread.
 */
package com.seltanex.soltefen.views.mv

import android.graphics.BitmapFactory

import com.seltanex.soltefen.R
import com.seltanex.soltefen.views.mv.helper.zoomScale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.libpag.PAGFile
import org.libpag.PAGImage

internal fun CoroutineScope.replaceAppLogoAndName(pagFile: PAGFile, model: MVViewModel, action: () -> Unit) {
    // Stops at the first match, so later layers with the same name keep their content.
    for (i in 0 until pagFile.numImages()) {
        // 5 is the PAG image layer type
        val images = pagFile.getLayersByEditableIndex(i, 5)

        if (images[0].layerName() == "app_logo") {
            val bitmap = BitmapFactory.decodeResource(model.context.resources, R.drawable.round_app_icon)
            pagFile.replaceImage(i, PAGImage.FromBitmap(bitmap).zoomScale())
            break
        }
    }
    for (i in 0 until pagFile.numTexts()) {
        // 3 is the PAG text layer type
        val texts = pagFile.getLayersByEditableIndex(i, 3)

        // The existing text data is reused so only the string changes and its styling stays.
        if (texts[0].layerName() == "app_name") {
            val text = pagFile.getTextData(i)
            text.text = model.context.getString(R.string.app_name)
            pagFile.replaceText(i, text)
            break
        }
    }
    // Runs after both loops even if neither name matched.
    launch(Dispatchers.Main) { action() }
}
