// Stand-in for com.brirolio.imageeditor.IEManager (the image editor's video renderer, cut away from this program; its GL engine plays photo clips with transitions and stickers and encodes them to MP4): keeps what it is given and saves the first photo clip unchanged.
package com.brirolio.imageeditor;

import android.content.Context;
import android.net.Uri;

import com.brirolio.imageeditor.model.Info;
import com.brirolio.imageeditor.ops.StickerOperator;
import com.brirolio.imageeditor.transitions.AbstractTransition;
import com.brirolio.imageeditor.utils.UiThreadUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The image-editor engine: the GL renderer that plays photo clips with transitions and stickers
 * and encodes them to MP4 is not part of this source. This one keeps the clips,
 * transitions and stickers it is given, lets IEPreviewView show the clip at the seek position,
 * and saveAsVideo reports progress and finish like the renderer, but the file it writes is the
 * first photo clip copied unchanged (a still, not an encoded video).
 */
public class IEManager {
    private static volatile IEManager sInstance;

    private Context context;
    private boolean engineStarted;
    private final List<Info> clips = new ArrayList<>();
    private final Map<Integer, AbstractTransition> transitions = new HashMap<>();
    private final Map<Integer, List<StickerOperator>> operators = new HashMap<>();
    private IEPreviewView previewView;
    private IRenderInitListener renderInitListener;
    private volatile long position;
    private volatile boolean saving;
    private volatile boolean saveCanceled;

    public static IEManager getInstance() {
        if (sInstance == null) {
            synchronized (IEManager.class) {
                if (sInstance == null) {
                    sInstance = new IEManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startEngine() {
        engineStarted = true;
    }

    /**
     * Drops everything the engine was given; a save still running stops.
     */
    public synchronized void stopEngine() {
        engineStarted = false;
        saveCanceled = true;
        clips.clear();
        transitions.clear();
        operators.clear();
        position = 0;
    }

    public void attachPreview(IEPreviewView view, IRenderInitListener listener) {
        previewView = view;
        renderInitListener = listener;
        view.attachEngine(this);
        view.postInvalidate();
    }

    public void detachPreview(IEPreviewView view) {
        if (previewView == view) {
            previewView = null;
            renderInitListener = null;
        }
        view.attachEngine(null);
    }

    public synchronized void addClip(Info info, long duration) {
        info.setDuration(duration);
        clips.add(info);
    }

    /**
     * The transition at index joins clip index to clip index + 1.
     */
    public synchronized void setTransition(int index, AbstractTransition transition, long duration, boolean refresh) {
        transition.setDuration(duration);
        transitions.put(index, transition);
        if (refresh) {
            refreshPreview();
        }
    }

    public synchronized void addOperator(int clipIndex, StickerOperator operator, boolean refresh) {
        List<StickerOperator> list = operators.get(clipIndex);
        if (list == null) {
            list = new ArrayList<>();
            operators.put(clipIndex, list);
        }
        list.add(operator);
        if (refresh) {
            refreshPreview();
        }
    }

    /**
     * Shows the first frame and then tells the listener that rendering is ready.
     */
    public void renderFirstFrame(final IRenderInitListener listener) {
        if (listener != null) {
            renderInitListener = listener;
        }
        seek(0);
        final IRenderInitListener l = renderInitListener;
        if (l != null) {
            UiThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    l.init();
                }
            });
        }
    }

    public void seek(long positionMs) {
        long total = getTotalDuration();
        position = Math.max(0, Math.min(positionMs, total));
        refreshPreview();
    }

    public synchronized long getTotalDuration() {
        long total = 0;
        for (Info info : clips) {
            total += info.getDuration();
        }
        return total;
    }

    /**
     * Removes the end frame (a resource clip) that was added last.
     */
    public synchronized void removeEndFrame() {
        if (!clips.isEmpty() && clips.get(clips.size() - 1).resId != 0) {
            clips.remove(clips.size() - 1);
            transitions.remove(clips.size() - 1);
        }
    }

    public boolean canSaveVideo() {
        return !saveCanceled;
    }

    public void cancelSaveVideo() {
        saveCanceled = true;
    }

    /**
     * Starts the save on its own thread; false when it cannot start (no clips, no target, or a
     * save already running). A cancelled save deletes its output and reports nothing.
     */
    public boolean saveAsVideo(int width, int height, int rotation, final File target, File music,
                               long musicStartMs, final SaveListener listener) {
        final List<Info> snapshot;
        synchronized (this) {
            if (target == null || clips.isEmpty() || saving) {
                return false;
            }
            snapshot = new ArrayList<>(clips);
            saving = true;
            saveCanceled = false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    save(snapshot, target, listener);
                } finally {
                    saving = false;
                }
            }
        }, "IEManager-save").start();
        return true;
    }

    private void save(List<Info> snapshot, final File target, final SaveListener listener) {
        Info source = null;
        long total = 0;
        for (Info info : snapshot) {
            total += info.getDuration();
            if (source == null && info.path != null) {
                source = info;
            }
        }
        if (source == null) {
            postFailed(listener, -1, "no photo clip to save", null);
            return;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = source.path.startsWith("content://")
                    ? context.getContentResolver().openInputStream(Uri.parse(source.path))
                    : new FileInputStream(source.path);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                if (saveCanceled) {
                    break;
                }
                out.write(buffer, 0, len);
            }
        } catch (final Throwable t) {
            target.delete();
            postFailed(listener, -2, t.getMessage(), t);
            return;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        // Progress is reported clip by clip, by the share of the total time each one covers.
        long done = 0;
        for (Info info : snapshot) {
            if (saveCanceled) {
                break;
            }
            done += info.getDuration();
            final float progress = total > 0 ? done * 1f / total : 1f;
            UiThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSaveProgress(progress);
                }
            });
        }
        if (saveCanceled) {
            target.delete();
            return;
        }
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                listener.onSaved(target);
            }
        });
    }

    private static void postFailed(final SaveListener listener, final int code, final String msg, final Throwable t) {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                listener.onSaveFailed(code, msg, t);
            }
        });
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    private void refreshPreview() {
        IEPreviewView view = previewView;
        if (view != null) {
            view.postInvalidate();
        }
    }

    /**
     * The clip shown at the current position, and the time into it, for IEPreviewView.
     */
    synchronized Info currentClip(long[] offsetOut) {
        long start = 0;
        for (Info info : clips) {
            if (position < start + info.getDuration()) {
                offsetOut[0] = position - start;
                return info;
            }
            start += info.getDuration();
        }
        if (clips.isEmpty()) {
            return null;
        }
        Info last = clips.get(clips.size() - 1);
        offsetOut[0] = last.getDuration();
        return last;
    }

    synchronized List<StickerOperator> operatorsOf(Info clip) {
        List<StickerOperator> list = operators.get(clips.indexOf(clip));
        return list == null ? new ArrayList<StickerOperator>() : new ArrayList<>(list);
    }
}
