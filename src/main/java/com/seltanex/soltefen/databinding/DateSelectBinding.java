/*
 * Inflates the date_select layout, or wraps an existing copy, and exposes its date picker, time
 * picker and two text views as final fields. The inflate overloads hand the root to bind. bind
 * resolves all four views in a fixed order before calling the private constructor, so a binding
 * exists only when every view was found. A view that is absent under the root makes bind throw
 * instead of returning.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class DateSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DatePicker datePicker;

    @NonNull
    public final TimePicker timePicker;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView unknownDateTv;

    private DateSelectBinding(@NonNull LinearLayout rootView, @NonNull DatePicker datePicker,
            @NonNull TimePicker timePicker, @NonNull TextView tvTitle,
            @NonNull TextView unknownDateTv) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
        this.tvTitle = tvTitle;
        this.unknownDateTv = unknownDateTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a container, and the result is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view. The optional addView afterwards means both paths
        // reach bind with the same detached-then-maybe-added root. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.date_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateSelectBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is datePicker, timePicker, tvTitle, then unknown_date_tv. If tvTitle is
        // absent, id is R.id.tvTitle at the break and the message names it, even when
        // unknown_date_tv is missing too.
        missingId: {
            id = R.id.datePicker;
            // findChildViewById is generic, so the result is cast to DatePicker on assignment. A
            // view of another class under this id throws ClassCastException, not the missing-view
            // error.
            DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.timePicker;
            TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.unknown_date_tv;
            TextView unknownDateTv = ViewBindings.findChildViewById(rootView, id);
            if (unknownDateTv == null) {
                break missingId;
            }

            // The root is cast unchecked to LinearLayout, and getRoot later returns it as that
            // type.
            return new DateSelectBinding((LinearLayout) rootView, datePicker, timePicker, tvTitle,
                    unknownDateTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
