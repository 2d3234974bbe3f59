package com.seltanex.soltefen.repository.server.model;

/**
 * A count from the server, e.g. of the visits to the baby's page since a time (baby_foots/unread_count).
 */
public class NEventsCount {
    public int count;
}
