package com.seltanex.soltefen.base.activity;

/**
 * A BoundActivity whose layout carries its own toolbar (bound as mToolBarAsActionBar).
 */
public abstract class ExtraToolbarBoundActivity extends BoundActivity {
}
