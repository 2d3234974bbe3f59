/*
 * Shows one diary picture full screen, with drag-to-close and a download button. The static
 * launcher hands the picture model over through a sticky EventBus event and opens the screen with
 * a shared-element transition. getIntentDataInActivityBase takes and removes that event.
 * initActivityBaseView then picks a viewer by aspect ratio: PhotoView for ordinary pictures, or an
 * added SketchImageView for pictures at least three times longer one way than the other. Touches
 * pass through DragCloseHelper first, and the Sketch view's block display is paused and resumed
 * along with the activity.
 */
package com.seltanex.soltefen.views.diary;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NMomentDownloadActivity;
import com.seltanex.soltefen.views.babybook.event.BigPhotoClickEvent;
import com.seltanex.soltefen.views.diary.events.DiaryBigPhotoEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.drag_close.DragCloseHelper;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;

import java.util.ArrayList;

import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;

import org.greenrobot.eventbus.EventBus;

public class DiaryBigPhotoActivity extends BaseActivityV2 implements OnPhotoTapListener {
    /**
     * Receives every touch first through dispatchTouchEvent; it stays null if initActivityBaseView
     * finished early.
     */
    private DragCloseHelper mDragCloseHelper;
    private RichMetaDataModel mData;
    /**
     * Null unless the long-picture branch ran; intercept, onResume and onPause all test this.
     */
    public SketchImageView mSketchImageView;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState){
        setStatusBarTransparentWithoutNavBar();
        // Removing the sticky event means a later start without the launcher finds nothing and
        // finishes.
        DiaryBigPhotoEvent event = EventBus.getDefault().removeStickyEvent(DiaryBigPhotoEvent.class);
        if (event == null) {
            finish();
            return;
        }
        mData = event.data;
    }

    @BindView(R.id.cl_root_view)
    ConstraintLayout mClRootView;
    @BindView(R.id.fl_photo)
    FrameLayout flPhoto;
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;
    @BindView(R.id.progress_bar)
    AppMainProgressBar mPB;

    @Override
    protected void initActivityBaseView() {
        setNavBarColorRes(R.color.black);
        hideActionBar();
        // mData is still null when the event was missing, so this step finishes too instead of
        // reading it.
        if (mData == null) {
            finish();
            return;
        }
        int pw = mData.picture_width;
        int ph = mData.picture_height;
        mPhotoView.setTransitionName(mData.id);

        // Float division: 1000x3200 gives 3.2 and takes this branch with read mode, 3000x1000
        // gives exactly 3 and takes it without, and 1200x1600 goes to PhotoView. A zero height
        // gives Infinity and enters here, while both sides zero give NaN and fall to the else
        // branch.
        if (pw*1.0f/ph >= 3 || ph*1.0f/pw >=3) {
            mPhotoView.setZoomable(false);
            String smallPic = null;
            // No small preview is loaded for local pictures.
            if (!mData.isLocal()) {
                smallPic = mData.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL);
            }
            mSketchImageView = new SketchImageView(mPhotoView.getContext());
            // The small picture fills PhotoView as a placeholder until the big one completes, at
            // which point onCompleted hides PhotoView.
            if (!TextUtils.isEmpty(smallPic)) {
                mPhotoView.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getInstance().show(smallPic, mPhotoView);
            }
            mSketchImageView.setOnClickListener(view -> EventBus.getDefault().post(new BigPhotoClickEvent()));
            mSketchImageView.getOptions().setErrorImage(R.drawable.photo_template_disable);
            mSketchImageView.setShowDownloadProgressEnabled(true);
            // Sharing PhotoView's layout params places the Sketch view over the same area of
            // flPhoto.
            mSketchImageView.setLayoutParams(mPhotoView.getLayoutParams());
            flPhoto.addView(mSketchImageView);

            // Set before displayImage so onStarted shows the progress bar for this load; each
            // outcome hides it again.
            mSketchImageView.setDisplayListener(new DisplayListener() {
                @Override
                public void onStarted() {
                    if (null != mPB)
                        mPB.setVisibility(View.VISIBLE);
                }

                @Override
                public void onCompleted(Drawable drawable, ImageFrom imageFrom, ImageAttrs imageAttrs) {
                    if (null != mPB) {
                        mPB.setVisibility(View.GONE);
                        mPhotoView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCanceled(CancelCause cancelCause) {
                    if (null != mPB)
                        mPB.setVisibility(View.GONE);

                }

                @Override
                public void onError(ErrorCause errorCause) {
                    if (null != mPB)
                        mPB.setVisibility(View.GONE);

                }
            });
            mSketchImageView.displayImage(mData.getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG));
            mSketchImageView.setZoomEnabled(true);
            // This listener replaces the one set above, so a tap on the long picture goes back
            // rather than posting BigPhotoClickEvent.
            mSketchImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            mSketchImageView.getZoomer().setZoomDuration(200);
            // Read mode is turned on only for tall pictures, not wide ones.
            if (ph*1.0f/pw >= 3) {
                mSketchImageView.getZoomer().setReadMode(true);//开启READM_MODE模式
                mSketchImageView.setTag(true);
            }
        } else {
            mPhotoView.setZoomable(true);
            // The big picture is resized to the screen's pixel size; success and failure both hide
            // the progress bar.
            ImageLoaderHelper.getInstance().resize(mData.getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG), mPhotoView, DeviceUtils.screenWPixels, DeviceUtils.screenHPixels, new ImageLoaderListener() {
                @Override
                public void OnImageLoaderSuccess(String uri, Bitmap loadedImage) {
                    if (null != mPB)
                        mPB.setVisibility(View.GONE);
                }

                @Override
                public void OnImageLoaderFail(String uri, int failType) {
                    if (null != mPB)
                        mPB.setVisibility(View.GONE);
                }
            });
        }


        mDragCloseHelper = new DragCloseHelper(this);
        // 是否支持共享元素的模式
        mDragCloseHelper.setShareElementMode(true);
        // 设置拖拽处理的容器
        mDragCloseHelper.setDragCloseViews(mClRootView, mPhotoView);
        // intercept returns true while PhotoView is zoomed away from scale 1, and always when
        // mSketchImageView is set.
        mDragCloseHelper.setDragCloseListener(new DragCloseHelper.DragCloseListener() {
            @Override
            public boolean intercept() {
                return mPhotoView.getScale() != 1f || mSketchImageView != null;
            }

            @Override
            public void dragStart() {

            }

            @Override
            public void dragging(float progress) {

            }

            @Override
            public void dragCancel() {

            }

            // Closing by drag goes through onBackPressed, the same path a tap takes.
            @Override
            public void dragClose(boolean immediately) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void loadDataOnCreate() {
        // No data load
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        onBackPressed();
    }

    /**
     * init() is called on the model before it is wrapped as the only NMoment in the list given to
     * the download screen.
     */
    @OnClick(R.id.diary_big_download_btn)
    void download() {
        mData.init();
        ArrayList<NMoment> list = new ArrayList<>();
        list.add(mData);
        NMomentDownloadActivity.launchActivity(this, list);
    }

    /**
     * The sticky event is posted before startActivity so it is waiting when the new screen reads
     * it. tagName must equal data.id, because that is the transition name the new screen gives
     * PhotoView.
     */
    public static void launchDiaryBigPhotoActivity(Activity activity, RichMetaDataModel data, ImageView shareImage, String tagName){
        EventBus.getDefault().postSticky(new DiaryBigPhotoEvent(data));
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, shareImage, tagName);
        Intent i = new Intent(activity, DiaryBigPhotoActivity.class);
        activity.startActivity(i, compat.toBundle());
    }

    /**
     * DragCloseHelper sees each event first, and an event it handles never reaches the views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 事件分发让DragCloseHelper处理
        if (mDragCloseHelper != null && mDragCloseHelper.handleEvent(ev)) {
            return true;
        }
        // A RuntimeException from normal dispatch is printed and the event is reported as handled
        // instead of ending the app.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return true;
        }
    }


    @Override
    public int onCreateBase(){
        return R.layout.activity_diary_big_photo;
    }

    /**
     * Only the API 26 branch honours the argument.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {// android 8.0
            super.setRequestedOrientation(requestedOrientation);
        } else {
            // Other versions are always kept in portrait
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Zoom is enabled only in the long-picture branch, so these pause and resume calls apply
        // only there.
        if (null != mSketchImageView && mSketchImageView.isZoomEnabled()) {
            mSketchImageView.getZoomer().getBlockDisplayer().setPause(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mSketchImageView && mSketchImageView.isZoomEnabled()) {
            mSketchImageView.getZoomer().getBlockDisplayer().setPause(true);
        }
    }
}
