/*
 * Wraps the item_rv_related_question layout, a LinearLayout root holding one required TextView.
 * The inflate methods inflate that layout and pass the root to bind; callers holding a root can
 * call bind directly. bind throws if the text view is missing. Otherwise it returns a holder
 * exposing the root through getRoot and the text view as a field.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ItemRvRelatedQuestionBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Found under the ID tvQuestion, searched only within this binding's root, so the same ID name
     * in another layout does not clash.
     */
    public final TextView tvQuestion;

    private ItemRvRelatedQuestionBinding(LinearLayout rootView, TextView tvQuestion) {
        this.rootView = rootView;
        this.tvQuestion = tvQuestion;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemRvRelatedQuestionBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the caller gets a detached root.
        return inflate(inflater, null, false);
    }

    public static ItemRvRelatedQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; the parent only supplies layout params, and
        // addView below attaches on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_rv_related_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRvRelatedQuestionBinding bind(View rootView) {
        // A single lookup, so the failure message uses R.id.tvQuestion directly rather than a
        // tracked id.
        TextView tvQuestion = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvQuestion);
        if (tvQuestion == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvQuestion)));
        }
        // The root cast runs after the null check, so a missing child is reported before a wrong
        // root type.
        return new ItemRvRelatedQuestionBinding((LinearLayout) rootView, tvQuestion);
    }
}
