/*
 * Shows a list of ADBean ads as an auto-rolling pager inflated from view_loop_banner. setData
 * stores the list and installs a new adapter whose pages read the shared ads field and
 * headerStyle, so headerStyle has to be set before setData to affect page height. Each page loads
 * the ad picture at screen width and reports click and close statistics. It posts an
 * ADHomeListCloseEvent when the ad is closed or its click is not handled.
 */
package com.seltanex.soltefen.views.home.MainHome.ad;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.views.home.MainHome.ad.event.ADHomeListCloseEvent;
import com.seltanex.soltefen.views.home.MainHome.ad.model.ADBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//BANNER广告
public class ADBanner extends RelativeLayout {
    private RollPagerView loopView;
    /**
     * Created lazily by getInflater and reused for the banner and for every page.
     */
    LayoutInflater mInflater;
    private List<ADBean> ads;
    /**
     * The timeline header's banner is 343:80 instead of the list's 2.4:1.
     */
    private boolean headerStyle;
    public ADBanner(Context context) {
        super(context);
        init();
    }

    public ADBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout directly to the banner.
        View view = getInflater().inflate(R.layout.view_loop_banner, this);
        loopView = (RollPagerView) view.findViewById(R.id.view_pager);
    }

    /**
     * ads must hold at least one element: an empty list throws on get(0), and null throws before
     * that.
     */
    public void setData(List<ADBean> ads) {
        this.ads = ads;
        loopView.setAdapter(new SimpleLoopAdapter());
        ADBean first = ads.get(0);
        // lasts is in seconds; for example, 5 gives a 5000 ms roll delay. Otherwise the pager
        // keeps its current delay.
        if (null != first && null != first.lasts && first.lasts > 0) {
            loopView.setPlayDelay(first.lasts * 1000);
        }
        // A single ad gets no indicator dots.
        if (1 == ads.size()) {
            loopView.setHintView(null);
        }else{
            loopView.setHintView(new ColorPointHintView(getContext(), Color.parseColor("#E3AC42"), Color.parseColor("#88ffffff")));
        }
    }

    public void setHeaderStyle(boolean headerStyle) {
        this.headerStyle = headerStyle;
    }

    public void setPlayDelay(int delayMillis) {
        if (loopView != null) {
            loopView.setPlayDelay(delayMillis);
        }
    }

    private LayoutInflater getInflater() {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(getContext());
        }
        return mInflater;
    }

    private class SimpleLoopAdapter extends StaticPagerAdapter {
        @Override
        public View getView(ViewGroup container, int position) {
            final ADBean adBean = ads.get(position);
            View view = getInflater().inflate(R.layout.home_list_ad_item, container, false);
            ImageView ivContent = (ImageView) view.findViewById(R.id.home_list_ad_iv);
            ImageView ivClose = (ImageView) view.findViewById(R.id.home_list_ad_closeBtn);
            // The height keeps a fixed aspect ratio. On a 1080 px wide screen, the header style
            // gives 1080 * 80 / 343 = 251 px and the list style gives 1080 / 2.4 = 450 px.
            ImageLoaderHelper.getInstance().resize(adBean.picture_url, ivContent, DeviceUtils.screenWPixels, headerStyle ? (int) (DeviceUtils.screenWPixels * 80F / 343) : (int) (DeviceUtils.screenWPixels / 2.4F));
            ivContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NormalServerFactory.adStatistics("click", adBean.id, BabyProvider.getInstance().getCurrentBabyId());
                    // A false result from adClick is treated like a close and posts the same
                    // event.
                    if (!adBean.adClick(v.getContext())) {
                        EventBus.getDefault().post(new ADHomeListCloseEvent(adBean));
                    }
                }
            });
            // Close button visibility is decided per ad by ifShowCloseIcon.
            ivClose.setVisibility(adBean.ifShowCloseIcon()?View.VISIBLE:View.GONE);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NormalServerFactory.adStatistics("close", adBean.id, BabyProvider.getInstance().getCurrentBabyId());
                    // The statistic is sent first, then adClose runs, then the event is posted.
                    adBean.adClose();
                    EventBus.getDefault().post(new ADHomeListCloseEvent(adBean));
                }
            });
            return view;
        }

        @Override
        public int getCount() {
            return ads.size();
        }
    }
}
