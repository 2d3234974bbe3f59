/*
 * Wraps the item_notify_vip layout so callers get typed references to its ten child views, and to
 * the root through getRoot. The inflate methods create the tree from that layout and pass its root
 * to bind; callers holding an existing root call bind directly. bind looks up the children one
 * after another in the order of the constructor's parameters. It builds the holder only when all
 * ten are found beneath a ConstraintLayout root, and otherwise throws a NullPointerException
 * naming the first one missing.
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
import com.seltanex.soltefen.widgets.RoundImageView;

public final class ItemNotifyVipBinding implements ViewBinding {
    /**
     * Typed as a plain View, so bind does no cast on it and accepts any view class that carries
     * this ID.
     */
    public final View bgAvatar;
    public final TextView btnVip;
    /**
     * RoundImageView is the app's own widget. The cast in bind needs the view with this ID to be
     * that class or a subclass.
     */
    public final RoundImageView ivAvatar;
    public final ImageView ivPremium;
    public final LinearLayout layoutCard;
    /**
     * Root of the inflated tree. It is private and reached through getRoot, which returns it as a
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TextView tvContent;
    public final TextView tvName;
    public final TextView tvTime;
    public final TextView tvUpgradeContent;
    public final TextView tvUpgradeDate;

    private ItemNotifyVipBinding(ConstraintLayout rootView, View bgAvatar, TextView btnVip, RoundImageView ivAvatar, ImageView ivPremium, LinearLayout layoutCard, TextView tvContent, TextView tvName, TextView tvTime, TextView tvUpgradeContent, TextView tvUpgradeDate) {
        this.rootView = rootView;
        this.bgAvatar = bgAvatar;
        this.btnVip = btnVip;
        this.ivAvatar = ivAvatar;
        this.ivPremium = ivPremium;
        this.layoutCard = layoutCard;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvUpgradeContent = tvUpgradeContent;
        this.tvUpgradeDate = tvUpgradeDate;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemNotifyVipBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root keeps whatever layout params the inflater gives it
        // without a container and stays detached.
        return inflate(inflater, null, false);
    }

    public static ItemNotifyVipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is split from inflating: the inflater receives the parent only for layout
        // params, and addView runs only when the flag is set. A true flag with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.item_notify_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNotifyVipBinding bind(View rootView) {
        // Before each lookup, id is set to the ID about to be searched. When a lookup comes back
        // null, id therefore names that view, and the remaining lookups are skipped.
        int id = R.id.bgAvatar;
        // findChildViewById searches below the root rather than the root itself, so bgAvatar has
        // to be a descendant of rootView.
        View bgAvatar = ViewBindings.findChildViewById(rootView, R.id.bgAvatar);
        if (bgAvatar != null) {
            id = R.id.btnVip;
            TextView btnVip = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnVip);
            if (btnVip != null) {
                id = R.id.ivAvatar;
                RoundImageView ivAvatar = (RoundImageView) ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
                if (ivAvatar != null) {
                    id = R.id.ivPremium;
                    ImageView ivPremium = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivPremium);
                    if (ivPremium != null) {
                        id = R.id.layoutCard;
                        LinearLayout layoutCard = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutCard);
                        if (layoutCard != null) {
                            id = R.id.tvContent;
                            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvContent);
                            if (tvContent != null) {
                                id = R.id.tvName;
                                TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvName);
                                if (tvName != null) {
                                    id = R.id.tvTime;
                                    TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTime);
                                    if (tvTime != null) {
                                        id = R.id.tvUpgradeContent;
                                        TextView tvUpgradeContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvUpgradeContent);
                                        if (tvUpgradeContent != null) {
                                            id = R.id.tvUpgradeDate;
                                            TextView tvUpgradeDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvUpgradeDate);
                                            if (tvUpgradeDate != null) {
                                                // This line runs only after all ten lookups succeed.
                                                // The root cast throws a ClassCastException if the
                                                // layout's top view is not a ConstraintLayout.
                                                return new ItemNotifyVipBinding((ConstraintLayout) rootView, bgAvatar, btnVip, ivAvatar, ivPremium, layoutCard, tvContent, tvName, tvTime, tvUpgradeContent, tvUpgradeDate);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to tvTime exists but tvUpgradeContent does not, id holds
        // R.id.tvUpgradeContent here. The message then names that resource, and tvUpgradeDate is
        // never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
