/*
 * Shows one moment of a paged full-screen album as a photo, a very long image or a video. The page
 * index comes from the arguments, and the moment is looked up in the sticky
 * NAlbumBigPhotoEnterBean. loadPhoto picks the path. Videos inflate a stub and borrow the single
 * static player view, which is moved into whichever page plays. Images with a side ratio of at
 * least 3 go to a lazily built SketchImageView in a second stub. Other images load into the
 * PhotoView. Showing or hiding a page resumes or pauses tiled decoding and the player. Upload
 * progress for local videos is polled through a throttled executor. Taps are posted as EventBus
 * events.
 */
package com.seltanex.soltefen.views.album.big;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.h3c.video.views.THVideo2022View;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.fragment.BaseFragmentV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener;
import com.seltanex.soltefen.helper.ImageLoader.SimpleDisplayListener;
import com.seltanex.soltefen.helper.LocalTimelineHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.album.big.beans.NAlbumBigPhotoEnterBean;
import com.seltanex.soltefen.views.album.big.presenters.NAlbumBigPhotoVideoStateListener;
import com.seltanex.soltefen.views.babybook.event.BigPhotoClickEvent;
import com.seltanex.soltefen.views.babybook.event.BigPhotoLongClickEvent;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.PieProgressDrawable;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.thread.ThrottleLastExecutor;

import me.panpf.sketch.SketchImageView;

import org.greenrobot.eventbus.EventBus;

public class NAlbumBigPhotoVPItemFragment extends BaseFragmentV2 implements OnPhotoTapListener, View.OnLongClickListener, ImageLoaderListener {
    /**
     * Position of this page's moment in the enter bean, read from the "index" argument.
     */
    private int mDataIndex;
    /**
     * Static, so every page shares one player that outlives any single fragment. It is created the
     * first time a video page loads, and each playVideo reparents it.
     */
    public static THVideo2022View playerView;

    //loading圆形进度条
    private PieProgressDrawable progressDrawable;

    @BindView(R.id.album_big_photo_shower_root)
    public ViewGroup mRoot;
    @BindView(R.id.album_big_photo_vp_item_pb)
    AppMainProgressBar mPB;
    @BindView(R.id.album_big_photo_vp_item_giv)
    public PhotoView mPhotoView;
    @BindView(R.id.album_big_photo_vp_item_video_thumb_iv)
    public ImageView mVideoThumbnail;
    @BindView(R.id.big_photo_video_vs)
    ViewStub videoVS;
    @BindView(R.id.big_photo_sketch_vs)
    ViewStub sketchVS;
    private SketchImageView mSketchImageView;
    private FrameLayout flSketchImage;
    private NAlbumBigPhotoEnterBean mEnterBean;
    private ViewGroup mVideoRoot, processingTips;
    private TextView progressingTV;
    private ImageView progressingIV;
    private ThrottleLastExecutor queryUS;
    /**
     * Toggled by switchOrigVisiable. While false, beauty moments use their beauty photo and video
     * URLs instead of the original ones.
     */
    private boolean isOriginalPhotoShowing = false;

    /**
     * Set on the first retry in clickStateView, so a fragment triggers at most one background
     * reload of upload tasks.
     */
    boolean retryReloadUploadTask;

