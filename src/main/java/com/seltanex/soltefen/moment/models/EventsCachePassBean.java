package com.seltanex.soltefen.moment.models;

import com.seltanex.soltefen.models.NEvents;

import java.util.LinkedHashMap;

/**
 * Carries a baby's events, keyed by event id in timeline order, from the store read to the
 * in-memory cache; the baby id lets a stale read (the baby was switched meanwhile) be dropped.
 */
public class EventsCachePassBean {
    public long babyId;
    public LinkedHashMap<String, NEvents> list;

    public EventsCachePassBean(long babyId, LinkedHashMap<String, NEvents> list) {
        this.babyId = babyId;
        this.list = list;
    }
}
