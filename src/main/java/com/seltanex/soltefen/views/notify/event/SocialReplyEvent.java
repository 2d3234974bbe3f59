/*
 * Event that wraps one CommentModel in a public, mutable field for subscribers.
 */
package com.seltanex.soltefen.views.notify.event;

import com.seltanex.soltefen.models.CommentModel;

public class SocialReplyEvent {

    public CommentModel commentModel;
    public SocialReplyEvent(CommentModel commentModel) {
        this.commentModel = commentModel;
    }
}
