/*
 * Moment search item that always reports the fixed type "moment", plus a summary string.
 */
package com.seltanex.soltefen.views.pig2019.search.model;

import com.seltanex.soltefen.models.NMoment;

public class SearchMoment extends NMoment implements ISearch {
    public String summary;

    @Override
    public String getType() {
        return "moment";
    }
}
