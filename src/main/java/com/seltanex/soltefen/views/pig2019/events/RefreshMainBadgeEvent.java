package com.seltanex.soltefen.views.pig2019.events;

/**
 * The badges of the home screen are refreshed.
 */
public class RefreshMainBadgeEvent {
}
