/*
 * Inflates the dialog_base_layout layout, or wraps an existing copy, and exposes its
 * RelativeLayoutDefine root and nine descendants as typed final fields. Both inflate overloads
 * hand the inflated root to bind. bind first takes the root itself as one field, then resolves the
 * nine children in a fixed order, and builds the binding through the private constructor only when
 * all are present. The first child that cannot be found stops the lookups, and bind throws a
 * NullPointerException naming it. A root of the wrong class fails earlier, with a
 * ClassCastException, before any child is searched.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RelativeLayoutDefine;

/**
 * All eleven references are set once, so a binding always describes the tree it was bound to.
 */
public final class DialogBaseLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayoutDefine rootView;

    /**
     * Holds the same object as rootView, since bind casts the root instead of looking it up by id.
     */
    @NonNull
    public final RelativeLayoutDefine activityContentLayout;

    @NonNull
    public final TextView btnBaseDialogOne;

    /**
     * Typed as plain View, so whatever class the layout uses under this id is accepted without a
     * cast failure.
     */
    @NonNull
    public final View dialogBaseLayoutDivider;

    @NonNull
    public final LinearLayout layouBaseDialogContent;

    @NonNull
    public final RelativeLayout layoutBaseDialogButton;

    @NonNull
    public final LinearLayout layoutBaseDialogMainContent;

    @NonNull
    public final LinearLayout layoutBaseDialogTwoButton;

    @NonNull
    public final TextView tvBaseDialogCancel;

    @NonNull
    public final TextView tvBaseDialogConfirm;

    @NonNull
    public final TextView tvBaseDialogTitle;

    private DialogBaseLayoutBinding(@NonNull RelativeLayoutDefine rootView,
            @NonNull RelativeLayoutDefine activityContentLayout,
            @NonNull TextView btnBaseDialogOne, @NonNull View dialogBaseLayoutDivider,
            @NonNull LinearLayout layouBaseDialogContent,
            @NonNull RelativeLayout layoutBaseDialogButton,
            @NonNull LinearLayout layoutBaseDialogMainContent,
            @NonNull LinearLayout layoutBaseDialogTwoButton,
            @NonNull TextView tvBaseDialogCancel, @NonNull TextView tvBaseDialogConfirm,
            @NonNull TextView tvBaseDialogTitle) {
        this.rootView = rootView;
        this.activityContentLayout = activityContentLayout;
        this.btnBaseDialogOne = btnBaseDialogOne;
        this.dialogBaseLayoutDivider = dialogBaseLayoutDivider;
        this.layouBaseDialogContent = layouBaseDialogContent;
        this.layoutBaseDialogButton = layoutBaseDialogButton;
        this.layoutBaseDialogMainContent = layoutBaseDialogMainContent;
        this.layoutBaseDialogTwoButton = layoutBaseDialogTwoButton;
        this.tvBaseDialogCancel = tvBaseDialogCancel;
        this.tvBaseDialogConfirm = tvBaseDialogConfirm;
        this.tvBaseDialogTitle = tvBaseDialogTitle;
    }

    @NonNull
    @Override
    public RelativeLayoutDefine getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false. The parent, if any, only informs layout params, and
        // attaching is done by hand below. attachToParent true with a null parent reaches addView
        // on null.
        View root = inflater.inflate(R.layout.dialog_base_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBaseLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any id is assigned. A root that is not a RelativeLayoutDefine
            // throws ClassCastException here, not the missing-view exception, and no children are
            // searched.
            RelativeLayoutDefine activityContentLayout = (RelativeLayoutDefine) rootView;

            // From here id is reassigned before every search, so at a break it names the failed
            // lookup: btnBaseDialogOne first and tvBaseDialogTitle last, with the three layouts
            // and two buttons between.
            id = R.id.btnBaseDialogOne;
            TextView btnBaseDialogOne = ViewBindings.findChildViewById(rootView, id);
            if (btnBaseDialogOne == null) {
                break missingId;
            }

            id = R.id.dialogBaseLayoutDivider;
            View dialogBaseLayoutDivider = ViewBindings.findChildViewById(rootView, id);
            if (dialogBaseLayoutDivider == null) {
                break missingId;
            }

            id = R.id.layouBaseDialogContent;
            // The name layouBaseDialogContent is kept as the layout declares it, and the field and
            // id must match it exactly.
            LinearLayout layouBaseDialogContent = ViewBindings.findChildViewById(rootView, id);
            if (layouBaseDialogContent == null) {
                break missingId;
            }

            id = R.id.layoutBaseDialogButton;
            // Each result is cast to the declared type on assignment. A child with this id but a
            // different class throws ClassCastException at this point.
            RelativeLayout layoutBaseDialogButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutBaseDialogButton == null) {
                break missingId;
            }

            id = R.id.layoutBaseDialogMainContent;
            LinearLayout layoutBaseDialogMainContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutBaseDialogMainContent == null) {
                break missingId;
            }

            id = R.id.layoutBaseDialogTwoButton;
            LinearLayout layoutBaseDialogTwoButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutBaseDialogTwoButton == null) {
                break missingId;
            }

            id = R.id.tvBaseDialogCancel;
            TextView tvBaseDialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvBaseDialogCancel == null) {
                break missingId;
            }

            id = R.id.tvBaseDialogConfirm;
            TextView tvBaseDialogConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvBaseDialogConfirm == null) {
                break missingId;
            }

            id = R.id.tvBaseDialogTitle;
            TextView tvBaseDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBaseDialogTitle == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView field, so rootView and
            // activityContentLayout always refer to the same object.
            return new DialogBaseLayoutBinding((RelativeLayoutDefine) rootView,
                    activityContentLayout, btnBaseDialogOne, dialogBaseLayoutDivider,
                    layouBaseDialogContent, layoutBaseDialogButton, layoutBaseDialogMainContent,
                    layoutBaseDialogTwoButton, tvBaseDialogCancel, tvBaseDialogConfirm,
                    tvBaseDialogTitle);
        }
        // The id is resolved to its resource name only when a child is missing, so the message
        // shows a name, not a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
