package com.seltanex.soltefen.views.familytree.events;

/**
 * The order of the members on the timeline changed.
 */
public class TimelineMemberResortEvent {
}
