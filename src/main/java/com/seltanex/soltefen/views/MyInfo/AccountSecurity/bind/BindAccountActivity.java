package com.seltanex.soltefen.views.MyInfo.AccountSecurity.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;

/**
 * Hosts the account binding screens in its fragment container. Only email binding exists.
 */
public class BindAccountActivity extends BaseActivityV2 {

    /**
     * needPassword asks for the account password together with the email. editNow opens the
     * email form at once, even when an email is already bound.
     */
    public static void launchEmailActivity(Context context, boolean needPassword, boolean editNow, String from) {
        Intent intent = new Intent(context, BindAccountActivity.class);
        intent.putExtra("need_password", needPassword);
        intent.putExtra("edit_now", editNow);
        intent.putExtra("from", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private boolean mNeedPassword;
    private boolean mEditNow;
    private String mFrom;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        mNeedPassword = getIntent().getBooleanExtra("need_password", false);
        mEditNow = getIntent().getBooleanExtra("edit_now", false);
        mFrom = getIntent().getStringExtra("from");
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void initActivityBaseView() {
        setTitle(R.string.email);
        // A restored activity already has its fragment back from the saved state.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, BindEmailFragment.newInstance(mNeedPassword, mEditNow, mFrom))
                    .commit();
        }
    }

    @Override
    protected void loadDataOnCreate() {

    }
}