    public static NAlbumBigPhotoVPItemFragment newInstance(int index) {
        NAlbumBigPhotoVPItemFragment fragment = new NAlbumBigPhotoVPItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    private NAlbumBigPhotoActivity getNAlbumBigPhotoActivity() {
        return ((NAlbumBigPhotoActivity) getActivity());
    }

    @Override
    public int onCreateBase() {
        return R.layout.n_album_big_photo_vp_item;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        mDataIndex = getArguments().getInt("index");
        // If no sticky bean has been posted, mEnterBean stays null and getMomentData returns null.
        // Loading and playing then do nothing.
        mEnterBean = EventBus.getDefault().getStickyEvent(NAlbumBigPhotoEnterBean.class);
    }

    @Override
    protected void initActivityBaseView() {
        // Tiled decoding of the long image stays paused while this page is not the one showing.
        if(mSketchImageView != null)
            mSketchImageView.getZoomer().getBlockDisplayer().setPause(!isFragmentShowing());
        mPhotoView.setOnPhotoTapListener(this);
        mPhotoView.setOnLongClickListener(this);
    }

    @Override
    protected void loadDataOnCreate() {
        if (getMomentData() == null) return;
        // The context check keeps the cast safe. When the activity allows a delayed load for this
        // index, loading waits 1000 ms.
        if (mPhotoView.getContext() instanceof NAlbumBigPhotoActivity && ((NAlbumBigPhotoActivity) mPhotoView.getContext()).canDelayLoad(mDataIndex)) {
            mPhotoView.postDelayed(this::loadPhoto, 1000);
        } else {
            loadPhoto();
        }
    }

    public void loadPhoto() {
        NMoment data = getMomentData();
        // The isDestroyed check matters for the delayed post, which can fire after the fragment is
        // gone.
        if (data == null || isDestroyed) return;

        if (data.isVideo()) {
            mVideoThumbnail.setVisibility(View.VISIBLE);
            mPhotoView.setVisibility(View.GONE);
            mPB.setVisibility(View.GONE);
            processVideoState(data);
        } else {
            mPB.setVisibility(View.VISIBLE);
            mVideoThumbnail.setVisibility(View.GONE);
            mPhotoView.setVisibility(View.VISIBLE);
            if (mVideoRoot != null) {
                mVideoRoot.setVisibility(View.GONE);
            }
            //图片是否达到长图标准
            if (loadSketchImage(data)) {
                mPhotoView.setVisibility(View.GONE);
            } else {
                if(mSketchImageView != null)
                    mSketchImageView.setVisibility(View.GONE);
                String url;
                // URL fallback order: the beauty photo when it applies, otherwise the original
                // photo; then, if still empty, the beauty video for beauty moments; finally the
                // original video. For example, a beauty moment with no beauty photo URL ends up
                // with its beauty video URL.
                if (data.isBeautyNMoment() && !isOriginalPhotoShowing) {
                    url = data.getBeautyPhoto(ImageLoaderHelper.IMG_WIDTH_BIG);
                } else {
                    url = data.getOriginalPhoto(ImageLoaderHelper.IMG_WIDTH_BIG);
                }
                if (TextUtils.isEmpty(url) && data.isBeautyNMoment() && !isOriginalPhotoShowing) {
                    url = data.getBeautyVideo();
                }

                if (TextUtils.isEmpty(url))
                    url = data.getOriginalVideo();

                // The small timeline picture is shown as a placeholder while the large URL loads,
                // capped at 1.05 times the screen height. The result arrives in
                // OnImageLoaderSuccess or OnImageLoaderFail.
                ImageLoaderHelper.getInstance().showFitWithScreen(data.getPicture4Timeline(ImageLoaderHelper.IMG_WIDTH_SMALL), url, mPhotoView, (int) (DeviceUtils.screenHPixels * 1.05), this);
            }
        }
    }

    private void processVideoState(NMoment data) {
        // The video stub is inflated only once. Its child views can be found only after the
        // inflate.
        if (mVideoRoot == null) {
            videoVS.inflate();
            mVideoRoot = getView().findViewById(R.id.album_big_photo_shower_video_view_root);
            processingTips = getView().findViewById(R.id.big_shower_processing_tips);
            processingTips.setOnClickListener(v -> {
                clickStateView(v);
            });
            progressingTV = getView().findViewById(R.id.big_shower_processing_tips_tv);
            progressingIV = getView().findViewById(R.id.big_shower_processing_tips_iv);

            try {
                int descHeight = getNAlbumBigPhotoActivity().mDescRoot.getHeight();
                // The bottom margin is nav bar height + description height + 15dp. If the
                // description has not been measured yet (height below 1), 135dp is used instead.
                // Any failure, such as a missing activity view, is swallowed and the margin is
                // left unchanged.
                int height = descHeight < 1 ? DeviceUtils.dpToPx(135) : descHeight;
                ViewHelper.resetLayoutParams(processingTips).setBottomMargin(DeviceUtils.getNavigationBarHeight(getContext()) + height + DeviceUtils.dpToPx(15)).requestLayout();
            } catch (Throwable throwable) {

            }
        }
        mVideoRoot.setVisibility(View.VISIBLE);
        if(mSketchImageView != null)
            mSketchImageView.setVisibility(View.GONE);

        // The upload tip shows only for local moments, and only when the current baby is marked
        // uploaded.
        if (data.isLocal() && LocalTimelineHelper.currentBabyIsUploaded()) {
            progressingIV.setImageDrawable(getProgressDrawable());
            // 待处理
            if (data.isBeautyNMoment() && TextUtils.isEmpty(data.getBeautyVideo())) {
                progressingTV.setText(R.string.label_upload_queue_state_processing);
            } else {
                progressingTV.setText(R.string.status_uploading);
            }
            int progress = THUploadTaskManager.getInstance().getTaskProgress(data.getClientId());
            // The task's progress goes straight into the drawable level. queryUploadingState then
            // keeps refreshing it.
            progressingIV.getDrawable().setLevel(progress);
            queryUploadingState();
            processingTips.setVisibility(View.VISIBLE);
        } else {
            processingTips.setVisibility(View.GONE);
        }

        if (playerView == null) {
            playerView = new THVideo2022View(getContext(), true);
            playerView.init().hideControlBar();

        }
        // The listener is rebound on every load so the shared player reports to the current
        // activity.
        playerView.setVideoStateListener(NAlbumBigPhotoVideoStateListener.INSTANCE.getVideoStateListener((NAlbumBigPhotoActivity) getActivity()));
        String thumbUrl = data.getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG);
        ImageLoaderHelper.getInstance().tigerShowPlus(data.local_res_path, thumbUrl, ImageLoaderHelper.IMG_WIDTH_BIG, 0, mVideoThumbnail, null);

        restoreVideoPlayState();
    }

