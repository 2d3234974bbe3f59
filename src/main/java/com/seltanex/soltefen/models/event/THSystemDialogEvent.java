package com.seltanex.soltefen.models.event;

/**
 * A system notice from the server is waiting to be shown.
 */
public class THSystemDialogEvent {
}
