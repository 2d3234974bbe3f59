/*
 * Wraps the item_rv_guide_question layout, whose LinearLayout root holds one required
 * RelatedQuestionView. inflate creates the tree and passes it to bind, and callers may also bind
 * an existing root. bind fails with a NullPointerException naming the view if it is missing. It
 * returns a holder exposing the root through getRoot and the child through a public field.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.mice2020.aichat.widget.RelatedQuestionView;

public final class ItemRvGuideQuestionBinding implements ViewBinding {
    /**
     * Private, and returned through getRoot as a LinearLayout because bind casts the root to that
     * type.
     */
    private final LinearLayout rootView;
    /**
     * RelatedQuestionView is the app's own widget; the cast in bind needs the view with this ID to
     * be that class.
     */
    public final RelatedQuestionView relatedQuestionView;

    private ItemRvGuideQuestionBinding(LinearLayout rootView, RelatedQuestionView relatedQuestionView) {
        this.rootView = rootView;
        this.relatedQuestionView = relatedQuestionView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemRvGuideQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRvGuideQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens below when the flag is
        // true, and then parent must not be null.
        View root = inflater.inflate(R.layout.item_rv_guide_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRvGuideQuestionBinding bind(View rootView) {
        // There is a single required child, so no running id variable is needed and the missing ID
        // is named directly in the exception.
        RelatedQuestionView relatedQuestionView = (RelatedQuestionView) ViewBindings.findChildViewById(rootView, R.id.relatedQuestionView);
        if (relatedQuestionView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.relatedQuestionView)));
        }
        // The root is cast only after the child check, so a missing child is reported before a
        // wrong root type would be.
        return new ItemRvGuideQuestionBinding((LinearLayout) rootView, relatedQuestionView);
    }
}
