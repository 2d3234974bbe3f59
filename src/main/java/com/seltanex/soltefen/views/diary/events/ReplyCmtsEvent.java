package com.seltanex.soltefen.views.diary.events;

import com.seltanex.soltefen.models.CommentModel;

/**
 * Reply to a comment of a diary.
 */
public class ReplyCmtsEvent {
    public CommentModel cmt;

    public ReplyCmtsEvent(CommentModel cmt) {
        this.cmt = cmt;
    }}
