package com.seltanex.soltefen.views.familytree.events;

import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import java.util.List;

/**
 * Likes (cmts null) or comments of a diary changed.
 */
public class FeedOrTimelineLikeAndCmtRefreshEvent {
    public boolean isMeLike;
    public List<LikesModel> likes;
    public List<CommentModel> cmts;

    public FeedOrTimelineLikeAndCmtRefreshEvent(boolean isMeLike, List<LikesModel> likes, List<CommentModel> cmts) {
        this.isMeLike = isMeLike;
        this.likes = likes;
        this.cmts = cmts;
    }}
