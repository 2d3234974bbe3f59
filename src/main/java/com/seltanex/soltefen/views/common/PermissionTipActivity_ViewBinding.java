/*
 * ButterKnife binding for PermissionTipActivity. The constructor finds the settings button and
 * routes debounced clicks to onClickSettings. unbind detaches that listener before clearing the
 * base binding.
 */
package com.seltanex.soltefen.views.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BasePopupActivity_ViewBinding;

public class PermissionTipActivity_ViewBinding extends BasePopupActivity_ViewBinding {
    private PermissionTipActivity target;

    private View view2131362415;

    public PermissionTipActivity_ViewBinding(PermissionTipActivity target) {
        // Looks views up in the window's decor view, so the layout must already be inflated or the
        // lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    public PermissionTipActivity_ViewBinding(final PermissionTipActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the layout has no btnSettings view; the description text names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.btnSettings, "method 'onClickSettings'");
        view2131362415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSettings();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of doing nothing.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131362415.setOnClickListener(null);
        view2131362415 = null;

        super.unbind();
    }
}
