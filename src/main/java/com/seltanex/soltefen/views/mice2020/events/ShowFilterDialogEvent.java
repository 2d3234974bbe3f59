package com.seltanex.soltefen.views.mice2020.events;

/**
 * The camera shows its filter dialog.
 */
public class ShowFilterDialogEvent {
}
