/*
 * Wraps the item_rv_more_question layout, a LinearLayout root with one required TextView. inflate
 * creates the tree and passes it to bind, which can also be called on an existing root. bind
 * throws a NullPointerException naming the ID if the text view is absent. Otherwise it returns a
 * holder with the root and the text view.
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

public final class ItemRvMoreQuestionBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The only child field, found under the ID tvQuestion inside this layout's own tree.
     */
    public final TextView tvQuestion;

    private ItemRvMoreQuestionBinding(LinearLayout rootView, TextView tvQuestion) {
        this.rootView = rootView;
        this.tvQuestion = tvQuestion;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemRvMoreQuestionBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving the root detached.
        return inflate(inflater, null, false);
    }

    public static ItemRvMoreQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the parent only informs layout params, and the manual addView
        // runs when the flag is set, needing a non-null parent.
        View root = inflater.inflate(R.layout.item_rv_more_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRvMoreQuestionBinding bind(View rootView) {
        // With only one required view, the lookup result is checked directly instead of tracking a
        // current id.
        TextView tvQuestion = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvQuestion);
        if (tvQuestion == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvQuestion)));
        }
        // The LinearLayout cast comes after the child check, so a non-LinearLayout root fails here
        // with ClassCastException.
        return new ItemRvMoreQuestionBinding((LinearLayout) rootView, tvQuestion);
    }
}
