package com.seltanex.soltefen.repository.server.model;

import java.util.List;

/**
 * Answer of notifications/updates: the notifications after the given time, the time to ask from
 * next (since) and whether more are waiting (next).
 */
public class NotificationV2ServerModel {
    public List<NotificationV2Model> list;
    public long since;
    public boolean next;
}
