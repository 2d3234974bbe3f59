/*
 * Wires an ImageTagDeleteDialog to its inflated views: it fills mET and sends debounced clicks
 * from both the cancel and OK buttons to onViewClick, which tells them apart by id. unbind clears
 * the field and both listeners and may run only once.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class ImageTagDeleteDialog_ViewBinding implements Unbinder {

    private ImageTagDeleteDialog target;
    private View memberDeleteCancelView;
    private View memberDeleteOkView;

    public ImageTagDeleteDialog_ViewBinding(final ImageTagDeleteDialog target, View source) {
        this.target = target;
        // Each lookup throws if the layout lacks the id, so the layout must hold the field and
        // both buttons.
        target.mET = Utils.findRequiredViewAsType(source, R.id.member_delete_et, "field 'mET'", EditText.class);
        // Each button gets its own listener, and both call the same handler.
        View view = Utils.findRequiredView(source, R.id.member_delete_cancel, "method 'onViewClick'");
        this.memberDeleteCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.member_delete_ok, "method 'onViewClick'");
        this.memberDeleteOkView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing the listeners drops their references to the dialog; a second call finds target
        // null and throws.
        ImageTagDeleteDialog target = this.target;
        if (target != null) {
            this.target = null;
            target.mET = null;
            this.memberDeleteCancelView.setOnClickListener(null);
            this.memberDeleteCancelView = null;
            this.memberDeleteOkView.setOnClickListener(null);
            this.memberDeleteOkView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
