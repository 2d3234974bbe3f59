/*
 * Connects a SimpleHolder to its row views: it fills nameTv and divideView from the row and sends
 * debounced clicks on the name to the holder's onClick. unbind reverses this and may run only
 * once.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class CommSelectDialog$SimpleBabyAdapter$SimpleHolder_ViewBinding implements Unbinder {
    private CommSelectDialog.SimpleBabyAdapter.SimpleHolder target;
    private View nameView;

    public CommSelectDialog$SimpleBabyAdapter$SimpleHolder_ViewBinding(final CommSelectDialog.SimpleBabyAdapter.SimpleHolder target, View source) {
        this.target = target;
        // Throws if the row lacks tv_name; the text names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.tv_name, "field 'nameTv' and method 'onClick'");
        target.nameTv = (TextView) Utils.castView(view, R.id.tv_name, "field 'nameTv'", TextView.class);
        this.nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.divideView = Utils.findRequiredView(source, R.id.divider, "field 'divideView'");
    }

    @Override
    public void unbind() {
        // Drops the holder reference and the click listener so the row can be released; a second
        // call throws.
        CommSelectDialog.SimpleBabyAdapter.SimpleHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.nameTv = null;
            target.divideView = null;
            this.nameView.setOnClickListener(null);
            this.nameView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
