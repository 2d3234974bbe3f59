/*
 * Connects EditUserInfoActivity's annotated fields and click handlers to views in its layout, and
 * undoes the connection on unbind. The constructor looks up each view by id and fails if a view is
 * missing or of the wrong type. It fills the four view fields and attaches debounced listeners to
 * four clickable rows. Those rows are kept in fields so unbind can remove their listeners later.
 * unbind clears everything and can run only once.
 */
package com.seltanex.soltefen.views.MyInfo.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class EditUserInfoActivity_ViewBinding extends BaseActivityV2_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private EditUserInfoActivity target;

    private View view2131362246;
    private View view2131362247;
    private View view2131362253;
    private View view2131362244;

    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
        // The base class binds its own views first.
        super(target, source);

        this.target = target;

        View view;
        target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.bigCircle_editmyinfo_icon, "field 'mAvatarIV'", ImageView.class);
        target.nameET = Utils.findRequiredViewAsType(source, R.id.bigCircle_editmyinfo_nameTV, "field 'nameET'", TextView.class);
        target.birthTV = Utils.findRequiredViewAsType(source, R.id.bigCircle_editmyinfo_birthTV, "field 'birthTV'", TextView.class);
        target.mSexTV = Utils.findRequiredViewAsType(source, R.id.bigCircle_editmyinfo_sexTV, "field 'mSexTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bigCircle_editmyinfo_iconRL, "method 'clickAvatar'");
        view2131362246 = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap does not open the
        // same editor twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAvatar();
            }
        });
        view = Utils.findRequiredView(source, R.id.bigCircle_editmyinfo_name, "method 'clickName'");
        view2131362247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickName();
            }
        });
        view = Utils.findRequiredView(source, R.id.bigCircle_editmyinfo_sex, "method 'clickSex'");
        view2131362253 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSex();
            }
        });
        view = Utils.findRequiredView(source, R.id.bigCircle_editmyinfo_brithday, "method 'changeBirthday'");
        view2131362244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeBirthday();
            }
        });
    }

    @Override
    public void unbind() {
        EditUserInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled before the views are cleared, so a second call hits the exception
        // above.
        this.target = null;

        target.mAvatarIV = null;
        target.nameET = null;
        target.birthTV = null;
        target.mSexTV = null;

        view2131362246.setOnClickListener(null);
        view2131362246 = null;
        view2131362247.setOnClickListener(null);
        view2131362247 = null;
        view2131362253.setOnClickListener(null);
        view2131362253 = null;
        view2131362244.setOnClickListener(null);
        view2131362244 = null;

        // The base bindings are released last, after this class's own.
        super.unbind();
    }
}
