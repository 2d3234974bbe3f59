/*
 * Shows an upgrade screen that compares two server VIP plans side by side, with up to three baby
 * avatars. launchActivity hands its EnterBean over through a sticky EventBus post rather than
 * Intent extras. The activity takes and removes that bean when it reads intent data, and
 * loadDataOnCreate then fills the description, the avatars and both plan columns. Confirm only
 * posts a QuarterToAnnualConfirmEvent, and the screen closes when a PurchaseEvent arrives.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.q2a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.WordUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.model.VideoPriceModel;
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipDetailStateBean;
import com.seltanex.soltefen.views.VideoSpace.models.PurchaseEvent;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.event.QuarterToAnnualConfirmEvent;
import com.soltefen.thcommon.util.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuarterToAnnualActivity extends BaseActivityV2 {

    /**
     * Data this screen reads, built with chained setters that each return the same bean.
     */
    public static class EnterBean {
        List<Baby> babies;
        VipDetailStateBean bean;
        String vipDesc;

        public EnterBean setVipDesc(String vipDesc) {
            this.vipDesc = vipDesc;
            return this;
        }

        public EnterBean setBabies(List<Baby> babies) {
            this.babies = babies;
            return this;
        }

        public EnterBean setVIPDetail(VipDetailStateBean bean) {
            this.bean = bean;
            return this;
        }
    }

    /**
     * The sticky post happens before startActivity so the bean is waiting when the activity reads
     * it. A recreated activity finds nothing, because the bean was already removed, and it
     * finishes itself.
     */
    public static void launchActivity(Context context, EnterBean bean) {
        Intent i = new Intent(context, QuarterToAnnualActivity.class);
        EventBus.getDefault().postSticky(bean);
        context.startActivity(i);
    }

    @BindView(R.id.loBabies)
    View layoutBabies;
    @BindView(R.id.tvVip)
    TextView tvVip;
    @BindView(R.id.tvOldPlanTitle)
    TextView tvOldPlanTitle;
    @BindView(R.id.tvNewPlanTitle)
    TextView tvNewPlanTitle;
    @BindView(R.id.tvOldPlanPrice)
    TextView tvOldPlanPrice;
    @BindView(R.id.tvNewPlanPrice)
    TextView tvNewPlanPrice;
    @BindView(R.id.tvOldPlanPer)
    TextView tvOldPlanPer;
    @BindView(R.id.tvNewPlanPer)
    TextView tvNewPlanPer;
    @BindView(R.id.tvTip)
    TextView tvTip;
    /**
     * Three avatar slots, left to right; the container and image arrays share indices.
     */
    @BindViews({R.id.loBaby1, R.id.loBaby2, R.id.loBaby3})
    View[] loBabies;
    @BindViews({R.id.ivBaby1, R.id.ivBaby2, R.id.ivBaby3})
    ImageView[] ivBabies;
    /**
     * Null when no sticky bean was waiting, which makes loadDataOnCreate close the screen.
     */
    EnterBean mEnterBean;

    @Override
    public int onCreateBase() {
        return R.layout.quarter_to_annual_activity;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Removing the sticky event both returns the bean and clears it, so a later launch can't
        // pick up a stale one.
        mEnterBean = EventBus.getDefault().removeStickyEvent(EnterBean.class);
    }

    @Override
    protected void initActivityBaseView() {
        // Registered here and unregistered in onDestroy, so the PurchaseEvent subscription lasts
        // for the activity's lifetime.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .navigationBarEnable(false)
                .init();
        hideActionBar();
        // Moves the back button down by the status bar height, because the status bar is
        // transparent and drawn over the content.
        ViewUtils.setViewMargin(ivBaseBack, 0, DeviceUtils.statusBarHeight, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * sourceIndex picks a baby from the bean's list and targetIndex picks one of the three slots
     * (0 to 2).
     */
    private void showBaby(int sourceIndex, int targetIndex) {
        loBabies[targetIndex].setVisibility(View.VISIBLE);
        ViewHelper.showBabyCircleAvatar(mEnterBean.babies.get(sourceIndex), ivBabies[targetIndex]);
    }

    @Override
    protected void loadDataOnCreate() {
        if (mEnterBean == null) {
            finish();
            return;
        }

        THStatisticsUtils.recordEvent("vip_upgrade_page");

        tvVip.setText(mEnterBean.vipDesc);

        // INVISIBLE rather than GONE keeps each slot's space, so hidden slots don't shift the
        // shown avatars.
        loBabies[0].setVisibility(View.INVISIBLE);
        loBabies[1].setVisibility(View.INVISIBLE);
        loBabies[2].setVisibility(View.INVISIBLE);
        if (mEnterBean.babies != null) {
            // One baby, or none (the current user's member baby is then appended to the list),
            // uses the middle slot. Two babies use the left and middle slots, and the row is
            // shifted 21dp right. Three or more fill all slots, and any beyond the third are not
            // shown.
            switch (mEnterBean.babies.size()) {
                case 0:
                    IMember member = MemberProvider.getInstance().getMemberById(String.valueOf(UserProvider.getUserId()));
                    if (member != null) {
                        mEnterBean.babies.add(member.getBaby());
                        showBaby(0, 1);
                    }
                    break;
                case 1:
                    showBaby(0, 1);
                    break;
                case 2:
                    showBaby(0, 0);
                    showBaby(1, 1);
                    layoutBabies.setTranslationX(DeviceUtils.dpToPx(21));
                    break;
                default:
                    showBaby(0, 0);
                    showBaby(1, 1);
                    showBaby(2, 2);
                    break;
            }
        }

        // With no server plans there is nothing to compare, so the screen closes.
        List<VideoPriceModel> serverPlans = mEnterBean.bean.getServerPlans();
        if (serverPlans == null || serverPlans.size() < 1) {
            finish();
            return;
        }

        try {
            VideoPriceModel monthBean = null;
            VideoPriceModel quarterBean = null;
            VideoPriceModel annualBean = null;

            // Each plan is filed by its month count. Other counts are ignored, and a later plan
            // with the same count replaces an earlier one.
            for (VideoPriceModel bean : serverPlans) {
                switch (bean.months) {
                    case 1:
                        //月
                        monthBean = bean;
                        break;
                    case 3:
                        //季度
                        quarterBean = bean;
                        break;
                    case 12:
                        //年
                        annualBean = bean;
                        break;
                }
                if (bean.current) {
                }
            }

            // Pairs are tried in order: quarterly with annual, monthly with annual, then monthly
            // with quarterly, and the first complete pair fills both columns. If none is complete,
            // the plan texts keep their layout defaults. Only the quarterly/annual pair formats
            // prices with getDisplayPricePreMonth2.
            if (quarterBean != null && annualBean != null) {
                tvOldPlanTitle.setText(WordUtils.capitalize(ResourceUtils.getString(R.string.quarterly)));
                tvNewPlanTitle.setText(WordUtils.capitalize(ResourceUtils.getString(R.string.annually)));
                // The tip shows the full annual price inserted into the string resource.
                tvTip.setText(Global.getString(R.string.vip_billed_annually_only_price, annualBean.getDisplayPrice()));

                tvOldPlanPrice.setText(quarterBean.getDisplayPricePreMonth2());
                tvNewPlanPrice.setText(annualBean.getDisplayPricePreMonth2());

                tvOldPlanPer.setText(R.string.per_month);
                tvNewPlanPer.setText(R.string.per_month);

            } else if (monthBean != null && annualBean != null) {
                tvOldPlanTitle.setText(WordUtils.capitalize(ResourceUtils.getString(R.string.monthly)));
                tvNewPlanTitle.setText(WordUtils.capitalize(ResourceUtils.getString(R.string.annually)));
                tvTip.setText(Global.getString(R.string.vip_billed_annually_only_price, annualBean.getDisplayPrice()));

                tvOldPlanPrice.setText(monthBean.getDisplayPricePreMonth());
                tvNewPlanPrice.setText(annualBean.getDisplayPricePreMonth());

                tvOldPlanPer.setText(R.string.per_month);
                tvNewPlanPer.setText(R.string.per_month);

            } else if (monthBean != null && quarterBean != null) {
                tvOldPlanTitle.setText(WordUtils.capitalize(ResourceUtils.getString(R.string.monthly)));
                tvNewPlanTitle.setText(WordUtils.capitalize(ResourceUtils.getString(R.string.quarterly)));
                tvTip.setText(Global.getString(R.string.pay_by_quarterly_package, quarterBean.getDisplayPrice()));

                tvOldPlanPrice.setText(monthBean.getDisplayPricePreMonth());
                tvNewPlanPrice.setText(quarterBean.getDisplayPricePreMonth());

                tvOldPlanPer.setText(R.string.per_month);
                tvNewPlanPer.setText(R.string.per_month);
            }
        } catch (Exception e) {
            // Any failure while reading or formatting the plans closes the screen instead of
            // leaving partial prices.
            finish();
        }
    }

    /**
     * Records the tap and broadcasts a confirm event; the purchase is left to that event's
     * subscribers, and this screen stays open until a PurchaseEvent arrives.
     */
    @OnClick(R.id.btnConfirm)
    void onClickConfirm(View view) {
        THStatisticsUtils.recordEvent("vip_upgrade_tap");
        EventBus.getDefault().post(new QuarterToAnnualConfirmEvent());
    }

    /**
     * Delivered on the main thread. Any purchase event, whatever its content, closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseEvent event) {
        finish();
    }
}
