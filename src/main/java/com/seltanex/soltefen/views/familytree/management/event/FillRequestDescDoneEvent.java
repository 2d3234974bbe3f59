package com.seltanex.soltefen.views.familytree.management.event;

/**
 * The text of a join request was written.
 */
public class FillRequestDescDoneEvent {
    public String desc;

    public FillRequestDescDoneEvent(String desc) {
        this.desc = desc;
    }}
