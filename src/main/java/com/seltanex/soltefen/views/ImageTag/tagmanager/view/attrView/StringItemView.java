/*
 * Edits a free-text or numeric attribute using one of two EditTexts: a labelled field with name
 * and unit, or a bare input when the attribute has neither name nor unit. setData picks the field
 * and input type, converts stored height (cm) and weight (kg) into inches or pounds when TagUtil
 * reports those units, then focuses the field and toggles the soft keyboard 300 ms later on a
 * Timer thread. getValue reads the visible field and, for floats, sends it through
 * processFloatOrIntegerUnit, which converts it back to stored units and turns zero into "".
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.view.attrView;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.views.ImageTag.tagmanager.TagUtil;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class StringItemView extends ItemView {

    TextView mAttrNameTv;
    TextView mAttrUnitTv;
    EditText mAttrValueEt;
    EditText mAttrValueInputEt;
    /**
     * Keeps at most two decimals and no trailing zeros: 172.0 formats as "172", 39.3701 as
     * "39.37".
     */
    DecimalFormat df = new DecimalFormat("#.##");

    public StringItemView(Context context) {
        super(context);
    }

    public StringItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_tag_attr_string, this);

        mAttrNameTv = mView.findViewById(R.id.tv_attr_name);
        mAttrValueEt = mView.findViewById(R.id.et_attr_value);
        mAttrUnitTv = mView.findViewById(R.id.tv_attr_unit);
        mAttrValueInputEt = mView.findViewById(R.id.et_attr_value_input);
    }

    @Override
    public String getValue() {
        // Reads whichever field is visible. A float entry is normalised before saving (an empty or
        // zero one comes back as ""); any other type comes back as typed.
        String value = (mAttrValueEt.getVisibility() == View.VISIBLE?mAttrValueEt:mAttrValueInputEt).getText().toString();
        return "float".equals(tagAttribute.data_type) ? processFloatOrIntegerUnit(false, value) : value;
    }

    @Override
    public void setData(final TagEntity.TagAttribute data) {
        super.setData(data);
        // A null data_type throws NullPointerException in this String switch.
        switch (data.data_type) {
            case "float":
                // Float attributes get a numeric keypad that allows a decimal point; every other
                // type gets plain text.
                mAttrValueEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            default:
                mAttrValueEt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }

        // With neither name nor unit the row collapses to the bare input, which shows the stored
        // value without any unit conversion.
        if(TextUtils.isEmpty(data.columns_name) && TextUtils.isEmpty(data.data_unit)) {
            mAttrNameTv.setVisibility(View.GONE);
            mAttrUnitTv.setVisibility(View.GONE);
            mAttrValueEt.setVisibility(View.GONE);
            mAttrValueInputEt.setVisibility(View.VISIBLE);

            String val = data.columns_value;
            mAttrValueInputEt.setText(val);
            // Moves the cursor to the end of the prefilled text.
            if(!TextUtils.isEmpty(val))
                mAttrValueInputEt.setSelection(val.length());
        } else {
            mAttrNameTv.setVisibility(View.VISIBLE);
            mAttrUnitTv.setVisibility(View.VISIBLE);
            mAttrValueEt.setVisibility(View.VISIBLE);
            mAttrValueInputEt.setVisibility(View.GONE);

            String val = data.columns_value;
            // Height is stored in centimetres: in inch mode "100" shows as 100 / 2.54 = 39.37;
            // otherwise it is only reformatted, so "172.50" shows as "172.5".
            if (TagUtil.isHeightTag(data.columns_name)) {
                if (!TextUtils.isEmpty(val)) {
                    if (TagUtil.isINCH()) //cm->inch
                        val = df.format(StringHelper.valueToDouble(val) / 2.54F);
                    else
                        val = df.format(StringHelper.valueToDouble(val));
                }
                mAttrUnitTv.setText(TagUtil.getHeightUnit());
            } else if (TagUtil.isWeightTag(data.columns_name)) {
                if (!TextUtils.isEmpty(val)) {
                    // Weight is stored in kilograms: in pound mode "10" shows as 10 × 2.2046225 ≈
                    // 22.05.
                    if (TagUtil.isLB()) //kg->lb
                        val = df.format(StringHelper.valueToDouble(val) * 2.2046225F);
                    else
                        val = df.format(StringHelper.valueToDouble(val));
                }

                mAttrUnitTv.setText(TagUtil.getWeightUnit());
            } else {
                // Any other attribute shows its own data_unit as the unit label.
                mAttrUnitTv.setText(data.data_unit);
            }
            // DecimalFormat follows the locale and may write a comma, so a float's "39,37" becomes
            // "39.37" for Double.valueOf below.
            if (val != null && "float".equals(data.data_type)) {
                val = val.replace(",", ".");
            }

            // A float that is zero or negative shows as an empty field; other types show as stored.
            mAttrValueEt.setText(!TextUtils.isEmpty(val) && (!"float".equals(data.data_type) || Double.valueOf(val) > 0) ? val : "");
            mAttrNameTv.setText(data.columns_name);

            // The cursor goes to the end of what the field actually shows, which is position 0
            // when a non-positive float was blanked.
            if(!TextUtils.isEmpty(val))
                mAttrValueEt.setSelection(mAttrValueEt.length());
        }

        mAttrValueEt.requestFocus();
        // Each setData starts a new Timer whose task runs once on the Timer's own thread after 300
        // ms.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, 0);
            }
        }, 300);
    }

    /**
     * @param initView 是否初始化
     */
    private String processUnit(boolean initView, String tagValue) {
        // An empty or zero value maps to "". For a float height in inches or a float weight in
        // pounds, initView true converts stored cm or kg to display units and false converts back:
        // height "39.37" with initView false gives 39.37 × 2.54 = 99.9998, formatted "100". Any
        // other case is just formatted.
        float tagadd = TextUtils.isEmpty(tagValue)?0f:StringHelper.valueToFloat(tagValue);

        if (0f == tagadd) {
            return "";
        } else {
            float temp;
            if (TagUtil.isHeightTag(tagAttribute.columns_name)
                    && "inch".equalsIgnoreCase(TagUtil.getHeightUnit())
                    && "float".equalsIgnoreCase(tagAttribute.data_type)) {
                if (initView)
                    temp = tagadd / 2.54F;
                else {
                    temp = tagadd * 2.54F;
                }
                return df.format(temp);
            } else if (TagUtil.isWeightTag(tagAttribute.columns_name)
                    && "lb".equalsIgnoreCase(TagUtil.getWeightUnit())
                    && "float".equalsIgnoreCase(tagAttribute.data_type)) {
                if (!initView)
                    temp = tagadd / 2.2046225F;
                else {
                    temp = tagadd * 2.2046225F;
                }
                return df.format(temp);
            } else {
                return df.format(tagadd);
            }
        }
    }

    /**
     * Same conversion as processUnit, but text without a dot is parsed with Integer.parseInt, so a
     * comma decimal such as "12,5" or any other non-integer text without a dot throws
     * NumberFormatException; text with a dot goes through StringHelper.valueToFloat. getValue
     * calls it with initView false, so inch and pound entries are turned back into cm and kg.
     */
    private String processFloatOrIntegerUnit(boolean initView, String tagValue) {
        int tagaddInt;
        float tagaddFloat;

        if (!tagValue.contains(".")) {
            tagaddInt = TextUtils.isEmpty(tagValue) ? 0 : Integer.parseInt(tagValue);
            // An empty entry or one that parses to zero, such as "0" or "000", saves as "".
            if (0 == tagaddInt)
                return "";

            if (TagUtil.isHeightTag(tagAttribute.columns_name)
                    && "inch".equalsIgnoreCase(TagUtil.getHeightUnit())
                    && "float".equalsIgnoreCase(tagAttribute.data_type)) {
                // Saving a height of "40" inches gives 40 × 2.54 = 101.6, formatted "101.6".
                if (initView)
                    return df.format(tagaddInt/ 2.54F);
                else {
                    return df.format(tagaddInt * 2.54F);
                }
            } else if (TagUtil.isWeightTag(tagAttribute.columns_name)
                    && "lb".equalsIgnoreCase(TagUtil.getWeightUnit())
                    && "float".equalsIgnoreCase(tagAttribute.data_type)) {
                // Saving a weight of "22" pounds gives 22 / 2.2046225 ≈ 9.979, formatted "9.98".
                if (!initView)
                    return df.format(tagaddInt/ 2.2046225F);
                else
                    return df.format(tagaddInt * 2.2046225F);
            }
            // Other integers are reformatted, so "0172" saves as "172".
            return df.format(tagaddInt);
        } else {
            tagaddFloat = TextUtils.isEmpty(tagValue) ? 0f : StringHelper.valueToFloat(tagValue);

            // Zero written with a dot, such as "0.0", also saves as "".
            if (0f == tagaddFloat) {
                return "";
            } else {
                float temp;
                if (TagUtil.isHeightTag(tagAttribute.columns_name)
                        && "inch".equalsIgnoreCase(TagUtil.getHeightUnit())
                        && "float".equalsIgnoreCase(tagAttribute.data_type)) {
                    if (initView)
                        temp = tagaddFloat / 2.54F;
                    else {
                        temp = tagaddFloat * 2.54F;
                    }
                    return df.format(temp);
                } else if (TagUtil.isWeightTag(tagAttribute.columns_name)
                        && "lb".equalsIgnoreCase(TagUtil.getWeightUnit())
                        && "float".equalsIgnoreCase(tagAttribute.data_type)) {
                    if (!initView)
                        temp = tagaddFloat / 2.2046225F;
                    else {
                        temp = tagaddFloat * 2.2046225F;
                    }
                    return df.format(temp);
                } else {
                    // Other decimals are rounded to two places: "172.456" saves as "172.46".
                    return df.format(tagaddFloat);
                }
            }
        }
    }
}
