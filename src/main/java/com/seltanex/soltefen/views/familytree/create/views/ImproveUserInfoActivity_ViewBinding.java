/*
 * Binds ImproveUserInfoActivity's layout views to its fields and sends clicks on the submit button
 * to the activity's onClick(View). unbind() clears those fields, detaches that listener and then
 * lets the base binder clear its part; a second call throws.
 */
package com.seltanex.soltefen.views.familytree.create.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class ImproveUserInfoActivity_ViewBinding extends BaseActivityV2_ViewBinding {
    private ImproveUserInfoActivity target;

    private View mBtnView;

    public ImproveUserInfoActivity_ViewBinding(ImproveUserInfoActivity target) {
        // The decor view is only searched usefully once the layout is set; otherwise the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public ImproveUserInfoActivity_ViewBinding(final ImproveUserInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.rootView = Utils.findRequiredViewAsType(source, R.id.loRoot, "field 'rootView'", ViewGroup.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.improve_user_title_tv, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.improve_user_title_tv2, "field 'tv2'", TextView.class);
        target.mET = Utils.findRequiredViewAsType(source, R.id.improve_user_name_tv, "field 'mET'", EditText.class);
        view = Utils.findRequiredView(source, R.id.improve_user_btn, "field 'mBtn' and method 'onClick'");
        target.mBtn = view;
        // Kept apart from target.mBtn so unbind() can still remove the listener after the field is
        // nulled.
        mBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Bound as a plain View, with no type check, since the activity only changes its
        // visibility.
        target.ivCamera = Utils.findRequiredView(source, R.id.add_baby_avatar_tips_iv, "field 'ivCamera'");
    }

    @Override
    public void unbind() {
        ImproveUserInfoActivity target = this.target;
        // Nulling target right after this check is what makes a repeated unbind() fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.tv1 = null;
        target.tv2 = null;
        target.mET = null;
        target.mBtn = null;
        target.ivCamera = null;

        mBtnView.setOnClickListener(null);
        mBtnView = null;

        super.unbind();
    }
}
