package com.seltanex.soltefen.views.upload.queue.mvp.events

/**
 * Wraps one Long time value in a data class, so instances with equal times compare equal.
 */
data class UploadQueueAddOrMinusEvent (val time: Long)
