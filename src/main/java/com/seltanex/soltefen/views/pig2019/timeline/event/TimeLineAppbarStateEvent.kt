/*
 * Wraps one app bar state as an event object; the state stays reassignable.
 */
package com.seltanex.soltefen.views.pig2019.timeline.event

import com.seltanex.soltefen.views.pig2019.timeline.widget.AppBarStateChangeListener

class TimeLineAppbarStateEvent(var state: AppBarStateChangeListener.State)
