/*
 * Shows a screen that offers to move a baby's VIP plan from a shorter plan to a longer one, and
 * reports the choice back to the caller as an activity result. A caller passes the baby, its plan
 * state and an expiration value to launchActivity, which hands them over as a sticky EventBus
 * event. getIntentDataInActivityBase takes the event back, and loadDataOnCreate uses it to fill
 * the avatar, crown, name, expiration line and the two price columns. Missing data, an empty plan
 * list or any exception while filling prices closes the screen at once. The upgrade button returns
 * RESULT_OK, and the back button leaves without setting a result.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.VideoPriceModel;
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipDetailStateBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VIPUpgradeToYearPackageActivity extends BaseActivityV2 {
    
    @BindView(R.id.vip_upgrade_root)
    ViewGroup mRoot;

    @BindView(R.id.vip_upgrade_to_year_avatar)
    ImageView mAvatarIV;
    @BindView(R.id.vip_upgrade_to_year_crown)
    ImageView mCrownIV;
    @BindView(R.id.vip_upgrade_to_year_name)
    TextView mNameTV;
    @BindView(R.id.vip_upgrade_to_year_expiration)
    TextView mExpirationTV;

    @BindView(R.id.vip_upgrade_to_year_money_quarterly)
    TextView mQuarterlyTV;
    @BindView(R.id.vip_upgrade_to_year_money_annual)
    TextView mAnnualTV;
    @BindView(R.id.vip_upgrade_to_year_tips)
    TextView mTipsTV;
    @BindView(R.id.vip_upgrade_to_year_old_plan_title)
    TextView mOldPlanTitle;
    @BindView(R.id.vip_upgrade_to_year_new_plan_title)
    TextView mNewPlanTitle;

    @BindView(R.id.vip_upgrade_to_year_pre_tips_old)
    TextView mPreOldPlan;
    @BindView(R.id.vip_upgrade_to_year_pre_tips_new)
    TextView mPreNewPlan;

    /**
     * Set once from the sticky event, and null when none was posted, in which case
     * loadDataOnCreate closes the screen.
     */
    private VIPUpgradeToYearPackageBean mData;

    /**
     * Launch data travels through EventBus rather than the Intent, so its fields need no
     * Parcelable or Serializable support.
     */
    public static class VIPUpgradeToYearPackageBean {
        public Baby baby;
        public VipDetailStateBean bean;
        public long defaultVIPExpiration;

        public VIPUpgradeToYearPackageBean(Baby baby, VipDetailStateBean bean, long defaultVIPExpiration) {
            this.baby = baby;
            this.bean = bean;
            this.defaultVIPExpiration = defaultVIPExpiration;
        }
    }

    public static void launchActivity(Activity ctx, VIPUpgradeToYearPackageBean data, int requestCode) {
        Intent intent = new Intent(ctx, VIPUpgradeToYearPackageActivity.class);
        // The sticky post must come before startActivityForResult so the new activity finds the
        // bean when it reads it; requestCode returns with the result in the caller's
        // onActivityResult.
        EventBus.getDefault().postSticky(data);
        ctx.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // removeStickyEvent returns the posted bean and clears it, so a later launch without data
        // cannot pick up a stale one; it returns null when nothing was posted.
        mData = EventBus.getDefault().removeStickyEvent(VIPUpgradeToYearPackageBean.class);
    }

    @Override
    protected void initActivityBaseView() {
        setStatusBarTransparent();
        hideActionBar();
        // Sizes the top banner to a 375:230 width-to-height ratio of the screen width. For a
        // 1080-pixel-wide screen, 1080 * 230 / 375 gives 662 after integer division, and
        // multiplying first keeps the fraction from being lost.
        ViewHelper.resetLayoutParams(findViewById(R.id.vip_upgrade_top_banner)).setHeight(DeviceUtils.screenWPixels * 230 / 375).requestLayout();
    }

    @Override
    protected void loadDataOnCreate() {
        // Without launch data or a baby nothing can be shown, so the screen closes.
        if(mData == null || mData.baby==null || mData.baby == null) {
            finish();
            return;
        }
        mRoot.setBackgroundColor(Color.WHITE);

        // A member record found by baby id draws the crown itself. Otherwise the crown falls back
        // to the baby's own flags: active VIP, expired VIP with a positive expiration, or no
        // image.
        IMember mem = MemberProvider.getInstance().getMemberByBabyId(mData.baby.getId());
        if (mem != null) {
            mem.showVIPDiamond(mCrownIV);
        } else {
            if (mData.baby.isVipAccount()) {
                mCrownIV.setImageResource(R.drawable.timeline_member_vip);
            }else if(mData.baby.vip_expiration > 0) {
                mCrownIV.setImageResource(R.drawable.bb_vip_expired);
            }else {
                mCrownIV.setImageBitmap(null);
            }
        }

            ViewHelper.showBabyCircleAvatar(mData.baby, mAvatarIV);
        mNameTV.setText(mData.baby.getDisplayName());

        List<VideoPriceModel> priceModels = mData.bean.getServerPlans();
        // With no plans there are no prices to compare, so the screen closes before any price
        // work.
        if (priceModels == null || priceModels.size() < 1) {
            finish();
            return;
        }
        // Any exception while picking or formatting plans closes the screen instead of showing
        // partial prices.
        try {
            VideoPriceModel expirationVipModel = null;

            VideoPriceModel monthModel = null;
            VideoPriceModel quarterModel = null;
            VideoPriceModel annualModel = null;
            // Sorts plans by length in months. When a length appears twice, the last one wins, and
            // lengths other than 1, 3 and 12 are ignored here. The last plan flagged current, of
            // any length, supplies the expiration text.
            for (VideoPriceModel model : priceModels) {
                switch (model.months) {
                    case 1:
                        monthModel = model;
                        break;
                    case 3:
                        quarterModel = model;
                        break;
                    case 12:
                        annualModel = model;
                        break;
                }

                if (model.current) {
                    expirationVipModel = model;
                }
            }

            VideoPriceModel oldPlanBean = null;
            VideoPriceModel annualBean = annualModel;

            // With no current plan, the expiration line falls back to a generic expired string
            // formatted with the baby's VIP time.
            if (expirationVipModel != null) {
                mExpirationTV.setText(expirationVipModel.getExpirationDateStr(mData.baby.getVipTime()));
            } else {
                mExpirationTV.setText(getString(R.string.label_vip_header_vip_expired, mData.baby.getVipTime()));
            }

            // Pairs are tried in this order, so a list with 1-, 3- and 12-month plans compares
            // quarterly against annual, and one with only 1- and 12-month plans compares monthly
            // against annual. Only the branches with a monthly plan set the per-month labels.
            if (quarterModel != null && annualModel != null) {
                oldPlanBean = quarterModel;
                mOldPlanTitle.setText(R.string.quarterly_package);
                mNewPlanTitle.setText(R.string.annual_package);
                mTipsTV.setText(Global.getString(R.string.vip_billed_annually_only_price, annualBean.getDisplayPrice()));
            } else if (monthModel != null && annualModel != null) {
                oldPlanBean = monthModel;
                mOldPlanTitle.setText(R.string.monthly_package);
                mNewPlanTitle.setText(R.string.annual_package);
                mPreOldPlan.setText(R.string.per_month);
                mPreNewPlan.setText(R.string.per_month);
                mTipsTV.setText(Global.getString(R.string.vip_billed_annually_only_price, annualBean.getDisplayPrice()));
            } else if (monthModel != null && quarterModel != null) {
                // Without an annual plan the quarterly plan is offered as the new one
                oldPlanBean = monthModel;
                mOldPlanTitle.setText(R.string.monthly_package);
                mNewPlanTitle.setText(R.string.quarterly_package);
                mPreOldPlan.setText(R.string.per_month);
                mPreNewPlan.setText(R.string.per_month);
                mTipsTV.setText(Global.getString(R.string.pay_by_quarterly_package, quarterModel.getDisplayPrice()));
                annualBean = quarterModel;
            } else {
                // With no matching pair, oldPlanBean stays null, so the price lines below throw
                // and the catch closes the screen.
                annualBean = null;
            }
            // Both columns use getDisplayPricePreMonth, so plans of different lengths are shown on
            // the same unit.
            mQuarterlyTV.setText(oldPlanBean.getDisplayPricePreMonth());
            annualBean.getDisplayPrice().replaceAll("\\d.+", "");
            mAnnualTV.setText(annualBean.getDisplayPricePreMonth());
        } catch (Exception e) {
            finish();
        }
    }

    @OnClick(R.id.vip_upgrade_to_year_btn)
    void clickUpgrade() {
        // RESULT_OK tells the launching activity, through the requestCode given to launchActivity,
        // that the user chose to upgrade; this screen starts no purchase itself.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.vip_upgrade_back_btn)
    void clickBackBtn() {
        // Leaving without setResult gives the caller the default RESULT_CANCELED.
        onBackPressed();
    }

    @Override
    public int onCreateBase() {
        // The layout whose view ids the binding class looks up.
        return R.layout.vip_upgrade_to_year_package;
    }
}
