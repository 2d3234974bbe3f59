/*
 * Lists the VIP detail page as one header row followed by one row per server image or video.
 * Position 0 is the header, which fills a ViewPager of member products from the presenter and
 * shows title and tip copy. Each later position p shows image p - 1 from getMImages(), either as
 * an image scaled to the screen width or as a looping video without controls. Every video view
 * created here is kept in a set so release() can free them all when the owner is done.
 */
package com.seltanex.soltefen.views.VideoSpace.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.h3c.video.views.THVideo2022View;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.SpanUtils;
import com.seltanex.soltefen.helper.SwitchToUriHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.ServerImage;
import com.seltanex.soltefen.repository.server.model.VipStateBean;
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipCopywriting;
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipDetailStateBean;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VipResourceHelper;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2.VIP_PolicyV2_DetailContract;
import com.soltefen.th_base.media.photos.PhotoTools;

import java.util.HashSet;

public class VIPDetail_PolicyV2_Adapter extends VIPDetailBaseAdapter {

    /**
     * View type codes; getItemViewType returns only these two, so the null return in
     * onCreateViewHolder is not reached through it.
     */
    private final int TYPE_NORMAL = 2;
    private final int TYPE_HEADER = 3;

    /**
     * Owned by this adapter instance. Each normal holder it creates registers its video view here,
     * and release() frees all of them and empties the set.
     */
    private final HashSet<THVideo2022View> cacheVideoViewHashSet = new HashSet<>();

    public VIPDetail_PolicyV2_Adapter(VIP_PolicyV2_DetailContract.Presenter mPresenter) {
        super(mPresenter);
    }

    @Override
    public void release() {
        // Frees every video view created so far, including those of holders no longer on screen,
        // then empties the set so a second call finds nothing to release.
        for (THVideo2022View videoView : cacheVideoViewHashSet) {
            if (videoView != null) {
                videoView.release();
            }
        }
        cacheVideoViewHashSet.clear();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_NORMAL:
                View normalView = inflater.inflate(R.layout.vipdetail_policyv2_normal_layout, parent, false);
                VIPPolicyAdapterNormalVH normalVH = new VIPPolicyAdapterNormalVH(normalView);
                // Registers the video view for release(); it stays in the set even after the
                // RecyclerView drops its holder.
                cacheVideoViewHashSet.add(normalVH.mVideoView);
                return normalVH;
            case TYPE_HEADER:
                View headerView = inflater.inflate(R.layout.vipdetail_policyv2_item_header, parent, false);
                return new VIPPolicyAdapterHeaderVH(headerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_NORMAL:
                VIPPolicyAdapterNormalVH viewHolder = (VIPPolicyAdapterNormalVH) holder;
                // Offset by one because the header takes position 0: position 1 shows image 0.
                viewHolder.bindData(getMImages().get(position - 1));
                break;
            case TYPE_HEADER:
                VIPPolicyAdapterHeaderVH headerViewHolder = (VIPPolicyAdapterHeaderVH) holder;
                headerViewHolder.bindData(getMPresenter(), getVipState(), getMPresenter().getAllProduct(), getMCopyWriting());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Plus one for the header, so a null or empty image list still yields a single row.
        return (getMImages() != null ? getMImages().size() : 0) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }


    /**
     * Row for one ServerImage; keeps the bound item so a click can open its open_url.
     */
    public static class VIPPolicyAdapterNormalVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final THVideo2022View mVideoView;
        private final ImageView iv;
        private ServerImage mData;

        public VIPPolicyAdapterNormalVH(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.vipdetail_policyv2_titleIV);
            itemView.findViewById(R.id.vipdetail_policyv2_rv_item_root).setOnClickListener(this);

            mVideoView = itemView.findViewById(R.id.video_view);
            // Set up once per holder so the video loops with no control bar; bindData only
            // switches source and plays or pauses.
            mVideoView.init();
            mVideoView.hideControlBar(true);
            mVideoView.setLooping(true);
        }

