package com.seltanex.soltefen.views.mice2020.events;

/**
 * The camera goes back to the state it had before a dialog or another screen took over.
 */
public class RestoreCameraState {
}
