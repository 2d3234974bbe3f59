package com.seltanex.soltefen.views.familytree.events;

import com.seltanex.soltefen.models.IMember;

/**
 * A member's data changed (forAvatarUpdate: only the avatar).
 */
public class MemberUpdateEvent {
    public IMember member;
    public boolean forAvatarUpdate;

    public MemberUpdateEvent(IMember member) {
        this.member = member;
    }
    public MemberUpdateEvent(boolean forAvatarUpdate, IMember member) {
        this.forAvatarUpdate = forAvatarUpdate;
        this.member = member;
    }}
