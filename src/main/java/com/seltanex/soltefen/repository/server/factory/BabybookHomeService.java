/*
 * Holds a like-summary model for a babybook event, plus a helper that fetches an event's comments
 * through NormalServerFactory.listComments. The helper picks the comment type code from whether
 * the event is a moment.
 */
package com.seltanex.soltefen.repository.server.factory;

import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.model.LikesModel;

import java.util.List;

@SuppressWarnings("JavaDoc")
public class BabybookHomeService {

    /**
     * Public fields are filled either by the no-argument constructor or by the three-argument one.
     * The three-argument constructor leaves likeCount at 0.
     */
    public static class BabybookLikesModel {
        public String eventId;
        public List<LikesModel> list;
        public int likeCount;
        public boolean isMeLiked;

        public BabybookLikesModel() {
        }

        public BabybookLikesModel(String eventId, List<LikesModel> list, boolean isMeLiked) {
            this.eventId = eventId;
            this.list = list;
            this.isMeLiked = isMeLiked;
        }

        /**
         * Falls back to the list size when likeCount is below 1 and the list holds more entries.
         * For example, likeCount 0 with 3 likes returns 3. A positive likeCount is returned as is,
         * even if the list size differs.
         */
        public int getLikeCount() {
            if (likeCount < 1) {
                if (list != null && list.size() > likeCount) {
                    return list.size();
                }
            }
            return likeCount;
        }
    }

    /**
     * The true flag and the callback are forwarded unchanged, and isMoment only decides the type
     * code.
     */
    public static void loadCmtAndLikesDataFromServerByEventId(String eventId, boolean isMoment, THDataCallback<List<CommentModel>> callback) {
        // comment type code: 12 for feed events, 2 otherwise
        NormalServerFactory.listComments(isMoment ? 12 : 2, eventId, true, callback);
    }
}
