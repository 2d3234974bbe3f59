/*
 * Edits a date attribute: setData loads the stored seconds, or else the taken time, or else now,
 * into value and takenAt and shows them as text. A click on the row opens DateSelectDialog
 * starting at takenAt, and onDateSet writes the chosen day back into takenAt and value. value is
 * kept in milliseconds, while getValue and columns_value use seconds. In "dateage" mode the text
 * is the current baby's age on that date instead of a formatted date.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.view.attrView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.widgets.DateSelectDialog;

import java.util.Calendar;
import java.util.Date;

public class DateItemView extends ItemView {

    TextView mAttrNameTv;
    TextView mAttrValueTv;

    /**
     * Defaults to date display; the factory calls setMode right after construction, before
     * setData.
     */
    private String mode = AttrItemViewFactory.TYPE_DATE;

    public DateItemView(Context context) {
        super(context);
    }

    public DateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_tag_attr_date, this);

        mAttrNameTv = mView.findViewById(R.id.tv_attr_name);
        mAttrValueTv = mView.findViewById(R.id.tv_attr_value);

        findViewById(R.id.ll_date_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar currentDate = Calendar.getInstance();
                // takenAt is null only until setData or a date choice has set it, so the dialog
                // then opens at now.
                if(takenAt == null)
                    currentDate.setTime(new Date(System.currentTimeMillis()));
                else
                    currentDate.setTime(takenAt);

                String[] seletion = {""};
                dlgTakenAt = new DateSelectDialog(getContext(), R.style.theme_dialog_transparent2,
                        currentDate, onDateSet, "user_custom", seletion);
                dlgTakenAt.show();
            }
        });

    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public String getValue() {
        // Integer division drops the milliseconds: 1700000000999 becomes "1700000000".
        return String.valueOf(value / 1000);
    }

    DateSelectDialog dlgTakenAt;
    Date takenAt;
    long value;
    private final OnClickListener onDateSet = new OnClickListener() {

        @Override
        public void onClick(View v) {

            // Reference comparison: when the dialog returns a different Date object, the chosen
            // day gets the current hours, minutes and seconds; if it is the same object, takenAt
            // is kept unchanged.
            if(takenAt != dlgTakenAt.getDateSelected()) {
                takenAt = dlgTakenAt.getDateSelected();
                Date nowDate = new Date(System.currentTimeMillis());
                takenAt.setHours(nowDate.getHours());
                takenAt.setMinutes(nowDate.getMinutes());
                takenAt.setSeconds(nowDate.getSeconds());
            }

            value = takenAt.getTime();
            mAttrValueTv.setText(getDateString());

            dlgTakenAt.dismiss();
        }
    };

    @Override
    public void setData(TagEntity.TagAttribute data) {
        super.setData(data);
        mAttrNameTv.setText(data.columns_name);

        try {
            if (!TextUtils.isEmpty(data.columns_value)) {
                // columns_value holds seconds: "1700000000" becomes 1700000000000 ms. A
                // non-numeric value throws before any assignment, so the catch below leaves value,
                // takenAt and the text as they were.
                value = Long.valueOf(data.columns_value) * 1000;
                takenAt = new Date(value);
            } else {
                // taken is used as milliseconds and only when positive; zero or less falls back to
                // now.
                if(taken > 0) {
                    value = taken;
                    takenAt = new Date(taken);
                } else {
                    value = System.currentTimeMillis();
                    takenAt = new Date(System.currentTimeMillis());
                }
            }
            mAttrValueTv.setText(getDateString());
        } catch (Exception e) {

        }
    }

    private String getDateString() {
        // Age text needs a current baby with a birthday; otherwise, and in date mode, the date is
        // shown prettified.
        if(mode.equalsIgnoreCase(AttrItemViewFactory.TYPE_AGE)) {
            Baby baby = BabyProvider.getInstance().getCurrentBaby();
            if(baby != null && baby.getBirthday() != null) {
                return DateHelper.ymddayFromBirthday(baby.getBirthday(), takenAt);
            }
        }
        return DateHelper.prettifyDate(takenAt);
    }
}
