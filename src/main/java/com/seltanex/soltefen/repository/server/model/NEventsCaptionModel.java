package com.seltanex.soltefen.repository.server.model;

/**
 * Answer to an event's caption change: the caption kept.
 */
public class NEventsCaptionModel {
    public String caption;
}
