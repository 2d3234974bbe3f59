package com.seltanex.soltefen.repository.server.model;

import com.seltanex.soltefen.views.notification.beans.RecentVisitBean;

import java.util.List;

/**
 * One page of visits (baby_foots); nextPage ("next_page") is null on the last page.
 */
public class RecentVisitServerBean {
    public List<RecentVisitBean> list;
    public Integer nextPage;

    /** True when the page holds at least one visit. */
    public boolean hasData() {
        return list != null && !list.isEmpty();
    }
}
