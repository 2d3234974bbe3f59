package com.seltanex.soltefen.views.baby.circle.events;

/**
 * An invitation or a request to join the family was accepted or declined.
 */
public class ProcessInviteOrApplyEvent {
}
