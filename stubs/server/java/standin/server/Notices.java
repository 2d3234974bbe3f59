// Stand-in for the app server's notification and visitor endpoints (UserService / NormalService: notifications, notices, baby_foots).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import standin.server.FamilyData.Baby;
import standin.server.FamilyData.Notice;
import standin.server.FamilyData.Relation;
import standin.server.FamilyData.Visit;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;

import static standin.server.StandInServer.json;
import static standin.server.StandInServer.noContent;

/**
 * The notifications the family area leaves for an account (invitations sent, accepted, declined,
 * follow requests): listed, counted, marked read, cleared. The visits to member pages
 * (family_relations/user_info) become the recent visitors (baby_foots, RecentVisitServerBean) of
 * the members an account has a relation to, its own visits left out.
 */
final class Notices {
    static final int PAGE_SIZE = 20;

    private final StandInServer server;
    private final Store store;
    private final FamilyData data;

    Notices(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.data = server.store.family;
    }

    void register() {
        server.route("GET", "notifications", q -> json(200, list(Accounts.user(store, q), 0)));
        server.route("GET", "notifications/updates", this::updates);
        server.route("GET", "notifications/news", this::news);
        server.route("PUT", "notifications/{id}", this::read);
        server.route("DELETE", "notifications/clear", this::clear);
        server.route("DELETE", "notifications/clear_updates", this::clearSource);
        server.route("GET", "notices/notice_unread", this::unread);
        server.route("GET", "notices/notice_list_page.html", this::noticePage);
        server.route("GET", "baby_foots", this::visits);
        server.route("GET", "baby_foots/unread_count", this::visitCount);
    }

