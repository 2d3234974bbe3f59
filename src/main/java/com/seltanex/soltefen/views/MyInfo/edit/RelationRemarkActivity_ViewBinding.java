/*
 * Connects the four views of RelationRemarkActivity to its fields through Butterknife's lookup
 * helpers, and clears them again on unbind. The one-argument constructor binds against the
 * activity window's decor view, while the two-argument form accepts any root view. The base
 * binding is set up before these fields and is torn down after them.
 */
package com.seltanex.soltefen.views.MyInfo.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class RelationRemarkActivity_ViewBinding extends BaseActivityV2_ViewBinding {
    private RelationRemarkActivity target;

    public RelationRemarkActivity_ViewBinding(RelationRemarkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RelationRemarkActivity_ViewBinding(RelationRemarkActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when an id is absent from the layout or has another view
        // type, so the layout must contain all four ids.
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tvRelation, "field 'tvRelation'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        target.etRemark2 = Utils.findRequiredViewAsType(source, R.id.etRemark2, "field 'etRemark2'", EditText.class);
    }

    @Override
    public void unbind() {
        RelationRemarkActivity target = this.target;
        // Calling unbind a second time throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTip = null;
        target.tvRelation = null;
        target.etRemark = null;
        target.etRemark2 = null;

        super.unbind();
    }
}
