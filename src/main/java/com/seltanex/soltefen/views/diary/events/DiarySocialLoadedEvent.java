package com.seltanex.soltefen.views.diary.events;

/**
 * The likes and comments of a diary were loaded.
 */
public class DiarySocialLoadedEvent {
}
