/*
 * Computes pixel rectangles that tile one to three album images inside a container, based on a
 * numeric layout type. It applies those rectangles to child views as FrameLayout sizes and
 * top-left margins, then binds moment data to the image views. A caller first gets rects from
 * getViewRectAndSetIt, or from getViewRectAndSetItSearch for search results, and passes the same
 * rects to a showPictures overload. That overload binds one data item per rect and hides the views
 * left over. The shared instance caches the two- and three-image rect arrays per type and rebuilds
 * them only when viewWidth changes, so callers using the same type and width receive the same Rect
 * objects.
 */
package com.seltanex.soltefen.views.home.list.views;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.home.list.beans.MainAlbumBean;
import com.seltanex.soltefen.views.home.list.beans.MainCalendarBean;
import com.seltanex.soltefen.widgets.TimelineImageView;
import com.seltanex.soltefen.widgets.VideoStateImageViewNew;
import com.soltefen.lego.entity.MediaEntity;

/**
 * Lazy singleton; its cached rect arrays are shared by every caller of getInstance.
 */
public class MainAlbumLayoutHelper {
    private static MainAlbumLayoutHelper instance = null;
    /**
     * Gap in pixels left between adjacent tiles. It is static and not final, and
     * getViewRectAndSetItSearch can replace it, which then affects every later layout built here.
     */
    private static int DIVIDER_WIDTH = DeviceUtils.dpToPx(2);

    private MainAlbumLayoutHelper(){}

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static MainAlbumLayoutHelper getInstance() {
        if(instance == null) instance = new MainAlbumLayoutHelper();
        return instance;
    }

    /**
     * Lays out the album's own image views, using the bean's old-style width and height as the
     * aspect source and never the intro square.
     */
    public Rect[] getViewRectAndSetIt(MainAlbumBean albumBean, MainAlbumLayoutNew rootView, int viewWidth) {
        return getViewRectAndSetIt(albumBean.getType(), rootView, rootView.ivs, viewWidth, albumBean.oldStyleViewWidth, albumBean.oldStyleViewHeight, false);
    }

    /**
     * Picks the rect builder for the type and returns its rects in view order. Types 505 and 506
     * share one layout, and any unlisted type falls back to a single tile. cw and ch give the
     * aspect ratio that sets the total height.
     */
    public Rect[] getViewRectAndSetIt(int type, View rootView, View[] ivs, int viewWidth, int cw, int ch, boolean isIntro) {
        Rect[] rects;
        switch (type) {
            case 504:
                rects = getLayoutOldType2_HHRects(viewWidth, cw, ch);
                break;
            case 502:
                rects = getLayoutOldType2_VVRects(viewWidth, cw, ch);
                break;
            case 503:
                rects = getLayoutOldType2_VSRects(viewWidth, cw, ch);
                break;
            case 507:
                rects = getLayoutOldType3_HSHRects(viewWidth, cw, ch);
                break;
            case 508:
                rects = getLayoutOldType3_HHSRects(viewWidth, cw, ch);
                break;
            case 505:
            case 506:
                rects = getLayoutOldType3_VSSRects(viewWidth, cw, ch);
                break;
            default:
                rects = getLayoutOldType1Rects(viewWidth, cw, ch, isIntro);
                break;
        }
        // Only re-apply layout params when the layout type of this view changes
        if(rootView.getTag(R.id.tag_layout) == null || (Integer)rootView.getTag(R.id.tag_layout) != type){
            // The cast unboxes the stored Integer, so the check compares by value. A new viewWidth
            // with the same type leaves the earlier params in place, although the returned rects
            // reflect the new width.
            rootView.setTag(R.id.tag_layout, type);
            setLayoutPositions(ivs, rects);
        }
        return rects;
    }

    private Rect[] layoutOldType1Rects;
    private int layoutOldType1ViewWidth;
    /**
     * Unlike the other builders, this one allocates a fresh array on every call instead of reusing
     * a cached one.
     */
    private Rect[] getLayoutOldType1Rects(int viewWidth, int cw, int ch, boolean isIntro) {
        layoutOldType1Rects = new Rect[1];
        initRectArr(layoutOldType1Rects);
        layoutOldType1ViewWidth = viewWidth;

        // A single full-width tile. Its height is viewWidth for intro, otherwise the width scaled
        // by ch/cw: viewWidth 1080, cw 400, ch 300 gives 810. Because the division is float, cw of
        // zero does not throw; the cast yields Integer.MAX_VALUE, or 0 if viewWidth*ch is 0.
        layoutOldType1Rects[0].set(0, 0, viewWidth, isIntro ? viewWidth : (int)((float)viewWidth * ch / cw));
        return layoutOldType1Rects;
    }

