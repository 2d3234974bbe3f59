/*
 * Edits a choice attribute: setData splits columns_select on commas into the option list and reads
 * have_other, and a click on the row opens CommSelectDialog with those options. The chosen text
 * goes into the value TextView and through checkIfOther, which, when have_other is set, treats the
 * last option as the free-input choice, reveals the EditText and toggles the soft keyboard after
 * 300 ms. getValue then returns the typed text while isOther holds, and otherwise the shown
 * option.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.view.attrView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BasicThreadFactory;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.widget.CommSelectDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SpinnerItemView extends ItemView {

    TextView mAttrNameTv;
    TextView mAttrValueTv;
    EditText mAttrValueInput;
    CommSelectDialog selectDialog;

    /**
     * Fixed-size list from Arrays.asList; it stays null, or keeps an earlier call's options, when
     * columns_select is empty.
     */
    List<String> defaultValues;
    boolean hasOther;
    boolean isOther;

    public SpinnerItemView(Context context) {
        super(context);
    }

    public SpinnerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_tag_attr_spinner, this);

        mAttrNameTv = mView.findViewById(R.id.tv_attr_name);
        mAttrValueTv = mView.findViewById(R.id.tv_attr_value);
        mAttrValueInput = mView.findViewById(R.id.et_attr_value);
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without options the click does nothing and no dialog is built.
                if(defaultValues == null || defaultValues.size() == 0)
                    return;
                //弹出选择框
                selectDialog = new CommSelectDialog(v.getContext(),
                        tagAttribute.columns_name,
                        defaultValues,
                        new CommSelectDialog.OnResultListener() {
                            @Override
                            public void onResult(String value) {
                                mAttrValueTv.setText(value);
                                checkIfOther(value);
                            }
                        });
                selectDialog.show();
            }
        });
    }

    private void checkIfOther(String value) {
        // Without have_other, isOther keeps its current value, which is false unless an earlier
        // selection set it.
        if(!hasOther)
            return;

        if(!TextUtils.isEmpty(value)) {
            // the last option stands for "other" and enables free input
            int index = defaultValues.indexOf(value);
            // For options "a,b,Other", picking "Other" gives index 2 == 3-1, so isOther is true; a
            // value missing from the list gives -1. indexOf finds the first match, so a last
            // option whose text also appears earlier never counts.
            isOther = (index == defaultValues.size()-1);
            mAttrValueInput.setVisibility(isOther?View.VISIBLE:View.GONE);
            if(isOther) {
                // Each "other" selection builds its own single-thread daemon pool just for the
                // delayed keyboard toggle.
                ScheduledThreadPoolExecutor scheduledThreadPool = new ScheduledThreadPoolExecutor(1, new BasicThreadFactory.Builder()
                        .namingPattern("example-schedule-pool-%d")
                        .daemon(true).build());
                scheduledThreadPool.schedule(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the pool thread 300 ms later, after the dialog result has been
                        // handled.
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, 0);
                    }
                }, 300, TimeUnit.MILLISECONDS);
                // The already scheduled task still runs; the thread then ends.
                scheduledThreadPool.shutdown();
            }
        }
    }

    @Override
    public String getValue() {
        return isOther?mAttrValueInput.getText().toString():
                mAttrValueTv.getText().toString();
    }

    @Override
    public void setData(TagEntity.TagAttribute data) {
        super.setData(data);

        mAttrNameTv.setText(data.columns_name);
        mAttrValueTv.setText(data.columns_value);
        hasOther = data.have_other;
        String selectValues = data.columns_select;
        if (!TextUtils.isEmpty(selectValues)) {
            // No trimming: "a, b" gives "a" and " b"; split drops trailing empty strings, so
            // "a,b," gives two options.
            defaultValues = Arrays.asList(selectValues.split(","));
        }


    }
}
