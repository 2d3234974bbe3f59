package com.seltanex.soltefen.views.babybook.home.event;

/**
 * The family red point is refreshed.
 */
public class FamilyRedPointRefreshEvent {
}
