package com.seltanex.soltefen.views.familytree.events;

import com.seltanex.soltefen.models.IMember;

/**
 * A member was added to the family.
 */
public class MemberAddEvent {
    public IMember member;

    public MemberAddEvent(IMember member) {
        this.member = member;
    }}
