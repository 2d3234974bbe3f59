/*
 * A single-value editor screen that returns text through setResult. The "flag" extra picks the
 * mode: 20121 shows male and female radio buttons, and any other value shows a text field capped
 * at 20 characters for 20120 and 20123. Pressing the done menu item returns "Content" with
 * RESULT_OK and finishes. Leaving any other way returns no result. launchActivity packs the title,
 * the current content and the flag, which is set to the request code.
 */
package com.seltanex.soltefen.views.MyInfo.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;

/**
 * 修改名称、昵称或性别的界面
 *
 */
public class InputActivity extends BaseActivityV2 {

    @BindView(R.id.layout_input)     FrameLayout  inputLayout;
    @BindView(R.id.layout_checked)  RadioGroup radioGroup;
    @BindView(R.id.input_activity_ET) EditText mET;
    @BindView(R.id.ch_male)     RadioButton chMale;
    @BindView(R.id.ch_female)   RadioButton chFemale;
    /**
     * The button that is checked when the screen opens.
     */
    RadioButton check;
    boolean isSex;//性别才使用单选按钮
    /**
     * The value returned in gender mode.
     */
    String sex;

    String mPreContent;
    /**
     * -1 when no flag was passed, which gives text mode with no length cap.
     */
    private int contentType;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        mPreContent = getIntent().getStringExtra("Content");
        contentType = getIntent().getIntExtra("flag", -1);
        if (contentType == 20121)
            isSex = true;
    }

    @Override
    protected void initActivityBaseView() {
        setNavBarTransparent();
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title")))
            setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void loadDataOnCreate() {
        if (isSex) {
            radioGroup.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.GONE);
            // Echoes the incoming text until a button is clicked, so "done" without a click
            // returns the original label, or "Male" when none was given.
            sex = TextUtils.isEmpty(mPreContent) ? "Male" : mPreContent;
            // The localized female string or the literal "Female" checks the female button;
            // anything else, including empty, checks male.
            if (getString(R.string.female).equals(mPreContent) || "Female".equals(mPreContent))
                check = chFemale;
            else check = chMale;
            check.setChecked(true);
        } else {
            // Only these two codes cap the length; other flags allow any length.
            if (contentType == 20120 || contentType == 20123)
                mET.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
            radioGroup.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
            mET.setText(mPreContent);
            // Puts the cursor after the prefilled text.
            mET.setSelection(mET.length());
            mET.requestFocus();
        }
    }

    @OnClick({R.id.ch_male, R.id.ch_female})
    public void setCheck(View v) {
        // Reads the clicked button's label. Any label other than the localized female string gives
        // "Male", so the returned value is always English.
        String string = ((RadioButton)v).getText().toString();
        if (getString(R.string.female).equals(string))
            sex = "Female";
        else
            sex = "Male";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        if (DeviceUtils.isFrance()) {
            menuInflater.inflate(R.menu.edit_user_info_france, menu);
        }else
            menuInflater.inflate(R.menu.edit_user_info, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the done item sets a result; every item still goes on to the base handler.
        if(id == R.id.tv_done) {
            Intent intent = new Intent();
            intent.putExtra("Content", isSex ? sex : mET.getText().toString());
            setResult(RESULT_OK,intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launchActivity(Activity activity, int requestCode, String title, String editContent) {
        Intent intent = new Intent(activity, InputActivity.class);
        // An empty title or content is left out, and the isEmpty checks in the opening methods
        // handle its absence.
        if(!TextUtils.isEmpty(title))
            intent.putExtra("title", title);
        if(!TextUtils.isEmpty(editContent))
            intent.putExtra("Content", editContent);
        // The flag repeats the request code so the screen can tell which mode to show.
        intent.putExtra("flag", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int onCreateBase() {
        return R.layout.input_activity;
    }
}
