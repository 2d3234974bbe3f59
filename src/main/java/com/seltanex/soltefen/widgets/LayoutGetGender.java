/*
 * A row of three gender options (boy, girl, unknown) whose state is a single int code.
 * setChecked(int) repaints every option gray, highlights the option for the code and notifies the
 * change listener. Any code other than boy or unknown highlights girl. Taps on the option layouts
 * go through onClickListener, which selects the option and then forwards the view to the listener
 * from addOnClickListener. getSelected turns the stored code into a word, and boy and girl are
 * worded differently for the human type than for the children type.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ResourceUtils;

/**
 * <性别view>
 * <gender>
 * <3 -> boy>
 * <4 -> girl>
 * <7 -> unknown>
 */


public class LayoutGetGender extends LinearLayout {
    public static final int GENDER_TYPE_CHILDREN = 0;
    public static final int GENDER_TYPE_HUMAN = 1;

    public static final int GENDER_BOY = 3;
    public static final int GENDER_GIRL = 4;
    public static final int GENDER_UNKNOW = 7;

    private TextView boyTV;
    private TextView girlTV, unknowTV;
    private LinearLayout layoutBoy, layoutGirl, layoutUnknow;

    /**
     * Girl is the starting choice, and init paints it. No change listener exists yet at that
     * point, so no callback fires.
     */
    private int selectedGender = GENDER_GIRL;

    private OnGenderChangeListener listener;

    private View.OnClickListener mOnClickListener;

    public LayoutGetGender(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_get_gender, this, true);
        // A weight sum of 3 gives the three options equal shares; hideUnknowItem drops it to 2 for
        // the two that remain.
        setWeightSum(3f);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        layoutBoy = findViewById(R.id.layoutBoy);
        layoutGirl = findViewById(R.id.layoutGirl);
        layoutUnknow = findViewById(R.id.layoutUnknow);

        boyTV = findViewById(R.id.rdBoy);
        girlTV = findViewById(R.id.rdGirl);
        unknowTV = findViewById(R.id.rdUnknow);
        layoutBoy.setOnClickListener(onClickListener);
        layoutGirl.setOnClickListener(onClickListener);
        layoutUnknow.setOnClickListener(onClickListener);

        setChecked(selectedGender);
    }

    public void hideUnknowItem() {
        layoutUnknow.setVisibility(View.GONE);
        setWeightSum(2f);
    }

    /**
     * Only the string's length is used as the code: "boy" (3) selects boy, "girl" (4) selects girl
     * and "unknown" (7) selects unknown. Any other 4-character string also gives girl's code.
     */
    public void setChecked(String flag) {
        if (!TextUtils.isEmpty(flag)) {
            setChecked(flag.length());
        }
    }

    public void addOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setChecked(int flag) {
        // The code is stored as given even when it matches none of the three constants. In that
        // case girl is highlighted, but getSelected returns an empty string.
        this.selectedGender = flag;

        layoutBoy.setBackground(null);
        layoutGirl.setBackground(null);
        layoutUnknow.setBackground(null);

        layoutBoy.setBackgroundResource(R.drawable.round_gray_normal);
        layoutGirl.setBackgroundResource(R.drawable.round_gray_normal);
        layoutUnknow.setBackgroundResource(R.drawable.round_gray_normal);
        boyTV.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));
        girlTV.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));
        unknowTV.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));

        switch (flag) {
            case GENDER_BOY:
                boyTV.setTextColor(Color.WHITE);
                layoutBoy.setBackgroundResource(R.drawable.bb_gender_boy_bg);
                break;
            case GENDER_UNKNOW:
                unknowTV.setTextColor(Color.WHITE);
                layoutUnknow.setBackgroundResource(R.drawable.bb_gender_unkonwn_bg);
                break;
            default:
                girlTV.setTextColor(Color.WHITE);
                layoutGirl.setBackgroundResource(R.drawable.bb_gender_girl_bg);
                break;
        }
        // The callback fires on every call, including calls from code and taps on the option that
        // is already selected.
        if (listener != null) {
            listener.onGenderChanged(selectedGender);
        }
    }

    public String getSelected() {
        return getSelected(GENDER_TYPE_CHILDREN);
    }

    /**
     * Example: a stored boy code gives "male" for GENDER_TYPE_HUMAN and "boy" for any other type.
     * Unknown gives "unknown" for both types.
     */
    public String getSelected(int genderType) {
        switch (selectedGender) {
            case GENDER_BOY:
                if (genderType == GENDER_TYPE_HUMAN) {
                    return "male";
                }
                return "boy";
            case GENDER_GIRL:
                if (genderType == GENDER_TYPE_HUMAN) {
                    return "female";
                }
                return "girl";
            case GENDER_UNKNOW:
                return "unknown";
            default:
                return "";
        }
    }

    /**
     * As a field initializer, this runs before the constructor body, so it already exists when
     * init attaches it to the three layouts.
     */
    View.OnClickListener onClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layoutBoy:
                    setChecked(GENDER_BOY);
                    break;
                case R.id.layoutGirl:
                    setChecked(GENDER_GIRL);
                    break;
                case R.id.layoutUnknow:
                    setChecked(GENDER_UNKNOW);
                    break;
            }

            // The outside listener runs after the selection has changed, so it can read the new
            // value through getSelected.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        }
    };

    /**
     * Passing false stops the three options from taking clicks, and passing true restores them.
     * setChecked still works from code either way.
     */
    public void setDisable(boolean enable) {
        layoutBoy.setClickable(enable);
        layoutGirl.setClickable(enable);
        layoutUnknow.setClickable(enable);
    }

    public void setGenderChangeListener(OnGenderChangeListener lin) {
        listener = lin;
    }

    public interface OnGenderChangeListener {
        void onGenderChanged(int gender);
    }
}
