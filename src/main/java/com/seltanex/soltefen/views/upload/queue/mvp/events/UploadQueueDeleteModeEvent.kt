/*
 * Holds one Boolean, turnOn, set at construction and read-only afterwards.
 */
package com.seltanex.soltefen.views.upload.queue.mvp.events

class UploadQueueDeleteModeEvent(val turnOn: Boolean)
