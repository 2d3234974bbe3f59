package com.seltanex.soltefen.views.familytree.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * A family invitation as the server answers it (after inviting: the link and texts to share it
 * with), and the invitation message shown with a pending invitation: gender, avatar by size,
 * profile (first_name...).
 */
public class MemberInvitationBean {
    public String id;
    public String status;
    public String relation;
    public Boolean family;
    public int gender;
    /**
     * The picture shown with the shared link. The invitation message sends it by size
     * ({"400x400": url}): the first size given is kept.
     */
    @JsonAdapter(AvatarAdapter.class)
    public String avatar;
    public Map<String, String> profile;

    // The invitation link and the texts shared with it
    public String url;
    public String title;
    public String content;
    public String short_message;

    /**
     * Reads avatar whether it comes as a url or as an object of urls by size.
     */
    static class AvatarAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token != JsonToken.BEGIN_OBJECT) {
                return in.nextString();
            }
            String url = null;
            in.beginObject();
            while (in.hasNext()) {
                in.nextName();
                if (url == null && in.peek() == JsonToken.STRING) {
                    url = in.nextString();
                } else {
                    in.skipValue();
                }
            }
            in.endObject();
            return url;
        }
    }
}
