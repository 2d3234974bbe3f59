/*
 * Builds a SearchResult from a JSON object by reading next_page, total and a data array by hand
 * instead of relying on reflection. Each data entry becomes an event or a moment depending on
 * whether it has a layout key, and both kinds go into one BasicModel list. Absent or JSON-null
 * paging fields turn into null and 0.
 */
package com.seltanex.soltefen.views.pig2019.search.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.server.model.BasicModel;
import com.seltanex.soltefen.repository.server.model.SearchResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchResultDeserializer implements JsonDeserializer<SearchResult> {
    @Override
    public SearchResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        SearchResult result = new SearchResult();
        // A missing key and an explicit JSON null are treated alike, e.g. {"next_page":3} gives 3
        // while {} or {"next_page":null} both give null.
        JsonElement nPageElement = jsonObject.get("next_page");
        if (nPageElement == null || nPageElement instanceof JsonNull){
            result.next_page = null;
        }else {
            result.next_page = nPageElement.getAsInt();
        }
        JsonElement totalElement = jsonObject.get("total");
        // A missing or null total counts as zero results.
        if (totalElement == null || totalElement instanceof JsonNull){
            result.total = 0;
        }else {
            int total = totalElement.getAsInt();
            result.total = total;
        }
        // Without a data key result.data is left at whatever SearchResult starts with.
        if (jsonObject.has("data")) {
            JsonArray dataArray = jsonObject.getAsJsonArray("data");
            List<BasicModel> dataList = new ArrayList<>();
            for (JsonElement element : dataArray) {
                // Every array element has to be a JSON object, since getAsJsonObject throws for
                // any other kind.
                JsonObject object = element.getAsJsonObject();
                // entries with a layout are events, the rest are moments
                if (object.has("layout")) {
                    // Each entry is parsed with the shared Gson from Global rather than the
                    // context passed in.
                    NEvents event = Global.getGson().fromJson(element, NEvents.class);
                    dataList.add(event);
                } else {
                    NMoment moment = Global.getGson().fromJson(element, NMoment.class);
                    dataList.add(moment);
                }
            }
            result.data = dataList;
        }
        return result;
    }
}
