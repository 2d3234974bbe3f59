/*
 * Turns an HTTP response body into the declared result type with a Gson adapter, then runs
 * follow-up setup on the object read. convert reads one JSON value, requires that nothing follows
 * it, and then passes the object to init. init looks at the runtime type and calls that model's
 * own setup or storage method. The body is closed whether or not reading succeeds.
 */
package com.seltanex.soltefen.network.converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.FollowRequestModel;
import com.seltanex.soltefen.models.Invitations;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.server.model.AuthUserModel;
import com.seltanex.soltefen.repository.server.model.DealFollowRequestsModel;
import com.seltanex.soltefen.repository.server.model.FriendRecommendServerBean;
import com.seltanex.soltefen.repository.server.model.NotificationUnreadModel;
import com.seltanex.soltefen.repository.server.model.VersionInfo;
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipDetailStateBean;
import com.seltanex.soltefen.views.milestone.bean.TagsForServer;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final String TAG = "THNetwork";
    /**
     * Only used to build the JsonReader, so the reader follows this Gson instance's parsing
     * settings.
     */
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Reads characters from the body's stream, so the body is decoded as it is parsed rather
        // than loaded into one string first.
        JsonReader jsonReader = this.gson.newJsonReader(value.charStream());

        Object result;
        try {
            result = this.adapter.read(jsonReader);
            // Rejects trailing content. For the body "{}{}", the adapter reads the first object,
            // peek then sees BEGIN_OBJECT instead of END_DOCUMENT, and this throws.
            if(jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            } else {
                // Setup runs only after the whole document has been checked, so a malformed body
                // never reaches the model hooks.
                init(result);
            }
        } finally {
            // Runs even when read or the trailing check throws, so the response stream is released
            // on every path.
            value.close();
        }
        return (T) result;
    }
    /**
     * Holds two independent if-else chains. In each chain only the first matching type runs, and a
     * type in the first chain is still tested against the second chain.
     */
    private void init(Object obj){
        // The adapter returns null for a JSON null body, and then no hook applies.
        if(obj == null){
            return;
        }
        if(obj instanceof TagsForServer) {
            ((TagsForServer)obj).init();
        }else if(obj instanceof NEvents){
            ((NEvents)obj).init();
        }else if(obj instanceof NMoment){
            ((NMoment)obj).init();
        }else if(obj instanceof NotificationUnreadModel){
            ((NotificationUnreadModel)obj).saveToLocal();
        }else if(obj instanceof VersionInfo){
            ((VersionInfo)obj).setNewVersion();
        }else if(obj instanceof Baby){
            Baby baby = (Baby)obj;
            // The baby is set up before it is handed to the provider, so the provider stores the
            // prepared object.
            baby.init();
            BabyProvider.getInstance().updateBaby(baby);
        }else if(obj instanceof FriendRecommendServerBean){
            ((FriendRecommendServerBean)obj).init();
        }

        if(obj instanceof VipDetailStateBean){
            ((VipDetailStateBean)obj).init();
        }else if(obj instanceof AuthUserModel){
            ((AuthUserModel)obj).init();
        }else if(obj instanceof FollowRequestModel){
            ((FollowRequestModel)obj).init();
        }else if(obj instanceof Invitations){
            ((Invitations)obj).init();
        }else if(obj instanceof DealFollowRequestsModel){
            DealFollowRequestsModel db = (DealFollowRequestsModel)obj;
            // Only the recommend entries are set up, not the model itself. A null list is skipped.
            if(db.recommend != null){
                for (int i = 0; i < db.recommend.size(); i++){
                    db.recommend.get(i).init();
                }
            }
        }
    }
}
