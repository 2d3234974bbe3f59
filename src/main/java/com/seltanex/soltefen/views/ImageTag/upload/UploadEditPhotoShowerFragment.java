/*
 * Shows one upload item's picture full-screen inside a pager, with gestures disabled, and keeps it
 * tied to its adapter and shared-element transition. The data object and adapter are handed in
 * through setters, while the transition flag travels in the arguments bundle. Once the view
 * exists, loadDataOnCreate sets up the view and loads the image through showPhoto, and onResume
 * loads it again when the page is visible. For a video whose path is still empty, it looks up the
 * moment again on a background thread. Visibility changes reach onUserVisibleChanged only while
 * the fragment is resumed. Image loader callbacks hide the progress bar.
 */
package com.seltanex.soltefen.views.ImageTag.upload;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.fragment.FragmentBase;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.views.ImageTag.upload.adapter.UploadEditPhotoShowerAdapter;
import com.seltanex.soltefen.views.album.albumPreview.ImageSource;
import com.seltanex.soltefen.views.common.BigPhoto.model.IBigPhotoShower;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UploadEditPhotoShowerFragment extends FragmentBase implements ImageLoaderListener {
    /**
     * Its context is cast to the root's click listener in initActivityBaseView, so setAdapter must
     * be called before the view is built.
     */
    UploadEditPhotoShowerAdapter mAdapter;
    /**
     * Held only in this field, not in the arguments bundle, so setData or newInstance must supply
     * it; a null value makes loadDataOnCreate do nothing.
     */
    IBigPhotoShower mData;

    @BindView(R.id.big_photo_shower_root)
    ViewGroup mRoot;
    @BindView(R.id.album_big_photo_vp_item_giv)
    public GestureImageView mPhotoView;
    @BindView(R.id.big_photo_shower_PB)
    AppMainProgressBar mPB;

    boolean mShowTransitionAnim;

    public void setData(IBigPhotoShower data)
    {
        mData = data;
    }

    /**
     * Only the transition flag goes into the bundle; the data object is attached directly through
     * setData.
     */
    public static UploadEditPhotoShowerFragment newInstance(IBigPhotoShower data, boolean showTransitionAnim) {
        UploadEditPhotoShowerFragment fragment = new UploadEditPhotoShowerFragment();
        fragment.setData(data);
        Bundle bundle = new Bundle();
        bundle.putBoolean("showTransitionAnim", showTransitionAnim);
        fragment.setArguments(bundle);

        return fragment;
    }

    public void setAdapter(UploadEditPhotoShowerAdapter adapter)
    {
        mAdapter = adapter;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Requires the bundle that newInstance creates; without arguments, getArguments returns
        // null and this call throws.
        mShowTransitionAnim = getArguments().getBoolean("showTransitionAnim");
    }

    @Override
    protected void initActivityBaseView() {
        mPhotoView.setClickable(false);
        // The adapter's context must implement View.OnClickListener, otherwise this cast throws
        // ClassCastException.
        mRoot.setOnClickListener((View.OnClickListener) mAdapter.getContext());
    }

    @Override
    protected void loadDataOnCreate()
    {
        // With no data there is nothing to show, so the transition name, background, gestures and
        // image load are all skipped.
        if(mData == null)
        {
            return;
        }

        // Uses the bundle key as the transition name so a shared-element transition can match this
        // view with the one that opened it.
        ViewCompat.setTransitionName(mPhotoView, mData.getBundleKey());
        mRoot.setBackgroundColor(Color.WHITE);

        // A positive duration with no video path marks a video still being processed, for example
        // duration 12 and an empty path; a picture with duration 0 skips the lookup.
        if(TextUtils.isEmpty(mData.getVideoPath()) && mData.getDuration() > 0)
        {
            //视频没有转码结束，再去请求取一次
            Single.just(mData.getBundleKey())
                    .map(new Func1<String, NMoment>() {
                        @Override
                        public NMoment call(String s) {
                            return NMomentFactory.getInstance().getMomentById(s);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<NMoment>() {
                        @Override
                        public void onNext(NMoment moment) {
                            // The id check drops a result that belongs to a different moment than
                            // the one this page now shows.
                            if(moment != null && moment.id.equals(mData.getBundleKey()))
                            {
                                if(!TextUtils.isEmpty(moment.getVideoPath()))
                                {
                                    ((ImageSource)mData).videoPath = moment.getVideoPath();
                                    // Calling this again runs onUserVisibleChanged when the
                                    // fragment is resumed, so the view sees the newly filled path.
                                    setUserVisibleHint(true);
                                }
                            }
                        }
                    });
        }

        // Gestures are off and Fit.OUTSIDE with fill viewport scales the image until it covers the
        // whole view, cropping any overflow.
        mPhotoView.getController().getSettings().disableGestures().setFillViewport(true).setFitMethod(Settings.Fit.OUTSIDE);
        showPhoto();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The base hint is always stored, but the change is passed on only after resume; onResume
        // covers the case where the hint arrived earlier.
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            onUserVisibleChanged(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On return to a visible page the picture is loaded again, because the view may have been
        // rebuilt since loadDataOnCreate.
        if(getUserVisibleHint())
        {
            onUserVisibleChanged(true);
            if(mData != null)
            {
                showPhoto();
            }
        }
    }

    private void showPhoto()
    {
        // Pictures under 1 MB are shown from their original source
        String bigPhotoURI = ImageLoaderHelper.getServerUrl(null, mData.getPicture(), ImageLoaderHelper.IMG_WIDTH_BIG);
        // A size of 500000 bytes picks the original picture path, while 2000000 bytes or an
        // unknown size of 0 keeps the server's big-width URL.
        if(mData.getPictureSize() > 0 && mData.getPictureSize() < 1024*1024)
        {
            bigPhotoURI = mData.getPicture();
        }
        String thumbnailPhotoURI = ImageLoaderHelper.getServerUrl(null, mData.getPicture(), ImageLoaderHelper.IMG_WIDTH_SMALL);
        // The small-width thumbnail is passed along with the big URI, the target height is 1.05
        // times the screen height (1920 gives 2016), and the item's rotation is applied.
        ImageLoaderHelper.getInstance().showFitWithScreenAndRotate(thumbnailPhotoURI, bigPhotoURI, mPhotoView, (int) (DeviceUtils.screenHPixels * 1.05), mData.getRotation(), this);
    }

    @Override
    public int onCreateBase() {
        return R.layout.upload_edit_photo_shower_fragment;
    }

    public boolean isVisibleToUser()
    {
        // True only while the fragment is resumed and its hint says it is visible.
        return isResumed() && getUserVisibleHint();
    }
    protected void onUserVisibleChanged(boolean isVisibleToUser) {
        // Calls the parent version directly, so it does not re-enter the override above and cannot
        // loop.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void OnImageLoaderSuccess(String imgUrl, Bitmap bmp) {
        // mPB becomes null once the bindings are cleared, so a callback that arrives after the
        // view is gone is ignored.
        if(mPB != null)
            mPB.setVisibility(View.GONE);
    }

    @Override
    public void OnImageLoaderFail(String imgUrl, int errorCode) {
        // The toast is shown only while the view is still bound, so a failure after teardown stays
        // silent.
        if(mPB != null)
        {
            THToast.show(R.string.data_load_failed);
            mPB.setVisibility(View.GONE);
        }
    }
}
