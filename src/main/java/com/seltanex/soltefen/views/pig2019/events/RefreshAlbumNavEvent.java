package com.seltanex.soltefen.views.pig2019.events;

/**
 * The date bar of the album is rebuilt.
 */
public class RefreshAlbumNavEvent {
}
