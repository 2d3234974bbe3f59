/*
 * Plain data holder for a portrait-creation response: status, template, generated URL and moment
 * id, share content, theme, task id and provider, plus the id and picture of the source moment.
 * The nested types are static and hold only public fields.
 */
package com.seltanex.soltefen.views.ai.data;

public class AiPortraitCreateServerModel {

    public String status;
    public String templateId;
    public String generatedUrl;
    public String generatedMomentId;
    public ShareContent share;
    public AiPortraitTheme theme;

    public String taskId;
    public String provider;
    public OriginMoment moment;



    public static class ShareContent {
        public String title;
        public String url;
        public String image;
        public String description;
    }


    public static class OriginMoment {
        public String id;
        public String picture_url;
    }

}
