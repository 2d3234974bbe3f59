/*
 * Inflates the custom_date_actionbar layout, or wraps a view tree that is already inflated, and
 * gives callers typed references to its views. Both inflate overloads pass the new root to bind.
 * bind finds the two required text views by id and only then calls the private constructor, so a
 * returned binding never holds a null field. If either view is absent, bind throws an exception
 * naming that id instead of returning.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

/**
 * Holds only the references captured once in bind, so one instance stays tied to one inflated view
 * tree.
 */
public final class CustomDateActionbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView customDateActionbarAgeTitleTV;

    @NonNull
    public final TextView customDateActionbarDateTitleTV;

    /**
     * Refers to the same object as rootView, because bind casts the root itself rather than
     * searching for a child.
     */
    @NonNull
    public final LinearLayout customDateActionbarRoot;

    private CustomDateActionbarBinding(@NonNull LinearLayout rootView,
            @NonNull TextView customDateActionbarAgeTitleTV,
            @NonNull TextView customDateActionbarDateTitleTV,
            @NonNull LinearLayout customDateActionbarRoot) {
        this.rootView = rootView;
        this.customDateActionbarAgeTitleTV = customDateActionbarAgeTitleTV;
        this.customDateActionbarDateTitleTV = customDateActionbarDateTitleTV;
        this.customDateActionbarRoot = customDateActionbarRoot;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomDateActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the inflater has no container to build layout params for the
        // root, so the root comes back without any.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomDateActionbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached; parent only lets the inflater build matching
        // layout params. When attachToParent is true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.custom_date_actionbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomDateActionbarBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id holding the first view
        // not found: the age title is checked before the date title.
        missingId: {
            id = R.id.custom_date_actionbar_ageTitleTV;
            TextView customDateActionbarAgeTitleTV = ViewBindings.findChildViewById(rootView, id);
            if (customDateActionbarAgeTitleTV == null) {
                break missingId;
            }

            id = R.id.custom_date_actionbar_dateTitleTV;
            TextView customDateActionbarDateTitleTV = ViewBindings.findChildViewById(rootView, id);
            if (customDateActionbarDateTitleTV == null) {
                break missingId;
            }

            // This is a cast, not a lookup: a root that is not a LinearLayout throws
            // ClassCastException rather than the missing-view exception.
            LinearLayout customDateActionbarRoot = (LinearLayout) rootView;

            return new CustomDateActionbarBinding((LinearLayout) rootView,
                    customDateActionbarAgeTitleTV, customDateActionbarDateTitleTV,
                    customDateActionbarRoot);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
