/*
 * Declares an empty class with no fields, so its instances carry no data.
 */
package com.seltanex.soltefen.views.pig2019.timeline.calendar.event

class LoadOnlineEvent {
}
