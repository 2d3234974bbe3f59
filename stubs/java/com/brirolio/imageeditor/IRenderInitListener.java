// Stand-in for com.brirolio.imageeditor.IRenderInitListener (the image editor's video renderer, cut away from this program): told when the preview shows its first frame.
package com.brirolio.imageeditor;

/**
 * Told by IEManager once the preview has its clips and shows the first frame (renderFirstFrame).
 * May be called off the main thread.
 */
public interface IRenderInitListener {
    void init();
}
