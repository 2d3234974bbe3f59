/*
 * ButterKnife-style binder that finds the views of CreateMemberActivity's layout in a source view,
 * stores them in the activity's fields and sends every listed clickable view to the activity's
 * single onClick(View). Binding runs once, in the constructor, after the base binder has bound its
 * own views. unbind() undoes it in reverse: it clears the activity's fields, detaches each click
 * listener through the views kept here, then lets the base binder clear its part. The binder
 * depends on the activity's field names and the layout's ids matching exactly.
 */
package com.seltanex.soltefen.views.familytree.create.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.widgets.LayoutGetGender;
import com.seltanex.soltefen.widgets.LayoutGetRelationship;

public class CreateMemberActivity_ViewBinding extends BaseActivityV2_ViewBinding {
    /**
     * Non-null from construction until unbind(); unbind() treats null as the sign that the
     * bindings were already cleared.
     */
    private CreateMemberActivity target;

    /**
     * Each clickable view is also kept here, apart from the activity's fields, so unbind() can
     * still detach its listener after those fields are nulled.
     */
    private View loDuplicateBabyView;
    private View mBackBtnView;
    private View mInviteBtnView;
    private View avatarIvView;
    private View tvBirthdayView;
    private View layoutGetGenderView;
    private View layoutGetRelationshipView;
    private View tvCreateView;
    private View btnDupYesView;
    private View btnDupNoView;

    /**
     * Uses the window's decor view as the source, so the activity's layout must already be set, or
     * the required lookups below will throw.
     */
    public CreateMemberActivity_ViewBinding(CreateMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateMemberActivity_ViewBinding(final CreateMemberActivity target, View source) {
        // Runs first so the base binder's views are bound before this class's.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws, naming this field and method, when the id is absent, so a
        // layout missing any id here fails at bind time, not later.
        view = Utils.findRequiredView(source, R.id.loDuplicateBaby, "field 'loDuplicateBaby' and method 'onClick'");
        target.loDuplicateBaby = view;
        loDuplicateBabyView = view;
        // Every listener calls the same target.onClick, which has to tell the views apart by id;
        // the debouncing listener suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivDupAvatar = Utils.findRequiredViewAsType(source, R.id.ivDupAvatar, "field 'ivDupAvatar'", ImageView.class);
        target.tvDupName = Utils.findRequiredViewAsType(source, R.id.tvDupName, "field 'tvDupName'", TextView.class);
        target.tvDupGender = Utils.findRequiredViewAsType(source, R.id.tvDupGender, "field 'tvDupGender'", TextView.class);
        target.tvDupBirthday = Utils.findRequiredViewAsType(source, R.id.tvDupBirthday, "field 'tvDupBirthday'", TextView.class);
        target.loMoments = Utils.findRequiredView(source, R.id.loMoments, "field 'loMoments'");
        view = Utils.findRequiredView(source, R.id.add_baby_for_register_back_btn, "field 'mBackBtn' and method 'onClick'");
        target.mBackBtn = view;
        mBackBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_baby_for_register_invite_btn, "field 'mInviteBtn' and method 'onClick'");
        target.mInviteBtn = view;
        mInviteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv' and method 'onClick'");
        // castView checks the found view's type and fails with the field description if the layout
        // holds a different widget.
        target.avatarIv = Utils.castView(view, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
        avatarIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'onClick'");
        target.tvBirthday = Utils.castView(view, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
        tvBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutGetGender, "field 'layoutGetGender' and method 'onClick'");
        target.layoutGetGender = Utils.castView(view, R.id.layoutGetGender, "field 'layoutGetGender'", LayoutGetGender.class);
        layoutGetGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutGetRelationship, "field 'layoutGetRelationship' and method 'onClick'");
        target.layoutGetRelationship = Utils.castView(view, R.id.layoutGetRelationship, "field 'layoutGetRelationship'", LayoutGetRelationship.class);
        layoutGetRelationshipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Named gendarLayout on the activity; the binder has to use that spelling to match the
        // field.
        target.gendarLayout = Utils.findRequiredViewAsType(source, R.id.gender_layout, "field 'gendarLayout'", ViewGroup.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.btn_create, "field 'tvCreate' and method 'onClick'");
        target.tvCreate = Utils.castView(view, R.id.btn_create, "field 'tvCreate'", TextView.class);
        tvCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The two duplicate-prompt buttons have no field on the activity; only their listener is
        // set, and the view is kept here for unbind().
        view = Utils.findRequiredView(source, R.id.btnDupYes, "method 'onClick'");
        btnDupYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDupNo, "method 'onClick'");
        btnDupNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Builds one array in the order moment 1, 2, 3; arrayFilteringNull skips null entries, so
        // the array's length follows from how many of the three lookups return a view.
        target.ivDupMoments = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.ivDupMoment1, "field 'ivDupMoments'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.ivDupMoment2, "field 'ivDupMoments'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.ivDupMoment3, "field 'ivDupMoments'", ImageView.class));
    }

    @Override
    public void unbind() {
        CreateMemberActivity target = this.target;
        // A second unbind() throws; nulling target straight after this check is what marks the
        // bindings as cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set in the constructor so the activity no longer refers to the views
        // once unbound.
        target.loDuplicateBaby = null;
        target.ivDupAvatar = null;
        target.tvDupName = null;
        target.tvDupGender = null;
        target.tvDupBirthday = null;
        target.loMoments = null;
        target.mBackBtn = null;
        target.mInviteBtn = null;
        target.avatarIv = null;
        target.txtName = null;
        target.tvBirthday = null;
        target.layoutGetGender = null;
        target.layoutGetRelationship = null;
        target.gendarLayout = null;
        target.parentLayout = null;
        target.tvCreate = null;
        target.ivDupMoments = null;

        // Removing each listener drops the anonymous listener, which refers to the activity, from
        // the view.
        loDuplicateBabyView.setOnClickListener(null);
        loDuplicateBabyView = null;
        mBackBtnView.setOnClickListener(null);
        mBackBtnView = null;
        mInviteBtnView.setOnClickListener(null);
        mInviteBtnView = null;
        avatarIvView.setOnClickListener(null);
        avatarIvView = null;
        tvBirthdayView.setOnClickListener(null);
        tvBirthdayView = null;
        layoutGetGenderView.setOnClickListener(null);
        layoutGetGenderView = null;
        layoutGetRelationshipView.setOnClickListener(null);
        layoutGetRelationshipView = null;
        tvCreateView.setOnClickListener(null);
        tvCreateView = null;
        btnDupYesView.setOnClickListener(null);
        btnDupYesView = null;
        btnDupNoView.setOnClickListener(null);
        btnDupNoView = null;

        // The base binder clears its own part last, after this class's fields and listeners.
        super.unbind();
    }
}