        public void bindData(ServerImage url) {
            mData = url;
            // Both views start hidden on each bind so a recycled holder shows only what the new
            // item needs; with an empty src or a non-positive width both stay hidden.
            iv.setVisibility(View.GONE);
            mVideoView.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(url.src) && url.width > 0) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)iv.getLayoutParams();
                // Scales the height to the screen width, keeping the aspect ratio. For example, a
                // 1080 px screen and a 750x500 image give 1080*500/750 = 720. This is integer
                // math, so only a positive width reaches this point.
                layoutParams.height = DeviceUtils.screenWPixels * url.height / url.width;

                // Only a src ending in ".mp4" counts as video, and the check is case-sensitive;
                // the video view takes the same layoutParams computed for the image.
                if (url.src.endsWith(".mp4")) {//视频
                    mVideoView.setVisibility(View.VISIBLE);
                    mVideoView.setLayoutParams(layoutParams);
                    // Plays the local copy when checkPhotoExistsBG reports that
                    // VipResourceHelper's path exists, else plays straight from src.
                    String localPathByUrl = VipResourceHelper.getLocalPathByUrl(url.src);
                    if(PhotoTools.Companion.checkPhotoExistsBG(localPathByUrl)){
                        mVideoView.setUrl(localPathByUrl, null, null);
                    }else {
                        mVideoView.setUrl(url.src, null, null);
                    }
                    mVideoView.play();
                } else {
                    // Pauses in case this holder was playing an earlier video item.
                    mVideoView.pause();
                    iv.setVisibility(View.VISIBLE);
                    iv.setLayoutParams(layoutParams);
                    // Loads the image resized to the screen width and the height computed above.
                    ImageLoaderHelper.getInstance().resize(url.src, iv, DeviceUtils.screenWPixels, layoutParams.height);
                }
            } else {
                mVideoView.pause();
            }
        }

        @Override
        public void onClick(View view) {
            // Opens the link only for a click on the item root with a bound item whose open_url is
            // non-empty.
            if(view.getId() == R.id.vipdetail_policyv2_rv_item_root && mData != null && !TextUtils.isEmpty(mData.open_url)) {
                SwitchToUriHelper.switchTo(view.getContext(), mData.open_url, "main_webview");
            }
        }
    }

    public class VIPPolicyAdapterHeaderVH extends RecyclerView.ViewHolder {

        private final LinearLayout llTitle;
        private final TextView title, tips;
        private final ViewPager viewPager;
        private final VipDetailMemberAdapter vpAdapter;

        public VIPPolicyAdapterHeaderVH(@NonNull View itemView) {
            super(itemView);

            llTitle = itemView.findViewById(R.id.vipdetail_policyv2_titleLL);
            title = itemView.findViewById(R.id.vipdetail_policyv2_titleTV);
            tips = itemView.findViewById(R.id.vipdetail_policyv2_tipsTV);

            viewPager = itemView.findViewById(R.id.vp_vip_member);
            // The pager gets 6 dp between pages and a top margin equal to the action bar height,
            // set once per holder.
            viewPager.setPageMargin(DeviceUtils.dpToPx(6));
            vpAdapter = new VipDetailMemberAdapter();
            viewPager.setAdapter(vpAdapter);

            ViewHelper.resetLayoutParams(viewPager).setTopMargin(DeviceUtils.getActionBarHeight()).requestLayout();

        }

        public void bindData(VIP_PolicyV2_DetailContract.Presenter mPresenter,
                             VipStateBean vipDetailStateBean,
                             VipDetailStateBean vipProductList,
                             VipCopywriting vipCopywriting
        ) {

            // Passes -1 as the baby id when the presenter has no baby.
            vpAdapter.setData(mPresenter.getBaby() != null ? mPresenter.getBaby().id : -1L, vipDetailStateBean, vipProductList);

            Baby baby = mPresenter != null ? mPresenter.getBaby() : null;

            // With a state bean and a baby, the copy shows only if MemberProvider has a member for
            // that baby, and otherwise is cleared by passing null; without either, the copy is
            // shown as given.
            if (vipDetailStateBean != null && baby != null) {
                if (MemberProvider.getInstance().getMemberByBabyId(baby.id) != null) {
                    bindCopyWrite(baby, vipCopywriting);
                } else {
                    bindCopyWrite(baby, null);
                }
            } else {
                bindCopyWrite(baby, vipCopywriting);
            }
        }

        public void bindCopyWrite(Baby baby, VipCopywriting vipCopywriting) {
            // All three views are hidden first, so a missing title or message, or a null
            // vipCopywriting, leaves them hidden.
            llTitle.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            tips.setVisibility(View.GONE);
            if (vipCopywriting != null) {
                if (!TextUtils.isEmpty(vipCopywriting.title)) {
                    SpanUtils.setHtmlContent(title, vipCopywriting.title);
                    title.setVisibility(View.VISIBLE);
                    llTitle.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(vipCopywriting.message)) {
                    // The placeholder becomes a day count: the baby's vip.remove_date when
                    // positive, else 30; e.g. remove_date 0 gives "30" and 7 gives "7".
                    if (vipCopywriting.message.contains("%{remove_date}")) {
                        int remove_date = 30;
                        if (baby != null && baby.vip != null && baby.vip.remove_date > 0) {
                            remove_date = baby.vip.remove_date;
                        }
                        if (remove_date < 1) {
                            remove_date = 1;
                        }
                        // String.replace swaps every occurrence of the placeholder, not just the
                        // first.
                        SpanUtils.setHtmlContent(tips, vipCopywriting.message.replace("%{remove_date}", remove_date + ""));
                    } else {
                        SpanUtils.setHtmlContent(tips, vipCopywriting.message);
                    }
                    tips.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
