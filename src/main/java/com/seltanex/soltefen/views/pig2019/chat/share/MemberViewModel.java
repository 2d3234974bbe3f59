package com.seltanex.soltefen.views.pig2019.chat.share;

import com.seltanex.soltefen.models.IMember;

/**
 * One row of MemberSelectAdapter: a member to share with, or one of the action rows (invite a
 * family member, share another way), which carry no member.
 */
public class MemberViewModel {
    public IMember member;
    public boolean isInvite;
    public boolean isShareOut;

    public MemberViewModel() {
    }

    public MemberViewModel(IMember member) {
        this.member = member;
    }
}
