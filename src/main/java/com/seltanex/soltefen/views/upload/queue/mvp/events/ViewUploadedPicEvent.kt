/*
 * Declares an empty class with no body, fields or constructor parameters.
 */
package com.seltanex.soltefen.views.upload.queue.mvp.events

class ViewUploadedPicEvent
