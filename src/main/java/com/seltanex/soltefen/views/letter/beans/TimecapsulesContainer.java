/*
 * Holds a list of time capsules together with next, updated, etag and next_since values.
 */
package com.seltanex.soltefen.views.letter.beans;

import com.seltanex.soltefen.models.TimeCapsule;

import java.util.List;

public class TimecapsulesContainer {
    public boolean next;
    public boolean updated;
    public String etag;
    public List<TimeCapsule> list;
    public long next_since;
}
