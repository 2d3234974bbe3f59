/*
 * Binds the family_member_status_list layout, exposing its root LinearLayout and one RecyclerView
 * child through final fields. Both inflate overloads build the tree and pass it to bind. bind
 * looks up the RecyclerView by id and throws with the id's resource name if it is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class FamilyMemberStatusListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView familyMemberStatusRv;

    private FamilyMemberStatusListBinding(@NonNull LinearLayout rootView,
        @NonNull RecyclerView familyMemberStatusRv) {
        this.rootView = rootView;
        this.familyMemberStatusRv = familyMemberStatusRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FamilyMemberStatusListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyMemberStatusListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while parent still supplies layout
        // params. The manual addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.family_member_status_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilyMemberStatusListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // With a single lookup, id can only hold family_member_status_rv when the break is taken.
        missingId: {
            id = R.id.family_member_status_rv;
            RecyclerView familyMemberStatusRv = ViewBindings.findChildViewById(rootView, id);
            if (familyMemberStatusRv == null) {
                break missingId;
            }

            // The cast assumes the root element is a LinearLayout, and any other root throws
            // ClassCastException.
            return new FamilyMemberStatusListBinding((LinearLayout) rootView,
                familyMemberStatusRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
