/*
 * Shows a baby's growth chart header: avatar, name, a height-or-weight title, a unit spinner and a
 * line chart. The chart plots three reference curves labelled WHO (median, low and high, with a
 * filled band between low and high) plus the user's own records. After construction the host calls
 * setHeightMode, which reads the stored unit and builds the reference sets on an IO thread.
 * refreshChartData then adds the records as a fourth orange set. If records arrive before the
 * reference sets exist, they wait in mList and isNotInit makes the reference build re-plot them
 * when it lands. A spinner change converts the existing reference entries in place through
 * switchUnit and re-plots the stored records.
 */
package com.seltanex.soltefen.views.ImageTag.tagInstance.height;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.ImageTag.tagInstance.HeightOrWeightDetailActivity;
import com.seltanex.soltefen.views.ImageTag.tagInstance.SwitchUnitEvent;
import com.seltanex.soltefen.views.ImageTag.tagmanager.TagUtil;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.widget.UnitSpinner;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HeightAndWeightChartView extends LinearLayout implements View.OnClickListener {

    private LineChart mChart;
    private ImageView avatarIv;
    private TextView nameTv;
    private TextView titleTv;
    private HeightOrWeightDetailActivity mActivity;
    private UnitSpinner unitSpinner;
    private LinearLayout emptyView;

    /**
     * Filled from the baby in initBabyInfo; pick the boys' or girls' reference lists and the
     * x-axis layout.
     */
    private boolean isBoy;
    private int babyAge;
    private Date birthdayDay;
    /**
     * True means inches (height) or pounds (weight). The spinner flips these flags and freshUnit
     * re-reads them from TagUtil.
     */
    boolean unitIsIn;
    boolean unitIsLb;
    boolean isHeightMode;
    /**
     * Reference sets built by the bind methods and converted in place by switchUnit;
     * refreshChartData reuses them instead of rebuilding.
     */
    private LineDataSet WHOSet;
    private LineDataSet WHOLowSet;
    private LineDataSet WHOHighSet;
    /**
     * X labels built by the bind methods and shared with every LineData that refreshChartData
     * creates.
     */
    private ArrayList<String> xVals;
    /**
     * Null until the first reference build succeeds; refreshChartData treats null as "not ready"
     * and defers. Order is median, low, high, then records.
     */
    private ArrayList<LineDataSet> chartDataSets;

    /**
     * Y-range bounds used only after a unit switch; switchUnit resets them, and record values can
     * only widen them.
     */
    float max ,min;
    /**
     * Set when records arrive before chartDataSets exists; never cleared, so every later reference
     * build re-plots mList.
     */
    boolean isNotInit = false;
    /**
     * Last record list passed to the public refreshChartData, kept for unit switches and late
     * reference builds.
     */
    private List<HeightAndWeightBean> mList;

    public HeightAndWeightChartView(Context context) {
        super(context);
        initView();
    }

    public HeightAndWeightChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout as this view's children, so the lookups
        // below search inside this component.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.height_weight_record_header, this);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mChart = (LineChart) view.findViewById(R.id.hrtfh_chart);
        avatarIv = (ImageView) view.findViewById(R.id.iv_baby_avatar);
        nameTv = (TextView) view.findViewById(R.id.tv_baby_name);
        titleTv = (TextView) view.findViewById(R.id.hrtfh_tableNameTV);
        // The cast requires a HeightOrWeightDetailActivity context, and initBabyInfo reads the
        // baby id from its mEnterBean. Any other host fails here with ClassCastException.
        mActivity = (HeightOrWeightDetailActivity) getContext();
        unitSpinner = (UnitSpinner) view.findViewById(R.id.ll_unit_family);
        // Flips the flag for the active mode and saves the chosen unit. freshUnit then reads the
        // stored unit back, so the flag and spinner match what was saved. refreshChartData with
        // switchUnit true converts the existing reference entries, which relies on the flag having
        // just changed.
        unitSpinner.setOnUnitSelectListener((unitStr)->{
            if (isHeightMode) {
                //单位：false cm
                unitIsIn = !unitIsIn;
                TagUtil.saveHeightUnit(unitStr);
            } else {
                //单位: false kg
                unitIsLb = !unitIsLb;
                TagUtil.saveWeightUnit(unitStr);
            }

            freshUnit();
            refreshChartData(mList,true);

            // Notifies other subscribers that the unit changed, after this chart has started
            // re-plotting.
            EventBus.getDefault().post(new SwitchUnitEvent());
        });

        emptyView = (LinearLayout) view.findViewById(R.id.ll_empty);

        // Baby info must be read before any bind, because the reference lists and axis layout
        // depend on isBoy and babyAge.
        initBabyInfo();
        initChart();
    }

    public void setLoading(boolean show) {
        // Shows or hides the progress bar inside the inflated layout.
        findViewById(R.id.height_tag_loading_pb).setVisibility(show?View.VISIBLE:View.GONE);
    }

    /**
     * Nothing is drawn until this is called: it sets the title, syncs the unit and starts the
     * reference build for the chosen mode. Calling it again rebuilds the sets for the other mode.
     */
    public void setHeightMode(boolean isHeightMode) {
        this.isHeightMode = isHeightMode;

        if(isHeightMode) titleTv.setText(R.string.baby_height);
        else titleTv.setText(R.string.baby_weight);
        freshUnit();
        bindDateForChart();
    }

    public void showEmpty(boolean show) {
        emptyView.setVisibility(show?View.VISIBLE:View.GONE);
        // The empty state also ends loading, so callers need not hide the progress bar separately.
        setLoading(false);
    }

    /**
     * Reads the stored unit for the current mode into unitIsIn or unitIsLb. It sets the spinner
     * index to 1 for inch or pound and 0 for cm or kg, and clears the chart's unit suffix in both
     * modes.
     */
    private void freshUnit() {
        if (isHeightMode) {
            unitIsIn = TagUtil.isINCH();
            unitSpinner.setHeightMode(unitIsIn?1:0);
            mChart.setUnit("");
        } else {
            unitIsLb = TagUtil.isLB();
            unitSpinner.setWeightMode(unitIsLb?1:0);
            mChart.setUnit("");
        }
    }

    private void initBabyInfo() {
        Baby baby = MemberProvider.getInstance().getMemberByBabyId(mActivity.mEnterBean.babyId).getBaby();
        // With no baby, isBoy, birthdayDay and babyAge keep their defaults (false, null, 0), so
        // the girls' curves and the under-two layout are used.
        if (baby == null) return;

        isBoy = baby.isBoy();
        birthdayDay = baby.getBirthday();
        // A missing age counts as 0, which selects the day-based under-two axis.
        babyAge = baby.getAge() == null ? 0 : baby.getAge();

        nameTv.setText(baby.getDisplayName());
        ViewHelper.showBabyCircleAvatar(baby, avatarIv);
    }

    /**
     * Sets fixed styling once. Touch is off, so the chart is display-only even though highlighting
     * is on; an empty legend, description and no-data text leave an empty chart blank.
     */
    private void initChart() {
        mChart.setStartAtZero(true);
        mChart.setDrawYValues(false);
        YLabels yLabels = mChart.getYLabels();
        yLabels.setPosition(YLabels.YLabelPosition.LEFT);
        XLabels xLabels = mChart.getXLabels();
        xLabels.setPosition(XLabels.XLabelPosition.BOTTOM);
        xLabels.setTextColor(Color.parseColor("#575757"));
        yLabels.setTextColor(Color.parseColor("#b5b5b5"));
        int linesColor = Color.parseColor("#efefef");

        mChart.setCustomMode();
        mChart.setCustomXColor(ResourceUtils.getColorResource(R.color.th_blue), linesColor);

        mChart.setDrawVerticalGrid(true);
        mChart.setGridColor(linesColor);

        mChart.setDrawLegend(false);

        mChart.setDescription("");
        mChart.setNoDataText("");
        mChart.setHighlightEnabled(true);
        mChart.setTouchEnabled(false);

        mChart.setDrawBorder(false);
    }

    private void bindDateForChart() {
        // Picks the height or weight reference build from the current mode.
        if(isHeightMode)
            bindHeightDataForChart();
        else
            bindWeightDataForChart();
    }

    /**
     * Builds the three height reference sets off the main thread and publishes them through
     * WHOSet, WHOLowSet, WHOHighSet, xVals and chartDataSets. List values are centimetres and are
     * divided by 2.54 when inches are selected, e.g. 50 cm becomes about 19.69 in.
     */
    private void bindHeightDataForChart() {
        Single.just(0)
        .subscribeOn(Schedulers.io())
        .map((integer)->{
            ArrayList<Float> whoList;
            if (isBoy) {
                whoList = WHO_Height_Helper.getBoysWHOHeightList(babyAge);
            } else {
                whoList = WHO_Height_Helper.getGirlsWHOHeightList(babyAge);
            }
            ArrayList<Float> whoListLow;
            if (isBoy) {
                whoListLow = WHO_Height_Helper.getBoysWHOHeightLowList(babyAge);
            } else {
                whoListLow = WHO_Height_Helper.getGirlsWHOHeightLowList(babyAge);
            }
            ArrayList<Float> whoListHigh;
            if (isBoy) {
                whoListHigh = WHO_Height_Helper.getBoysWHOHeightHighList(babyAge);
            } else {
                whoListHigh = WHO_Height_Helper.getGirlsWHOHeightHighList(babyAge);
            }

            // A missing list sends null to onNext before chartDataSets is assigned, so on a first
            // run refreshChartData keeps deferring.
            if (whoList == null || whoListLow == null || whoListHigh == null) {
                return null;
            }

            int xCount , xCountMonth;
            // Under two years the axis has 770 slots (120+120+350+180), and records are placed by
            // day count from the birthday. From two up, slots are months to the next whole year,
            // 12 + babyAge*12, plus one slot per 18 months. For babyAge 3 that is 48 months plus
            // 48/18 = 2, so 50 slots.
            if (babyAge < 2) {
                xCount = 120 + 120 + 350 + 180;
                xCountMonth = 0;
            } else {
                xCountMonth = ((12 + babyAge * 12) / 18);
                xCount = xCountMonth + (12 + babyAge * 12);
            }

            xVals = new ArrayList<String>();
            if (babyAge < 2) {
                // The France variant blanks born, 3, 9, 15 and 21 months, keeping only 6 months, 1
                // year, 18 months and 2 years.
                if (DeviceUtils.isFrance()) {
                    xVals.add("");
                    xVals.add("");
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_month, 6, 6));
                    xVals.add("");
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, 1, 1));
                    xVals.add("");
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_month, 18, 18));
                    xVals.add("");
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, 2, 2));
                } else {
                    xVals.add(Global.getString(R.string.born));
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_month, 3, 3));
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_month, 6, 6));
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_month, 9, 9));
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, 1, 1));
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_month, 15, 15));
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_month, 18, 18));
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_month, 21, 21));
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, 2, 2));
                }

                // Blank labels pad the list so every x index below xCount has a label.
                for (int i = 0; i < xCount - 6; i++) {
                    xVals.add("");
                }
            } else {

                // Older babies get six marks at sixths of the month span, each labelled only when
                // it is a whole year. For babyAge 3: xMonths 48 and t6 8, so marks fall at 8, 16,
                // 24, 32, 40 and 48 months. Only 24 and 48 get text, as 2 and 4 years.
                int xMonths = xCount - xCountMonth;
                xVals.add(Global.getString(R.string.born));
                int t6 = xMonths / 6;
                int t12 = t6 * 2;
                int t18 = t6 * 3;
                int t24 = t6 * 4;
                int t30 = t6 * 5;

                if (t6 % 12 == 0) {
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, t6 / 12, t6 / 12));
                } else {
                    xVals.add("");
                }
                if (t12 % 12 == 0) {
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, t12 / 12, t12 / 12));
                } else {
                    xVals.add("");
                }
                if (t18 % 12 == 0) {
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, t18 / 12, t18 / 12));
                } else {
                    xVals.add("");
                }
                if (t24 % 12 == 0) {
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, t24 / 12, t24 / 12));
                } else {
                    xVals.add("");
                }
                if (t30 % 12 == 0) {
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, t30 / 12, t30 / 12));
                } else {
                    xVals.add("");
                }
                if (xMonths % 12 == 0) {
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, xMonths / 12, xMonths / 12));
                } else {
                    xVals.add("");
                }

                for (int i = 0; i < xCount - 6; i++) {
                    xVals.add("");
                }
            }

            // The bound is the shorter of xCount and the median list. The low and high lists use
            // the same bound, so they must be at least as long as the median list, or get throws
            // IndexOutOfBoundsException.
            int minSize = whoList.size();
            ArrayList<Entry> vals1 = new ArrayList<Entry>();
            for (int i = 0; i < xCount && i < minSize; i++) {
                float val = whoList.get(i);
                if (this.unitIsIn) {
                    val = val / 2.54f;
                }
                // Each entry's x index is its list position, which matches the slot scale chosen
                // above.
                vals1.add(new Entry(val, i));
            }
            // create a dataset and give it a type
            WHOSet = new LineDataSet(vals1, "WHO Height Line");
            WHOSet.setDrawCubic(true);
            int lineColor = ResourceUtils.getColorResource(R.color.th_purple);
            WHOSet.setColor(lineColor);
            WHOSet.setLineWidth(1.f);
            WHOSet.setDrawCircles(false);

            ArrayList<Entry> vals4 = new ArrayList<Entry>();
            for (int i = 0; i < xCount && i < minSize; i++) {
                float val = whoListLow.get(i);
                if (this.unitIsIn) {
                    val = val / 2.54f;
                }
                vals4.add(new Entry(val, i));
            }
            // create a dataset and give it a type
            WHOLowSet = new LineDataSet(vals4, "WHO Height Low Line");
            WHOLowSet.setDrawCubic(true);
            ResourceUtils.getColorResource(R.color.mice_main_color);
            // The low bound line is transparent with zero width; it serves only as the band's
            // lower edge.
            WHOLowSet.setColor(Color.TRANSPARENT);
            WHOLowSet.setLineWidth(0.f);
            WHOLowSet.setDrawCircles(false);

            ArrayList<Entry> vals5 = new ArrayList<Entry>();
            for (int i = 0; i < xCount && i < minSize; i++) {
                float val = whoListHigh.get(i);
                if (this.unitIsIn) {
                    val = val / 2.54f;
                }
                vals5.add(new Entry(val, i));
            }
            // create a dataset and give it a type
            WHOHighSet = new LineDataSet(vals5, "WHO Height High Line");
            WHOHighSet.setDrawCubic(true);
            WHOHighSet.setColor(Color.TRANSPARENT);
            WHOHighSet.setLineWidth(0.f);
            WHOHighSet.setDrawCircles(false);
            // The high set is handed the low entries through setH3cEntries and filled at alpha 51
            // (20% of 255) in blue. Its own line is transparent.
            WHOHighSet.setH3cEntries(vals4);
            WHOHighSet.setFillAlpha(51);
            int fillColor = ResourceUtils.getColorResource(R.color.th_blue);
            WHOHighSet.setFillColor(fillColor);
            WHOHighSet.setDrawFilled(true);

            // Inner circle paint is set to orange, the same colour refreshChartData gives the
            // record points.
            Paint p = mChart.getPaint(LineChart.PAINT_CIRCLES_INNER);
            p.setColor(ResourceUtils.getColorResource(R.color.th_orange));
            mChart.setPaint(p, LineChart.PAINT_CIRCLES_INNER);

            // This order (median, low, high) is what refreshChartData and switchUnit rebuild, with
            // records appended at index 3.
            chartDataSets = new ArrayList<LineDataSet>();
            chartDataSets.add(WHOSet);
            chartDataSets.add(WHOLowSet);
            chartDataSets.add(WHOHighSet);

            return new LineData(xVals, chartDataSets);
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseRxSubscriber<LineData>() {
            @Override
            public void onNext(LineData o) {
                // If records came before the sets existed, the stored list is re-plotted with the
                // new sets. Otherwise only the reference curves are shown. A null result leaves
                // the chart unchanged.
                if(isNotInit)
                    refreshChartData(mList);
                else if(o != null){
                    mChart.setData(o);
                    mChart.invalidate();
                }
            }

            // Errors are swallowed, so a failed build leaves the previous chart in place.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Weight counterpart of bindHeightDataForChart. Kilograms are multiplied by 2.2046225 when
     * pounds are selected, e.g. 3.3 kg becomes about 7.28 lb. Labels are built before the lists
     * are fetched, so xVals is replaced even when a list is missing.
     */
    private void bindWeightDataForChart() {
        Single.just(0)
        .subscribeOn(Schedulers.io())
        .map((integer)->{
            int xCount , xCountMonth;
            if (babyAge < 2) {
                xCount = 120 + 120 + 350 + 180;
                xCountMonth = 0;
            } else {
                xCountMonth = ((12 + babyAge * 12) / 18);
                xCount = xCountMonth + (12 + babyAge * 12);
            }

            xVals = new ArrayList<String>();
            if (babyAge < 2) {
                if (DeviceUtils.isFrance()) {
                    xVals.add("");
                    xVals.add("");
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_month, 6, 6));
                    xVals.add("");
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, 1, 1));
                    xVals.add("");
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_month, 18, 18));
                    xVals.add("");
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, 2, 2));
                } else {
                    xVals.add(Global.getString(R.string.born));
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_month, 3, 3));
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_month, 6, 6));
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_month, 9, 9));
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, 1, 1));
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_month, 15, 15));
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_month, 18, 18));
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_month, 21, 21));
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, 2, 2));
                }

                for (int i = 0; i < xCount - 6; i++) {
                    xVals.add("");
                }
            } else {

                int xMonths = xCount - xCountMonth;
                xVals.add(Global.getString(R.string.born));
                int t6 = xMonths / 6;
                int t12 = t6 * 2;
                int t18 = t6 * 3;
                int t24 = t6 * 4;
                int t30 = t6 * 5;

                if (t6 % 12 == 0) {
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, t6 / 12, t6 / 12));
                } else {
                    xVals.add("");
                }
                if (t12 % 12 == 0) {
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, t12 / 12, t12 / 12));
                } else {
                    xVals.add("");
                }
                if (t18 % 12 == 0) {
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, t18 / 12, t18 / 12));
                } else {
                    xVals.add("");
                }
                if (t24 % 12 == 0) {
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, t24 / 12, t24 / 12));
                } else {
                    xVals.add("");
                }
                if (t30 % 12 == 0) {
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, t30 / 12, t30 / 12));
                } else {
                    xVals.add("");
                }
                if (xMonths % 12 == 0) {
                    xVals.add(Global.getQuantityString(R.plurals.height_and_weight_years, xMonths / 12, xMonths / 12));
                } else {
                    xVals.add("");
                }

                for (int i = 0; i < xCount - 6; i++) {
                    xVals.add("");
                }
            }

            ArrayList<Float> whoList;
            if (isBoy) {
                whoList = WHO_Weight_Helper.getBoysWHOWeightList(babyAge);
            } else {
                whoList = WHO_Weight_Helper.getGirlsWHOWeightList(babyAge);
            }
            ArrayList<Float> whoListLow;
            if (isBoy) {
                whoListLow = WHO_Weight_Helper.getBoysWHOWeightLowList(babyAge);
            } else {
                whoListLow = WHO_Weight_Helper.getGirlsWHOWeightLowList(babyAge);
            }
            ArrayList<Float> whoListHigh;
            if (isBoy) {
                whoListHigh = WHO_Weight_Helper.getBoysWHOWeightHighList(babyAge);
            } else {
                whoListHigh = WHO_Weight_Helper.getGirlsWHOWeightHighList(babyAge);
            }

            // As in the height build, null skips chartDataSets, so a first-run failure keeps
            // refreshChartData deferring.
            if (whoList == null || whoListLow == null || whoListHigh == null) {
                return null;
            }
            // fill entries to the chart
            int minSize = whoList.size();
            ArrayList<Entry> vals1 = new ArrayList<Entry>();
            for (int i = 0; i < xCount && i < minSize; i++) {
                float val = whoList.get(i);
                if (this.unitIsLb) {
                    val = val * 2.2046225f;
                }
                vals1.add(new Entry(val, i));
            }
            // create a dataset and give it a type
            WHOSet = new LineDataSet(vals1, "WHO Weight Line");
            WHOSet.setDrawCubic(true);
            int lineColor = ResourceUtils.getColorResource(R.color.th_purple);
            WHOSet.setColor(lineColor);
            WHOSet.setLineWidth(1.f);
            WHOSet.setDrawCircles(false);

            ArrayList<Entry> vals4 = new ArrayList<Entry>();
            for (int i = 0; i < xCount && i < minSize; i++) {
                float val = whoListLow.get(i);
                if (this.unitIsLb) {
                    val = val * 2.2046225f;
                }
                vals4.add(new Entry(val, i));
            }
            // create a dataset and give it a type
            WHOLowSet = new LineDataSet(vals4, "WHO Weight Low Line");
            WHOLowSet.setDrawCubic(true);
            WHOLowSet.setColor(Color.TRANSPARENT);
            WHOLowSet.setLineWidth(2.0f);
            WHOLowSet.setDrawCircles(false);

            ArrayList<Entry> vals5 = new ArrayList<Entry>();
            for (int i = 0; i < xCount && i < minSize; i++) {
                float val = whoListHigh.get(i);
                if (this.unitIsLb) {
                    val = val * 2.2046225f;
                }
                vals5.add(new Entry(val, i));
            }
            // create a dataset and give it a type
            WHOHighSet = new LineDataSet(vals5, "WHO Weight High Line");
            WHOHighSet.setDrawCubic(true);
            WHOHighSet.setColor(Color.TRANSPARENT);
            WHOHighSet.setLineWidth(2.f);
            WHOHighSet.setDrawCircles(false);
            WHOHighSet.setFillAlpha(51);
            int fillColor = ResourceUtils.getColorResource(R.color.th_blue);
            WHOHighSet.setFillColor(fillColor);

            // The filled band again runs between the low entries and the high set.
            WHOHighSet.setH3cEntries(vals4);
            WHOHighSet.setDrawFilled(true);

            Paint p = mChart.getPaint(LineChart.PAINT_CIRCLES_INNER);
            p.setColor(ResourceUtils.getColorResource(R.color.th_orange));
            mChart.setPaint(p, LineChart.PAINT_CIRCLES_INNER);

            chartDataSets = new ArrayList<LineDataSet>();
            chartDataSets.add(WHOSet);
            chartDataSets.add(WHOLowSet);
            chartDataSets.add(WHOHighSet);

            return new LineData(xVals, chartDataSets);
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseRxSubscriber<LineData>() {
            @Override
            public void onNext(LineData o) {
                if(isNotInit)
                    refreshChartData(mList);
                else if(o != null){
                    mChart.setData(o);
                    mChart.invalidate();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Entry point for record lists. It keeps the list in mList for later unit switches or late
     * reference builds, then plots without converting the reference sets.
     */
    public void refreshChartData(List<HeightAndWeightBean> result) {
        mList = result;
        refreshChartData(result, false);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * switchUnit true means the unit flag has just flipped: the reference entries are converted
     * once and the y range is set from fresh bounds. While no reference sets exist, it only marks
     * isNotInit and returns.
     */
    private void refreshChartData(final List<HeightAndWeightBean> result, final boolean switchUnit) {
        if (chartDataSets == null) {
            isNotInit = true;
            return ;
        }

        // The map runs on the main thread, so switchUnit's in-place edits to the shared sets
        // happen on the same thread that draws them.
        Single.just(0)
        .subscribeOn(AndroidSchedulers.mainThread())
        .map(new Func1<Integer, LineData>() {
            @Override
            public LineData call(Integer integer) {
                // A null list leaves the chart as it was unless the unit was switched. The sets are
                // reset to the three WHO lines, and without a switch null is returned, so onNext
                // skips setData.
                if (result == null) {
                    if(switchUnit)
                        switchUnit();
                    chartDataSets.clear();
                    chartDataSets.add(WHOSet);
                    chartDataSets.add(WHOLowSet);
                    chartDataSets.add(WHOHighSet);
                    LineData data = new LineData(xVals, chartDataSets);
                    return switchUnit ? data : null;
                }

                if(switchUnit)
                    switchUnit();

                ArrayList<HeightAndWeightBean> lists = new ArrayList<>();
                lists.addAll(result);

                // Records falling on the same day or month are merged;
                // the item nearest the start of the list wins.
                // key: gap date or months; value: recorded value
                SparseArray<Float> removeDuplication = new SparseArray<>();
                int months;
                // Under two, records are keyed by days since birthday, matching the day-based
                // axis; older, by the whole-month part of getMD, matching the month axis. Values
                // of zero or below are never plotted.
                if (babyAge < 2) {
                    for (int i = lists.size() - 1; i >= 0; i--) {
                        HeightAndWeightBean info = lists.get(i);

                        int days = DateHelper.getGapCount(birthdayDay, info.getRecordDate());
                        if(info.value > 0) {
                            removeDuplication.put(days, info.value);
                        }
                    }
                } else {
                    for (int i = lists.size() - 1; i >= 0; i--) {
                        HeightAndWeightBean info = lists.get(i);

                        months = DateHelper.getMD(birthdayDay, info.getRecordDate())[0];
                        if(info.value > 0) {
                            removeDuplication.put(months, info.value);
                        }
                    }
                }

                // Generate data with duplication removed.
                ArrayList<Entry> vals = new ArrayList<Entry>();
                // SparseArray keeps keys ascending, so points come out sorted by x whatever the
                // list order. Stored values are taken as cm or kg and converted to the selected
                // unit, e.g. 8 kg becomes about 17.64 lb.
                for (int i = 0; i < removeDuplication.size(); i++) {
                    int key = removeDuplication.keyAt(i);
                    float value = removeDuplication.valueAt(i);

                    if (isHeightMode) {
                        if (unitIsIn) {
                            value = value / 2.54f;
                        }
                    } else {
                        if (unitIsLb) {
                            value = value * 2.2046225f;
                        }
                    }

                    // Without a unit switch, min and max keep earlier bounds (0 and 0 on the first
                    // call) and only widen here.
                    if(value < min)
                        min = value;
                    if(value > max)
                        max = value;
                    vals.add(new Entry(value, key));
                }

                LineDataSet set1;
                // create a dataSet and give it a type
                set1 = new LineDataSet(vals, "User Height Line");

                set1.setCubicIntensity(0.1f);
                set1.setDrawCubic(true);

                int color = ResourceUtils.getColorResource(R.color.th_orange);
                set1.setColor(color);
                set1.setLineWidth(1f);
                set1.setCircleSize(2f);
                set1.setCircleColor(color);
                chartDataSets.clear();
                chartDataSets.add(WHOSet);
                chartDataSets.add(WHOLowSet);
                chartDataSets.add(WHOHighSet);
                // The records set is added only when a value survived, so a list of zero values
                // shows the reference curves alone.
                if(vals.size() > 0) {
                    chartDataSets.add(set1);
                }
                return new LineData(xVals, chartDataSets);
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseRxSubscriber<LineData>() {
            @Override
            public void onNext(LineData o) {
                if(o != null){
                    // The y range is forced only after a unit switch, from bounds computed by
                    // switchUnit and the loop above.
                    if(switchUnit)
                        mChart.setYRange(min,max,false);
                    mChart.setData(o);
                    // redraw
                    mChart.invalidate();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Converts every reference entry from the previous unit to the one now selected, so it must
     * run once per flag flip; a second call converts again. Heights go cm to in by dividing by
     * 2.54 and back by multiplying; weights go kg to lb by multiplying by 2.2046225 and back by
     * dividing. For example, 110 cm becomes about 43.31 in.
     */
    private void switchUnit() {
        // Float.MIN_VALUE is the smallest positive float, so max starts just above zero. min
        // widens over the median and low sets, max over the median and high sets.
        min = Float.MAX_VALUE;
        max = Float.MIN_VALUE;
        // WHO
        ArrayList<Entry> whoVals = WHOSet.getYVals();
        for (int i = 0; i < whoVals.size(); i++) {
            Entry entry = whoVals.get(i);
            float value = entry.getVal();
            if (isHeightMode) {
                if (unitIsIn) {
                    value = value / 2.54f;
                } else {
                    value = value * 2.54f;
                }
            } else {
                if (unitIsLb) {
                    value = value * 2.2046225f;
                } else {
                    value = value / 2.2046225f;
                }
            }
            if(value < min)
                min = value;
            if(value > max)
                max = value;
            entry.setVal(value);
            whoVals.set(i, entry);
        }
        WHOSet.setEntries(whoVals);

        // LOW
        ArrayList<Entry> low_whoVals = WHOLowSet.getYVals();
        for (int i = 0; i < low_whoVals.size(); i++) {
            Entry entry = low_whoVals.get(i);
            float value = entry.getVal();
            if (isHeightMode) {
                if (unitIsIn) {
                    value = value / 2.54f;
                } else {
                    value = value * 2.54f;
                }
            } else {
                if (unitIsLb) {
                    value = value * 2.2046225f;
                } else {
                    value = value / 2.2046225f;
                }
            }
            if(value < min)
                min = value;
            entry.setVal(value);
            low_whoVals.set(i, entry);
        }
        WHOLowSet.setEntries(low_whoVals);

        // HIGH
        ArrayList<Entry> high_whoVals = WHOHighSet.getYVals();
        for (int i = 0; i < high_whoVals.size(); i++) {
            Entry entry = high_whoVals.get(i);
            float value = entry.getVal();
            if (isHeightMode) {
                if (unitIsIn) {
                    value = value / 2.54f;
                } else {
                    value = value * 2.54f;
                }
            } else {
                if (unitIsLb) {
                    value = value * 2.2046225f;
                } else {
                    value = value / 2.2046225f;
                }
            }
            if(value > max)
                max = value;
            entry.setVal(value);
            high_whoVals.set(i, entry);
        }
        WHOHighSet.setEntries(high_whoVals);
        // The high set gets the converted low entries again, so the band's lower edge is in the
        // same unit.
        WHOHighSet.setH3cEntries(low_whoVals);

        // Restores the three-set order; refreshChartData appends the records afterwards.
        chartDataSets.clear();
        chartDataSets.add(WHOSet);
        chartDataSets.add(WHOLowSet);
        chartDataSets.add(WHOHighSet);
    }

    private void addNewTag(TagEntity bean) {
    }
}
