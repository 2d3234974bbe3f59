package com.seltanex.soltefen.models.event;

/**
 * The state of invitations changed (type tells which).
 */
public class IMNotifyToRefreshInviteStateEvent {
    public int type;

    public IMNotifyToRefreshInviteStateEvent(int type) {
        this.type = type;
    }}
