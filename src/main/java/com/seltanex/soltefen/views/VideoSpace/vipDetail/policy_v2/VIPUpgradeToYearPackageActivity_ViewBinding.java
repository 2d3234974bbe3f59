/*
 * Connects VIPUpgradeToYearPackageActivity to its layout. The constructor looks up each view by
 * id, stores it in the activity's matching field, and attaches click listeners that call
 * clickUpgrade and clickBackBtn. unbind reverses this by clearing every field and listener so the
 * views and the activity can be released. The base class binding runs first in the constructor and
 * last in unbind.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class VIPUpgradeToYearPackageActivity_ViewBinding extends BaseActivityV2_ViewBinding {

    private VIPUpgradeToYearPackageActivity target;
    private View upgradeBtn;
    private View backBtn;

    public VIPUpgradeToYearPackageActivity_ViewBinding(VIPUpgradeToYearPackageActivity target) {
        // Uses the window's decor view as the search root, so every id must be somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public VIPUpgradeToYearPackageActivity_ViewBinding(final VIPUpgradeToYearPackageActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // of another type, naming the quoted field in the message, so the layout and these fields
        // must stay in step.
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.vip_upgrade_root, "field 'mRoot'", ViewGroup.class);
        target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.vip_upgrade_to_year_avatar, "field 'mAvatarIV'", ImageView.class);
        target.mCrownIV = Utils.findRequiredViewAsType(source, R.id.vip_upgrade_to_year_crown, "field 'mCrownIV'", ImageView.class);
        target.mNameTV = Utils.findRequiredViewAsType(source, R.id.vip_upgrade_to_year_name, "field 'mNameTV'", TextView.class);
        target.mExpirationTV = Utils.findRequiredViewAsType(source, R.id.vip_upgrade_to_year_expiration, "field 'mExpirationTV'", TextView.class);
        target.mQuarterlyTV = Utils.findRequiredViewAsType(source, R.id.vip_upgrade_to_year_money_quarterly, "field 'mQuarterlyTV'", TextView.class);
        target.mAnnualTV = Utils.findRequiredViewAsType(source, R.id.vip_upgrade_to_year_money_annual, "field 'mAnnualTV'", TextView.class);
        target.mTipsTV = Utils.findRequiredViewAsType(source, R.id.vip_upgrade_to_year_tips, "field 'mTipsTV'", TextView.class);
        target.mOldPlanTitle = Utils.findRequiredViewAsType(source, R.id.vip_upgrade_to_year_old_plan_title, "field 'mOldPlanTitle'", TextView.class);
        target.mNewPlanTitle = Utils.findRequiredViewAsType(source, R.id.vip_upgrade_to_year_new_plan_title, "field 'mNewPlanTitle'", TextView.class);
        target.mPreOldPlan = Utils.findRequiredViewAsType(source, R.id.vip_upgrade_to_year_pre_tips_old, "field 'mPreOldPlan'", TextView.class);
        target.mPreNewPlan = Utils.findRequiredViewAsType(source, R.id.vip_upgrade_to_year_pre_tips_new, "field 'mPreNewPlan'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.vip_upgrade_to_year_btn, "method 'clickUpgrade'");
        // Kept so unbind can detach the listener later.
        upgradeBtn = view;
        // DebouncingOnClickListener drops further clicks that arrive before the next frame, so a
        // quick double tap calls clickUpgrade only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUpgrade();
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_upgrade_back_btn, "method 'clickBackBtn'");
        backBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBackBtn();
            }
        });
    }

    @Override
    public void unbind() {
        VIPUpgradeToYearPackageActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mAvatarIV = null;
        target.mCrownIV = null;
        target.mNameTV = null;
        target.mExpirationTV = null;
        target.mQuarterlyTV = null;
        target.mAnnualTV = null;
        target.mTipsTV = null;
        target.mOldPlanTitle = null;
        target.mNewPlanTitle = null;
        target.mPreOldPlan = null;
        target.mPreNewPlan = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views cannot
        // keep the activity alive.
        upgradeBtn.setOnClickListener(null);
        upgradeBtn = null;
        backBtn.setOnClickListener(null);
        backBtn = null;

        // The base binding is cleared last, after this class's own fields, mirroring the
        // constructor's order.
        super.unbind();
    }
}
