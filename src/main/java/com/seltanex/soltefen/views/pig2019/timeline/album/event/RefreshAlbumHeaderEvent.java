/*
 * Marker object with no fields; its type alone carries the meaning.
 */
package com.seltanex.soltefen.views.pig2019.timeline.album.event;

public class RefreshAlbumHeaderEvent {
}
