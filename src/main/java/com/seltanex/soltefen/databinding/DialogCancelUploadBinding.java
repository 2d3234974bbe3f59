/*
 * Inflates the dialog_cancel_upload layout, or wraps an existing copy, and exposes two TextViews,
 * a PressTextView and a further TextView as final fields on a ConstraintLayout root. Both inflate
 * overloads feed bind. bind looks the four children up in order and constructs the binding only if
 * every one exists; otherwise it throws, naming the first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class DialogCancelUploadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * btnCancel is typed TextView here, while DialogAuthBabyVipWarnningBinding types the same
     * R.id.btn_cancel as PressTextView. Each binding casts to its own field type, whatever other
     * layouts use the id.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final PressTextView btnConfirm;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    private DialogCancelUploadBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnCancel, @NonNull PressTextView btnConfirm, @NonNull TextView tvTip,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCancelUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCancelUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached and attached only on request, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_cancel_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCancelUploadBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is btn_cancel, btn_confirm, tv_tip, tv_title. id is updated before each
        // lookup, so the exception reports the earliest missing child.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            PressTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // An unchecked ConstraintLayout cast: another root type throws ClassCastException
            // after all four lookups passed.
            return new DialogCancelUploadBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
                    tvTip, tvTitle);
        }
        // The failing id is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
