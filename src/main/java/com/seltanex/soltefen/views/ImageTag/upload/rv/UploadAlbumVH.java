/*
 * Binds one row of up to three moment thumbnails in the upload grid and opens the editor on tap.
 * setData stores the row model, the full moment list and the context, then calls init for slots 0
 * to 2; slots past the row's moments are hidden. init tags each image view with its slot index.
 * onClick reads that index back to find the moment, then finds its position in the full list, then
 * launches UploadEditActivity there.
 */
package com.seltanex.soltefen.views.ImageTag.upload.rv;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindViews;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseHolder;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.ImageTag.upload.UploadEditActivity;
import com.seltanex.soltefen.views.ImageTag.upload.bean.UploadAlbumModel;

import java.util.List;

public class UploadAlbumVH extends BaseHolder {

    @BindViews({R.id.imageView1,R.id.imageView2, R.id.imageView3})
    public ImageView[] imageViews;

    @BindViews({R.id.tag_album_bottom_bg1, R.id.tag_album_bottom_bg2, R.id.tag_album_bottom_bg3})
    View[] bottomBgs;

    @BindViews({R.id.tvDuration1, R.id.tvDuration2, R.id.tvDuration3})
    TextView[] tvDurations;

    @BindViews({R.id.layoutItem1, R.id.layoutItem2, R.id.layoutItem3})
    ViewGroup[] layoutItems;

    @BindViews({R.id.iv_tag_mark1, R.id.iv_tag_mark2, R.id.iv_tag_mark3})
    TextView[] tagMarkIvs;

    @BindViews({R.id.layoutHasLocation1, R.id.layoutHasLocation2, R.id.layoutHasLocation3})
    View[] locationItems;

    Activity mActivity;
    UploadAlbumModel model;
    int itemPosition;
    List<NMoment> allData;
    List<Baby> mUploadBabies;
    long currentBabyId;
    boolean isTagMode;

    public UploadAlbumVH(View itemView) {
        super(itemView);
    }

    public void setData(Activity activity, int position, UploadAlbumModel uploadModel, List<NMoment> nMoments, boolean isTagMode,List<Baby> uploadBabies,
                        long currentBabyId) {
        model = uploadModel;
        this.mUploadBabies = uploadBabies;
        itemPosition = position;
        mActivity = activity;
        allData = nMoments;
        this.isTagMode = isTagMode;
        this.currentBabyId = currentBabyId;
        if(model != null && model.lineMoments != null ){
            // Every slot's bottom background is reset to GONE first; init shows it again only for
            // a video or a moment with a location.
            for (int i = 0; i < 3; i++) {
                bottomBgs[i].setVisibility(View.GONE);
                //防止数组越界
                if (i < model.lineMoments.size()) {
                    init(i, model.lineMoments.get(i));
                } else {
                    init(i, null);
                }
            }
        }
    }

    //时光集，单个。
    public void init(int index, NMoment nm) {
        // A moment whose type and client_id are both empty counts as a blank placeholder and is
        // hidden like a missing slot. INVISIBLE keeps the slot's space, so the other cells don't
        // shift.
        if (nm == null || (TextUtils.isEmpty(nm.type) && TextUtils.isEmpty(nm.client_id))) {
            layoutItems[index].setVisibility(View.INVISIBLE);
            return;
        }

        layoutItems[index].setVisibility(View.VISIBLE);
        if(nm.isVideo()) {
            tvDurations[index].setVisibility(View.VISIBLE);
            // duration is scaled by 1000 before formatting, so 75 becomes 75000.
            tvDurations[index].setText(DateHelper.getDurationFromMill(nm.duration * 1000L));
            bottomBgs[index].setVisibility(View.VISIBLE);
        }else {
            tvDurations[index].setVisibility(View.GONE);
        }
        if (nm.getLatlng() == null) {
            locationItems[index].setVisibility(View.GONE);
        } else {
            locationItems[index].setVisibility(View.VISIBLE);
            bottomBgs[index].setVisibility(View.VISIBLE);
        }
        String url = nm.getPicture(null, ImageLoaderHelper.IMG_WIDTH_MIDDLE);
        // The plain view tag caches url plus orientation from the last load; for example, url
        // "a.jpg" with orientation 90 stores "a.jpg90". A match skips the reload when rows are
        // rebound, while a change in rotation alone forces one.
        String tagUrl = imageViews[index].getTag() == null ? "" : imageViews[index].getTag().toString();
        if (TextUtils.isEmpty(tagUrl) || !TextUtils.equals(tagUrl, (url + nm.orientation_manual))) {
            if(nm.isVideo()){
                // Videos load unrotated; photos go through rotate with the manual orientation.
                ImageLoaderHelper.getInstance().show(url, imageViews[index]);
            }else {
                ImageLoaderHelper.getInstance().rotate(url, imageViews[index], nm.orientation_manual);
            }
            imageViews[index].setTag(url + nm.orientation_manual);
        }
        // The tag mark is updated only for ids that isUUID accepts; for other ids it keeps its
        // visibility from a previous binding.
        if (StringHelper.isUUID(nm.getId())) {
            tagMarkIvs[index].setVisibility((!nm.hasEditedSeparated) ? View.GONE : View.VISIBLE);
        }
        // Keyed tags sit beside the plain cache tag without overwriting it. item_view_tag_user
        // holds the slot index read by onClick, and the selected id also serves as the
        // shared-element transition name.
        imageViews[index].setTag(R.id.item_view_tag_a, nm.getSelectedId());
        imageViews[index].setTag(R.id.item_view_tag_user, index);
        ViewCompat.setTransitionName(imageViews[index], nm.getSelectedId());
    }

    @OnClick({R.id.imageView1, R.id.imageView2, R.id.imageView3})
    public void onClick(View v) {
        // The slot index stored by init maps the tapped view to this row's moment.
        showBigPhoto(v, model.lineMoments.get((Integer)v.getTag(R.id.item_view_tag_user)));
    }

    private void showBigPhoto(View viewClicked, final NMoment nm) {
        int defaultIndex = 0;
        // Nothing opens without a full list, or when the moment is not in it (indexOf gives -1);
        // the lookup relies on NMoment.equals.
        if (null != allData && allData.size() > 0) {
            defaultIndex = allData.indexOf(nm);
            if (defaultIndex < 0)
                return;
        } else {
            return;
        }

        seeBigPhoto(viewClicked, defaultIndex, nm, allData);
    }

    private void seeBigPhoto(View viewClicked, int showIndex, final NMoment nm, List<NMoment> momentsClicked) {
        // Opens UploadEditActivity at showIndex within the whole list, together with this row's
        // adapter position, tag mode and baby id.
        UploadEditActivity.launchActivity(mActivity, itemPosition, showIndex, momentsClicked, null, isTagMode, currentBabyId);
    }
}
