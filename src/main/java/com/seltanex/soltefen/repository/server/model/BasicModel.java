package com.seltanex.soltefen.repository.server.model;

/**
 * Base of the models parsed from the server. init runs after parsing, to fill what the JSON
 * leaves out; it does nothing unless a model needs it.
 */
public class BasicModel {
    // Row kind of the model in the search result list (2 date header, -1/-2/-3 rows that open
    // nothing); 0 for a plain result.
    public int searchItemType;

    public void init() {
    }
}