    /**
     * Resets the activity's seek bar and current-time label to zero. Both must exist in the
     * activity layout.
     */
    public void restoreVideoPlayState() {
        ((SeekBar) getNAlbumBigPhotoActivity().findViewById(R.id.album_big_photo_video_control_seek)).setProgress(0);
        ((TextView) getNAlbumBigPhotoActivity().findViewById(R.id.curr_time)).setText(DateHelper.getDurationFromMill(0));
    }

    private NMoment getMomentData() {
        return mEnterBean != null ? mEnterBean.getMomentByIndex(mDataIndex) : null;
    }

    public boolean onBackPressed() {
        if(playerView!=null){
            // The shared player decides whether it consumes the back press; without a player it is
            // not consumed.
            return playerView.onBackKeyPress();
        }
        return false;
    }

    @Override
    public void onFragmentShowing() {
        super.onFragmentShowing();
        if(mSketchImageView != null && mSketchImageView.isZoomEnabled()) {
            mSketchImageView.getZoomer().getBlockDisplayer().setPause(false);
        }
        NMoment moment = getMomentData();
        if (moment != null) {
            ((TextView) getNAlbumBigPhotoActivity().findViewById(R.id.total_time)).setText(moment.getVideoTimeFormat());
            playVideo();
        }
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        if(mSketchImageView != null && mSketchImageView.isZoomEnabled())
            mSketchImageView.getZoomer().getBlockDisplayer().setPause(true);
        // The player is shared, so hiding a page pauses whatever it is playing.
        goneVideo();
    }

