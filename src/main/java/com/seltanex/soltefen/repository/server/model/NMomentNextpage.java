package com.seltanex.soltefen.repository.server.model;

import com.seltanex.soltefen.models.NMoment;

import java.util.List;

/**
 * One page of moments and the page to ask for next (null at the end).
 */
public class NMomentNextpage {
    public List<NMoment> list;
    public Integer next_page;
}
