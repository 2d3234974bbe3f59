package com.seltanex.soltefen.models.event;

/**
 * The list was pulled down to refresh.
 */
public class PullDownToRefreshEvent {
}
