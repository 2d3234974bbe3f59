/*
 * Inflates the dialog_auth_baby_vip_warnning layout, or wraps an existing copy, and exposes seven
 * children of its ConstraintLayout root as typed final fields. Both inflate overloads lead to
 * bind. bind checks the children one after another, each time updating id before the search, and
 * reaches the private constructor only when every lookup returned a view. If a view is missing,
 * the labeled block is left early and bind throws with the resource name of that view. All fields
 * are required, including the Space, so the layout must contain each id for a binding to exist.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

/**
 * The binding holds references only; it neither observes nor changes the views it was built from.
 */
public final class DialogAuthBabyVipWarnningBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Space child is as required as the others: bind throws if bottom_space is absent.
     */
    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final PressTextView btnCancel;

    @NonNull
    public final PressTextView btnSubmit;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSpaceUsage;

    @NonNull
    public final TextView tvTitle;

    private DialogAuthBabyVipWarnningBinding(@NonNull ConstraintLayout rootView,
            @NonNull Space bottomSpace, @NonNull PressTextView btnCancel,
            @NonNull PressTextView btnSubmit, @NonNull ImageView ivAvatar,
            @NonNull TextView tvContent, @NonNull TextView tvSpaceUsage,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bottomSpace = bottomSpace;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
        this.tvSpaceUsage = tvSpaceUsage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAuthBabyVipWarnningBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent overload yields a root with no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAuthBabyVipWarnningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always detached. If attachToParent is true, the root is then added with
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_auth_baby_vip_warnning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAuthBabyVipWarnningBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run bottom_space, btn_cancel, btn_submit, iv_avatar, tv_content,
        // tv_space_usage, tv_title. For example, if iv_avatar and tv_title were both missing, the
        // break after iv_avatar leaves id at R.id.iv_avatar, and only that name is reported.
        missingId: {
            id = R.id.bottom_space;
            Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            // The generic lookup casts the result to PressTextView on assignment, so a child with
            // this id but another class throws ClassCastException rather than the missing-view
            // exception.
            PressTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            PressTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_space_usage;
            TextView tvSpaceUsage = ViewBindings.findChildViewById(rootView, id);
            if (tvSpaceUsage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast unchecked to ConstraintLayout; a different root type fails here
            // after all seven lookups succeeded.
            return new DialogAuthBabyVipWarnningBinding((ConstraintLayout) rootView, bottomSpace,
                    btnCancel, btnSubmit, ivAvatar, tvContent, tvSpaceUsage, tvTitle);
        }
        // The numeric id becomes a readable resource name only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
