package com.seltanex.soltefen.views.babybook.event;

/**
 * The sort order of the moments in the album changed.
 */
public class AlbumSocialRefreshSortTypeEvent {
}
