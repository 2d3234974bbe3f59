/*
 * Empty marker class; instances are distinct and compare only by identity.
 */
package com.seltanex.soltefen.views.pig2019.timeline.event.remove

class BabyDataRemoveCloseEvent
