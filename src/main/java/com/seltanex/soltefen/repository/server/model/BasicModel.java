package com.seltanex.soltefen.repository.server.model;

/**
 * Base of the models parsed from the server. init runs after parsing, to fill what the JSON
 * leaves out; it does nothing unless a model needs it.
 */
public class BasicModel {
    // Row kind of the model in the search result list (2 date header, -1/-2/-3 rows that open
    // nothing); 0 for a plain result.
    public int searchItemType;
    // Grid column of the row in the search result list, whether it starts a new line under its
    // date's first row, and (on the -2 row) the total result count.
    public int searchSpanIndex;
    public boolean needTopSpace;
    public int searchCount;

    public void init() {
    }
}
