/*
 * Shows one to three images in fixed slots with spacer views between them, and exposes hooks that
 * a pager calls while pages scroll. setData sets the mode from the list size and fills the
 * trailing slots. setChildTranslationX, setChildBorderAnim and setTopHeight move, scale and resize
 * children during a transition, and resetPage undoes those changes using the stored list and the
 * last item height. setPageAnim stores two-digit codes that combine this page's mode with a
 * neighbour's, which callers read back through the getters. startAnim and resetAnim apply and
 * remove a slow zoom on the visible images.
 */
package com.seltanex.soltefen.views.ImageTag.ltd.widget.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.models.NMoment;
import uk.co.senab.photoview.PhotoView;

import java.io.File;
import java.util.List;

public class PinImageView extends FrameLayout {

    /**
     * Each code is mode * 10 + neighbour mode, as setPageAnim builds it, and -1 means there is no
     * neighbour.
     */
    public static final int PAGE_ANIM_NONE = -1;
    public static final int PAGE_ANIM_ONE_2_ONE = 11;
    public static final int PAGE_ANIM_ONE_2_TWO = 12;
    public static final int PAGE_ANIM_ONE_2_THREE = 13;
    public static final int PAGE_ANIM_TWO_2_ONE = 21;
    public static final int PAGE_ANIM_TWO_2_TWO = 22;
    public static final int PAGE_ANIM_TWO_2_THREE = 23;
    public static final int PAGE_ANIM_THREE_2_ONE = 31;
    public static final int PAGE_ANIM_THREE_2_TWO = 32;
    public static final int PAGE_ANIM_THREE_2_THREE = 33;

    /**
     * The mode equals the number of images shown.
     */
    public static final int ONE_MODE = 1;
    public static final int TWO_MODE = 2;
    public static final int THREE_MODE = 3;

    /**
     * Two spacer views; setTopHeight shows, hides and resizes index 0 together with slot 0.
     */
    private final View[] borders;
    private int currentMode;
    private final PhotoView imageViews[];
    private final View imageViewLeft[];
    private final View imageViewRight[];
    /**
     * Kept so that resetPage can lay the slots out again without reloading images.
     */
    private List<Object> mData;
    private int mPosition;
    private int prevPageAnim;
    private int nextPageAnim;
    /**
     * Last full height passed to setTopHeight; 0 means it was never called, which resetPage
     * checks.
     */
    private float itemHeight = 0;
    /**
     * Cached layout params. Null means the next setTopHeight re-reads them and shows slot 0 and
     * its spacer again.
     */
    ViewGroup.LayoutParams image1LayoutParams = null;
    ViewGroup.LayoutParams border1LayoutParams = null;

    public int getCurrentMode() {
        return currentMode;
    }

    public int getPrevPageAnim() {
        return prevPageAnim;
    }

    public int getNextPageAnim() {
        return nextPageAnim;
    }

    public PinImageView(Context context) {
        this(context, null);
    }

