package com.seltanex.soltefen.views.mice2020.events;

/**
 * Asks for the upload menu to be shown; carries no data.
 */
public class ShowUploadMenuEvent {
}
