/*
 * Binds the vip_detail_member_fold_vh layout, whose root is a ConstraintLayout, to typed fields.
 * inflate builds the tree, and bind resolves five children by ID. bind then records the root
 * itself under a second public name, vipDetailMemberFoldRoot. A binding is returned only when all
 * five lookups succeed; otherwise bind throws, naming the first missing ID.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

/**
 * A view binding for {@link android.view.View}s inflated from
 * layout/vip_detail_member_fold_vh.xml.
 */
public final class VipDetailMemberFoldVhBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as vipDetailMemberFoldRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout child, distinct from the root, found under
     * R.id.family_header_fold_avatar_root.
     */
    @NonNull
    public final ConstraintLayout familyHeaderFoldAvatarRoot;

    /**
     * Three ImageViews numbered 1 to 3, each required and looked up in number order.
     */
    @NonNull
    public final ImageView familyHeaderFoldIv1;

    @NonNull
    public final ImageView familyHeaderFoldIv2;

    @NonNull
    public final ImageView familyHeaderFoldIv3;

    @NonNull
    public final ImageView familyHeaderFoldMore;

    /**
     * Not looked up by ID: bind fills it with the root view cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout vipDetailMemberFoldRoot;

    private VipDetailMemberFoldVhBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout familyHeaderFoldAvatarRoot,
            @NonNull ImageView familyHeaderFoldIv1, @NonNull ImageView familyHeaderFoldIv2,
            @NonNull ImageView familyHeaderFoldIv3, @NonNull ImageView familyHeaderFoldMore,
            @NonNull ConstraintLayout vipDetailMemberFoldRoot) {
        this.rootView = rootView;
        this.familyHeaderFoldAvatarRoot = familyHeaderFoldAvatarRoot;
        this.familyHeaderFoldIv1 = familyHeaderFoldIv1;
        this.familyHeaderFoldIv2 = familyHeaderFoldIv2;
        this.familyHeaderFoldIv3 = familyHeaderFoldIv3;
        this.familyHeaderFoldMore = familyHeaderFoldMore;
        this.vipDetailMemberFoldRoot = vipDetailMemberFoldRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root has no container layout params and stays detached.
     */
    @NonNull
    public static VipDetailMemberFoldVhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipDetailMemberFoldVhBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for layout params, but attaches only through addView below. addView
        // needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.vip_detail_member_fold_vh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipDetailMemberFoldVhBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of the block with id left at the failing ID, so only the
        // first missing view is reported.
        missingId: {
            id = R.id.family_header_fold_avatar_root;
            ConstraintLayout familyHeaderFoldAvatarRoot = ViewBindings.findChildViewById(rootView, id);
            if (familyHeaderFoldAvatarRoot == null) {
                break missingId;
            }

            id = R.id.family_header_fold_iv1;
            ImageView familyHeaderFoldIv1 = ViewBindings.findChildViewById(rootView, id);
            if (familyHeaderFoldIv1 == null) {
                break missingId;
            }

            id = R.id.family_header_fold_iv2;
            ImageView familyHeaderFoldIv2 = ViewBindings.findChildViewById(rootView, id);
            if (familyHeaderFoldIv2 == null) {
                break missingId;
            }

            id = R.id.family_header_fold_iv3;
            ImageView familyHeaderFoldIv3 = ViewBindings.findChildViewById(rootView, id);
            if (familyHeaderFoldIv3 == null) {
                break missingId;
            }

            id = R.id.family_header_fold_more;
            ImageView familyHeaderFoldMore = ViewBindings.findChildViewById(rootView, id);
            if (familyHeaderFoldMore == null) {
                break missingId;
            }

            // This cast comes after all lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException only once every child is found.
            ConstraintLayout vipDetailMemberFoldRoot = (ConstraintLayout) rootView;

            // The root is passed twice, as rootView and as vipDetailMemberFoldRoot.
            return new VipDetailMemberFoldVhBinding((ConstraintLayout) rootView,
                    familyHeaderFoldAvatarRoot, familyHeaderFoldIv1, familyHeaderFoldIv2,
                    familyHeaderFoldIv3, familyHeaderFoldMore, vipDetailMemberFoldRoot);
        }
        // Looks up the full resource name of the failing ID so the message says which view the
        // layout lacks, for example one ending in id/family_header_fold_more.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
