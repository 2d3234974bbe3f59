/*
 * Popup activity that shows the a_permission_tip layout; its settings button calls openAppSettings
 * and then closes the popup.
 */
package com.seltanex.soltefen.views.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BasePopupActivity;

public class PermissionTipActivity extends BasePopupActivity {
    public static void launchActivity(Context context){
        // No extras are passed; the popup reads no input.
        Intent intent = new Intent(context, PermissionTipActivity.class);

        context.startActivity(intent);
    }

    protected void initActivityBaseView() {
    }

    @OnClick(R.id.btnSettings)
    void onClickSettings() {
        openAppSettings();
        // Finishing here means the tip is gone when the user comes back.
        finish();
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    public int onCreateBase() {
        return R.layout.a_permission_tip;
    }

    @Override
    protected void loadDataOnCreate() {

    }
}
