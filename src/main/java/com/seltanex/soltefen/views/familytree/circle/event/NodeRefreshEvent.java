package com.seltanex.soltefen.views.familytree.circle.event;

/**
 * A member of the family tree changed, so the members are fetched from the server again.
 */
public class NodeRefreshEvent {
}
