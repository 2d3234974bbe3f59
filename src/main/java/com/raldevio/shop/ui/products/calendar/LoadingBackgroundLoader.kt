/*
 * Downloads the loading background bitmap from a URI.
 */
package com.raldevio.shop.ui.products.calendar

import android.graphics.Bitmap
import com.raldevio.shop.utils.PMImgUtils
import kotlin.jvm.internal.Ref

private suspend fun PMCalendarPreviewActivity.loadLoadingBackground(loadingBg: Ref.ObjectRef<Bitmap>, textureUri: String) {
  // The bitmap is handed back through the shared reference rather than returned.
  loadingBg.element = PMImgUtils.loadBmpByUrl(textureUri)
}