    public PinImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.TRANSPARENT);
        inflate(context, R.layout.layout_ltd_pin_image, this);
        imageViews = new PhotoView[3];
        imageViews[0] = (PhotoView)findViewById(R.id.image1);
        imageViews[1] = (PhotoView)findViewById(R.id.image2);
        imageViews[2] = (PhotoView)findViewById(R.id.image3);
        imageViewLeft = new View[3];
        imageViewLeft[0] = findViewById(R.id.image1_left);
        imageViewLeft[1] = findViewById(R.id.image2_left);
        imageViewLeft[2] = findViewById(R.id.image3_left);
        imageViewRight = new View[3];
        imageViewRight[0] = findViewById(R.id.image1_right);
        imageViewRight[1] = findViewById(R.id.image2_right);
        imageViewRight[2] = findViewById(R.id.image3_right);
        borders = new View[2];
        borders[0] = findViewById(R.id.space1);
        borders[1] = findViewById(R.id.space2);
    }

    public void setData(List<Object> data)
    {
        setData(data, true);
    }

    public void setData(List<Object> data, boolean loadImage)
    {
        // Only one to three items are accepted, so an empty list or a longer one throws.
        if(data.size() == 0 || data.size() > 3)
            throw new IllegalArgumentException("Not support pic count");
        mData = data;
        currentMode = data.size();
        int currentLoc = data.size();
        // Slots are walked backward, so the items fill the last size slots: with two items, item 1
        // goes to slot 2, item 0 to slot 1, and slot 0 is hidden.
        for(int i = imageViews.length - 1; i >= 0; --i)
        {
            if(currentLoc > 0)
            {
                imageViews[i].setVisibility(VISIBLE);
                if(currentMode == ONE_MODE)
                    imageViews[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                else
                    imageViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageViews[i].setZoomable(false);
                imageViews[i].setZoomTransitionDuration(1500);
                // resetPage passes false, which keeps the current bitmaps and only reapplies
                // visibility and scale type.
                if(loadImage)
                {
                    Object obj = data.get(currentLoc - 1);
                    // An item that is neither a File nor an NMoment leaves the slot's image
                    // unchanged.
                    if(obj instanceof File) {
                        ImageLoaderHelper.getInstance().show(((File) obj).getAbsolutePath(), imageViews[i]);
                    }
                    else if(obj instanceof NMoment) {
                        ImageLoaderHelper.getInstance().show(((NMoment)obj).getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG), imageViews[i]);
                    }
                }
                currentLoc--;
                // Trace: three items show borders[1] after slot 1 and borders[0] after slot 0.
                // With two items, borders[0] is shown here but hidden again when slot 0 reaches
                // the else branch, and one item ends with no spacer visible.
                if((currentLoc > 0 && currentLoc < borders.length) || currentLoc == 0)
                    borders[currentLoc].setVisibility(VISIBLE);
            }
            else
            {
                if(loadImage)
                    imageViews[i].setImageBitmap(null);
                imageViews[i].setVisibility(GONE);
                if(i <= borders.length - 1)
                    borders[i].setVisibility(GONE);
            }
        }
    }

    public void setChildTranslationX(float translationX) {
        setChildTranslationX(translationX, false);
    }

    public void setChildTranslationX(float translationX, boolean ignoreFirst) {
        int currentLoc = currentMode;
        // Only the currentMode visible slots move, counting down from slot 2. Even slots move by
        // +translationX and slot 1 by the opposite, so neighbouring images slide apart, and
        // ignoreFirst leaves slot 0 in place.
        for(int i = imageViews.length - 1; i >= 0; --i)
        {
            if(currentLoc > 0 && (!ignoreFirst || i != 0))
            {
                if(i % 2 == 0) {
                    imageViews[i].setTranslationX(translationX);
                    imageViewLeft[i].setTranslationX(translationX);
                    imageViewRight[i].setTranslationX(translationX);
                }
                else {
                    imageViews[i].setTranslationX(-translationX);
                    imageViewLeft[i].setTranslationX(-translationX);
                    imageViewRight[i].setTranslationX(-translationX);
                }
                currentLoc--;
            }
        }
    }

    public void setChildBorderAnim(float scaleY)
    {
        for(View border: borders)
        {
            // The pivot is at mid-height so the spacer shrinks toward its centre, and a spacer
            // already at the target scale is skipped.
            if(border.getVisibility() == VISIBLE && border.getScaleY() != scaleY) {
                border.setPivotY(border.getMeasuredHeight() / 2f);
                border.setScaleY(scaleY);
            }
        }
    }

    public void setPageAnim(int position, int mode, int prev, int next)
    {
        mPosition = position;
        // For example, mode 2 with next 3 gives 23, which is PAGE_ANIM_TWO_2_THREE.
        prevPageAnim = prev == PAGE_ANIM_NONE ? PAGE_ANIM_NONE : mode * 10 + prev;
        nextPageAnim = next == PAGE_ANIM_NONE ? PAGE_ANIM_NONE : mode * 10 + next;
    }

    /**
     * The prevPageAnim parameter shadows the field, so the caller's value is used here, not the
     * one setPageAnim stored.
     */
    public void setTopHeight(float itemHeight, float scaleHeight, float progress, int prevPageAnim) {
        this.itemHeight = itemHeight;
        // For example, itemHeight 600 and progress 0.5 give 300 px for slot 0.
        int imageHeight = (int) (itemHeight * progress);
        // On two-to-three or three-to-two transitions, once slot 0 collapses to 2 px or less, it
        // and its spacer are hidden. The cache is cleared so that a later call makes them visible
        // again.
        if(imageHeight <= 2 && (prevPageAnim == PAGE_ANIM_TWO_2_THREE || prevPageAnim == PAGE_ANIM_THREE_2_TWO))
        {
            imageViews[0].setVisibility(GONE);
            borders[0].setVisibility(GONE);
            image1LayoutParams = null;
            return;
        }
        if(image1LayoutParams == null)
        {
            image1LayoutParams = imageViews[0].getLayoutParams();
            imageViews[0].setVisibility(VISIBLE);
            borders[0].setVisibility(VISIBLE);
        }
        // In the first fifth of progress the spacer grows linearly: scaleHeight 20 at progress 0.1
        // gives 10 px. Anything under one pixel truncates to 0, which hides the spacer.
        if(progress <= 0.2f) {
            if(border1LayoutParams == null)
                border1LayoutParams = borders[0].getLayoutParams();
            float borderHeight = (int)(progress / 0.2f * scaleHeight);
            if(borderHeight == 0) {
                if(borders[0].getVisibility() == VISIBLE)
                    borders[0].setVisibility(GONE);
            }
            else {
                if(borders[0].getVisibility() == GONE)
                    borders[0].setVisibility(VISIBLE);
                border1LayoutParams.height = (int)borderHeight;
                borders[0].setLayoutParams(border1LayoutParams);
            }
        }
        else
        {
            // Past 0.2 the spacer stays at its full scaleHeight.
            if(border1LayoutParams == null)
                border1LayoutParams = borders[0].getLayoutParams();
            border1LayoutParams.height = (int)scaleHeight;
            borders[0].setLayoutParams(border1LayoutParams);
        }
        image1LayoutParams.height = imageHeight;
        imageViews[0].setLayoutParams(image1LayoutParams);
    }

    public void resetPage(float scaleHeight) {
        setData(mData, false);
        setTranslationX(0);
        setChildTranslationX(0f);
        setChildBorderAnim(1f);
        // Slot 0 gets back the last full item height. The cache is then cleared so that the next
        // setTopHeight fetches fresh params.
        if(currentMode == THREE_MODE && itemHeight != 0) {
            image1LayoutParams = imageViews[0].getLayoutParams();
            image1LayoutParams.height = (int) (itemHeight);
            imageViews[0].setLayoutParams(image1LayoutParams);
            image1LayoutParams = null;
        }
        // A scaleHeight of 0 leaves the spacer's height as it is.
        if(scaleHeight != 0 && currentMode == THREE_MODE) {
            borders[0].setVisibility(VISIBLE);
            border1LayoutParams = borders[0].getLayoutParams();
            border1LayoutParams.height = (int)scaleHeight;
            borders[0].setLayoutParams(border1LayoutParams);
            border1LayoutParams = null;
        }
    }

    public void resetAnim() {
        for(int i = 0; i < imageViews.length; i++)
        {
            PhotoView iv = imageViews[i];
            if(iv.getVisibility() == VISIBLE) {
                // setScale with false jumps back to 1 without animation.
                if (iv.getScale() != 1)
                    iv.setScale(1, false);
            }
        }
    }

    public void startAnim() {
        // The zoom starts after 700 ms, and visibility and mode are read when the runnable runs:
        // 1.2 for a single image, otherwise 1.1, animated.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i < imageViews.length; i++) {
                    PhotoView pv = imageViews[i];
                    if(pv.getVisibility() == VISIBLE) {
                        if (currentMode == ONE_MODE)
                            pv.setScale(1.2f, true);
                        else
                            pv.setScale(1.1f, true);
                    }
                }
            }
        }, 700);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // The same listener is also set on the R.id.click_view child, so clicks on it reach the
        // listener too.
        findViewById(R.id.click_view).setOnClickListener(l);
    }
}
