/*
 * Wraps the item_rv_ai_chat_my_self layout so callers get typed references to its seven child
 * views and its ConstraintLayout root. Both inflate methods inflate the layout and pass the root
 * to bind; bind also works on a root inflated elsewhere. bind searches for the children in a fixed
 * order. It builds the holder only when every one is present, and otherwise throws naming the
 * first view that was not found.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ItemRvAiChatMySelfBinding implements ViewBinding {
    public final FrameLayout flAnswer;
    public final ImageView ivLoading;
    public final LinearLayout llRest;
    /**
     * Exposed through getRoot; the cast in bind requires the layout's top view to be a
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TextView tvContent;
    public final TextView tvRestSend;
    public final TextView tvTip;
    public final TextView twAnswer;

    private ItemRvAiChatMySelfBinding(ConstraintLayout rootView, FrameLayout flAnswer, ImageView ivLoading, LinearLayout llRest, TextView tvContent, TextView tvRestSend, TextView tvTip, TextView twAnswer) {
        this.rootView = rootView;
        this.flAnswer = flAnswer;
        this.ivLoading = ivLoading;
        this.llRest = llRest;
        this.tvContent = tvContent;
        this.tvRestSend = tvRestSend;
        this.tvTip = tvTip;
        this.twAnswer = twAnswer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemRvAiChatMySelfBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    public static ItemRvAiChatMySelfBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. The parent only shapes the root's layout params, and
        // addView below attaches on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_rv_ai_chat_my_self, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRvAiChatMySelfBinding bind(View rootView) {
        // Each step writes the next ID into id before searching for it. The throw at the end
        // therefore reports whichever lookup returned null, and the later lookups are not run.
        int id = R.id.flAnswer;
        // findChildViewById searches the root's descendants, not the root itself, so each of these
        // views has to sit below the root.
        FrameLayout flAnswer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.flAnswer);
        if (flAnswer != null) {
            id = R.id.ivLoading;
            ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivLoading);
            if (ivLoading != null) {
                id = R.id.llRest;
                LinearLayout llRest = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llRest);
                if (llRest != null) {
                    id = R.id.tvContent;
                    TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvContent);
                    if (tvContent != null) {
                        id = R.id.tvRestSend;
                        TextView tvRestSend = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRestSend);
                        if (tvRestSend != null) {
                            id = R.id.tvTip;
                            TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTip);
                            if (tvTip != null) {
                                id = R.id.twAnswer;
                                TextView twAnswer = (TextView) ViewBindings.findChildViewById(rootView, R.id.twAnswer);
                                if (twAnswer != null) {
                                    // Only reached when all seven lookups return a view.
                                    return new ItemRvAiChatMySelfBinding((ConstraintLayout) rootView, flAnswer, ivLoading, llRest, tvContent, tvRestSend, tvTip, twAnswer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if llRest is missing, flAnswer and ivLoading were found, id holds
        // R.id.llRest, and the four views after it are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
