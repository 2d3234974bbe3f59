/*
 * Wraps a list of ad entries as one timeline item, tagged with the ad content type, so the list
 * can render it as a banner row.
 */
package com.seltanex.soltefen.views.familytree.memberlist.beans;

import com.seltanex.soltefen.views.home.MainHome.ad.model.ADBean;

import java.util.List;

public class MemberTimelineAD extends MemberTimelineBaseModel<List<ADBean>> {

    public MemberTimelineAD(List<ADBean> data) {
        setContentType(TYPE_AD);
        this.data = data;
    }
}
