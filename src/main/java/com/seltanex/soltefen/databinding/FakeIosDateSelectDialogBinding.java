/*
 * Wraps the fake_ios_date_select_dialog layout, whose LinearLayout root holds five required
 * children: two PressTextView controls, a DatePicker and two TextViews. inflate builds the view
 * tree and always hands it to bind. bind looks up the children by ID and throws before
 * constructing anything if one is absent, so a returned binding has all fields set.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class FakeIosDateSelectDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PressTextView fakeIosDateCancelBtn;

    @NonNull
    public final PressTextView fakeIosDateDoneBtn;

    @NonNull
    public final DatePicker fakeIosDateSelectDp;

    @NonNull
    public final TextView fakeIosDateTipsTv;

    @NonNull
    public final TextView fakeIosDateTitleTv;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private FakeIosDateSelectDialogBinding(@NonNull LinearLayout rootView,
            @NonNull PressTextView fakeIosDateCancelBtn, @NonNull PressTextView fakeIosDateDoneBtn,
            @NonNull DatePicker fakeIosDateSelectDp, @NonNull TextView fakeIosDateTipsTv,
            @NonNull TextView fakeIosDateTitleTv) {
        this.rootView = rootView;
        this.fakeIosDateCancelBtn = fakeIosDateCancelBtn;
        this.fakeIosDateDoneBtn = fakeIosDateDoneBtn;
        this.fakeIosDateSelectDp = fakeIosDateSelectDp;
        this.fakeIosDateTipsTv = fakeIosDateTipsTv;
        this.fakeIosDateTitleTv = fakeIosDateTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FakeIosDateSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Inflation itself never attaches, so
     * the returned root is the layout's own root, and addView attaches it before bind runs.
     */
    @NonNull
    public static FakeIosDateSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fake_ios_date_select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FakeIosDateSelectDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing one is reported by its ID.
        int id;
        // If the done button is missing, for instance, control leaves the block with id equal to
        // R.id.fake_ios_date_done_btn, and the picker and both text views are never searched for.
        missingId: {
            id = R.id.fake_ios_date_cancel_btn;
            PressTextView fakeIosDateCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (fakeIosDateCancelBtn == null) {
                break missingId;
            }

            id = R.id.fake_ios_date_done_btn;
            PressTextView fakeIosDateDoneBtn = ViewBindings.findChildViewById(rootView, id);
            if (fakeIosDateDoneBtn == null) {
                break missingId;
            }

            id = R.id.fake_ios_date_select_dp;
            // A view found under this ID that is not a DatePicker fails here with a
            // ClassCastException, not with the missing-view error.
            DatePicker fakeIosDateSelectDp = ViewBindings.findChildViewById(rootView, id);
            if (fakeIosDateSelectDp == null) {
                break missingId;
            }

            id = R.id.fake_ios_date_tips_tv;
            TextView fakeIosDateTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (fakeIosDateTipsTv == null) {
                break missingId;
            }

            id = R.id.fake_ios_date_title_tv;
            TextView fakeIosDateTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (fakeIosDateTitleTv == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all five lookups succeed.
            return new FakeIosDateSelectDialogBinding((LinearLayout) rootView,
                    fakeIosDateCancelBtn, fakeIosDateDoneBtn, fakeIosDateSelectDp,
                    fakeIosDateTipsTv, fakeIosDateTitleTv);
        }
        // Converts the failed numeric ID into its resource name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
