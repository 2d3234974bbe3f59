package com.seltanex.soltefen.base.activity;

/**
 * A screen shown as a pop-up over the previous one: it fades in and out.
 */
public abstract class BasePopupActivity extends AppCompatBaseActivity {

    @Override
    protected PendingTransitionStyle getPendingTransitionStyle() {
        return PendingTransitionStyle.AnimFade;
    }
}
