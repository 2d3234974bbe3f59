/*
 * Connects the height/weight detail screen's views and click handlers to
 * HeightOrWeightDetailActivity, and later disconnects them. The base binding runs first. Then each
 * view is looked up in the given root and stored on the activity, and three of those views also
 * get click listeners that forward to the activity's handlers. The view fields keep those three
 * views so that unbind can remove their listeners before it hands off to the base class; a binding
 * can therefore be unbound only once.
 */
package com.seltanex.soltefen.views.ImageTag.tagInstance;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.widgets.PressTextView;

public class HeightOrWeightDetailActivity_ViewBinding extends BaseActivityV2_ViewBinding {
    /**
     * Held until unbind runs; a null value afterwards marks the binding as cleared.
     */
    private HeightOrWeightDetailActivity target;
    private View view7f0b1162;
    private View view7f0b1166;
    private View view7f0b0991;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set or
     * the required lookups fail.
     */
    public HeightOrWeightDetailActivity_ViewBinding(HeightOrWeightDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HeightOrWeightDetailActivity_ViewBinding(final HeightOrWeightDetailActivity target, View source) {
        // The base class binds its own fields before this subclass looks up any views.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_tab_height, "field 'btnTabHeight' and method 'onclickView'");
        target.btnTabHeight = Utils.castView(view, R.id.btn_tab_height, "field 'btnTabHeight'", TextView.class);
        view7f0b1166 = view;
        // Both tab buttons forward to the same onclickView, so the activity must tell them apart
        // by the clicked view. The debouncing listener drops repeated taps that come in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickView(p0);
            }
        });
        target.lineHeight = Utils.findRequiredView(source, R.id.line_height, "field 'lineHeight'");
        view = Utils.findRequiredView(source, R.id.btn_tab_weight, "field 'btnTabWeight' and method 'onclickView'");
        target.btnTabWeight = Utils.castView(view, R.id.btn_tab_weight, "field 'btnTabWeight'", TextView.class);
        view7f0b1162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickView(p0);
            }
        });
        target.lineWeight = Utils.findRequiredView(source, R.id.line_weight, "field 'lineWeight'");
        target.familyHeaderDesc = Utils.findRequiredViewAsType(source, R.id.tag_height_detail_family_tree_desc, "field 'familyHeaderDesc'", TextView.class);
        // The family button forwards to onClick, a separate handler from the two tabs.
        view = Utils.findRequiredView(source, R.id.tag_height_detail_family_tree_btn, "field 'familyHeaderBtn' and method 'onClick'");
        target.familyHeaderBtn = Utils.castView(view, R.id.tag_height_detail_family_tree_btn, "field 'familyHeaderBtn'", PressTextView.class);
        view7f0b0991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        HeightOrWeightDetailActivity target = this.target;
        // A second unbind throws instead of touching fields that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnTabHeight = null;
        target.lineHeight = null;
        target.btnTabWeight = null;
        target.lineWeight = null;
        target.familyHeaderDesc = null;
        target.familyHeaderBtn = null;
        target.viewPager = null;

        // Removing the listeners drops the anonymous classes that hold the activity, and then the
        // view references are released.
        view7f0b1166.setOnClickListener(null);
        view7f0b1166 = null;
        view7f0b1162.setOnClickListener(null);
        view7f0b1162 = null;
        view7f0b0991.setOnClickListener(null);
        view7f0b0991 = null;

        // The base class unbinds last, after this subclass's fields are cleared.
        super.unbind();
    }
}
