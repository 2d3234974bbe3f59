/*
 * Binds the view_upload_tag_list_header layout to typed fields. inflate creates the tree from the
 * resource, and bind finds the five required children by ID, returning a binding only when all
 * five exist. When a child is absent, bind throws NullPointerException naming the first absent ID
 * in lookup order.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

/**
 * A view binding for {@link android.view.View}s inflated from
 * layout/view_upload_tag_list_header.xml.
 */
public final class ViewUploadTagListHeaderBinding implements ViewBinding {
    /**
     * The layout's top LinearLayout, exposed through getRoot. It is distinct from expandLayout,
     * which is a child found by ID.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout expandLayout;

    @NonNull
    public final ImageView ivArrowExpand;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDateAge;

    @NonNull
    public final TextView tvUploadExpand;

    /**
     * Called only from bind, after every lookup has succeeded.
     */
    private ViewUploadTagListHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout expandLayout, @NonNull ImageView ivArrowExpand,
            @NonNull TextView tvDate, @NonNull TextView tvDateAge, @NonNull TextView tvUploadExpand) {
        this.rootView = rootView;
        this.expandLayout = expandLayout;
        this.ivArrowExpand = ivArrowExpand;
        this.tvDate = tvDate;
        this.tvDateAge = tvDateAge;
        this.tvUploadExpand = tvUploadExpand;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent and no attachment.
     */
    @NonNull
    public static ViewUploadTagListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUploadTagListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true. The addView below does the
        // attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_upload_tag_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUploadTagListHeaderBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks out of this block and falls through to the throw, skipping
        // the return.
        missingId: {
            id = R.id.expand_layout;
            LinearLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandLayout == null) {
                break missingId;
            }

            id = R.id.iv_arrow_expand;
            ImageView ivArrowExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowExpand == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_date_age;
            TextView tvDateAge = ViewBindings.findChildViewById(rootView, id);
            if (tvDateAge == null) {
                break missingId;
            }

            id = R.id.tv_upload_expand;
            TextView tvUploadExpand = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadExpand == null) {
                break missingId;
            }

            // The cast of the root to LinearLayout happens only after all five lookups succeed.
            return new ViewUploadTagListHeaderBinding((LinearLayout) rootView, expandLayout,
                    ivArrowExpand, tvDate, tvDateAge, tvUploadExpand);
        }
        // getResourceName turns the int ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
