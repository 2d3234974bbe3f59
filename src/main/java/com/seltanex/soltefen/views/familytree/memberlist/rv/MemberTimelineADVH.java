/*
 * Shows a timeline ad item as a banner row. The constructor sizes the row at a fixed aspect ratio
 * of the screen width. bindData either fills the banner and shows it, or collapses it to zero
 * height when there are no ads.
 */
package com.seltanex.soltefen.views.familytree.memberlist.rv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineAD;
import com.seltanex.soltefen.views.home.MainHome.ad.ADBanner;
import com.seltanex.soltefen.views.home.MainHome.ad.model.ADBean;
import com.soltefen.thcommon.util.ViewUtils;

import java.util.List;

public class MemberTimelineADVH extends BaseViewHolder<MemberTimelineAD> {

    @BindView(R.id.babybook_home_ad_banner)
    ADBanner adBanner;
    /**
     * Field initializers run before the constructor body, so this value is ready for the height
     * calculation below.
     */
    int padding = DeviceUtils.dpToPx(20);

    public MemberTimelineADVH(View itemView) {
        super(itemView);
        // With a 1080 px screen at 3x density, padding is 60 px, so the height is (1080-60)/2.4 =
        // 425 px.
        ViewUtils.setViewWH(itemView, ViewGroup.LayoutParams.MATCH_PARENT, (int)((DeviceUtils.screenWPixels - padding) / 2.4f));
    }

    @Override
    public void bindData(MemberTimelineAD item) {
        super.bindData(item);

        List<ADBean> listData = item.getData();

        // The cast needs the banner to sit directly in the RecyclerView; any other parent throws
        // ClassCastException.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) adBanner.getLayoutParams();
        if (listData != null && listData.size() > 0) {
            adBanner.setData(listData);
            params.height = (int)((DeviceUtils.screenWPixels - padding) / 2.4f);
            params.bottomMargin = DeviceUtils.dpToPx(10);
            adBanner.setVisibility(View.VISIBLE);
        } else {
            // A zero height and zero margin keep an empty row from leaving a gap, even if a
            // recycled holder showed ads before.
            params.height = 0;
            params.bottomMargin = 0;
            adBanner.setVisibility(View.GONE);
        }
        adBanner.setLayoutParams(params);
    }
}
