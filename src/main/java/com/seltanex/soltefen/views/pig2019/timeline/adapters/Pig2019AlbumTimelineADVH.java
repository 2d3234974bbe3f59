/*
 * Sizes and fills the ad banner row of the album timeline. The row is given full width and a
 * height of (screen width minus 20dp) / 2.4, and the banner gets the same height when ads exist.
 * With no ads, the banner collapses to zero height and is hidden.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.views.home.MainHome.ad.ADBanner;
import com.seltanex.soltefen.views.home.MainHome.ad.model.ADBean;
import com.soltefen.thcommon.util.ViewUtils;

import java.util.List;

public class Pig2019AlbumTimelineADVH extends BaseViewHolder<List<ADBean>> {

    @BindView(R.id.babybook_home_ad_banner)
    ADBanner adBanner;

    /**
     * Set by field initialization before the constructor body runs, so the value is ready for the
     * constructor's sizing call. For example, a 1080px screen where 20dp is 60px gives (1080 - 60)
     * / 2.4 = 425px.
     */
    int padding = DeviceUtils.dpToPx(20);

    public Pig2019AlbumTimelineADVH(View itemView) {
        super(itemView);
        ViewUtils.setViewWH(itemView, ViewGroup.LayoutParams.MATCH_PARENT, (int) ((DeviceUtils.screenWPixels - padding) / 2.4f));
    }

    @Override
    public void bindData(List<ADBean> aDs) {
        super.bindData(aDs);
        // The cast requires the banner's layout params to be RecyclerView.LayoutParams; both
        // branches edit this same object, and it is set back on the banner at the end.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) adBanner.getLayoutParams();
        if (aDs != null && aDs.size() > 0) {
            adBanner.setData(aDs);
            lp.height = (int) ((DeviceUtils.screenWPixels - padding) / 2.4f);
            lp.bottomMargin = DeviceUtils.dpToPx(10);
            adBanner.setVisibility(View.VISIBLE);
        } else {
            lp.height = 0;
            lp.bottomMargin = 0;
            adBanner.setVisibility(View.GONE);
        }
        adBanner.setLayoutParams(lp);
    }
}