    private Rect[] layoutOldType2_HHRects;
    private int layoutOldType2_HHViewWidth;
    private Rect[] getLayoutOldType2_HHRects(int viewWidth, int w, int h) {
        // The cache is keyed on viewWidth only, so w and h from a later call with the same width
        // do not change the stored rects.
        if(layoutOldType2_HHRects == null || layoutOldType2_HHViewWidth != viewWidth) {
            layoutOldType2_HHRects = new Rect[2];
            initRectArr(layoutOldType2_HHRects);
            layoutOldType2_HHViewWidth = viewWidth;

            // Top tile spans the full width with height 199/340 of it; viewWidth 340 gives bottom
            // 199.
            layoutOldType2_HHRects[0].set(0, 0, viewWidth, (int) (199d * viewWidth / 340d));
            // Bottom tile starts one divider below the top tile and ends at the aspect-derived
            // total height. For example, viewWidth 340, w 340 and h 400 give bottom 400.
            layoutOldType2_HHRects[1].set(0, layoutOldType2_HHRects[0].bottom + DIVIDER_WIDTH, viewWidth, (int) ((float)viewWidth * h / w));
        }
        return layoutOldType2_HHRects;
    }

    private Rect[] layoutOldType2_VSRects;
    private int layoutOldType2_VSViewWidth;
    private Rect[] getLayoutOldType2_VSRects(int viewWidth, int w, int h) {
        if(layoutOldType2_VSRects == null || layoutOldType2_VSViewWidth != viewWidth) {
            layoutOldType2_VSRects = new Rect[2];
            initRectArr(layoutOldType2_VSRects);
            layoutOldType2_VSViewWidth = viewWidth;

            // Total height from the aspect ratio; both side-by-side tiles share it.
            int height = (int)((float)viewWidth * h / w);
            // Left tile width is 135/200 of the height; height 200 gives right edge 135, and the
            // right tile fills from 135 plus the divider to viewWidth.
            layoutOldType2_VSRects[0].set(0, 0, (int)(height*135f/200f), height);
            layoutOldType2_VSRects[1].set(layoutOldType2_VSRects[0].right + DIVIDER_WIDTH, 0, viewWidth, height);
        }
        return layoutOldType2_VSRects;
    }

    private Rect[] layoutOldType2_VVRects;
    private int layoutOldType2_VVViewWidth;
    private Rect[] getLayoutOldType2_VVRects(int viewWidth, int w, int h) {
        if(layoutOldType2_VVRects == null || layoutOldType2_VVViewWidth != viewWidth) {
            layoutOldType2_VVRects = new Rect[2];
            initRectArr(layoutOldType2_VVRects);
            layoutOldType2_VVViewWidth = viewWidth;

            int height = (int)((float)viewWidth * h / w);
            // Left tile width is three quarters of the height (180/240); height 240 gives right
            // edge 180.
            layoutOldType2_VVRects[0].set(0, 0, (int)(height*180f/240f), height);
            layoutOldType2_VVRects[1].set(layoutOldType2_VVRects[0].right + DIVIDER_WIDTH, 0, viewWidth, height);
        }
        return layoutOldType2_VVRects;
    }

    private Rect[] layoutOldType3_HHSRects;
    private int layoutOldType3_HHSViewWidth;
    private Rect[] getLayoutOldType3_HHSRects(int viewWidth, int w, int h) {
        if(layoutOldType3_HHSRects == null || layoutOldType3_HHSViewWidth != viewWidth) {
            layoutOldType3_HHSRects = new Rect[3];
            initRectArr(layoutOldType3_HHSRects);
            layoutOldType3_HHSViewWidth = viewWidth;

            int height = (int)((float)viewWidth * h / w);
            // Top band height is 255/340 of the width, so viewWidth 340 gives bottom 255.
            layoutOldType3_HHSRects[0].set(0, 0, viewWidth, (int) (255d * viewWidth / 340d));
            // Bottom-left tile is 180/340 of the width (180 at width 340), and the bottom-right
            // tile takes the rest after the divider.
            layoutOldType3_HHSRects[1].set(0, layoutOldType3_HHSRects[0].bottom + DIVIDER_WIDTH, (int) (viewWidth / 340d * 180d), height);
            layoutOldType3_HHSRects[2].set(layoutOldType3_HHSRects[1].right + DIVIDER_WIDTH, layoutOldType3_HHSRects[0].bottom + DIVIDER_WIDTH, viewWidth, height);
        }
        return layoutOldType3_HHSRects;
    }

