/*
 * Turns a local NMoment into a request payload for creating a moment. The constructor copies the
 * top-level fields and fills a Body through its Builder, and build() hands the Builder to Body's
 * private constructor. Builder setters normalize some values on the way: privacy defaults to
 * "public", source keeps only an approved set of values, and the visibility string is split into a
 * list. ShortVideoMeta and the edits string are parsed from JSON with the shared Gson instance.
 */
package com.seltanex.soltefen.models;

import android.text.TextUtils;

import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.models.base.Lnglat;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NMomentCreateBean {

    public String baby_id;
    public boolean is_baby_avatar;
    public String event_caption;
    public String domain;
    public Body moment;

    public NMomentCreateBean(NMoment moment) {
        this(moment, null);
    }

    public NMomentCreateBean(NMoment moment, String faces) {
        // A baby_id of -1 is sent as null; any other value is sent as text, so 12 becomes "12".
        baby_id = -1 == moment.baby_id ? null : "" + moment.baby_id;
        is_baby_avatar = moment.baby_avatar;
        event_caption = moment.event_caption;
        domain = moment.domain;

        this.moment = Body.newBuilder()
                .client_id(moment.id)
                .type(moment.type)
                .taken_at_gmt(moment.taken_at_gmt / 1000)
                .privacy(moment.getPrivacy())
                .content(moment.content)
                .video(moment.video_path)
                .duration(moment.duration)
                .picture(moment.getRealPicture())
                .picture_width(moment.picture_width)
                .picture_height(moment.picture_height)
                .fields(moment.fields_str)
                .parentId(moment.parentId)
                .hidden(moment.l_hidden)
                .fodder_ids(moment.fodder_ids)
                .shared(moment.isSharedMoment)
                .service(moment.service)
                .source(moment.source)
                .tagging_record(moment.getTags())
                .lnglat(moment.getLatlng())
                .visible_for_ids_str(moment.visible_for_ids_str)
                .shortVideoMeta(ShortVideoMeta.fromJson(moment.info4svideo))
                .shortVideoEdit(moment.edits_str)
                .beautyPic(moment.beauty_picture)
                .beautyVideoPath(moment.beauty_video_path)
                .markPath(moment.mark_path)
                .picture_raw_file_size(moment.picture_raw_file_size > 0 ? Long.valueOf(moment.picture_raw_file_size) : null)
                .faces(faces)
                .build();
    }

    public static  class Body {
        /**
         * Private, so a Body can only be made through Builder.build().
         */
        private Body(Builder builder) {
            client_id = builder.client_id;
            type = builder.type;
            taken_at_gmt = builder.taken_at_gmt;
            privacy = builder.privacy;
            content = builder.content;
            video = builder.video;
            duration = builder.duration;
            picture = builder.picture;
            picture_width = builder.picture_width;
            picture_height = builder.picture_height;
            // The beauty picture dimensions are copied from the main picture's width and height,
            // not from any separate value.
            beauty_picture_width = picture_width;
            beauty_picture_height = picture_height;
            beauty_picture = builder.beauty_picture;
            beauty_video = builder.beauty_video;
            fields = builder.fields;
            parentId = builder.parentId;
            fodder_ids = builder.fodder_ids;
            shared = builder.shared;
            service = builder.service;
            source = builder.source;
            tagging_record = builder.tagging_record;
            lnglat = builder.lnglat;
            visible_for_ids = builder.visible_for_ids;
            short_video_meta = builder.short_video_meta;
            // The edits JSON is parsed only when it is non-empty; otherwise edits is null.
            edits = TextUtils.isEmpty(builder.short_video_edit) ? null : Global.getGson().fromJson(builder.short_video_edit, ShortVideoEditMeta.class);
            local_path = builder.local_path;
            picture_raw_file_size = builder.picture_raw_file_size;
            faces = builder.faces;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public String client_id;

        public String type;
        public long taken_at_gmt;
        public String privacy;
        public String content;
        public String video;
        public long duration;
        public String picture;
        public int picture_width;
        public int picture_height;
        public int beauty_picture_width;
        public int beauty_picture_height;

        public String beauty_picture;
        public String beauty_video;

        public String fields;
        public String parentId;
        public String fodder_ids;
        public boolean shared;
        public String service;
        public String source;
        public List<TagEntity> tagging_record;
        public Lnglat lnglat;
        public List<String> visible_for_ids;
        public ShortVideoMeta short_video_meta;
        public ShortVideoEditMeta edits;
        public String local_path;
        public Long picture_raw_file_size;
        public String faces;

        public static final class Builder {
            private String client_id;
            private String type;
            private long taken_at_gmt;
            private String privacy;
            private String content;
            private String video;
            private long duration;
            private String picture;
            private int picture_width;
            private int picture_height;
            public String beauty_picture;
            public String beauty_video;
            private String fields;
            private String parentId;
            private String fodder_ids;
            private boolean shared;
            private String service;
            private String source;
            private List<TagEntity> tagging_record;
            private Lnglat lnglat;
            private List<String> visible_for_ids;
            public ShortVideoMeta short_video_meta;
            public String short_video_edit;
            public String local_path;
            public Long picture_raw_file_size;
            public String faces;

            private Builder() {
            }

            public Builder client_id(String val) {
                client_id = val;
                return this;
            }

            public Builder type(String val) {
                type = val;
                return this;
            }

            public Builder taken_at_gmt(long val) {
                taken_at_gmt = val;
                return this;
            }

            public Builder privacy(String val) {
                // A null or empty privacy value becomes "public".
                if (TextUtils.isEmpty(val)) {
                    privacy = "public";
                } else {
                    privacy = val;
                }

                return this;
            }

            public Builder source(String val) {

                // Only "android_scan" and "android_ai" are kept; any other value, including null,
                // leaves source null.
                if ("android_scan".equals(val) || "android_ai".equals(val)) {
                    source = val;
                }else{
                    source = null;
                }

                return this;
            }

            /**
             * The mark path is stored as local_path in the Body.
             */
            public Builder markPath(String val) {
                local_path = val;
                return this;
            }

            public Builder picture_raw_file_size(Long val) {
                picture_raw_file_size = val;
                return this;
            }

            public Builder content(String val) {
                content = val;
                return this;
            }

            public Builder video(String val) {
                video = val;
                return this;
            }

            public Builder duration(long val) {
                duration = val;
                return this;
            }

            public Builder picture(String val) {
                picture = val;
                return this;
            }

            public Builder picture_width(int val) {
                picture_width = val;
                return this;
            }

            public Builder picture_height(int val) {
                picture_height = val;
                return this;
            }

            public Builder hidden(boolean val) {
                return this;
            }

            public Builder fields(String val) {
                fields = val;
                return this;
            }

            public Builder parentId(String val) {
                parentId = val;
                return this;
            }

            public Builder fodder_ids(String val) {
                fodder_ids = val;
                return this;
            }

            public Builder shared(boolean val) {
                shared = val;
                return this;
            }

            public Builder service(String val) {
                service = val;
                return this;
            }

            public Builder tagging_record(List<TagEntity> val) {
                tagging_record = val;
                return this;
            }

            public Builder lnglat(Lnglat val) {
                lnglat = val;
                return this;
            }

            public Builder visible_for_ids_str(String visible4Ids) {

                // "3,8" becomes ["3","8"] as a fixed-size list. When the string is empty, the list
                // holds only the signed-in user's id.
                if (!TextUtils.isEmpty(visible4Ids)) {
                    visible_for_ids = Arrays.asList(visible4Ids.split(","));
                } else {
                    visible_for_ids = new ArrayList<>();
                    visible_for_ids.add("" + UserProvider.getUserId());
                }

                return this;
            }

            public Builder shortVideoMeta(ShortVideoMeta data) {
                short_video_meta = data;
                return this;
            }

            public Builder shortVideoEdit(String data) {
                short_video_edit = data;
                return this;
            }

            public Builder beautyVideoPath(String data) {
                beauty_video = data;
                return this;
            }

            public Builder beautyPic(String data) {
                beauty_picture = data;
                return this;
            }

            public Body build() {
                return new Body(this);
            }

            public Builder faces(String faces) {
                this.faces = faces;
                return this;
            }
        }
    }

    public static class ShortVideoMeta {

        public String from;
        public int clips;
        public int filter_id;
        public int audio_id;
        public int mv_id;
        public String stickers;
        public String transitions;

        /**
         * Any failure while parsing, of any Throwable type, returns null instead of throwing.
         */
        public static ShortVideoMeta fromJson(String json) {
            try {
                return Global.getGson().fromJson(json, ShortVideoMeta.class);
            } catch (Throwable e) {

            }
            return null;
        }

        @Override
        public String toString() {
            return Global.getGson().toJson(this);
        }

        public ShortVideoMeta() {
        }

        public ShortVideoMeta(String from, int clips, int filter_id, int audio_id, int mv_id, String stickers, String transitions) {
            this.from = from;
            this.clips = clips;
            this.filter_id = filter_id;
            this.audio_id = audio_id;
            this.mv_id = mv_id;
            this.stickers = stickers;
            this.transitions = transitions;
        }
    }
}
