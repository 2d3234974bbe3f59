/*
 * Inflates the deal_invitation_qrcode layout, or wraps an existing copy, and exposes seven of its
 * child views as typed final fields on a ConstraintLayout root. Control always runs through
 * inflate into bind. bind resolves the children one id at a time, in the order the fields are
 * declared, and builds the binding through the private constructor only after all seven are found.
 * The first id that finds nothing ends the lookups, and bind throws a NullPointerException naming
 * that id. Callers therefore get either a complete binding or an exception, never a partly filled
 * one.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.zxing.ViewfinderView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

/**
 * Every field is final and set once by the constructor, so a binding always reflects the view tree
 * it was bound to, even after that tree changes.
 */
public final class DealInvitationQrcodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PressImageView backBtn;

    @NonNull
    public final FrameLayout scanQrAb;

    @NonNull
    public final PressTextView scanQrAlbum;

    @NonNull
    public final PressImageView scanQrFlash;

    @NonNull
    public final RecyclerView scanQrRv;

    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final ViewfinderView viewfinderView;

    private DealInvitationQrcodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull PressImageView backBtn, @NonNull FrameLayout scanQrAb,
            @NonNull PressTextView scanQrAlbum, @NonNull PressImageView scanQrFlash,
            @NonNull RecyclerView scanQrRv, @NonNull SurfaceView surfaceView,
            @NonNull ViewfinderView viewfinderView) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.scanQrAb = scanQrAb;
        this.scanQrAlbum = scanQrAlbum;
        this.scanQrFlash = scanQrFlash;
        this.scanQrRv = scanQrRv;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DealInvitationQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DealInvitationQrcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent argument only shapes layout params, and
        // attaching happens in the next step. Passing true with a null parent would reach addView
        // on null.
        View root = inflater.inflate(R.layout.deal_invitation_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DealInvitationQrcodeBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so the name in the final exception is always that of the
        // lookup that failed. The checks run from back_btn through viewfinderView, and the first
        // miss wins.
        missingId: {
            id = R.id.back_btn;
            // The found view is cast to the field type on assignment. A child that exists under
            // this id but has a different class throws ClassCastException rather than the
            // missing-view exception.
            PressImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.scan_qr_ab;
            FrameLayout scanQrAb = ViewBindings.findChildViewById(rootView, id);
            if (scanQrAb == null) {
                break missingId;
            }

            id = R.id.scan_qr_album;
            PressTextView scanQrAlbum = ViewBindings.findChildViewById(rootView, id);
            if (scanQrAlbum == null) {
                break missingId;
            }

            id = R.id.scan_qr_flash;
            PressImageView scanQrFlash = ViewBindings.findChildViewById(rootView, id);
            if (scanQrFlash == null) {
                break missingId;
            }

            id = R.id.scan_qr_rv;
            RecyclerView scanQrRv = ViewBindings.findChildViewById(rootView, id);
            if (scanQrRv == null) {
                break missingId;
            }

            id = R.id.surfaceView;
            SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.viewfinderView;
            ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
            if (viewfinderView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout without a check; a root of any other type fails
            // here after all lookups succeeded.
            return new DealInvitationQrcodeBinding((ConstraintLayout) rootView, backBtn, scanQrAb,
                    scanQrAlbum, scanQrFlash, scanQrRv, surfaceView, viewfinderView);
        }
        // The id is converted to its resource name only on this failure path, so a successful bind
        // never calls getResources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
