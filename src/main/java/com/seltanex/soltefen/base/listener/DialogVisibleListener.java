package com.seltanex.soltefen.base.listener;

/**
 * Told when a dialog shows and when it goes away.
 */
public interface DialogVisibleListener {

    void onDialogShow();

    void onDialogDismiss();
}
