package com.seltanex.soltefen.repository.server.model;

import java.util.List;

/**
 * Body of PUT user that saves the order of the members on the timeline (member ids, first
 * first).
 */
public class TimelineMemberSortBean {
    public List<String> timeline_family_ids;

    public TimelineMemberSortBean(List<String> sortList) {
        this.timeline_family_ids = sortList;
    }
}
