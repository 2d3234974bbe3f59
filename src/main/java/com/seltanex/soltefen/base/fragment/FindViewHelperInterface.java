/*
 * Finds typed child views by id. Each lookup has an overload that also attaches a click listener
 * when one is given.
 */
package com.seltanex.soltefen.base.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface FindViewHelperInterface {
    TextView findTextViewById(int id);

    ImageView findImageViewById(int id);

    LinearLayout findLinearLayoutById(int id);

    TextView findTextViewById(int id, View.OnClickListener onClickListener);

    ImageView findImageViewById(int id, View.OnClickListener onClickListener);

    LinearLayout findLinearLayoutById(int id, View.OnClickListener onClickListener);
}
