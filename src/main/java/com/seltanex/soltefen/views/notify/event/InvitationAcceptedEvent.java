/*
 * Event with no fields, so its type alone is the whole signal.
 */
package com.seltanex.soltefen.views.notify.event;

public class InvitationAcceptedEvent {

    public InvitationAcceptedEvent(){

    }
}
