package com.seltanex.soltefen.views.babybook.event;

/**
 * The date of moments was changed.
 */
public class ChangeMomentTakenAtGMTEvent {
}
