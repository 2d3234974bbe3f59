/*
 * Downloads one calendar page bitmap from a URI into a reference the caller holds.
 */
package com.raldevio.shop.ui.products.calendar

import android.graphics.Bitmap
import com.raldevio.shop.utils.PMImgUtils
import kotlin.jvm.internal.Ref

private suspend fun PMCalendarPreviewActivity.loadPage(
  currentPage: Ref.ObjectRef<Bitmap>,
  uri: String,
) {
  // Overwrites any page held before.
  currentPage.element =
    PMImgUtils.loadBmpByUrl(uri)
}
