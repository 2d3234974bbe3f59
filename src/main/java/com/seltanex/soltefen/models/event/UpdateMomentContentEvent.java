/*
 * Wraps an updated moment so it can be passed as one event object.
 */
package com.seltanex.soltefen.models.event;

import com.seltanex.soltefen.models.NMoment;

public class UpdateMomentContentEvent {

    public NMoment moment;

    public UpdateMomentContentEvent(NMoment moment) {
        this.moment = moment;
    }
}
