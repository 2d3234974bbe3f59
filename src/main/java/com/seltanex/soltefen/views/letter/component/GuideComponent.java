/*
 * Supplies the view for one guide overlay step. It inflates the guide layout, sets its text and
 * attaches the caller's listener to the acknowledge button, so the caller decides what happens on
 * dismissal. The anchor, fit position and offsets are fixed values returned to the guide widget.
 */
package com.seltanex.soltefen.views.letter.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.guideview.Component;

public class GuideComponent implements Component {

    private View.OnClickListener mListener;
    public GuideComponent(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated without a parent, so the layout params declared on the layout's root are not
        // applied.
        View view = inflater.inflate(R.layout.layout_future_letter_guide_view, null, false);
        ((TextView)view.findViewById(R.id.tv_content)).setText(R.string.label_time_capsule_guide_text);
        view.findViewById(R.id.btn_i_see).setOnClickListener(mListener);
        return view;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
