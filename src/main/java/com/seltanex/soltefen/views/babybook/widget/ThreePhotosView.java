/*
 * Shows up to three moments, photos or videos, side by side as square tiles. The third tile
 * carries a "+N" counter when more moments exist. Taps and long presses on a tile go to listeners
 * with the tile's index and moment id. setData only stores the bean and updates the counter;
 * showPhotos fills the tiles when the window becomes visible, and hiding the window clears their
 * Glide requests. In autoMode the view is a single square as wide as itself. Otherwise it is a row
 * of three squares separated by two dividers.
 */
package com.seltanex.soltefen.views.babybook.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.soltefen.th_base.media.photos.PhotoTools;

import java.util.HashSet;

public class ThreePhotosView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Per-row data. moments is indexed by tile, and null marks an empty slot. moreCount drives the
     * "+N" label. mSelectedData holds the moment ids that are checked while isMultiSelectedMode is
     * on.
     */
    public static class ThreePhotoBean {
        public NMoment[] moments = new NMoment[3];
        public int moreCount = 0;
        public HashSet<String> mSelectedData;
        public boolean isMultiSelectedMode = false;
        /**
         * Returns false when no selection set has been given.
         */
        public boolean isMultiSelected(String momentId) {
            return mSelectedData != null && mSelectedData.contains(momentId);
        }
    }

    /**
     * Gap between two tiles; the three-tile layout subtracts two of these from the width before
     * dividing by three.
     */
    private static final int DIVIDER_WIDTH = DeviceUtils.dpToPx(4);//two photos margin
    public ThreePhotoBean mData;
    public boolean autoMode = false;
    public ThreePhotosViewClickListener mListener;
    public ThreePhotosViewLongClickListener mLongClickListener;
    @BindViews({R.id.three_photos_iv1, R.id.three_photos_iv2, R.id.three_photos_iv3})
    public VideoStateImageView[] mIVs;
    @BindViews({R.id.fl_photo_1, R.id.fl_photo_2, R.id.fl_more_view})
    public FrameLayout[] mIvFrame;
    @BindView(R.id.three_photos_more)
    TextView mMoreTV;
    @BindViews({R.id.cl_location1,R.id.cl_location2,R.id.cl_location3})
    public ConstraintLayout[] mClLocation;


    /**
     * Set in onMeasure and used by showPhotos as the target size for resized images; it holds 0
     * until the first measure.
     */
    private int photoWidth; // width and height are the same
    private int photoHeight;
    private boolean showLocationUI=false;

    public ThreePhotosView(Context context) {
        super(context);
        init();
    }

    public ThreePhotosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThreePhotosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setShowLocationUI(boolean showLocationUI){
        this.showLocationUI=showLocationUI;
    }

    /**
     * Every constructor calls this. It inflates the layout into this view and then binds, which
     * fills the view arrays and attaches the tile click and long-click listeners.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.three_photos_view, this, true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a width of 1080 px with DIVIDER_WIDTH at 12 px gives (1080 - 24) / 3 = 352.
        // Each tile is then 352 px square, and the view measures 1080 by 352.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if(autoMode) {
            photoWidth = size;
            // The width spec is passed as the height spec too, so the children measure as a square
            // of the full width.
            measureChildren(widthMeasureSpec, widthMeasureSpec);

            setMeasuredDimension(size, size);
        }
        else {
            photoWidth = (size - DIVIDER_WIDTH * 2) / 3;
            int specH = MeasureSpec.makeMeasureSpec(photoWidth, MeasureSpec.EXACTLY);
            measureChildren(widthMeasureSpec, specH);

            setMeasuredDimension(size, photoWidth);
        }
    }

    public void setData(ThreePhotoBean data) {
        this.mData = data;
        // mMoreTV is null before binding and after unbind; in that case only mData is stored.
        if(mMoreTV != null) {
            if(data != null && data.moreCount > 0) {
                mMoreTV.setText("+" + mData.moreCount);
                mMoreTV.setVisibility(View.VISIBLE);
            }
            else {
                mMoreTV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Clearing each tile's request stops its load and releases its image while the window is
        // hidden. Glide.with throws once its Activity is destroyed, which is why errors here are
        // swallowed.
        if(visibility != VISIBLE) {
            try {
                for (VideoStateImageView iv : mIVs) {
                    Glide.with(getContext()).clear(iv);
                }
            } catch (Throwable ignored) {}
        }
        else {
            showPhotos();
        }
    }

    private void showPhotos() {
        if(mIVs == null || mData == null || mData.moments == null)
            return;
        // Counts the filled slots; this is only used to decide how an empty slot is hidden in
        // autoMode.
        int vAvalible=0;
        for(NMoment moment : mData.moments){
            if(moment!=null){
                vAvalible++;
            }
        }
        for(int i =0;i< mIVs.length;i++) {
            // The slot index stored here is what onClick and onLongClick report.
            mIVs[i].setTag(R.id.imageTag, i);
            if(mData.moments[i] != null) {
                NMoment moment=mData.moments[i];
                String url;
                int mImageWidth= ImageLoaderHelper.IMG_WIDTH_SMALL;
                if(autoMode) {
                    mImageWidth=ImageLoaderHelper.IMG_WIDTH_BIG;
                }
                ViewHelper.setTransitionName(mIVs[i],moment.id);
                // Source order: a local original, used only for the current user's own moment when
                // that file exists, resized to the tile; then a server picture at the small width,
                // or the big width in autoMode; then the video path, resized; otherwise the image
                // is blanked.
                if(moment.user_id==UserProvider.getUserId()&&PhotoTools.Companion.checkPhotoExistsBG(moment.getOriginalPhotoLocal())){
                    url=moment.getOriginalPhotoLocal();
                    ImageLoaderHelper.getInstance().resize(url,mIVs[i],photoWidth,photoWidth);
                }else if(moment.getPicture(null,mImageWidth)!=null){
                    url=moment.getPicture(null,mImageWidth);
                    ImageLoaderHelper.getInstance().show(url, mIVs[i]);
                }else if(moment.isVideo()&&!TextUtils.isEmpty(moment.getVideoPath())){
                   url=moment.getVideoPath();
                    ImageLoaderHelper.getInstance().resize(url,mIVs[i],photoWidth,photoWidth);
                }

                else{
                    mIVs[i].setImageBitmap(null);
                }

                mIVs[i].setTag(R.id.listview_tag1, moment.id);

                mIvFrame[i].setVisibility(View.VISIBLE);
                // Sets the view itself as click listener, replacing the listener attached during
                // binding on every filled tile.
                mIVs[i].setOnClickListener(this);

                if(moment.lnglat!=null&&showLocationUI){
                    mClLocation[i].setVisibility(VISIBLE);
                }else{
                    mClLocation[i].setVisibility(GONE);
                }


                // Outside multi-select mode the checkbox is hidden. Inside it, the box shows
                // selected or unselected depending on whether mSelectedData holds the moment id.
                mIVs[i].setSelectedStateI(mData.isMultiSelectedMode? (mData.isMultiSelected(moment.id) ? VideoStateImageView.CHECK_BOX_STATE_SELECTED : VideoStateImageView.CHECK_BOX_STATE_UNSELECTED) : VideoStateImageView.CHECK_BOX_STATE_NONE);
                if(moment.isVideo()) {
                    // The duration is multiplied by 1000 as seconds to milliseconds; for example,
                    // 75 becomes 75000 before it is formatted.
                    mIVs[i].setVideoStateI(DateHelper.getDurationFromMill(moment.getDduration() * 1000L));
                }
                else {
                    mIVs[i].setVideoStateI(null);
                }

                mIVs[i].setStarStateI(moment.isStar());
                mIVs[i].setLikeStateI(moment.likes_count > 0);
                mIVs[i].setCmtStateI(moment.comments_count > 0);
            }else{
                ViewHelper.setTransitionName(mIVs[i],null);
                // An empty slot is GONE only when autoMode shows exactly one moment. Otherwise it
                // is INVISIBLE, which keeps its space so the other tiles stay in their positions.
                mIvFrame[i].setVisibility(autoMode&&vAvalible==1 ? View.GONE : View.INVISIBLE);
            }
        }

    }

    /**
     * Updates only the checkboxes and leaves the images alone. Unlike showPhotos, it reads
     * mSelectedData directly, so a non-null selection set is required whenever any slot is filled.
     */
    public void refresh() {
        if(mIVs == null || mData == null || mData.moments == null)
            return;

        for(int i =0;i< mData.moments.length;i++) {
            if(mData.moments[i] != null) {
                mIVs[i].setSelectedStateI(mData.mSelectedData.contains(mData.moments[i].id) ? VideoStateImageView.CHECK_BOX_STATE_SELECTED : VideoStateImageView.CHECK_BOX_STATE_UNSELECTED);
            }
        }
    }

    @Override
    @OnClick({R.id.three_photos_iv1, R.id.three_photos_iv2, R.id.three_photos_iv3})
    public void onClick(View v) {
        if(mListener != null) {
            int tag = (int) v.getTag(R.id.imageTag);
            String id = (String) v.getTag(R.id.listview_tag1);
            // The third argument is true only for the third tile while the "+N" label is showing,
            // which lets listeners tell a tap on the overflow tile from a tap on a plain one.
            mListener.onThreePhotosViewClick(tag, id, tag == 2 && mMoreTV.getVisibility() == View.VISIBLE);
        }
    }

    @Override
    @OnLongClick({R.id.three_photos_iv1, R.id.three_photos_iv2, R.id.three_photos_iv3})
    public boolean onLongClick(View v) {
        if(mLongClickListener != null) {
            int tag = (int) v.getTag(R.id.imageTag);
            String id = (String) v.getTag(R.id.listview_tag1);
            mLongClickListener.onThreePhotosViewLongClick(tag, id, tag == 2 && mMoreTV.getVisibility() == View.VISIBLE);
        }
        // Returns true even with no listener, so a long press is always consumed and no click
        // follows it.
        return true;
    }

    /**
     * Receives a tile tap: the slot index, the moment id tagged on the tile, and whether the tile
     * is the third one with the counter showing.
     */
    public interface ThreePhotosViewClickListener {
        void onThreePhotosViewClick(int index, String momentId, boolean lastIndexAndMoreVisible);
    }

    public interface ThreePhotosViewLongClickListener {
        void onThreePhotosViewLongClick(int index, String momentId, boolean lastIndexAndMoreVisible);
    }
}
