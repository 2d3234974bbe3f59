package com.seltanex.soltefen.views.album.event;

/**
 * The event page reloads from the server.
 */
public class AlbumSocialContentRefreshFromeServerEvent {
}
