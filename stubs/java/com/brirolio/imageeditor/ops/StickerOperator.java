// Stand-in for com.brirolio.imageeditor.ops.StickerOperator (the image editor's video renderer, cut away from this program): a bitmap laid over a clip.
package com.brirolio.imageeditor.ops;

import android.graphics.Bitmap;

/**
 * A bitmap laid over a clip: position is the top-left corner as a fraction of the frame, color
 * the RGB tint (0..255), duration how long it shows from the clip start, in milliseconds.
 */
public class StickerOperator {
    private Bitmap sticker;
    private float x;
    private float y;
    private float r = 255f;
    private float g = 255f;
    private float b = 255f;
    private long duration;

    public Bitmap getSticker() {
        return sticker;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float[] getColor() {
        return new float[]{r, g, b};
    }

    public long getDuration() {
        return duration;
    }

    public static class Builder {
        private final StickerOperator op = new StickerOperator();

        public Builder sticker(Bitmap bitmap) {
            op.sticker = bitmap;
            return this;
        }

        public Builder position(float x, float y) {
            op.x = x;
            op.y = y;
            return this;
        }

        public Builder color(float r, float g, float b) {
            op.r = r;
            op.g = g;
            op.b = b;
            return this;
        }

        public Builder setDuration(long duration) {
            op.duration = duration;
            return this;
        }

        public StickerOperator build() {
            return op;
        }
    }
}
