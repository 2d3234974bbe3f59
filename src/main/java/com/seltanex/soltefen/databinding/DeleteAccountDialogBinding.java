/*
 * Inflates the delete_account_dialog layout, or wraps an existing copy, and exposes one
 * PressTextView, one TextView and one EditText as final fields on a LinearLayout root. Both
 * inflate overloads end in bind. bind finds the three children in a fixed order and returns a
 * binding only when all three exist; otherwise it throws.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class DeleteAccountDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PressTextView tagDeleteBtn;

    @NonNull
    public final TextView tagDeleteContent;

    @NonNull
    public final EditText tagDeleteEt;

    /**
     * Private, so instances come only from bind, which guarantees every argument is non-null.
     */
    private DeleteAccountDialogBinding(@NonNull LinearLayout rootView,
            @NonNull PressTextView tagDeleteBtn, @NonNull TextView tagDeleteContent,
            @NonNull EditText tagDeleteEt) {
        this.rootView = rootView;
        this.tagDeleteBtn = tagDeleteBtn;
        this.tagDeleteContent = tagDeleteContent;
        this.tagDeleteEt = tagDeleteEt;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeleteAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params from a container and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeleteAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached and added to parent afterwards only on request; a null parent
        // with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.delete_account_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteAccountDialogBinding bind(@NonNull View rootView) {
        int id;
        // The checks run tag_delete_btn, tag_delete_content, then tag_delete_et. id keeps the last
        // id tried, so a break reports exactly the first child that is missing.
        missingId: {
            id = R.id.tag_delete_btn;
            PressTextView tagDeleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (tagDeleteBtn == null) {
                break missingId;
            }

            id = R.id.tag_delete_content;
            TextView tagDeleteContent = ViewBindings.findChildViewById(rootView, id);
            if (tagDeleteContent == null) {
                break missingId;
            }

            id = R.id.tag_delete_et;
            EditText tagDeleteEt = ViewBindings.findChildViewById(rootView, id);
            if (tagDeleteEt == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root class throws ClassCastException
            // here, after the three lookups.
            return new DeleteAccountDialogBinding((LinearLayout) rootView, tagDeleteBtn,
                    tagDeleteContent, tagDeleteEt);
        }
        // The id is turned into its resource name so the message names the view rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
