package com.seltanex.soltefen.views.familytree.events;

/**
 * A member was removed.
 */
public class MemberDeleteEvent {
    public String memberId;

    public MemberDeleteEvent(String memberId) {
        this.memberId = memberId;
    }}
