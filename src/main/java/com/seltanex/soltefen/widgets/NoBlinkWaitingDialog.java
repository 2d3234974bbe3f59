package com.seltanex.soltefen.widgets;

import velvenor.freedom.controller.WaitingCircleView;

/**
 * The waiting circle without the dimmed background, so a short wait does not flash the screen
 * dark and back.
 */
public class NoBlinkWaitingDialog extends WaitingCircleView {

    @Override
    public boolean removeDimAmount() {
        return true;
    }
}
