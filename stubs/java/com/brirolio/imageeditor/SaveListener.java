// Stand-in for com.brirolio.imageeditor.SaveListener (the image editor's video renderer, cut away from this program): the callbacks of a save as video.
package com.brirolio.imageeditor;

import java.io.File;

/**
 * Callbacks of IEManager.saveAsVideo, delivered on the main thread. progress runs from 0 to 1.
 */
public abstract class SaveListener {

    public void onSaveProgress(float progress) {
    }

    public abstract void onSaved(File target);

    public abstract void onSaveFailed(int errCode, String msg, Throwable t);
}
