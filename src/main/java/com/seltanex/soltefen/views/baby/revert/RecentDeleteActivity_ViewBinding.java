/*
 * Wires RecentDeleteActivity's annotated fields and click handlers to views found under a layout
 * root, and undoes that wiring in unbind. The constructor looks up each required view by id, casts
 * it and assigns it to the activity. For the delete button and the empty label it also installs
 * debouncing click listeners that call delete and emptyOnClick. unbind clears the fields and
 * listeners before delegating to the base binding.
 */
package com.seltanex.soltefen.views.baby.revert;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public class RecentDeleteActivity_ViewBinding extends BaseActivityV2_ViewBinding {
    private RecentDeleteActivity target;

    private View btnDeleteView;
    private View tvEmptyView;

    public RecentDeleteActivity_ViewBinding(RecentDeleteActivity target) {
        // The one-argument form searches the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RecentDeleteActivity_ViewBinding(final RecentDeleteActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", ViewGroup.class);
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
        View btnDeleteTemp = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'delete'");
        target.btnDelete = Utils.castView(btnDeleteTemp, R.id.btn_delete, "field 'btnDelete'", TextView.class);
        // The views with listeners are kept so unbind can detach their listeners after the
        // activity's fields are cleared.
        btnDeleteView = btnDeleteTemp;
        btnDeleteTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete(p0);
            }
        });
        View tvEmptyTemp = Utils.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty' and method 'emptyOnClick'");
        target.tvEmpty = Utils.castView(tvEmptyTemp, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        tvEmptyView = tvEmptyTemp;
        tvEmptyTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.emptyOnClick(p0);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", AppMainProgressBar.class);
    }

    @Override
    public void unbind() {
        RecentDeleteActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llBottom = null;
        target.tvSelectCount = null;
        target.btnDelete = null;
        target.tvEmpty = null;
        target.progressBar = null;

        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
        tvEmptyView.setOnClickListener(null);
        tvEmptyView = null;

        super.unbind();
    }
}
