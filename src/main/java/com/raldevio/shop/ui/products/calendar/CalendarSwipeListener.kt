/*
 * Maps swipe up and down to page changes on the renderer, and a tap to calendar editing.
 */
package com.raldevio.shop.ui.products.calendar

/** Handle touch event */
private class CalendarSwipeListener(private val activity: PMCalendarPreviewActivity) :
  PMCalendarPreviewActivity.OnSwipeTouchListener(activity) {
  override fun onSwipeUp() {
    // Runs later through the surface view's event queue; a null renderer skips it.
    activity.binding.surfaceView.queueEvent { activity.mRenderer?.nextPage() }
  }

  override fun onSwipeDown() {
    activity.binding.surfaceView.queueEvent { activity.mRenderer?.previousPage() }
  }

  override fun onClick() {
    activity.editCalendar()
  }
}
