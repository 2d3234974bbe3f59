/*
 * Wraps the item_rv_ai_chat_milestone layout so callers get typed access to its text, loading
 * image, content container and expandable text views. inflate creates the tree and hands the root
 * to bind, which callers may also use directly on an existing root. The root is also exposed as
 * clMilestone. bind finds the five children in order and builds the holder only if none is
 * missing.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.mice2020.aichat.widget.ExpandTextView;

public final class ItemRvAiChatMilestoneBinding implements ViewBinding {
    /**
     * This field refers to the same object as rootView, because bind assigns the cast root to
     * both.
     */
    public final ConstraintLayout clMilestone;
    /**
     * ExpandTextView is the app's own widget class; the cast in bind needs the view behind this ID
     * to be one.
     */
    public final ExpandTextView expandTv;
    public final ImageView ivLoading;
    public final LinearLayout llContent;
    private final ConstraintLayout rootView;
    public final TextView tvAnswer;
    public final TextView tvTitle;

    private ItemRvAiChatMilestoneBinding(ConstraintLayout rootView, ConstraintLayout clMilestone, ExpandTextView expandTv, ImageView ivLoading, LinearLayout llContent, TextView tvAnswer, TextView tvTitle) {
        this.rootView = rootView;
        this.clMilestone = clMilestone;
        this.expandTv = expandTv;
        this.ivLoading = ivLoading;
        this.llContent = llContent;
        this.tvAnswer = tvAnswer;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemRvAiChatMilestoneBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root is inflated detached and gets no container-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    public static ItemRvAiChatMilestoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout params while attaching stays optional. With
        // attachToParent true, parent cannot be null or addView throws.
        View root = inflater.inflate(R.layout.item_rv_ai_chat_milestone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRvAiChatMilestoneBinding bind(View rootView) {
        // The root is cast before any child is searched, so a root that is not a ConstraintLayout
        // fails with ClassCastException ahead of any missing-view check. clMilestone needs no
        // lookup and cannot be missing.
        ConstraintLayout clMilestone = (ConstraintLayout) rootView;
        // id records the view being sought at each step, so the exception below names the first
        // absent child.
        int id = R.id.expandTv;
        ExpandTextView expandTv = (ExpandTextView) ViewBindings.findChildViewById(rootView, R.id.expandTv);
        if (expandTv != null) {
            id = R.id.ivLoading;
            ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivLoading);
            if (ivLoading != null) {
                id = R.id.llContent;
                LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llContent);
                if (llContent != null) {
                    id = R.id.tvAnswer;
                    TextView tvAnswer = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAnswer);
                    if (tvAnswer != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                        if (tvTitle != null) {
                            // The root is passed twice, once as rootView and once as clMilestone,
                            // so getRoot and clMilestone return the same view.
                            return new ItemRvAiChatMilestoneBinding((ConstraintLayout) rootView, clMilestone, expandTv, ivLoading, llContent, tvAnswer, tvTitle);
                        }
                    }
                }
            }
        }
        // For example, if llContent is absent, id is R.id.llContent here, and tvAnswer and tvTitle
        // are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
