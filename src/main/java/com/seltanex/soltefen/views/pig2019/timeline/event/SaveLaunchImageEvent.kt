/*
 * Empty marker class; only its type carries meaning when posted.
 */
package com.seltanex.soltefen.views.pig2019.timeline.event

class SaveLaunchImageEvent {
}
