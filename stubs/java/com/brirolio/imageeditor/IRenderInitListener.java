package com.brirolio.imageeditor;

/**
 * Told by IEManager once the preview has its clips and shows the first frame (renderFirstFrame).
 * May be called off the main thread.
 */
public interface IRenderInitListener {
    void init();
}
