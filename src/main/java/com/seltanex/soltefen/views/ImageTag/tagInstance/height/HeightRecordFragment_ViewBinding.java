/*
 * Binds and unbinds the RecyclerView field of HeightRecordFragment by view id.
 */
package com.seltanex.soltefen.views.ImageTag.tagInstance.height;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class HeightRecordFragment_ViewBinding implements Unbinder {
    private HeightRecordFragment target;

    public HeightRecordFragment_ViewBinding(HeightRecordFragment target, View source) {
        this.target = target;

        // Looks up the view by its id and casts it to RecyclerView, failing if the view is absent.
        target.heightRV = Utils.findRequiredViewAsType(source, R.id.height_rv, "field 'heightRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HeightRecordFragment target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.heightRV = null;
    }
}
