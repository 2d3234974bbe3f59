/*
 * Lets the user edit a short remark for a relation and returns the typed text to the screen that
 * opened it. A caller starts it through launchActivity with a tip, a relation and the current
 * remark, and getIntentDataInActivityBase copies those extras into fields before
 * initActivityBaseView builds the screen. One of two remark fields becomes the active one,
 * depending on the device region checks. visibleRemark records which field that is, so the done
 * menu item reads the same field the user typed into.
 */
package com.seltanex.soltefen.views.MyInfo.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;

public class RelationRemarkActivity extends BaseActivityV2 {
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvRelation)
    TextView tvRelation;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.etRemark2)
    EditText etRemark2;
    /**
     * Points at whichever of etRemark or etRemark2 is in use. It is set in initActivityBaseView
     * and read when done is tapped.
     */
    private EditText visibleRemark;

    String mTip;
    String mRelation;
    String mRemark;


    /**
     * RequestCode is stored under "flag" and is also the result request code, so the caller's
     * onActivityResult receives the same value.
     */
    public static void launchActivity(Activity activity, int RequestCode, String tip, String relation, String remark) {
        Intent i = new Intent(activity, RelationRemarkActivity.class);
        i.putExtra("flag", RequestCode);
        i.putExtra("tip", tip);
        i.putExtra("relation", relation);
        i.putExtra("remark", remark);
        activity.startActivityForResult(i, RequestCode);
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        mTip = getIntent().getStringExtra("tip");
        mRelation = getIntent().getStringExtra("relation");
        mRemark = getIntent().getStringExtra("remark");
    }

    @Override
    public int onCreateBase() {
        return R.layout.relation_remark_activity;
    }

    @Override
    protected void initActivityBaseView() {
        setNavBarTransparent();
        setTitle(null);

        // Without a tip extra the screen closes at once, and the return stops the remaining setup
        // from running.
        if(mTip == null) {
            finish();
            return;
        }

        tvTip.setText(mTip);
        tvRelation.setText(mRelation);

        int limit;
        visibleRemark = etRemark2;
        // For the listed regions the first field is made visible with a 5-character cap and the
        // second is hidden. Elsewhere the second field stays in use with a 15-character cap.
        if(DeviceUtils.isJapan() || DeviceUtils.isKorea() || DeviceUtils.isTaiwan() || DeviceUtils.isHongKong() || DeviceUtils.isArabic()) {
            limit = 5;
            etRemark.setVisibility(View.VISIBLE);
            etRemark2.setVisibility(View.GONE);
            visibleRemark = etRemark;
        }
        else {
            limit = 15;
        }
        // The filter is installed before setText, so a longer stored remark is cut to the limit.
        // For example, a 20-character remark keeps its first 15 characters outside those regions.
        visibleRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        visibleRemark.setText(mRemark);
        // Moves the cursor after the last character so that typing appends to the existing remark.
        visibleRemark.setSelection(visibleRemark.length());
        // The keyboard request is posted on the field's own queue with a 150 ms delay rather than
        // run immediately.
        visibleRemark.postDelayed(() -> KeyboardUtil.showKeyboard(visibleRemark),150);
    }

    @Override
    protected void loadDataOnCreate() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_user_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.tv_done) {
            Intent resultIntent = new Intent();
            // The text goes back under "Content". Other menu items fall through to the base
            // handler without setting a result.
            resultIntent.putExtra("Content", visibleRemark.getText().toString());
            setResult(RESULT_OK, resultIntent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
