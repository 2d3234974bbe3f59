/*
 * Pairs a feed item id with its event data. The id is matched against list items.
 */
package com.seltanex.soltefen.views.album.event;

import com.seltanex.soltefen.models.NEvents;

public class FeedSocialEvent {

    public String id;
    public NEvents bean;

    public FeedSocialEvent(String id, NEvents bean) {
        this.id = id;
        this.bean = bean;
    }
}
