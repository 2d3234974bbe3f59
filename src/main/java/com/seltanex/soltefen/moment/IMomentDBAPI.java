/*
 * Declares the package-private local store of moments, which are linked to events and babies and
 * carry upload, star and privacy state. As with events, some methods take an
 * OfflineDataCacheHelperOrm naming the database to use. Most methods take a baby id as a long, but
 * the two has* checks take it as a String, so callers must convert it.
 */
package com.seltanex.soltefen.moment;

import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;

import java.util.List;

interface IMomentDBAPI {
    boolean addOrUpdateMoment(OfflineDataCacheHelperOrm inputDB, NMoment moment, boolean addUploadFlag);
    boolean deleteMomentById(OfflineDataCacheHelperOrm inputDB, String momentId, boolean notify);
    boolean deleteAllMomentByEventId(OfflineDataCacheHelperOrm inputDB, String eventId);
    boolean deleteAllMomentByBabyId(long babyId);
    boolean deleteAllData();
    boolean updateStarState(String momentId, boolean isStarred);
    boolean updatePrivacyState(String momentId, String state);
    boolean hasUnUploadMoment(String babyId);
    boolean hasSpecifiedPrivacyTypeMoment(String babyId, String type);

    String getPrimeUploaderByBabyId(long babyId);
    long getMomentCountByBabyId(long babyId);
    /**
     * The arguments are Object varargs, so the compiler checks neither their count nor their
     * types, and they must match what the implementation reads.
     */
    long getMomentCountByEventId(Object... args);
    NMoment getLastPictureMomentByBabyId(long babyId, long takenAtGMT);
    NMoment getMomentById(OfflineDataCacheHelperOrm inputDB, String momentId, String type, String isTag);
    List<NMoment> getMomentsByEventId(OfflineDataCacheHelperOrm inputDB, String eventId, String type, Boolean isVideo, boolean isCvr);
    List<NMoment> getEventsCoverByEventId(OfflineDataCacheHelperOrm inputDB, String userId, String babyId, String tags);
    List<NMoment> getAllUnUploadedMoments();
    List<NMoment> getAllUnUploadedMomentsByBabyId(long babyId);
    List<NMoment> getAllMomentsByBabyId(long babyId);
    List<NMoment> getUploadedMomentsWithinHours(int hours);
}
