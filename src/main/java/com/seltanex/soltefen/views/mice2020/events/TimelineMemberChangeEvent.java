/*
 * Event for a timeline member change. Building one also records the id as the current selected
 * member when the id has at least four characters.
 */
package com.seltanex.soltefen.views.mice2020.events;

import android.text.TextUtils;

import com.seltanex.soltefen.repository.provider.MemberProvider;

public class TimelineMemberChangeEvent {
    public String memberId;
    public TimelineMemberChangeEvent(String memberId) {
        this.memberId = memberId;
        // A three-character id such as "abc" stays on the event but is not stored.
        if(!TextUtils.isEmpty(memberId) && memberId.length() >= 4) {
            MemberProvider.getInstance().setCurrentSelectedMemberId(memberId);
        }
    }
}
