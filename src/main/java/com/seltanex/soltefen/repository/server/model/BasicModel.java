package com.seltanex.soltefen.repository.server.model;

/**
 * Base of the models parsed from the server. init runs after parsing, to fill what the JSON
 * leaves out; it does nothing unless a model needs it.
 */
public class BasicModel {

    public void init() {
    }
}
