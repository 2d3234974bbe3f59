package com.seltanex.soltefen.models.event;

/**
 * A view that others listen to was destroyed.
 */
public class OnViewDestroyEvent {
}
