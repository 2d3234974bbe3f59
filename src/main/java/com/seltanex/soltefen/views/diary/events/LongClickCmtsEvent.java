/*
 * Event wrapping the comment that was long-clicked.
 */
package com.seltanex.soltefen.views.diary.events;

import com.seltanex.soltefen.models.CommentModel;

public class LongClickCmtsEvent {
    public LongClickCmtsEvent(CommentModel comment){
        cmt = comment;
    }
    public CommentModel cmt;
}
