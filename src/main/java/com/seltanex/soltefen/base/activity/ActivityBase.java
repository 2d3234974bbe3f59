package com.seltanex.soltefen.base.activity;

/**
 * Base of the screens that build their layout through the hooks (onCreateBase and the others)
 * inside the toolbar frame of ExtraToolbarBoundActivity.
 */
public abstract class ActivityBase extends ExtraToolbarBoundActivity {
}
