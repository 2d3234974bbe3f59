package com.seltanex.soltefen.base.activity;

/**
 * Base of the screens that give their layout through onCreateBase and have their views bound
 * (ButterKnife) before initActivityBaseView.
 */
public abstract class ActivityBaseBoundActivity extends AppCompatBaseActivity {
}
