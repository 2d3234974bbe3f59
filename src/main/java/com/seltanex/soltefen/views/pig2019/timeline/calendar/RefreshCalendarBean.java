/*
 * Carries one baby id and its timeline items into MiceCalendarPresenter.loadData, which switches
 * baby when the id differs.
 */
package com.seltanex.soltefen.views.pig2019.timeline.calendar;

import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineBaseModel;

import java.util.List;

public class RefreshCalendarBean {
    public long babyId;
    public List<MemberTimelineBaseModel> data;

    public RefreshCalendarBean(long babyId, List<MemberTimelineBaseModel> data) {
        this.babyId = babyId;
        this.data = data;
    }
}
