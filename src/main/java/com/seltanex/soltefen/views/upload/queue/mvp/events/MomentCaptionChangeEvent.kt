/*
 * Pairs a moment id with a caption that may be null; equality and hashing compare both values.
 */
package com.seltanex.soltefen.views.upload.queue.mvp.events

data class MomentCaptionChangeEvent (val momentId: String, val caption: String?)
