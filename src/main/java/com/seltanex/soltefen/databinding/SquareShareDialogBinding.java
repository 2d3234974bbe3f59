/*
 * Maps the square_share_dialog layout to typed view references, so callers reach each view through
 * a field instead of looking it up by ID. Either inflate method builds the view tree from the
 * layout and passes its root to bind, which can also wrap a tree inflated elsewhere. bind looks up
 * every required view in a fixed order and stops at the first one it cannot find. It then fails
 * with an exception naming that view's resource. If every view is found, it hands all of them to
 * the private constructor, and the returned object holds them in final fields that never change
 * afterwards.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

/**
 * Holds one reference per required view of the dialog layout, plus the root. Instances come only
 * from bind, directly or through inflate, so every field is non-null once an object exists. The
 * object keeps no other state and only exposes the views; it does not listen to them.
 */
public final class SquareShareDialogBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which the ViewBinding interface requires. It is
     * the exact view passed to bind, cast to RelativeLayout, so a layout whose root is another
     * type fails with a ClassCastException in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * squareShareDialogBtn1 through squareShareDialogBtn9 are nine separate LinearLayout fields,
     * not an array, so code that treats them as a set has to name each field. Each one is the view
     * found under the matching squareShareDialog_btnN ID.
     */
    @NonNull
    public final LinearLayout squareShareDialogBtn1;

    @NonNull
    public final LinearLayout squareShareDialogBtn2;

    @NonNull
    public final LinearLayout squareShareDialogBtn3;

    @NonNull
    public final LinearLayout squareShareDialogBtn4;

    @NonNull
    public final LinearLayout squareShareDialogBtn5;

    @NonNull
    public final LinearLayout squareShareDialogBtn6;

    @NonNull
    public final LinearLayout squareShareDialogBtn7;

    @NonNull
    public final LinearLayout squareShareDialogBtn8;

    @NonNull
    public final LinearLayout squareShareDialogBtn9;

    /**
     * A plain TextView, unlike the LinearLayout button fields, so click handling set on it applies
     * to the text view itself.
     */
    @NonNull
    public final TextView squareShareDialogCancelBtn;

    /**
     * squareShareDialogIcon1 through squareShareDialogIcon9 are filled from the
     * squareShareDialog_iconN IDs in ascending order during bind.
     */
    @NonNull
    public final ImageView squareShareDialogIcon1;

    @NonNull
    public final ImageView squareShareDialogIcon2;

    @NonNull
    public final ImageView squareShareDialogIcon3;

    @NonNull
    public final ImageView squareShareDialogIcon4;

    @NonNull
    public final ImageView squareShareDialogIcon5;

    @NonNull
    public final ImageView squareShareDialogIcon6;

    @NonNull
    public final ImageView squareShareDialogIcon7;

    @NonNull
    public final ImageView squareShareDialogIcon8;

    @NonNull
    public final ImageView squareShareDialogIcon9;

    /**
     * squareShareDialogTitle, with no number, comes from its own squareShareDialog_title ID and is
     * a separate view from squareShareDialogTitle1 through squareShareDialogTitle9.
     */
    @NonNull
    public final TextView squareShareDialogTitle;

    @NonNull
    public final TextView squareShareDialogTitle1;

    @NonNull
    public final TextView squareShareDialogTitle2;

    @NonNull
    public final TextView squareShareDialogTitle3;

    @NonNull
    public final TextView squareShareDialogTitle4;

    @NonNull
    public final TextView squareShareDialogTitle5;

    @NonNull
    public final TextView squareShareDialogTitle6;

    @NonNull
    public final TextView squareShareDialogTitle7;

    @NonNull
    public final TextView squareShareDialogTitle8;

    @NonNull
    public final TextView squareShareDialogTitle9;

    /**
     * Looked up last in bind, so it is checked only after all the numbered views, the cancel view
     * and the titles have been found.
     */
    @NonNull
    public final LinearLayout squareShareDialogTopLL;

    /**
     * Private, so the only way to build an instance is bind. That guarantees each argument has
     * passed a null check. The parameter order must match the argument order in bind's return
     * statement; because many parameters share a type, swapping two of them would still compile
     * and quietly mix up the fields.
     */
    private SquareShareDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout squareShareDialogBtn1, @NonNull LinearLayout squareShareDialogBtn2,
            @NonNull LinearLayout squareShareDialogBtn3, @NonNull LinearLayout squareShareDialogBtn4,
            @NonNull LinearLayout squareShareDialogBtn5, @NonNull LinearLayout squareShareDialogBtn6,
            @NonNull LinearLayout squareShareDialogBtn7, @NonNull LinearLayout squareShareDialogBtn8,
            @NonNull LinearLayout squareShareDialogBtn9, @NonNull TextView squareShareDialogCancelBtn,
            @NonNull ImageView squareShareDialogIcon1, @NonNull ImageView squareShareDialogIcon2,
            @NonNull ImageView squareShareDialogIcon3, @NonNull ImageView squareShareDialogIcon4,
            @NonNull ImageView squareShareDialogIcon5, @NonNull ImageView squareShareDialogIcon6,
            @NonNull ImageView squareShareDialogIcon7, @NonNull ImageView squareShareDialogIcon8,
            @NonNull ImageView squareShareDialogIcon9, @NonNull TextView squareShareDialogTitle,
            @NonNull TextView squareShareDialogTitle1, @NonNull TextView squareShareDialogTitle2,
            @NonNull TextView squareShareDialogTitle3, @NonNull TextView squareShareDialogTitle4,
            @NonNull TextView squareShareDialogTitle5, @NonNull TextView squareShareDialogTitle6,
            @NonNull TextView squareShareDialogTitle7, @NonNull TextView squareShareDialogTitle8,
            @NonNull TextView squareShareDialogTitle9, @NonNull LinearLayout squareShareDialogTopLL) {
        // Each argument is stored as given, one final field per view, with no copying or checking.
        // Non-null values depend entirely on bind having done its checks first.
        this.rootView = rootView;
        this.squareShareDialogBtn1 = squareShareDialogBtn1;
        this.squareShareDialogBtn2 = squareShareDialogBtn2;
        this.squareShareDialogBtn3 = squareShareDialogBtn3;
        this.squareShareDialogBtn4 = squareShareDialogBtn4;
        this.squareShareDialogBtn5 = squareShareDialogBtn5;
        this.squareShareDialogBtn6 = squareShareDialogBtn6;
        this.squareShareDialogBtn7 = squareShareDialogBtn7;
        this.squareShareDialogBtn8 = squareShareDialogBtn8;
        this.squareShareDialogBtn9 = squareShareDialogBtn9;
        this.squareShareDialogCancelBtn = squareShareDialogCancelBtn;
        this.squareShareDialogIcon1 = squareShareDialogIcon1;
        this.squareShareDialogIcon2 = squareShareDialogIcon2;
        this.squareShareDialogIcon3 = squareShareDialogIcon3;
        this.squareShareDialogIcon4 = squareShareDialogIcon4;
        this.squareShareDialogIcon5 = squareShareDialogIcon5;
        this.squareShareDialogIcon6 = squareShareDialogIcon6;
        this.squareShareDialogIcon7 = squareShareDialogIcon7;
        this.squareShareDialogIcon8 = squareShareDialogIcon8;
        this.squareShareDialogIcon9 = squareShareDialogIcon9;
        this.squareShareDialogTitle = squareShareDialogTitle;
        this.squareShareDialogTitle1 = squareShareDialogTitle1;
        this.squareShareDialogTitle2 = squareShareDialogTitle2;
        this.squareShareDialogTitle3 = squareShareDialogTitle3;
        this.squareShareDialogTitle4 = squareShareDialogTitle4;
        this.squareShareDialogTitle5 = squareShareDialogTitle5;
        this.squareShareDialogTitle6 = squareShareDialogTitle6;
        this.squareShareDialogTitle7 = squareShareDialogTitle7;
        this.squareShareDialogTitle8 = squareShareDialogTitle8;
        this.squareShareDialogTitle9 = squareShareDialogTitle9;
        this.squareShareDialogTopLL = squareShareDialogTopLL;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for the three-argument form with no parent and no attaching. The root is then
     * inflated without a parent, so no parent-derived layout params are built for it.
     */
    @NonNull
    public static SquareShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent only decides whether the new root is added to parent afterwards; inflation
     * itself never attaches. When attachToParent is true, parent must be non-null, because addView
     * is called on it.
     */
    @NonNull
    public static SquareShareDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets LayoutInflater build the root's layout
        // params from parent without adding the root. The method then returns the layout's own
        // root rather than parent, and that root is what bind expects.
        View root = inflater.inflate(R.layout.square_share_dialog, parent, false);
        if (attachToParent) {
            // Attaching happens before bind runs, so if bind then throws over a missing view, the
            // root has already been added to parent.
            parent.addView(root);
        }
        // The freshly inflated root goes through the same checks as any externally supplied view.
        return bind(root);
    }

    /**
     * Wraps an existing view tree whose root is the square_share_dialog root RelativeLayout. It
     * fails with a NullPointerException naming the first required ID it does not find, and with a
     * ClassCastException if a found view or the root has a different type than its field.
     */
    @NonNull
    public static SquareShareDialogBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it identifies exactly the view
        // that was missing.
        int id;
        // The labelled block lets any failed lookup jump past the return to the error code below
        // with one break. Only a fully successful run reaches the constructor.
        missingId: {
            id = R.id.squareShareDialog_btn1;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself. Its generic return is cast to the declared local type here, so a
            // view of the wrong class throws at this assignment, before the null check.
            LinearLayout squareShareDialogBtn1 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogBtn1 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_btn2;
            LinearLayout squareShareDialogBtn2 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogBtn2 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_btn3;
            LinearLayout squareShareDialogBtn3 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogBtn3 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_btn4;
            LinearLayout squareShareDialogBtn4 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogBtn4 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_btn5;
            LinearLayout squareShareDialogBtn5 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogBtn5 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_btn6;
            LinearLayout squareShareDialogBtn6 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogBtn6 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_btn7;
            LinearLayout squareShareDialogBtn7 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogBtn7 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_btn8;
            LinearLayout squareShareDialogBtn8 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogBtn8 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_btn9;
            LinearLayout squareShareDialogBtn9 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogBtn9 == null) {
                break missingId;
            }

            // The lookup order is the order the fields are declared in, not the order of the views
            // on screen. It decides which ID is reported when several are missing; for example, if
            // squareShareDialog_cancelBtn and squareShareDialog_icon2 are both absent, only the
            // cancel ID is reported.
            id = R.id.squareShareDialog_cancelBtn;
            TextView squareShareDialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogCancelBtn == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_icon1;
            ImageView squareShareDialogIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogIcon1 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_icon2;
            ImageView squareShareDialogIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogIcon2 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_icon3;
            ImageView squareShareDialogIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogIcon3 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_icon4;
            ImageView squareShareDialogIcon4 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogIcon4 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_icon5;
            ImageView squareShareDialogIcon5 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogIcon5 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_icon6;
            ImageView squareShareDialogIcon6 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogIcon6 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_icon7;
            ImageView squareShareDialogIcon7 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogIcon7 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_icon8;
            ImageView squareShareDialogIcon8 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogIcon8 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_icon9;
            ImageView squareShareDialogIcon9 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogIcon9 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_title;
            TextView squareShareDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogTitle == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_title1;
            TextView squareShareDialogTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogTitle1 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_title2;
            TextView squareShareDialogTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogTitle2 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_title3;
            TextView squareShareDialogTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogTitle3 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_title4;
            TextView squareShareDialogTitle4 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogTitle4 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_title5;
            TextView squareShareDialogTitle5 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogTitle5 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_title6;
            TextView squareShareDialogTitle6 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogTitle6 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_title7;
            TextView squareShareDialogTitle7 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogTitle7 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_title8;
            TextView squareShareDialogTitle8 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogTitle8 == null) {
                break missingId;
            }

            id = R.id.squareShareDialog_title9;
            TextView squareShareDialogTitle9 = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogTitle9 == null) {
                break missingId;
            }

            // This is the last required view; if it is found, every lookup has succeeded.
            id = R.id.squareShareDialog_topLL;
            LinearLayout squareShareDialogTopLL = ViewBindings.findChildViewById(rootView, id);
            if (squareShareDialogTopLL == null) {
                break missingId;
            }

            // The root is cast here rather than looked up, because findChildViewById never matches
            // the root itself.
            return new SquareShareDialogBinding((RelativeLayout) rootView, squareShareDialogBtn1,
                    squareShareDialogBtn2, squareShareDialogBtn3, squareShareDialogBtn4,
                    squareShareDialogBtn5, squareShareDialogBtn6, squareShareDialogBtn7,
                    squareShareDialogBtn8, squareShareDialogBtn9, squareShareDialogCancelBtn,
                    squareShareDialogIcon1, squareShareDialogIcon2, squareShareDialogIcon3,
                    squareShareDialogIcon4, squareShareDialogIcon5, squareShareDialogIcon6,
                    squareShareDialogIcon7, squareShareDialogIcon8, squareShareDialogIcon9,
                    squareShareDialogTitle, squareShareDialogTitle1, squareShareDialogTitle2,
                    squareShareDialogTitle3, squareShareDialogTitle4, squareShareDialogTitle5,
                    squareShareDialogTitle6, squareShareDialogTitle7, squareShareDialogTitle8,
                    squareShareDialogTitle9, squareShareDialogTopLL);
        }
        // getResourceName turns the numeric ID into a readable name. For example, a missing icon3
        // gives a name ending in ":id/squareShareDialog_icon3". If the ID does not belong to
        // rootView's resources, this call throws its own exception instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException whose message carries that resource
        // name, so callers that catch NullPointerException also catch layout mismatches.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
