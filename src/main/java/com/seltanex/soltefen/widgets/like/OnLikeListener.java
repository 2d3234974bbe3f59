package com.seltanex.soltefen.widgets.like;

/**
 * Told when the user likes or unlikes with a LikeButton.
 */
public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
