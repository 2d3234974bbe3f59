package com.seltanex.soltefen.views.baby.circle.beans;

import com.seltanex.soltefen.models.NEvents;

import java.util.List;

/**
 * One page of the events of the babies in a baby's circle (events/friends); next_page is null on
 * the last page.
 */
public class BabyCircleListServerBean {
    public List<NEvents> list;
    public Integer next_page;
}
