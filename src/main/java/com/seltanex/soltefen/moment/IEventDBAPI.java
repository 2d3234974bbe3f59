/*
 * Declares the local store of events, which are keyed by event id, grouped by baby and also found
 * by month and day. Several methods take an OfflineDataCacheHelperOrm so that the caller chooses
 * which database is used; the others take none.
 */
package com.seltanex.soltefen.moment;

import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;

import java.util.List;

public interface IEventDBAPI {
    boolean addOrUpdateEvent(OfflineDataCacheHelperOrm inputDB, NEvents events, boolean addUploadFlag);
    boolean deleteEventById(OfflineDataCacheHelperOrm inputDB, String eventId, boolean notify);
    boolean deleteAllEventsByBabyId(long babyId);
    boolean deleteAllData();

    long getAllEventsCount(long babyId);
    /**
     * Unlike the other baby-id parameters this is a boxed Long, so callers may pass null; the
     * result for null is left to the implementation.
     */
    long getLatestEventTakenAtGMT(Long babyId);

    List<NEvents> getEventByMD(OfflineDataCacheHelperOrm inputDB, int month, int day, long babyId);
    List<Integer> getAllEventsMonths(long babyId);
    List<NEvents> getAllEventsByBabyId(long babyId, boolean includeNoImageEvent);
    NEvents getEventsAtOneDay(OfflineDataCacheHelperOrm inputDB, int month, int day, long babyId);
    NEvents getEventsById(OfflineDataCacheHelperOrm inputDB, String eventId);
    boolean updateEventCover(String eventId, String momentId);
    boolean updateEventCaption(String eventId, String eventCaption);

    String getRandomEventIdByBabyIdForLaunchImage(long babyId);
}
