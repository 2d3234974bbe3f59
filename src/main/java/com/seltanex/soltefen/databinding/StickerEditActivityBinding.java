/*
 * Maps the sticker_edit_activity layout to typed view references. These include app-specific
 * widgets: PressTextView buttons, an AppMainProgressBar and a LocationSearchView. Both inflate
 * methods inflate the layout and hand the root to bind. bind checks every required child ID in
 * declaration order, throws a NullPointerException naming the first one it cannot find, and
 * otherwise passes all views to the private constructor. The root FrameLayout is reachable through
 * both getRoot and the stickerEditRoot field, which refer to the same object.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.mice2020.location.LocationSearchView;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.PressTextView;

/**
 * Instances exist only after bind has found every required view, so no field needs a null check in
 * calling code.
 */
public final class StickerEditActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PressTextView btnCancelEditLocation;

    @NonNull
    public final PressTextView btnConfirmEditLocation;

    @NonNull
    public final PressTextView editStickerCancelBtn;

    @NonNull
    public final ConstraintLayout loEditLocation;

    @NonNull
    public final PressTextView stickerEditAddBtn;

    @NonNull
    public final RelativeLayout stickerEditBottomBar;

    @NonNull
    public final AppMainProgressBar stickerEditCenterPb;

    @NonNull
    public final FrameLayout stickerEditCenterView;

    @NonNull
    public final EditText stickerEditCountEt;

    @NonNull
    public final PressTextView stickerEditDoneBtn;

    @NonNull
    public final ImageView stickerEditIv;

    /**
     * Assigned from the root in bind, so it is the same FrameLayout that getRoot returns.
     */
    @NonNull
    public final FrameLayout stickerEditRoot;

    @NonNull
    public final PressTextView stickerEditSubBtn;

    /**
     * A custom view class; bind requires the view under vLocationSearch to be a
     * LocationSearchView, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LocationSearchView vLocationSearch;

    /**
     * Parameters share types such as PressTextView and FrameLayout, so their order must match
     * bind's argument list exactly; a swap would compile and assign views to the wrong fields.
     */
    private StickerEditActivityBinding(@NonNull FrameLayout rootView,
            @NonNull PressTextView btnCancelEditLocation,
            @NonNull PressTextView btnConfirmEditLocation,
            @NonNull PressTextView editStickerCancelBtn,
            @NonNull ConstraintLayout loEditLocation, @NonNull PressTextView stickerEditAddBtn,
            @NonNull RelativeLayout stickerEditBottomBar,
            @NonNull AppMainProgressBar stickerEditCenterPb,
            @NonNull FrameLayout stickerEditCenterView, @NonNull EditText stickerEditCountEt,
            @NonNull PressTextView stickerEditDoneBtn, @NonNull ImageView stickerEditIv,
            @NonNull FrameLayout stickerEditRoot, @NonNull PressTextView stickerEditSubBtn,
            @NonNull LocationSearchView vLocationSearch) {
        this.rootView = rootView;
        this.btnCancelEditLocation = btnCancelEditLocation;
        this.btnConfirmEditLocation = btnConfirmEditLocation;
        this.editStickerCancelBtn = editStickerCancelBtn;
        this.loEditLocation = loEditLocation;
        this.stickerEditAddBtn = stickerEditAddBtn;
        this.stickerEditBottomBar = stickerEditBottomBar;
        this.stickerEditCenterPb = stickerEditCenterPb;
        this.stickerEditCenterView = stickerEditCenterView;
        this.stickerEditCountEt = stickerEditCountEt;
        this.stickerEditDoneBtn = stickerEditDoneBtn;
        this.stickerEditIv = stickerEditIv;
        this.stickerEditRoot = stickerEditRoot;
        this.stickerEditSubBtn = stickerEditSubBtn;
        this.vLocationSearch = vLocationSearch;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StickerEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent, so no layout params are derived from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerEditActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation; it is added to parent only when
        // attachToParent is true. In that case parent must be non-null, and the root is attached
        // before bind checks the views.
        View root = inflater.inflate(R.layout.sticker_edit_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view passed in must be the layout's root FrameLayout, with all required IDs somewhere
     * among its descendants.
     */
    @NonNull
    public static StickerEditActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups follow field declaration order. If several IDs are missing, the earliest one
            // here is the one named in the exception.
            id = R.id.btnCancelEditLocation;
            PressTextView btnCancelEditLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelEditLocation == null) {
                break missingId;
            }

            id = R.id.btnConfirmEditLocation;
            PressTextView btnConfirmEditLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmEditLocation == null) {
                break missingId;
            }

            id = R.id.edit_sticker_cancel_btn;
            PressTextView editStickerCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (editStickerCancelBtn == null) {
                break missingId;
            }

            id = R.id.loEditLocation;
            ConstraintLayout loEditLocation = ViewBindings.findChildViewById(rootView, id);
            if (loEditLocation == null) {
                break missingId;
            }

            id = R.id.sticker_edit_add_btn;
            PressTextView stickerEditAddBtn = ViewBindings.findChildViewById(rootView, id);
            if (stickerEditAddBtn == null) {
                break missingId;
            }

            id = R.id.sticker_edit_bottom_bar;
            RelativeLayout stickerEditBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (stickerEditBottomBar == null) {
                break missingId;
            }

            id = R.id.sticker_edit_center_pb;
            AppMainProgressBar stickerEditCenterPb = ViewBindings.findChildViewById(rootView, id);
            if (stickerEditCenterPb == null) {
                break missingId;
            }

            id = R.id.sticker_edit_center_view;
            FrameLayout stickerEditCenterView = ViewBindings.findChildViewById(rootView, id);
            if (stickerEditCenterView == null) {
                break missingId;
            }

            id = R.id.sticker_edit_count_et;
            EditText stickerEditCountEt = ViewBindings.findChildViewById(rootView, id);
            if (stickerEditCountEt == null) {
                break missingId;
            }

            id = R.id.sticker_edit_done_btn;
            PressTextView stickerEditDoneBtn = ViewBindings.findChildViewById(rootView, id);
            if (stickerEditDoneBtn == null) {
                break missingId;
            }

            id = R.id.sticker_edit_iv;
            ImageView stickerEditIv = ViewBindings.findChildViewById(rootView, id);
            if (stickerEditIv == null) {
                break missingId;
            }

            // The root is taken directly, since findChildViewById does not match rootView itself.
            // A root that is not a FrameLayout throws ClassCastException here, after the earlier
            // lookups have already passed.
            FrameLayout stickerEditRoot = (FrameLayout) rootView;

            id = R.id.sticker_edit_sub_btn;
            PressTextView stickerEditSubBtn = ViewBindings.findChildViewById(rootView, id);
            if (stickerEditSubBtn == null) {
                break missingId;
            }

            id = R.id.vLocationSearch;
            LocationSearchView vLocationSearch = ViewBindings.findChildViewById(rootView, id);
            if (vLocationSearch == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the root is cast again for the
            // private rootView field.
            return new StickerEditActivityBinding((FrameLayout) rootView, btnCancelEditLocation,
                    btnConfirmEditLocation, editStickerCancelBtn, loEditLocation, stickerEditAddBtn,
                    stickerEditBottomBar, stickerEditCenterPb, stickerEditCenterView,
                    stickerEditCountEt, stickerEditDoneBtn, stickerEditIv, stickerEditRoot,
                    stickerEditSubBtn, vLocationSearch);
        }
        // getResourceName converts the failing ID into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
