/*
 * Loading dialog that opens non-cancelable and becomes cancelable once blockDurationMS has passed,
 * one minute by default. show() schedules that switch on the UI thread, and onDestroy() cancels it
 * so a closed dialog is not touched.
 */
package com.seltanex.soltefen.widgets;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.soltefen.th_base.thread.DebounceExecutor;
import com.soltefen.th_base.thread.ThreadHelper;

import velvenor.freedom.controller.WaitingCircleView;

public class DialogLoadingProcess extends WaitingCircleView {

    protected long blockDurationMS = 60 * 1000L;
    private DebounceExecutor tmpExe;

    public static DialogLoadingProcess newInstance() {
        return newInstance(null);
    }

    public static DialogLoadingProcess newInstance(String content) {
        DialogLoadingProcess dlp = new DialogLoadingProcess();
        // A null or empty text attaches no arguments, so the base view uses its default content.
        if (!TextUtils.isEmpty(content)) {
            Bundle b = new Bundle();
            b.putString("content", content);
            dlp.setArguments(b);
        }
        return dlp;
    }

    @Override
    public void customSetting(Dialog dialog) {
        super.customSetting(dialog);
        setCancelable(false);
    }

    public void setBlockDurationMS(long blockDurationMS) {
        // Zero or negative durations are ignored, keeping the previous value.
        if (blockDurationMS > 0) {
            this.blockDurationMS = blockDurationMS;
        }
    }

    @Override
    public void show(FragmentManager fm) {
        super.show(fm);

        // The duration is narrowed to int milliseconds; the 60000 default fits easily.
        tmpExe = ThreadHelper.postOnUIDelayed(() -> setCancelable(true), (int) blockDurationMS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (tmpExe != null) {
            tmpExe.cancel();
            tmpExe = null;
        }
    }
}
