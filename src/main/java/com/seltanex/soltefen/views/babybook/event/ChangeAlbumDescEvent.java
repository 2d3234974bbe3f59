package com.seltanex.soltefen.views.babybook.event;

/**
 * The description of an event changed.
 */
public class ChangeAlbumDescEvent {
}
