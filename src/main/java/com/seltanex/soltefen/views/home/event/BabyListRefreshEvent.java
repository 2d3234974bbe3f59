package com.seltanex.soltefen.views.home.event;

/**
 * The list of babies is refreshed.
 */
public class BabyListRefreshEvent {
}