    /** NotificationV2Model's fields. */
    private JsonObject noticeJson(Notice n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(n.id));
        o.addProperty("baby_id", n.babyId != null ? n.babyId : 0);
        o.addProperty("category", n.category);
        o.addProperty("type", n.type);
        o.addProperty("from", n.fromUserId);
        o.addProperty("to", n.toUserId);
        o.addProperty("who", data.nameOf(n.fromUserId));
        o.addProperty("title", n.title);
        o.addProperty("msg", n.msg);
        o.addProperty("content", n.msg);
        o.addProperty("picture_url", data.avatarOf(n.fromUserId));
        o.addProperty("res_id_str", n.sourceId);
        o.addProperty("show", true);
        o.addProperty("read", n.read);
        o.addProperty("time", n.createdAt / 1000);
        o.addProperty("created_at", Store.iso(n.createdAt));
        return o;
    }

    /** Mine, newest first, made in or after the second sinceSeconds (those of the last poll's second come again; the app keeps each by id). */
    private JsonArray list(Account me, long sinceSeconds) {
        JsonArray list = new JsonArray();
        for (int i = data.notices.size() - 1; i >= 0; i--) {
            Notice n = data.notices.get(i);
            if (n.toUserId == me.id && n.createdAt / 1000 >= sinceSeconds) list.add(noticeJson(n));
        }
        return list;
    }

    /** A "since" the app sends in seconds or milliseconds, as seconds. */
    private static long seconds(String since) {
        if (since == null || since.isEmpty()) return 0;
        long v = Long.parseLong(since.trim());
        return v > 100_000_000_000L ? v / 1000 : v;
    }

    /** getNotificationV2Data: {list, since} of the notifications after since. */
    private MockResponse updates(Req q) {
        Account me = Accounts.user(store, q);
        JsonObject o = new JsonObject();
        o.add("list", list(me, seconds(q.param("since"))));
        o.addProperty("since", System.currentTimeMillis() / 1000);
        return json(200, o);
    }

    /** getNotificationUnread: NotificationUnreadModel; this server keeps no hints, alerts or VIP switches. */
    private MockResponse news(Req q) {
        Account me = Accounts.user(store, q);
        JsonObject o = new JsonObject();
        Long babyId = Families.id(q.param("baby_id"));
        o.addProperty("baby_id", babyId != null ? babyId : 0);
        o.add("hints", new JsonArray());
        int unread = 0;
        for (Notice n : data.notices) {
            if (n.toUserId == me.id && !n.read) unread++;
        }
        o.addProperty("unread_count", unread);
        return json(200, o);
    }

    /** statistics / targetRead: the notification is read. */
    private MockResponse read(Req q) {
        Account me = Accounts.user(store, q);
        for (Notice n : data.notices) {
            if (String.valueOf(n.id).equals(q.path("id")) && n.toUserId == me.id) {
                n.read = true;
                return noContent();
            }
        }
        throw Fail.notFound("No such notification");
    }

    /** clear (POST with _method=DELETE): all mine go. */
    private MockResponse clear(Req q) {
        Account me = Accounts.user(store, q);
        data.notices.removeIf(n -> n.toUserId == me.id);
        return noContent();
    }

    /** deleteNotification: mine about source_id go. */
    private MockResponse clearSource(Req q) {
        Account me = Accounts.user(store, q);
        String source = q.param("source_id");
        data.notices.removeIf(n -> n.toUserId == me.id && source != null && source.equals(n.sourceId));
        return noContent();
    }

    /** getPublicPostRedPoint: PublicPostSince of my notifications; new_since is the newest one's time. */
    private MockResponse unread(Req q) {
        Account me = Accounts.user(store, q);
        long since = seconds(q.param("since"));
        int count = 0;
        long newest = 0;
        for (Notice n : data.notices) {
            if (n.toUserId != me.id) continue;
            newest = Math.max(newest, n.createdAt / 1000);
            if (!n.read && n.createdAt / 1000 > since) count++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("unread_count", count);
        o.addProperty("new_since", newest);
        return json(200, o);
    }

    /**
     * The notices page the Me tab opens in its web view (the app sends its token as a header): my
     * notices, those after since marked new; it greets me through the app's JS bridge
     * (AndroidDevice.invoke getCurrentUser).
     */
    private MockResponse noticePage(Req q) {
        Account me = Accounts.user(store, q);
        long since = seconds(q.param("since"));
        StringBuilder items = new StringBuilder();
        for (int i = data.notices.size() - 1; i >= 0; i--) {
            Notice n = data.notices.get(i);
            if (n.toUserId != me.id) continue;
            items.append("<li").append(n.createdAt / 1000 > since ? " class=\"new\"" : "").append(">")
                    .append(escape(n.title != null ? n.title : n.msg)).append("</li>");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Notices</title></head><body>"
                + "<h1 id=\"hello\">Notices</h1><ul>" + items + "</ul><script>"
                + "function onUser(r){if(r&&r.data)document.getElementById('hello').textContent='Notices for '+r.data.name;}"
                + "AndroidDevice.invoke(JSON.stringify({id:'1',name:'getCurrentUser',callback:'onUser',params:[]}));"
                + "</script></body></html>";
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The visits to members I have a relation to (or to me), by others, newest first; baby_id narrows to one baby. */
    private List<Visit> visitsFor(Account me, Long babyId, long sinceSeconds) {
        List<Visit> out = new ArrayList<>();
        for (int i = data.visits.size() - 1; i >= 0; i--) {
            Visit v = data.visits.get(i);
            if (v.visitorId == me.id || v.at / 1000 <= sinceSeconds) continue;
            if (v.memberId != me.id && data.rel(me.id, v.memberId) == null) continue;
            if (babyId != null) {
                Baby b = data.babyOfMember(v.memberId);
                if (b == null || b.id != babyId) continue;
            }
            out.add(v);
        }
        return out;
    }

    /** getAllRecentVisitData / getRecentVisitData: RecentVisitServerBean {list, next_page} of RecentVisitBean. */
    private MockResponse visits(Req q) {
        Account me = Accounts.user(store, q);
        int page = q.param("page") != null ? Math.max(1, Integer.parseInt(q.param("page"))) : 1;
        List<Visit> all = visitsFor(me, Families.id(q.param("baby_id")), seconds(q.param("since")));
        JsonArray list = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) {
            Visit v = all.get(i);
            Relation visitorToMember = data.rel(v.memberId, v.visitorId);
            String relation = visitorToMember != null && visitorToMember.relation != null ? visitorToMember.relation : data.nameOf(v.visitorId);
            JsonObject msg = new JsonObject();
            msg.addProperty("relation", relation);
            msg.addProperty("message", relation + " visited " + data.nameOf(v.memberId) + "'s page");
            JsonObject o = new JsonObject();
            o.addProperty("id", v.id);
            o.addProperty("visitor_id", v.visitorId);
            o.addProperty("visitor_name", data.nameOf(v.visitorId));
            o.addProperty("visitor_avatar", data.avatarOf(v.visitorId));
            o.addProperty("user_id", v.memberId);
            Baby b = data.babyOfMember(v.memberId);
            if (b != null) o.addProperty("baby_id", b.id);
            o.add("msg", msg);
            o.addProperty("updated_at", Store.iso(v.at));
            o.addProperty("created_at", Store.iso(v.at));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        if (from + PAGE_SIZE < all.size()) o.addProperty("next_page", page + 1);
        return json(200, o);
    }

    /** getRecentVisitUnreadCount: {count} of the visits after since. */
    private MockResponse visitCount(Req q) {
        Account me = Accounts.user(store, q);
        JsonObject o = new JsonObject();
        o.addProperty("count", visitsFor(me, null, seconds(q.param("since"))).size());
        return json(200, o);
    }
}
