package com.seltanex.soltefen.views.home.MainHome.event;

/**
 * The timeline shows the dialog to jump to a date.
 */
public class ToBabyDateJumpDialog {
}
