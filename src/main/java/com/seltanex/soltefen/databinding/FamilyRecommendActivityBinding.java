/*
 * Gives typed access to the family_recommend_activity layout: its root LinearLayout and ten child
 * views, among them two PressTextView widgets, a RecyclerView and several TextViews. Inflation and
 * binding are split so the same bind path serves both freshly inflated trees and trees built
 * elsewhere. bind resolves every child before building the instance, so an object of this class
 * exists only when all ten were found. A layout lacking any of them throws instead of yielding a
 * partial binding.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class FamilyRecommendActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView familyRecommendAvatar;

    @NonNull
    public final LinearLayout familyRecommendBottomMenu;

    @NonNull
    public final TextView familyRecommendDesc;

    /**
     * Declared as PressTextView, so the view with this id must be that class or a subclass. A
     * plain TextView with the same id fails with ClassCastException in bind.
     */
    @NonNull
    public final PressTextView familyRecommendIgnore;

    @NonNull
    public final PressTextView familyRecommendInvite;

    @NonNull
    public final TextView familyRecommendName;

    @NonNull
    public final TextView familyRecommendPermissionTv;

    @NonNull
    public final TextView familyRecommendPhone;

    @NonNull
    public final RecyclerView familyRecommendRv;

    @NonNull
    public final TextView familyRecommendTips;

    /**
     * Private so each instance comes from bind, after every argument has been checked against
     * null.
     */
    private FamilyRecommendActivityBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView familyRecommendAvatar,
        @NonNull LinearLayout familyRecommendBottomMenu, @NonNull TextView familyRecommendDesc,
        @NonNull PressTextView familyRecommendIgnore, @NonNull PressTextView familyRecommendInvite,
        @NonNull TextView familyRecommendName, @NonNull TextView familyRecommendPermissionTv,
        @NonNull TextView familyRecommendPhone, @NonNull RecyclerView familyRecommendRv,
        @NonNull TextView familyRecommendTips) {
        this.rootView = rootView;
        this.familyRecommendAvatar = familyRecommendAvatar;
        this.familyRecommendBottomMenu = familyRecommendBottomMenu;
        this.familyRecommendDesc = familyRecommendDesc;
        this.familyRecommendIgnore = familyRecommendIgnore;
        this.familyRecommendInvite = familyRecommendInvite;
        this.familyRecommendName = familyRecommendName;
        this.familyRecommendPermissionTv = familyRecommendPermissionTv;
        this.familyRecommendPhone = familyRecommendPhone;
        this.familyRecommendRv = familyRecommendRv;
        this.familyRecommendTips = familyRecommendTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FamilyRecommendActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyRecommendActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater attaches nothing, so parent only sets the root's layout params. Attachment
        // happens afterwards through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.family_recommend_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilyRecommendActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. Because id is
        // assigned before each lookup, it always holds the id that failed. For example, if
        // family_recommend_desc is absent, the avatar and bottom menu are found, id is
        // family_recommend_desc at the break, and the seven later lookups never run.
        missingId: {
            id = R.id.family_recommend_avatar;
            ImageView familyRecommendAvatar = ViewBindings.findChildViewById(rootView, id);
            if (familyRecommendAvatar == null) {
                break missingId;
            }

            id = R.id.family_recommend_bottom_menu;
            LinearLayout familyRecommendBottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (familyRecommendBottomMenu == null) {
                break missingId;
            }

            id = R.id.family_recommend_desc;
            TextView familyRecommendDesc = ViewBindings.findChildViewById(rootView, id);
            if (familyRecommendDesc == null) {
                break missingId;
            }

            id = R.id.family_recommend_ignore;
            PressTextView familyRecommendIgnore = ViewBindings.findChildViewById(rootView, id);
            if (familyRecommendIgnore == null) {
                break missingId;
            }

            id = R.id.family_recommend_invite;
            PressTextView familyRecommendInvite = ViewBindings.findChildViewById(rootView, id);
            if (familyRecommendInvite == null) {
                break missingId;
            }

            id = R.id.family_recommend_name;
            TextView familyRecommendName = ViewBindings.findChildViewById(rootView, id);
            if (familyRecommendName == null) {
                break missingId;
            }

            id = R.id.family_recommend_permission_tv;
            TextView familyRecommendPermissionTv = ViewBindings.findChildViewById(rootView, id);
            if (familyRecommendPermissionTv == null) {
                break missingId;
            }

            id = R.id.family_recommend_phone;
            TextView familyRecommendPhone = ViewBindings.findChildViewById(rootView, id);
            if (familyRecommendPhone == null) {
                break missingId;
            }

            id = R.id.family_recommend_rv;
            RecyclerView familyRecommendRv = ViewBindings.findChildViewById(rootView, id);
            if (familyRecommendRv == null) {
                break missingId;
            }

            id = R.id.family_recommend_tips;
            TextView familyRecommendTips = ViewBindings.findChildViewById(rootView, id);
            if (familyRecommendTips == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so a layout whose root is another type throws
            // ClassCastException even after all ten children were found.
            return new FamilyRecommendActivityBinding((LinearLayout) rootView, familyRecommendAvatar,
                familyRecommendBottomMenu, familyRecommendDesc, familyRecommendIgnore,
                familyRecommendInvite, familyRecommendName, familyRecommendPermissionTv,
                familyRecommendPhone, familyRecommendRv, familyRecommendTips);
        }
        // getResourceName gives the id's full resource name, of the form package:id/entry, so the
        // message names the missing view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
