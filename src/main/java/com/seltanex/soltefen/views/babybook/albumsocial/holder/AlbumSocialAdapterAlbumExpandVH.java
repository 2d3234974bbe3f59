/*
 * Shows one photo or video cell of the album grid and turns taps on it into selection changes or
 * into opening the full-size viewer. bindData stores the adapter and position that the click
 * handlers read, so it has to run before any of them. Selection lives in the adapter's
 * mSelectedData map, keyed by moment id and shared with the other cells bound to the same adapter.
 * Each selection change is mirrored to the hosting activity's multi-select bar or set-cover menu.
 * A long press enters multi-select mode, and the count label asks the adapter to expand.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.DebugUtils;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.LocalTimelineHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.event.AlbumSocialLocalEvent;
import com.seltanex.soltefen.views.album.big.NAlbumBigPhotoActivity;
import com.seltanex.soltefen.views.album.big.beans.NAlbumBigPhotoEnterBean;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialAdapter;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialBean;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialContract;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialFragment;
import com.seltanex.soltefen.views.babybook.widget.VideoStateImageView;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.utils.AntiShakeUtils;

import org.greenrobot.eventbus.EventBus;

public class AlbumSocialAdapterAlbumExpandVH extends BaseAlbumSocialVH {
    @BindView(R.id.three_photos_iv)
    public VideoStateImageView imageView;
    @BindView(R.id.tv_more_count)
    public TextView tvMoreCount;

    @BindView(R.id.album_diary_photo_root)
    public ConstraintLayout rootLayout;

    /**
     * Assigned in bindData and read by every click handler, so the handlers depend on a bind
     * having happened first.
     */
    AlbumSocialAdapter mAdapter;
    /**
     * Adapter position from the last bind, used as the index into the event's moment list for the
     * fallback lookup and when opening the viewer.
     */
    private int position;
    /**
     * Host fragment that supplies the event's moment list, the viewer index and the enter bean
     * whose flags shape the viewer.
     */
    AlbumSocialFragment mUI;

    @OnLongClick(R.id.three_photos_iv)
    boolean onPhotoLongClick(View v) {
        // A baby that is only local can't use multi-select, so an event is posted for a listener
        // elsewhere to show the local-item notice.
        if(!LocalTimelineHelper.currentBabyIsUploaded()) {
            showLocalSnackBar();
            return true;
        }

        // already in multi-select mode
        if(mAdapter.mode == AlbumSocialAdapter.MODE_MULTI_SELECT) {
            // Every branch returns true, so the long press is always consumed and the ordinary
            // click listener does not also fire.
            return true;
        }

        NMoment moment = mData.getMoment();
        if (moment == null) {
            return true;
        }
        // A moment whose id is a UUID is treated as still uploading, so it can't be selected yet
        // and the uploading toast is shown instead.
        if(StringHelper.isUUID(moment.id)) {
            THToast.show(R.string.status_uploading);
            return true;
        }

        // Enters multi-select with this moment picked, then refreshes the bar count from the map's
        // size after the put, along with the select-all and own-upload checks.
        mAdapter.activity.showMultiSelectMode(true);
        mAdapter.mSelectedData.put(moment.id, moment);
        mAdapter.activity.setMultiBarText(mAdapter.mSelectedData.size());
        mAdapter.activity.isSelectedAll(mAdapter.isSelectedAll());
        mAdapter.activity.checkHasMeUploadInMultiSelected();
        return true;
    }

    /**
     * Posts a fixed event key rather than touching any view, which is why this can be static.
     */
    private static void showLocalSnackBar() {
        EventBus.getDefault().post(new AlbumSocialLocalEvent("album_social_local_item_long_click"));
    }

    @OnClick(R.id.tv_more_count)
    void moreClick(View view) {
        // Delegates entirely to the adapter, because this holder keeps no expansion state.
        mAdapter.expand();
    }

    public AlbumSocialAdapterAlbumExpandVH(AlbumSocialFragment mUI, View view) {
        super(view);
        this.mUI = mUI;
    }

    /**
     * Holders are recycled, so the margin, the badge and the checkbox are each set in both
     * branches rather than only when they apply. moreCount is the hidden-item count shown as a
     * badge, and spanCount is the grid's column count.
     */
    public void bindData(AlbumSocialContract.View mView, AlbumSocialAdapter adapter, AlbumSocialBean data, int position, int moreCount, int spanCount) {
        super.bindData(mView, data);

        this.position = position;
        this.mAdapter = adapter;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
        // Only the first row of a multi-column grid gets the larger gap. With spanCount 3,
        // positions 0 to 2 get 16dp and position 3 gets 4dp. With spanCount 1, every position gets
        // 4dp.
        if (spanCount > 1 && position < spanCount) {
            layoutParams.topMargin = DeviceUtils.dpToPx(16);
        } else {
            layoutParams.topMargin = DeviceUtils.dpToPx(4);
        }
        rootLayout.setLayoutParams(layoutParams);

        VideoStateImageView imageView;
        NMoment moment = data.getMoment();

        if (moment != null) {
            imageView = this.imageView;

            ViewHelper.setTransitionName(imageView, moment.getSelectedId());

            int width = 0;
            // A lone item is loaded at the big width, and any other count uses the small width.
            // The same width is passed both to URL selection and to the loader.
            if (adapter.mData.size() == 1) {
                width = ImageLoaderHelper.IMG_WIDTH_BIG;
            } else {
                width = ImageLoaderHelper.IMG_WIDTH_SMALL;
            }
            String url = moment.getPicture(moment.isBeautyNMoment(), width);
            if (TextUtils.isEmpty(url)) {
                // Clearing the bitmap stops a recycled cell from showing the previous item's
                // picture when this moment has no URL.
                imageView.setImageBitmap(null);
            } else {
                if(DebugUtils.SUPER_ADMIN_MODE()) {
                    // Only in super-admin debug mode, the chosen URL is written into a diagnostic
                    // text view in the item.
                    TextView tv = itemView.findViewById(R.id.h3c_text_tv1);
                    tv.setText(url);
                }

                ImageLoaderHelper.getInstance().tigerShow(url, width, imageView, null);
            }
            // Tags the image view with the moment id so code holding only the view can tell which
            // moment it shows.
            imageView.setTag(R.id.listview_tag1, moment.id);

            if (moment.isVideo()) {
                // The duration is in seconds, and multiplying by the long literal 1000L keeps the
                // arithmetic in long. For example, 90 becomes 90000 ms before it is formatted.
                imageView.setVideoState(DateHelper.getDurationFromMill(moment.getDduration() * 1000L));
            } else {
                imageView.setVideoState(null);
            }

            // The cannot-upload overlay is shown only for a local moment once the baby itself has
            // been uploaded.
            imageView.setCantUpload(moment.isLocal() && LocalTimelineHelper.currentBabyIsUploaded());

            imageView.setLikeState(moment.likes_count > 0);
            imageView.setCmtState(moment.comments_count > 0);
            imageView.setStarState(moment.isStar());
            // Forces a redraw so the overlay flags set just above take effect.
            imageView.invalidate();
        } else {
            imageView = this.imageView;
            imageView.setImageBitmap(null);
            ViewHelper.setTransitionName(imageView, null);
        }

        if (moreCount > 0) {
            tvMoreCount.setVisibility(View.VISIBLE);
            // For example, a moreCount of 5 shows the badge as "+5", and 0 hides the badge
            // entirely.
            tvMoreCount.setText("+" + moreCount);
        } else {
            tvMoreCount.setVisibility(View.GONE);
        }

        // selection state: 1 selected, 0 not selected, -1 hidden
        if(mAdapter.mode == AlbumSocialAdapter.MODE_MULTI_SELECT && moment != null) {
            // In multi-select mode the checkbox reflects whether the moment's id is in the shared
            // map.
            imageView.setSelectedStateI(mAdapter.mSelectedData.containsKey(moment.id) ? VideoStateImageView.CHECK_BOX_STATE_SELECTED : VideoStateImageView.CHECK_BOX_STATE_UNSELECTED);
        }else {
            // Outside multi-select, or when there is no moment, the checkbox is hidden.
            imageView.setSelectedStateI(VideoStateImageView.CHECK_BOX_STATE_NONE);
        }
    }

    @OnClick(R.id.three_photos_iv)
    void clickImage(View v) {

        NMoment moment = mData.getMoment();

        // Falls back to the event's moment list at this position. Any failure, such as a null list
        // or an out-of-range index, is swallowed and leaves moment null, so the tap is ignored.
        if (moment == null) {
            try {
                moment = mUI.getEvent().moments.get(position);
            } catch (Throwable ignore) {
            }
        }

        if (moment == null) {
            return;
        }

        if(mAdapter.mode == AlbumSocialAdapter.MODE_MULTI_SELECT) {
            // In set-cover mode the cover menu is told about the tapped moment, and in normal
            // multi-select mode the bar is refreshed instead.
            boolean isSetCover = mAdapter.activity.isSetCoverMode();
            if(mAdapter.mSelectedData.containsKey(moment.id)) {
                mAdapter.mSelectedData.remove(moment.id);
                imageView.setSelectedStateI(VideoStateImageView.CHECK_BOX_STATE_UNSELECTED);
            }else {
                // Set-cover mode allows at most three picks. With 3 already selected, tapping a
                // fourth leaves the map unchanged, and the cover menu then receives false for that
                // moment.
                if(!isSetCover || mAdapter.mSelectedData.size() < 3) {
                    mAdapter.mSelectedData.put(moment.id, moment);
                    imageView.setSelectedStateI(VideoStateImageView.CHECK_BOX_STATE_SELECTED);
                }
            }
            if(isSetCover) {
                mAdapter.activity.mSetCoverMenu.setData(moment, mAdapter.mSelectedData.containsKey(moment.id));
            }else {
                mAdapter.activity.setMultiBarText(mAdapter.mSelectedData.size());
                mAdapter.activity.isSelectedAll(mAdapter.isSelectedAll());
                mAdapter.activity.checkHasMeUploadInMultiSelected();
            }
        }else {
            // Repeated taps in quick succession are dropped here, so only one viewer launch
            // starts.
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }

            // Opens the viewer at this position within the event's moments, along with all
            // timeline events. The tag button and description editing are enabled only when the
            // enter bean is not view-only.
            NAlbumBigPhotoActivity.launchActivity(mAdapter.activity,
                    imageView,
                    new NAlbumBigPhotoEnterBean(position, mUI.getEvent().moments)
                            .setAllTimelineData(mUI.getVPIndex(),
                                    mUI.getEnterBean().getTimelineAllEvents())
                            .setShowTagBtn(!mUI.getEnterBean().isOnlyCanView())
                            .setShowSocialBar(mUI.getEnterBean().isShowSocialFunction())
                            .setShowOptionMenu(mUI.getEnterBean().isShowOptionMenu())
                            .setDescCanEdit(!mUI.getEnterBean().isOnlyCanView()));
            // A viewer launch is recorded only to the app's own server, tagged with where the
            // album was entered from.
            THStatisticsUtils.recordEventOnlyToOurServer("timeline_moments_show", mUI.getEnterBean().getFromWhere());
        }
    }
}
