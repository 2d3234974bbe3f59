/*
 * Shows a full-screen pager over either NMoment items from the static lists (online and milestone
 * modes) or MediaEntity items handed over as a sticky EventBus event by launchActivity, and lets
 * the user select or deselect the current item. getIntentDataInActivityBase reads the input and
 * picks the mode, and init() then sizes the pager and the selected-items strip from that input, so
 * it must run first. Each selection toggle updates the shared selection collection, the strip, the
 * title-bar checkbox and the newlyPosition list, subject to count and file checks. Touch events
 * pass through DragCloseHelper first, so a drag can close the screen, and the top and bottom bars
 * slide in and out. Closing by back, done or drag posts a SelectNewlyPhotoEvent and returns the
 * entry item's read position.
 */
package com.seltanex.soltefen.views.upload.LocalGallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.views.ImageTag.upload.SelectNewlyPhotoEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.adapter.PhotoLocalFullscreeSelectedPhotosAdapter;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.drag_close.DragCloseHelper;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.lego.entity.MediaEntity;
import com.soltefen.th_base.media.photos.PhotoTools;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class PhotoLocalFullscreenActivity extends BaseActivityV2 implements View.OnClickListener, PhotoLocalFullscreeSelectedPhotosAdapter.PhotoLocalFullscreeSelectedPhotosListener {

    /**
     * mode starts as MODE_OLD_LOCAL. The "online_gallery" extra sets MODE_ONLINE, "isMilestone"
     * then overrides it with MODE_MILESTONE, and sticky input overrides both with MODE_NEW_LOCAL.
     * In MODE_OLD_LOCAL the current item never counts as selected.
     */
    public static final int MODE_ONLINE = 1;
    public static final int MODE_OLD_LOCAL = 2;
    public static final int MODE_NEW_LOCAL = 3;
    public static final int MODE_MILESTONE = 4;

    /**
     * Request code used by launchActivity, so the caller can match the result carrying
     * "exitPosition".
     */
    public static final int PHOTO_LOCAL_FULL_SCREEN_ENTER = 9200;
    /**
     * Minimum length, in pixels, of the longer side of an online picture that can be selected.
     */
    public static final int PHOTO_MIN_SIZE = 960;

    /**
     * Pager items in online and milestone modes. Being static, it is shared by every instance and
     * set to null in onDestroy. Whenever it is non-null, refreshTimeInfo labels the page from it
     * rather than from media.
     */
    public static List<NMoment> mAllMoments;
    /**
     * Selection in online and milestone modes. addCurrentPhoto and removeCurrentPhoto change it in
     * place.
     */
    private static List<NMoment> mSelectedMoments;
    /**
     * Sticky input. Its selectedData is the same set object the caller passed to launchActivity,
     * so toggles made here change the caller's set.
     */
    private PhotoLocalFullScreenInputData mNewData;
    private boolean mSingleMode;
    private int mode = MODE_OLD_LOCAL;
    /**
     * Page count returned by the pager adapter, fixed once in init().
     */
    private int COUNT;
    /**
     * Selection cap taken from the input maxSize. A value of zero or less means no cap, because
     * isMoreThanMaxSize tests for > 0.
     */
    private int mMaxImageSize;
    /**
     * -1 when the "baby_id" extra is absent. It is only used to look up the baby for the date
     * labels.
     */
    private long mBabyId;
    /**
     * Assigned only once, from the entry item, and never updated when paging.
     */
    private int mLastRealPosition;  // read position of the entry item, returned as "exitPosition"

    private PhotoLocalFullscreeSelectedPhotosAdapter mAdapter;
    private LinearLayoutManager mLLM;

    /**
     * Read positions of selected local items. It is seeded from the initial selection, kept in
     * step with each toggle, and posted on back.
     */
    private final ArrayList<Integer> newlyPosition = new ArrayList<>();

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Turns off the window transition. onBackPressed does the same on exit.
        overridePendingTransition(0, 0);
        if(getIntent().getBooleanExtra("online_gallery", false)){
            mode = MODE_ONLINE;
        }
        // Checked after the online flag, so milestone wins when both extras are true.
        Boolean isMilestone = getIntent().getBooleanExtra("isMilestone", false);
        if(isMilestone){
            mode = MODE_MILESTONE;
        }
        // Picks up the input posted by launchActivity and then removes it, so a later launch
        // without new input does not reuse stale data.
        PhotoLocalFullScreenInputData tempData = EventBus.getDefault().getStickyEvent(PhotoLocalFullScreenInputData.class);
        if(tempData != null && tempData.data != null){
            mNewData = tempData;
            if (mNewData.data != null) {
                // position indexes data. The entry item's read position is kept for the
                // "exitPosition" result.
                MediaEntity entity = mNewData.data.get(mNewData.position);
                mLastRealPosition = entity != null ? entity.getReadPosition() : 0;
            } else {
                mLastRealPosition = 0;
            }
            mMaxImageSize = tempData.maxSize;
            mode = MODE_NEW_LOCAL;
            EventBus.getDefault().removeStickyEvent(PhotoLocalFullScreenInputData.class);
        }
        mBabyId = getIntent().getLongExtra("baby_id",-1);
    }

    @Override
    protected void initActivityBaseView() {
        // init() must run before refreshUI(), which reads the views it looks up. setupAnimator()
        // only has to run before the first gesture-driven toggle, since refreshUI passes
        // fromGesture false and never touches the animator sets.
        init();
        refreshUI();
        setupAnimator();
        hideActionBar();
    }

    @Override
    protected void loadDataOnCreate() {
        THStatisticsUtils.recordEventOnlyToFB("local_big_photo_enter");
    }

    private void init(){
        // Page count: the moment list size in online and milestone modes, otherwise the media list
        // size. Either is 0 when its list is missing.
        if(mode == MODE_ONLINE || mode == MODE_MILESTONE)
            COUNT = mAllMoments != null ? mAllMoments.size() : 0;
        else
            COUNT = mNewData != null && mNewData.data != null ? mNewData.data.size() : 0;
        mSingleMode = getIntent().getBooleanExtra("single_mode", false);

        mViewPager = (ViewPager) findViewById(R.id.album_view_pager);
        initDragHelper();

        mTitle = (TextView) findViewById(R.id.album_title_bar);
        mTimeTV = (TextView) findViewById(R.id.album_title_timeTV);
        mCB     = (ImageView)findViewById(R.id.album_title_cb);
        mCB.setOnClickListener(this);
        //bottomRV
        mTopBar = findViewById(R.id.photo_local_grid_fullscreen_topBar);
        mBottomBar = (LinearLayout) findViewById(R.id.photo_local_grid_fullscreen_bottomBar);
        mRV = (RecyclerView)findViewById(R.id.photo_local_grid_fullscreen_bottomRV);
        mLLM = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        mRV.setLayoutManager(mLLM);
        mAdapter = new PhotoLocalFullscreeSelectedPhotosAdapter();
        mAdapter.setListener(this);
        mRV.setAdapter(mAdapter);

        // The moment selection goes to the strip in every mode. Local data is also given in every
        // mode except online, milestone included.
        mAdapter.setOnlineData(mSelectedMoments);
        if (mode != MODE_ONLINE) {
            if (mNewData != null && mNewData.selectedData != null) {
                mAdapter.setLocalData(mNewData.selectedData);
                // Walks a copy of the set in insertion order, seeding newlyPosition with the read
                // position of each item already selected.
                LinkedHashSet<MediaEntity> entries = new LinkedHashSet<>(mNewData.selectedData);
                for (MediaEntity entry : entries) {
                    newlyPosition.add(entry.getReadPosition());
                }
            } else {
                mAdapter.setLocalData(null);
            }
        }

        //select btn
        mCountTV = (TextView) findViewById(R.id.album_select_text);
        mSelectStamp = (ImageView) findViewById(R.id.album_select_stamp);
        TextView tv = (TextView) findViewById(R.id.album_done);
        // When DeviceUtils.isFrance() returns true, the done button's text becomes R.string.sure.
        if (DeviceUtils.isFrance()) {
            tv.setText(R.string.sure);
        }
        tv.setOnClickListener(this);

        //viewpager
        mAlbumViewPagerAdapter = new AlbumViewPagerAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(mAlbumViewPagerAdapter);
        // The start page is the input position with sticky input, otherwise the "num" extra, which
        // defaults to 0.
        mViewPager.setCurrentItem(mNewData != null ? mNewData.position : getIntent().getIntExtra("num", 0));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                refreshUI();
                // hideControlBar(true) also records "hidden" as the user's choice, so a later
                // autoShowHide on a picture page keeps the bars hidden.
                if (mNewData != null && mNewData.data.get(position).isVideo()) {
                    hideControlBar(true);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                // True while the pager is dragged or settling. intercept() reads it to keep a page
                // swipe from starting a drag-close.
                scrolling = state != ViewPager.SCROLL_STATE_IDLE;
            }
        });
        // The fake play button is shown only when the entry item is a video.
        if (mNewData != null && mNewData.data != null
                && mNewData.data.get(mNewData.position) != null
                && (mNewData.data.get(mNewData.position).isVideo()))
            findViewById(R.id.photo_local_grid_fullscreen_fake_play_btn).setVisibility(View.VISIBLE);

        // Without sticky input the screen closes, unless in online or milestone mode. This runs after the adapters
        // and listeners above have already been set up.
        if (mNewData == null && mode != MODE_ONLINE && mode != MODE_MILESTONE) {
            finish();
            return;
        }

        mTopBar.setVisibility(View.VISIBLE);
        mBottomBar.setVisibility(View.VISIBLE);
        // A video entry item starts with the bars hidden.
        MediaEntity image = getCurrentMedia();
        if (image != null && image.isVideo()) {
            hideControlBar(true);
        }
        mBackBtn.setOnClickListener(this);
    }

    /**
     * Wires drag-to-close over the root layout and the pager. The listener below fades the bars
     * with the drag and closes the screen through onBackPressed.
     */
    private void initDragHelper() {
        dragCloseHelper = new DragCloseHelper(this);
        dragCloseHelper.setShareElementMode(true);
        dragCloseHelper.setDragCloseViews(clRootView,mViewPager);
        dragCloseHelper.setDragCloseListener(new DragCloseHelper.DragCloseListener() {

            private final boolean firstTime = false;

            @Override
            public boolean intercept() {
                // Returning true blocks drag-close. That happens while the pager is scrolling or
                // while the current photo is zoomed, i.e. its scale is not 1. The fragment comes
                // from the adapter's setPrimaryItem.
                PhotoLocalFullscreenFragment fragment = mAlbumViewPagerAdapter.getFragment();
                PhotoView shareView = fragment.getShareElement();
                if(shareView != null) {
                    return scrolling || shareView.getScale() != 1;
                } else {
                    return scrolling;
                }
            }

            @Override
            public void dragStart() {
                mTopBar.setAlpha(1);
                mBottomBar.setAlpha(1);
            }

            @Override
            public void dragging(float percent) {
                // percent drives the bars' alpha directly, and they are reset to fully opaque on
                // start and cancel.
                mTopBar.setAlpha(percent);
                mBottomBar.setAlpha(percent);
            }

            @Override
            public void dragCancel() {
                mTopBar.setAlpha(1);
                mBottomBar.setAlpha(1);
            }

            @Override
            public void dragClose(boolean dragInShareElementMode) {
                // Closing by drag goes through onBackPressed, so it posts the same event and
                // result as the back button.
                onBackPressed();
            }
        });
    }

    /**
     * Builds two animator sets for the select stamp. Select scales from 0.5 to 1 over 100 ms with
     * alpha 2v−1 (0 to 1), then fades from 1 to 0 over 100 ms after a 200 ms delay. Unselect fades
     * in over 200 ms, then scales from 1 to 0.5 while alpha 2v−1 falls to 0. For example, v = 0.75
     * gives alpha 0.5.
     */
    private void setupAnimator() {
        //select
        ValueAnimator selectOne = ValueAnimator.ofFloat(0.5F, 1.0F);
        selectOne.setDuration(100);
        selectOne.setInterpolator(new AccelerateInterpolator());
        selectOne.addUpdateListener(animation -> {
            float v = (float) animation.getAnimatedValue();
            // The pivot is reset to the centre on each frame, using the view's current size. The /
            // 2 is integer division.
            mSelectStamp.setPivotX(mSelectStamp.getWidth() /2);
            mSelectStamp.setPivotY(mSelectStamp.getHeight() /2);
            mSelectStamp.setScaleX(v);
            mSelectStamp.setScaleY(v);
            mSelectStamp.setAlpha(2 * v - 1);
        });
        ValueAnimator selectTwo = ValueAnimator.ofFloat(1.0F, 0.0F);
        selectTwo.setStartDelay(200);
        selectTwo.setDuration(100);
        selectTwo.setInterpolator(new AccelerateInterpolator());
        selectTwo.addUpdateListener(animation -> {
            float v = (float) animation.getAnimatedValue();
            mSelectStamp.setAlpha(v);
        });
        mSelectAnimatorSet = new AnimatorSet();
        mSelectAnimatorSet.playSequentially(selectOne, selectTwo);
        // The shared listener makes the stamp visible at the start and hides it with its scale
        // reset at the end.
        mSelectAnimatorSet.addListener(mAnimatorListener);

        //unselect
        ValueAnimator unselectOne = ValueAnimator.ofFloat(0.0F, 1.0F);
        unselectOne.setDuration(200);
        unselectOne.setInterpolator(new DecelerateInterpolator());
        unselectOne.addUpdateListener(animation -> {
            float v = (float) animation.getAnimatedValue();
            mSelectStamp.setAlpha(v);
        });
        ValueAnimator unselectTwo = ValueAnimator.ofFloat(1.0F, 0.5F);
        unselectTwo.setDuration(200);
        unselectTwo.setInterpolator(new AccelerateInterpolator());
        unselectTwo.addUpdateListener(animation -> {
            float v = (float) animation.getAnimatedValue();
            mSelectStamp.setPivotX(mSelectStamp.getWidth() /2);
            mSelectStamp.setPivotY(mSelectStamp.getHeight() /2);
            mSelectStamp.setScaleX(v);
            mSelectStamp.setScaleY(v);
            mSelectStamp.setAlpha(2 * v - 1);
        });
        mUnselectAnimatorSet = new AnimatorSet();
        mUnselectAnimatorSet.playSequentially(unselectOne, unselectTwo);
        mUnselectAnimatorSet.addListener(mAnimatorListener);
    }

    @Override
    public void onClick(View v) {
        // Done and back both leave through onBackPressed. The checkbox toggles with fromGesture
        // false, so no stamp animation plays, and refreshUI then updates the count and the strip.
        switch (v.getId()) {
            case R.id.album_done:
            case R.id.back_btn: {
                onBackPressed();
                break;
            }
            case R.id.album_title_cb:
                selectOrDeselectPhoto(false);
                refreshUI();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The static lists are cleared here, so a later instance sees null unless they are
        // assigned again.
        mNewData = null;
        mAllMoments = null;
        mSelectedMoments = null;
        super.onDestroy();
    }

    private void refreshUI() {
        refreshTimeInfo();
        refreshSelectButton(false);
    }

     void selectOrDeselectPhoto(boolean fromGesture) {
        // Plain RESULT_OK with no data. onBackPressed later replaces it with an intent carrying
        // "exitPosition".
        setResult(RESULT_OK);

        if (isCurrentImageSelected()) {
            removeCurrentPhoto();
            if (getCurrentMedia()!=null){
                // The cast selects remove(Object), so the first equal value is removed, not the
                // element at that index.
                newlyPosition.remove((Integer) getCurrentMedia().getReadPosition());
            }
        } else {
            // checkSelectedMedia() shows its own toast whenever it refuses the item.
            if (!checkSelectedMedia()) {
                return;
            }
            addCurrentPhoto();
            if (getCurrentMedia()!=null){
                newlyPosition.add(getCurrentMedia().getReadPosition());
            }
            // Single mode finishes right after the first selection without calling onBackPressed.
            // No SelectNewlyPhotoEvent is posted, and the result stays RESULT_OK with no intent.
            if (mSingleMode) {
                finish();
                return;
            }
        }

        refreshSelectButton(fromGesture);
    }

    @Nullable
    private NMoment getCurrentMoment() {
        // The current pager index is used directly as an index into mAllMoments. Returns null when
        // either is missing.
        if (mAllMoments != null && mViewPager != null) {
            return mAllMoments.get(mViewPager.getCurrentItem());
        }
        return null;
    }

    @Nullable
    private MediaEntity getCurrentMedia() {
        if (mNewData != null && mNewData.data != null) {
            return mNewData.data.get(mViewPager.getCurrentItem());
        }
        return null;
    }

    /**
     * Local selection state lives on the entity's checked flag, while moment selection is
     * membership in mSelectedMoments, tested with equals. Because MODE_OLD_LOCAL is always false,
     * the checkbox in that mode always takes the add path.
     */
    private boolean isCurrentImageSelected() {
        switch (mode) {
            case MODE_NEW_LOCAL:
                return getCurrentMedia() != null && getCurrentMedia().isChecked();
            case MODE_ONLINE:
            case MODE_MILESTONE:
                return mSelectedMoments != null &&
                        mSelectedMoments.contains(getCurrentMoment());
            case MODE_OLD_LOCAL:
            default:
                return false;
        }
    }

    /**
     * For local media it clears the checked flag and drops the item from both the shared set and
     * the strip.
     */
    private void removeCurrentPhoto() {
        if (mode == MODE_ONLINE || mode == MODE_MILESTONE) {
            mSelectedMoments.remove(getCurrentMoment());
        } else {
            getCurrentMedia().setChecked(false);
            mNewData.selectedData.remove(getCurrentMedia());

            mAdapter.removeLocalData(getCurrentMedia());
        }
    }

    private void addCurrentPhoto() {
        if (mode == MODE_ONLINE || mode == MODE_MILESTONE) {
            mSelectedMoments.add(getCurrentMoment());
        } else {
            getCurrentMedia().setChecked(true);
            MediaEntity currentMedia = getCurrentMedia();
            // The file is re-checked: not in error, present on disk per checkPhotoExistsBG, and
            // valid. On failure a toast is shown and the item is added to neither the set nor the
            // strip.
            if (currentMedia.isError() || !PhotoTools.Companion.checkPhotoExistsBG(currentMedia.getLocalPath()) || !currentMedia.isValid()){
                THToast.show(R.string.system_download_error_file_error);
                return;
            }
            mNewData.selectedData.add(currentMedia);
            mAdapter.addLocalData(getCurrentMedia());
        }
    }

    /**
     * Fills the title and time labels for the current page and the selection count and strip. With
     * a known birthday, the title is an age label, from months and days for moments or from
     * birthday and creation time for media, and the time label shows the date in parentheses.
     * Without one, the title is the date and the time label is hidden.
     */
    private void refreshTimeInfo() {
        int pos = mViewPager.getCurrentItem();
        String photoInfo = null;
        String shortInfo = null;
        String localPath = null;
        try {
            Baby baby = BabyProvider.getInstance().getBabyById(mBabyId);
            // A non-null mAllMoments selects this branch whatever the mode.
            if (mAllMoments != null) {
                NMoment nMoment = mAllMoments.get(pos);
                if (nMoment != null){
                    if (baby != null && baby.getBirthday() != null) {
                        photoInfo = DateHelper.ymddayFromMD(nMoment.months, nMoment.days);
                        shortInfo = "(" + DateHelper.prettifyDate(new Date(nMoment.taken_at_gmt)) + ")";
                    } else {
                        photoInfo = DateHelper.prettifyDate(new Date(nMoment.taken_at_gmt));
                    }
                    // localPath is later matched against the strip to highlight and scroll to the
                    // current item.
                    localPath = nMoment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL);
                }
            } else {
                MediaEntity image = mNewData.data.get(pos);
                if (baby != null && baby.getBirthday() != null) {
                    photoInfo = DateHelper.ymddayFromBirthday(baby.getBirthday(),new Date(image.getCreateTime()));
                    shortInfo = "(" + DateHelper.prettifyDate(new Date(image.getCreateTime())) + ")";
                } else {
                    photoInfo = DateHelper.prettifyDate(new Date(image.getCreateTime()));
                }
                localPath = image.getLocalPath();
            }
        } catch (Exception e) {
            // keep whatever info was resolved before the failure
        }

        if (TextUtils.isEmpty(photoInfo)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setText(photoInfo);
            mTitle.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(shortInfo)){
            mTimeTV.setVisibility(View.GONE);
        } else {
            mTimeTV.setText(shortInfo);
            mTimeTV.setVisibility(View.VISIBLE);
        }

        // The count comes from selectedData when sticky input exists, otherwise from
        // mSelectedMoments. A count of 0 hides both the count label and the strip.
        int cnt = 0;
        if (mNewData != null) {
            if (mNewData.selectedData != null && mNewData.selectedData.size() >= 1) {
                cnt = mNewData.selectedData.size();
            }
        } else {
            if (mSelectedMoments != null && mSelectedMoments.size() >= 1)
                cnt = mSelectedMoments.size();
        }
        if (cnt < 1) {
            mCountTV.setVisibility(View.GONE);
            mRV.setVisibility(View.GONE);
        } else {
            // When DeviceUtils.isFrance() returns true, the plural resource is used. For example,
            // cnt 1 and cnt 3 may pick different forms.
            if (DeviceUtils.isFrance()) {
                mCountTV.setText(Global.getQuantityString(R.plurals.selected_count, cnt, cnt));
            } else {
                mCountTV.setText(Global.getString(R.string.selected_count, cnt));
            }
            mCountTV.setVisibility(View.VISIBLE);
            mRV.setVisibility(View.VISIBLE);
            // A negative index means the current item is not in the strip, so no scroll happens.
            int index = mAdapter.setCurrentSelectPath(localPath);
            if(index >= 0){
                mLLM.scrollToPosition(index);
            }
        }
    }

    /**
     * The checkbox icon always follows the selection state. The stamp animates only for gesture
     * toggles, and the opposite set is cancelled first so the two never run together.
     */
    private void refreshSelectButton(boolean fromGesture) {
        if (isCurrentImageSelected()) {
            if (fromGesture) {
                mUnselectAnimatorSet.cancel();
                mSelectStamp.setImageResource(R.drawable.image_select_photo_big);
                mSelectAnimatorSet.start();
            }
            mCB.setImageResource(R.drawable.chk_selected);
        } else {
            if (fromGesture) {
                mSelectAnimatorSet.cancel();
                mSelectStamp.setImageResource(R.drawable.image_unselect_photo_big);
                mUnselectAnimatorSet.start();
            }
            mCB.setImageResource(R.drawable.btn_unselect_photo);
        }
    }

    /**
     * Outside MODE_ONLINE, milestone included, the current media is validated along with the count
     * cap. In online mode the cap is tested before resolution, so at the cap only the count toast
     * appears.
     */
    private boolean checkSelectedMedia() {
        if (mode != MODE_ONLINE) {
            return checkSelectedMedia(getCurrentMedia());
        }
        return !(isMoreThanMaxSize() || isPhotoToSmall());
    }

    /**
     * Worked case: with mMaxImageSize 9, a selected count of 9 shows the toast and returns true,
     * while 8 returns false. A cap of 0 never blocks.
     */
    private boolean isMoreThanMaxSize() {
        int selectedCount;
        if (mode == MODE_ONLINE || mode == MODE_MILESTONE) {
            selectedCount = mSelectedMoments.size();
        } else {
            selectedCount = mNewData != null ? mNewData.selectedData.size() : 0;
        }
        if (mMaxImageSize > 0 && selectedCount >= mMaxImageSize) {
            THToast.show(Global.getString(R.string.prompt_upload_photo_toomany_num, mMaxImageSize));
            return true;
        }
        return false;
    }

    private boolean isPhotoToSmall() {
        boolean tooSmall = isPhotoTooSmall(getCurrentMoment());
        if (tooSmall) {
            THToast.show(R.string.online_gallery_resolution_alert);
        }
        return tooSmall;
    }

    /**
     * Only pictures can be too small, and the longer side decides. For example, 1280×720 passes
     * because 1280 ≥ 960, while 800×600 fails.
     */
    public static boolean isPhotoTooSmall(NMoment moment) {
        return moment.isPicture() && Math.max(moment.picture_width, moment.picture_height) < PHOTO_MIN_SIZE;
    }

    /**
     * Returns false with no extra toast when the cap is reached, since that check already toasted,
     * or when image is null. An invalid file gets a video or photo message depending on its type.
     */
    private boolean checkSelectedMedia(MediaEntity image) {
        if (!isMoreThanMaxSize() && image != null) {
            if (!image.isError() && PhotoTools.Companion.checkPhotoExistsBG(image.getLocalPath()) && image.isValid()) {
                return true;
            }
            if (image.isVideo()) {
                THToast.show(R.string.prompt_upload_video_fault);
            } else {
                THToast.show(R.string.prompt_upload_photo_fault);
            }
        }
        return false;
    }

    private final Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            mSelectStamp.setVisibility(View.VISIBLE);

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            mSelectStamp.setVisibility(View.INVISIBLE);
            mSelectStamp.setScaleX(1.0F);
            mSelectStamp.setScaleY(1.0F);
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    /**
     * The input must be posted sticky before the activity starts, because
     * getIntentDataInActivityBase reads it during creation. The objects are passed by reference,
     * not copied.
     */
    public final static void launchActivity(AppCompatActivity activity,int position,List<MediaEntity> data, LinkedHashSet<MediaEntity> selectedData , int maxSize) {
        EventBus.getDefault().postSticky(new PhotoLocalFullScreenInputData(position,data,selectedData,maxSize));
        Intent intent = new Intent(activity, PhotoLocalFullscreenActivity.class);
        activity.startActivityForResult(intent, PhotoLocalFullscreenActivity.PHOTO_LOCAL_FULL_SCREEN_ENTER);
    }

    @Override
    public void onBackPressed() {
        // Posts the newly selected read positions, then returns the entry item's read position as
        // "exitPosition".
        EventBus.getDefault().post(new SelectNewlyPhotoEvent(newlyPosition));
        Intent intent = new Intent();
        intent.putExtra("exitPosition", mLastRealPosition);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        // Called after super.onBackPressed() so the closing transition is also turned off.
        overridePendingTransition(0, 0);
    }

    /*************************************************************************** views */
    public ViewPager mViewPager;

    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    private AlbumViewPagerAdapter mAlbumViewPagerAdapter;
    private RecyclerView mRV;
    private FrameLayout mTopBar;
    private LinearLayout mBottomBar;
    private ImageView mCB;
    private TextView mCountTV, mTitle, mTimeTV;
    private ImageView mSelectStamp;
    private AnimatorSet mSelectAnimatorSet;
    private AnimatorSet mUnselectAnimatorSet;
    @BindView(R.id.cl_root_view)
    ConstraintLayout clRootView;
    /***************************************************************************** views*/

    /*************************************************************************** drag close  */
    private DragCloseHelper dragCloseHelper;
    private boolean scrolling;

    /**
     * The drag helper sees each event first, and an event it consumes never reaches the pager. An
     * exception thrown by normal dispatch is printed and the event reported as unhandled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dragCloseHelper != null && dragCloseHelper.handleEvent(event)) {
            return true;
        }
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /*************************************************************************** drag close  */

    /*************************************************************************** show or hide top and bottom bar */
    private boolean isTopAndBottomBarShowing = true;
    /**
     * null until the user explicitly shows or hides the bars. After that it holds the choice that
     * autoShowHide restores on picture pages.
     */
    private Boolean isUserHandleState = null;
    private ValueAnimator showAndHideControlBarAnim;

    public boolean isTopAndBottomBarShowing() {
        return isTopAndBottomBarShowing;
    }

    /**
     * For video, only an explicit user show is honoured. An automatic show is ignored.
     */
    public void showControlBar(boolean userHandle, boolean isVideo) {
        if(isVideo && !userHandle)
            return;
        if (userHandle) {
            isUserHandleState = true;
        }
        showOrHideControlBar(true);
    }

    public void hideControlBar(boolean userHandle) {
        if (userHandle) {
            isUserHandleState = false;
        }
        showOrHideControlBar(false);
    }

    /**
     * Video pages always hide the bars. Picture pages restore the last user choice, or show the
     * bars if there is none.
     */
    public void autoShowHide(boolean isVideo) {
        if (isVideo) {
            showOrHideControlBar(false);
        } else {
            if (isUserHandleState != null) {
                showOrHideControlBar(isUserHandleState);
            } else {
                showOrHideControlBar(true);
            }
        }
    }

    /**
     * Slides the top bar up and the bottom bar down to hide, and back to 0 to show. Heights fall
     * back to 44 dp and 124 dp while unmeasured.
     */
    public void showOrHideControlBar(final boolean show) {
        // Once laid out, the state flag changes only when the animation ends. A repeated call during an animation
        // therefore passes this check and restarts the animation.
        if (showAndHideControlBarAnim == null && isTopAndBottomBarShowing == show) {
            return;
        }

        if (showAndHideControlBarAnim != null) {
            showAndHideControlBarAnim.cancel();
        }
        int tempTopH, tempBotH;
        if (mTopBar.getMeasuredHeight() != 0) {
            tempTopH = mTopBar.getMeasuredHeight();
        } else {
            tempTopH = DeviceUtils.dpToPx(44);
        }
        if (mBottomBar.getMeasuredHeight() != 0) {
            tempBotH = mBottomBar.getMeasuredHeight();
        } else {
            tempBotH = DeviceUtils.dpToPx(124);
        }
        final int topH = tempTopH;
        final int bottomH = tempBotH;
        // Before layout, the final translation is posted without animation and the flag is set at
        // once.
        if (mTopBar.getMeasuredHeight() == 0) {
            mTopBar.post(() -> {
                if (show) {
                    mTopBar.setTranslationY(0);
                    mBottomBar.setTranslationY(0);
                } else {
                    mTopBar.setTranslationY(-topH);
                    mBottomBar.setTranslationY(bottomH);
                }
            });
            isTopAndBottomBarShowing = show;
            return;
        }

        // For example, with topH 120 and value 0.5 while hiding, the top bar sits at −60 and the
        // bottom bar at half of bottomH.
        showAndHideControlBarAnim = ValueAnimator.ofFloat(0, 1);
        showAndHideControlBarAnim.setDuration(400);
        showAndHideControlBarAnim.setInterpolator(new AccelerateInterpolator());
        showAndHideControlBarAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isTopAndBottomBarShowing = show;
                // Clearing the listeners and nulling the field lets the early return at the top
                // work again once the bars are settled.
                showAndHideControlBarAnim.removeAllUpdateListeners();
                showAndHideControlBarAnim.removeAllListeners();
                showAndHideControlBarAnim = null;
            }
        });
        showAndHideControlBarAnim.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            if (!show) {
                mTopBar.setTranslationY((int) -(topH * value));
                mBottomBar.setTranslationY((int) (bottomH * value));
            } else {
                mTopBar.setTranslationY((int) -(topH * (1 - value)));
                mBottomBar.setTranslationY((int) (bottomH * (1 - value)));
            }
        });
        showAndHideControlBarAnim.start();
    }
    /*************************************************************************** show or hide top and bottom bar */

    public void disableScroll(){
        mViewPager.setEnabled(false);
    }

    public void enableScroll(){
        mViewPager.setEnabled(true);
    }

    @Override
    public int onCreateBase() {
        return R.layout.photo_local_grid_fullscreen;
    }

    /**
     * Carrier for the sticky input. The fields keep the caller's references.
     */
    public static class PhotoLocalFullScreenInputData {
        public int position;
        public List<MediaEntity> data;
        public LinkedHashSet<MediaEntity> selectedData;
        public int maxSize;

        public PhotoLocalFullScreenInputData(int position, List<MediaEntity> data, LinkedHashSet<MediaEntity> selectedData, int maxSize) {
            this.position = position;
            this.data = data;
            this.selectedData = selectedData;
            this.maxSize = maxSize;
        }
    }

    @Override
    public void onPhotoLocalFullscreenSPClicken(MediaEntity mediaEntity,NMoment nMoment) {
        if(mediaEntity != null){
            mViewPager.setCurrentItem(mNewData.data.indexOf(mediaEntity));
        }
    }

    /**
     * Builds a fragment per page from the moment's big picture or the media's local path, and
     * tracks the primary fragment for the drag-close check. It reaches the activity through a
     * SoftReference.
     */
    private class AlbumViewPagerAdapter extends FragmentStatePagerAdapter {
        private PhotoLocalFullscreenFragment mFragment;

        private final SoftReference<PhotoLocalFullscreenActivity> sActivity;

        public AlbumViewPagerAdapter(FragmentManager fm , PhotoLocalFullscreenActivity context) {
            super(fm);
            sActivity = new SoftReference<>(context);
        }

        @Override
        public Fragment getItem(int position) {
            boolean isVideo = false;
            String path = null;
            if(sActivity.get().mode == MODE_ONLINE || sActivity.get().mode == MODE_MILESTONE){
                NMoment nMoment = mAllMoments.get(position);
                isVideo = nMoment.isVideo();
                path = nMoment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG);
            } else {
                // A null media item yields a fragment with a null path that is not a video.
                MediaEntity image = sActivity.get().mNewData.data.get(position);
                if(image != null) {
                    isVideo = image.isVideo();
                    path = image.getLocalPath();
                }
            }
            return PhotoLocalFullscreenFragment.newInstance(position,path,isVideo);
        }

        @Override
        public void setPrimaryItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
            super.setPrimaryItem(container, position, object);
            // Stores the page now shown so intercept() can read its zoom.
            mFragment = (PhotoLocalFullscreenFragment) object;
        }

        public PhotoLocalFullscreenFragment getFragment() {
            return mFragment;
        }

        @Override
        public int getCount() {
            // The page count is read from the activity's COUNT on each call.
            return sActivity.get().COUNT;
        }
    }
}