    private Rect[] layoutOldType3_HSHRects;
    private int layoutOldType3_HSHViewWidth;
    private Rect[] getLayoutOldType3_HSHRects(int viewWidth, int w, int h) {
        if(layoutOldType3_HSHRects == null || layoutOldType3_HSHViewWidth != viewWidth) {
            layoutOldType3_HSHRects = new Rect[3];
            initRectArr(layoutOldType3_HSHRects);
            layoutOldType3_HSHViewWidth = viewWidth;

            int height = (int)((float)viewWidth * h / w);
            // Same shape as HHS but with a shorter top band (199/340 of the width) and a narrower
            // bottom-left tile (150/340).
            layoutOldType3_HSHRects[0].set(0, 0, viewWidth, (int) (199d * viewWidth / 340d));
            layoutOldType3_HSHRects[1].set(0, layoutOldType3_HSHRects[0].bottom + DIVIDER_WIDTH, (int) (viewWidth / 340d * 150d), height);
            layoutOldType3_HSHRects[2].set(layoutOldType3_HSHRects[1].right + DIVIDER_WIDTH, layoutOldType3_HSHRects[0].bottom + DIVIDER_WIDTH, viewWidth, height);
        }
        return layoutOldType3_HSHRects;
    }

    private Rect[] layoutOldType3_VSSRects;
    private int layoutOldType3_VSSViewWidth;
    private Rect[] getLayoutOldType3_VSSRects(int viewWidth, int w, int h){
        if(layoutOldType3_VSSRects == null || layoutOldType3_VSSViewWidth != viewWidth) {
            layoutOldType3_VSSRects = new Rect[3];
            initRectArr(layoutOldType3_VSSRects);
            layoutOldType3_VSSViewWidth = viewWidth;

            int height = (int)((float)viewWidth * h / w);
            // Left column is 195/340 of the width, while two stacked tiles on the right share the
            // full height.
            layoutOldType3_VSSRects[0].set(0, 0, (int) (viewWidth / 340d*195f), height);
            // The right column's upper tile ends at (height - divider) / 2, so the divider gap
            // sits in the middle. With height 300 and divider 4, it ends at 148 and the lower tile
            // starts at 152.
            layoutOldType3_VSSRects[1].set(layoutOldType3_VSSRects[0].right + DIVIDER_WIDTH, 0, viewWidth, (height - DIVIDER_WIDTH) / 2);
            layoutOldType3_VSSRects[2].set(layoutOldType3_VSSRects[0].right + DIVIDER_WIDTH, layoutOldType3_VSSRects[1].bottom + DIVIDER_WIDTH, viewWidth, height);
        }
        return layoutOldType3_VSSRects;
    }

    private Rect[] layoutOldType3_VVSRects;
    private int layoutOldType3_VVSViewWidth;
    private Rect[] getLayoutOldType3_VVSRects(int viewWidth, int w, int h){
        if(layoutOldType3_VVSRects == null || layoutOldType3_VVSViewWidth != viewWidth) {
            layoutOldType3_VVSRects = new Rect[3];
            initRectArr(layoutOldType3_VVSRects);
            layoutOldType3_VVSViewWidth = viewWidth;

            int height = (int)((float)viewWidth * h / w);
            layoutOldType3_VVSRects[0].set(0, 0, (int) (195d * height / 285d), height);
            layoutOldType3_VVSRects[1].set(layoutOldType3_VVSRects[0].right + DIVIDER_WIDTH, 0, viewWidth, (int) (height / 285d * 175d));
            layoutOldType3_VVSRects[2].set(layoutOldType3_VVSRects[0].right + DIVIDER_WIDTH, layoutOldType3_VVSRects[1].bottom + DIVIDER_WIDTH, viewWidth, height);
        }
        return layoutOldType3_VVSRects;
    }

    /**
     * Fills the slots with fresh Rects so the builders can call set on each index.
     */
    private void initRectArr(Rect[] rectArr) {
        for (int i = 0; i < rectArr.length; i++) {
            rectArr[i] = new Rect();
        }
    }

    /**
     * Writes each rect's size and top-left offset into the view's params, using the left and top
     * edges as margins with zero right and bottom margins. Every view must carry
     * FrameLayout.LayoutParams, or the cast throws.
     */
    private void setLayoutPositions(View[] views, Rect[] rects) {
        FrameLayout.LayoutParams lp;
        for (int i = 0; i < views.length; i++) {
            lp = (FrameLayout.LayoutParams)views[i].getLayoutParams();

            if(i < rects.length) {
                Rect rect = rects[i];
                lp.width = rect.width();
                lp.height = rect.height();
                lp.setMargins(rect.left, rect.top, 0, 0);
            } else{
                // Views beyond the rect count are collapsed to zero size instead of hidden, and
                // their margins are left unchanged.
                lp.width = 0;
                lp.height = 0;
            }
            views[i].setLayoutParams(lp);
        }
    }

