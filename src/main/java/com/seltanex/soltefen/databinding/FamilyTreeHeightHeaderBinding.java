/*
 * Binds the family_tree_height_header layout, whose root ConstraintLayout holds two tab text
 * views, two plain View lines, a PressTextView and an AppCompatTextView. bind looks up six
 * children by id, then takes the root itself as tagHeightDetailFamilyTreeRoot, so that field and
 * getRoot() return the same object. The layout is inflated unattached and added to the parent
 * afterwards only when asked.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class FamilyTreeHeightHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnTabHeight;

    @NonNull
    public final TextView btnTabWeight;

    /**
     * Typed as plain View, so any widget carrying this id is accepted and only the null check can
     * fail.
     */
    @NonNull
    public final View lineHeight;

    @NonNull
    public final View lineWeight;

    @NonNull
    public final PressTextView tagHeightDetailFamilyTreeBtn;

    @NonNull
    public final AppCompatTextView tagHeightDetailFamilyTreeDesc;

    /**
     * Always the same object as rootView, since bind fills it from the root rather than from a
     * child lookup.
     */
    @NonNull
    public final ConstraintLayout tagHeightDetailFamilyTreeRoot;

    private FamilyTreeHeightHeaderBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView btnTabHeight, @NonNull TextView btnTabWeight, @NonNull View lineHeight,
        @NonNull View lineWeight, @NonNull PressTextView tagHeightDetailFamilyTreeBtn,
        @NonNull AppCompatTextView tagHeightDetailFamilyTreeDesc,
        @NonNull ConstraintLayout tagHeightDetailFamilyTreeRoot) {
        this.rootView = rootView;
        this.btnTabHeight = btnTabHeight;
        this.btnTabWeight = btnTabWeight;
        this.lineHeight = lineHeight;
        this.lineWeight = lineWeight;
        this.tagHeightDetailFamilyTreeBtn = tagHeightDetailFamilyTreeBtn;
        this.tagHeightDetailFamilyTreeDesc = tagHeightDetailFamilyTreeDesc;
        this.tagHeightDetailFamilyTreeRoot = tagHeightDetailFamilyTreeRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FamilyTreeHeightHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyTreeHeightHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. When attachToParent is true the root is added below, which
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.family_tree_height_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilyTreeHeightHeaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so at a break it names the first of the six views not
        // found. For example, a root that lacks only line_weight reports line_weight, and the two
        // lookups after it never run.
        missingId: {
            id = R.id.btn_tab_height;
            TextView btnTabHeight = ViewBindings.findChildViewById(rootView, id);
            if (btnTabHeight == null) {
                break missingId;
            }

            id = R.id.btn_tab_weight;
            TextView btnTabWeight = ViewBindings.findChildViewById(rootView, id);
            if (btnTabWeight == null) {
                break missingId;
            }

            id = R.id.line_height;
            View lineHeight = ViewBindings.findChildViewById(rootView, id);
            if (lineHeight == null) {
                break missingId;
            }

            id = R.id.line_weight;
            View lineWeight = ViewBindings.findChildViewById(rootView, id);
            if (lineWeight == null) {
                break missingId;
            }

            id = R.id.tag_height_detail_family_tree_btn;
            PressTextView tagHeightDetailFamilyTreeBtn = ViewBindings.findChildViewById(rootView, id);
            if (tagHeightDetailFamilyTreeBtn == null) {
                break missingId;
            }

            id = R.id.tag_height_detail_family_tree_desc;
            AppCompatTextView tagHeightDetailFamilyTreeDesc = ViewBindings.findChildViewById(rootView, id);
            if (tagHeightDetailFamilyTreeDesc == null) {
                break missingId;
            }

            // This field needs no lookup because it is taken from rootView itself, so this step
            // cannot fail except through the cast.
            ConstraintLayout tagHeightDetailFamilyTreeRoot = (ConstraintLayout) rootView;

            return new FamilyTreeHeightHeaderBinding((ConstraintLayout) rootView, btnTabHeight,
                btnTabWeight, lineHeight, lineWeight, tagHeightDetailFamilyTreeBtn,
                tagHeightDetailFamilyTreeDesc, tagHeightDetailFamilyTreeRoot);
        }
        // Only a break reaches here, and the numeric id is turned into its resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
