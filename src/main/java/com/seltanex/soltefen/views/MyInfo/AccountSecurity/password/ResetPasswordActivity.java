/*
 * Hosts the reset-by-email fragment declared in its layout and, in loadDataOnCreate, passes it the
 * "from" and "email" intent extras. The fragment is looked up by id, so the layout must contain it
 * under reset_pwd_fragment.
 */
package com.seltanex.soltefen.views.MyInfo.AccountSecurity.password;

import android.os.Bundle;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;

public class ResetPasswordActivity extends BaseActivityV2 {

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initActivityBaseView() {

    }

    @Override
    protected void loadDataOnCreate() {
        ResetPasswordWithEmailFragment fragment = ((ResetPasswordWithEmailFragment) getSupportFragmentManager().findFragmentById(R.id.reset_pwd_fragment));
        fragment.setFrom(getIntent().getStringExtra("from"));
        fragment.setEmail(getIntent().getStringExtra("email"));

    }
}
