/*
 * Connects FamilyRecommendActivity to its layout with Butter Knife. The constructor finds each
 * bound view under the root view, casts it to its field type and stores it in the activity's
 * field. It also attaches debouncing click listeners that forward to the four handler methods.
 * unbind undoes all of this, and the four saved view fields exist so that it can detach those
 * listeners.
 */
package com.seltanex.soltefen.views.familytree.recommend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class FamilyRecommendActivity_ViewBinding extends BaseActivityV2_ViewBinding {

    private FamilyRecommendActivity target;

    public FamilyRecommendActivity_ViewBinding(FamilyRecommendActivity target) {
        // Uses the window's decor view as the root, so the activity's content must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public FamilyRecommendActivity_ViewBinding(final FamilyRecommendActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the quoted description names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.family_recommend_avatar, "field 'mAvatarIV' and method 'clickAvatarView'");
        target.mAvatarIV = Utils.castView(view, R.id.family_recommend_avatar, "field 'mAvatarIV'", ImageView.class);
        avatarView = view;
        // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap
        // does not reach the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickAvatarView(p0);
            }
        });
        // Looks up and casts in one step. A missing view or a wrong type fails here instead of on
        // later use.
        target.mNameTV = Utils.findRequiredViewAsType(source, R.id.family_recommend_name, "field 'mNameTV'", TextView.class);
        target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.family_recommend_phone, "field 'mPhoneTV'", TextView.class);
        target.mDescTV = Utils.findRequiredViewAsType(source, R.id.family_recommend_desc, "field 'mDescTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.family_recommend_permission_tv, "field 'mPermissionTV' and method 'clickPermissionBtn'");
        target.mPermissionTV = Utils.castView(view, R.id.family_recommend_permission_tv, "field 'mPermissionTV'", TextView.class);
        permissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickPermissionBtn(p0);
            }
        });
        target.mRV = Utils.findRequiredViewAsType(source, R.id.family_recommend_rv, "field 'mRV'", RecyclerView.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.family_recommend_tips, "field 'mTips'", TextView.class);
        target.mBottomMenu = Utils.findRequiredViewAsType(source, R.id.family_recommend_bottom_menu, "field 'mBottomMenu'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.family_recommend_invite, "field 'mConfirmBtn' and method 'clickConfirmBtn'");
        target.mConfirmBtn = Utils.castView(view, R.id.family_recommend_invite, "field 'mConfirmBtn'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickConfirmBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.family_recommend_ignore, "field 'mIgnoreBtn' and method 'clickIgnoreBtn'");
        target.mIgnoreBtn = Utils.castView(view, R.id.family_recommend_ignore, "field 'mIgnoreBtn'", TextView.class);
        ignoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickIgnoreBtn(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FamilyRecommendActivity target = this.target;
        // A second unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarIV = null;
        target.mNameTV = null;
        target.mPhoneTV = null;
        target.mDescTV = null;
        target.mPermissionTV = null;
        target.mRV = null;
        target.mTips = null;
        target.mBottomMenu = null;
        target.mConfirmBtn = null;
        target.mIgnoreBtn = null;

        // Detaching the listeners drops their references to the activity before the saved views
        // are cleared.
        avatarView.setOnClickListener(null);
        avatarView = null;
        permissionView.setOnClickListener(null);
        permissionView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        ignoreView.setOnClickListener(null);
        ignoreView = null;
        super.unbind();
    }

    /**
     * Kept only so that unbind can remove the click listeners attached in the constructor.
     */
    private View avatarView;
    private View permissionView;
    private View confirmView;
    private View ignoreView;
}
