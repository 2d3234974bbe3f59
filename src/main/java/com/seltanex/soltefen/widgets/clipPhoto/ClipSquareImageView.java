/*
 * Shows a drawable behind a centred crop frame whose width-to-height ratio is mWHRatio, lets the
 * user pan, pinch and double-tap to zoom it, and cuts the frame's pixels out as a bitmap. Until a
 * clip is done, each global layout runs initBmpPosition, which fits the image to cover the frame
 * and clears the user matrix. MultiGestureDetector edits dragMatrix and then calls
 * checkAndDisplayMatrix to pull the image back over the frame. The shown image uses defaultMatrix
 * followed by dragMatrix. clip renders the view, crops it with cutSquare to the insets mSideLeft
 * and mSideTop, and passes the result to an OnClipListener.
 */
package com.seltanex.soltefen.widgets.clipPhoto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.seltanex.soltefen.helper.DeviceUtils;

public class ClipSquareImageView extends AppCompatImageView implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener{

    /**
     * Extra margin allowed between the crop frame and the image edge in checkMatrixBounds; at 0
     * the image edge may sit exactly on the frame.
     */
    private static final int BORDERDISTANCE = 0;

    /**
     * Horizontal and vertical insets of the crop frame from the view edges, in view pixels, set by
     * initBmpPosition and read by checkMatrixBounds and cutSquare.
     */
    private float mSideLeft;//左边距
    private float mSideTop;

    /**
     * Double-tap zoom stops, relative to the fitted image: getScale reads dragMatrix alone, so 1
     * means the initial cover fit.
     */
    private final float minScale = DEFAULT_MIN_SCALE;
    private final float midScale = DEFAULT_MID_SCALE;
    private final float maxScale = DEFAULT_MAX_SCALE;

    /**
     * isIniting is set by the first global layout, even if there is no drawable yet; after that
     * setImageBitmap refits at once instead of waiting for a layout. isClipped is set once a clip
     * finishes; after that global layouts no longer refit, so the clipped position stays on
     * screen.
     */
    private boolean isIniting = false;
    private boolean isClipped = false;

    /**
     * defaultMatrix holds the cover fit, dragMatrix holds the user's pan and zoom in view
     * coordinates, and finalMatrix is a reused buffer for their product.
     */
    private final Matrix defaultMatrix = new Matrix();
    private final Matrix dragMatrix = new Matrix();
    private final Matrix finalMatrix = new Matrix();
    /**
     * Scratch objects reused by getDisplayRect and getScale so gestures don't allocate.
     */
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    public static final float DEFAULT_MIN_SCALE = 1.0f;
    public static final float DEFAULT_MID_SCALE = 2.0f;
    public static final float DEFAULT_MAX_SCALE = 4.0f;

    private final MultiGestureDetector multiGestureDetector;
    /**
     * Width divided by height of the crop frame; read only when initBmpPosition runs.
     */
    private float mWHRatio = 1;

