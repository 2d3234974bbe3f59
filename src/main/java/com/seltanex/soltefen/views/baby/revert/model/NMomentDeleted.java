/*
 * Extends NMoment with who deleted it, when, and a selection flag the recently-deleted adapter
 * toggles.
 */
package com.seltanex.soltefen.views.baby.revert.model;

import com.seltanex.soltefen.models.NMoment;

import java.util.Date;

public class NMomentDeleted extends NMoment {
    public boolean isChecked;
    public String deleted_by;
    public Date deleted_at;

}
