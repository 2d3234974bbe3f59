package com.seltanex.soltefen.base.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

/**
 * What fragments, helpers and dialogs ask of the activity that hosts them: the progress dialogs
 * and starting other screens.
 */
public interface ActivitySolteFenInterface {

    void showDataLoadProgressDialog();

    void showWaitingUncancelDialog();

    void hideProgressDialog();

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    FragmentManager getSupportFragmentManager();
}
