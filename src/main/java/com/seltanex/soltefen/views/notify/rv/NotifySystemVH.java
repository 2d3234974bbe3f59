/*
 * Binds a system notification row: a more button, title text and login details for some message
 * types, and an optional picture or video cover sized to fit the screen. Tapping the cover opens
 * the video in THVideoPlayActivity, while startVideo lets a caller play the video inline inside
 * layoutCover instead.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.h3c.video.views.THVideo2022View;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.views.common.THVideoPlayActivity;
import com.seltanex.soltefen.views.notify.model.NotifyVM;
import com.soltefen.thcommon.util.ViewUtils;

import java.util.Date;

public class NotifySystemVH extends NotifyBaseVH {

    @BindView(R.id.btn_more)
    View moreBtn;
    @BindView(R.id.notify_system_video)
    ViewGroup mCoverRoot;
    @BindView(R.id.layoutCover)
    public ViewGroup layoutCover;

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.ivPlay)
    View ivPlay;

    NotifySystemVH(View itemView) {
        super(itemView);
    }

    @Override
    void setData(NotifyAdapter.OnNotifyItemClickListener lis, NotifyVM vm) {
        super.setData(lis, vm);

        // The more button is shown only when open_url is non-empty.
        moreBtn.setVisibility(TextUtils.isEmpty(vm.model.open_url)?View.GONE:View.VISIBLE);

        // A video without a picture_url uses video_url as its cover source; ivPlay is shown for
        // every row that has a video.
        String url = vm.model.picture_url;
        if(!TextUtils.isEmpty(vm.model.video_url)) {
            ivPlay.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(url)){
                url = vm.model.video_url;
            }
        }else {
            ivPlay.setVisibility(View.GONE);
        }

        // Hidden on every bind so a recycled row never keeps old login details; only the qr_login
        // case shows it again.
        itemView.findViewById(R.id.system_notify_login_info).setVisibility(View.GONE);
        if(tvTitle!=null){
            // Types other than these two leave tvTitle untouched here.
            switch (vm.model.type){
                case "qr_login":
                    // login_time_at is multiplied by 1000 because Date takes milliseconds, so a
                    // value of 60 becomes 60000.
                    tvTitle.setText(vm.model.msg);
                    ((TextView)itemView.findViewById(R.id.system_notify_login_info_v1)).setText(vm.model.login_site);
                    ((TextView)itemView.findViewById(R.id.system_notify_login_info_v2)).setText(DateHelper.formatYMDHMSDate(new Date(vm.model.login_time_at*1000L)));
                    ((TextView)itemView.findViewById(R.id.system_notify_login_info_v3)).setText(vm.model.login_location_at);
                    itemView.findViewById(R.id.system_notify_login_info).setVisibility(View.VISIBLE);
                    break;
                case "feedback":
                    tvTitle.setText(vm.model.content);
                    break;
            }
        }

        if(TextUtils.isEmpty(url)){
            mCoverRoot.setVisibility(View.GONE);
        }else{
            mCoverRoot.setVisibility(View.VISIBLE);

            // The cover fits a box of screenWPixels minus dpToPx(50) by dpToPx(250), keeping the
            // aspect ratio and never enlarging the picture. With screenWPixels 1080 and dpToPx
            // returning 150 and 750, the box is 930 by 750 (ratio 1.24): a 1920 by 1080 picture
            // becomes 930 by 523, and a 600 by 800 picture becomes 562 by 750.
            int mediaW = DeviceUtils.screenWPixels - DeviceUtils.dpToPx(50);
            int mediaH = DeviceUtils.dpToPx(250);
            int videoW = vm.model.picture_width;
            int videoH = vm.model.picture_height;
            // With a zero or negative size in the model, layoutCover keeps its current size and
            // only the image is loaded.
            if (videoW > 0 && videoH > 0) {
                double videoR  = (double) videoW / videoH;
                double mediaR = (double) mediaW / mediaH;
                if (mediaR > videoR) {
                    // 横向占位，纵向全屏
                    videoH = Math.min(videoH, mediaH);
                    videoW = (int) (videoH * videoR);
                } else {
                    // 纵向占位，横向全屏
                    videoW = Math.min(videoW, mediaW);
                    videoH = (int) (videoW / videoR);
                }

                ViewUtils.setViewWH(layoutCover, videoW, videoH);
            }

            ImageLoaderHelper.getInstance().show(url, ivCover, R.drawable.rect_r10_grey31, null);
        }
    }

    @OnClick(R.id.layoutCover)
    void onClickCover(View view){
        if(!TextUtils.isEmpty(vm.model.video_url)){
            THVideoPlayActivity.play(view.getContext(), vm.model.video_url);
        }
    }

    /**
     * videoView must not already have a parent, because ViewGroup.addView rejects a child that
     * already has one.
     */
    public void startVideo(THVideo2022View videoView) {
        videoView.setUrl(vm.model.video_url, null, null);
        videoView.play();
        layoutCover.addView(videoView);
    }
}
