package com.seltanex.soltefen.views.ImageTag.tagmanager.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the unit in use (cm / inch for height, kg / lb for weight); a tap switches to the other
 * unit of the pair and reports its name.
 */
public class UnitSpinner extends AppCompatTextView {
    private static final String[] HEIGHT_UNITS = {"cm", "inch"};
    private static final String[] WEIGHT_UNITS = {"kg", "lb"};

    public interface OnUnitSelectListener {
        void onUnitSelect(String unit);
    }

    private String[] units = HEIGHT_UNITS;
    private int selected;
    private OnUnitSelectListener listener;

    public UnitSpinner(Context context) {
        this(context, null);
    }

    public UnitSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        showSelected();
        setOnClickListener(v -> {
            selected = 1 - selected;
            showSelected();
            if (listener != null) {
                listener.onUnitSelect(units[selected]);
            }
        });
    }

    public void setOnUnitSelectListener(OnUnitSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 0 is cm, 1 is inch.
     */
    public void setHeightMode(int index) {
        units = HEIGHT_UNITS;
        select(index);
    }

    /**
     * 0 is kg, 1 is lb.
     */
    public void setWeightMode(int index) {
        units = WEIGHT_UNITS;
        select(index);
    }

    private void select(int index) {
        selected = index == 1 ? 1 : 0;
        showSelected();
    }

    private void showSelected() {
        setText(units[selected]);
    }
}
