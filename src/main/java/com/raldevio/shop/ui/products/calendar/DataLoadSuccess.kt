package com.raldevio.shop.ui.products.calendar

/** Creates the page textures once the data has loaded */
private fun PMCalendarPreviewActivity.dataLoadSuccess() {
  createTextures()
}
