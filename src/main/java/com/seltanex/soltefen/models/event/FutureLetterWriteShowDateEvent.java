package com.seltanex.soltefen.models.event;

import java.util.Date;

/**
 * The future letter being written shows its sending date.
 */
public class FutureLetterWriteShowDateEvent {
    public Date currentDate;

    public FutureLetterWriteShowDateEvent(Date currentDate) {
        this.currentDate = currentDate;
    }}