    public ClipSquareImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The MATRIX scale type is what lets setImageMatrix control the drawing.
        super.setScaleType(ImageView.ScaleType.MATRIX);
        setOnTouchListener(this);
        this.multiGestureDetector = new MultiGestureDetector(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout listener is registered only while attached, so onGlobalLayout can refit after
        // each layout pass.
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Takes effect at the next initBmpPosition, that is, the next global layout, or setImageBitmap
     * once initialization has started.
     */
    public void setWidthAndHeightRatio(float widthAndHeightRatio){
        mWHRatio = widthAndHeightRatio;
    }

    private void initBmpPosition(){
        super.setScaleType(ImageView.ScaleType.MATRIX);
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // Before the first measure the size is 0, so the screen size is used instead.
        float viewWidth = getWidth();
        float viewHeight= getHeight();
        if(viewWidth<1)
            viewWidth = DeviceUtils.screenWPixels;
        if(viewHeight<1)
            viewHeight = DeviceUtils.screenHPixels;

        //计算裁剪框尺寸及左右、上下边距
        float viewHWRatio = viewWidth/viewHeight;
        float side = 0;
        float sideW = 0;
        float sideH = 0;

        // The frame fills the view's width when the wanted ratio is at least the view's, otherwise
        // its height. E.g. a 1080x1920 view gives 0.5625; with ratio 1 the frame is 1080x1080,
        // mSideLeft is 0 and mSideTop is (1920-1080)/2 = 420.
        if(mWHRatio==viewHWRatio && mWHRatio==1){
            side = Math.min(viewWidth, viewHeight);
            sideW = side;
            sideH = side;
        }
        else if(mWHRatio>=viewHWRatio){
            sideW = viewWidth;
            sideH = sideW/mWHRatio;
        }
        else{
            sideH = viewHeight;
            sideW = mWHRatio*sideH;
        }
        mSideLeft = (getWidth()-sideW)/2;
        mSideTop = (getHeight()-sideH)/2;

        float intrinsicWidth = d.getIntrinsicWidth();
        float intrinsicHeight = d.getIntrinsicHeight();
        float bitmapWHRatio = intrinsicWidth/intrinsicHeight;

        //方图、长图适应屏幕
        float scale = 1;
        // Scale so the image covers the frame: a relatively wider image matches the frame height
        // and overflows sideways. E.g. 2000x1000 in a 1080x1080 frame gives scale 1.08 and a
        // 2160x1080 image, shifted by (1080-2160)/2 = -540 horizontally and 420 vertically.
        if(bitmapWHRatio > mWHRatio){
            scale = sideH/intrinsicHeight;
        }
        else{
            scale = sideW/intrinsicWidth;
        }

        defaultMatrix.setScale(scale, scale);
        float cropHeight = intrinsicHeight*scale;
        float cropWidth = intrinsicWidth*scale;
        //长图、方图都在两个方向居中
        float transH = (viewHeight-cropHeight)/2;
        float transW = (viewWidth-cropWidth)/2;
        defaultMatrix.postTranslate(transW, transH);

        // Drops any previous pan or zoom so the new fit is shown as is.
        resetMatrix();
    }

    private void resetMatrix() {

        if (dragMatrix == null) {
            return;
        }

        dragMatrix.reset();
        setImageMatrix(getDisplayMatrix());
    }

    /**
     * Default first, then dragMatrix, so drag translations and scale pivots are in view pixels.
     * Returns the shared finalMatrix, which the next call overwrites.
     */
    private Matrix getDisplayMatrix(){
        finalMatrix.set(defaultMatrix);
        finalMatrix.postConcat(dragMatrix);
        return finalMatrix;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return multiGestureDetector.onTouchEvent(event);
    }

    /**
     * Runs on every layout pass, so any layout change before a clip resets the user's pan and
     * zoom.
     */
    @Override
    public void onGlobalLayout() {
        if(isClipped)
            return;

        isIniting = true;

        if(getDrawable() == null)
            return;

        initBmpPosition();
    }

    private void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

    /**
     * Scale-X entry of dragMatrix. It works as the zoom factor because only uniform scales and
     * translations are applied to dragMatrix.
     */
    public final float getScale() {
        dragMatrix.getValues(matrixValues);
        return matrixValues[0];
    }

    /**
     * Every gesture step ends here: dragMatrix is clamped first, then the product is shown.
     */
    private void checkAndDisplayMatrix() {
        checkMatrixBounds();
        this.setImageMatrix(getDisplayMatrix());
    }

    // 边距检查
    private void checkMatrixBounds() {
        final RectF rect = getDisplayRect(getDisplayMatrix());
        if (rect == null) {
            return;
        }

        final float viewWidth = getWidth();
        final float viewHeight = getHeight();
        float deltaX = 0, deltaY = 0;

        // 上下边距检查
        if (rect.top > mSideTop-BORDERDISTANCE) {
            deltaY = mSideTop - rect.top -BORDERDISTANCE;
        }
        if(rect.bottom < viewHeight-mSideTop +BORDERDISTANCE){
            deltaY = viewHeight-mSideTop - rect.bottom +BORDERDISTANCE;
        }

        // 左右边距检查
        if (rect.left > mSideLeft-BORDERDISTANCE) {
            deltaX = mSideLeft - rect.left;
        }
        if(rect.right < viewWidth-mSideLeft +BORDERDISTANCE){
            deltaX = viewWidth-mSideLeft - rect.right +BORDERDISTANCE;
        }

        // Finally actually translate the matrix
        dragMatrix.postTranslate(deltaX, deltaY);
    }

    // 获取drawable最终显示的RECT
    private RectF getDisplayRect(Matrix matrix) {
        // Maps the drawable's intrinsic bounds through matrix into the reused displayRect. Returns
        // null with no drawable, and the next call overwrites the returned object.
        Drawable d = getDrawable();
        if (d != null) {
            displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(displayRect);
            return displayRect;
        }

        return null;
    }

    @Override
    public void setImageBitmap(Bitmap bm){
        super.setImageBitmap(bm);

        // Before the first layout the view has no final size, so the fit is left to
        // onGlobalLayout.
        if(isIniting){
            initBmpPosition();
        }
    }

    /**
     * onStart is called synchronously. onEnd comes later on the main looper on the PixelCopy path,
     * or before clip returns on the draw path; it receives null if the copy failed.
     */
    public void clip(final OnClipListener clipListener){
        clipListener.onStart();
        // Captures the whole view with the image as currently positioned; cutSquare then keeps
        // only the frame.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        if(DeviceUtils.isUpAsO()){
            int[] local = new int[2];
            this.getLocationInWindow(local);

            // Copies window pixels at this view's position, inset by a few dp on each side.
            PixelCopy.request(
                    ((Activity)getContext()).getWindow(), new Rect(local[0]+DeviceUtils.dpToPx(1), local[1]+DeviceUtils.dpToPx(2), local[0]+getWidth()-DeviceUtils.dpToPx(2), local[1]+getHeight()-DeviceUtils.dpToPx(2)), bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int copyResult) {
                    // Set before onEnd runs, so layouts triggered by the listener don't refit the
                    // image.
                    isClipped = true;
                    if (copyResult == PixelCopy.SUCCESS) {
                        clipListener.onEnd(cutSquare(bitmap));
                    }else{
                        clipListener.onEnd(null);
                    }
                }
            }, new Handler(Looper.getMainLooper()));
        }
        else{
            // Renders only this view into the bitmap.
            Canvas canvas = new Canvas(bitmap);
            draw(canvas);
            isClipped = true;
            clipListener.onEnd(cutSquare(bitmap));
        }
    }

    /**
     * Crops the frame rectangle from the stored insets; in the 1080x1920 example it keeps x 0, y
     * 420 and a 1080x1080 area.
     */
    private Bitmap cutSquare(Bitmap bitmap){
        return Bitmap.createBitmap(bitmap, (int)mSideLeft, (int)mSideTop, (int)(getWidth()-mSideLeft*2), (int)(getHeight()-mSideTop*2));
    }

    interface OnClipListener {
        void onStart();
        void onEnd(Bitmap bitmap);
    }

    /**
     * Animates dragMatrix toward a target zoom one frame at a time, about a fixed focal point.
     */
    private class AnimatedZoomRunnable implements Runnable {

        private final float focalX, focalY;
        private final float targetZoom;
        private final float deltaScale;

        /**
         * Per-frame multipliers. Going from 1 to 2 takes 11 frames (1.07^11 ≈ 2.105), then run
         * scales by 2/2.105 ≈ 0.95 to land on the target.
         */
        static final float ANIMATION_SCALE_PER_ITERATION_IN = 1.07f;
        static final float ANIMATION_SCALE_PER_ITERATION_OUT = 0.93f;

        public AnimatedZoomRunnable(final float currentZoom, final float targetZoom, final float focalX, final float focalY) {
            this.targetZoom = targetZoom;

            this.focalX = focalX;
            this.focalY = focalY;

            // Equal zooms pick the zoom-out step.
            if (currentZoom < targetZoom) {
                deltaScale = ANIMATION_SCALE_PER_ITERATION_IN;
            } else {
                deltaScale = ANIMATION_SCALE_PER_ITERATION_OUT;
            }
        }

        public void run() {
            dragMatrix.postScale(deltaScale, deltaScale, focalX, focalY);
            checkAndDisplayMatrix();

            final float currentScale = getScale();

            // Posts itself on the animation timeline until the scale reaches or passes the target.
            if ((deltaScale > 1f && currentScale < targetZoom)||(deltaScale < 1f && targetZoom < currentScale)) {
                // We haven't hit our target scale yet, so post ourselves again
                postOnAnimation(ClipSquareImageView.this, this);

            }else {
                // We've scaled past our target zoom, so calculate the necessary scale so we're back at target zoom
                final float delta = targetZoom / currentScale;
                // Corrects the overshoot, and bounds are checked again because this scale can move
                // edges.
                dragMatrix.postScale(delta, delta, focalX, focalY);
                checkAndDisplayMatrix();
            }
        }
    }

    /**
     * Routes touches: GestureDetector handles double taps, ScaleGestureDetector handles pinches,
     * and its own centroid tracking handles drags. All three edit dragMatrix and display it
     * through checkAndDisplayMatrix.
     */
    private class MultiGestureDetector extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener{
        private VelocityTracker velocityTracker;
        private boolean isDragging;

        private float lastTouchX;
        private float lastTouchY;
        /**
         * Minimum move distance, in pixels, before a touch counts as a drag.
         */
        private final float scaledTouchSlop;
        private final GestureDetector gestureDetector;
        private final ScaleGestureDetector scaleGestureDetector;
        /**
         * Pointer count seen on the previous event, used to re-anchor the drag when it changes.
         */
        private float lastPointerCount;

        public MultiGestureDetector(Context context) {
            scaleGestureDetector = new ScaleGestureDetector(context, this);
            gestureDetector = new GestureDetector(context, this);
            gestureDetector.setOnDoubleTapListener(this);
            final ViewConfiguration configuration = ViewConfiguration.get(context);
            scaledTouchSlop = configuration.getScaledTouchSlop();
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = getScale();
            float scaleFactor = detector.getScaleFactor();

            if (getDrawable() == null) {
                return true;
            }

            // Zooms only in an allowed direction, then clamps so the result stays within 1 to
            // maxScale. E.g. scale 3.8 with factor 1.1 would give 4.18, so the factor becomes
            // 4/3.8 ≈ 1.053. The pivot is the view centre, not the pinch focus.
            if ((scale < ClipSquareImageView.this.maxScale && scaleFactor > 1f)||(scale > 1f && scaleFactor < 1f)) {
                if (scaleFactor * scale < 1f) {
                    scaleFactor = 1f / scale;
                }
                if (scaleFactor * scale > ClipSquareImageView.this.maxScale) {
                    scaleFactor = ClipSquareImageView.this.maxScale / scale;
                }
                dragMatrix.postScale(scaleFactor, scaleFactor, getWidth() / 2, getHeight() / 2);
                checkAndDisplayMatrix();
            }

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {}

        public boolean onTouchEvent(MotionEvent event) {
            // Events the gesture detector consumes skip pinch and drag handling.
            if(gestureDetector.onTouchEvent(event)) {
                return true;
            }

            scaleGestureDetector.onTouchEvent(event);

            // 取所有触点的中心
            int pointerCount = event.getPointerCount();
            float x = 0, y = 0;
            for (int i = 0; i < pointerCount; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            x = x / pointerCount;
            y = y / pointerCount;
            // When a finger is added or lifted, the centroid jumps; resetting the anchor and
            // dragging state turns that jump into no movement.
            if (pointerCount != lastPointerCount) {
                isDragging = false;
                if (velocityTracker != null) {
                    velocityTracker.clear();
                }
                lastTouchX = x;
                lastTouchY = y;
                lastPointerCount = pointerCount;
            }

            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The tracker is created per gesture and released on up or cancel.
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        velocityTracker.clear();
                    }
                    velocityTracker.addMovement(event);

                    lastTouchX = x;
                    lastTouchY = y;
                    isDragging = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    final float dx = x - lastTouchX;
                    final float dy = y - lastTouchY;

                    // A drag starts once the centroid has moved at least the touch slop from the
                    // anchor. E.g. dx 5 and dy 12 give 13, enough for a slop of 8. After that,
                    // every move translates by its delta.
                    if (!isDragging) {
                        isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= scaledTouchSlop;
                    }

                    if (isDragging) {
                        if (getDrawable() != null) {
                            dragMatrix.postTranslate(dx, dy);
                            checkAndDisplayMatrix();
                        }

                        // The anchor moves only while dragging, so small moves below the slop add
                        // up until they cross it.
                        lastTouchX = x;
                        lastTouchY = y;

                        if (velocityTracker != null) {
                            velocityTracker.addMovement(event);
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Forces the next event to re-anchor.
                    lastPointerCount = 0;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
            }

            return true;
        }

        /**
         * Cycles the zoom about the view centre, not the tap point: below midScale it goes to
         * midScale, from midScale up to below maxScale it goes to maxScale, otherwise back to
         * minScale. Any exception is ignored and the tap still counts as handled.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            try {
                // 缩放值相对于初始状态
                float scale = getScale();
                float x = getWidth()/2.0f;
                float y = getHeight()/2.0f;

                if(scale<midScale){
                    post(new AnimatedZoomRunnable(scale, midScale, x, y));
                }
                else if(scale>=midScale && scale<maxScale){
                    post(new AnimatedZoomRunnable(scale, maxScale, x, y));
                }
                else{
                    post(new AnimatedZoomRunnable(scale, minScale, x, y));
                }
            } catch (Exception e2) {}
            return true;
        }
    }
}
