package com.seltanex.soltefen.base.activity;

import com.seltanex.soltefen.base.activity.sns.SNSBaseActivity;

/**
 * Base of the in-app web pages: a screen that can also share to and sign in with Facebook and
 * Google (SNSBaseActivity) for what the page asks.
 */
public abstract class WebActivityBase extends SNSBaseActivity {
}
