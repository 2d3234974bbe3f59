package com.soltefen.th_camera.beans;

/**
 * A sticker for the camera preview (IBBCRecorder.addSticker).
 */
public class BBCSticker {
}
