package com.seltanex.soltefen.views.familytree.events;

/**
 * The timeline was switched to another member's; receivers act on the type alone.
 */
public class SwitchTimelineEvent {
}
