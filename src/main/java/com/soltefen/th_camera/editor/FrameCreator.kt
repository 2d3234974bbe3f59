package com.soltefen.th_camera.editor

/**
 * Source of the frames a RecordingOperation records. No member is called yet.
 */
interface FrameCreator
