package com.seltanex.soltefen.views.familytree.events;

/**
 * The order of the family members in the chat changed, so the header is redrawn.
 */
public class ChatMemberResortEvent {
}
