package com.seltanex.soltefen.views.milestone.event;

/**
 * Several moments of a tag were changed at once.
 */
public class BatchUpdateMomentsInTagEvent {
}
