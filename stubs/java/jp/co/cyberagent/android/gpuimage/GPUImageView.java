// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageView (gpuimage renders through OpenGL ES and native code, neither of which runs on the JVM): shows the frames it is given as they are; a filter passes them through.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageView extends FrameLayout {
    private final ImageView imageView;
    private GPUImageFilter filter;
    private Bitmap image;

    public GPUImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        imageView.setScaleType(scaleType == GPUImage.ScaleType.CENTER_CROP ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    /** The frame shown now, as a new bitmap; null before the first frame. */
    public Bitmap capture() {
        return image == null || image.isRecycled() ? null : image.copy(Bitmap.Config.ARGB_8888, false);
    }
}
