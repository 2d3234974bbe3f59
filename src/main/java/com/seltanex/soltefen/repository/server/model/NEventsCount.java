package com.seltanex.soltefen.repository.server.model;

/**
 * An unread count, e.g. of the visits to the baby's page since a time.
 */
public class NEventsCount {
    public int unread_count;
}
