/*
 * Translates event IDs between UUID-form local IDs and non-UUID remote IDs. Each new pair goes
 * into a static in-memory map keyed by remote ID and is written through EventUUIDMappingDBA on a
 * background thread. Remote-to-local lookups check the map first and fall back to the database,
 * while local-to-remote lookups always query the database, so getRemoteEventId sees a pair only
 * once its background write has run.
 */
package com.seltanex.soltefen.repository.db.helper;

import android.text.TextUtils;

import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.repository.db.dba.EventUUIDMappingDBA;
import com.soltefen.th_base.thread.ThreadHelper;

import java.util.HashMap;

public class EventUUIDMappingHelper {
    private static final class HolderClass {
        private static final EventUUIDMappingHelper INSTANCE = new EventUUIDMappingHelper();
    }

    public static EventUUIDMappingHelper getInstance() {
        return EventUUIDMappingHelper.HolderClass.INSTANCE;
    }

    /**
     * Static and created lazily on the first add, so it is null until then; getLocalEventId treats
     * null as a miss.
     */
    private static HashMap<String, String> eventUUIDMapping;

    /**
     * Returns the other side of the pair: a UUID is treated as a local ID and mapped to its remote
     * ID, anything else is treated as a remote ID; empty input gives null.
     */
    public String getMappintEventId(String event_id) {
        if(TextUtils.isEmpty(event_id))
            return null;
        if(StringHelper.isUUID(event_id))
            return getRemoteEventId(event_id);
        return getLocalEventId(event_id);
    }

    public String getLocalEventId(String remoteEventID) {
        if(eventUUIDMapping != null && eventUUIDMapping.containsKey(remoteEventID)) {
            return eventUUIDMapping.get(remoteEventID);
        }

        return EventUUIDMappingDBA.getInstance().getLocalEventIdByRemoteId(remoteEventID);
    }

    public String getRemoteEventId(String localEventID) {
        return EventUUIDMappingDBA.getInstance().getRemoteEventIdByUUID(localEventID);
    }

    public void addEventUUIDMapping(String localEventID, String remoteEventID) {
        if(eventUUIDMapping == null)
            eventUUIDMapping = new HashMap<>();

        // Keyed by remote ID to match getLocalEventId; a second add for the same remote ID
        // replaces the cached local ID.
        eventUUIDMapping.put(remoteEventID, localEventID);
        ThreadHelper.runOnBG(new AddEventUUIDMappingRunnable(remoteEventID, localEventID));
    }

    /**
     * Two empty IDs match and one empty ID does not. IDs of the same form compare directly; mixed
     * forms translate event1 and compare with event2, e.g. local UUID U and remote R match when
     * the database maps U to R.
     */
    public boolean areSameEvent(String event1, String event2) {
        if(TextUtils.isEmpty(event1)) {
            return TextUtils.isEmpty(event2);
        }else
        if(StringHelper.isUUID(event1)) {
            if(TextUtils.isEmpty(event2))
                return false;
            if(StringHelper.isUUID(event2))
                return event1.equals(event2);
            else
                return event2.equals(getRemoteEventId(event1));
        }else
        {
            if(TextUtils.isEmpty(event2))
                return false;
            if(!StringHelper.isUUID(event2))
                return event1.equals(event2);
            else
                return event2.equals(getLocalEventId(event1));
        }
    }

    /**
     * Carries one pair to the database write on the background thread.
     */
    private static class AddEventUUIDMappingRunnable implements Runnable {
        public String remoteID;
        public String localEventID;

        public AddEventUUIDMappingRunnable(String remoteEventID, String localEventID) {
            this.remoteID = remoteEventID;
            this.localEventID = localEventID;
        }

        @Override
        public void run() {
            EventUUIDMappingDBA.getInstance().addData(remoteID, localEventID);
        }
    }
}
