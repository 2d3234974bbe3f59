package com.seltanex.soltefen.moment.listener;

import com.seltanex.soltefen.models.NEvents;

import java.util.List;

/**
 * The answer to a request for a baby's events from the server only (the local store is not
 * read).
 */
public interface OnlyRequestBabyDataListener {
    void onlyRequestBabyDataDone(boolean hasNext, List<NEvents> events);

    void onlyRequestBabyDataFail(String msg);
}
