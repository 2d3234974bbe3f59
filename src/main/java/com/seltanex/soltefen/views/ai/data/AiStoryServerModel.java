/*
 * Plain data holder for a story response: a title and text, a cover made of a list of images that
 * each have a url, and a list of picked moments with id, url, kind and integer score.
 */
package com.seltanex.soltefen.views.ai.data;

import java.util.List;

public class AiStoryServerModel {

    public String title;
    public String story; // 内容

    public Cover cover; // 封面图
    public static class Cover {
        public List<CoverImage> images;
    }
    public static class CoverImage {
        public String url;
    }

    public List<PickedMoment> picks;
    public static class PickedMoment {
        public String moment_id; // id
        public String url;
        public String kind;
        public int score;
    }

}
