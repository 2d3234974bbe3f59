/*
 * Binds the view_upload_tag_list_footer layout to typed fields by the same inflate-then-bind path.
 * inflate builds the tree, and bind resolves each required child by ID, returning a full binding
 * or throwing with the name of the first missing ID. One public field, addTagLayout, is not looked
 * up at all; it is the root view itself.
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
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.TagFlowView;

/**
 * A view binding for {@link android.view.View}s inflated from
 * layout/view_upload_tag_list_footer.xml.
 */
public final class ViewUploadTagListFooterBinding implements ViewBinding {
    /**
     * Same object as addTagLayout, since bind fills both from the root it was passed.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a child lookup: bind assigns the root LinearLayout here, so changing addTagLayout
     * changes the view returned by getRoot.
     */
    @NonNull
    public final LinearLayout addTagLayout;

    @NonNull
    public final View divideView;

    @NonNull
    public final LinearLayout showTagLayout;

    @NonNull
    public final TextView tvAddDes;

    @NonNull
    public final TextView tvAddTips;

    /**
     * Found under R.id.upload_tag_list_horizontal. The view there must be a TagFlowView, or the
     * assignment from the generic lookup fails with ClassCastException.
     */
    @NonNull
    public final TagFlowView uploadTagListHorizontal;

    private ViewUploadTagListFooterBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout addTagLayout, @NonNull View divideView,
            @NonNull LinearLayout showTagLayout, @NonNull TextView tvAddDes,
            @NonNull TextView tvAddTips, @NonNull TagFlowView uploadTagListHorizontal) {
        this.rootView = rootView;
        this.addTagLayout = addTagLayout;
        this.divideView = divideView;
        this.showTagLayout = showTagLayout;
        this.tvAddDes = tvAddDes;
        this.tvAddTips = tvAddTips;
        this.uploadTagListHorizontal = uploadTagListHorizontal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUploadTagListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUploadTagListFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent so the root gets layout params, but not attached. Attaching happens
        // through addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_upload_tag_list_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUploadTagListFooterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast happens before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException at once instead of the missing-ID error.
            LinearLayout addTagLayout = (LinearLayout) rootView;
            // Four lookups follow in a fixed order; the first that returns null breaks out with id
            // still holding its ID.
            id = R.id.divide_view;
            View divideView = ViewBindings.findChildViewById(rootView, id);
            if (divideView == null) {
                break missingId;
            }

            id = R.id.show_tag_layout;
            LinearLayout showTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (showTagLayout == null) {
                break missingId;
            }

            id = R.id.tv_add_des;
            TextView tvAddDes = ViewBindings.findChildViewById(rootView, id);
            if (tvAddDes == null) {
                break missingId;
            }

            id = R.id.tv_add_tips;
            TextView tvAddTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAddTips == null) {
                break missingId;
            }

            id = R.id.upload_tag_list_horizontal;
            TagFlowView uploadTagListHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (uploadTagListHorizontal == null) {
                break missingId;
            }

            // The root goes in twice: once as rootView and once as addTagLayout.
            return new ViewUploadTagListFooterBinding((LinearLayout) rootView, addTagLayout, divideView, showTagLayout, tvAddDes, tvAddTips, uploadTagListHorizontal);
        }
        // Builds the message from the resource name of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
