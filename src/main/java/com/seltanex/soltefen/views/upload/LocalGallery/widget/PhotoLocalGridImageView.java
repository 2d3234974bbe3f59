/*
 * A grid cell that shows one local photo or video thumbnail with a selection checkbox, a dimming
 * mask when selected, an uploaded mark, a video duration label and a location badge. The
 * constructor inflates the cell layout and binds its child views. After that, setData fills the
 * cell from a MediaEntity and may start two background lookups: whether the file was already
 * uploaded and, when DeviceUtils.isUpAsQ holds, the file's GPS position. Both lookups write their
 * results into the MediaEntity, and both compare file paths so a result is dropped once the cell
 * shows another file. Taps and long presses go to a PhotoGridIVClickListener with the position
 * stored by setViewTag.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.base.Lnglat;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.soltefen.lego.store.MimeType;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.lego.entity.MediaEntity;
import com.soltefen.th_base.media.photos.Tiger2022ImageLoaderError;
import com.soltefen.th_base.media.photos.Tiger2022ImageLoaderListener;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PhotoLocalGridImageView extends RelativeLayout{

    @BindView(R.id.photo_local_grid_iv)
    public ImageView mIV;
    @BindView(R.id.photo_local_grid_iv_cb)
    ImageView mCB;
    @BindView(R.id.photo_local_grid_tv_duration)
    TextView mDurationTV;
    @BindView(R.id.layoutHasLocation)
    View layoutHasLocation;
    @BindView(R.id.left_line)
    View leftLine;
    @BindView(R.id.right_line)
    View rightLine;
    @BindView(R.id.photo_local_grid_iv_mark)
    ImageView mMark;
    @BindView(R.id.photo_local_grid_iv_mask)
    View mMask;

    @BindView(R.id.photo_local_grid_iv_root)
    ConstraintLayout mRoot;
    @BindView(R.id.photo_local_grid_bottom_bg)
    View mBottomBG;

    /**
     * Entity currently shown, or null after setData with null data; the lookups and the image-load
     * failure callback write into it.
     */
    private MediaEntity mData;
    /**
     * With simple mode off, -1 here turns off the uploaded lookup in queryUploadMask.
     */
    private long mBabyId;
    /**
     * Picks the uploaded check in queryUploadMask: hasUploadedMark by path alone when true,
     * isUploadedForThisMediaFile for mBabyId otherwise.
     */
    private boolean isSimpleMode;
    /**
     * Pending uploaded-state query. It is unsubscribed before a new one starts or when the entity
     * already knows its state, and set to null when it completes or fails.
     */
    private Subscription queryUploadMaskSub;

    private boolean isGPSPermissionError;

    /**
     * Position passed to every listener callback; set by setViewTag.
     */
    private int mTag;

    public PhotoLocalGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attach set to true makes the layout's children children of this view,
        // where ButterKnife.bind then finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.photo_local_grid_iv, this, true);
        ButterKnife.bind(this);
    }

    public void setMode(boolean simpleMode) {
        isSimpleMode = simpleMode;
    }

    /**
     * Rebinds the cell. The bottom background and location badge are hidden first, and the rest of
     * the method shows only what the new data needs, so nothing is left over from a previously
     * shown item. queryUploadedMark starts the uploaded lookup only while the entity's state is
     * unknown; queryLocation starts a one-time GPS read.
     */
    public void setData(long babyId,
                        boolean queryUploadedMark,
                        boolean queryLocation,
                        MediaEntity data){
        mData = data;
        mBabyId = babyId;

        mBottomBG.setVisibility(GONE);
        layoutHasLocation.setVisibility(GONE);

        if(data != null) {
            // The file path is the transition name, so a shared-element transition can pair this
            // thumbnail with a view that has the same path.
            ViewCompat.setTransitionName(mIV, data.getLocalPath());
            // Clears the old bitmap so a reused cell does not show the previous picture while the
            // new one loads.
            mIV.setImageBitmap(null);
            ImageLoaderHelper.getInstance().tigerShow(data.getLocalPath(), ImageLoaderHelper.IMG_WIDTH_SMALL, mIV, new Tiger2022ImageLoaderListener(){

                @Override
                public void OnImageLoaderSuccess(String imgUrl, Drawable drawable) {

                }

                @Override
                public void OnImageLoaderFail(String imgUrl, Tiger2022ImageLoaderError error) {
                    // Marks the entity as failed; the root tap with the checkbox shown and the
                    // checkbox tap both refuse a failed entity.
                    mData.setError(true);
                    ImageLoaderHelper.getInstance().reportImgErr(error.getCode()+"", error.getDetails());
                }
            });

            // isUploaded is a nullable Boolean. Non-null means the state is known, so any query
            // left from the previous binding is cancelled and the mark is set directly; null means
            // it is unknown.
            if(data.isUploaded() != null) {
                if (queryUploadMaskSub != null) {
                    queryUploadMaskSub.unsubscribe();
                    queryUploadMaskSub = null;
                }
                // The path in the tag lets a later query result be matched against what the cell
                // shows.
                mMark.setTag(data.getLocalPath());
                mMark.setVisibility(data.isUploaded() ? View.VISIBLE : View.GONE);
            } else {
                mMark.setVisibility(View.GONE);
                if(queryUploadedMark)
                    queryUploadMask();
            }
            refreshSelectedState();

            // Show duration and location marker
            if (data.isVideo()) {
                mDurationTV.setText(DateHelper.getDurationFromMill(data.getDuration()));
                mBottomBG.setVisibility(View.VISIBLE);
                mDurationTV.setVisibility(View.VISIBLE);
            } else {
                mDurationTV.setVisibility(View.GONE);
            }

            // Location counts only when both coordinates are non-zero, so latitude 0 or longitude
            // 0 is shown as no location.
            if (data.getLatitude() != 0 && data.getLongitude() != 0.0) {
                layoutHasLocation.setVisibility(View.VISIBLE);
                mBottomBG.setVisibility(View.VISIBLE);
            }

        }else {
            mMark.setVisibility(View.GONE);
            mMask.setVisibility(View.GONE);
            mCB.setImageResource(R.drawable.chk_unselect);
        }

        if (queryLocation) {
            // isQueryLocation is set before the read starts, so a given entity is read at most
            // once even if it is bound again.
            if (DeviceUtils.isUpAsQ() && mData != null && !mData.isQueryLocation) {
                mData.isQueryLocation = true;
                Single.just(mData)
                        .map(new Func1<MediaEntity, MediaEntity>() {
                            @Override
                            public MediaEntity call(MediaEntity mediaEntity) {
                                    // Runs on a new thread. A null result leaves the entity
                                    // unchanged and emits null, which onNext ignores.
                                    Lnglat lnglat = ViewHelper.getGPSInfoByFilePath(mediaEntity.getLocalPath());
                                    if (lnglat != null) {
                                        mediaEntity.setLatitude(lnglat.lat);
                                        mediaEntity.setLongitude(lnglat.lng);
                                        return mediaEntity;
                                    }
                                return null;
                            }
                        })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRxSubscriber<MediaEntity>() {
                            @Override
                            public void onNext(MediaEntity o) {
                                // Applied only if the cell still shows the same path, since the
                                // subscription is not cancelled when the cell is rebound.
                                if (o != null && o.getLocalPath() != null && o.getLocalPath().equals(mData.getLocalPath())) {
                                    mData.setLongitude(o.getLongitude());
                                    mData.setLatitude(o.getLatitude());
                                    layoutHasLocation.setVisibility(VISIBLE);
                                    mBottomBG.setVisibility(VISIBLE);
                                }
                            }
                        });
            }
        }
    }

    public void refreshSelectedState(){
        // A null entity shows as unselected: mask hidden and unselected checkbox image.
        mMask.setVisibility(mData != null && mData.isChecked() ? VISIBLE : GONE);
        mCB.setImageResource(mData != null && mData.isChecked() ? R.drawable.chk_selected : R.drawable.chk_unselect);
    }

    public ImageView getImageView() {
        return mIV;
    }

    public void hideCheckbox(boolean isHide) {
        mCB.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * Asks on the computation scheduler whether mData's file was uploaded and shows the mark when
     * it was. It runs only in simple mode or with a baby id other than -1, and only while the
     * entity's state is unknown.
     */
    private void queryUploadMask() {
        if (queryUploadMaskSub != null) {
            queryUploadMaskSub.unsubscribe();
            queryUploadMaskSub = null;
        }

        if (isSimpleMode || -1 != mBabyId) {
            if (mData != null && mData.isUploaded() == null) {
                mMark.setTag(mData.getLocalPath());

                queryUploadMaskSub = Observable.just(mData)
                        .map(entity -> {
                            Boolean uploaded = false;
                            String localPath = entity.getLocalPath();

                            // The tag was set to this path just before subscribing. If the cell
                            // has since been rebound, the lookup is skipped and the entity is left
                            // untouched.
                            if (mMark.getTag().equals(localPath)) {
                                if (isSimpleMode) {
                                    uploaded = NMomentFactory.hasUploadedMark(localPath);
                                } else {
                                    uploaded = NMomentFactory.isUploadedForThisMediaFile(mBabyId, localPath);
                                }
                                entity.setUploaded(uploaded);
                            }
                            // Emits the path only when uploaded; otherwise it emits null, which
                            // never equals the non-null tag in onNext.
                            return uploaded ? localPath : null;
                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRxSubscriber<String>(){
                            @Override
                            public void onError(Throwable e) {
                                queryUploadMaskSub = null;
                            }

                            @Override
                            public void onCompleted() {
                                queryUploadMaskSub = null;
                            }

                            @Override
                            public void onNext(String uploadedPath) {
                                // Shows the mark only if the cell still holds the uploaded path.
                                if (mMark.getTag().equals(uploadedPath)) {
                                    mMark.setVisibility(View.VISIBLE);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Taps arriving too soon after another are dropped. With the checkbox hidden, a cell tap
     * reports onViewSelect; with it shown, a cell tap reports onViewClick. A checkbox tap always
     * reports onViewSelect. Each path first toasts and returns on a missing thumbnail, and some
     * paths also refuse failed, invalid or unsupported items.
     */
    @OnClick({R.id.photo_local_grid_iv_root, R.id.photo_local_grid_iv_cb})
    void onViewClick(View view) {
        if (!AntiShakeUtils.isInvalidClick(view)) {
            switch (view.getId()) {
                case R.id.photo_local_grid_iv_root:
                    if (mCB.getVisibility() == View.GONE) {
                        if (mClickListener != null) {
                            if (mIV != null && mIV.getDrawable() == null) {
                                THToast.show(R.string.prompt_not_found_pictures);
                                return;
                            }
                            // Videos whose path THUploadTask.isVideoFilePath rejects are refused,
                            // and the toast names the file's MIME type.
                            if (mData != null && mData.isVideo() && !THUploadTask.isVideoFilePath(mData.getLocalPath())) {
                                THToast.show(Global.getString(R.string.file_format_not_support) + ": " + MimeType.fileToType(mData.getLocalPath()));
                                return;
                            }

                            mClickListener.onViewSelect(mTag);
                        }
                    } else {
                        if (mClickListener != null) {
                            // No video format check is made on this path, unlike the other two.
                            if ((mIV != null && mIV.getDrawable() == null) || mData == null || mData.isError()) {
                                THToast.show(R.string.prompt_not_found_pictures);
                                return;
                            }

                            mClickListener.onViewClick(mTag);
                        }
                    }
                    break;
                case R.id.photo_local_grid_iv_cb:
                    if (mClickListener != null) {
                        // && binds tighter than ||, so this reads as: no drawable, or no data, or
                        // a failed load, or an invalid entity. Past this check mData is non-null.
                        if (mIV != null && mIV.getDrawable() == null || mData == null || mData.isError() || !mData.isValid()) {
                            if (mData != null && mData.isVideo()) {
                                THToast.show(R.string.prompt_upload_video_fault);
                            } else {
                                THToast.show(R.string.prompt_not_found_pictures);
                            }
                            return;
                        }
                        if (mData.isVideo() && !THUploadTask.isVideoFilePath(mData.getLocalPath())) {
                            THToast.show(Global.getString(R.string.file_format_not_support) + ": " + MimeType.fileToType(mData.getLocalPath()));
                            return;
                        }

                        mClickListener.onViewSelect(mTag);
                    }
                    break;
            }
        }
    }

    @OnLongClick(R.id.photo_local_grid_iv_root)
    boolean onViewLongClick(View view) {
        if (mClickListener != null) {
            mClickListener.onViewLongClick(mTag);
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    public void setViewTag(int tag){
        mTag = tag;
    }

    public int getViewTag(){
        return mTag;
    }

    public void setOnClickListener(PhotoGridIVClickListener l){
        this.mClickListener = l;
    }

    public void setImageBitmap(Bitmap bmp) {
        mIV.setImageBitmap(bmp);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Background goes to the image view once it is bound. While mIV is still null, as before
        // binding, it falls back to this layout.
        if(mIV != null)
            mIV.setBackgroundResource(resid);
        else
            super.setBackgroundResource(resid);
    }

    @Override
    public void setBackground(Drawable background) {
        if(mIV != null)
            mIV.setBackground(background);
        else
            super.setBackground(background);
    }

    private PhotoGridIVClickListener mClickListener;

    /**
     * Each callback receives the cell's mTag. onViewSelect comes from the checkbox, or from a cell
     * tap while the checkbox is hidden; onViewClick comes from a cell tap while the checkbox is
     * shown.
     */
    public interface PhotoGridIVClickListener {
        void onViewSelect(int position);
        void onViewClick(int position);
        void onViewLongClick(int position);
    }

    public void showDiverIndex(int index) {
        // index 1 shows only the right divider and 2 shows both; any other value, for example 0 or
        // 3, shows only the left.
        if (index == 1) {
            leftLine.setVisibility(View.GONE);
            rightLine.setVisibility(View.VISIBLE);
        } else if (index == 2) {
            leftLine.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.VISIBLE);
        } else {
            leftLine.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.GONE);
        }

    }
}
