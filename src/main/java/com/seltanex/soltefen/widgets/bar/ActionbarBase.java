package com.seltanex.soltefen.widgets.bar;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

/**
 * Holds a screen's action bar and the toolbar that backs it, and sets them up together. Calls made
 * before an action bar is set do nothing.
 */
public class ActionbarBase {

    private ActionBar mActionBar;
    private Toolbar mToolbar;

    public void setToolbarCustom(Toolbar toolbar) {
        mToolbar = toolbar;
    }

    public void setActionBar(ActionBar actionBar) {
        mActionBar = actionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    public void setHomeAsUpIndicator(Drawable indicator) {
        if (mActionBar != null) {
            mActionBar.setHomeAsUpIndicator(indicator);
        }
    }

    public void setHomeAsUpIndicator(int resId) {
        if (mActionBar != null) {
            mActionBar.setHomeAsUpIndicator(resId);
        }
    }

    public void setElevation(float elevation) {
        if (mActionBar != null) {
            mActionBar.setElevation(elevation);
        }
        if (mToolbar != null) {
            mToolbar.setElevation(elevation);
        }
    }

    /** Drops the references, so a destroyed screen is not held. */
    public void onDestroy() {
        mActionBar = null;
        mToolbar = null;
    }
}
