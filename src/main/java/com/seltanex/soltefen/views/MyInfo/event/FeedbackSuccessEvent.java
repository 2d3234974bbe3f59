/*
 * Carries a newly sent feedback item through the event bus to its subscribers.
 */
package com.seltanex.soltefen.views.MyInfo.event;

import com.seltanex.soltefen.repository.server.model.FeedbackItem;

public class FeedbackSuccessEvent {
    public FeedbackItem data;

    public FeedbackSuccessEvent(FeedbackItem data) {
        this.data = data;
    }
}
