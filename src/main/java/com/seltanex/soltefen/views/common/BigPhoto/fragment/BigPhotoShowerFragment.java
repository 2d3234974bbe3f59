/*
 * Shows one pager item: a still picture loaded through ImageLoaderHelper, or a video played in a
 * THVideo2022View. Arguments are read in getIntentDataInActivityBase. loadDataOnCreate then
 * decides between photo and video, builds the player if needed, and starts the image load,
 * possibly after a delay. onFragmentShowing attaches and plays the player; onFragmentHide pauses
 * and detaches it. The image loader calls back into this fragment to hide the progress bar and
 * notify the activity. currentLink marks a still as showing its no-effect file, and isOriginShow
 * reads it from the adapter's current fragment, not from this instance.
 */
package com.seltanex.soltefen.views.common.BigPhoto.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.PlaybackException;
import com.h3c.video.PlayerState;
import com.h3c.video.views.SimpleTHVideoStateListener;
import com.h3c.video.views.THVideo2022View;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.fragment.BaseFragmentV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.views.album.albumPreview.ImageSource;
import com.seltanex.soltefen.views.common.BigPhoto.BigPhotoShowerActivity;
import com.seltanex.soltefen.views.common.BigPhoto.adapter.BigPhotoShowerAdapter;
import com.seltanex.soltefen.views.common.BigPhoto.model.IBigPhotoShower;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BigPhotoShowerFragment extends BaseFragmentV2 implements ImageLoaderListener {

    /**
     * Set only through setData, not stored in the arguments. loadDataOnCreate returns early while
     * it is null.
     */
    IBigPhotoShower mData;
    @BindView(R.id.album_big_photo_vp_item_giv)
    public PhotoView mPhotoView;
    @BindView(R.id.big_photo_shower_root)
    ViewGroup mRoot;
    @BindView(R.id.big_photo_shower_PB)
    AppMainProgressBar mPB;
    @BindView(R.id.fl_big_photo_shower_video)
    public FrameLayout mFlBigPhotoShowerVideo;
    @BindView(R.id.big_shower_processing_tips)
    public View processingTips;
    /**
     * Non-null means the no-effect file is on screen; showEffectState sets it and
     * set2BeautyShowing clears it.
     */
    public String currentLink;
    BigPhotoShowerAdapter mAdapter;
    private THVideo2022View playerView;
    private int dataPosition;

    boolean mShowTransitionAnim;
    boolean isVideo;

    public void setData(IBigPhotoShower data) {
        this.mData = data;
    }

    /**
     * Lets the player consume the back key. False means there is no player and the caller handles
     * it.
     */
    public boolean onBackPressed() {
        if (playerView != null) {
            return playerView.onBackKeyPress();
        }
        return false;
    }

    public static BigPhotoShowerFragment newInstance(IBigPhotoShower data, int dataPosition, boolean showTransitionAnim, boolean needVideo) {
        BigPhotoShowerFragment fragment = new BigPhotoShowerFragment();
        fragment.setData(data);
        Bundle bundle = new Bundle();
        bundle.putInt("dataPosition", dataPosition);
        bundle.putBoolean("showTransitionAnim", showTransitionAnim);
        bundle.putBoolean("needVideo", needVideo);
        fragment.setArguments(bundle);
        return fragment;
    }



    public void setAdapter(BigPhotoShowerAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Assumes the fragment came from newInstance; without arguments, getArguments returns null
        // here.
        mShowTransitionAnim = getArguments().getBoolean("showTransitionAnim");
        dataPosition = getArguments().getInt("dataPosition", 0);
    }

    @Override
    protected void initActivityBaseView() {
        mPhotoView.setLongClickable(true);

        // The adapter's context (the host activity) gets photo taps and long presses only if it
        // implements these listener interfaces.
        if(mAdapter.getContext() instanceof OnPhotoTapListener)
            mPhotoView.setOnPhotoTapListener((OnPhotoTapListener) mAdapter.getContext());
        if(mAdapter.getContext() instanceof View.OnLongClickListener)
            mPhotoView.setOnLongClickListener((View.OnLongClickListener) mAdapter.getContext());
    }

    @Override
    protected void loadDataOnCreate() {
        if(mData == null)
            return;

        mRoot.setBackgroundColor(Color.TRANSPARENT);

        if (TextUtils.isEmpty(mData.getVideoPath())) {
            //静态图片
            isVideo = false;
            // A still item with a positive duration: the moment is looked up off the main thread,
            // and if it now has a video path, that path is copied into the item and the player is
            // built. A page already showing plays it at once; any other page when it is shown.
            if (mData.getDuration() > 0) {
                Single.just(mData.getBundleKey())
                        .map(new Func1<String, NMoment>() {
                            @Override
                            public NMoment call(String totalMoment) {
                                return NMomentFactory.getInstance().getMomentById(totalMoment);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRxSubscriber<NMoment>() {
                            @Override
                            public void onNext(NMoment moment) {
                                if (moment != null && moment.id.equals(mData.getBundleKey())) {
                                    if (!TextUtils.isEmpty(moment.getVideoPath())) {
                                        ((ImageSource) mData).videoPath = moment.getVideoPath();
                                        // The moment lookup finishes on the main thread after a
                                        // delay, so the view may be gone. The player is built only
                                        // while the view exists. The cast above requires the item
                                        // to be an ImageSource.
                                        if (getView() != null) {
                                            isVideo = true;
                                            initVideoView();
                                            if (isFragmentShowing()) {
                                                playVideo();
                                            }
                                        }
                                    }
                                }
                            }
                        });
            }
        } else {
            //视频
            isVideo = true;
            // The player is built and given the URL now, but it is added to the layout only in
            // playVideo.
            initVideoView();
        }

        if (getActivity() instanceof BigPhotoShowerActivity) {
            // The activity decides per position whether to delay. A delayed page loads its image
            // 1000 ms later through the photo view's handler.
            if (((BigPhotoShowerActivity) getActivity()).canDelayLoad(dataPosition)) {
                mPhotoView.postDelayed(this::showPhoto, 1000);
            } else {
                showPhoto();
            }
        } else {
            showPhoto();
        }

        // Started here as well as in OnImageLoaderSuccess, so the postponed enter transition does
        // not wait for the image load.
        if (getActivity() != null && mShowTransitionAnim) {
            getActivity().supportStartPostponedEnterTransition();
        }

    }

    /**
     * An existing player is reused; a new one is made only after onDestroyView cleared it. The
     * control bar is padded by the navigation bar height. init, the listener and the URL are set
     * again on each call.
     */
    private void initVideoView() {
        if (playerView == null) {
            playerView = new THVideo2022View(getContext(), true);
        }
        if (playerView.getControlBar() != null) {
            playerView.getControlBar().setPadding(0, 0, 0, DeviceUtils.getNavigationBarHeight(getContext()));
        }
        playerView.init();
        playerView.setVideoStateListener(new SimpleTHVideoStateListener() {
            @Override
            public void onVideoLoading(boolean isLoading) {
                // Only video items show the progress bar for buffering; stills hide it in the
                // image callbacks.
                if (isVideo) {
                    mPB.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                }
            }

            // The cast assumes the host is a BigPhotoShowerActivity; any other host throws here.
            @Override
            public void onVideoFullScreenStateChanged(boolean isFullScreen) {
                ((BigPhotoShowerActivity) getActivity()).setVideoFullScreenMode(isFullScreen);
            }

            @Override
            public void onVideoStateChanged(PlayerState state, PlaybackException error) {
                // The screen stays on only in the playing state; every other state, including
                // errors, turns it off.
                if (state == PlayerState.THVideoPlaying) {
                    playerView.setKeepScreenOn(true);
                } else {
                    playerView.setKeepScreenOn(false);
                }
            }
        });
        playerView.setUrl(mData.getVideoPath(), null, null);
    }

    @Override
    public void onFragmentShowing() {
        super.onFragmentShowing();
        playVideo();
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        goneVideo();
    }

    /**
     * Adds the player to the video frame each time the page is shown. goneVideo removes it from
     * its parent, which must happen first, since a view that already has a parent can't be added
     * again.
     */
    public void playVideo() {
        if (isVideo) {
            if (playerView != null) {
                playerView.play();
                playerView.setKeepScreenOn(true);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                mFlBigPhotoShowerVideo.addView(playerView, lp);
            }
        }
    }

    private void goneVideo() {
        if (playerView != null) {
            playerView.setKeepScreenOn(false);
            playerView.pause();
            playerView.removeFromParent();
        }
    }

    /**
     * Releasing and nulling the player makes a later initVideoView build a fresh one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.big_photo_shower_fragment;
    }

    /**
     * True only for an ImageSource with both an empty picture and an empty video path.
     */
    public boolean isVideoProcessing() {
        return mData != null
                && mData instanceof ImageSource
                && TextUtils.isEmpty(mData.getPicture())
                && TextUtils.isEmpty(mData.getVideoPath());
    }

    public NMoment getMoment() {
        return mData != null && mData instanceof ImageSource ? ((ImageSource) mData).moment : null;
    }

    /**
     * Guards a delayed showPhoto that runs after the views were unbound.
     */
    public void showPhoto() {
        if (mPhotoView == null) {
            return;
        }
        ViewCompat.setTransitionName(mPhotoView, mData.getBundleKey());
        String origin_url = null;
        // Picks the URL: the item's picture when there is no moment. Otherwise the original photo
        // if the adapter's current page is showing its no-effect file, else the beauty photo.
        if (getMoment() == null) {
            origin_url = mData.getPicture();
        } else if (isOriginShow()) {
            origin_url = getMoment().getOriginalPhoto(ImageLoaderHelper.IMG_WIDTH_BIG);
        } else {
            origin_url = getMoment().getBeautyPhoto(ImageLoaderHelper.IMG_WIDTH_BIG);
        }

        // The thumbnail is the small-width picture, shown while the full image loads.
        String thumb_url = Global.getTHResourceUrl(ImageLoaderHelper.getPictureSuffixWith(mData.getPicture(ImageLoaderHelper.IMG_WIDTH_SMALL), ImageLoaderHelper.IMG_WIDTH_SMALL));

        // If no URL was found, it falls back to the video path, then to the moment's original
        // photo.
        if (TextUtils.isEmpty(origin_url)) {
            if (!TextUtils.isEmpty(mData.getVideoPath())) {
                origin_url = mData.getVideoPath();
            } else if (getMoment() != null) {
                origin_url = getMoment().getOriginalPhoto(ImageLoaderHelper.IMG_WIDTH_BIG);
            }
        }
        // Shows the moment's beauty picture and places the processing tips below it. The normal
        // loader and its callbacks are skipped.
        if (TextUtils.isEmpty(origin_url) && isVideoProcessing()) {
            mPB.setVisibility(View.GONE);
            ImageLoaderHelper.getInstance().show(((ImageSource) mData).moment.l_beauty_picture, mPhotoView, new ImageLoaderListener() {
                @Override
                public void OnImageLoaderSuccess(String uri, Bitmap bmp) {
                    // Puts the tips just under the image fitted to screen width. For example, a
                    // 1080x2340 screen and a 1000x750 bitmap give a fitted height of 1080*750/1000
                    // = 810. The margin is then (2340-810)/2 = 765 px plus 15 dp.
                    ViewHelper.resetLayoutParams(processingTips)
                            .setBottomMargin(((DeviceUtils.screenHPixels - (DeviceUtils.screenWPixels * bmp.getHeight() / bmp.getWidth())) / 2 + DeviceUtils.dpToPx(15)))
                            .requestLayout();
                    processingTips.setVisibility(View.VISIBLE);
                }

                @Override
                public void OnImageLoaderFail(String uri, int errorCode) {

                }
            });

            return;
        }

        processingTips.setVisibility(View.GONE);
        if (mData.getRotation() != 0) {
            // The height limit is 1.05 times the screen height, for example 2457 px on a 2340 px
            // screen. A non-zero rotation selects the rotating loader.
            ImageLoaderHelper.getInstance().showFitWithScreenAndRotate(thumb_url, origin_url, mPhotoView, (int) (DeviceUtils.screenHPixels * 1.05), mData.getRotation(), this);
        } else {
            ImageLoaderHelper.getInstance().showFitWithScreen(thumb_url, origin_url, mPhotoView, (int) (DeviceUtils.screenHPixels * 1.05), this);
        }
    }

    @Override
    public void OnImageLoaderSuccess(String uri, Bitmap bmp) {
        // For videos the progress bar is left to onVideoLoading.
        if (mPB != null && !isVideo) {
            mPB.setVisibility(View.GONE);
        }

        if (getActivity() != null && mShowTransitionAnim) {
            getActivity().supportStartPostponedEnterTransition();
        }
        // The activity is told to hide its origin-photo animation on success and on failure alike.
        if (getActivity() != null && getActivity() instanceof BigPhotoShowerActivity) {
            ((BigPhotoShowerActivity) getActivity()).hideOriginPhotoAnim();
        }
    }

    @Override
    public void OnImageLoaderFail(String uri, int errorCode) {
        // Only still items show the failure toast and hide the progress bar.
        if (mPB != null && !isVideo) {

            THToast.show(R.string.data_load_failed);
            mPB.setVisibility(View.GONE);
        }
        if (getActivity() != null && getActivity() instanceof BigPhotoShowerActivity) {
            ((BigPhotoShowerActivity) getActivity()).hideOriginPhotoAnim();
        }
    }

    /**
     * Toggles the view: when no no-effect file is showing and PhotoTools reports it exists, show
     * it and remember its path. Otherwise return to the beauty picture.
     */
    public void showEffectState() {
        if (TextUtils.isEmpty(currentLink) && PhotoTools.Companion.checkPhotoExistsBG(mData.getNoEffectFilePath())) {
            currentLink = mData.getNoEffectFilePath();
            ImageLoaderHelper.getInstance().show(currentLink, mPhotoView, this);
        } else {
            set2BeautyShowing();
        }
    }

    /**
     * Clearing currentLink makes isOriginShow false again.
     */
    public void set2BeautyShowing() {
        currentLink = null;
        ImageLoaderHelper.getInstance().show(mData.getPicture(), mPhotoView, this);
    }

    /**
     * In origin mode it returns the current page's link, not this fragment's. Otherwise it returns
     * this item's picture.
     */
    public String getShowingPictureUrl() {
        if (isOriginShow()) {
            return mAdapter.getCurrentFragment().currentLink;
        } else {
            return mData.getPicture();
        }
    }

    /**
     * Requires the adapter to have a current fragment. It reflects that page, not necessarily this
     * one.
     */
    public boolean isOriginShow() {
        return mAdapter.getCurrentFragment().currentLink != null;
    }
}
