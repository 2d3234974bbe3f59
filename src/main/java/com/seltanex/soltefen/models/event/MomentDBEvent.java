/*
 * Carries a change of a numeric type with the moment, copying its id, or null without one.
 */
package com.seltanex.soltefen.models.event;

import com.seltanex.soltefen.models.NMoment;

public class MomentDBEvent {

    public int type;
    public String momentId;
    public NMoment moment;

    public MomentDBEvent(int type, NMoment moment) {
        this.type = type;
        this.moment = moment;
        this.momentId = moment!=null? moment.id : null;
    }


}
