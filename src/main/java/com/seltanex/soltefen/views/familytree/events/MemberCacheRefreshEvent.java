package com.seltanex.soltefen.views.familytree.events;

/**
 * The member cache was reloaded from the server.
 */
public class MemberCacheRefreshEvent {
}
