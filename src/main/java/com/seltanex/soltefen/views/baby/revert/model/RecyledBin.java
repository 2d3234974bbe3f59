/*
 * Holds one page of deleted moments with its paging numbers; init() calls init() on each moment
 * and does nothing when moments is null.
 */
package com.seltanex.soltefen.views.baby.revert.model;

import java.util.List;

public class RecyledBin {
    public List<NMomentDeleted> moments;
    public int current_page;
    public Integer next_page;

    public void init() {
        if (moments != null) {
            for (int i = 0; i < moments.size(); i++) {
                NMomentDeleted moment = moments.get(i);
                moment.init();
            }
        }
    }
}
