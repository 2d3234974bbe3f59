package com.seltanex.soltefen.base.activity;

import android.os.Bundle;

/**
 * A screen that sets up its content itself in onCreate: the base's hooks do nothing here (no
 * layout from onCreateBase).
 */
public abstract class BoundActivity extends AppCompatBaseActivity {

    @Override
    public int onCreateBase() {
        return 0;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
    }

    @Override
    protected void initActivityBaseView() {
    }

    @Override
    protected void loadDataOnCreate() {
    }
}
