package com.raldevio.shop.ui.products.calendar

import android.graphics.Bitmap
import com.raldevio.shop.utils.PMImgUtils
import kotlin.jvm.internal.Ref

/** Loads the photo bitmap from the given URL */
suspend private fun PMCalendarPreviewActivity.loadPhoto(
  photo: Ref.ObjectRef<Bitmap>,
  pictureUrl: String,
) {
  // The result is stored in the holder, not returned; read photo.element afterwards.
  photo.element = PMImgUtils.loadBmpByUrl(pictureUrl)
}
