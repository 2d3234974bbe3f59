// Stand-in for com.brirolio.imageeditor.model.Info (the image editor's video renderer, cut away from this program): one clip, a photo or a drawable, and how long it shows.
package com.brirolio.imageeditor.model;

/**
 * One clip of the image editor: a photo (path, size, EXIF rotation) or a drawable resource such
 * as the end frame, and how long it is shown, in milliseconds.
 */
public class Info {
    public String id;
    public String path;
    public int width;
    public int height;
    public int rotation;
    /** Drawable shown instead of a photo; 0 for photo clips. */
    public int resId;
    public long duration;
    public boolean fullscreen;

    public Info(String id, String path, int width, int height, int rotation) {
        this.id = id;
        this.path = path;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public Info(int resId) {
        this.resId = resId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
