/*
 * Event search item whose type is the inherited layout value, plus a summary string.
 */
package com.seltanex.soltefen.views.pig2019.search.model;

import com.seltanex.soltefen.models.NEvents;

public class SearchEvent extends NEvents implements ISearch {

    public String summary;

    @Override
    public String getType() {
        return layout;
    }
}
