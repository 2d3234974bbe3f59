/*
 * Wraps the family_letter_list_activity layout so callers can reach its root ConstraintLayout and
 * four child views through typed final fields instead of repeated lookups. Either inflate overload
 * creates the view tree and hands it to bind, which resolves each child by id and fails fast if
 * one is absent. bind can also be called directly on a view tree that already exists. The
 * references never change after construction, so one instance stays valid for as long as that view
 * tree is in use.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class FamilyLetterListActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clActionSelectAll;

    @NonNull
    public final FrameLayout flDelete;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvCancel;

    /**
     * Private so instances come only from bind, which has already checked every reference against
     * null.
     */
    private FamilyLetterListActivityBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clActionSelectAll, @NonNull FrameLayout flDelete,
        @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.clActionSelectAll = clActionSelectAll;
        this.flDelete = flDelete;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FamilyLetterListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for an unattached inflate, so the caller must add getRoot() to a parent
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyLetterListActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so parent only supplies layout params here.
        // Attaching happens below, and attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.family_letter_list_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilyLetterListActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the id before looking it up, so breaking out leaves id naming exactly
        // the first view not found. The order of the lookups therefore decides which id is
        // reported when several are absent.
        missingId: {
            id = R.id.cl_action_select_all;
            ConstraintLayout clActionSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (clActionSelectAll == null) {
                break missingId;
            }

            id = R.id.fl_delete;
            FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
            if (flDelete == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout, and any other root type
            // throws ClassCastException here.
            return new FamilyLetterListActivityBinding((ConstraintLayout) rootView, clActionSelectAll,
                flDelete, recyclerView, tvCancel);
        }
        // Reached only by a break, where getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
