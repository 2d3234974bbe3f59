package com.seltanex.soltefen.views.familytree.events;

/**
 * A member was invited.
 */
public class MemberInviteEvent {
}
