/*
 * Event type with no fields, so only its type carries meaning.
 */
package com.seltanex.soltefen.views.pig2019.timeline.event

class TimelineVideoEvent
