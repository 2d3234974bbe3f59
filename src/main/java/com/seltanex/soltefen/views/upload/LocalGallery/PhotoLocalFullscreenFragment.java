/*
 * Shows one local image or video full screen, chosen by the path, index and video flag passed
 * through its argument bundle. Arguments are read first, then the views are set up. Videos use the
 * player; images use a zoomable photo view. Tapping either one toggles the host activity's control
 * bars. Loading shows a spinner, fills a small thumbnail plus the full item, and hides the spinner
 * on success or failure. When the page is shown, a video starts after 300 ms; hiding the page
 * cancels that pending start and pauses. The host activity must be a PhotoLocalFullscreenActivity,
 * since the code casts to it.
 */
package com.seltanex.soltefen.views.upload.LocalGallery;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.h3c.video.views.THVideo2022View;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.fragment.BaseFragmentV2;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PhotoLocalFullscreenFragment extends BaseFragmentV2 {

    public int index;
    public String path;
    private boolean isVideo;
    @BindView(R.id.album_photo)
    public PhotoView photoView;
    @BindView(R.id.progress_bar)
    public AppMainProgressBar mProgressBar;
    @BindView(R.id.photo_local_grid_fullscreen_videoview)
    public THVideo2022View mVideoPlayerView;

    /**
     * Pending delayed start for a video. It is set only while a video page is showing.
     */
    private Subscription subscribe;

    /**
     * Values go into the argument bundle so they are restored when Android re-creates the
     * fragment.
     */
    public static PhotoLocalFullscreenFragment newInstance(int index, String path, boolean isVideo) {

        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("path", path);
        args.putBoolean("isVideo", isVideo);

        PhotoLocalFullscreenFragment fragment = new PhotoLocalFullscreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        index = getArguments().getInt("index");
        path = getArguments().getString("path");
        isVideo = getArguments().getBoolean("isVideo");
    }

    @Override
    protected void initActivityBaseView() {
        // For videos the player is not made visible here; that happens only when the delayed start
        // in onFragmentShowing fires.
        if (isVideo) {
            mVideoPlayerView.setOnClickListener(v -> clickShowHideBar());
            mVideoPlayerView.init().showControlBar().setLooping(false).setUrl(path);
        } else {
            photoView.setZoomable(true);
            photoView.setOnPhotoTapListener(mOnViewTapListener);

            mVideoPlayerView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadDataOnCreate() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The small thumbnail goes into a separate image view looked up from getView(), so this
        // needs the fragment's view to exist already.
        ImageLoaderHelper.getInstance().tigerShow(path, ImageLoaderHelper.IMG_WIDTH_SMALL, (ImageView) getView().findViewById(R.id.photo_local_full_screen_thumb), null);
        // A video with a player loads its image into the player's thumbnail view. Every other
        // case, including a video whose player is null, falls back to the photo view.
        ImageLoaderHelper.getInstance().showNoCache(path, isVideo && mVideoPlayerView != null ? mVideoPlayerView.getThumbnailView() : photoView, new ImageLoaderListener() {
            @Override
            public void OnImageLoaderSuccess(String imgUrl, Bitmap bmp) {
                // Skipped once destroyed, so a late callback does not touch views that have been
                // torn down.
                if (isDestroyed) return;

                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void OnImageLoaderFail(String imgUrl, int errorCode) {
                if (isDestroyed) return;

                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The player is released before the base teardown runs.
        if (mVideoPlayerView != null) {
            mVideoPlayerView.release();
        }
        super.onDestroyView();
    }

    private final OnPhotoTapListener mOnViewTapListener = (view, x, y) -> clickShowHideBar();

    /**
     * Does nothing when detached. Otherwise it hides the bars if they are showing, or shows them
     * and passes whether this page is a video.
     */
    private void clickShowHideBar() {
        if (getActivity() == null) return;

        PhotoLocalFullscreenActivity act = (PhotoLocalFullscreenActivity) getActivity();
        if (act.isTopAndBottomBarShowing()) {
            act.hideControlBar(true);
        } else {
            act.showControlBar(true, isVideo);
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.photo_local_grid_fullscreen_fragment_item;
    }

    @Override
    public void onFragmentShowing() {
        super.onFragmentShowing();
        if (isVideo) {
            // Waits 300 ms, then on the main thread starts playback, shows the player and hides
            // the spinner. The null checks cover a view that is gone by then.
            subscribe = Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            if (mVideoPlayerView == null) return;

                            mVideoPlayerView.play();
                            mVideoPlayerView.setVisibility(View.VISIBLE);
                            if (mProgressBar != null) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                        }
                    });
        }
        ((PhotoLocalFullscreenActivity) mActivity).autoShowHide(isVideo);
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        // Cancelling here means a video page hidden within 300 ms of being shown never starts
        // playing.
        if (isVideo) {
            if (subscribe != null && !subscribe.isUnsubscribed()) {
                subscribe.unsubscribe();
                subscribe = null;
            }
            mVideoPlayerView.pause();
        }
    }

    public PhotoView getShareElement() {
        return photoView;
    }
}
