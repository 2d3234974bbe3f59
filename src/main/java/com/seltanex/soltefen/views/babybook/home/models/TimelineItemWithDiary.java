/*
 * Timeline item for a diary event, tagged with content type 6, whose showContent leaves the
 * container and gap untouched.
 */
package com.seltanex.soltefen.views.babybook.home.models;

import android.view.View;
import android.widget.LinearLayout;

import com.seltanex.soltefen.models.NEvents;

public class TimelineItemWithDiary extends TimelineItemWithEventBase {

    public TimelineItemWithDiary(NEvents bean) {
        setContentType(6);
        setData(bean);
    }

    public void showContent(LinearLayout container, View gap) {
    }
}
