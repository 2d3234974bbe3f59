package com.seltanex.soltefen.views.album.albumPreview;

/**
 * A source of a picture for the preview screens; tells a video from a photo.
 */
public interface ImageSourceImpl {
    boolean isVideo();
}
