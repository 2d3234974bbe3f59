package com.seltanex.soltefen.views.MyInfo.event;

/**
 * The hint asking to rate the app goes away.
 */
public class DismissRateHintEvent {
}