    /**
     * Same as the Rect version but reads each rect from its AlbumRect wrapper.
     */
    private void setLayoutPositions(View[] views, AlbumRect[] albumRects) {
        FrameLayout.LayoutParams lp;
        for (int i = 0; i < views.length; i++) {
            lp = (FrameLayout.LayoutParams)views[i].getLayoutParams();

            if(i < albumRects.length) {
                Rect rect = albumRects[i].getRect();
                lp.width = rect.width();
                lp.height = rect.height();
                lp.setMargins(rect.left, rect.top, 0, 0);
            } else{
                lp.width = 0;
                lp.height = 0;
            }
            views[i].setLayoutParams(lp);
        }
    }

    /**
     * Binds the album's moments to the root's image views in rect order, naming the transition on
     * the inner image view when trans is set, otherwise on the wrapper. A null root does nothing,
     * and null or empty data hides every view.
     */
    public void showPictures(MainAlbumBean albumBean, MainAlbumLayoutNew rootView, Rect[] rects, boolean trans) {
        if(rootView == null) return;

        TimelineImageView[] ivs = rootView.ivs;
        if(albumBean == null || albumBean.getData() == null || albumBean.getData().size() < 1){
            if(ivs != null){
                for (TimelineImageView iv : ivs) {
                    iv.setVisibility(View.GONE);
                }
            }
            return;
        }

        int ct = rects.length;
        for(int i=0; i<ivs.length; i++) {
            if(i < ct) {
                Rect rect = rects[i];
                // When data runs out before the rects do, the loop stops, so views from that index
                // on keep whatever visibility and data they had before. For example, with 3 rects,
                // 2 items and 3 views, view 2 is untouched.
                if(i >= albumBean.getData().size()) break;
                // Every data element must be an NMoment, or the cast throws.
                NMoment Moment = (NMoment) albumBean.getData().get(i);

                ivs[i].setData(Moment, rect);
                if(trans) {
                    ViewHelper.setTransitionName(ivs[i].imageView, Moment.getSelectedId());
                } else {
                    ViewHelper.setTransitionName(ivs[i], Moment.getSelectedId());
                }
                ivs[i].setVisibility(View.VISIBLE);
            } else {
                // Views past the rect count are hidden.
                ivs[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Calendar version of the binding above. It takes MediaEntity items and uses their numeric id,
     * converted to a string, as the transition name.
     */
    public void showPictures(MainCalendarBean albumBean, MainCalendarAlbumLayout rootView, Rect[] rects, boolean trans) {
        if(rootView == null) return;

        TimelineImageView[] ivs = rootView.ivs;

        if(albumBean == null || albumBean.getData() == null || albumBean.getData().size() < 1){
            if(ivs != null){
                for (TimelineImageView iv : ivs) {
                    iv.setVisibility(View.GONE);
                }
            }
            return;
        }

        int ct = rects.length;
        for(int i=0; i<ivs.length; i++) {
            if(i < ct) {
                Rect rect = rects[i];
                if(i >= albumBean.getData().size()) break;
                MediaEntity Moment = (MediaEntity) albumBean.getData().get(i);

                ivs[i].setData(Moment, rect);
                if(trans) {
                    ViewHelper.setTransitionName(ivs[i].imageView, String.valueOf(Moment.getId()));
                } else {
                    ViewHelper.setTransitionName(ivs[i], String.valueOf(Moment.getId()));
                }
                ivs[i].setVisibility(View.VISIBLE);
            } else {
                ivs[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binding for the search grid. It checks the view array instead of a root view and passes
     * isFestival through to each view's setData along with the AlbumRect.
     */
    public void showPictures(MainAlbumBean albumBean, VideoStateImageViewNew[] ivs, AlbumRect[] rects, boolean trans, boolean isFestival) {
        if(ivs == null) return;

        if(albumBean == null || albumBean.getData() == null || albumBean.getData().size() < 1){
            if(ivs != null){
                for (VideoStateImageViewNew iv : ivs) {
                    iv.setVisibility(View.GONE);
                }
            }
            return;
        }

        int ct = rects.length;
        boolean isGif = false;
        for(int i=0; i<ivs.length; i++) {
            if(i < ct) {
                AlbumRect rect = rects[i];
                if(i >= albumBean.getData().size()) break;
                NMoment Moment = (NMoment) albumBean.getData().get(i);
                isGif = ivs[i].setData(Moment, rect, isFestival) || isGif;

                if(trans) {
                    ViewHelper.setTransitionName(ivs[i].imageView, Moment.getSelectedId());
                } else {
                    ViewHelper.setTransitionName(ivs[i], Moment.getSelectedId());
                }
                ivs[i].setVisibility(View.VISIBLE);
            } else {
                ivs[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds fresh AlbumRects that split a cw by ch cell for the album's type. Unlike
     * getViewRectAndSetIt, it applies them to the views on every call, with no tag check and no
     * cache. Each piece keeps the default false corner flags.
     */
    public AlbumRect[] getViewRectAndSetItSearch(MainAlbumBean albumBean, View[] ivs, int cw, int ch) {
        // A zero divider is replaced by the one-dp size. This writes the static field, so layouts
        // built later by this class use it too.
        if(DIVIDER_WIDTH == 0){
            DIVIDER_WIDTH = DeviceUtils.dpToPx(1);
        }
        AlbumRect[] rectArray;
        switch (albumBean.getType()) {
            case 504:
                rectArray = new AlbumRect[2];
                // Top and bottom halves, with the divider taken from the bottom of the top piece.
                // With ch 400 and divider 4, the top spans 0 to 196 and the bottom spans 200 to
                // 400.
                int h1 = ch/2;
                rectArray[0] = new AlbumRect(new Rect(0, 0, cw, h1 - DIVIDER_WIDTH));
                rectArray[1] = new AlbumRect(new Rect(0, h1, cw, ch));
                break;
            case 502:
            case 503:
                rectArray = new AlbumRect[2];
                int w1 = cw/2;
                rectArray[0] = new AlbumRect(new Rect(0, 0, w1 - DIVIDER_WIDTH, ch));
                rectArray[1] = new AlbumRect(new Rect(w1, 0, cw, ch));
                break;
            case 507:
            case 508:
                rectArray = new AlbumRect[3];
                // Top band is 26/40 of ch (ch 400 gives 260), and the band below is split at half
                // of cw.
                int h2 = (int) ((float) ch / 40f * 26f);
                rectArray[0] = new AlbumRect(new Rect(0, 0, cw, h2 - DIVIDER_WIDTH));
                int w2 = cw/2;
                rectArray[1] = new AlbumRect(new Rect(0, h2, w2 - DIVIDER_WIDTH, ch));
                rectArray[2] = new AlbumRect(new Rect(w2, h2, cw, ch));
                break;
            case 505:
            case 506:
                rectArray = new AlbumRect[3];
                // Left column is 19/33 of cw (cw 330 gives 190), and the right column is split at
                // half of ch.
                int w3 = (int) ((float) cw / 33f * 19f);
                rectArray[0] = new AlbumRect(new Rect(0, 0, w3 - DIVIDER_WIDTH, ch));
                int h3 = ch/2;
                rectArray[1] = new AlbumRect(new Rect(w3, 0, cw, h3 - DIVIDER_WIDTH));
                rectArray[2] = new AlbumRect(new Rect(w3, h3, cw, ch));
                break;
            default:
                rectArray = new AlbumRect[1];
                rectArray[0] = new AlbumRect(new Rect(0, 0, cw, ch));
                break;
        }
        setLayoutPositions(ivs, rectArray);
        return rectArray;
    }

    /**
     * Pairs a tile rect with four per-corner flags that say which corners should be rounded.
     */
    public static class AlbumRect {
        private final Rect rect;
        private boolean topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;

        public AlbumRect(Rect r, boolean topLeftRadius, boolean topRightRadius, boolean bottomLeftRadius, boolean bottomRightRadius) {
            // Keeps the given Rect object itself, so later changes to it show through getRect.
            this.rect = r;
            this.topLeftRadius = topLeftRadius;
            this.topRightRadius = topRightRadius;
            this.bottomLeftRadius = bottomLeftRadius;
            this.bottomRightRadius = bottomRightRadius;
        }

        /**
         * All four corner flags stay at their default of false.
         */
        public AlbumRect(Rect r) {
            this.rect = r;
        }

        public Rect getRect() {
            return rect;
        }

        /**
         * Returns a new array on each call, ordered top-left, top-right, bottom-left,
         * bottom-right.
         */
        public boolean[] getRadius() {
            return new boolean[]{topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius};
        }
    }

}
