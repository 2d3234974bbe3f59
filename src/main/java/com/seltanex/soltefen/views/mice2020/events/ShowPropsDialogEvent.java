package com.seltanex.soltefen.views.mice2020.events;

/**
 * The camera shows its props (stickers) dialog.
 */
public class ShowPropsDialogEvent {
}
