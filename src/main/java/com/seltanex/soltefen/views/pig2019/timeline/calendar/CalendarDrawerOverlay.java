/*
 * Reparents the navigation bar into a full-screen FrameLayout attached to the window's decor view,
 * together with an ImageView placed beneath it. While the drawer opens, the ImageView shows a
 * blurred snapshot of the window. The bar's drawer-progress callback drives both the snapshot's
 * capture and its alpha. The constructor needs the bar to still have a ViewGroup parent. dispose
 * detaches the callback, drops the bitmap and removes the whole overlay, with the bar inside it,
 * from the window.
 */
package com.seltanex.soltefen.views.pig2019.timeline.calendar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ext.ViewExtKt;
import com.seltanex.soltefen.views.pig2019.timeline.PigAlbumNavBar;

/**
 * Moves the PigAlbumNavBar from its parent into a full-screen overlay on the window's
 * decor view, showing a blurred backdrop while the drawer is open.
 */
public final class CalendarDrawerOverlay {
    private final ViewGroup windowRoot;
    private final FrameLayout overlay;
    private final PigAlbumNavBar navigation;
    private final ImageView blur;

    public CalendarDrawerOverlay(Activity activity, PigAlbumNavBar navigation) {
        this.navigation = navigation;
        windowRoot = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        overlay.setClipChildren(false);
        overlay.setClipToPadding(false);

        blur = new ImageView(activity);
        blur.setScaleType(ImageView.ScaleType.FIT_XY);
        blur.setBackgroundResource(R.color.black_50);
        blur.setVisibility(View.GONE);
        // Added before the navigation bar so the backdrop is drawn beneath it.
        overlay.addView(blur, fullScreen());

        // The bar must be detached from its layout parent before it can be added to the overlay,
        // since a view can have only one parent.
        ViewGroup original = (ViewGroup) navigation.getParent();
        original.removeView(navigation);
        overlay.addView(navigation, fullScreen());
        windowRoot.addView(overlay, fullScreen());
        navigation.setDrawerProgressListener(this::showBlur);
    }

    private FrameLayout.LayoutParams fullScreen() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Progress at or below zero means the drawer is closed. The backdrop is hidden and its bitmap
     * released, so the next opening takes a fresh snapshot.
     */
    private void showBlur(float progress) {
        if (progress <= 0) {
            blur.setVisibility(View.GONE);
            blur.setImageDrawable(null);
            return;
        }
        // The window is captured only once per opening; later progress updates only change the
        // alpha.
        if (blur.getVisibility() != View.VISIBLE) {
            Bitmap bitmap;
            // The overlay is hidden during capture so the snapshot shows the content beneath it
            // rather than the drawer. The finally block restores the overlay even if blurring
            // throws.
            overlay.setVisibility(View.INVISIBLE);
            try {
                bitmap = ViewExtKt.blurBitmap(windowRoot);
            } finally {
                overlay.setVisibility(View.VISIBLE);
            }
            blur.setImageBitmap(bitmap);
            blur.setVisibility(View.VISIBLE);
        }
        // Backdrop opacity follows drawer progress, for example half-transparent at 0.5.
        blur.setAlpha(progress);
    }

    public void dispose() {
        navigation.setDrawerProgressListener(null);
        blur.setImageDrawable(null);
        windowRoot.removeView(overlay);
    }
}