    public void playVideo() {
        NMoment moment = getMomentData();
        // Returns until loadPhoto has taken the video path (mVideoRoot is inflated) and the shared
        // player exists.
        if (mVideoRoot == null || moment == null || !moment.isVideo() || playerView == null)
            return;
        String url;

        if (moment.isBeautyNMoment() && !isOriginalPhotoShowing) {
            url = moment.getBeautyVideo();
        } else {
            url = moment.getOriginalVideo();
        }
        // The URL, thumbnail and counters are replaced only when the URL differs. The same URL
        // simply resumes.
        if (!playSameUrl(url)) {
            String thumbUrl = moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG);
            ImageLoaderHelper.getInstance().tigerShowPlus(moment.local_res_path, thumbUrl, ImageLoaderHelper.IMG_WIDTH_BIG, 0, playerView.getThumbnailView(), null);
            playerView.setUrl(url, null, null);
            recordPlaySource(url);

            restoreVideoPlayState();
        }
        this.playerView.play();
        // The view is detached from its previous page and added to this one, so one player moves
        // between pages.
        this.playerView.removeFromParent();
        mVideoRoot.addView(this.playerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public boolean playSameUrl(String url) {
        if (TextUtils.isEmpty(url))
            return true;

        String playingUrl = this.playerView.getPlayingUrl();
        if(TextUtils.isEmpty(playingUrl)) {
            return false;
        }

        if(url.startsWith("http") && playingUrl.startsWith("http")) {
            String path1 = Uri.parse(url).getPath();
            String path2 = Uri.parse(playingUrl).getPath();
            return path1.equals(path2);
        } else {
            return url.equals(playingUrl);
        }

    }

    /**
     * HTTP URLs containing "/original/" are recorded as "original" and other HTTP URLs as "hd".
     * Anything else counts as "local".
     */
    private void recordPlaySource(String videoUrl) {
        if(videoUrl.startsWith("http")) {
            if(videoUrl.contains("/original/"))
                THStatisticsUtils.recordEventOnlyToOurServer("video_play_source", "original");
            else
                THStatisticsUtils.recordEventOnlyToOurServer("video_play_source", "hd");
        } else {
            THStatisticsUtils.recordEventOnlyToOurServer("video_play_source", "local");
        }
    }

    private void goneVideo() {
        if (playerView != null)
            playerView.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the executor stops the upload-progress polling loop.
        if (queryUS != null) {
            queryUS.release();
        }
        mEnterBean = null;
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        EventBus.getDefault().post(new BigPhotoClickEvent());
    }

    @OnClick(R.id.album_big_photo_shower_root)
    void clickRoot() {
        EventBus.getDefault().post(new BigPhotoClickEvent());
    }

    @Override
    public boolean onLongClick(View v) {
        NMoment moment = getMomentData();
        // Posts the moment id, or null when the moment is gone. Returning false leaves the long
        // click unconsumed.
        EventBus.getDefault().post(new BigPhotoLongClickEvent(moment != null ? moment.id : null));
        return false;
    }

    private void clickStateView(View v) {
        // For local moments only: when no unuploaded tasks remain, reloads all upload tasks on a
        // background thread, at most once per fragment.
        if (getMomentData().isLocal()) {
            if (!retryReloadUploadTask && !THUploadTaskManager.getInstance().hasUnuploadTask()) {
                retryReloadUploadTask = true;
                ThreadHelper.runOnBG(() -> THUploadTaskManager.getInstance().reloadAllData());
            }
        }
    }

    //加载长图
    private boolean loadSketchImage(NMoment data) {
        if (mPhotoView == null || data == null || data.isVideo()) {
            if(flSketchImage != null) {
                flSketchImage.setVisibility(View.GONE);
            }
            return false;
        }
        int pictureWidth = data.picture_width;
        int pictureHeight = data.picture_height;
        // Long means either side is at least 3 times the other. For example, 1080x3600 gives
        // 3600/1080 ≈ 3.33. With float division, a zero height and a positive width gives
        // Infinity, so the image counts as long; 0/0 gives NaN, so it does not.
        if (pictureWidth / (float) pictureHeight >= 3.0f || pictureHeight / (float) pictureWidth >= 3.0f){
            String littleUrl = null;
            // A small remote thumbnail goes into the PhotoView; local moments skip it.
            if (!data.isLocal()) {
                littleUrl = data.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL);
            }
            if (!TextUtils.isEmpty(littleUrl)) {
                ImageLoaderHelper.getInstance().show(littleUrl, mPhotoView);
            }
            // The Sketch view is built once and reused for later long images. It copies the
            // PhotoView's layout params, and its tag marks it as draggable for
            // isSketchImageViewCanDrag.
            if (mSketchImageView == null) {
                mSketchImageView = new SketchImageView(getContext());
                mSketchImageView.setOnClickListener(v->{
                    EventBus.getDefault().post(new BigPhotoClickEvent());
                });
                mSketchImageView.getOptions().setErrorImage(R.drawable.photo_template_disable);
                mSketchImageView.setShowDownloadProgressEnabled(true);
                mSketchImageView.setLayoutParams(mPhotoView.getLayoutParams());
                mSketchImageView.setZoomEnabled(true);
                mSketchImageView.getZoomer().setZoomDuration(200);
                mSketchImageView.getZoomer().setReadMode(true);
                mSketchImageView.setTag(true);
                // The progress bar follows the Sketch display start and finish.
                mSketchImageView.setDisplayListener(new SimpleDisplayListener(){
                    @Override
                    public void onStarted() {
                        if(mPB != null) {
                            mPB.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if(mPB != null) {
                            mPB.setVisibility(View.GONE);
                        }
                    }
                });

                // The long-image stub is inflated on first use only.
                if (flSketchImage == null) {
                    sketchVS.inflate();
                    flSketchImage = getView().findViewById(R.id.fl_sketch_image);
                }
                flSketchImage.addView(mSketchImageView);
            }
            flSketchImage.setVisibility(View.VISIBLE);
            // The full-size picture is passed with no width, leaving sizing and tiling to the
            // Sketch view.
            mSketchImageView.displayImage(data.getPicture(null, null));
            return true;
        } else{
            if(flSketchImage != null) {
                flSketchImage.setVisibility(View.GONE);
            }
            return false;
        }
    }

    public View getDragView() {
        // Returns null before the view is created or after it is destroyed.
        if (getView() == null) return null;
        return getView().findViewById(R.id.album_big_photo_shower_root);
    }

    public boolean isSketchImageViewCanDrag() {
        // The tag is set to true when the view is built, so this is true exactly when the Sketch
        // view exists.
        return mSketchImageView != null && mSketchImageView.getTag() != null;
    }

    @Override
    public void OnImageLoaderSuccess(String url, Bitmap bitmap) {
        if (mPB != null) mPB.setVisibility(View.GONE);
        // The activity's origin-photo animation is hidden 500 ms after success. The activity may
        // be gone by then, hence the null check.
        ThreadHelper.postOnUIDelayed(() -> {
            NAlbumBigPhotoActivity activity = getNAlbumBigPhotoActivity();
            if (activity != null) activity.hideOriginPhotoAnim();
        }, 500);
    }

    @Override
    public void OnImageLoaderFail(String url, int errorType) {
        if (mPB != null) mPB.setVisibility(View.GONE);
        if (getActivity() != null) getNAlbumBigPhotoActivity().hideOriginPhotoAnim();
    }

    /**
     * Flips between beauty and original and reloads the current moment.
     */
    public void switchOrigVisiable() {
        isOriginalPhotoShowing = !isOriginalPhotoShowing;
        loadPhoto();
    }

    public boolean isOrigShow() {
        return isOriginalPhotoShowing;
    }

    private Drawable getProgressDrawable() {
        // Built once and cached, so every later call returns the same drawable with a 2f border
        // scaled by the display metrics.
        if (progressDrawable == null) {
            progressDrawable = new PieProgressDrawable();
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            progressDrawable.setBorderWidth(2f, metrics);
            progressDrawable.setColor(Color.parseColor("#333333"));
        }
        return progressDrawable;
    }

    public void playOrPauseVideo() {
        if (playerView == null) {
            return;
        }

        // While the player is loading, the icon switches to pause without calling play. Otherwise
        // a playing video is paused and a stopped one is played, with the screen kept on only
        // while playing.
        if(playerView.isLoading()) {
            playerView.setKeepScreenOn(true);
            getNAlbumBigPhotoActivity().mVideoPlayBtn.setImageResource(R.drawable.exo_styled_controls_pause);
        } else if (playerView.isPlaying()) {
            playerView.setKeepScreenOn(false);
            playerView.pause();
            getNAlbumBigPhotoActivity().mVideoPlayBtn.setImageResource(R.drawable.exo_styled_controls_play);
        } else {
            playerView.setKeepScreenOn(true);
            playerView.play();
            getNAlbumBigPhotoActivity().mVideoPlayBtn.setImageResource(R.drawable.exo_styled_controls_pause);
        }
    }

    /**
     * Polls upload progress. Each round schedules the next through the 1000 ms throttle and runs
     * it on the UI thread. Polling stops once progress reaches 100, the moment is no longer local
     * or uploaded, or the executor is released.
     */
    private void queryUploadingState() {
        NMoment data = getMomentData();
        if (data != null && data.isLocal && LocalTimelineHelper.currentBabyIsUploaded()) {
            int progress = THUploadTaskManager.getInstance().getTaskProgress(data.getClientId());
            if (progress >= 100) {
                processingTips.setVisibility(View.GONE);
            } else {
                progressingIV.getDrawable().setLevel(progress);
                progressingIV.setImageDrawable(getProgressDrawable());
                if (data.isBeautyNMoment() && TextUtils.isEmpty(data.getBeautyVideo())) {
                    progressingTV.setText(R.string.label_upload_queue_state_processing);
                } else {
                    progressingTV.setText(R.string.status_uploading);
                }
                processingTips.setVisibility(View.VISIBLE);
                if (queryUS == null) {
                    queryUS = new ThrottleLastExecutor(1000);
                }
                queryUS.workAsync(() -> {
                    ThreadHelper.runOnUI(() -> queryUploadingState());
                });
            }
        } else {
            processingTips.setVisibility(View.GONE);
        }
    }
}
