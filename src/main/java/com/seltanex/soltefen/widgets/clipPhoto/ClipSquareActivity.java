/*
 * Lets the user crop the image at a given path to a width/height ratio, then returns the saved
 * result to the caller. The intent supplies the path and the ratio. loadImage fills both a crop
 * view and a full-image view, and tags each one "loaded" when it is ready. The Done button acts on
 * the current mode: in crop mode ClipSquareImageView.clip delivers the bitmap, and in full-photo
 * mode the whole image view is rendered to a bitmap on an IO thread. Either way, processBitmap
 * saves a JPEG to the cache folder and sets the activity result before the screen finishes.
 */
package com.seltanex.soltefen.widgets.clipPhoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import velvenor.freedom.os.io.IOHelper;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClipSquareActivity extends BaseActivityV2 implements View.OnClickListener{

    private ClipSquareImageView clipSquareImageView;
    private ConstraintLayout clFullImage;
    private ImageView fullImageView;
    private TextView cancelBtn;
    private TextView doneBtn;
    private ImageView cutBtn;

    /**
     * Source image path from the "path" extra. When it is empty there is nothing to load.
     */
    private String clipPhotoSrcPath;

    private Bitmap mBmp;

    /**
     * False means crop mode. Only the cut button flips it, through setFullPhotoMode.
     */
    private boolean isFullPhotoMode = false;
    /**
     * Width divided by height of the crop frame, from the "whRatio" extra, defaulting to 1
     * (square).
     */
    private float mWHRatio = 1;
    /**
     * Kept so onDestroy can cancel the full-photo save if the screen goes away first.
     */
    private Subscription mProcessDataSubion;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        clipPhotoSrcPath = getIntent().getStringExtra("path");
        mWHRatio = getIntent().getFloatExtra("whRatio", 1);
    }

    @Override
    protected void initActivityBaseView() {
        hideActionBar();
        setStatusBarLightColor();
        setNavBarColorRes(R.color.black);

        // With no path there is nothing to crop, so the screen closes before any view lookup or
        // listener setup.
        if(TextUtils.isEmpty(clipPhotoSrcPath)) {
            THToast.show(R.string.prompt_loading_failed);
            finish();
            return;
        }

        clipSquareImageView = findViewById(R.id.clipSquare_clipView);
        clFullImage = findViewById(R.id.cl_full_image);
        fullImageView = findViewById(R.id.clipSquare_IV);

        cancelBtn = findViewById(R.id.clipSquare_cancelIV);
        cutBtn = findViewById(R.id.clipSquare_cutBtn);
        doneBtn = findViewById(R.id.clipSquare_doneBtn);

        cancelBtn.setOnClickListener(this);
        cutBtn.setOnClickListener(this);
        doneBtn.setOnClickListener(this);

        // The image view and its overlay mask each take the ratio separately, so both calls are
        // needed to keep them in step.
        clipSquareImageView.setWidthAndHeightRatio(mWHRatio);
        ClipSquareView clipSquareView = findViewById(R.id.clipSquare_clipMask);
        clipSquareView.setWidthAndHeightRatio(mWHRatio);

        // Full-photo mode can be reached only through the cut button, so for any non-square ratio,
        // such as 16/9, the user can only crop.
        if(mWHRatio != 1) {
            cutBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadDataOnCreate() {
        loadImage();
    }

    @Override
    public int onCreateBase() {
        return R.layout.clip_square_activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clipSquare_cancelIV:
                finish();
                break;
            case R.id.clipSquare_cutBtn:
                setFullPhotoMode(!isFullPhotoMode);
                break;
            case R.id.clipSquare_doneBtn:
                // && binds tighter than ||, so this checks that the view for the current mode has
                // been tagged "loaded". A tap before that load finishes does nothing.
                if(fullImageView.getTag() != null && isFullPhotoMode || clipSquareImageView.getTag() != null && !isFullPhotoMode) {
                    showDataLoadProgressDialog();
                    if(isFullPhotoMode){
                        // Rendering the view to a bitmap and writing the JPEG run on an IO thread.
                        // map returns null because only completion matters, and onCompleted on the
                        // main thread closes the progress dialog and the screen.
                        mProcessDataSubion = Single.just(true).map(b->{
                            processBitmap(ImageHelper.convertViewToBmp(fullImageView));
                            return null;
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseRxSubscriber(){
                                    @Override
                                    public void onCompleted() {
                                        hideProgressDialog();
                                        finish();
                                    }
                                });
                    }else {
                        // In crop mode the view produces the cropped bitmap and passes it to
                        // onEnd, which saves it and closes the screen.
                        clipSquareImageView.clip(new ClipSquareImageView.OnClipListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onEnd(Bitmap bitmap) {
                                processBitmap(bitmap);
                                hideProgressDialog();
                                finish();
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Turns a bitmap into the activity result. Null or recycled input gives RESULT_CANCELED with a
     * toast; otherwise the JPEG path is returned under the "bitmap" extra.
     */
    private void processBitmap(Bitmap resultBmp) {
        if(resultBmp == null || resultBmp.isRecycled()) {
            THToast.show(R.string.request_failed);
            setResult(RESULT_CANCELED);
            return;
        }

        // A timestamped name in the cache folder, such as CLIP_<millis>.jpg, keeps successive
        // crops apart. The file is written at JPEG quality 80.
        String output = IOHelper.getCacheFolder() + "/" + "CLIP_" + System.currentTimeMillis() + ".jpg";
        try {
            PhotoTools.Companion.saveBitmapToFile(output, resultBmp, 80);

            Intent intent = new Intent();
            intent.putExtra("bitmap", output);
            setResult(RESULT_OK, intent);

        } catch (Throwable e) {
            THToast.show(R.string.request_failed);
            setResult(RESULT_CANCELED);
        } finally {
            // The bitmap is recycled whether or not saving worked, so callers must not use it
            // after this call.
            resultBmp.recycle();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unsubscribing keeps onCompleted from hiding the dialog and finishing an activity that is
        // already destroyed.
        if(mProcessDataSubion != null){
            mProcessDataSubion.unsubscribe();
        }

        if(mBmp != null) {
            mBmp.recycle();
        }
    }

    private void setFullPhotoMode(boolean isFullPhotoMode){
        // A call with the current value is ignored, so the icon and the visibility swap only on a
        // real change.
        if(this.isFullPhotoMode != isFullPhotoMode){
            this.isFullPhotoMode = isFullPhotoMode;
            if(isFullPhotoMode){
                cutBtn.setImageResource(R.drawable.btn_cuted);
                clFullImage.setVisibility(View.VISIBLE);
                clipSquareImageView.setVisibility(View.GONE);
            }else{
                cutBtn.setImageResource(R.drawable.btn_not_cut);
                clFullImage.setVisibility(View.GONE);
                clipSquareImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads the same source twice: once as a bitmap bounded by the screen size for the crop view,
     * and once shown directly in the full-image view. Each success sets the "loaded" tag that the
     * Done handler checks.
     */
    private void loadImage() {
        THStatisticsUtils.recordDebugEventOnlyToOurServer("ClipSquareActivity", "loadImage, clipPhotoSrcPath:" + clipPhotoSrcPath);
        THStatisticsUtils.recordEventOnlyToOurServer("ClipSquare", "clipPhotoSrcPath2=" + clipPhotoSrcPath);
        ImageLoaderHelper.getInstance().asyncGetBmp(clipPhotoSrcPath, DeviceUtils.screenWPixels, DeviceUtils.screenHPixels, new ImageLoaderListener() {
            @Override
            public void OnImageLoaderSuccess(String imgUrl, Bitmap bmp) {
                // The view is null if initActivityBaseView returned early, so the bitmap is then
                // only reported as a load failure.
                if(clipSquareImageView != null) {
                    clipSquareImageView.setImageBitmap(bmp);
                    clipSquareImageView.setTag("loaded");
                } else {
                    THToast.show(R.string.prompt_loading_failed);
                }
            }

            @Override
            public void OnImageLoaderFail(String imgUrl, int errorCode) {
                THToast.show(R.string.prompt_loading_failed);
            }
        });


        ImageLoaderHelper.getInstance().show(clipPhotoSrcPath, fullImageView, new ImageLoaderListener() {
            @Override
            public void OnImageLoaderSuccess(String imgUrl, Bitmap bmp) {
                if(fullImageView != null) {
                    fullImageView.setTag("loaded");
                } else {
                    THToast.show(R.string.prompt_loading_failed);
                }
            }

            @Override
            public void OnImageLoaderFail(String imgUrl, int errorCode) {
                THToast.show(R.string.prompt_loading_failed);
            }
        });
    }

    /**
     * Integer downscale factor taken from the longer side. For example, w=4000, h=3000 and
     * screenW=1080 give 4000/1080 = 3. A square image, or one that fits within the screen, gives
     * 1.
     */
    private int getSimpleSize(int w, int h, int screenW, int screenH) {
        int i = 1;
        if(w > h && w > screenW) {
            i = w / screenW;
        } else if(h > w && h > screenH) {
            i = h / screenH;
        }

        if(i <= 1) {
            i = 1;
        }

        return i;
    }

}
