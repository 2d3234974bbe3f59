package com.seltanex.soltefen.views.ImageTag.upload.event;

/**
 * The upload flow ended: the photo picking screens close.
 */
public class FinishPhotoGridEvent {
}
