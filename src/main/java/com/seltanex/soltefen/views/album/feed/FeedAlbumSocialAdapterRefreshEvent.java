package com.seltanex.soltefen.views.album.feed;

/**
 * The feed's event page is redrawn.
 */
public class FeedAlbumSocialAdapterRefreshEvent {
}
