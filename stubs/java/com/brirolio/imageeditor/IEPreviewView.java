// Stand-in for com.brirolio.imageeditor.IEPreviewView (the image editor's video renderer, cut away from this program; a GL preview surface): a plain View that draws the current clip and its stickers, without transitions.
package com.brirolio.imageeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.brirolio.imageeditor.model.Info;
import com.brirolio.imageeditor.ops.StickerOperator;

import java.io.InputStream;
import java.util.List;

/**
 * In place of the renderer's GL preview surface, a plain View that draws the clip IEManager is
 * at (photo fitted to the view, stickers on top), without transitions. It counts as initialised
 * while attached to a window and not released.
 */
public class IEPreviewView extends View {
    private IEManager engine;
    private boolean attached;
    private boolean released;
    private String shownKey;
    private Bitmap shown;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();

    public IEPreviewView(Context context) {
        super(context);
    }

    public IEPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IEPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void attachEngine(IEManager engine) {
        this.engine = engine;
    }

    public boolean hadInit() {
        return attached && !released;
    }

    public void release() {
        released = true;
        shown = null;
        shownKey = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        IEManager e = engine;
        if (e == null || released || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        long[] offset = new long[1];
        Info clip = e.currentClip(offset);
        if (clip == null) {
            return;
        }
        Bitmap bitmap = load(clip);
        if (bitmap != null) {
            float scale = Math.min(getWidth() * 1f / bitmap.getWidth(), getHeight() * 1f / bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                    (getHeight() - bitmap.getHeight() * scale) / 2f);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
        List<StickerOperator> stickers = e.operatorsOf(clip);
        for (StickerOperator op : stickers) {
            if (op.getSticker() != null && offset[0] < op.getDuration()) {
                canvas.drawBitmap(op.getSticker(), op.getX() * getWidth(), op.getY() * getHeight(), paint);
            }
        }
    }

    private Bitmap load(Info clip) {
        String key = clip.resId != 0 ? "res:" + clip.resId : clip.path;
        if (key == null) {
            return null;
        }
        if (key.equals(shownKey)) {
            return shown;
        }
        Bitmap bitmap = null;
        try {
            if (clip.resId != 0) {
                bitmap = BitmapFactory.decodeResource(getResources(), clip.resId);
            } else {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = Math.max(1, Math.max(clip.width / Math.max(1, getWidth()),
                        clip.height / Math.max(1, getHeight())));
                if (clip.path.startsWith("content://")) {
                    InputStream in = getContext().getContentResolver().openInputStream(Uri.parse(clip.path));
                    try {
                        bitmap = BitmapFactory.decodeStream(in, null, opts);
                    } finally {
                        if (in != null) {
                            in.close();
                        }
                    }
                } else {
                    bitmap = BitmapFactory.decodeFile(clip.path, opts);
                }
            }
        } catch (Exception ignored) {
        }
        shownKey = key;
        shown = bitmap;
        return bitmap;
    }
}
