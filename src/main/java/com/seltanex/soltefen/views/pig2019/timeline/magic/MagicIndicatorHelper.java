/*
 * Two static setups that attach a CommonNavigator to a MagicIndicator and tie it to a ViewPager,
 * building one title view per entry in mTitles. Tapping a title sets the pager's current item to
 * that index, and ViewPagerHelper.bind forwards the pager's scroll and selection changes to the
 * indicator. initTopMagic uses text-only MagicTitleView tabs with a line indicator in wrap-content
 * mode. initCenterMagic uses adjust mode with bold MagicIconTitleView tabs and leaves the line
 * indicator in its default mode. Both use the grey_25 normal and th_gray_dark selected colors, 15
 * dp and 17 dp text, and a 2 dp-high line with a 3 dp corner radius.
 */
package com.seltanex.soltefen.views.pig2019.timeline.magic;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DeviceUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MagicIndicatorHelper {

    /**
     * mTitles must not be null, and the tab count is its length, so an empty array yields no tabs.
     * The array is read by reference each time a title view is built, not copied here.
     */
    public static void initTopMagic(Context context, final String[] mTitles, MagicIndicator mMagicIndicator, final ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MagicTitleView titleView = new MagicTitleView(context);
                titleView.setText(mTitles[index]);
                titleView.setNormalColor(Global.getColor(R.color.grey_25));
                titleView.setSelectedColor(Global.getColor(R.color.th_gray_dark));
                // The sizes are converted from dp to pixels because MagicTitleView applies them
                // with COMPLEX_UNIT_PX: normal 15 dp, selected 17 dp.
                titleView.setTitleTextSize(DeviceUtils.dpToPx(15), DeviceUtils.dpToPx(17));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DeviceUtils.dpToPx(2));
                indicator.setRoundRadius(DeviceUtils.dpToPx(3));
                indicator.setColors(Global.getColor(R.color.th_gray_dark));
                // In wrap-content mode the line spans the title's text box, which MagicTitleView
                // reports through getContentLeft and getContentRight.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        // Binding the pager afterwards lets its page changes drive this navigator's titles and
        // indicator.
        mMagicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(mMagicIndicator, viewPager);
    }

    public static void initCenterMagic(Context context, final String[] mTitles, MagicIndicator mMagicIndicator, final ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode gives every tab an equal share of the indicator's width instead of a
        // scrolling row.
        commonNavigator.setAdjustMode(true);
        // There are only two icons, indexed by tab position. mTitles can have at most two entries,
        // or getTitleView throws ArrayIndexOutOfBoundsException at index 2.
        final int[] icons = {R.drawable.ic_timeline_album_tab, R.drawable.ic_timeline_calendar_tab};
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MagicIconTitleView titleView = new MagicIconTitleView(context, icons[index]);
                titleView.setText(mTitles[index]);
                titleView.setNormalColor(Global.getColor(R.color.grey_25));
                titleView.setSelectedColor(Global.getColor(R.color.th_gray_dark));
                titleView.setTextSize(DeviceUtils.dpToPx(15), DeviceUtils.dpToPx(17));
                // Bold applies to the title text in both states, since only color and size change
                // on selection.
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No setMode call here, so this line uses LinePagerIndicator's default mode rather
                // than wrap-content.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DeviceUtils.dpToPx(2));
                indicator.setRoundRadius(DeviceUtils.dpToPx(3));
                indicator.setColors(Global.getColor(R.color.th_gray_dark));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(mMagicIndicator, viewPager);
    }

}
