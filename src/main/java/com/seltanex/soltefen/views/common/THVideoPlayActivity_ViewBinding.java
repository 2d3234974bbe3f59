/*
 * ButterKnife binding for THVideoPlayActivity that finds the back button in the decor view and
 * sends debounced clicks to clickBack. unbind detaches the listener, drops both references and
 * then clears the base binding.
 */
package com.seltanex.soltefen.views.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class THVideoPlayActivity_ViewBinding extends BaseActivityV2_ViewBinding {
    private THVideoPlayActivity target;

    private View view2131362429;

    public THVideoPlayActivity_ViewBinding(THVideoPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public THVideoPlayActivity_ViewBinding(final THVideoPlayActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if btn_back is missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'clickBack'");
        view2131362429 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a second unbind.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131362429.setOnClickListener(null);
        view2131362429 = null;

        super.unbind();
    }
}
