/*
 * Event object with one public mutable flag, handledByCalendar, initially false.
 */
package com.seltanex.soltefen.views.home.MainHome.event;

public class MaybeShowRateDialogEvent {
    public boolean handledByCalendar;
}
