/*
 * Binds one row of a tag-detail list to up to three moment thumbnails, starting at the row bean's
 * momentIndex in the moments list of the shared EnterBean's server bean. The constructor sizes the
 * three cells as equal squares once. bindData then fills, hides or enlarges each cell. An album
 * row with a single image that does not follow another album row gets one larger cell in the
 * picture's aspect ratio. Tapping a cell opens the full-screen viewer on that moment, with a
 * more-menu that downloads the moment being viewed.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails.adapter;

import android.view.View;

import butterknife.BindViews;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseHolder;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NMomentDownloadActivity;
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity;
import com.seltanex.soltefen.views.album.albumPreview.ImageSource;
import com.seltanex.soltefen.views.babybook.widget.VideoStateImageView;
import com.seltanex.soltefen.views.common.BigPhoto.BigPhotoShowerActivity;
import com.seltanex.soltefen.views.diary.DownloadBottomPopup;

import java.util.ArrayList;

public class NTagDetailAlbumVH extends BaseHolder{
    @BindViews({R.id.n_tag_detail_album_item_iv1, R.id.n_tag_detail_album_item_iv2, R.id.n_tag_detail_album_item_iv3})
    VideoStateImageView[] ivs;
    /**
     * Side length in pixels of one square cell, fixed for the holder's lifetime because it depends
     * only on the screen width.
     */
    int ivWidth;
    NTagDetailAdapterItemBean current;
    NTagDetailActivity.EnterBean data;

    public NTagDetailAlbumVH(View itemView) {
        super(itemView);
        // Screen width minus fixed dp insets, split into three. For example, 1080px at 3x density
        // gives (1080 - 159 - 66 - 24) / 3 = 277px.
        ivWidth = (DeviceUtils.screenWPixels - DeviceUtils.dpToPx(53) - DeviceUtils.dpToPx(22) - DeviceUtils.dpToPx(8)) / 3;
        // Requires ivs to be populated by the time the super constructor returns; otherwise this
        // loop fails.
        for(VideoStateImageView iv : ivs)
            ViewHelper.resetLayoutParams(iv).setHeight(ivWidth).setWidth(ivWidth).requestLayout();
    }

    public void bindData(NTagDetailAdapterItemBean pre, NTagDetailAdapterItemBean bean, NTagDetailActivity.EnterBean data) {
        current = bean;
        this.data = data;
        for(int index=0; index<ivs.length; index++) {
            // A cell is shown only if its offset is inside this row's size and the moment index
            // exists in the list; all other cells are hidden and lose their tag, so a reused view
            // keeps no stale moment.
            if(index<bean.size && data.getServerBean()!=null && data.getServerBean().moments!=null && bean.momentIndex+index<data.getServerBean().moments.size()) {
                NMoment moment = data.getServerBean().moments.get(bean.momentIndex+index);
                int ivRequestWidth = ImageLoaderHelper.IMG_WIDTH_SMALL;
                if(index == 0) {
                    // 3 is the album row view type
                    if((pre != null && pre.viewType == 3) || bean.size != 1) {
                        ViewHelper.resetLayoutParams(ivs[index]).setHeight(ivWidth).setWidth(ivWidth).requestLayout();
                    } else {
                        // The enlarged cell spans two cells plus 1dp; height follows the picture
                        // ratio, falls back to square when width or the computed height is 0, and
                        // is capped at 16:9 tall. With w = 557 and a 1000x3000 picture, h = 1671,
                        // ratio 3 > 1.78, so h = 990.
                        int w = ivWidth*2 + DeviceUtils.dpToPx(1);
                        int h = moment.picture_width == 0 ? 0 : w*moment.picture_height/moment.picture_width;
                        h = h == 0 ? w : h;
                        if(h/(float)w > 16.0/9.0)
                            h = (int)(w*(16.0/9.0));
                        ViewHelper.resetLayoutParams(ivs[index]).setWidth(w).setHeight(h).requestLayout();
                        // The larger cell asks for the middle-size picture instead of the small
                        // one.
                        ivRequestWidth = ImageLoaderHelper.IMG_WIDTH_MIDDLE;
                    }
                }

                ImageLoaderHelper.getInstance().tigerShow(moment.getPicture(null, ivRequestWidth), ImageLoaderHelper.IMG_WIDTH_SMALL, ivs[index], null);
                if(moment.isVideo()) {
                    // Video cells carry their moment as a tag and show the duration, converted
                    // from seconds to ms; other cells clear both so recycled views show no old
                    // badge.
                    ivs[index].setTag(R.id.imageTag, moment);
                    ivs[index].setVideoStateI(DateHelper.getDurationFromMill(moment.getDduration()*1000L));
                } else {
                    ivs[index].setTag(R.id.imageTag, null);
                    ivs[index].setVideoStateI(null);
                }
                ivs[index].fixSetVisibility(View.VISIBLE);
            } else {
                ivs[index].setTag(R.id.imageTag, null);
                ivs[index].fixSetVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.n_tag_detail_album_item_iv1, R.id.n_tag_detail_album_item_iv2, R.id.n_tag_detail_album_item_iv3})
    public void onClick(View v) {
        // The first cell keeps momentIndex unchanged; the second and third add 1 and 2 to it.
        int index = current.momentIndex;
        switch (v.getId()) {
            case R.id.n_tag_detail_album_item_iv2:
                index += 1;
                break;
            case R.id.n_tag_detail_album_item_iv3:
                index += 2;
                break;
        }

        // The viewer opens only when server data exists, and receives the whole moments list with
        // the tapped index as its start.
        if(data.getServerBean() != null) {
            // The save action downloads only the moment currently shown in the viewer, which the
            // viewer hands over as the ImageSource it made of that moment.
            BigPhotoShowerActivity.EnterBean enterBean = new BigPhotoShowerActivity.EnterBeanFreeStyle(index, data.getServerBean().moments)
                    .setShowTopBar(true)
                    .setClickToBack(false)
                    .setShowTopBarMore(R.drawable.more_white)
                    .setMoreClickListener((context, it) -> new DownloadBottomPopup(context).onClickSave((p) -> {
                            ArrayList<NMoment> momentList = new ArrayList<>();
                            momentList.add(((ImageSource) it).moment);
                            NMomentDownloadActivity.launchActivity(context, momentList);

                            p.dismiss();

                            return null;
                        }).show());
            BigPhotoShowerActivity.launchActivity4Moments(v.getContext(), enterBean, null);
        }
    }
}
