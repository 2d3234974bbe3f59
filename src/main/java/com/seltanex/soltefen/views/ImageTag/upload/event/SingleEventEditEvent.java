package com.seltanex.soltefen.views.ImageTag.upload.event;

/**
 * One event of the upload was edited.
 */
public class SingleEventEditEvent {
}
