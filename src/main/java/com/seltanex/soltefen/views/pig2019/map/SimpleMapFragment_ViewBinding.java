/*
 * Binds SimpleMapFragment's views by id from the inflated layout and routes clicks on the upload
 * button and the quit button to its onClick through debouncing listeners. A missing view makes
 * binding fail at once, with the field or method name in the message. unbind clears the bound
 * fields and both listeners and may run only once; a second call throws. The parent
 * FragmentBase_ViewBinding is bound first and unbound last.
 */
package com.seltanex.soltefen.views.pig2019.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.fragment.FragmentBase_ViewBinding;
import com.seltanex.soltefen.views.pig2019.widgets.MapLoadingView;

public class SimpleMapFragment_ViewBinding extends FragmentBase_ViewBinding {
    private SimpleMapFragment target;

    private View fabUploadView;
    private View btnQuitSingleView;

    public SimpleMapFragment_ViewBinding(final SimpleMapFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.vMapLoading = Utils.findRequiredViewAsType(source, R.id.pig_2019_map_loading_view, "field 'vMapLoading'", MapLoadingView.class);
        target.photoEmptyView = Utils.findRequiredView(source, R.id.pig_2019_map_empty_view, "field 'photoEmptyView'");
        target.tvMapEmpty = Utils.findRequiredViewAsType(source, R.id.tvMapEmpty, "field 'tvMapEmpty'", TextView.class);
        target.permissionGuide = Utils.findRequiredViewAsType(source, R.id.map_permission_guide, "field 'permissionGuide'", ViewGroup.class);
        // One view serves both as the uploadBtn field and as a click source.
        view = Utils.findRequiredView(source, R.id.fabUpload, "field 'uploadBtn' and method 'onClick'");
        target.uploadBtn = view;
        fabUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The quit button has no field; only its listener reference is kept so that unbind can
        // remove it.
        view = Utils.findRequiredView(source, R.id.btnQuitSingle, "method 'onClick'");
        btnQuitSingleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SimpleMapFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled right after the check above, which is what makes a repeated unbind
        // throw.
        this.target = null;

        target.vMapLoading = null;
        target.photoEmptyView = null;
        target.tvMapEmpty = null;
        target.permissionGuide = null;
        target.uploadBtn = null;

        fabUploadView.setOnClickListener(null);

        fabUploadView = null;
        btnQuitSingleView.setOnClickListener(null);

        btnQuitSingleView = null;

        super.unbind();
    }
}
