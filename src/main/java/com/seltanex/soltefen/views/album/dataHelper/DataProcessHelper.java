/*
 * Normalizes moment ids by mapping client-side UUID ids to server ids, and treats an event id that
 * is still a UUID as not yet uploaded.
 */
package com.seltanex.soltefen.views.album.dataHelper;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.widgets.THToast;

import java.util.HashSet;

public class DataProcessHelper {
    /**
     * A null set gives an empty set. Non-UUID ids are copied as they are. A UUID id is looked up
     * as a client id and is kept only if its moment exists and is no longer local.
     */
    public static HashSet<String> coverClientMomentIdToMomentId(HashSet<String> cIds) {
        HashSet<String> set = new HashSet<>();
        if (cIds == null) {
            return set;
        }
        for (String id : cIds) {
            if (!StringHelper.isUUID(id)) {
                set.add(id);
                continue;
            }
            NMoment moment = NMomentFactory.getInstance().getDataByClientId(id, false);
            if (moment != null && !moment.isLocal()) {
                set.add(moment.id);
            }
        }
        return set;
    }

    public static boolean isUploaded(String eveId, boolean needShowToast) {
        boolean uploaded = !StringHelper.isUUID(eveId);
        if (!uploaded && needShowToast) {
            THToast.show(R.string.status_uploading);
        }
        return uploaded;
    }
}
