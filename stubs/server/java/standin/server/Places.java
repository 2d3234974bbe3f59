// Stand-in for the app server's map endpoints (repository/server/service/MapService).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import standin.server.Album.Moment;
import standin.server.Album.Tag;
import standin.server.Album.TagRecord;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;

import static standin.server.StandInServer.json;
import static standin.server.StandInServer.noContent;

/**
 * The stand-in has no map database: the places it knows are those the family named, i.e. the tags
 * on the positioned moments the signed-in user may see. poi_search answers those within 5 km of
 * lnglat ("lng,lat" or "lat,lng" is told apart by range), nearest first, filtered by keyword.
 * hide_location keeps a family group's choice.
 */
final class Places {
    private static final double RADIUS_KM = 5;

    private final StandInServer server;
    private final Album album;
    private final Store store;

    Places(Album album) {
        this.album = album;
        this.server = album.server;
        this.store = album.store;
    }

    void register() {
        server.route("GET", "camera_themes/poi_search", this::searchPoi);
        server.route("POST", "family_groups/{id}/hide_location", this::hideLocation);
    }

    /** searchPoi: List&lt;THPoi&gt; {id, name, type, latLng{lat, lng}}. */
    private MockResponse searchPoi(Req q) {
        Account me = Accounts.user(store, q);
        String[] parts = q.param("lnglat") == null ? new String[0] : q.param("lnglat").split(",");
        if (parts.length != 2) throw Fail.invalid("lnglat is missing");
        Double a = Album.parseDouble(parts[0]);
        Double b = Album.parseDouble(parts[1]);
        if (a == null || b == null) throw Fail.invalid("Not a position: " + q.param("lnglat"));
        // longitude first, as the name says, unless the first value cannot be a latitude's partner
        double lng = Math.abs(b) <= 90 ? a : b;
        double lat = Math.abs(b) <= 90 ? b : a;
        String keyword = q.param("keyword") == null ? "" : q.param("keyword").trim().toLowerCase(Locale.ROOT);
        Map<String, Object[]> best = new LinkedHashMap<>();
        for (TagRecord r : album.records.values()) {
            Moment m = r.momentId == null ? null : album.moments.get(r.momentId);
            Tag t = album.tags.get(r.tagId);
            if (m == null || t == null || m.lat == null || m.deletedAt != null || !Album.visible(m, me)) continue;
            if (!keyword.isEmpty() && !t.name.toLowerCase(Locale.ROOT).contains(keyword)) continue;
            double d = km(lat, lng, m.lat, m.lng);
            if (d > RADIUS_KM) continue;
            Object[] prev = best.get(t.id);
            if (prev == null || (double) prev[1] > d) best.put(t.id, new Object[]{m, d, t});
        }
        List<Object[]> list = new ArrayList<>(best.values());
        list.sort((x, y) -> Double.compare((double) x[1], (double) y[1]));
        JsonArray out = new JsonArray();
        for (Object[] x : list) {
            Moment m = (Moment) x[0];
            Tag t = (Tag) x[2];
            JsonObject poi = new JsonObject();
            poi.addProperty("id", t.id);
            poi.addProperty("name", t.name);
            poi.addProperty("type", t.flag != null ? t.flag : "tag");
            JsonObject ll = new JsonObject();
            ll.addProperty("lat", m.lat);
            ll.addProperty("lng", m.lng);
            poi.add("latLng", ll);
            poi.addProperty("distance", Math.round((double) x[1] * 1000));
            out.add(poi);
        }
        return json(200, out);
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** modifyGroupHideLocation: family_group[hide_location] for the group id. */
    private MockResponse hideLocation(Req q) {
        Accounts.user(store, q);
        String v = q.param("family_group[hide_location]");
        if (v == null) throw Fail.invalid("family_group[hide_location] is missing");
        album.hiddenLocationGroups.put(q.path("id"), "true".equals(v));
        return noContent();
    }
}
