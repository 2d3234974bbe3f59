/*
 * Wraps the item_notify_upload layout so callers get typed references to its views instead of
 * looking each one up. Both inflate methods create the view tree and pass its root to bind, and
 * callers that already hold an inflated root can call bind directly. bind requires every one of
 * the six child views to be present under a ConstraintLayout root. It returns a holder only when
 * all six are found, and otherwise throws.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.notify.widget.NotifyEventView;

public final class ItemNotifyUploadBinding implements ViewBinding {
    public final LinearLayout layoutCard;
    /**
     * Root of the tree, handed out by getRoot. It is private so the public fields cover only the
     * children, and bind's cast means it must be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvViewDetails;
    public final NotifyEventView vEvent1;
    public final NotifyEventView vEvent2;

    private ItemNotifyUploadBinding(ConstraintLayout rootView, LinearLayout layoutCard, TextView tvTime, TextView tvTitle, TextView tvViewDetails, NotifyEventView vEvent1, NotifyEventView vEvent2) {
        this.rootView = rootView;
        this.layoutCard = layoutCard;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvViewDetails = tvViewDetails;
        this.vEvent1 = vEvent1;
        this.vEvent2 = vEvent2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemNotifyUploadBinding inflate(LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static ItemNotifyUploadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent but false for attaching, so the parent can still supply the
        // root's layout params while attaching stays up to the caller's flag. If attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_notify_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNotifyUploadBinding bind(View rootView) {
        // id is set to each ID just before its lookup, so a failed lookup leaves id naming that
        // view. For example, if tvTitle is absent, the message names tvTitle and tvViewDetails,
        // vEvent1 and vEvent2 are not searched.
        int id = R.id.layoutCard;
        LinearLayout layoutCard = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutCard);
        if (layoutCard != null) {
            id = R.id.tvTime;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTime);
            if (tvTime != null) {
                id = R.id.tvTitle;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                if (tvTitle != null) {
                    id = R.id.tvViewDetails;
                    TextView tvViewDetails = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvViewDetails);
                    if (tvViewDetails != null) {
                        id = R.id.vEvent1;
                        NotifyEventView vEvent1 = (NotifyEventView) ViewBindings.findChildViewById(rootView, R.id.vEvent1);
                        if (vEvent1 != null) {
                            id = R.id.vEvent2;
                            NotifyEventView vEvent2 = (NotifyEventView) ViewBindings.findChildViewById(rootView, R.id.vEvent2);
                            if (vEvent2 != null) {
                                // This line is reached only when all six lookups succeed. The root
                                // cast fails with a ClassCastException if the layout's top view is
                                // not a ConstraintLayout.
                                return new ItemNotifyUploadBinding((ConstraintLayout) rootView, layoutCard, tvTime, tvTitle, tvViewDetails, vEvent1, vEvent2);
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of the nest after the first null lookup. getResourceName turns
        // the numeric ID into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
